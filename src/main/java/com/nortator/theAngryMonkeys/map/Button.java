/*
 * Draws the in-game HUD from the "main_ui" sprite and hit-tests taps on it. Every position comes
 * from the collision areas of the sprite's main frame, so the layout follows the sprite data.
 * paint reads Map flags to blink numbers that are changing and highlight the pressed button. It
 * reads the hero for hearts, counts and the strong bar, and reads Map.time for the clock.
 * isKeyButtonPressed maps a screen point to an area index and stores it in buttonId.
 */
package com.nortator.theAngryMonkeys.map;

import com.badlogic.gdx.graphics.GL10;
import com.nortator.theAngryMonkeys.ConstData;

import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class Button {
	
	/**
	 * The three prop icons are drawn in a loop that adds i to both a frame index and an area
	 * index. Frames 9..11 and areas 7..9 must therefore stay in the same order.
	 */
	private final int PROPS_COUNT = 3;

	/**
	 * Frame indexes into the main_ui sprite; each _NUM_START is the first frame of a digit set
	 * passed to the Tool number drawers.
	 */
	public static final int MAIN_UI_FRAME_INDEX_MAIN						= 0;
	public static final int MAIN_UI_FRAME_INDEX_SKIP_DOWN					= 1;
	public static final int MAIN_UI_FRAME_INDEX_PAUSE_DOWN				= 2;
	public static final int MAIN_UI_FRAME_INDEX_SHOP_DOWN					= 3;
	public static final int MAIN_UI_FRAME_INDEX_HP_MEDICINE_DOWN			= 4;
	public static final int MAIN_UI_FRAME_INDEX_TIME_PROPS_DOWN			= 5;
	public static final int MAIN_UI_FRAME_INDEX_STRONG_PROPS_DOWN		= 6;
	public static final int MAIN_UI_FRAME_INDEX_RED_HEART				= 7;
	public static final int MAIN_UI_FRAME_INDEX_GRAY_HEART				= 8;
	public static final int MAIN_UI_FRAME_INDEX_HP_MEDICINE				= 9;
	public static final int MAIN_UI_FRAME_INDEX_TIME_PROPS				= 10;
	public static final int MAIN_UI_FRAME_INDEX_STRONG_PROPS				= 11;
	public static final int MAIN_UI_FRAME_INDEX_STRONG_BAR_FRAME			= 12;
	public static final int MAIN_UI_FRAME_INDEX_STRONG_BAR				= 13;
	public static final int MAIN_UI_FRAME_INDEX_BANANA_NUM_START			= 14;
	public static final int MAIN_UI_FRAME_INDEX_DIAMOND_NUM_START		= 24;
	public static final int MAIN_UI_FRAME_INDEX_LEVEL_NUM_START			= 34;
	public static final int MAIN_UI_FRAME_INDEX_TIME_NUM_START			= 55;
	public static final int MAIN_UI_FRAME_INDEX_PROPS_NUM_START			= 45;
	public static final int MAIN_UI_FRAME_INDEX_TIME_COLON				= 65;
	
	/**
	 * Indexes into mainUIArea, in the order the main frame's collision areas are defined.
	 */
	public static final int MAIN_UI_COLLID_INDEX_HEART					= 0;
	public static final int MAIN_UI_COLLID_INDEX_BANANA					= 1;
	public static final int MAIN_UI_COLLID_INDEX_DIAMOND					= 2;
	public static final int MAIN_UI_COLLID_INDEX_LEVEL					= 3;
	public static final int MAIN_UI_COLLID_INDEX_SKIP 					= 4;
	public static final int MAIN_UI_COLLID_INDEX_PAUSE 					= 5;
	public static final int MAIN_UI_COLLID_INDEX_SHOP 					= 6;
	public static final int MAIN_UI_COLLID_INDEX_HP_MEDICINE				= 7;
	public static final int MAIN_UI_COLLID_INDEX_TIME_PROPS				= 8;
	public static final int MAIN_UI_COLLID_INDEX_STRONG_PROPS			= 9;
	public static final int MAIN_UI_COLLID_INDEX_TIME_NUM				=10;
	public static final int MAIN_UI_COLLID_INDEX_STRONG_BAR				=11;
	

	Playerr				mainUI;
	public CollisionArea [] mainUIArea;

	Map map;
	
	public int buttonId;
	
	public Button(Map map) {
		this.map = map;
		mainUI = new Playerr(Sys.spriteRoot+"main_ui", "main_ui");
		// Areas are re-placed around the half screen size once, at construction.
		mainUIArea = mainUI.getFrame(MAIN_UI_FRAME_INDEX_MAIN).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	public void paint(Graphics g) {

		mainUI.getFrame(MAIN_UI_FRAME_INDEX_MAIN).paintFrame(g);
		
		// Hearts are 26 units apart: a grey heart in every slot up to MaxHP, and a red one over it
		// in the first getHP() slots. With HP 2, slots 0 and 1 are red, at startX and startX+26.
		float startX = mainUIArea[MAIN_UI_COLLID_INDEX_HEART].x;
		float startY = mainUIArea[MAIN_UI_COLLID_INDEX_HEART].y;
		float startW = 26;
		
		for (int i = 0; i < ConstData.MaxHP; i++) {
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_GRAY_HEART).paintFrame(g, i * startW + startX, startY);
			if(i < Global.walkHero.getHP())
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_RED_HEART).paintFrame(g, i * startW + startX, startY);
		}
		
		// While hurtNum2 is positive, an extra red heart is drawn in slot hp on three of every
		// four values (not on multiples of 4), making that slot blink. hp is clamped to MaxHP-1 so
		// the blink stays inside the row.
		if (Global.walkHero.hurtNum2 > 0 && Global.walkHero.hurtNum2 % 4 != 0) {
			int hp ;
			if(Global.walkHero.getHP() >= ConstData.MaxHP)
				hp = ConstData.MaxHP - 1;
			else
				hp = Global.walkHero.getHP();
				mainUI.getFrame(MAIN_UI_FRAME_INDEX_RED_HEART).paintFrame(g,
						hp * startW + startX, startY);
		}
		
		// Blink pattern used for every number here: while a count is changing it is drawn only
		// when its show flag is set; otherwise it is always drawn.
		if(map.isBananaNumChanging)
		{
			if(map.isShowBananaNum)
				drawBananaNum(g);
		}else
		{
			drawBananaNum(g);
		}
		
		if(map.isDiamondNumChanging)
		{
			if(map.isShowDiamondNum)
				drawDiamondNum(g);
		}else
		{
			drawDiamondNum(g);
		}
		
		// Both level numbers are shown 1-based, at 10 and 45 units right of the level area and 7
		// below its top.
		int levelNumOffsetX=10;
		Tool.drawNum3(g, mainUI, MAIN_UI_FRAME_INDEX_LEVEL_NUM_START, "" + (Map.level1 + 1)
				, levelNumOffsetX + mainUIArea[MAIN_UI_COLLID_INDEX_LEVEL].x , 7+mainUIArea[MAIN_UI_COLLID_INDEX_LEVEL].y, 1);
		
		 levelNumOffsetX = 45;
		Tool.drawNum3(g, mainUI, MAIN_UI_FRAME_INDEX_LEVEL_NUM_START, "" + (Map.level2 + 1)
				, levelNumOffsetX + mainUIArea[MAIN_UI_COLLID_INDEX_LEVEL].x , 7+mainUIArea[MAIN_UI_COLLID_INDEX_LEVEL].y, 1);

		// Values 4 to 9 of map.pressedButton draw the pressed frames 1 to 6, for skip, pause, shop,
		// medicine, time and strong.
		switch (map.pressedButton) {
		case MAIN_UI_COLLID_INDEX_SKIP:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_SKIP_DOWN).paintFrame(g);
			break;
		case MAIN_UI_COLLID_INDEX_PAUSE:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_PAUSE_DOWN).paintFrame(g);
			break;
		case MAIN_UI_COLLID_INDEX_SHOP:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_SHOP_DOWN).paintFrame(g);
			break;
		case MAIN_UI_COLLID_INDEX_HP_MEDICINE:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_HP_MEDICINE_DOWN).paintFrame(g);
			break;
		case MAIN_UI_COLLID_INDEX_TIME_PROPS:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_TIME_PROPS_DOWN).paintFrame(g);
			break;
		case MAIN_UI_COLLID_INDEX_STRONG_PROPS:
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_STRONG_PROPS_DOWN).paintFrame(g);
			break;
		}
		
		
		
		if(map.isHpMedicineNumChanging)
		{
			if(map.isShowHpMedicineNum)
				drawHpMedicineNum(g);
		}else
		{
			drawHpMedicineNum(g);
		}
		
		if(map.isTimePropsNumChanging)
		{
			if(map.isShowTimePropsNum)
				drawTimePropsNum(g);
		}else
		{
			drawTimePropsNum(g);
		}
		
		if(map.isShowTimeFrame){
			map.timeFrameAnim.paint(g, mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].x+ 
					mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].width/2,
					mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].y + 4);
		}
		if(map.isStrongPropsNumChanging)
		{
			if(map.isShowStrongPropsNum)
				drawStrongPropsNum(g);
		}else
		{
			drawStrongPropsNum(g);
		}
		
		// Prop icons are drawn at an offset of (6, 8) inside their areas.
		for (int i = 0; i < PROPS_COUNT; i++) {
			mainUI.getFrame(MAIN_UI_FRAME_INDEX_HP_MEDICINE + i).paintFrame(g, mainUIArea[MAIN_UI_COLLID_INDEX_HP_MEDICINE + i].x + 6,
					mainUIArea[MAIN_UI_COLLID_INDEX_HP_MEDICINE + i].y + 8);
		}
		
		
		// While the time frame shows, the clock digits use additive blending tinted yellow. The
		// block at the end of the clock restores white and normal alpha blending, so these two
		// blocks must stay paired.
		if(map.isShowTimeFrame)
		{
			g.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			g.setColor(1.0f, 1.0f, 0.0f, 1.0f);
		}
		int time=0;
		String ts = "";
		// Map.time counts frames. Dividing by 60 and then by LIMIT_FPS_COUNT gives minutes,
		// rounded down.
		time = (Map.time / 60) / Global.LIMIT_FPS_COUNT;
		// A negative result skips the digits; values under 10 get a leading zero, so 7 becomes
		// "07".
		if (time >= 0) {
			if (time < 10) {
				ts = "0" + time;
				
			} else {
				ts = "" + time;
			}
			
			// While the quick music plays, only isShowQuickTime controls the clock's visibility
			// and the number-change blink is ignored.
			if(map.isPlayQuickMusic)
			{
				if(map.isShowQuickTime)
					drawMinutes(g, ts);
			}else
			{
				if(map.isTimeNumChanging)
				{
					if(map.isShowTimeNum)
						drawMinutes(g, ts);
				}else
				{
					drawMinutes(g, ts);
				}
			}
		}

		// Removing whole multiples of 1800 leaves the frames past the last multiple: time 2000
		// leaves 200, and 200 / LIMIT_FPS_COUNT becomes the seconds figure.
		time = (Map.time - (Map.time / 1800) * 1800) / Global.LIMIT_FPS_COUNT;

		if (time >= 0) {
			if (time < 10) {
				ts = "0" + time;
				
			} else {
				ts = "" + time;
			}

			if(map.isPlayQuickMusic)
			{
				if(map.isShowQuickTime)
					drawSeconds(g, ts);
			}else
			{
				if(map.isTimeNumChanging)
				{
					if(map.isShowTimeNum)
						drawSeconds(g, ts);
				}else
				{
					drawSeconds(g, ts);
				}
			}
		}
		if(map.isShowTimeFrame)
		{
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			g.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		// The strong bar is hidden while the time frame shows. The fill is clipped to strongTime /
		// strongTimeMax of the area width, so half the time left draws half the bar.
		if(!map.isShowTimeFrame)
		{
			if( Global.walkHero.strongTime > 0)
			{
				float xOffset = mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_BAR].x + 4;
				float yOffset = mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_BAR].y - 6;
				
				mainUI.getFrame(MAIN_UI_FRAME_INDEX_STRONG_BAR_FRAME).paintFrame(g, xOffset, yOffset);
				g.setClip((int)xOffset, (int)yOffset
						 , (int)(Global.walkHero.strongTime * mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_BAR].width / Global.walkHero.strongTimeMax)
						 , (int)mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_BAR].height);
				mainUI.getFrame(MAIN_UI_FRAME_INDEX_STRONG_BAR).paintFrame(g, xOffset, yOffset);
				// Resetting the clip to the full screen keeps later drawing from being cut to the
				// bar.
				g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			}
		}
	}
	
	/**
	 * Each prop count is drawn with drawNum3 at its area's horizontal midpoint, 55 units below the
	 * area's top.
	 */
	private void drawHpMedicineNum(Graphics g)
	{
		String numText = "" + Global.walkHero.getHpMedicine();
		float startX = mainUIArea[MAIN_UI_COLLID_INDEX_HP_MEDICINE].x;
		Tool.drawNum3(g, mainUI, MAIN_UI_FRAME_INDEX_PROPS_NUM_START, numText
				, startX + mainUIArea[MAIN_UI_COLLID_INDEX_HP_MEDICINE].width / 2,
				55 + mainUIArea[MAIN_UI_COLLID_INDEX_HP_MEDICINE].y, 1);
	}
	
	private void drawStrongPropsNum(Graphics g)
	{
		String numText = "" + Global.walkHero.getStrongPropsCount();
		float startX = mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_PROPS].x;
		Tool.drawNum3(g, mainUI, MAIN_UI_FRAME_INDEX_PROPS_NUM_START, numText
				, startX + mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_PROPS].width / 2,
				55 + mainUIArea[MAIN_UI_COLLID_INDEX_STRONG_PROPS].y, 1);
	}
	
	private void drawTimePropsNum(Graphics g)
	{
		String numText = "" + Global.walkHero.getTimePropsCount();
		float startX = mainUIArea[MAIN_UI_COLLID_INDEX_TIME_PROPS].x;
		Tool.drawNum3(g, mainUI, MAIN_UI_FRAME_INDEX_PROPS_NUM_START, numText
				, startX + mainUIArea[MAIN_UI_COLLID_INDEX_TIME_PROPS].width / 2,
				55 + mainUIArea[MAIN_UI_COLLID_INDEX_TIME_PROPS].y, 1);
	}
	
	/**
	 * Diamond and banana counts start 10 units right of and 10 below their areas' top-left
	 * corners.
	 */
	private void drawDiamondNum(Graphics g)
	{
		Tool.drawNumLeftAlign(g, mainUI, MAIN_UI_FRAME_INDEX_DIAMOND_NUM_START, "" + Global.walkHero.getJewel()
				, 10 +mainUIArea[MAIN_UI_COLLID_INDEX_DIAMOND].x , 
				10 + mainUIArea[MAIN_UI_COLLID_INDEX_DIAMOND].y, 1);
	}
	private void drawBananaNum(Graphics g)
	{
		Tool.drawNumLeftAlign(g, mainUI, MAIN_UI_FRAME_INDEX_BANANA_NUM_START, ""+Global.walkHero.getBanana(),
				mainUIArea[MAIN_UI_COLLID_INDEX_BANANA].x + 10,
				10 + mainUIArea[MAIN_UI_COLLID_INDEX_BANANA].y, 1);
	}
	
	/**
	 * Minute digits start at the time area's left edge, with the colon 30 units right and 2 down.
	 * drawSeconds places the seconds 41 units right.
	 */
	private void drawMinutes(Graphics g, String text)
	{
		Tool.drawNumLeftAlign(g, mainUI, MAIN_UI_FRAME_INDEX_TIME_NUM_START, text, 
				mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].x, mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].y, 1);
		mainUI.getFrame(MAIN_UI_FRAME_INDEX_TIME_COLON).paintFrame(g,
				mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].x + 30,
				mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].y + 2);
	}
	
	private void drawSeconds(Graphics g, String text)
	{
		Tool.drawNumLeftAlign(g, mainUI, MAIN_UI_FRAME_INDEX_TIME_NUM_START, text, 
				mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].x + 41, mainUIArea[MAIN_UI_COLLID_INDEX_TIME_NUM].y, 1);
	}
	
	
	public void logic() {}
	
	public void setButtonId(int buttonId)
	{
		this.buttonId = buttonId;
	}
	
	public int getButtonId()
	{
		return buttonId;
	}
	/** Area 17 only counts while a tutorial is showing. */
	public int isKeyButtonPressed(float x, float y)
	{
		buttonId = Tool.inside(x, y, mainUIArea, false);
		if(buttonId == 17 && map.jiaoxueIndex == -1)
		{
			buttonId = -1;
		}
		
		return buttonId;
	}
	
}
