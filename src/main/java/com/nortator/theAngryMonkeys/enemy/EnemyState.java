/*
 * Holds the byte state codes enemies use, enemy id constants, and one 8-entry byte table per enemy
 * kind. Each table maps a state code (STAND 0 through DEAD 7) to an animation action id.
 * Subclasses such as GuiDao39 and HuoJian64 store a table in act and call
 * anim.setAction(act[state], ...), so an entry is read when the enemy enters that state. Each
 * table is built once by its static create method while the interface initializes. The create
 * method starts from a fresh all-zero array and overwrites only the listed entries.
 */
package com.nortator.theAngryMonkeys.enemy;

public interface EnemyState {

	
	/**
	 * The state codes double as indexes into the tables below, so STAND through DEAD must stay 0
	 * to 7 for a lookup in an 8-entry table to stay in bounds.
	 */
	public static final byte STAND = 0;
	public static final byte WEAK = 1;
	public static final byte RUN = 2;
	public static final byte JUMP = 3;
	public static final byte JUMPing = 4;
	public static final byte JUMPend = 5;	
	public static final byte ATTACK = 6;
	public static final byte DEAD = 7;
	/**
	 * These two codes, 10 and 11, lie outside the 0 to 7 range of the tables, so they can't be
	 * used as an index into act.
	 */
	public static final byte JUMPingUP = 10;
	public static final byte JUMPingDOWN = 11;
	
	public static final byte[] Weak = createWeak();

	/**
	 * Entries that are not set stay 0. Here WEAK (1) and DEAD (7) stay 0, while every other entry,
	 * including RUN (2), becomes -1.
	 */
	static byte[] createWeak() {
		byte[] Weak = new byte[8];
		Weak[0] = -1;
		Weak[2] = -1;
		Weak[3] = -1;
		Weak[4] = -1;
		Weak[5] = -1;
		Weak[6] = -1;
		return Weak;
	}
	

	public static final byte[] UpDown = createUpDown();

	static byte[] createUpDown() {
		byte[] UpDown = new byte[8];
		UpDown[0] = -1;
		UpDown[4] = -1;
		UpDown[5] = -1;
		UpDown[6] = -1;
		UpDown[7] = 1;
		return UpDown;
	}
	

	public static final byte[] Strong = createStrong();

	static byte[] createStrong() {
		byte[] Strong = new byte[8];
		Strong[0] = -1;
		Strong[2] = 1;
		Strong[3] = -1;
		Strong[4] = -1;
		Strong[5] = -1;
		Strong[6] = -1;
		return Strong;
	}	
	
	public static final byte[] Item = createItem();

	/**
	 * GuoGuan33 uses this table: STAND maps to -1, DEAD maps to 1, and WEAK stays 0.
	 */
	static byte[] createItem() {
		byte[] Item = new byte[8];
		Item[0] = -1;
		Item[2] = -1;
		Item[3] = -1;
		Item[4] = -1;
		Item[5] = -1;
		Item[6] = -1;
		Item[7] = 1;
		return Item;
	}	
	
	
	/**
	 * Interface fields are implicitly static and final, so these ints are constants even without
	 * those keywords.
	 */
	public int ENEMY_ID_CATCH_BOARD_0 = 0;
	public int ENEMY_ID_CATCH_BOARD_1 = 1;
	public int ENEMY_ID_CATCH_BOARD_2 = 2;
	public int ENEMY_ID_CATCH_BOARD_3 = 3;
	public int ENEMY_ID_CATCH_BOARD_4 = 4;
	public int ENEMY_ID_CATCH_BOARD_5 = 5;
	public int ENEMY_ID_CATCH_BOARD_6 = 6;
	public int ENEMY_ID_CATCH_BOARD_7 = 7;
	public int ENEMY_ID_CATCH_BOARD_8 = 8;
	public int ENEMY_ID_CATCH_BOARD_9 = 9;
	public int ENEMY_ID_CATCH_BOARD_10 = 10;
	public int ENEMY_ID_CATCH_BOARD_11 = 11;
	public int ENEMY_ID_CATCH_BOARD_12 = 12;
	public int ENEMY_ID_CATCH_BOARD_13 = 13;
	public int ENEMY_ID_CATCH_BOARD_14 = 14;
	public int ENEMY_ID_CATCH_BOARD_15 = 15;
	public int ENEMY_ID_CATCH_BOARD_16 = 16;
	
