/*
 * Runs one playable level of the game: loadMap builds it, logic advances it one frame per call,
 * paint draws it, and the touch and key handlers turn input into movement keys, HUD actions and
 * menu choices. The static state field selects normal play, the pause and relife menu (INSTALL),
 * the cup screen after a win, or the final roll-up screen. Boolean overlays such as the dialog
 * box, pause countdown, help, tutorial, story intro and shop are checked before that state in
 * logic, paint and the pointer handlers, and most of them stop the rest of the frame. The frame
 * counter time counts down while play runs and takes all HP at zero; time props add to it, and
 * falling to thirty seconds or below switches the music. Answers from the shared dialog box are
 * routed by currentDialogBoxPurpose, which each prompt sets before it shows the box.
 */
package com.nortator.theAngryMonkeys.map;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Cover;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.android.AndroidData;
import com.nortator.theAngryMonkeys.bullet.Bullet;
import com.nortator.theAngryMonkeys.bullet.BulletEnemy;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.enemy.EnemyState;
import com.nortator.theAngryMonkeys.enemy.GuoGuan33;
import com.nortator.theAngryMonkeys.hero.Efficiency;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.map.MapManager;
import framework.util.ScFuncLib;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The map field, the entity lists walked by the per-frame logic methods and cleared by clearList,
 * and other members used here but not declared in this class are inherited from MapManager.
 */
public class Map extends MapManager {
	Bullet bullet;
	BulletEnemy bulletEnemy;
	Enemy enemy;
	Efficiency efficiency;
	Playerr pauseMenu;
	// 道具商店
	public Playerr shopPlayer;
	public CollisionArea[] shopArea;
	public boolean isPurchase = false;
	/**
	 * Three minutes in frames: LIMIT_FPS_COUNT frames per second, times 60, times 3.
	 */
	private static final int MAX_LEVEL_TIME = Global.LIMIT_FPS_COUNT * 60 * 3;
	/**
	 * Thirty seconds in frames. Once time is at or below this, checkPlayQuickMusic switches tracks
	 * and numberBlinkLogic starts toggling isShowQuickTime.
	 */
	private static final int TIME_LIMIT_OF_QUICK_MUSIC = Global.LIMIT_FPS_COUNT * 30;
	/**
	 * level1 indexes timeOfLevel, so it must stay within 0..11. level2 is the level inside that
	 * chapter: handleNextMap raises it up to 3 and then moves on to the next chapter.
	 */
	public static int level1;
	public static int level2;
	/**
	 * Always change this through setState, because entering GAME_GET_THROUGH also loads that
	 * screen's images and resets its roll.
	 */
	public static int state = 0;
	public static final int NORMAL = 0;
	public static final int INSTALL = 1;
	public static final int WIN = 2;
	public static final int GAME_GET_THROUGH = 3;
	/**
	 * Set while the story intro runs. It hides the HUD buttons in paint and makes press and drag
	 * events return early.
	 */
	public static boolean isJuQing;
	public static boolean isGuiDaoGo;
	/**
	 * Virtual movement keys, set by touching either half of the screen or by the D and K keys.
	 * heroLogic reads the combination of the two.
	 */
	public static boolean keyLeft;
	public static boolean keyRight;
	/**
	 * Remaining level time in frames. resetTime fills it from timeOfLevel, logic subtracts one per
	 * frame, and eatTimeProps adds thirty seconds.
	 */
	static int time = 0;
	/**
	 * Frames still to wait after Hero.isWin before initWin opens the cup screen. logic decrements
	 * it, and so do the pointer guards once the hero's win dance has reached clearWin.
	 */
	public static int timeOver = 0;
	CollisionArea[] pauseMenuCollideArea;
	Image beijing;
	Image zhongjing;
	Image about;
	int feijiX;
	int feijiY;
	float daojuX;
	float daojuY;
	float timeX;
	float timeY;
	float zongX;
	float zongY;
	Image jinbei;
	Image yinbei;
	Image tongbei;
	public Game game;
	Button button;

	/**
	 * Keeps the game for the later setCurrSys and cover calls, and builds the HUD buttons that
	 * paint draws and the NORMAL touch handlers hit-test.
	 */
	public Map(Game game) {
		super(game);
		this.game = game;
		this.initDefaultStart();
		button = new Button(this);
	}

	public void init() {
	}

	// /////////////////////////////////////////////////////////////////////////////////
	private static final int ROLLING_SPEED = 3;
	/**
	 * The roll-up screen toggles its congratulation text after more than this many frames, so it
	 * toggles once every 16 frames.
	 */
	private static final int SHOW_CONGRATULATION_TXT_TIME_DELAY = 15;
	/**
	 * The number of diamonds the relife button charges. The relife screen also prints this cost as
	 * text.
	 */
	private static final int RELIFE_COST_DIAMOND_COUNT = 10;
	/**
	 * Frame of the count_down sprite that holds the relife and cancel buttons. Its collision areas
	 * become relifeCollideArea, and paint draws it on every relife frame.
	 */
	private static final int FRAME_ID_RELIFE_BTN = 29;
	/**
	 * Action indices into the caozuojiaoxue tutorial sprite. loadMap maps each teaching level to
	 * one of them through jiaoxueIndex.
	 */
	private static final int TEACH_ANIM_INDEX_RUN = 0;
	private static final int TEACH_ANIM_INDEX_JUMP = 1;
	private static final int TEACH_ANIM_INDEX_ROTATE_AND_CHANGE_POSIT = 2;
	private static final int TEACH_ANIM_INDEX_FLY = 3;
	private static final int TEACH_ANIM_INDEX_ESCAPE_FROME_BUCKET = 4;
	private static final int TEACH_ANIM_INDEX_USE_PROPS = 5;

	// //////////////////////////////////////////////////////////////////////////

	// The key value of enter menu items array,the x index is just the same as
	// the menu item.
	public static final int PM_COLLIDE_IDX_CLOSE = 0;

	public static final int PM_COLLIDE_IDX_ABOUT = 1;

	public static final int PM_COLLIDE_IDX_HELP = 2;

	public static final int PM_COLLIDE_IDX_SOUND = 3;

	public static final int PM_COLLIDE_IDX_MUSIC = 4;

	/**
	 * RESTART does not act at once: it opens a yes/no box, and the confirm is handled in
	 * pointerReleased under DIALOG_BOX_PURPOSE_RESTART_GAME.
	 */
	public static final int PM_COLLIDE_IDX_RESTART = 5;

	// the same as close action
	public static final int PM_COLLIDE_IDX_SKIP = 6;

	/**
	 * Every blink pair works the same way: the number toggles once its frame counter passes DELAY,
	 * which is every 4 frames for 3, and the blink stops after MAX toggles. With 6 toggles a blink
	 * lasts 24 frames and ends in the phase it started in.
	 */
	private static final int SHOW_BANANA_NUM_DELAY = 3;
	private static final int MAX_BANANA_NUM_BLINK_COUNT = 6;

	private static final int SHOW_DIAMOND_NUM_DELAY = 3;
	private static final int MAX_DIAMOND_NUM_BLINK_COUNT = 6;

	private static final int SHOW_HP_MEDICINE_NUM_DELAY = 3;
	private static final int MAX_HP_MEDICINE_NUM_BLINK_COUNT = 6;

	private static final int SHOW_STRONG_PROPS_NUM_DELAY = 3;
	private static final int MAX_STRONG_PROPS_NUM_BLINK_COUNT = 6;

	private static final int SHOW_ADD_TIME_NUM_DELAY = 3;
	private static final int MAX_TIME_NUM_BLINK_COUNT = 6;

	private static final int SHOW_TIME_PROPS_NUM_DELAY = 3;
	private static final int MAX_TIME_PROPS_NUM_BLINK_COUNT = 6;

	/** the delay frames of show quick time tip. */
	public static final int SHOW_QUICK_TIME_NUM_DELAY = 15;
	/**
	 * Records which prompt the shared dialog box is showing, so its confirm button can be routed
	 * by pointerReleased in the pause menu or by buttonPointerReleased in the HUD.
	 */
	private static final int DIALOG_BOX_PURPOSE_RESTART_GAME = 0;
	private static final int DIALOG_BOX_PURPOSE_SKIP_LEVEL = 1;
	private static final int DIALOG_BOX_PURPOSE_BANANA_SHORTAGE = 2;
	private static final int DIALOG_BOX_PURPOSE_DIAMOND_SHORTAGE = 3;
	private static final int DIALOG_BOX_PURPOSE_TRADE_PROPS_IN_MAIN_UI0 = 4;
	private static final int DIALOG_BOX_PURPOSE_AUTO_POP_UP_EAT_TIME_PROPS = 5;
	/** minutes allowed for the levels of each chapter. */
	private static byte[] timeOfLevel = { 3, 3, 3, 3, 6, 3, 3, 4, 4, 4, 4, 4 };
	/**
	 * handleSkipLevl deducts this many bananas, and popUpSkipPrompt prints it together with the
	 * current balance.
	 */
	private static final int SKIP_LEVEL_COST_BANANA_COUNT = 500;
	/**
	 * Small-type codes are numbered separately inside each big type, so 0 names a different item
	 * under ITEM_BIG_TYPE_RMB than under ITEM_BIG_TYPE_BANANA.
	 */
	public static final int ITEM_RMB_SMALL_TYPE_BUY_500_BANANA = 0;
	public static final int ITEM_RMB_SMALL_TYPE_BUY_3000_BANANA = 1;
	public static final int ITEM_RMB_SMALL_TYPE_BUY_20_DIAMOND = 2;
	public static final int ITEM_RMB_SMALL_TYPE_BUY_120_DIAMOND = 3;
	public static final int ITEM_RMB_SMALL_TYPE_BUY_5_HP_LIMIT = 4;
	public static final int ITEM_BANANA_SMALL_TYPE_BUY_5_TIME_PROPS = 0;
	public static final int ITEM_BANANA_SMALL_TYPE_BUY_5_HP_MEDICINE = 1;
	public static final int ITEM_BANANA_SMALL_TYPE_BUY_5_STRONG_MEDICINE = 2;
	public static final int ITEM_BIG_TYPE_RMB = 0;
	public static final int ITEM_BIG_TYPE_BANANA = 1;
	/** Index item data of big type at my hero items page. */
	public static final int ITEM_DATA_INDEX_BIG_TYPE = 0;
	/** Index item data of small type at my hero items page. */
	public static final int ITEM_DATA_INDEX_SMALL_TYPE = 1;
	/** Index item data of props number at my hero items page. */
	public static final int ITEM_DATA_INDEX_PROPS_NUM = 2;
	/**
	 * The price column. For banana items, the trade methods subtract this value from the hero's
	 * bananas, 500 for each of the three trades.
	 */
	public static final int ITEM_DATA_INDEX_COST_NUM = 3;
	/** The max count of items at my hero items page. */
	public static final int MAX_SHOP_ITEM_COUNT = 10;
	/**
	 * Row indices into shopItemData and into shopArea, in the order drawPurchase lays out the
	 * slots. popUpShopFeeBox and pointerReleasedPurchase switch on the same values.
	 */
	public static final int SHOP_ITEM_INDEX_500_BANANA = 0;
	public static final int SHOP_ITEM_INDEX_3000_BANANA = 1;
	public static final int SHOP_ITEM_INDEX_20_DIAMOND = 2;
	public static final int SHOP_ITEM_INDEX_120_DIAMOND = 3;
	public static final int SHOP_ITEM_INDEX_HP_LIMIT = 4;
	public static final int SHOP_ITEM_INDEX_5_TIME_PROPS = 5;
	public static final int SHOP_ITEM_INDEX_5_HP_MEDICINE = 6;
	public static final int SHOP_ITEM_INDEX_5_STRONG_MEDICINE = 7;
	/**
	 * Rows 8 and 9 hold zeroed data. They are drawn only as locked slots, and touching them plays
	 * no click sound.
	 */
	public static final int SHOP_ITEM_INDEX_UNLOCK_1 = 8;
	public static final int SHOP_ITEM_INDEX_UNLOCK_2 = 9;
	/** The close button index at my hero items page. */
	public static final int SHOP_ITEM_INDEX_CLOSE_BUTTON = 10;
	/**
	 * The values Tool.inside returns for relifeCollideArea. Any other result, including -1, falls
	 * to the default case and does nothing.
	 */
	private static final int COLLIDE_INDEX_NOW_RELIFE = 0;
	private static final int COLLIDE_INDEX_CANCEL_RELIFE = 1;
	/**
	 * While set, logic does nothing, press and drag return early, and every release goes to
	 * pointZhengBan.
	 */
	public boolean isZhengBan;
	CollisionArea[] zhengBanArea;
	Playerr zhengBanPlayer;
	Image daditu;
	Image timeLoseImg;
	Image timeOverImg;
	Image timeWinImg;
	Image timeWinImg2;
	Image diamondIconImg;
	/**
	 * Screen-shake state. setShock writes it, and drawShock steps it once per logic frame and
	 * translates the camera by shockX and shockY.
	 */
	public static int shockX;
	public static int shockY;
	public static int shockRemain;
	public static int shockLimit;
	public static int shockType;
	// //////////////////////////////////////////////////////////////////////////
	public static BitmapFont loadingFont;
	public static BitmapFont relifeFont;
	public static BitmapFont aboutFont;
	public static BitmapFont helpTipsFont;
	/**
	 * Counts frames since isShowQuickTime last toggled. numberBlinkLogic advances it only while
	 * quick music plays.
	 */
	public int showQuickTimeTimerCounter;
	private int showCongratulationTxtCouter;
	/**
	 * Position and fall speed of the failure title on the relife screen. initInstall resets them
	 * to -300 and 0, and paint adds gravity each frame.
	 */
	int imgY = -300;
	float imgvY = 0;
	public boolean isFromWorldMap;
	/**
	 * The shop row that the next dialog confirm acts on. The shop release handler sets it, and so
	 * do the HUD prop buttons before they open a trade prompt.
	 */
	public int currentShopItemIndex = 0;
	// //////////////////////////////////////////////////////////////////////////
	public int pointerLeft;
	public int pointerRight;
	/** columns: big type, small type, props number, cost. */
	public static final int[][] shopItemData = new int[][] {
			{ ITEM_BIG_TYPE_RMB, ITEM_RMB_SMALL_TYPE_BUY_500_BANANA, 500, 2 },
			{ ITEM_BIG_TYPE_RMB, ITEM_RMB_SMALL_TYPE_BUY_3000_BANANA, 5000, 10 },
			{ ITEM_BIG_TYPE_RMB, ITEM_RMB_SMALL_TYPE_BUY_20_DIAMOND, 20, 2 },
			{ ITEM_BIG_TYPE_RMB, ITEM_RMB_SMALL_TYPE_BUY_120_DIAMOND, 200, 10 },
			{ ITEM_BIG_TYPE_RMB, ITEM_RMB_SMALL_TYPE_BUY_5_HP_LIMIT, 1, 2 },
			{ ITEM_BIG_TYPE_BANANA, ITEM_BANANA_SMALL_TYPE_BUY_5_TIME_PROPS, 5, 500 },
			{ ITEM_BIG_TYPE_BANANA, ITEM_BANANA_SMALL_TYPE_BUY_5_HP_MEDICINE, 5, 500 },
			{ ITEM_BIG_TYPE_BANANA, ITEM_BANANA_SMALL_TYPE_BUY_5_STRONG_MEDICINE, 5, 500 },
			new int[4], new int[4] };
	/**
	 * For each counted number, TimerCounter counts frames to the next toggle, BlinkCounter counts
	 * toggles, isXChanging enables the blink, and isShowX is the phase being flipped.
	 */
	private int bananaNumBlinkTimerCounter;

	private int bananaBlinkCounter;
	public boolean isBananaNumChanging;
	public boolean isShowBananaNum;
	private int diamondNumBlinkTimerCounter;
	private int diamondBlinkCounter;
	public boolean isDiamondNumChanging;
	public boolean isShowDiamondNum;
	private int hpMedicineNumBlinkTimerCounter;
	private int hpMedicineBlinkCounter;
	public boolean isHpMedicineNumChanging;
	public boolean isShowHpMedicineNum;
	private int strongPropsNumBlinkTimerCounter;
	private int strongPropsBlinkCounter;
	public boolean isStrongPropsNumChanging;
	public boolean isShowStrongPropsNum;
	private int timeNumBlinkTimerCounter;
	private int timeBlinkCounter;
	public boolean isTimeNumChanging;
	public boolean isShowTimeNum;
	private int timePropsNumBlinkTimerCounter;
	private int timePropsBlinkCounter;
	public boolean isTimePropsNumChanging;
	public boolean isShowTimePropsNum;
	/**
	 * Lets autoPopUpEatTimeProps ask only once. It is cleared when the prompt opens or is
	 * declined, and set again by loadMap and eatTimeProps.
	 */
	private boolean isCanRemindEatTimeProps = false;

	/**
	 * True while timeFrameAnim plays after a relife. numberBlinkLogic clears it when the one-shot
	 * animation ends.
	 */
	public boolean isShowTimeFrame;

	public Playerr timeFrameAnim;

	/**
	 * The roll-up screen image. rollingY moves it up by ROLLING_SPEED each frame until its bottom
	 * edge meets the bottom of the screen.
	 */
	private Image getThroughBg;
	private int rollingY;
	private boolean isRollingStop = false;
	/**
	 * Starts at -1, and loadMap sets it to the chapter being loaded.
	 */
	int oldLevel = -1;
	private Image getThroughTxt;
	private boolean isShowCongratulationTxt = false;
	/**
	 * Set when a banana trade prompt opens without enough bananas. The confirm then charges
	 * through jifei(1) instead of trading, and the return button clears it.
	 */
	public boolean isBananaShortage;
	private Playerr strong;
	private Playerr relifeTxt;
	private boolean isShowRelifeTxt;

	public static BitmapFont Font;
	public static BitmapFont Font1;
	public static BitmapFont Font2;

	/**
	 * How many pixels drawShock moves shockY on each step.
	 */
	public static final byte shock_displace = 8;

