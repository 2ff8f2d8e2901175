/*
 * Holds global static settings for the framework: debug and logging switches, frame-rate limits,
 * resource folder paths, the render origin and default fonts. Every path is built from rootSuffix
 * when the class initialises, and afterwards changes only through setRootSuffix.
 */
package framework;

import javax.microedition.lcdui.Font;

public class Sys {

	/** 总DEBUG开关 */
	public static boolean DEBUG_ON = false;
	
	/* 平台相关设定 */
	public static final boolean ENABLE_AVATAR = false;
	/** 开启log */
	public static boolean log = false;
	
	/**
	 * Checked by SimpleGame.setCurrSys to decide whether to print subsystem switches.
	 */
	public static boolean ENABLE_LOG = false;
	
	public static boolean ALPHA = false;
	
	/** 调试画图开关 */
	public static boolean DEBUG_DRAW_ON = false;
	
	/* 资源相关设定 */
	public static boolean IMAGE_FORMAT_RGB565 = false;
	
	/* 动画相关设定 */
	public static boolean LIMIT_FPS = true;	/** 限制帧率开关 */
	public static boolean SHOW_FPS = true;	/** 显示帧率开关 */
	public static int LIMIT_FPS_COUNT = 30; /** 单位：帧数 */
	/**
	 * Milliseconds per frame from the frame limit: 1000 / 30 = 33 with integer division. It is
	 * computed once, so a later change to LIMIT_FPS_COUNT leaves it unchanged.
	 */
	public static int MS_PER_FRAME = (1000 / LIMIT_FPS_COUNT);
	
	/* NPC交互相关设定 */
	public static boolean NPC_COLLIDABLE = true; /* NPC可被点击 */
	
	/**
	 * Common prefix of every path below; assigning it directly does not update them, so use
	 * setRootSuffix.
	 */
	public static String rootSuffix = "td/";
	/* 文件资源路径 */
	public static String avatarRoot = rootSuffix + "avatar/";
	public static String scriptRoot = rootSuffix + "script/";
	public static String spriteRoot = rootSuffix + "sprite/";
	public static String achRoot = rootSuffix + "ach/";
	public static String fontRoot = rootSuffix + "font/";
	public static String imgRoot = rootSuffix + "img/";
	public static String mapRoot = rootSuffix + "map/";
	public static String defRoot = rootSuffix + "def/";
	public static String soundRoot = rootSuffix + "sound/";
	public static String physicsRoot = rootSuffix + "physics/";
	public static String particleRoot = rootSuffix + "particle/";
	public static String sceneRoot = rootSuffix + "scene/";
	/**
	 * infoRoot and rmsRoot equal the prefix itself, so their files sit directly under it.
	 */
	public static String infoRoot = rootSuffix + "";
	public static String addPngRoot = rootSuffix + "add/";
	public static String uiRoot = rootSuffix + "ui/";
	public static String xmlRoot = rootSuffix + "xml/";
	
	public static String setting = rootSuffix + "setting.ini";
	
	public static String rmsRoot = rootSuffix + "";
	public static String debugFile = rootSuffix + "debug.property";
	
	public static String texturePacker = rootSuffix + "pack/";
	
	/*--- render param ---*/
	public static int initX = 0;
	public static int initY = 0;
	
	/**
	 * Rebuilds the derived paths from the new prefix.
	 */
	public static void setRootSuffix(String newSuffix) {
		// Must assign the same suffixes as the field initialisers above; any path left out here
		// keeps the old prefix.
		rootSuffix = newSuffix;
		avatarRoot = rootSuffix + "avatar/";
		scriptRoot = rootSuffix + "script/";
		spriteRoot = rootSuffix + "sprite/";
		achRoot = rootSuffix + "ach/";
		fontRoot = rootSuffix + "font/";
		imgRoot = rootSuffix + "img/";
		mapRoot = rootSuffix + "map/";
		defRoot = rootSuffix + "def/";
		soundRoot = rootSuffix + "sound/";
		physicsRoot = rootSuffix + "physics/";
		particleRoot = rootSuffix + "particle/";
		sceneRoot = rootSuffix + "scene/";	
		infoRoot = rootSuffix + "";
		addPngRoot = rootSuffix + "add/";
		uiRoot = rootSuffix + "ui/";
		xmlRoot = rootSuffix + "xml/";
		setting = rootSuffix + "setting.ini";
		rmsRoot = rootSuffix + "";
		debugFile = rootSuffix + "debug.property";
		texturePacker = rootSuffix + "pack/";
	}
	
	/**
	 * Default fonts from Font.getFont; font and fontSmall are built with the same arguments.
	 */
	public static Font font = Font.getFont(0, 0, 0);
	public static Font fontLarge = Font.getFont(0, 0, 16);
	public static Font fontMedium = Font.getFont(0, 0, 8);
	public static Font fontSmall = Font.getFont(0, 0, 0);
}