	/**
	 * GuoGuan33 compares its enemyid with these two ids to decide whether the marker can be
	 * hidden.
	 */
	public int ENEMY_ID_PASS_BOARD_24 = 24;
	public int ENEMY_ID_PASS_BOARD_33 = 33;	
	
	
	
	//生成怪物行为
	public final static byte[] ciqiu20 = createCiqiu20();
	static byte[] createCiqiu20() {
		byte[] arr = new byte[8];
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		return arr;
	}

	public final static byte[] niao26 = createNiao26();
	static byte[] createNiao26() {
		byte[] arr = new byte[8];
		arr[0] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = 2;
		arr[7] = 1;
		return arr;
	}
	
	//屎忍鱼27
	public final static byte[] shirenyu27 = createShirenyu27();
	static byte[] createShirenyu27() {
		byte[] arr = new byte[8];
		arr[0] = -1;
		arr[1] = 1;
		arr[2] = 1;
		arr[3] = 2;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		return arr;
	}
	
	//轮胎30
	public final static byte[] luntai30 = createLuntai30();
	static byte[] createLuntai30() {
		byte[] arr = new byte[8];
		arr[1] = -1;
		arr[2] = 1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		return arr;
	}
	
	//筒36
	public final static byte[] tong36 = createTong36();
	static byte[] createTong36() {
		byte[] arr = new byte[8];
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		arr[7] = 1;
		return arr;
	}	

	//小花37
	public final static byte[] xiaohua37 = createXiaohua37();
	static byte[] createXiaohua37() {
		byte[] arr = new byte[8];
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = 1;
		return arr;
	}		
	
	//大炮42
	public final static byte[] dapao42 = createDapao42();
	static byte[] createDapao42() {
		byte[] arr = new byte[8];
		arr[0] = 3;
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[7] = 3;
		return arr;
	}
	//大炮43
	public final static byte[] dapao43 = createDapao43();
	static byte[] createDapao43() {
		byte[] arr = new byte[8];
		arr[0] = 1;
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[7] = 1;
		return arr;
	}
	
	//火箭64
	public final static byte[] huojian64 = createHuojian64();
	/**
	 * HuoJian64 reads act[STAND] and act[ATTACK]. Index 0 and index 6 are both left at 0, so both
	 * states select action 0 and differ only in the loop count passed to setAction.
	 */
	static byte[] createHuojian64() {
		
		byte[] arr = new byte[8];
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = 1;
		arr[4] = -1;
		arr[5] = -1;

		return arr;
	}

	//蒲公英65
	public final static byte[] pugongying65 = createPugongying65();
	static byte[] createPugongying65() {
		byte[] arr = new byte[8];
		arr[1] = -1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = 1;
		return arr;
	}

	//幽灵
	public final static byte[] YouLing = createYouLing();
	static byte[] createYouLing() {
		byte[] arr = new byte[8];
		arr[1] = 1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		arr[7] = -1;
		return arr;
	}

	//拉杆44
	public final static byte[] lagan44 = createLagan44();
	static byte[] createLagan44() {
		byte[] arr = new byte[8];
		arr[1] = 1;
		arr[2] = 2;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		arr[7] = -1;
		return arr;
	}
	
	//轨道
	public final static byte[] guidao39 = createGuidao39();
	/**
	 * GuiDao39 and GuiDao54 both use this table. Entry 1 is the action they switch to when
	 * Map.isGuiDaoGo starts them moving. Its contents match the YouLing table.
	 */
	static byte[] createGuidao39() {
		byte[] arr = new byte[8];
		arr[1] = 1;
		arr[2] = -1;
		arr[3] = -1;
		arr[4] = -1;
		arr[5] = -1;
		arr[6] = -1;
		arr[7] = -1;
		return arr;
	}	
}