	Playerr countDown;
	/**
	 * Set by each prompt before it shows the box. The confirm handlers switch on it.
	 */
	int currentDialogBoxPurpose;
	int lastDialogBoxPurpose;
	CollisionArea[] relifeCollideArea;
	Playerr pause;
	boolean isPause;
	/**
	 * Index of the touched area on whichever menu is up (pause menu, shop or win panel), or -1 for
	 * none. Painting highlights it and release handlers act on it.
	 */
	int buttonNum = -1;
	/**
	 * Counts logic frames since a key reset, capped at loopMax. heroLogic acts on keys only when
	 * loop equals loopMax, so setting it to 0 ignores keys for the next four calls and acts on the
	 * fifth.
	 */
	int loop = 5;
	int loopMax = 5;
	int pressedButton = -1;
	/**
	 * The size of moneyList when the level loads (xiangjiaoMax) and when it is won (xiangjiao).
	 * initWin grades collection from the difference.
	 */
	int xiangjiaoMax = 0;
	int xiangjiao = 0;
	/**
	 * Cup grades for time, items collected and overall. 0 is bronze, 1 silver and 2 gold, matching
	 * the image each grade selects in paintWin.
	 */
	int timeS = 0;
	int daojuS = 0;
	int zongS = 0;
	/**
	 * Current scale of each cup while it flies in. initWin sets 5, and paintWin shrinks each one
	 * to exactly 1.
	 */
	float timeZoom = 0;
	float daojuZoom = 0;
	float zongZoom = 0;
	/**
	 * Motion values shared by whichever cup is animating. They are reset to 1, 1 and 0.1 each time
	 * a cup lands.
	 */
	float jiangbeiVx;
	float jiangbeiVy;
	float jiangbeiVzoom;
	Playerr guoguan;
	/**
	 * The hero's collision box in map pixels (top, bottom, left, right), computed by mapLogic. top
	 * and bottom are -1 when the current frame has no area to follow.
	 */
	int shang;
	int xia;
	int zuo;
	int you;
	String[] purchaseStr = { "购买5个加血道具", "购买5个无敌道具", "永久增加一个血槽", "购买5个时间道具" };
	String[] purchaseStr2 = { "购买800个香蕉", "购买30个钻石" };

	/**
	 * Loads level level2 of chapter level1 and resets all per-level state. isFuHuo puts the hero
	 * back at deadX/deadY. The camera is centred on the hero, the tutorial is chosen from the
	 * level pair, and music, timer, blinks and invincibility start fresh.
	 */
	public void loadMap(int level1, int level2, boolean isFuHuo) {
		Map.level1 = level1;
		Map.level2 = level2;

		// Both branches end with oldLevel equal to the chapter just loaded.
		if (oldLevel == -1) {
			oldLevel = Map.level1;
		} else {
			if (oldLevel != level1) {
				oldLevel = Map.level1;
			}
		}
		// A value of -1 in level[0] means chapter 0 has never been opened, so the intro map and
		// story play instead. initWin sets it to 0 when the intro ends.
		if (ConstData.level[0] == -1) {
			map.loadMap("mapnew", 0, 0);
			setJuQing();
		} else {

			// Clears ScFuncLib.daojuLength before readDaoJu reloads the saved prop data.
			ScFuncLib.daojuLength = 0;

			Main.instance.data.readDaoJu();

			isGuiDaoGo = false;

			// The map name joins both indices, so chapter 2, level 1 loads "map2-1".
			map.loadMap("map" + level1 + "-" + level2, 0, 0);

		}

		String beijingName = null;
		String zhongjingName = null;
		// Remembers the last level entered in this chapter.
		ConstData.level2[level1] = level2;
		beijing = null;
		zhongjing = null;

		// Picks the far background and middle layer per chapter. Chapters 4 and 11 have no middle
		// layer, and an index outside the cases leaves both images null, so paint skips them.
		switch (level1) {
		case 0:
			beijingName = "bei1-3-6";
			zhongjingName = "zhong1";
			break;
		case 1:
			beijingName = "bei2";
			zhongjingName = "zhong2";
			break;
		case 2:
			beijingName = "bei1-3-6";
			zhongjingName = "zhong3";
			break;
		case 5:
			beijingName = "bei1-3-6";
			zhongjingName = "zhong6";
			break;
		case 3:
		case 6:
			beijingName = "bei4-7";
			zhongjingName = "zhong4-7";
			break;
		case 4:
			beijingName = "bei5";
			break;
		case 7:
		case 10:
			beijingName = "bei8-9-10-11";
			zhongjingName = "zhong8-11";
			break;
		case 8:
		case 9:
			beijingName = "bei8-9-10-11";
			zhongjingName = "zhong9-10";
			break;

		case 11:
			beijingName = "zhong12";
			break;
		default:
			break;
		}
		// 背景
		if (beijingName != null) {
			beijing = Tool.getImage(Sys.texturePacker, beijingName, "beijing");
		}
		// 中景
		if (zhongjingName != null) {
			zhongjing = Tool.getImage(Sys.texturePacker, zhongjingName, "beijing");
		}

		// The first level of a chapter always starts at full HP. Later levels keep the hero's HP
		// unless it has dropped to zero.
		if (level2 == 0) {
			Global.walkHero.resetHP();
		} else {

			if (Global.walkHero != null && Global.walkHero.HP <= 0) {
				Global.walkHero.resetHP();
			}

		}
		// Refills the timer without the time-frame animation that a relife shows.
		resetTime(false);

		MusicPlayer.stop();
		MusicPlayer.play(Game.MUSIC_INDEX_NORMAL);

		// clearHero also saves data through Main.instance.data.save, so every level load writes a
		// save.
		clearHero();

		if (isFuHuo) {
			Global.walkHero.hurtNum = 121;

			Global.walkHero.setLocation(Global.walkHero.deadX,
					Global.walkHero.deadY);
		}

		// Runs the camera follow once so viewY fits the hero. viewX is then replaced so the hero
		// is centred horizontally, and it is clamped at 0 near the left edge.
		mapLogic();

		map.viewX = (int) Global.walkHero.x - Global.halfScrW;
		if (map.viewX < 0) {
			map.viewX = 0;
		}

		// Levels 0-0, 0-1, 0-2, 0-3 and 1-0 each show one tutorial animation. Every other level
		// leaves jiaoxueIndex at -1, so setJiaoXue only stores the pause flag.
		if (ConstData.level[0] != -1) {
			jiaoxueIndex = -1;

			if (level1 == 0 && level2 == 0) {
				jiaoxueIndex = TEACH_ANIM_INDEX_RUN;
			} else if (level1 == 0 && level2 == 1) {
				jiaoxueIndex = TEACH_ANIM_INDEX_JUMP;
			} else if (level1 == 0 && level2 == 2) {
				jiaoxueIndex = TEACH_ANIM_INDEX_ROTATE_AND_CHANGE_POSIT;
			} else if (isTeachPropsLevel()) {
				jiaoxueIndex = TEACH_ANIM_INDEX_USE_PROPS;
			} else if (level1 == 1 && level2 == 0) {
				jiaoxueIndex = TEACH_ANIM_INDEX_ESCAPE_FROME_BUCKET;
			}

			setJiaoXue(false);
		}

		// Chapters 3 and 6 switch the hero to type 1. paint also draws their first background tile
		// mirrored.
		if (level1 == 3 || level1 == 6) {

			Global.walkHero.setType(1);
		} else
			Global.walkHero.setType(0);

		// Banana entities present at the start. initWin compares this with what remains to grade
		// collection.
		xiangjiaoMax = moneyList.size();

		// Per-level flags and every number blink restart here so none carry over from the previous
		// attempt or level.
		isPlayQuickMusic = false;
		isCanRemindEatTimeProps = true;

		isGameGetThrough = false;

		resetBananaNumBlink();

		resetDiamondNumBlink();

		resetHpMedicineNumBlink();

		resetStrongPropsNumBlink();

		resetTimeNumBlink();

		resetTimePropsNumBlink();

		resetQuickTimeNumBlink();

		isShowTimeFrame = false;

		isShowRelifeTxt = false;
		
		// 999 is the invincible effect
		removeRoleEffect(Efficiency.ROLE_EFFECT_ID_STRONG);
		
		// Ends any invincibility that is still running, together with the effect removed above.
		Global.walkHero.strongTime=0;
	}

	/**
	 * Level 0-3 teaches props: setJiaoXue grants one of each missing prop, and logicJiaoXue
	 * alternates two animations.
	 */
	private boolean isTeachPropsLevel() {
		return level1 == 0 && level2 == 3;
	}

	/**
	 * Sets time to the chapter's minutes times 60 times LIMIT_FPS_COUNT. For example, with 30
	 * frames per second, chapter 4's six minutes give 10800 frames. A relife also restarts the
	 * time_frame animation, which is created on first use.
	 */
	public void resetTime(boolean isRelife) {

		time = timeOfLevel[level1] * Global.LIMIT_FPS_COUNT * 60;

		if (isRelife) {

			if (timeFrameAnim == null)
				timeFrameAnim = new Playerr(Sys.spriteRoot + "time_frame",
						"time_frame");

			timeFrameAnim.setAction(0, 1);

			isShowTimeFrame = true;
		}

	}

	public void clear() {

	}

	/**
	 * removeAll called with the list itself empties each list. Between them, the lists cover every
	 * entity that logic and paint iterate.
	 */
	public void clearList() {
		efficiencyList.removeAll(efficiencyList);
		bulletList.removeAll(bulletList);
		bulletEnemyList.removeAll(bulletEnemyList);
		enemyList.removeAll(enemyList);
		heroList.removeAll(heroList);
		bulletMapList.removeAll(bulletMapList);
		zhuadianList.removeAll(zhuadianList);
		mutongList.removeAll(mutongList);
		daojuList.removeAll(daojuList);
		moneyList.removeAll(moneyList);
		moneyFly.removeAll(moneyFly);
		eatEffect.removeAll(eatEffect);
	}

	/**
	 * Asks once whether to use a time prop, when 10 seconds or less remain and the hero owns one.
	 * do/while(false) lets each check leave with break. buttonPointerReleased handles the answer:
	 * yes eats the prop, no keeps the reminder off until a prop is eaten or a level loads.
	 */
	private void autoPopUpEatTimeProps() {

		do {

			if (time > Global.LIMIT_FPS_COUNT * 10) {
				break;
			}

			if (Global.walkHero.getTimePropsCount() <= 0) {
				break;
			}
			isCanRemindEatTimeProps = false;
			currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_AUTO_POP_UP_EAT_TIME_PROPS;

			DialogBox
					.getInstance()
					.showDlgBox(
							DialogBox.DLG_TYPE_YES_NO,
							"",
							"关卡剩余时间马上到了，是否使用时间锦囊续航？");

		} while (false);
	}

	/**
	 * When HP is at most half of MaxHP, heals toward full using medicine stock. For example, with
	 * MaxHP 5 and HP 2 the need is 3: one medicine heals 1, and four medicines heal 3. A null hero
	 * or an empty stock does nothing.
	 */
	private void autoEatHpMedicine() {
		do {
			if (Global.walkHero == null || Global.walkHero.HP > (ConstData.MaxHP >> 1)) {

				break;
			}
			int eatHpCount = 0;

			if (Global.walkHero.getHpMedicine() >= ConstData.MaxHP
					- Global.walkHero.HP) {
				eatHpCount = ConstData.MaxHP - Global.walkHero.HP;
			} else {
				eatHpCount = Global.walkHero.getHpMedicine();
			}

			if (eatHpCount <= 0) {
				break;
			}

			eatHpMedicine(eatHpCount);

		} while (false);
	}

	/**
	 * Advances one frame. Overlays are checked in priority order and most return early: dialog
	 * box, ZhengBan, pause countdown, box transition, about, help, tutorial. Shake and story run
	 * alongside play, while the shop stops it. Then the state switch runs, followed by the music
	 * check and the countdown.
	 */
	public void logic() {

		// While a dialog is open, only the number blinks advance, so the timer and the world stay
		// frozen.
		if (DialogBox.getInstance().isShow) {
			numberBlinkLogic();
			return;
		}

		if (isZhengBan)
			return;

		if (isPause) {
			if (pause != null) {
				pause.playAction();
			}
			return;
		}

		if (ChangeEfficiency) {
			logicChangeEfficiency();
			return;
		}
		if (isAbout)
			return;
		if (isHelp) {
			helpPlayer.playAction();
			return;
		}

		if (isJiaoXue) {
			logicJiaoXue();
			return;
		}

		// drawShock steps the shake and translates the camera, so it must run once per logic frame
		// while shockRemain lasts.
		if (shockRemain > 0) {
			drawShock();
		}

		if (isJuQing) {
			logicJuQing();
		}

		if (isPurchase) {
			numberBlinkLogic();

			return;
		}

		// The invincibility banner and the relife text animate until their one-shot actions end.
		// paint draws them under the same conditions.
		if (Global.walkHero.strongTime > 0 && strong != null
				&& !strong.isEnd) {
			strong.playAction();
		}

		if (relifeTxt != null && !relifeTxt.isEnd) {
			relifeTxt.playAction();
		}

		switch (state) {
		case NORMAL:

			// The hero updates first. If that leaves it dead, the rest of the world, the blinks,
			// the music check and the timer all skip this frame.
			Global.walkHero.logic(map);
			if (Global.walkHero.state == Hero.DEAD) {
				return;
			} else {
				heroLogic();
				enemyLogic();
				bulletMapLogic();
				pingtaiLogic();
				moneyLogic();
				moneyFlyLogic();
				eatEffectLogic();
				mapLogic();
			}
			bulletLogic();

			// Clamps the hero to the left map edge and 20 px below the top. Falling below
			// Global.deadPoint takes a full MaxHP, which kills from any HP.
			if (Global.walkHero.x < 0) {
				Global.walkHero.x = 0;
			}
			if (Global.walkHero.y < 20) {
				Global.walkHero.y = 20;
			}

			if (Global.walkHero.y > Global.deadPoint) {
				Global.walkHero.addHP(-ConstData.MaxHP);
			}
			if (Global.walkHero.state != Hero.DEAD) {

				// Automatic healing waits while hurtNum2 is positive, and the time reminder is
				// skipped once the hero is in the win state.
				if (Global.walkHero.hurtNum2 <= 0) {

					autoEatHpMedicine();
				}

				if (Global.walkHero != null
						&& Global.walkHero.state != Hero.WIN
						&& isCanRemindEatTimeProps) {
					autoPopUpEatTimeProps();
				}
			}

			// After a win, timeOver counts down here, and returning early freezes the timer
			// meanwhile. At zero, initWin opens the cup screen and the win flag is cleared so this
			// runs only once.
			if (Hero.isWin) {

				if ((--timeOver) > 0) {
					return;
				}
				initWin();
				Hero.isWin = false;

			}

			numberBlinkLogic();

			break;

		case INSTALL:

			// The relife countdown plays only while the hero is dead and no dialog is open. When
			// it runs out, getToPauseMenuAtRelifeMenu leaves the relife screen just as the cancel
			// button does.
			if (Global.walkHero.isDead && isRelifeCountDown
					&& !DialogBox.getInstance().isShow) {

				if (!countDown.isEnd) {
					countDown.playAction();
				} else {
					getToPauseMenuAtRelifeMenu();
				}
			}
			break;
		case WIN:

			break;

		case GAME_GET_THROUGH:

			// Rolls the image up until its bottom meets the screen bottom, then toggles the text
			// every 16 frames. For example, a 1500 px image on a 720 px screen stops at rollingY
			// -780 after 260 frames.
			if (getThroughBg != null) {
				if (rollingY > Global.scrHeight - getThroughBg.getHeight()) {
					rollingY -= ROLLING_SPEED;
				} else {
					isRollingStop = true;
					showCongratulationTxtCouter++;
					if (showCongratulationTxtCouter > SHOW_CONGRATULATION_TXT_TIME_DELAY) {
						showCongratulationTxtCouter = 0;
						isShowCongratulationTxt =
								isShowCongratulationTxt ? false : true;
					}
				}
			}
			break;
		}

		// Once quick music starts this check stops. loadMap, or checkPlaySlowMusic after time
		// rises above thirty seconds, clears isPlayQuickMusic again.
		if (!isPlayQuickMusic) {
			checkPlayQuickMusic();
		}

		// The clock runs in NORMAL and GAME_GET_THROUGH but not in the pause or win states. At
		// zero or below, every frame removes MaxHP from the hero.
		if (state != INSTALL && state != WIN) {
			if ((--time) <= 0) {
				if (time <= 0) {
					Global.walkHero.addHP(-ConstData.MaxHP);
				}
			}
		}

	}

	/**
	 * Updates only the hero and the camera, leaving enemies, bullets, blinks and the timer
	 * untouched.
	 */
	public void changeSceneLogic() {

		if (Global.walkHero != null) {
			Global.walkHero.logic(map);
		}
		mapLogic();
	}

	private void resetQuickTimeNumBlink() {

		isPlayQuickMusic = false;

		showQuickTimeTimerCounter = 0;

		isShowQuickTime = false;

	}

	/**
	 * Advances every blink. The quick-time warning toggles every 16 frames while quick music
	 * plays, the time frame plays to its end, and each counted number toggles every 4 frames for 6
	 * toggles.
	 */
	private void numberBlinkLogic() {

		if (isPlayQuickMusic) {

			showQuickTimeTimerCounter++;
			if (showQuickTimeTimerCounter > SHOW_QUICK_TIME_NUM_DELAY) {

				showQuickTimeTimerCounter = 0;
				isShowQuickTime = !isShowQuickTime;
			}
		}

		// resetTime creates timeFrameAnim before it sets isShowTimeFrame, which is the only place
		// in this class that sets the flag to true.
		if (isShowTimeFrame) {

			if (!timeFrameAnim.isEnd) {
				timeFrameAnim.playAction();
			} else {
				isShowTimeFrame = false;
			}
		}

		if (isBananaNumChanging) {
			bananaNumBlinkTimerCounter++;
			if (bananaNumBlinkTimerCounter > SHOW_BANANA_NUM_DELAY) {
				bananaNumBlinkTimerCounter = 0;
				isShowBananaNum = !isShowBananaNum;
				bananaBlinkCounter++;
				if (bananaBlinkCounter >= MAX_BANANA_NUM_BLINK_COUNT) {
					bananaBlinkCounter = 0;
					isBananaNumChanging = false;
				}
			}
		}

		if (isDiamondNumChanging) {
			diamondNumBlinkTimerCounter++;
			if (diamondNumBlinkTimerCounter > SHOW_DIAMOND_NUM_DELAY) {
				diamondNumBlinkTimerCounter = 0;
				isShowDiamondNum = !isShowDiamondNum;
				diamondBlinkCounter++;
				if (diamondBlinkCounter >= MAX_DIAMOND_NUM_BLINK_COUNT) {
					diamondBlinkCounter = 0;
					isDiamondNumChanging = false;
				}
			}
		}

		if (isTimePropsNumChanging) {
			timePropsNumBlinkTimerCounter++;
			if (timePropsNumBlinkTimerCounter > SHOW_TIME_PROPS_NUM_DELAY) {
				timePropsNumBlinkTimerCounter = 0;
				isShowTimePropsNum = !isShowTimePropsNum;
				timePropsBlinkCounter++;
				if (timePropsBlinkCounter >= MAX_TIME_PROPS_NUM_BLINK_COUNT) {
					timePropsBlinkCounter = 0;
					isTimePropsNumChanging = false;
				}
			}
		}

		if (isHpMedicineNumChanging) {
			hpMedicineNumBlinkTimerCounter++;
			if (hpMedicineNumBlinkTimerCounter > SHOW_HP_MEDICINE_NUM_DELAY) {
				hpMedicineNumBlinkTimerCounter = 0;
				isShowHpMedicineNum = !isShowHpMedicineNum;
				hpMedicineBlinkCounter++;
				if (hpMedicineBlinkCounter >= MAX_HP_MEDICINE_NUM_BLINK_COUNT) {
					hpMedicineBlinkCounter = 0;
					isHpMedicineNumChanging = false;
				}
			}
		}

		if (isStrongPropsNumChanging) {
			strongPropsNumBlinkTimerCounter++;
			if (strongPropsNumBlinkTimerCounter > SHOW_STRONG_PROPS_NUM_DELAY) {
				strongPropsNumBlinkTimerCounter = 0;
				isShowStrongPropsNum = !isShowStrongPropsNum;
				strongPropsBlinkCounter++;
				if (strongPropsBlinkCounter >= MAX_STRONG_PROPS_NUM_BLINK_COUNT) {
					strongPropsBlinkCounter = 0;
					isStrongPropsNumChanging = false;
				}
			}
		}

		if (isTimeNumChanging) {
			timeNumBlinkTimerCounter++;
			if (timeNumBlinkTimerCounter > SHOW_ADD_TIME_NUM_DELAY) {
				timeNumBlinkTimerCounter = 0;
				isShowTimeNum = isShowTimeNum ? false : true;
				timeBlinkCounter++;
				if (timeBlinkCounter >= MAX_TIME_NUM_BLINK_COUNT) {
					timeBlinkCounter = 0;
					isTimeNumChanging = false;
				}
			}
		}
	}

