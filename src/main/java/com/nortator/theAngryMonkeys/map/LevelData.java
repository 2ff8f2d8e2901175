/*
 * Named index constants for level selection: twelve big-level indexes, 0 to 11, and five
 * small-level indexes, 0 to 4. Both sets start at 0, so a big index and a small index can hold the
 * same number.
 */
package com.nortator.theAngryMonkeys.map;

public interface LevelData
{

	/**
	 * Big-level indexes, consecutive from 0 to 11.
	 */
	public static final int BIG_LEVEL_INDEX_0 = 0;
	public static final int BIG_LEVEL_INDEX_1 = 1;
	public static final int BIG_LEVEL_INDEX_2 = 2;
	public static final int BIG_LEVEL_INDEX_3 = 3;
	public static final int BIG_LEVEL_INDEX_4 = 4;
	public static final int BIG_LEVEL_INDEX_5 = 5;
	public static final int BIG_LEVEL_INDEX_6 = 6;
	public static final int BIG_LEVEL_INDEX_7 = 7;
	public static final int BIG_LEVEL_INDEX_8 = 8;
	public static final int BIG_LEVEL_INDEX_9 = 9;
	public static final int BIG_LEVEL_INDEX_10 = 10;
	public static final int BIG_LEVEL_INDEX_11 = 11;
	
	/**
	 * Small-level indexes, consecutive from 0 to 4, reusing the same numbers as the big ones.
	 */
	public static final int SMALL_LEVEL_INDEX_0 = 0;
	public static final int SMALL_LEVEL_INDEX_1 = 1;
	public static final int SMALL_LEVEL_INDEX_2 = 2;
	public static final int SMALL_LEVEL_INDEX_3 = 3;
	public static final int SMALL_LEVEL_INDEX_4 = 4;
}
