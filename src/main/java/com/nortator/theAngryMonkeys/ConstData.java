/*
 * Keeps game-wide counters, item limits and per-level progress in static fields, so any code in
 * the program reads and writes the same values directly. Nothing here enforces the MAX limits.
 */
package com.nortator.theAngryMonkeys;

import java.lang.reflect.Array;

public class ConstData {

	public static int timePropsCount; // 年限危机道具数量
	public static int strongPropsCount; // 年限绝世道具数量
	public static boolean Activation;
	public static int Jewel;
	public static int banana=0;
	public static int hpMedicine;//血包
    
	/**
	 * Each of the 12 slots starts at -1. getNewestLevel treats any value of zero or more as a
	 * reached level.
	 */
	public static int[] level=new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	public static int[] level2=new int[16];
	/**
	 * Built by reflection as a 12 by 4 int array, the same shape as new int[12][4].
	 */
	public static int[][] levelCups=(int[][]) Array.newInstance(int.class, new int[]{12, 4});
	public static int[][][] daoju=(int[][][]) Array.newInstance(int.class, new int[]{12, 4, 30});
	
	public static int Bullet;//子弹数
	
	public static final int MAX_BANANA_COUNT        = 99999;	  // 香蕉数量限制
	public static final int MAX_DIAMOND_COUNT		= 99999;      // 钻石数量限制
	public static final int MAX_TIME_PROPS_COUNT 	= 999;        // 道具：年限危机 数量限制
	public static final int MAX_STRONG_MEDICINE_COUNT = 999;      // 道具：年限绝世 数量限制
	public static final int MAX_HP_MEDECINE_COUNT 	= 999;        // 道具：血包         数量限制
	public static final int MAX_HP_LIMIT_COUNT      = 5;		  // 血量上限					
	public static final int DEFAULT_HP_LIMIT     	= 3;		  // 血量上限的默认值
	public static int MaxHP = DEFAULT_HP_LIMIT;
	
	/**
	 * Counts the non-negative entries anywhere in level and subtracts one. All -1 gives -1, and
	 * two set slots give 1.
	 */
	public static int getNewestLevel() {
		int levelCount = -1;
		for(int n=0;n<level.length;n++) {
			if(level[n] >= 0) {
				levelCount++;
			}
		}
		return levelCount;
	}
	
	public static void init() {
	}
	
	
	
	public static int smslogic=-1;
	public static boolean smsEnd=false;
	public static int smsNum;
}