	/**
	 * Start methods restart the toggle count but keep the frame counter and the current phase.
	 * Reset methods clear all four fields and leave the number hidden.
	 */
	public void startStrongPropsNumBlink() {
		strongPropsBlinkCounter = 0;
		isStrongPropsNumChanging = true;
	}

	public void startTimeNumBlink() {
		timeBlinkCounter = 0;
		isTimeNumChanging = true;
	}

	public void resetTimeNumBlink() {
		timeBlinkCounter = 0;
		isTimeNumChanging = false;
		isShowTimeNum = false;
		timeNumBlinkTimerCounter = 0;
	}

	public void resetStrongPropsNumBlink() {
		strongPropsBlinkCounter = 0;
		isStrongPropsNumChanging = false;
		isShowStrongPropsNum = false;
		strongPropsNumBlinkTimerCounter = 0;
	}

	public void startHpMedicineNumBlink() {
		hpMedicineBlinkCounter = 0;
		isHpMedicineNumChanging = true;
	}

	public void resetHpMedicineNumBlink() {
		hpMedicineBlinkCounter = 0;
		isHpMedicineNumChanging = false;
		isShowHpMedicineNum = false;
		hpMedicineNumBlinkTimerCounter = 0;
	}

	public void startBananaNumBlink() {
		bananaBlinkCounter = 0;
		isBananaNumChanging = true;
	}

	public void resetBananaNumBlink() {
		bananaBlinkCounter = 0;
		isBananaNumChanging = false;
		isShowBananaNum = false;
		bananaNumBlinkTimerCounter = 0;
	}

	public void startDiamondNumBlink() {
		diamondBlinkCounter = 0;
		isDiamondNumChanging = true;
	}

	public void resetDiamondNumBlink() {
		diamondBlinkCounter = 0;
		isDiamondNumChanging = false;
		isShowDiamondNum = false;
		diamondNumBlinkTimerCounter = 0;
	}

	public void startTimePropsNumBlink() {
		timePropsBlinkCounter = 0;
		isTimePropsNumChanging = true;
	}

	public void resetTimePropsNumBlink() {
		timePropsBlinkCounter = 0;
		isTimePropsNumChanging = false;
		isShowTimePropsNum = false;
		timePropsNumBlinkTimerCounter = 0;
	}

	/**
	 * Moves and updates each banana entity, then drops any that are marked dead.
	 */
	private void moneyLogic() {
		for (int i = 0; i < moneyList.size(); i++) {
			enemy = moneyList.get(i);
			enemy.move(map);
			enemy.logic(map);
			if (enemy.isDead)
				moneyList.remove(i);
		}
	}

	private void eatEffectLogic() {
		for (int i = 0; i < eatEffect.size(); i++) {
			eatEffect.get(i).logic();
			if (!eatEffect.get(i).isLiving)
				eatEffect.remove(i);
		}
	}

	private void moneyFlyLogic() {
		for (int i = 0; i < moneyFly.size(); i++) {
			moneyFly.get(i).logic();
			if (moneyFly.get(i).isDead)
				moneyFly.remove(i);
		}
	}

	private void bulletMapLogic() {
		for (int i = 0; i < bulletMapList.size(); i++) {
			enemy = bulletMapList.get(i);
			enemy.move(map);
			enemy.logic(map);
			if (enemy.isDead)
				bulletMapList.remove(i);
		}
	}

	/**
	 * Grab points, props and buckets only move and update. Entities in these three lists are not
	 * removed here.
	 */
	private void pingtaiLogic() {
		int i;
		for (i = 0; i < zhuadianList.size(); i++) {
			enemy = zhuadianList.get(i);
			enemy.move(map);
			enemy.logic(map);
		}
		for (i = 0; i < daojuList.size(); i++) {
			enemy = daojuList.get(i);
			enemy.move(map);
			enemy.logic(map);
		}
		for (i = 0; i < mutongList.size(); i++) {
			enemy = mutongList.get(i);
			enemy.move(map);
			enemy.logic(map);
		}
	}

	/**
	 * Updates hero bullets, enemy bullets and effects, in that order, dropping dead ones. Effects
	 * marked dead by removeRoleEffect leave the list here.
	 */
	private void bulletLogic() {
		int i;
		for (i = 0; i < bulletList.size(); i++) {
			bullet = bulletList.get(i);
			bullet.move(map);
			bullet.logic(map);
			if (bullet.isDead)
				bulletList.remove(i);
		}
		for (i = 0; i < bulletEnemyList.size(); i++) {
			bulletEnemy = bulletEnemyList.get(i);
			bulletEnemy.move(map);
			bulletEnemy.logic(map);
			if (bulletEnemy.isDead)
				bulletEnemyList.remove(i);
		}
		for (i = 0; i < efficiencyList.size(); i++) {
			efficiency = efficiencyList.get(i);
			efficiency.move(map);
			efficiency.logic(map);
			if (efficiency.isDead)
				efficiencyList.remove(i);
		}
	}

	private void enemyLogic() {
		for (int i = 0; i < enemyList.size(); i++) {
			enemy = enemyList.get(i);
			enemy.move(map);
			enemy.logic(map);
			if (enemy.isDead)
				enemyList.remove(i);
		}
	}

	/**
	 * Draws one frame: the tiled background, a middle layer pinned to the bottom of the map, the
	 * current state's scene, then overlays used in every state. The dialog box comes last, so it
	 * is always on top.
	 */
	public void paint(Graphics g) {
		// Tiles the background across the screen. For example, a 400 px image on an 800 px screen
		// is drawn 800/400 + 1 = 3 times.
		if (beijing != null)
			for (int i = 0; i < Global.scrWidth / beijing.getWidth() + 1; i++) {
				if (level1 == 3 || level1 == 6) {

					// the first tile is drawn mirrored
					if (i == 0) {
						g.drawImage(beijing, beijing.getWidth(), 0, 0, -1, 1,
								0);
					} else {
						g.drawImage(beijing, beijing.getWidth() * i, 0, 0);
					}
				} else {

					g.drawImage(beijing, beijing.getWidth() * i, 0, 0);
				}

			}

		// ////////////////////////
		if (zhongjing != null) {
			// The middle layer sits on the bottom of the map and moves only with viewY. Chapter 5
			// shifts it 100 px right and 30 px up, and a viewY at or below 0 keeps it unshifted.
			if (level1 == 5) {
				if (map.viewY > 0)
					g.drawImage(zhongjing, 100, -map.viewY + Global.mapRealHight
							- zhongjing.getHeight() - 30, 0);
				else
					g.drawImage(zhongjing, 100, Global.mapRealHight
							- zhongjing.getHeight() - 30, 0);
			} else {
				if (map.viewY > 0)
					g.drawImage(zhongjing, 0, -map.viewY + Global.mapRealHight
							- zhongjing.getHeight(), 0);
				else
					g.drawImage(zhongjing, 0, Global.mapRealHight
							- zhongjing.getHeight(), 0);
			}
		}
		switch (state) {
		case NORMAL:
			// Draw order sets layering: map, grab points, props, enemies, buckets, bananas, map
			// bullets, bullets, the hero with its effects, the HUD, then flying bananas and eat
			// effects above the HUD.
			map.paint(g, 0, 0, true);
			int i;
			for (i = 0; i < zhuadianList.size(); i++) {
				zhuadianList.get(i).paint(g, map.viewX, map.viewY);
			}

			for (Enemy prop : daojuList) {
				if (prop.isDead) {
					continue;
				}

				// Pass boards with ids 24 and 33 are cast to GuoGuan33 and drawn only while their
				// isShow is set. Every other prop is drawn unless dead.
				final boolean isShow = prop.enemyid == EnemyState.ENEMY_ID_PASS_BOARD_24
						|| prop.enemyid == EnemyState.ENEMY_ID_PASS_BOARD_33 ? ((GuoGuan33) prop).isShow
						: true;
				if (!isShow) {
					continue;
				}

				prop.paint(g, map.viewX, map.viewY);
			}

			for (i = 0; i < enemyList.size(); i++) {
				enemyList.get(i).paint(g, map.viewX, map.viewY);
			}
			for (i = 0; i < mutongList.size(); i++) {
				mutongList.get(i).paint(g, map.viewX, map.viewY);
			}

			for (i = 0; i < moneyList.size(); i++) {
				moneyList.get(i).paint(g, map.viewX, map.viewY);
			}
			for (i = 0; i < bulletMapList.size(); i++) {
				bulletMapList.get(i).paint(g, map.viewX, map.viewY);
			}

			for (i = 0; i < bulletList.size(); i++) {
				bulletList.get(i).paint(g, map.viewX, map.viewY);
			}
			for (i = 0; i < bulletEnemyList.size(); i++) {
				bulletEnemyList.get(i).paint(g, map.viewX, map.viewY);
			}
			
			// isHero is false during the story intro until its flight stage ends, so the hero and
			// its effects stay hidden.
			if (isHero) {
				
				Global.walkHero.paint(g, map.viewX, map.viewY);
				for (i = 0; i < efficiencyList.size(); i++) {
					efficiencyList.get(i).paint(g, map.viewX, map.viewY);
				}
			}
			if (!isJuQing)
				button.paint(g);

			for (i = 0; i < moneyFly.size(); i++) {
				moneyFly.get(i).paint(g);
			}

			for (i = 0; i < eatEffect.size(); i++) {
				eatEffect.get(i).paint(g);
			}
			if (isHelp)
				drawHelp(g);

			if (isJiaoXue)
				drawJiaoXue(g);

			if (isJuQing)
				paintJuQing(g);

			if (isTwinke)
				drawTwinke(g);

			if (ChangeEfficiency)
				drawChangeEfficiency(g);

			// During the post-win wait, a banner grows by 0.1 per frame to full size over a glow
			// that turns 5 degrees per frame. Both images load on first use.
			if (Hero.isWin) {

				if (timeOver > 0) {

					if (timeWinImg == null) {

						timeWinImg = Tool.getImage(Sys.texturePacker,
								"chuangguanchenggong", "timeOver");
					}
					if (timeWinImg2 == null) {

						timeWinImg2 = Tool.getImage(Sys.texturePacker,
								"guangxiao1024", "timeOver");
					}

					if (scaleWin < 1) {
						scaleWin += 0.1;
					}
					rotationWin += 5;
					if (rotationWin > 355) {
						rotationWin = 0;
					}
					Cover.drawFog(g, 0);
					g.drawImage(timeWinImg2, Global.halfScrW, Global.halfScrH,
							3, scaleWin, scaleWin, rotationWin);
					g.drawImage(timeWinImg, Global.halfScrW, Global.halfScrH,
							3, scaleWin, scaleWin, 0);
				}

			}

			break;
		case INSTALL:
			map.paint(g, 0, 0, true);
			Cover.drawFog(g, 0);
			// The failure title falls from imgY -300, gaining 9.8 speed per frame, until it is 150
			// px above the screen centre. There it snaps in place and starts a shake.
			if (isRelifeCountDown) {

				int yOffset = 150;

				// the failure title falls down from above the screen
				if (imgY < Global.halfScrH - yOffset) {
					imgY += imgvY;

					imgvY += 9.8f;
					if (imgY >= Global.halfScrH
							- yOffset) {
						imgY = Global.halfScrH
								- yOffset;
						setShock(6, 0);
					}
				}

				// A time of zero means the death came from the clock, so the time-out title is
				// shown; otherwise the failure title. initInstall loads the matching image under
				// the same test.
				if (time <= 0) {
					g.drawImage(timeOverImg, Global.halfScrW, imgY, 3);
				} else {
					g.drawImage(timeLoseImg, Global.halfScrW, imgY, 3);
				}

				if (!countDown.isEnd) {
					countDown.paint(g, Global.halfScrW, imgY + 150);
				}

				// Frames 30 and 31 are drawn over the buttons while the relife or cancel button is
				// held.
				countDown.getFrame(FRAME_ID_RELIFE_BTN).paintFrame(g);

				if (isClickNowRelifeBtn) {
					countDown.getFrame(30).paintFrame(g);
				}

				if (isClickCancelRelifeBtn) {
					countDown.getFrame(31).paintFrame(g);
				}

				// The label width allows 32 px per character. Its y is written as scrHeight - imgY
				// - 250, while the diamond icon uses imgY + 270, so text and images are placed
				// from opposite vertical edges.
				String txt = "复活消耗";
				int w = txt.length() * 32;

				int x = Global.halfScrW - w / 2 - 60;
				relifeFont.drawWrapped(g, txt, x, Global.scrHeight - imgY - 250, w,
						BitmapFont.HAlignment.LEFT);

				g.drawImage(diamondIconImg, Global.halfScrW + 30, imgY + 270, 3);

				txt = " × 10";

				relifeFont.drawWrapped(g, txt, x + 180, Global.scrHeight - imgY - 250, w,
						BitmapFont.HAlignment.LEFT);

			} else {
				paintInstall(g);
			}

			break;
		case WIN:
			map.paint(g, 0, 0, true);
			// With the shop open over the win panel, the panel is not drawn. The shop itself is
			// drawn later in the overlay section.
			if (!isPurchase) {
				Cover.drawFog(g, 0);
				paintWin(g);
				if (isZhengBan) {
					drawZhengBan(g);
				}
			}
			break;
		case GAME_GET_THROUGH:
			paintGameGetThrough(g);
			break;
		}

		if (Global.walkHero.strongTime > 0 && strong != null && !strong.isEnd) {
			strong.paint(g);
		}
		if (relifeTxt != null && !relifeTxt.isEnd) {
			relifeTxt.paint(g);
		}
		// /////////////
		if (isPause) {
			Cover.drawFog(g, 0);
			drawPause(g);
		}
		if (isPurchase) {
			Cover.drawFog(g, 0);
			drawPurchase(g);
		}
		
		if (DialogBox.getInstance().isShow) {
			DialogBox.getInstance().paint(g);
		}
	}

	// ///////////////////////////////////////////////

	private void initGameGetThrough() {

		// Both images load once and stay until clearGameGetThrough. The roll starts with the
		// image's top at the top of the screen.
		if (getThroughBg == null) {

			getThroughBg = Tool.getImage("", "get_through_bg", "get_through");
		}

		if (getThroughTxt == null) {

			getThroughTxt = Tool.getImage("", "get_through_txt", "get_through");
		}

		rollingY = 0;

		isRollingStop = false;

		isShowCongratulationTxt = false;
		showCongratulationTxtCouter = 0;

	}

	/**
	 * Frees both images and returns state to NORMAL. pointerReleased then switches to the cover
	 * screen.
	 */
	private void clearGameGetThrough() {

		if (getThroughBg != null) {
			getThroughBg.clearPack();
		}
		getThroughBg = null;

		if (getThroughTxt != null) {
			getThroughTxt.clearPack();
		}
		getThroughTxt = null;

		setState(NORMAL);
	}

	private void paintGameGetThrough(Graphics g) {

		if (getThroughBg != null) {
			g.drawImage(getThroughBg, 0, rollingY, 0);
		}

		if (isRollingStop && isShowCongratulationTxt) {

			if (getThroughTxt != null) {
				g.drawImage(getThroughTxt, Global.halfScrW
						- getThroughTxt.getWidth() / 2, 240, 0);
			}
		}
	}

	/**
	 * Drawing ends the pause: isPause clears when the count_down action finishes, while logic
	 * meanwhile only plays the animation.
	 */
	private void drawPause(Graphics g) {
		pause.paint(g, Global.halfScrW, Global.halfScrH);
		if (pause.isEnd)
			isPause = false;
	}

	/**
	 * Routes a touch down. Overlays come first, in nearly the same order as logic, then the shop,
	 * then the current state.
	 */
	public void pointerPressed(float x, float y, int pointer) {
		// touches are ignored while the hero is in state 99, except when the
		// win dance has ended and the win delay runs out
		if (Global.walkHero != null
				&& Global.walkHero.state == Hero.WIN
				&& !(Global.walkHero.stateWin == Hero.clearWin && --timeOver <= 0)) {
			return;
		}

		super.pointerPressed(x, y, pointer);
		if (isZhengBan)

			return;
		if (isPause || ChangeEfficiency || isJuQing || isAbout)
			return;
		if (isHelp) {
			// A touch on helpArea[0] arms the back button. Anywhere else, the x is stored so the
			// release can detect a swipe.
			if (Tool.inside(x, y, this.helpArea[0]))
				isHelpGoBack = true;
			else
				helpX = x;
			return;
		}
		if (isJiaoXue) {
			return;
		}

		if (isPurchase) {

			handleShopPressedEvent(x, y);

			return;
		}

		switch (state) {
		case NORMAL:
			buttonPointerPressed(x, y, pointer);
			break;
		case INSTALL:
			if (DialogBox.getInstance().isShow) {

				DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_2, DialogBox.CHECK_TYPE_BUTTON_PRESS, x, y);
			} else {
				if (isRelifeCountDown) {

					// Holding a relife button only sets a highlight flag. The release handler
					// performs the action.
					int ret =
							Tool.inside(x, y, relifeCollideArea, false);

					switch (ret) {

					case COLLIDE_INDEX_NOW_RELIFE:
						isClickNowRelifeBtn = true;

						break;
					case COLLIDE_INDEX_CANCEL_RELIFE:
						isClickCancelRelifeBtn = true;
						break;
					default:
						break;
					}
				} else {
					pressInstall(x, y);
				}
			}

			break;
		case WIN:
			// Only win panel areas 0 to 3 are buttons. Areas 4 to 6 are used by initWin as cup
			// slots.
			for (int i = 0; i <= 3; i++) {
				if (Tool.inside(x, y, guoguanArea[i]))
					buttonNum = i;
			}
			break;
		}
	}

	/**
	 * Works like pointerPressed but recomputes highlights as the finger moves, so sliding off a
	 * button removes its highlight before release.
	 */
	public void pointerDragged(float x, float y, int pointer) {
		if (Global.walkHero != null
				&& Global.walkHero.state == Hero.WIN
				&& !(Global.walkHero.stateWin == Hero.clearWin && --timeOver <= 0)) {
			return;
		}

		super.pointerDragged(x, y, pointer);
		if (isZhengBan)

			return;

		if (isPause || ChangeEfficiency || isJuQing || isAbout)
			return;
		if (isHelp) {
			isHelpGoBack = false;
			if (Tool.inside(x, y, this.helpArea[0]))
				isHelpGoBack = true;
			return;
		}
		if (isJiaoXue) {
			return;
		}

		if (isPurchase) {

			handleShopDraggedEvent(x, y);

			return;
		}

		switch (state) {
		case NORMAL:
			buttonPointerDragged(x, y, pointer);
			break;
		case INSTALL:
			if (DialogBox.getInstance().isShow) {

				DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_2, DialogBox.CHECK_TYPE_BUTTON_DRAG, x, y);
			} else {
				if (isRelifeCountDown) {

					int ret =
							Tool.inside(x, y, relifeCollideArea, false);

					// Both flags are cleared first, so dragging outside both buttons drops the
					// highlight.
					isClickNowRelifeBtn = isClickCancelRelifeBtn = false;

					switch (ret) {

					case COLLIDE_INDEX_NOW_RELIFE:
						isClickNowRelifeBtn = true;

						break;
					case COLLIDE_INDEX_CANCEL_RELIFE:
						isClickCancelRelifeBtn = true;
						break;
					default:
						break;
					}

				} else {

					buttonNum = Tool.inside(x, y, pauseMenuCollideArea, false);
				}
			}

			break;
		case WIN:
			// Cleared first, so dragging outside all four buttons removes the highlight.
			buttonNum = -1;
			for (int i = 0; i <= 3; i++) {
				if (Tool.inside(x, y, guoguanArea[i]))
					buttonNum = i;
			}

			break;
		}
	}

	/**
	 * With a dialog up, only the dialog's buttons track the finger. Otherwise buttonNum follows
	 * the shop area under it, or -1 when there is none.
	 */
	public void handleShopDraggedEvent(float x, float y) {

		if (DialogBox.getInstance().isShow) {

			DialogBox.getInstance().checkButtonState(1, 0, x, y);
		} else {
			buttonNum = -1;
			buttonNum = Tool.inside(x, y, shopArea, false);
		}
	}

	public void handleShopPressedEvent(float x, float y) {

		if (DialogBox.getInstance().isShow) {

			DialogBox.getInstance().checkButtonState(1, 1, x, y);
		} else {
			buttonNum = Tool.inside(x, y, shopArea, false);
		}
	}

	/**
	 * Dialog areas 2, 3 and 4 act as confirm, return and OK. Confirm runs popUpShopFeeBox for
	 * currentShopItemIndex, return also clears the banana shortage, and OK only closes the box.
	 * Any hit plays the click sound.
	 */
	public void handleShopReleasedEvent(float x, float y) {

		if (DialogBox.getInstance().isShow) {

			CollisionArea[] area =
					DialogBox.getInstance().dlgBoxCollideArea;

			int ret =
					Tool.inside(x, y, area, false);

			switch (ret) {

			case 2:

				DialogBox.getInstance().isClickConfirm = false;

				popUpShopFeeBox();
				break;
			case 3:

				DialogBox.getInstance().isClickReturn = false;

				isBananaShortage = false;

				DialogBox.getInstance().closeDlgBox();
				break;
			case 4:

				DialogBox.getInstance().isClickOK = false;

				DialogBox.getInstance().closeDlgBox();
				break;
			default:
				break;
			}

			if (ret != -1) {
				SoundPlayer.play(0, true);
			}
		} else {

			pointerReleasedPurchase(x, y);
		}
	}

	/**
	 * The main touch-up handler. Most menu and HUD actions happen on release, after press and drag
	 * have set the highlights.
	 */
	public void pointerReleased(float x, float y, int pointer) {
		if (Global.walkHero != null
				&& Global.walkHero.state == Hero.WIN
				&& !(Global.walkHero.stateWin == Hero.clearWin && --timeOver <= 0)) {
			return;
		}

		super.pointerReleased(x, y, pointer);

		// ///////////////////////////////////////////////////////////
		if (isZhengBan) {
			pointZhengBan(x, y);
			return;
		}
		// ///////////////////////////////////////////////////////////
		if (isPause || ChangeEfficiency)
			return;
		if (isJuQing) {
			// show the whole story text at once
			while (numStr < juqingStr.length) {
				juqingStr2 += juqingStr[numStr];
				numStr++;
			}
			return;
		}
		if (isAbout) {
			clearAbout();
			return;
		}
		// A release more than 50 px left of the press shows the next help page, up to 5. More than
		// 50 px right goes back, down to 0. For example, pressing at 600 and releasing at 500
		// moves from page 2 to page 3.
		if (isHelp) {
			if (isHelpGoBack) {
				clearHelp();
				SoundPlayer.play(0, true);
			} else {
				if (helpX > x) {
					if ((helpX - x) > 50) {
						if (helpNum < 5)
							helpNum++;
						helpPlayer.setAction(helpNum, -1);
					}
				}
				if (helpX < x) {
					if ((x - helpX) > 50) {
						if (helpNum > 0)
							helpNum--;
						helpPlayer.setAction(helpNum, -1);
					}
				}
			}
			return;
		}
		// The tutorial closes on release only after jiaoxueTimer has gone negative, which takes
		// LIMIT_FPS_COUNT + 1 logic frames after setJiaoXue.
		if (isJiaoXue) {
			if (jiaoxueTimer < 0) {
				clearJiaoXue();
				SoundPlayer.play(0, true);
			}
			return;
		}

		if (isPurchase) {

			handleShopReleasedEvent(x, y);

			return;
		}

		switch (state) {
		case NORMAL:
			buttonPointerReleased(x, y, pointer);
			break;
		case INSTALL:

			if (DialogBox.getInstance().isShow) {

				CollisionArea[] area =
						DialogBox.getInstance().dlgBoxCollideArea;

				int ret =
						Tool.inside(x, y, area, false);

				switch (ret) {

				// A confirm in the pause menu's dialog acts on the stored purpose. Restart returns
				// to this chapter's level select, skip pays bananas, and the shortages call jifei
				// with 1 or 3, the same codes popUpShopFeeBox uses for the 500-banana and
				// 20-diamond rows.
				case 2:

					DialogBox.getInstance().isClickConfirm = true;

					switch (currentDialogBoxPurpose) {

					case DIALOG_BOX_PURPOSE_RESTART_GAME:

						// Lists are emptied and the scene switched to game.cover before the hero
						// is reset. clearHero also writes a save.
						clearList();
						clearInstall(false);
						game.setCurrSys(game.cover, -1, true, true, false);
						game.cover.initLevel(level1);
						clearHero();
						clearItem();
						clearKey();

						DialogBox.getInstance().closeDlgBox();
						break;
					case DIALOG_BOX_PURPOSE_SKIP_LEVEL:

						handleSkipLevl();
						break;
					case DIALOG_BOX_PURPOSE_BANANA_SHORTAGE:

						Main.instance.data.jifei(1);
						break;
					case DIALOG_BOX_PURPOSE_DIAMOND_SHORTAGE:

						Main.instance.data.jifei(3);
						break;
					default:
						break;
					}
					break;
				case 3:

					DialogBox.getInstance().isClickReturn = true;

					DialogBox.getInstance().closeDlgBox();

					break;
				default:
					break;
				}

				if (ret != -1) {
					SoundPlayer.play(0, true);
				}
			} else {

				if (isRelifeCountDown) {

					int ret =
							Tool.inside(x, y, relifeCollideArea, false);

					isClickNowRelifeBtn = isClickCancelRelifeBtn = false;

					switch (ret) {

					// Paying the diamonds revives the hero at the screen centre with full HP and a
					// cloud effect, and starts invincibility, which uses up one strong prop. It
					// also refills the level time and saves. Without enough diamonds, a shortage
					// box opens instead.
					case COLLIDE_INDEX_NOW_RELIFE:

						isClickNowRelifeBtn = false;

						if (Global.walkHero.getJewel() >= RELIFE_COST_DIAMOND_COUNT) {

							// Clearing isDead keeps a later clearInstall from sending the player
							// back to the level select.
							isDead = false;

							Global.walkHero.addJewel(-RELIFE_COST_DIAMOND_COUNT);

							setState(NORMAL);

							Global.walkHero.resetHP();
							Global.walkHero.setLocation(map.viewX
									+ Global.halfScrW, map.viewY
									+ Global.halfScrH);

							Global.walkHero.setRelife();

							showHeroRelifeTxt();

							// Holds back key handling for the next four logic frames.
							loop = 0;

							clearKey();

							showCloud();

							setHeroStrong(false);

							resetTime(true);

							checkPlaySlowMusic();

							DialogBox.getInstance().closeDlgBox();

							Main.instance.data.save();
							Main.instance.data.saveDaoJu();

							isRelifeCountDown = false;
						} else {

							currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_DIAMOND_SHORTAGE;

							DialogBox
									.getInstance()
									.showDlgBox(
											0,
											"原地复活",
											"钻石不足，家人还没有获救，怎可撇下它们？立即原地复活，拯救家人！");

						}

						break;
					case COLLIDE_INDEX_CANCEL_RELIFE:

						isClickCancelRelifeBtn = false;

						getToPauseMenuAtRelifeMenu();
						break;
					default:
						break;
					}
				} else {

					buttonNum = Tool.inside(x, y, pauseMenuCollideArea, false);
					pointerReleasedInstall();
				}
			}

			break;
		case WIN:
			pointerReleasedWin(x, y);
			break;
		case GAME_GET_THROUGH:
			// Touches are ignored until the roll stops, unless the image failed to load. Then the
			// game returns to the cover showing chapter 10.
			if (isRollingStop || getThroughBg == null) {
				clearGameGetThrough();
				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.initLevel(10);
			}
			break;
		}
	}

	/**
	 * Adds a cloud effect at the hero's position to the map's effect list.
	 */
	private void showCloud() {

		efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_CLOUD, 0);

		efficiency.setLocation(Global.walkHero.x, Global.walkHero.y);

		map.mm.efficiencyList.add(efficiency);

		map.needSortSpr = true;
	}

	/**
	 * Closes the box, then either pays 500 bananas to win or offers a banana purchase. A living
	 * hero goes through the normal win with setWin. A dead hero gets full HP and goes straight to
	 * initWin. isMoney makes initWin award gold in all three cups.
	 */
	private void handleSkipLevl() {

		DialogBox.getInstance().closeDlgBox();

		if (Global.walkHero.getBanana() >= SKIP_LEVEL_COST_BANANA_COUNT) {

			Global.walkHero.addBanana(-SKIP_LEVEL_COST_BANANA_COUNT);

			this.isMoney = true;

			if (Global.walkHero.getHP() > 0) {

				clearInstall(false);

				Global.walkHero.setWin();
			} else {

				if (help != null) {
					help.clear();
					help = null;
				}

				isDead = false;
				Global.walkHero.resetHP();
				initWin();
			}

		} else {

			currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_BANANA_SHORTAGE;

			DialogBox.getInstance().isClickConfirm = false;

			DialogBox.getInstance().showDlgBox(
					0,
					AndroidData.feeTipsInfo[1][0],
					"香蕉不足，" + AndroidData.feeTipsInfo[1][1]);

		}
	}

	/**
	 * Ends the relife countdown and leaves through clearInstall, which decides between resuming
	 * play and returning to the level select.
	 */
	private void getToPauseMenuAtRelifeMenu() {

		isRelifeCountDown = false;

		clearInstall(true);

		SoundPlayer.play(0, true);

	}

	/**
	 * Subtracts the banana price in shopItemData and adds the item count (500 bananas for 5), then
	 * saves both data sets and closes the box. The two trade methods below follow the same steps
	 * for their rows.
	 */
	private void tradeHpMedicineSuccess() {

		Global.walkHero.addBanana(-shopItemData[SHOP_ITEM_INDEX_5_HP_MEDICINE][ITEM_DATA_INDEX_COST_NUM]);

		Global.walkHero.addHpMedicine(shopItemData[SHOP_ITEM_INDEX_5_HP_MEDICINE][ITEM_DATA_INDEX_PROPS_NUM]);

		Main.instance.data.save();
		Main.instance.data.saveDaoJu();

		Main.instance.data.showAndroidTips("换取道具[5个补血药]成功!");

		DialogBox.getInstance().closeDlgBox();
	}

	private void tradeTimePropsSuccess() {

		Global.walkHero.addBanana(-shopItemData[SHOP_ITEM_INDEX_5_TIME_PROPS][ITEM_DATA_INDEX_COST_NUM]);
		Global.walkHero.addTimePropsCount(shopItemData[SHOP_ITEM_INDEX_5_TIME_PROPS][ITEM_DATA_INDEX_PROPS_NUM]);

		Main.instance.data.save();
		Main.instance.data.saveDaoJu();

		Main.instance.data.showAndroidTips("换取道具[5个时间锦囊]成功!");

		DialogBox.getInstance().closeDlgBox();
	}

	private void tradeStrongPropsSuccess() {

		Global.walkHero.addBanana(-shopItemData[SHOP_ITEM_INDEX_5_STRONG_MEDICINE][ITEM_DATA_INDEX_COST_NUM]);

		Global.walkHero.addStrongPropsCount(shopItemData[SHOP_ITEM_INDEX_5_STRONG_MEDICINE][ITEM_DATA_INDEX_PROPS_NUM]);

		Main.instance.data.save();
		Main.instance.data.saveDaoJu();

		Main.instance.data.showAndroidTips("换取道具[5个无敌道具]成功!");

		DialogBox.getInstance().closeDlgBox();
	}

	/**
	 * Maps the selected shop row to an action. The five money rows call jifei with codes 1 to 5 in
	 * row order. The three banana rows trade at once, or call jifei(1) when the check before the
	 * box set isBananaShortage.
	 */
	private void popUpShopFeeBox() {

		switch (this.currentShopItemIndex) {

		case SHOP_ITEM_INDEX_500_BANANA:

			Main.instance.data.jifei(1);

			break;
		case SHOP_ITEM_INDEX_3000_BANANA:

			Main.instance.data.jifei(2);

			break;
		case SHOP_ITEM_INDEX_20_DIAMOND:

			Main.instance.data.jifei(3);

			break;
		case SHOP_ITEM_INDEX_120_DIAMOND:

			Main.instance.data.jifei(4);

			break;
		case SHOP_ITEM_INDEX_HP_LIMIT:

			Main.instance.data.jifei(5);

			break;
		case SHOP_ITEM_INDEX_5_TIME_PROPS:

			if (isBananaShortage) {

				Main.instance.data.jifei(1);
			} else {
				tradeTimePropsSuccess();
			}

			break;
		case SHOP_ITEM_INDEX_5_HP_MEDICINE:

			if (isBananaShortage) {

				Main.instance.data.jifei(1);
			} else {
				tradeHpMedicineSuccess();
			}

			break;
		case SHOP_ITEM_INDEX_5_STRONG_MEDICINE:

			if (isBananaShortage) {

				Main.instance.data.jifei(1);
			} else {
				tradeStrongPropsSuccess();
			}

			break;

		default:
			break;
		}
	}

	// ///////////////////////////////////////////////
	public void buttonPointerPressed(float x, float y, int pointer) {

		// While a dialog is open, only its buttons react to the press.
		if (DialogBox.getInstance().isShow) {

			DialogBox.getInstance().checkButtonState(1, 1, x, y);

			return;
		}

		// HUD buttons do nothing on press and act on release. Any other touch presses the key for
		// its screen half and records which pointer pressed it.
		pressedButton = button.isKeyButtonPressed(x, y);
		switch (pressedButton) {
		case Button.MAIN_UI_COLLID_INDEX_SKIP:
		case Button.MAIN_UI_COLLID_INDEX_PAUSE:
		case Button.MAIN_UI_COLLID_INDEX_SHOP:
		case Button.MAIN_UI_COLLID_INDEX_HP_MEDICINE:
		case Button.MAIN_UI_COLLID_INDEX_TIME_PROPS:
		case Button.MAIN_UI_COLLID_INDEX_STRONG_PROPS:
		case Button.MAIN_UI_COLLID_INDEX_TIME_NUM:
		case Button.MAIN_UI_COLLID_INDEX_STRONG_BAR:
			break;

		default:
			// touching the left or right half of the screen presses that key
			if (x < (Global.scrWidth / 2)) {
				keyLeft = true;
				pointerLeft = pointer;
			} else {
				keyRight = true;
				pointerRight = pointer;
			}
			break;
		}
	}

	/**
	 * Dragging onto a HUD button keeps the keys as they are. A finger crossing the middle of the
	 * screen swaps its key to the other side and moves its pointer id with it.
	 */
	public void buttonPointerDragged(float x, float y, int pointer) {

		if (DialogBox.getInstance().isShow) {

			DialogBox.getInstance().checkButtonState(1, 0, x, y);

			return;
		}

		pressedButton = button.isKeyButtonPressed(x, y);
		switch (pressedButton) {
		case Button.MAIN_UI_COLLID_INDEX_SKIP:
		case Button.MAIN_UI_COLLID_INDEX_PAUSE:
		case Button.MAIN_UI_COLLID_INDEX_SHOP:
		case Button.MAIN_UI_COLLID_INDEX_HP_MEDICINE:
		case Button.MAIN_UI_COLLID_INDEX_TIME_PROPS:
		case Button.MAIN_UI_COLLID_INDEX_STRONG_PROPS:
		case Button.MAIN_UI_COLLID_INDEX_TIME_NUM:
		case Button.MAIN_UI_COLLID_INDEX_STRONG_BAR:
			break;
		// Area 17 also opens the tutorial on release. Dragging onto it lets go of the key this
		// finger held.
		case 17:
			if (pointer == pointerLeft) {
				keyLeft = false;
				if (Global.walkHero.state == Hero.JumpStart
						|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
					loop = 0;
				}
			}
			if (pointer == pointerRight) {
				keyRight = false;
				if (Global.walkHero.state == Hero.JumpStart
						|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
					loop = 0;
				}
			}
			break;
		default:
			if (pointer == pointerLeft) {
				if (x > (Global.scrWidth / 2)) {
					keyLeft = false;
					keyRight = true;
					pointerRight = pointer;
				}
			}
			if (pointer == pointerRight) {
				if (x < (Global.scrWidth / 2)) {
					keyRight = false;
					keyLeft = true;
					pointerLeft = pointer;
				}
			}

			break;
		}
	}

	/**
	 * Spends one prop for thirty more seconds. For example, with 8 s left at 30 fps, time goes
	 * from 240 to 1140 frames, which is above the quick limit, so checkPlaySlowMusic returns to
	 * normal music. The reminder is armed again.
	 */
	private void eatTimeProps() {

		isCanRemindEatTimeProps = true;
		Global.walkHero.addTimePropsCount(-1);
		time += Global.LIMIT_FPS_COUNT * 30;
		checkPlaySlowMusic();

		if (!isTimeNumChanging) {
			startTimeNumBlink();
		}
	}

	/**
	 * Converts hp medicines into the same amount of HP, and shows the heal effect 50 px above the
	 * hero.
	 */
	private void eatHpMedicine(int hp) {

		efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_HP, 0);
		efficiency.setLocation(Global.walkHero.x, Global.walkHero.y - 50);
		map.mm.efficiencyList.add(efficiency);

		map.needSortSpr = true;

		Global.walkHero.addHpMedicine(-hp);
		Global.walkHero.addHP(hp);

	}

	/**
	 * HUD release. With a dialog up, confirm acts on currentDialogBoxPurpose, and any purpose not
	 * listed (the trade prompts) goes to popUpShopFeeBox. Without a dialog, the HUD button found
	 * on press acts, or the finger's key is released.
	 */
	public void buttonPointerReleased(float x, float y, int pointer) {

		if (DialogBox.getInstance().isShow) {

			CollisionArea[] area =
					DialogBox.getInstance().dlgBoxCollideArea;

			int ret =
					Tool.inside(x, y, area, false);

			switch (ret) {

			case 2:

				DialogBox.getInstance().isClickConfirm = false;

				// The pause-menu restart purpose cannot be pending here, because the HUD handles
				// only prompts opened during NORMAL play.
				switch (currentDialogBoxPurpose) {
				case DIALOG_BOX_PURPOSE_SKIP_LEVEL:

					handleSkipLevl();
					break;
				case DIALOG_BOX_PURPOSE_BANANA_SHORTAGE:

					Main.instance.data.jifei(1);
					break;

				case DIALOG_BOX_PURPOSE_AUTO_POP_UP_EAT_TIME_PROPS:

					DialogBox.getInstance().closeDlgBox();
					eatTimeProps();
					break;
				default:
					popUpShopFeeBox();
					break;
				}
				break;
			case 3:

				DialogBox.getInstance().isClickReturn = false;

				isBananaShortage = false;

				DialogBox.getInstance().closeDlgBox();

				// Declining the time reminder keeps it from reopening until a prop is eaten or a
				// level loads.
				if (currentDialogBoxPurpose == DIALOG_BOX_PURPOSE_AUTO_POP_UP_EAT_TIME_PROPS) {
					isCanRemindEatTimeProps = false;
				}

				break;
			case 4:

				DialogBox.getInstance().isClickOK = false;

				DialogBox.getInstance().closeDlgBox();
				break;
			default:
				break;
			}

			if (ret != -1) {
				SoundPlayer.play(0, true);
			}
		} else {
			// pressedButton is the HUD button found on press. It is cleared after release so a later release
			// cannot repeat it.
			switch (pressedButton) {

			case Button.MAIN_UI_COLLID_INDEX_SKIP: // 跳过本关
				popUpSkipPrompt();
				break;
			case Button.MAIN_UI_COLLID_INDEX_PAUSE: // 暂停菜单
				initInstall(false);
				SoundPlayer.play(0, true);
				break;
			case Button.MAIN_UI_COLLID_INDEX_SHOP: // 商店
				initPurchase(false);
				SoundPlayer.play(0, true);
				break;

			case Button.MAIN_UI_COLLID_INDEX_HP_MEDICINE: // 补血道具

				// One medicine is eaten only while HP is below MaxHP. With none in stock, the
				// 5-medicine trade prompt opens.
				if (Global.walkHero.getHpMedicine() > 0) {

					if (Global.walkHero.getHP() < ConstData.MaxHP) {

						eatHpMedicine(1);

						SoundPlayer.play(0, true);
					}

				} else {

					currentShopItemIndex = SHOP_ITEM_INDEX_5_HP_MEDICINE;

					currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_TRADE_PROPS_IN_MAIN_UI0;

					checkTradeHpMedicine();
				}
				break;
			case Button.MAIN_UI_COLLID_INDEX_TIME_PROPS: // 时间道具
				// isTimeFull blocks the button at 99 minutes 29 seconds and shows a notice instead
				// of eating a prop.
				if (isTimeFull()) {
					DialogBox.getInstance().showDlgBox(
							DialogBox.DLG_TYPE_OK, "",
							"时间已达最大值，无法再添加！");
				} else {
					if (Global.walkHero.getTimePropsCount() > 0) {

						eatTimeProps();

						SoundPlayer.play(0, true);

					} else {

						currentShopItemIndex = SHOP_ITEM_INDEX_5_TIME_PROPS;

						currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_TRADE_PROPS_IN_MAIN_UI0;

						checkTradeTimeProps();
					}

				}
				break;
			case Button.MAIN_UI_COLLID_INDEX_STRONG_PROPS: // 无敌道具

				// A strong prop is used only when no invincibility is running. Pressing while one
				// is active does nothing.
				if (Global.walkHero.getStrongPropsCount() > 0) {

					if (Global.walkHero.strongTime <= 0) {

						setHeroStrong(true);
					}

				} else {

					currentShopItemIndex = SHOP_ITEM_INDEX_5_STRONG_MEDICINE;

					currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_TRADE_PROPS_IN_MAIN_UI0;

					checkTradeStrongProps();
				}

				break;
			case 17: // 操作教学
				setJiaoXue(true);
				SoundPlayer.play(0, true);

				break;
			default:
				if (pointer == pointerLeft) {
					keyLeft = false;
					if (Global.walkHero.state == Hero.JumpStart
							|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
						loop = 0;
					}
				}
				if (pointer == pointerRight) {
					keyRight = false;
					if (Global.walkHero.state == Hero.JumpStart
							|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
						loop = 0;
					}
				}
				break;
			}
			pressedButton = -1;
		}
	}

	/**
	 * Plays the relife text once. It also stops the failure music and starts the normal track if
	 * that is not already playing.
	 */
	private void showHeroRelifeTxt() {

		if (relifeTxt == null) {

			relifeTxt = new Playerr(Sys.spriteRoot + "relife_txt", "relife_txt");
		}
		relifeTxt.setAction(0, 1);

		MusicPlayer.stop(Game.MUSIC_INDEX_FAILED);

		if (!MusicPlayer.isPlaying(Game.MUSIC_INDEX_NORMAL)) {
			MusicPlayer.play(Game.MUSIC_INDEX_NORMAL);
		}

		SoundPlayer.play(Game.SOUND_INDEX_RELIFE, true);

	}

	/**
	 * Uses one strong prop and sets strongTime to its maximum. isPlayUiTxt adds the banner and
	 * sound, which the relife path leaves out.
	 */
	private void setHeroStrong(boolean isPlayUiTxt) {

		efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_STRONG, 0);


		efficiency.setLocation(Global.walkHero.x, Global.walkHero.y - 50);
		map.mm.efficiencyList.add(efficiency);

		map.needSortSpr = true;

		Global.walkHero.addStrongPropsCount(-1);

		Global.walkHero.strongTime = Global.walkHero.strongTimeMax;


		if (isPlayUiTxt) {

			if (strong == null) {
				strong = new Playerr(Sys.spriteRoot + "strong", "strong");
			}
			strong.setAction(0, 1);

			SoundPlayer.play(Game.SOUND_INDEX_STRONG, true);
		}


	}

	/**
	 * Marks matching effects dead instead of removing them, and bulletLogic drops them on its next
	 * pass. The list is reached through map.mm.game.map.
	 */
	public void removeRoleEffect(int effectId ) {

		for (int j = 0; j < map.mm.game.map.efficiencyList
				.size(); j++) {
			if (map.mm.game.map.efficiencyList
					.get(j).enemyid == effectId) {
				map.mm.game.map.efficiencyList
						.get(j).isDead = true;
			}
		}

	}

	/**
	 * The limit is 99 min 29 s in frames. At 30 fps that is 30*60*99 + 30*29 = 178200 + 870 =
	 * 179070.
	 */
	public boolean isTimeFull() {

		return time >= Global.LIMIT_FPS_COUNT * 60 * 99 + Global.LIMIT_FPS_COUNT * 29;
	}

	/**
	 * Returns to normal music only when quick music is playing and time has risen above thirty
	 * seconds.
	 */
	private void checkPlaySlowMusic() {

		if (isPlayQuickMusic) {

			if (time > Global.LIMIT_FPS_COUNT * 30) {

				MusicPlayer.stop();
				MusicPlayer.play(Game.MUSIC_INDEX_NORMAL);
				isPlayQuickMusic = false;
			}
		}
	}

	/**
	 * Switches to music 3 and resets the add-time blink. Setting isPlayQuickMusic stops logic from
	 * calling this again.
	 */
	private void checkPlayQuickMusic() {

		if (time <= TIME_LIMIT_OF_QUICK_MUSIC) {

			MusicPlayer.stop();
			MusicPlayer.play(3);
			isPlayQuickMusic = true;
			
			resetTimeNumBlink();
		}
	}

	public void clearHeroPass() {
		keyLeft = false;
		keyRight = false;
	}

	/**
	 * Turns the two virtual keys into hero actions once every loopMax frames. Both keys jump or
	 * grab with two hands. One key moves, grabs or hangs on that side, or steps handToJumpNum in
	 * the arrowBarrel state. No key releases grips, launches a jump start, or stands the hero.
	 */
	private void heroLogic() {
		if (Global.walkHero.state == Hero.WIN)
			return;
		loop++;
		if (loop > loopMax)
			loop = loopMax;

		// The rotate delay counts every frame in arrowBarrel, even while loop is below loopMax.
		if (Global.walkHero.state == Hero.arrowBarrel) {
			Global.walkHero.timerCounterForDelayRotate++;
		}

		if (keyLeft && keyRight) {
			if (loop == loopMax) {

				if (Global.walkHero.state == Hero.RELIFE
						|| Global.walkHero.canPassDown()) {
					// JumpStart and states 8 to 32 do not start a jump. A hero in RELIFE jumps off
					// the cloud instead.
					if (Global.walkHero.state != Hero.JumpStart
							&& (Global.walkHero.state < 8 || Global.walkHero.state > 32)) {
						if (Global.walkHero.state == Hero.RELIFE) {
							Global.walkHero.setJumpStartOnCloud();
						} else {
							Global.walkHero.setJumpStart();
						}
					}
				} else {
					switch (Global.walkHero.state) {
					case Hero.JumpIn:
					case Hero.Fall:
					case Hero.RightHandToJump:
					case Hero.LeftHandToJump:
					case Hero.HandRightFall:
					case Hero.HandLeftFall:
						// Runs only when canPassRL is neither 0 nor 1. Grab points touching both
						// hand areas, 3 and 4, give a two-hand hold; otherwise the hero flies with
						// two hands.
						if (Global.walkHero.canPassRL() != 1
								&& Global.walkHero.canPassRL() != 0) {
							// grab with both hands when grab points are on both sides
							for (int i = 0; i < zhuadianList.size(); i++) {
								if (zhuadianList.get(i).isCollision(3, 0)) {
									for (int j = 0; j < zhuadianList.size(); j++) {
										if (zhuadianList.get(j).isCollision(4, 0)) {
											if (Global.walkHero.state == Hero.LeftHandToJump) {
												Global.walkHero.setLeftHand();
												Global.walkHero.setLeftTwoHand();
											} else {
												Global.walkHero.setRightHand();
												Global.walkHero.setRightTwoHand();
											}
											return;
										}
									}
								}
							}
							if (Global.walkHero.state == Hero.LeftHandToJump) {
								Global.walkHero.setTwoHandLeftFly();
							} else {
								Global.walkHero.setTwoHandRightFly();
							}
						}
						break;
					case Hero.RightHand:
						Global.walkHero.setRightHandToTwoHand();
						for (int i = 0; i < zhuadianList.size(); i++) {
							if (zhuadianList.get(i).isCollision(4, 0)) {
								Global.walkHero.setRightTwoHand();
							}
						}
						break;
					case Hero.LeftHand:
						Global.walkHero.setLeftHandToTwoHand();
						for (int i = 0; i < zhuadianList.size(); i++) {
							if (zhuadianList.get(i).isCollision(3, 0)) {
								Global.walkHero.setLeftTwoHand();
							}
						}
						break;
					case Hero.circleBarrel:
						Global.walkHero.CircleBarrelToJump();
						break;
					case Hero.JumpBian:
						if (Global.walkHero.canPassRL() != 1
								&& Global.walkHero.canPassRL() != 0
								&& Global.walkHero.anim.currActionId > 9) {
							for (int i = 0; i < zhuadianList.size(); i++) {
								if (zhuadianList.get(i).isCollision(3, 0)) {
									for (int j = 0; j < zhuadianList.size(); j++) {
										if (zhuadianList.get(j).isCollision(4, 0)) {
											if (Global.walkHero.state == Hero.LeftHandToJump) {
												Global.walkHero.setLeftHand();
												Global.walkHero.setLeftTwoHand();
											} else {
												Global.walkHero.setRightHand();
												Global.walkHero.setRightTwoHand();
											}
											return;
										}
									}
								}
							}
							if (Global.walkHero.state == Hero.LeftHandToJump) {
								Global.walkHero.setTwoHandLeftFly();
							} else {
								Global.walkHero.setTwoHandRightFly();
							}
						}
						break;
					case Hero.oneHandRight:
						for (int i = 0; i < zhuadianList.size(); i++) {
							if (zhuadianList.get(i).isCollision(4, 0)) {
								Global.walkHero.setOneLeftHandToTwoHand();
								return;
							}
						}
						Global.walkHero.setTwoHandLeftFly();
						break;
					case Hero.oneHandLeft:
						for (int i = 0; i < zhuadianList.size(); i++) {
							if (zhuadianList.get(i).isCollision(3, 0)) {
								Global.walkHero.setOneRightHandToTwoHand();
								return;
							}
						}
						Global.walkHero.setTwoHandRightFly();
						break;
					default:
						break;
					}
				}
			}
		} else if (!keyLeft && keyRight) {
			if (loop == loopMax) {
				switch (Global.walkHero.state) {
				case Hero.JumpIn:
				case Hero.RightHandToJump:
					if (Global.walkHero.canPassRL() != 1
							&& Global.walkHero.anim.currActionId > 9) {
						grabRightOrOneHand(true, false);
					}
					break;
				case Hero.Fall:
				case Hero.LeftHandToJump:
				case Hero.HandLeftFall:
					if (Global.walkHero.canPassRL() != 1) {
						grabRightOrOneHand(true, true);
					}
					break;
				case Hero.RightTwoHand2:
					Global.walkHero.setRightHand3();
					break;
				case Hero.LeftHand:
				case Hero.LeftTwoHand1:
				case Hero.twoHandLeft:
					Global.walkHero.setLeftHandToJump();
					break;
				case Hero.LeftTwoHand2:
					Global.walkHero.setRightHand2();
					break;
				case Hero.arrowBarrel:
					// The index advances one step whenever more than
					// MAX_TIMER_COUNTER_FOR_DELAY_ROTATE frames have passed, wrapping from 27 to
					// 0.
					if (Global.walkHero.timerCounterForDelayRotate > Hero.MAX_TIMER_COUNTER_FOR_DELAY_ROTATE) {
						Global.walkHero.timerCounterForDelayRotate = 0;
						Global.walkHero.handToJumpNum++;
					}
					if (Global.walkHero.handToJumpNum > 27) {
						Global.walkHero.handToJumpNum = 0;
					}
					break;
				case Hero.circleBarrel:
					break;
				case Hero.JumpBian:
					if (Global.walkHero.canPassRL() != 1
							&& Global.walkHero.anim.currActionId > 9) {
						grabRightOrOneHand(true, true);
					}
					break;
				case Hero.oneHandLeft:
					if (Global.walkHero.canPassRL() != 1) {
						Global.walkHero.setOneHandRight(true, true);
					}
					break;
				case Hero.twoHandRightFly:
					if (Global.walkHero.canPassRL() != 1) {
						Global.walkHero.setOneHandRight(false, false);
					}
					break;
				case Hero.twoHandLeftFly:
					if (Global.walkHero.canPassRL() != 1) {
						Global.walkHero.setOneHandRight(true, true);
					}
					break;
				case Hero.twoHandRight:
					Global.walkHero.setRightHand3();
					break;
				default:
					Global.walkHero.moveRight();
					break;
				}
			}
		} else if (!keyRight && keyLeft) {
			if (loop == loopMax) {
				switch (Global.walkHero.state) {
				case Hero.JumpIn:
				case Hero.LeftHandToJump:
					if (Global.walkHero.canPassRL() != 0
							&& Global.walkHero.anim.currActionId > 9) {
						grabLeftOrOneHand(true, false);
					}
					break;
				case Hero.Fall:
				case Hero.RightHandToJump:
				case Hero.HandRightFall:
					if (Global.walkHero.canPassRL() != 0) {
						grabLeftOrOneHand(true, true);
					}
					break;
				case Hero.RightHand:
				case Hero.RightTwoHand1:
				case Hero.twoHandRight:
					Global.walkHero.setRightHandToJump();
					break;
				case Hero.RightTwoHand2:
					Global.walkHero.setLeftHand2();
					break;
				case Hero.LeftTwoHand2:
					Global.walkHero.setLeftHand3();
					break;
				case Hero.arrowBarrel:
					// Same as the right key but steps backwards, wrapping from 0 back to 27.
					if (Global.walkHero.timerCounterForDelayRotate > Hero.MAX_TIMER_COUNTER_FOR_DELAY_ROTATE) {
						Global.walkHero.timerCounterForDelayRotate = 0;
						Global.walkHero.handToJumpNum--;
					}
					if (Global.walkHero.handToJumpNum < 0) {
						Global.walkHero.handToJumpNum = 27;
					}
					break;
				case Hero.circleBarrel:
					break;
				case Hero.JumpBian:
					if (Global.walkHero.canPassRL() != 0
							&& Global.walkHero.anim.currActionId > 9) {
						grabLeftOrOneHand(true, true);
					}
					break;
				case Hero.oneHandRight:
					if (Global.walkHero.canPassRL() != 0) {
						Global.walkHero.setOneHandLeft(true, true);
					}
					break;
				case Hero.twoHandRightFly:
					if (Global.walkHero.canPassRL() != 0) {
						Global.walkHero.setOneHandLeft(true, true);
					}
					break;
				case Hero.twoHandLeftFly:
					if (Global.walkHero.canPassRL() != 0) {
						Global.walkHero.setOneHandLeft(false, false);
					}
					break;
				case Hero.twoHandLeft:
					Global.walkHero.setLeftHand3();
					break;
				default:
					Global.walkHero.moveLeft();
					break;
				}
			}
		} else {
			if (loop == loopMax) {

				// No key: the barrel states keep their grip, while other holds release to a jump
				// or fall.
				if (Global.walkHero.state != Hero.arrowBarrel && Global.walkHero.state != Hero.circleBarrel) {

					if (!keyRight && (Global.walkHero.state == Hero.RightHand
							|| Global.walkHero.state == Hero.RightTwoHand1
							|| Global.walkHero.state == Hero.RightTwoHand2
							|| Global.walkHero.state == Hero.twoHandRight)) {
						Global.walkHero.setRightHandToJump();
					} else if (!keyLeft && (Global.walkHero.state == Hero.LeftHand
							|| Global.walkHero.state == Hero.LeftTwoHand1
							|| Global.walkHero.state == Hero.LeftTwoHand2
							|| Global.walkHero.state == Hero.twoHandLeft)) {
						Global.walkHero.setLeftHandToJump();
					} else if (Global.walkHero.state == Hero.oneHandRight
							|| Global.walkHero.state == Hero.twoHandRightFly) {
						Global.walkHero.oneHandRightToFall();
					} else if (Global.walkHero.state == Hero.oneHandLeft
							|| Global.walkHero.state == Hero.twoHandLeftFly) {
						Global.walkHero.oneHandLeftToFall();
					} else if (Global.walkHero.state == Hero.RELIFE_JumpStart
							|| Global.walkHero.state == Hero.JumpStart) {
						// Releasing the keys after a jump start launches the jump with setJump(0).
						Global.walkHero.setJump(0);
					} else if (Global.walkHero.state != Hero.LeftHandToJump
							&& Global.walkHero.state != Hero.RightHandToJump
							&& Global.walkHero.state != Hero.JumpIn
							&& Global.walkHero.state != Hero.Fall
							&& Global.walkHero.state != Hero.RELIFE
							&& Global.walkHero.state != Hero.JumpBian) {
						Global.walkHero.moveDown();
						Global.walkHero.setStand();
					}
				}
				// Runs on every acting frame without keys, including the barrel states.
				Global.walkHero.isZhua = false;

			}
		}

	}

	// grabs a right grab point if one is touched, otherwise hangs with one hand
	private void grabRightOrOneHand(boolean moveToHand, boolean setFrame) {
		// setFrame and moveToHand pass straight through to setOneHandRight when no grab point
		// touches area 3.
		for (int i = 0; i < zhuadianList.size(); i++) {
			if (zhuadianList.get(i).isCollision(3, 0)
					&& isGrabState(Global.walkHero.state)) {
				Global.walkHero.setRightHand();
				return;
			}
		}
		Global.walkHero.setOneHandRight(moveToHand, setFrame);
	}

	// grabs a left grab point if one is touched, otherwise hangs with one hand
	private void grabLeftOrOneHand(boolean moveToHand, boolean setFrame) {
		for (int i = 0; i < zhuadianList.size(); i++) {
			if (zhuadianList.get(i).isCollision(4, 0)
					&& isGrabState(Global.walkHero.state)) {
				Global.walkHero.setLeftHand();
				return;
			}
		}
		Global.walkHero.setOneHandLeft(moveToHand, setFrame);
	}

	/**
	 * The states from which touching a grab point becomes a hold.
	 */
	private boolean isGrabState(int heroState) {
		return heroState == Hero.JumpIn || heroState == Hero.Fall || heroState == Hero.LeftHandToJump
				|| heroState == Hero.RightHandToJump || heroState == Hero.JumpBian;
	}

	/**
	 * Camera follow. The hero box comes from collision set 0 while reviving and set 2 otherwise,
	 * and the camera scrolls to keep 150 px and 200 px margins. For example, with a 720 px screen,
	 * viewY 0 and box bottom 650: 650 > 0 - 150 + 720, so viewY becomes 650 + 150 - 720 = 80.
	 */
	public void mapLogic() {
		if (Global.walkHero.state == Hero.RELIFE
				|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
			shang = (int) (Global.walkHero.anim.getCurrFrame()
					.getCollisionAreas(0)[0].y + Global.walkHero.y);
			xia = (int) (Global.walkHero.anim.getCurrFrame()
					.getCollisionAreas(0)[0].y
					+ Global.walkHero.anim.getCurrFrame()
							.getCollisionAreas(0)[0].height + Global.walkHero.y);
			zuo = (int) (Global.walkHero.anim.getCurrFrame()
					.getCollisionAreas(0)[0].x + Global.walkHero.x);
			you = (int) (Global.walkHero.anim.getCurrFrame()
					.getCollisionAreas(0)[0].x
					+ Global.walkHero.anim.getCurrFrame()
							.getCollisionAreas(0)[0].width + Global.walkHero.x);
		} else {
			if (Global.walkHero.anim.getCurrFrame().getCollisionAreas(2).length == 0) {
				shang = -1;
				xia = -1;
			} else {
				shang = (int) (Global.walkHero.anim.getCurrFrame()
						.getCollisionAreas(2)[0].y + Global.walkHero.y);
				xia = (int) (Global.walkHero.anim.getCurrFrame()
						.getCollisionAreas(2)[0].y
						+ Global.walkHero.anim.getCurrFrame()
								.getCollisionAreas(2)[0].height + Global.walkHero.y);
				zuo = (int) (Global.walkHero.anim.getCurrFrame()
						.getCollisionAreas(2)[0].x + Global.walkHero.x);
				you = (int) (Global.walkHero.anim.getCurrFrame()
						.getCollisionAreas(2)[0].x
						+ Global.walkHero.anim.getCurrFrame()
								.getCollisionAreas(2)[0].width + Global.walkHero.x);
			}
		}
		// keep the hero at least 150 px from the top/bottom and 200 px from the sides
		if (shang != -1 && xia != -1) {
			if (shang < (map.viewY + 150)) {
				map.viewY = shang - 150;
			}
			if (xia > (map.viewY - 150 + Global.scrHeight)) {
				map.viewY = xia + 150 - Global.scrHeight;
			}
			if (zuo < (map.viewX + 200)) {
				map.viewX = zuo - 200;
			}
			if (you > (map.viewX - 200 + Global.scrWidth)) {
				map.viewX = you + 200 - Global.scrWidth;
			}
		}
		// Runs even when there is no box, so viewY never shows below the bottom of the map. viewX
		// has no clamp here.
		if (map.viewY > (Global.mapRealHight - Global.scrHeight))
			map.viewY = (int) (Global.mapRealHight - Global.scrHeight);
	}

	/**
	 * Opens the pause menu state. If the hero is dead, this becomes the relife screen, with its
	 * countdown, a time-out or failure title and failure music. isDead is stored for clearInstall.
	 */
	public void initInstall(boolean isDead) {

		clearKey();

		pauseMenu = new Playerr(Sys.spriteRoot + "pausemenu", "pausemenu");

		this.pauseMenuCollideArea =
				pauseMenu.getFrame(0).getReformedCollisionAreas(
						Global.halfScrW,
						Global.halfScrH);

		setState(INSTALL);

		buttonNum = -1;

		this.isDead = isDead;

		if (Global.walkHero.isDead) {

			imgY = -300;
			imgvY = 0;

			isRelifeCountDown = true;

			if (countDown == null) {
			countDown =
					new Playerr(
							Sys.spriteRoot
									+ "GO",
							"count_down");
			}

			isClickNowRelifeBtn = isClickCancelRelifeBtn = false;

			// Action 1 is the relife countdown. initPause plays action 0 of the same count_down
			// sprite.
			countDown.setAction(1, 1);

			// The button areas are offset to the screen centre, where paint draws the sprite.
			this.relifeCollideArea =
					countDown.getFrame(FRAME_ID_RELIFE_BTN).getReformedCollisionAreas(
							Global.halfScrW, Global.halfScrH);

			if (time <= 0) {

				timeOverImg = Tool.getImage(Sys.texturePacker, "shijiandao", "timeOver");
			} else {

				timeLoseImg = Tool.getImage(Sys.texturePacker, "chuangguanshibai", "timeOver");
			}

			diamondIconImg = Tool.getImage(Sys.texturePacker, "ui-99", "timeOver");

			MusicPlayer.stop();
			MusicPlayer.play(Game.MUSIC_INDEX_FAILED);
		}

	}

	/**
	 * Acts on the item under the release and always clears buttonNum afterwards. The sound toggle
	 * clicks only when switching on. The music toggle pauses, or restarts the quick or normal
	 * track depending on the time left.
	 */
	public void pointerReleasedInstall() {
		switch (buttonNum) {
		case PM_COLLIDE_IDX_CLOSE:
			clearInstall(true);
			SoundPlayer.play(0, true);
			break;
		case PM_COLLIDE_IDX_ABOUT:
			setAbout();
			SoundPlayer.play(0, true);
			break;
		case PM_COLLIDE_IDX_HELP:
			setHelp();
			SoundPlayer.play(0, true);
			break;
		case PM_COLLIDE_IDX_SOUND:
			if (Global.effectSound) {
				Global.effectSound = false;
			} else {
				Global.effectSound = true;
				SoundPlayer.play(0, true);
			}

			break;
		case PM_COLLIDE_IDX_MUSIC:
			if (Global.enableSound) {
				Global.enableSound = false;
				MusicPlayer.pause();
			} else {
				Global.enableSound = true;
				MusicPlayer.stop();

				// checkPlayQuickMusic sets isPlayQuickMusic and resets the add-time blink as well
				// as starting the track.
				if (time <= TIME_LIMIT_OF_QUICK_MUSIC) {

					checkPlayQuickMusic();
				} else {

					MusicPlayer.play(Game.MUSIC_INDEX_NORMAL);
				}
			}
			SoundPlayer.play(0, true);
			break;
		case PM_COLLIDE_IDX_SKIP:
			clearInstall(true);
			SoundPlayer.play(0, true);
			break;
		case PM_COLLIDE_IDX_RESTART:

			currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_RESTART_GAME;

			lastDialogBoxPurpose = currentDialogBoxPurpose;

			DialogBox
					.getInstance()
					.showDlgBox(
							DialogBox.DLG_TYPE_YES_NO,
							"",
							"是否回到世界地图重新开始游戏？");

			SoundPlayer.play(0, true);
			break;
		default:
			break;
		}
		buttonNum = -1;
	}

	/**
	 * Shows the skip cost together with the current banana count. handleSkipLevl checks the
	 * balance only on confirm.
	 */
	private void popUpSkipPrompt() {

		currentDialogBoxPurpose = DIALOG_BOX_PURPOSE_SKIP_LEVEL;

		lastDialogBoxPurpose = currentDialogBoxPurpose;

		String prompt =
				"是否花费" + SKIP_LEVEL_COST_BANANA_COUNT + "根香蕉跳过"
						+ "本关卡？您当前拥有" + Global.walkHero.getBanana() + "根香蕉。";

		DialogBox.getInstance()
				.showDlgBox(0, "", prompt);

		SoundPlayer.play(0, true);

	}

	/**
	 * Branches on the isDead field set by initInstall, not on its argument. When true it empties
	 * the lists, returns to this chapter's level select and resets the hero; otherwise play
	 * resumes in NORMAL. Both paths free the pause menu and help sprites.
	 */
	public void clearInstall(boolean isPause) {

		if (pauseMenu != null) {
			pauseMenu.clear();
			pauseMenu = null;
		}

		if (help != null) {
			help.clear();
			help = null;
		}

		if (isDead) {
			clearList();
			game.setCurrSys(game.cover, -1, true, true, false);
			game.cover.initLevel(level1);
			clearHero();
			clearItem();
			clearKey();
			setState(NORMAL);
			isDead = false;
		} else {

			setState(NORMAL);

		}

	}

	/**
	 * Only GAME_GET_THROUGH needs setup when entered, and initGameGetThrough loads its images.
	 */
	private void setState(int newState) {
		state = newState;
		switch (state) {
		case NORMAL:
			break;
		case GAME_GET_THROUGH:

			initGameGetThrough();

			break;
		}
	}

	/**
	 * Frame 0 is the menu and frame buttonNum + 1 is the pressed item. Frames 4 and 5 are drawn
	 * while effect sound and music are enabled.
	 */
	public void paintInstall(Graphics g) {
		if (isAbout) {
			Cover.drawAbout(g);
			return;
		}
		if (isHelp) {
			drawHelp(g);
			return;
		}

		pauseMenu.getFrame(0).paintFrame(g);

		if (buttonNum != -1)
			pauseMenu.getFrame(buttonNum + 1).paintFrame(g,
					Global.halfScrW,
					Global.halfScrH);

		if (Global.effectSound)
			pauseMenu.getFrame(4).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
		if (Global.enableSound)
			pauseMenu.getFrame(5).paintFrame(g, Global.halfScrW,
					Global.halfScrH);

		if (DialogBox.getInstance().isShow) {
			DialogBox.getInstance().paint(g);
		}

	}

	public void pressInstall(float x, float y) {
		buttonNum = Tool.inside(x, y, pauseMenuCollideArea, false);
	}

	/**
	 * Zeroes velocity, flips and the death flag, clears the global win flag, then saves.
	 */
	public void clearHero() {
		Global.walkHero.state = Hero.Stand;
		Global.walkHero.isTurnX = false;
		Global.walkHero.isTurnY = false;
		Global.walkHero.vX = 0;
		Global.walkHero.vY = 0;
		Global.walkHero.isDead = false;
		Hero.isWin = false;
		Main.instance.data.save();

	}

	public void clearItem() {

	}

	/**
	 * Static so that other code can drop both movement keys without a Map instance.
	 */
	public static void clearKey() {
		keyLeft = false;
		keyRight = false;
	}

	// //////////////////////////////////////////////////////////////////////
	boolean isHelpGoBack;
	Playerr help;
	int helpNum;
	float helpX;
	boolean isAbout = false;
	boolean isHelp;
	CollisionArea[] helpArea;
	Playerr helpPlayer;

	// ///////////////////////////////////////////////////////
	public void setHelp() {
		// Pages come from UI-bangzhu frames 0 to 5, with frame 6 as the held back button. The
		// caozuojiaoxue sprite plays the action matching the page.
		help =
				new Playerr(Sys.spriteRoot + "UI-bangzhu", "UI-bangzhu");

		helpArea =
				help.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		helpPlayer =
				new Playerr(
						Sys.spriteRoot
								+ "caozuojiaoxue",
						"caozuojiaoxue");
		isHelp = true;
		helpNum = 0;
		isHelpGoBack = false;
		helpPlayer.setAction(helpNum, -1);

	}

	void drawHelp(Graphics g) {
		help.getFrame(helpNum).paintFrame(g,
				Global.halfScrW,
				Global.halfScrH);
		if (isHelpGoBack)
			help.getFrame(6).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
		// The demo animation plays on top of the page frame and the back-button frame.
		helpPlayer.paint(g, Global.halfScrW, Global.halfScrH);

		Font2.drawWrapped(g, "滑动屏幕切换帮助", Global.halfScrW - 400, 80, 800,
				BitmapFont.HAlignment.CENTER);
	}

	/**
	 * Frees both help sprites and resets the page, so the next setHelp starts at page 0.
	 */
	void clearHelp() {
		isHelp = false;
		if (help != null) {
			help.clear();
			help = null;
		}
		if (helpPlayer != null) {
			helpPlayer.clear();
			helpPlayer = null;
		}
		helpNum = 0;
		isHelpGoBack = false;
	}

	// /////////////////////////////////////////////
	boolean isJiaoXue = false;
	int jiaoxueIndex = -1;
	Playerr jiaoXue;
	int loopDead = 0;
	public boolean isPlayQuickMusic = false;
	public boolean isShowQuickTime = true;

	// /////////

	public void setJiaoXue(boolean isPause) {
		// With no tutorial chosen, only isPause is stored. Level 0-3 plays its animation once so
		// logicJiaoXue can alternate it; other levels loop with -1.
		if (jiaoxueIndex >= 0) {
			jiaoXue =
					new Playerr(
							Sys.spriteRoot
									+ "caozuojiaoxue",
							"caozuojiaoxue");

			if (isTeachPropsLevel()) {

				// make sure every prop can be tried during the tutorial
				if (Global.walkHero.getHpMedicine() <= 0) {

					Global.walkHero.addHpMedicine(1);
				}
				if (Global.walkHero.getTimePropsCount() <= 0) {

					Global.walkHero.addTimePropsCount(1);
				}
				if (Global.walkHero.getStrongPropsCount() <= 0) {

					Global.walkHero.addStrongPropsCount(1);
				}
				jiaoXue.setAction(jiaoxueIndex, 1);
			} else {
				jiaoXue.setAction(jiaoxueIndex, -1);
			}

			isJiaoXue = true;
			// Sets the minimum delay before a release may close the tutorial.
			jiaoxueTimer = Global.LIMIT_FPS_COUNT * 1;
		}
		isJiaoXuePause = isPause;
	}

	void drawJiaoXue(Graphics g) {

		jiaoXue.paint(g, Global.halfScrW, Global.halfScrH);
	}

	/**
	 * On the props level the tutorial alternates: the props animation runs to its end, then action
	 * 3 once, then props again, until the player closes it.
	 */
	void logicJiaoXue() {
		jiaoxueTimer--;
		if (isTeachPropsLevel()) {

			if (jiaoXue.currActionId == TEACH_ANIM_INDEX_USE_PROPS) {

				if (jiaoXue.isEnd) {

					jiaoXue.setAction(TEACH_ANIM_INDEX_FLY, 1);
				} else {
					jiaoXue.playAction();
				}
			} else {

				if (jiaoXue.isEnd) {

					jiaoXue.setAction(TEACH_ANIM_INDEX_USE_PROPS, 1);
				} else {
					jiaoXue.playAction();
				}
			}
		} else {
			jiaoXue.playAction();
		}
	}

	/**
	 * Expects jiaoXue to exist, which holds while isJiaoXue is set because setJiaoXue creates it
	 * first.
	 */
	void clearJiaoXue() {
		isJiaoXue = false;
		jiaoXue.clear();
		jiaoXue = null;
		if (isJiaoXuePause)
			isJiaoXuePause = false;
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	public boolean isMoney = false;
	boolean isDead;
	boolean isRelifeCountDown;
	boolean isClickNowRelifeBtn;
	boolean isClickCancelRelifeBtn;
	int jiaoxueTimer = Global.LIMIT_FPS_COUNT * 2;
	boolean isJiaoXuePause = false;

	/**
	 * Creates a new countdown sprite on each call. Action 0 plays once, and drawPause ends the
	 * pause when it finishes.
	 */
	void initPause() {
		isPause = true;
		pause =
				new Playerr(Sys.spriteRoot + "GO", "count_down");
		pause.setAction(0, 1);

	}

	public static float scaleWin;
	float rotationWin = 0;

	/**
	 * Keyboard D and K act like touching the left and right halves of the screen.
	 */
	public void keyDown(int keyCode) {
		switch (keyCode) {
		case Keys.D:
			keyLeft = true;
			break;
		case Keys.K:
			keyRight = true;
			break;
		default:
			break;
		}

	}

	public void keyTyped(char charactor) {

	}

	/**
	 * Releasing a key during a jump start resets loop, matching the touch release handlers.
	 */
	public void keyUp(int keyCode) {
		switch (keyCode) {
		case Keys.D:
			keyLeft = false;
			if (Global.walkHero.state == Hero.JumpStart
					|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
				loop = 0;
			}
			break;
		case Keys.K:
			keyRight = false;
			if (Global.walkHero.state == Hero.JumpStart
					|| Global.walkHero.state == Hero.RELIFE_JumpStart) {
				loop = 0;
			}
			break;
		default:
			break;
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	CollisionArea[] guoguanArea;
	static boolean isTwinke;
	/**
	 * One row of colours per flash type. drawTwinke shows each entry for 3 frames.
	 */
	int[][] Twinke =
			new int[][] { new int[] { 0xff0000, 0xff0000, 0xffffff, 0xffffff,
					0xff0000, 0xff0000, 0xffffff, 0xffffff }, };
	static int twinkeNum;
	static int twinkeType;
	private boolean isGameGetThrough;

	/**
	 * After the intro level, unlocks chapter 0 and returns to the level select. Otherwise it loads
	 * the cup images and win panel and grades the level. For example, 90 s left and 6 of 10
	 * bananas taken give silver for time and silver for items, which sum to 2, so the overall cup
	 * is silver.
	 */
	void initWin() {

		Main.instance.data.saveDaoJu();
		if (ConstData.level[0] == -1) {
			ConstData.level[0] = 0;
			Main.instance.data.save();
			clearList();
			clearInstall(false);
			game.setCurrSys(game.cover, -1, true, true, false);
			game.cover.initLevel(0);
			clearHero();
			clearItem();
			clearKey();
			clearJuQing();
		} else {
			timeS = 0;
			daojuS = 0;
			zongS = 0;

			tongbei = Tool.getImage("", "tongbei", "jiangbei");
			yinbei = Tool.getImage("", "yinbei", "jiangbei");
			jinbei = Tool.getImage("", "jinbei", "jiangbei");

			guoguan = new Playerr(Sys.spriteRoot + "UI2", "UI2");

			guoguanArea = guoguan.getFrame(0).getReformedCollisionAreas(
					Global.halfScrW,
					Global.halfScrH);

			setState(WIN);
			buttonNum = -1;
			// cup ratings: 0 bronze, 1 silver, 2 gold
			if (isMoney) {
				timeS = 2;
				daojuS = 2;
				zongS = 2;
				isMoney = false;
			} else {
				if (time > Global.LIMIT_FPS_COUNT * 120) {
					timeS = 2;
				} else if (time > Global.LIMIT_FPS_COUNT * 60) {
					timeS = 1;
				}
				xiangjiao = moneyList.size();
				if (xiangjiaoMax > 0) {
					float collectedShare =
							(float) (xiangjiaoMax - xiangjiao)
									/ xiangjiaoMax;
					if (collectedShare >= 0.66) {
						daojuS = 2;
					} else if (collectedShare > 0.33) {
						daojuS = 1;
					}
				} else {
					daojuS = 2;
				}
				if ((timeS + daojuS) >= 3) {
					zongS = 2;
				} else if ((timeS + daojuS) >= 2) {
					zongS = 1;
				}
			}
			timeZoom = 5;
			daojuZoom = 5;
			zongZoom = 5;

			// Each cup starts beside its slot (areas 4, 5 and 6) at 5× scale. paintWin flies them
			// in one after another.
			timeX = guoguanArea[4].x + 100;
			timeY = guoguanArea[4].y - 100 - 10;

			daojuX = guoguanArea[5].x + 100;
			daojuY = guoguanArea[5].y - 10;

			zongX = guoguanArea[6].x + 100;
			zongY = guoguanArea[6].y + 100 - 10;

			jiangbeiVx = 1;
			jiangbeiVy = 1;
			jiangbeiVzoom = 0.1f;
		}
	}

	/**
	 * Each cup shrinks by a growing step and slides to its slot. Scale steps 0.1, 0.2, and so on
	 * reach 1 from 5 in about nine frames. Landing snaps the cup in with a sound and a shake, and
	 * starts the next cup.
	 */
	void paintWin(Graphics g) {

		guoguan.getFrame(0).paintFrame(g,
				Global.halfScrW,
				Global.halfScrH);
		if (buttonNum >= 0)
			guoguan.getFrame(buttonNum).paintFrame(g,
					Global.halfScrW,
					Global.halfScrH);

		if (timeZoom > 1) {
			timeZoom -= jiangbeiVzoom;
			jiangbeiVzoom += 0.1;
			if (timeX > guoguanArea[4].x) {
				timeX -= jiangbeiVx;
				jiangbeiVx += 2;
				if (timeX <= guoguanArea[4].x)
					timeX = guoguanArea[4].x;
			}
			if (timeY < (guoguanArea[4].y - 10)) {
				timeY += jiangbeiVy;
				jiangbeiVy += 1;
				if (timeY >= guoguanArea[4].y - 10)
					timeY = guoguanArea[4].y - 10;
			}
			if (timeZoom <= 1) {
				timeZoom = 1;
				SoundPlayer.play(4, true);
				jiangbeiVx = 1;
				jiangbeiVy = 1;
				jiangbeiVzoom = 0.1f;
				setShock(6, 0);
			}
		}
		switch (timeS) {
		case 0:
			g.drawImage(tongbei, timeX, timeY, 0, timeZoom, timeZoom, 0);
			break;
		case 1:
			g.drawImage(yinbei, timeX, timeY, 0, timeZoom, timeZoom, 0);
			break;
		case 2:
			g.drawImage(jinbei, timeX, timeY, 0, timeZoom, timeZoom, 0);
			break;
		}

		// The exact comparison works because landing assigns exactly 1.
		if (timeZoom == 1) {

			switch (daojuS) {
			case 0:
				g.drawImage(tongbei, daojuX, daojuY, 0, daojuZoom, daojuZoom,
						0);
				break;
			case 1:
				g.drawImage(yinbei, daojuX, daojuY, 0, daojuZoom, daojuZoom, 0);
				break;
			case 2:
				g.drawImage(jinbei, daojuX, daojuY, 0, daojuZoom, daojuZoom, 0);
				break;
			}

			if (daojuZoom > 1) {
				daojuZoom -= jiangbeiVzoom;
				jiangbeiVzoom += 0.1;
				if (daojuX > guoguanArea[5].x) {
					daojuX -= jiangbeiVx;
					jiangbeiVx += 2;
					if (daojuX <= guoguanArea[5].x)
						daojuX = guoguanArea[5].x;
				}
				if (daojuY < (guoguanArea[5].y - 10)) {
					daojuY += jiangbeiVy;
					jiangbeiVy += 1;
					if (daojuY >= guoguanArea[5].y - 10)
						daojuY = guoguanArea[5].y - 10;
				}
				if (daojuZoom <= 1) {
					daojuZoom = 1;
					SoundPlayer.play(4, true);
					jiangbeiVx = 1;
					jiangbeiVy = 1;
					jiangbeiVzoom = 0.1f;
					setShock(6, 0);
				}
			}
		}

		if (timeZoom == 1 && daojuZoom == 1) {
			switch (zongS) {
			case 0:
				g.drawImage(tongbei, zongX, zongY, 0, zongZoom, zongZoom, 0);
				break;
			case 1:
				g.drawImage(yinbei, zongX, zongY, 0, zongZoom, zongZoom, 0);
				break;
			case 2:
				g.drawImage(jinbei, zongX, zongY, 0, zongZoom, zongZoom, 0);
				break;
			}

			if (zongZoom > 1) {
				zongZoom -= jiangbeiVzoom;
				jiangbeiVzoom += 0.1;
				if (zongX > guoguanArea[6].x) {
					zongX -= jiangbeiVx;
					jiangbeiVx += 2;
					if (zongX <= guoguanArea[6].x)
						zongX = guoguanArea[6].x;
				}
				// The overall cup starts below its slot and moves up, while the time cup starts
				// above its slot and moves down.
				if (zongY > (guoguanArea[6].y - 10)) {
					zongY -= jiangbeiVy;
					jiangbeiVy += 1;
					if (zongY <= guoguanArea[6].y - 10)
						zongY = guoguanArea[6].y - 10;
				}
				if (zongZoom <= 1) {
					zongZoom = 1;
					SoundPlayer.play(4, true);
					jiangbeiVx = 1;
					jiangbeiVy = 1;
					jiangbeiVzoom = 0.1f;
					setShock(6, 0);
				}
			}
		}
	}

	/**
	 * Button 0 only clicks. Button 1 opens the shop over the panel, 2 records the cup and
	 * continues, and 3 reloads the same level.
	 */
	void pointerReleasedWin(float x, float y) {
		switch (buttonNum) {
		case 0:
			SoundPlayer.play(0, true);
			break;
		case 1:
			initPurchase(false);

			SoundPlayer.play(0, true);
			break;
		case 2:
			handleNextMap();

			SoundPlayer.play(0, true);
			break;
		case 3:
			clearList();
			clearInstall(false);
			clearHero();
			clearItem();
			clearKey();
			loadMap(level1, level2, false);
			SoundPlayer.play(0, true);
			clearWin();
			break;
		}
	}

	/**
	 * Stores the overall cup as 1 to 3, then loads the next level of the chapter. After level 3 it
	 * updates the chapter value and opens the next chapter on the level select, and after chapter
	 * 10 it starts the roll-up screen instead.
	 */
	public void handleNextMap() {

		boolean isGetThough = false;
		clearItem();

		clearList();

		ConstData.levelCups[level1][level2] = zongS + 1;

		if (level2 < 3) {
			loadMap(level1, level2 + 1, false);
		} else {
			// Chapter value 1 means completed, 2 that every cup is at least 2, and 3 that every
			// cup is 3. For example, cups {3,2,3,3} raise 1 to 2 but not to 3.
			if (ConstData.level[level1] == 0) {
				ConstData.level[level1] = 1;
			}
			// upgrade the chapter medal when all its levels reach silver/gold
			switch (ConstData.level[level1]) {
			case 1:
				boolean isYin = true;
				for (int i = 0; i < ConstData.levelCups[level1].length; i++) {
					if (ConstData.levelCups[level1][i] < 2) {
						isYin = false;
						break;
					}
				}
				if (isYin) {
					ConstData.level[level1] = 2;
				}
				boolean isJin = true;
				for (int i = 0; i < ConstData.levelCups[level1].length; i++) {
					if (ConstData.levelCups[level1][i] < 3) {
						isJin = false;
						break;
					}
				}
				if (isJin) {
					ConstData.level[level1] = 3;
				}
				break;
			case 2:
				boolean isJin1 = true;
				for (int i = 0; i < ConstData.levelCups[level1].length; i++) {
					if (ConstData.levelCups[level1][i] < 3) {
						isJin1 = false;
						break;
					}
				}
				if (isJin1) {
					ConstData.level[level1] = 3;
				}
				break;
			}

			if (level1 < 10) {

				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.initLevel(level1 + 1);

				// -1 marks a locked chapter, and setting 0 opens it.
				if (ConstData.level[level1 + 1] == -1) {
					ConstData.level[level1 + 1] = 0;
				}
			}
			else {
				
				isGetThough = true;
			}

		}

		Main.instance.data.save();
		clearInstall(false);
		clearHero();
		clearKey();

		clearWin();

		// State is set after clearWin, because clearInstall has just returned state to NORMAL.
		if (isGetThough) {

			setState(GAME_GET_THROUGH);
		}
	}

	/**
	 * guoguan must exist, which holds on both paths because initWin creates it before any win
	 * button can be pressed.
	 */
	public void clearWin() {
		tongbei = null;
		yinbei = null;
		jinbei = null;
		guoguan.clear();
		guoguan = null;
	}

	/**
	 * The shop sprite and areas are built once and reused. Each opening selects the first row and
	 * clears the shortage flag.
	 */
	public void initPurchase(boolean isFromWorldMap) {

		if (shopPlayer == null) {

			shopPlayer = new Playerr(Sys.spriteRoot + "shop", "shop");
			shopArea = shopPlayer.getFrame(0).getReformedCollisionAreas(
					Global.halfScrW,
					Global.halfScrH);
		}

		buttonNum = -1;

		isPurchase = true;

		currentShopItemIndex = SHOP_ITEM_INDEX_500_BANANA;

		isBananaShortage = false;

		this.isFromWorldMap = isFromWorldMap;
	}

	/**
	 * Draws ten slots. The two unlock rows get only the locked frame. The others get a background
	 * (selected or not), icon frame i + 6, currency frame 36 + big type, the price and the count.
	 */
	public void drawPurchase(Graphics g) {

		shopPlayer.getFrame(0).paintFrame(g);

		for (int i = 0; i < MAX_SHOP_ITEM_COUNT; i++) {

			if (i >= SHOP_ITEM_INDEX_UNLOCK_1) {

				shopPlayer.getFrame(5).paintFrame(g, shopArea[i].x,
						shopArea[i].y);
				continue;
			}

			if (i == currentShopItemIndex) {
				shopPlayer.getFrame(4).paintFrame(g, shopArea[i].x,
						shopArea[i].y);
			} else {

				shopPlayer.getFrame(3).paintFrame(g, shopArea[i].x,
						shopArea[i].y);
			}

			// 顶部图标
			shopPlayer.getFrame(i + 6).paintFrame(g, shopArea[i].x + 15,
					shopArea[i].y + 14);

			// 价格货币图标
			shopPlayer.getFrame(36 + shopItemData[i][ITEM_DATA_INDEX_BIG_TYPE])
					.paintFrame(g,
							shopArea[i].x + 26,
							shopArea[i].y + 93);

			// 价格显示
			if (shopItemData[i][ITEM_DATA_INDEX_COST_NUM] >= 100) {
				// Price digits shift by width: 500 at x + 61, 10 at x + 54 with ¥ at x + 80, and 2
				// at x + 48 with ¥ at x + 68. Three-digit prices are drawn without ¥.
				Tool.drawNum3(g, shopPlayer, 25,
						"" + shopItemData[i][ITEM_DATA_INDEX_COST_NUM],
						shopArea[i].x + 61, shopArea[i].y + 93, 1.0f);
			} else if (shopItemData[i][ITEM_DATA_INDEX_COST_NUM] >= 10) {

				Tool.drawNum3(g, shopPlayer, 25,
						"" + shopItemData[i][ITEM_DATA_INDEX_COST_NUM],
						shopArea[i].x + 54, shopArea[i].y + 93, 1.0f);

				// ￥号
				shopPlayer.getFrame(35).paintFrame(g, shopArea[i].x + 80,
						shopArea[i].y + 93);
			} else {

				Tool.drawNum3(g, shopPlayer, 25,
						"" + shopItemData[i][ITEM_DATA_INDEX_COST_NUM],
						shopArea[i].x + 48, shopArea[i].y + 93, 1.0f);

				// ￥号
				shopPlayer.getFrame(35).paintFrame(g, shopArea[i].x + 68,
						shopArea[i].y + 93);
			}

			// 道具数量显示
			if (i < SHOP_ITEM_INDEX_HP_LIMIT) {

				// The four currency rows centre the amount in the slot. The other rows draw a ×
				// frame followed by the count.
				Tool.drawNum3(g, shopPlayer, 15,
						"" + shopItemData[i][ITEM_DATA_INDEX_PROPS_NUM], shopArea[i].x
								+ shopArea[i].width / 2.0f, shopArea[i].y + 23, 1.0f);
			} else {

				// ×号
				shopPlayer.getFrame(14).paintFrame(g, shopArea[i].x + 59,
						shopArea[i].y + 23);

				Tool.drawNum3(g, shopPlayer, 15, "" + shopItemData[i][ITEM_DATA_INDEX_PROPS_NUM], shopArea[i].x
						+ 75, shopArea[i].y + 23, 1.0f);
			}
		}

		if (buttonNum == SHOP_ITEM_INDEX_CLOSE_BUTTON) {
			shopPlayer.getFrame(2).paintFrame(g);
		}

		if (DialogBox.getInstance().isShow) {
			DialogBox.getInstance().paint(g);
		}
	}

	/**
	 * A full stock shows an OK notice, and enough bananas opens a confirm box. Otherwise a banana
	 * purchase box opens and isBananaShortage is set, so the confirm buys bananas instead of
	 * trading. The two checks below work the same way.
	 */
	private void checkTradeTimeProps() {

		if (Global.walkHero.isTimePropsFull()) {

			DialogBox.getInstance().showDlgBox(1, "", "时间锦囊已满，无法再换取!");
			return;
		}

		if (Global.walkHero.getBanana() >= shopItemData[SHOP_ITEM_INDEX_5_TIME_PROPS][ITEM_DATA_INDEX_COST_NUM]) {

			String content = "眼看就要过关了，时间却不够？没关系！立即换取计时器就能让您拥有足够的时间！";

			DialogBox.getInstance().showDlgBox(0, "", content);
		} else {

			isBananaShortage = true;

			DialogBox.getInstance().showDlgBox(
					0,
					AndroidData.feeTipsInfo[1][0],
					"香蕉不足，" + AndroidData.feeTipsInfo[1][1]);
		}
	}

	private void checkTradeStrongProps() {

		if (Global.walkHero.isStrongPropsFull()) {

			DialogBox.getInstance().showDlgBox(1, "", "无敌道具已满，无法再换取!");
			return;
		}

		if (Global.walkHero.getBanana() >= shopItemData[SHOP_ITEM_INDEX_5_STRONG_MEDICINE][ITEM_DATA_INDEX_COST_NUM]) {

			String content = "敌人太强大，必须得防身！立即换取5个无敌盾牌，让您变得更加顽强！";

			DialogBox.getInstance().showDlgBox(0, "", content);
		} else {

			isBananaShortage = true;

			DialogBox.getInstance().showDlgBox(
					0,
					AndroidData.feeTipsInfo[1][0],
					"香蕉不足，" + AndroidData.feeTipsInfo[1][1]);
		}
	}

	private void checkTradeHpMedicine() {

		if (Global.walkHero.isHpMedicineFull()) {

			DialogBox.getInstance().showDlgBox(1, "", "补血药已满，无法再换取!");
			return;
		}

		if (Global.walkHero.getBanana() >= shopItemData[SHOP_ITEM_INDEX_5_HP_MEDICINE][ITEM_DATA_INDEX_COST_NUM]) {

			String content = "是不是又被敌人碰伤了？不要紧，只需500根香蕉就让敌人们对你无可奈何！";

			DialogBox.getInstance().showDlgBox(0, "", content);
		} else {

			isBananaShortage = true;

			DialogBox.getInstance().showDlgBox(
					0,
					AndroidData.feeTipsInfo[1][0],
					"香蕉不足，" + AndroidData.feeTipsInfo[1][1]);
		}
	}

	/**
	 * Copies buttonNum into currentShopItemIndex first, so the dialog confirm acts on this row.
	 * Money rows open their fee box unless capped. Banana rows go through the trade checks, and
	 * the close area hides the shop. A release outside every area does nothing.
	 */
	public void pointerReleasedPurchase(float x, float y) {

		currentShopItemIndex = buttonNum;

		do {
			// 计费点
			switch (buttonNum) {
			case SHOP_ITEM_INDEX_500_BANANA:
				if (Global.walkHero.isBananaFull()) {

					DialogBox.getInstance().showDlgBox(
							1, "", "香蕉已满，无法再购买!");
				} else {

					DialogBox.getInstance().showDlgBox(
							0,
							AndroidData.feeTipsInfo[1][0],
							AndroidData.feeTipsInfo[1][1]);
				}
				break;
			case SHOP_ITEM_INDEX_3000_BANANA:

				if (Global.walkHero.isBananaFull()) {

					DialogBox.getInstance().showDlgBox(
							1, "", "香蕉已满，无法再购买!");
				} else {

					DialogBox.getInstance().showDlgBox(
							0,
							AndroidData.feeTipsInfo[2][0],
							AndroidData.feeTipsInfo[2][1]);
				}
				break;
			case SHOP_ITEM_INDEX_20_DIAMOND:

				if (Global.walkHero.isJewelFull()) {

					DialogBox.getInstance().showDlgBox(
							1, "", "钻石已满，无法再购买!");
				} else {

					DialogBox.getInstance().showDlgBox(
							0,
							AndroidData.feeTipsInfo[3][0],
							AndroidData.feeTipsInfo[3][1]);
				}
				break;
			case SHOP_ITEM_INDEX_120_DIAMOND:

				if (Global.walkHero.isJewelFull()) {

					DialogBox.getInstance().showDlgBox(
							1, "", "钻石已满，无法再购买!");
				} else {

					DialogBox.getInstance().showDlgBox(
							0,
							AndroidData.feeTipsInfo[4][0],
							AndroidData.feeTipsInfo[4][1]);
				}
				break;
			case SHOP_ITEM_INDEX_HP_LIMIT:

				if (ConstData.MaxHP >= 5) {

					DialogBox.getInstance().showDlgBox(
							1, "", "血槽已达最大值，无法再开启!");
				} else {

					DialogBox.getInstance().showDlgBox(
							0,
							AndroidData.feeTipsInfo[5][0],
							AndroidData.feeTipsInfo[5][1]);
				}
				break;
			case SHOP_ITEM_INDEX_5_STRONG_MEDICINE:
				checkTradeStrongProps();
				break;
			case SHOP_ITEM_INDEX_5_HP_MEDICINE:

				checkTradeHpMedicine();
				break;
			case SHOP_ITEM_INDEX_5_TIME_PROPS:

				checkTradeTimeProps();
				break;
			case SHOP_ITEM_INDEX_CLOSE_BUTTON:

				isPurchase = false;
				break;
			}
		} while (false);

		// Every area except the two locked rows plays the click sound.
		if (buttonNum != -1) {
			switch (buttonNum) {
			case SHOP_ITEM_INDEX_UNLOCK_1:
			case SHOP_ITEM_INDEX_UNLOCK_2:
				break;
			default:
				SoundPlayer.play(0, true);
				break;
			}
		}

		buttonNum = -1;
	}

	public void clearPurchase() {
		isPurchase = false;
	}

	/**
	 * Direction flags for the shake. setShock resets both to true.
	 */
	public static boolean shockUp = true;
	public static boolean shockLeft = true;

	// 震动效果设置，type=1左右，type=0上下
	// remain:持续帧
	public static void setShock(int remain, int type) {
		// Restarts the shake with zero offset, moving up.
		Map.shockRemain = remain;
		Map.shockType = type;
		shockY = shockX = 0;
		shockUp = shockLeft = true;
	}

	/**
	 * Each call uses one frame of shockRemain and moves shockY by shock_displace. For type 1 it
	 * mirrors shockY into shockX according to shockLeft and shockUp, then translates the camera by
	 * both.
	 */
	public void drawShock() {
		shockRemain--;
		if (shockUp) {
			shockY -= shock_displace;
			if (shockY < -shockLimit) {
				shockUp = false;
				shockLeft = !shockLeft;
			}
		} else {
			shockY = shock_displace;
			if (shockType == 1) {
				if (shockY >= 0)
					shockUp = true;
			} else if (shockY > shockLimit)
				shockUp = true;
		}
		if (shockType == 1) {
			if (shockLeft)
				shockX = (shockUp) ? shockY : -shockY;
			else
				shockX = (shockUp) ? -shockY : shockY;
		}
		Main.instance.root.getCamera().translate(shockX, shockY);
	}

	// 闪动效果设置，type决定闪动颜色
	public static void setTwinke(int type) {
		// Restarts the flash from the first colour of row type.
		twinkeType = type;
		twinkeNum = 0;
		isTwinke = true;
	}

	/**
	 * A row of 8 colours gives (8 - 1) * 3 = 21 frames, and twinkeNum / 3 picks the colour. When
	 * the flash ends it moves the story to stage 1, frees the picture, starts a box transition and
	 * changes the music.
	 */
	public void drawTwinke(Graphics g) {
		if (twinkeNum < (Twinke[twinkeType].length - 1) * 3) {
			twinkeNum++;
			g.setColor2D(Twinke[twinkeType][twinkeNum / 3]);
			g.fillRect(0, 0, Global.scrWidth,
					Global.scrHeight);
		} else {
			isTwinke = false;

			JuQingState = 1;
			houzihuamian.clear();
			houzihuamian = null;

			setChangeEfficiency();

			MusicPlayer.stop();
			MusicPlayer.play(5);
		}
	}

	// //////////////////////////////////////
	Playerr feiji;

	Playerr longzi;

	Playerr houzihuamian;

	boolean isHero = true;

	boolean isX;

	int loopStr;

	int numStr;

	int JuQingLoop = -1;

	String[] juqingStr = { "热", "带", "雨", "林", "里", "，", "住", "着", "金",
			"刚", "一", "家", "，", "它", "们", "过", "着", "无", "忧", "无", "虑",
			"的", "生", "活", "。", "突", "然", "有", "一", "天", "，", "一", "群",
			"不", "速", "之", "客", "闯", "进", "了", "这", "里", ".", ".", ".",
			".", ".", "." };

	/**
	 * The text typed so far. logicJuQing appends one entry every 6 frames, and a release appends
	 * the rest at once.
	 */
	String juqingStr2 = "";

	/**
	 * Sets up the intro: story sprites, the map picture, a hidden hero, stage 0 with empty text,
	 * and a box transition that plays first.
	 */
	public void setJuQing() {

		feiji = new Playerr(Sys.spriteRoot + "piantou", "piantou");
		feiji.setAction(0, -1);
		feijiX = Global.scrWidth + 200;
		feijiY = Global.halfScrH - 80;

		longzi = new Playerr(Sys.spriteRoot + "piantou", "piantou");
		longzi.setAction(3, -1);

		houzihuamian = new Playerr(Sys.spriteRoot + "pianwei", "pianwei");

		daditu = Tool.getImage(Sys.texturePacker, "daditu", "daditu");

		JuQingState = 0;
		isJuQing = true;
		isHero = false;
		setChangeEfficiency();

		loopStr = 0;
		numStr = 0;
		juqingStr2 = "";

	}

	/**
	 * Stages run in order from huamian (0) to zhujueWin (5), and only logicJuQing and drawTwinke
	 * advance them.
	 */
	int JuQingState = -1;
	final int huamian = 0;
	final int feijichuxian = 1;
	final int feijizhuahou = 2;
	final int feijifeizou = 3;
	final int feijichengbao = 4;
	final int zhujueWin = 5;

	/**
	 * Advances the current story stage by one frame. paintJuQing draws the same stages.
	 */
	public void logicJuQing() {

		switch (JuQingState) {
		case huamian:
			// type the story text one character at a time
			loopStr++;
			// Typing stops before the last entry, which only the release handler adds.
			if (loopStr > 5 && numStr < (juqingStr.length - 1)) {
				juqingStr2 += juqingStr[numStr++];
				loopStr = 0;
			}
			// About 60 frames after the typing stops, a shake and a flash start, and the end of
			// the flash moves the story to stage 1.
			if (numStr >= (juqingStr.length - 1)) {
				JuQingLoop++;
				if (JuQingLoop > 60) {
					setShock(3, 0);
					setTwinke(0);

					JuQingLoop = 0;
				}
			}
			break;
		case feijichuxian:
			feiji.playAction();
			longzi.playAction();
			// Moves left 5 px per frame from scrWidth + 200 to the screen centre, then plays
			// action 1 once.
			if (feijiX > Global.halfScrW) {
				feijiX -= 5;

				if (feijiX <= Global.halfScrW) {
					feijiX = Global.halfScrW;
					JuQingState = feijizhuahou;
					feiji.setAction(1, 1);

					MusicPlayer.stop();
					MusicPlayer.play(5);
				}
			}

			break;
		case feijizhuahou:
			feiji.playAction();
			longzi.playAction();
			// When the action ends, longzi is freed, so later stages must not touch it.
			if (feiji.isEnd) {
				JuQingState = feijifeizou;
				feiji.setAction(2, -1);
				feijiY = Global.halfScrH - 80;

				longzi.clear();
				longzi = null;

				MusicPlayer.stop();
				MusicPlayer.play(5);
			}
			break;
		case feijifeizou:
			feiji.playAction();
			// Rises 5 px per frame to -100, then restarts at (75, 280) flipped, over the map
			// picture, behind a box transition.
			if (feijiY > -100) {

				feijiY -= 5;
				if (feijiY <= -100) {
					feijiY = -100;
					JuQingState = feijichengbao;
					feijiX = 75;
					feijiY = 75 + 205;
					isX = true;
					setChangeEfficiency();

					MusicPlayer.stop();
					MusicPlayer.play(5);
				}
			}
			break;
		case feijichengbao:
			feiji.playAction();
			// Flies right to x 605 and up to y 230, and goX and goY record each arrival.
			if (feijiX < 605) {
				feijiX += 5;
				if (feijiX >= 605) {
					feijiX = 605;
					goX = true;
				}
			}

			if (feijiY > 230) {
				feijiY -= 1;
				if (feijiY <= 230) {
					feijiY = 230;
					goY = true;
				}
			}
			// After both arrivals the sprite shrinks by 0.01 per frame while sinking 4 px, so from
			// 0.3 it reaches 0 in about 30 frames. The hero then appears at x 50.
			if (goX && goY) {
				suoXiao -= 0.01f;
				feijiY += 4;
			}
			if (suoXiao <= 0) {
				JuQingState = zhujueWin;
				isHero = true;
				Global.walkHero.x = 50;

				goX = goY = false;
				setChangeEfficiency();

				MusicPlayer.stop();
				MusicPlayer.play(Game.MUSIC_INDEX_NORMAL);
			}
			break;
		// Holds keyRight so the hero runs to the screen centre, then sets the win. initWin then
		// unlocks chapter 0.
		case zhujueWin:
			if (Global.walkHero.x < Global.halfScrW) {
				keyRight = true;
				Global.walkHero.setRun();
			}
			else{
				if (Global.walkHero.state != Hero.WIN) {
					
					Global.walkHero.setWin();
				}
			}
			break;
		}
	}

	/**
	 * Each stage draws its own sprites. Black 40 px bars then cover the top and bottom in every
	 * stage.
	 */
	public void paintJuQing(Graphics g) {

		switch (JuQingState) {
		case huamian:
			houzihuamian.getFrame(0).paintFrame(g,
					Global.halfScrW,
					Global.halfScrH);
			Font2.drawWrapped(g, juqingStr2, Global.halfScrW - 400, Global.halfScrH - 120, 800, BitmapFont.HAlignment.CENTER);
			break;
		case feijichuxian:
			feiji.paint(g, feijiX, Global.halfScrH - 80);
			longzi.paint(g, Global.halfScrW,
					Global.halfScrH - 80);
			break;
		case feijizhuahou:
			feiji.paint(g, Global.halfScrW,
					Global.halfScrH - 80);
			longzi.paint(g, Global.halfScrW,
					Global.halfScrH - 80);
			break;
		case feijifeizou:
			feiji.paint(g, Global.halfScrW, feijiY);

			break;
		case feijichengbao:
			g.drawImage(daditu, 0, 0, 0);

			feiji.paint(g, feijiX, feijiY, isX, false, suoXiao, suoXiao);
			break;
		}

		// letterbox bars
		g.setColor2D(0);
		g.fillRect(0, 0, Global.scrWidth, 40);
		g.fillRect(0, Global.scrHeight - 40, Global.scrWidth, 40);
	}

	/**
	 * Frees the flight sprite and the map picture.
	 */
	public void clearJuQing() {
		isJuQing = false;
		feiji.clear();
		feiji = null;
		daditu = null;
	}

	// /////////////////////////////////////////

	float suoXiao = 0.3f;

	/**
	 * Arrival flags shared by the box transition and the story flight. The transition resets them
	 * when it ends, and logic does not run the story while the transition is active.
	 */
	boolean goX, goY;
	/**
	 * While set, logic only runs logicChangeEfficiency and the pointer handlers ignore input.
	 */
	boolean ChangeEfficiency;
	int heziUpDown;
	int heziLeftRight;

	// starts the black box opening transition
	public void setChangeEfficiency() {
		goX = goY = false;
		ChangeEfficiency = true;
		heziUpDown = Global.halfScrH;
		heziLeftRight = Global.halfScrW;
	}

	/**
	 * Four black bars cover heziUpDown from the top and bottom and heziLeftRight from each side.
	 * Starting at half the screen, together they cover it fully.
	 */
	public void drawChangeEfficiency(Graphics g) {
		g.setColor2D(0);
		g.fillRect(0, 0, Global.scrWidth, heziUpDown);
		g.fillRect(0, Global.scrHeight - heziUpDown, Global.scrWidth,
				heziUpDown);
		g.fillRect(0, 0, heziLeftRight, Global.scrHeight);
		g.fillRect(Global.scrWidth - heziLeftRight, 0, heziLeftRight,
				Global.scrHeight);

	}

	/**
	 * Vertical bars shrink 4 px and side bars 6 px per frame. On a 1280×720 screen the sides
	 * finish after 107 frames and the top after 90, so the transition lasts 107 frames.
	 */
	public void logicChangeEfficiency() {

		if (heziUpDown > 0) {
			heziUpDown -= 4;

			if (heziUpDown <= 0) {
				heziUpDown = 0;

				goY = true;
			}
		}
		if (heziLeftRight > 0) {
			heziLeftRight -= 6;

			if (heziLeftRight <= 0) {
				heziLeftRight = 0;
				goX = true;
			}
		}

		if (goX && goY) {
			goX = goY = false;

			ChangeEfficiency = false;

		}

	}

	/**
	 * Area 0 closes the panel and returns to the level select, and area 1 calls jifei(0). Every
	 * area is tested, so overlapping areas all act.
	 */
	public void pointZhengBan(float x, float y) {
		for (int i = 0; i < zhengBanArea.length; i++) {
			if (Tool.inside(x, y, zhengBanArea[i])) {
				switch (i) {
				case 0:
					clearZhengBan();
					break;
				case 1:
					Main.instance.data.jifei(0);
					break;

				}
			}

		}
	}

	public void drawZhengBan(Graphics g) {
		zhengBanPlayer.getFrame(0).paintFrame(g,
				Global.halfScrW,
				Global.halfScrH);
	}

	/**
	 * Empties the level and switches to this chapter's level select before freeing the panel
	 * sprite and resetting the hero.
	 */
	public void clearZhengBan() {
		clearList();
		clearInstall(false);
		game.setCurrSys(game.cover, -1, true, true, false);
		game.cover.initLevel(level1);
		zhengBanPlayer.clear();
		zhengBanPlayer = null;
		clearHero();
		clearItem();
		clearKey();
		pointerReleased(-1, -1, 0);

		isZhengBan = false;
	}

	// ///////////////////////////////////////////
	public void setAbout() {
		isAbout = true;
	}

	/**
	 * Leaves the about screen; logic and the pointer handlers stop returning early for it.
	 */
	void clearAbout() {
		isAbout = false;
		about = null;
	}

}
