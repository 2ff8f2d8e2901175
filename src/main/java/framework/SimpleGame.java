/*
 * Runs the game's top-level state machine: one SubSys is current at a time, and logic() and
 * render() pass each frame's update, drawing and touch input to it. setCurrSys swaps subsystems
 * and can clear the old one, initialise the new one and start one of three black full-screen
 * transitions. renderScene draws that transition over the new subsystem until its counter runs
 * out. Before any subsystem logic, smsLogic settles a pending purchase result held in ConstData
 * static flags. The static loading fields drive a progress screen that replaces subsystem drawing
 * while loadingProgress is below loadingMax, and the pause prompt replaces both.
 */
package framework;

import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Cover;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.android.AndroidData;
import com.nortator.theAngryMonkeys.map.Map;
import com.nortator.tools.MyMath;

import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.map.MapManager;
import framework.util.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** 
 *	游戏进行最快速状态机,主要完成游戏子系统
 *	的切换,游戏基本逻辑的调用，游戏资源的装载
 *	以及游戏平台的切换事宜
 */
public class SimpleGame extends BaseGame {
	
	/**
	 * Set by the constructor so other classes can reach the running game; the last SimpleGame
	 * built is the one held here.
	 */
	public static SimpleGame instance;
	
	// 平台相关设置
	private Platform platform;
	
	// 是否在loading过程标识
	public static boolean showLoading = false ;
	// loading条的进度
	public static int loadingProgress = 100 ;
	// loading条的最大值
	public final static int loadingMax = 100 ;
	// 每次loading后最终要达到的位置
	public static int loadingStop = 0 ;
	
	// 子系统集合
	public Vector subSys = new Vector() ;
	
	// 当前映射的子系统
	public SubSys currSubSys = new NullSystem();
	
	// 地图一对坐标
	public int x, y;
	
	// 地图另一对坐标
	public int currX, currY;
	
	// 切换前的子系统引用
	public SubSys lastSubSys;

	public MyMath math ;
	
	/**
	 * Set by pause() and cleared by resume(); while true, render shows only the pause prompt and
	 * logic skips checkLogic.
	 */
	private boolean paused;
	
	public MapManager mm ;	
	/**
	 * Right and bottom edges of the map rectangle, starting at the full screen size; resetRect
	 * restores both coordinate pairs.
	 */
	public int x2 = Global.scrWidth;
	public int y2 = Global.scrHeight;
	public int currX2 = Global.scrWidth;
	public int currY2 = Global.scrHeight;
	public Map map ;
	public Cover cover ;
	
	/**
	 * True while a transition overlay is running; it also keeps currSubSys.logic() from running in
	 * checkLogic.
	 */
	private boolean changingScene;
	
	/**
	 * Side in pixels of each black square in the block transition, counting from 40 down to 0.
	 */
	private int blockCounter;
	/**
	 * Angle in degrees of each of the five black wedges in the roll transitions, kept between 0
	 * and 72.
	 */
	private int rollCounter;
	public int changeState;
	/**
	 * Values for changeState, passed in as setCurrSys's changeScene argument, where -1 means no
	 * transition.
	 */
	public static final int CHANGE_BLOCK = 0;
	public static final int CHANGE_ROLL_SUB = 1;
	public static final int CHANGE_ROLL_ADD = 100;
	
	public SimpleGame() {
		instance = this;
		onLoadFinish();
	}
	
	public void onLoadFinish() {
		subSys.addElement(cover);		
		subSys.addElement(mm);
	}
	
	/**
	 * 添加其它子系统
	 * @param subsys
	 */
	public void addSubSys(SubSys subsys) {
		subSys.addElement(subsys);
	}
	
	public void render(Graphics g) {
		// Clears the whole screen to opaque black each frame so nothing from the previous frame
		// shows through.
		g.setColor2D(0xFF000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		
		// Pause takes priority over loading, and loading over the subsystem, so only one of the
		// three is drawn.
		if (isPaused()) {
			drawPause(g);
			
		} else if (loadingProgress < loadingMax) {
			drawLoading(g);
			
		} else {
			currSubSys.paint(g);
			// The overlay is drawn after the subsystem so its black shapes cover the new scene.
			if (changingScene) {
				renderScene(g);
			}
		}
	}
	
	/**
	 * Puts both coordinate pairs back to the full screen: top-left at 0,0 and bottom-right at the
	 * screen size.
	 */
	public void resetRect() {
		currY = y = 0 ;
		currX = x = 0 ;
		currX2 = x2 = Global.scrWidth;
		currY2 = y2 = Global.scrHeight;
	}
	
	/**
	 * 设置当前子系统
	 * @param newSys 当前子系统
	 */
	public void setCurrSys(SubSys newSys, int changeScene, 
			boolean lastClearMem, boolean thsInit, boolean changeSound) {
 		if (Sys.ENABLE_LOG) {
 			System.out.print("====SimpleGame.setGameState from" + currSubSys + " ");
 		}
 		
 		// The outgoing subsystem is saved before the swap so the clear below acts on it rather
 		// than on the new one.
 		lastSubSys = currSubSys;
 		currSubSys = newSys;
 		
 		if (Sys.ENABLE_LOG) {
 			System.out.println("====to " + currSubSys);
 		}
 		
 		/* 释放上一子系统的空间 */
		if (lastClearMem) {
			if (Sys.ENABLE_LOG) {
	 			System.out.println("====" + lastSubSys + " clear");
	 		}
			lastSubSys.clear();
		}
		
		if (currSubSys instanceof Cover) {
			System.out.println("dlkaljf");
		}
		
		/* 初始化当前子系统 */
		if (thsInit) {
			if (Sys.ENABLE_LOG) {
	 			System.out.println("====" + currSubSys + " init");
	 		}
			currSubSys.init();
		}
		
		// -1 switches without a transition and stops any transition still running; any other value
		// starts one through setChangeScene.
		if (changeScene != -1) {
			setChangeScene(changeScene);
		} else {
			changingScene = false;
		}
	}
	
	/**
	 * Seeds the counter for the chosen effect: block starts with full 40-pixel squares and
	 * roll-out with full 72-degree wedges, both fully black, while roll-in starts empty at 0.
	 */
	private void setChangeScene(int state) {
		changeState = state;
		switch (changeState) {
		case CHANGE_BLOCK:
			blockCounter = 40;
			break;
		case CHANGE_ROLL_SUB:
			rollCounter = 4 * 18;
			break;
		case CHANGE_ROLL_ADD:
			rollCounter = 0;
			break;
		}

		changingScene = true;
	}
	
	/**
	 * Advances the running effect one step per frame and paints it; when the counter reaches its
	 * end, changingScene is cleared but that frame still paints.
	 */
	private void renderScene(Graphics g) {
		switch (changeState) {
		case CHANGE_BLOCK:
			if (blockCounter > 0) {
				blockCounter -= 2;
			} else {
				changingScene = false;
			}
			
			g.setColor2D(0xFF000000);
			// Tiles the screen with 40-pixel cells, with one extra row and column for partial
			// cells, each holding a blockCounter-sized square at its centre; at 30 the offset is
			// (40 - 30) >> 1 = 5. Falling from 40 by 2 takes 20 frames.
			int square = 40;
			for (int i = 0 ; i < Global.scrWidth / square + 1 ; i++) {
				for (int j = 0 ; j < Global.scrHeight / square + 1 ; j++) {
					g.fillRect(i * square + (square - blockCounter >> 1), 
							j * square + (square - blockCounter >> 1), blockCounter, blockCounter);
				}
			}
			
			break;
		case CHANGE_ROLL_SUB:
			if (rollCounter > 0) {
				rollCounter -= 3;
			} else {
				changingScene = false;
			}
			
			g.setColor2D(0xFF000000);
			// Five 72-degree wedges of a screen-centred 640x640 circle cover all 360 degrees at
			// rollCounter 72. Each starts at 162 - rollCounter + i*72, so it shrinks toward its
			// fixed end at 162 + i*72; at 36 the first spans 126 to 162. Falling by 3 takes 24
			// frames.
			int arcW = 640;
			int arcH = 640;
			int arcX = Global.scrWidth - arcW >> 1;
			int arcY = Global.scrHeight - arcH >> 1;
			for (int i = 0 ; i < 5 ; i++) {
				g.fillArc(arcX, arcY, arcW, arcH, 
						162 - rollCounter + i * 72, rollCounter);
			}
			break;
		case CHANGE_ROLL_ADD:
			if (rollCounter < 4 * 18) {
				rollCounter += 3;
			} else {
				changingScene = false;
			}
			
			g.setColor2D(0xFF000000);
			arcW = 640;
			arcH = 640;
			arcX = Global.scrWidth - arcW >> 1;
			arcY = Global.scrHeight - arcH >> 1;
			for (int i = 0 ; i < 5 ; i++) {
				// Wedges grow from fixed starts at 90 + i*72 degrees until, at 72, they join into
				// a full black disc.
				g.fillArc(arcX, arcY, arcW, arcH, 
						90 + i * 72, rollCounter);
			}
			break;
		}
	}

	/**
	 * Returns true only when no purchase result is pending. While ConstData.smsEnd is set it
	 * returns false, both while waiting with smslogic at -1 and on the frame that handles the
	 * result, so game logic halts during a purchase.
	 */
	private boolean smsLogic(){
		if(ConstData.smsEnd){		
			if(ConstData.smslogic!=-1){
				switch(ConstData.smslogic){
				// Cancelled purchase: closes the dialog, calls map.clearZhengBan for item 0 and
				// shows a cancel tip named from feeTipsInfo row smsNum. It then resets both flags
				// so this runs once, and saves.
				case 0 ://失败 
					DialogBox.getInstance().closeDlgBox() ;
					System.out.println("ConstData.smsNum ="+"失败= "+ConstData.smsNum);
					switch(ConstData.smsNum){
					case 0 :
						map.clearZhengBan();
						break;
				}			

					Main.instance.data.showAndroidTips("购买道具["+AndroidData.feeTipsInfo[ConstData.smsNum][0]+"]取消!") ; 
					map.isBananaShortage = false;
					ConstData.smsEnd = false;
					ConstData.smslogic = -1;
					Main.instance.data.save();
					Main.instance.data.saveDaoJu() ;
					break;
				case 1 ://成功
				{
					System.out.println("ConstData.smsNum ="+"成功= "+ConstData.smsNum);
					// smsNum selects the item: 0 calls handleNextMap and sets Activation; 1 and 2
					// add bananas from shopItemData rows 0 and 1; 3 and 4 add jewels from rows 2
					// and 3; 5 raises MaxHP by row 4. Each amount comes from column 2.
					switch(ConstData.smsNum){
					case 0 :
						map.handleNextMap();
						ConstData.Activation = true;
						SoundPlayer.play(0, true);
						map.isZhengBan = false;
						break;
					case 1 :
					{
						int dataIndex = 0;
						Global.walkHero.addBanana(Map.shopItemData[dataIndex][2]);
					}
					break;
					case 2 :
						Global.walkHero.addBanana(Map.shopItemData[1][2]);
						break;
						case 3 : 
							Global.walkHero.addJewel(Map.shopItemData[2][2]) ;					
							break;
						case 4 :
							Global.walkHero.addJewel(Map.shopItemData[3][2]) ;					
							break;
						case 5 : 
							ConstData.MaxHP += Map.shopItemData[4][2] ;
							// MaxHP is capped at 5: if it was 4 and the item adds 2, the sum 6
							// becomes 5, and the hero is set to the new maximum.
							if(ConstData.MaxHP>5){
								ConstData.MaxHP =5 ;
							}
							Global.walkHero.setHP(ConstData.MaxHP);
							break;
			}				
					map.isBananaShortage = false;
					DialogBox.getInstance().closeDlgBox();
					// Resetting smsEnd and smslogic ends the purchase, so smsLogic lets logic run
					// again from the next frame.
					ConstData.smsEnd = false;
					ConstData.smslogic = -1;	
					Main.instance.data.save();
					Main.instance.data.saveDaoJu() ;
					Main.instance.data.showAndroidTips("购买道具["+AndroidData.feeTipsInfo[ConstData.smsNum][0]+"]成功!") ; 
						}
					break;
				}
			}
		}else{
			return true;
		}
		
		return false;
	}
	
	public void logic() {
		if (!smsLogic())return;

		if (!isPaused()) {
			checkLogic();
		}
		
	}
	
	public void checkLogic() {
		// Subsystem logic runs only when loading is done and no transition is running; during a
		// transition a Map subsystem gets changeSceneLogic instead, and while loading nothing
		// runs.
		if (loadingProgress >= loadingMax && !changingScene) {
			currSubSys.logic();
		} else if (changingScene && currSubSys instanceof Map) {
			((Map) currSubSys).changeSceneLogic();
		}
	}
	
	public void stop() {
		platform.exit();
	}
	
	public void setPlatform(Platform platform) {
		this.platform = platform;
	}
	
	/**
	 * Requests a repaint, then waits for it with serviceRepaints so the frame is drawn before
	 * returning; it does nothing until a platform is set.
	 */
	public void repaint() {
		if (platform != null) {
			platform.repaint();

			platform.serviceRepaints();
		}
	}
	
	public void pause() {
		currSubSys.pause();
		paused = true;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	/**
	 * Also calls map.clearHeroPass on every resume, so map must be set before the game is resumed.
	 */
	public void resume() {
		currSubSys.resume();
		paused = false;
		map.clearHeroPass();
	}
	
	public void clear() {	
	}
	
	public void init() {
	}

	/**
	 * While paused, a tap only resumes and is not passed on; otherwise the press reaches the base
	 * class and the current subsystem only when Tool.assetManager.update() returns true.
	 */
	public void pointerPressed(float x, float y, int pointer) {
		if (isPaused()) {
			resume();

		} else if(framework.util.Tool.assetManager.update()){
			super.pointerPressed(x, y, pointer);
			
			currSubSys.pointerPressed(x, y, pointer);
		}
	}
	
	/**
	 * Release and drag pass the same asset check, but they are forwarded even while paused.
	 */
	public void pointerReleased(float x, float y, int pointer) {
		if(framework.util.Tool.assetManager.update()){
			super.pointerReleased(x, y, pointer);
			
			currSubSys.pointerReleased(x, y, pointer);
		}
	}
	
	public void pointerDragged(float x, float y, int pointer) {
		if(framework.util.Tool.assetManager.update())
		{
			super.pointerDragged(x, y, pointer);
			
			currSubSys.pointerDragged(x, y, pointer);
		}
	}
	
	public void keyPressed(int key) {
		super.keyPressed(key);
	}
	
	/**
	 * loading时显示的提示
	 */
	private static final String[] helpTips = {
		"按下左屏幕向左走，按下右屏幕向右走",
		"同时按下左右侧屏幕，同时松手令主角跳跃",
		"按下左侧屏幕左抓逆时针旋转，按下右侧屏幕右抓顺时针旋转",
		"主角旋转到目标抓点角度后，同时按下左右侧屏幕并松手",
		"当主角跳进飞天木桶后，点左右侧屏幕控制飞行",
		"在旋转木桶中同时点击左右侧屏幕时后同时松手可脱离木桶",
		"点击补血图标可补血",
		"点击时间锦囊可加时续航",
		"点击无敌道具可无敌变身",
		"在轮船的关卡中需要先找到开关并双手打开开关才能正常过关"
	};
	
	/**
	 * Index into helpTips of the tip shown on the loading screen; randTipsIndex picks a new one.
	 */
	private static int tipsIndex = 0;
	private static final String helpTipsPrefix = "提示：";
	
	public static void randTipsIndex() {
		tipsIndex = Tool.getRandom(helpTips.length);
	}
	
	private CollisionArea[] loadingFrameArea;
	private CollisionArea[] levelFrameArea;
	private Playerr loadingAnim = null;
	/**
	 * The loading sprite is built on first use; frame 1 gives the progress bar area and frame 12
	 * the two level-number areas, both placed around the screen centre.
	 */
	public void drawLoading(Graphics g) {
		if (loadingAnim == null) {
			loadingAnim = new Playerr(Sys.spriteRoot + "loading", "loading");
			loadingFrameArea = loadingAnim.getFrame(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			levelFrameArea = loadingAnim.getFrame(12).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
		
		// Progress climbs one step per drawn frame toward loadingStop, so the bar moves gradually
		// however far loadingStop jumps.
		if (loadingProgress < loadingStop) {
			loadingProgress++;
		}
		
		// draw bkg
		g.setColor2D(0xFFFFFFFF);
		if (loadingProgress == loadingMax) {
			loadingStop = 0;
			showLoading = false;
		} else {
			loadingAnim.getFrame(0).paintFrame(g);
			// Clips the bar frame to a width in proportion to progress: a 300-pixel bar at 40 of
			// 100 shows 120 pixels; the clip is then reset to the full screen.
			g.setClip((int)loadingFrameArea[0].x, 
					(int)loadingFrameArea[0].y, 
					(int)loadingFrameArea[0].width * loadingProgress / loadingMax, 
					(int)loadingFrameArea[0].height);
			loadingAnim.getFrame(1).paintFrame(g);
			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			loadingAnim.getFrame(12).paintFrame(g);
			
			// 两关卡信息
			int loadLevel = Map.level1 + 1;
			Tool.drawNum3(g, loadingAnim, 2, 
					"" + loadLevel, 
					levelFrameArea[0].x + (levelFrameArea[0].width / 2.0f),
					levelFrameArea[0].y + (levelFrameArea[0].height / 2.0f), 1.0f);
			
			// Story levels show 0 in the second slot instead of level2 + 1.
			if (Map.isJuQing) {
				// 剧情关隐藏二
				loadLevel = 0;
			} else {
				loadLevel = Map.level2 + 1;
			}
			Tool.drawNum3(g, loadingAnim, 2, 
					"" + loadLevel, 
					levelFrameArea[1].x + (levelFrameArea[1].width / 2.0f),
					levelFrameArea[1].y + (levelFrameArea[1].height / 2.0f), 1.0f);
			
			// 百分比进度信息
			
			String word = "" + (loadingProgress * 100 / loadingMax) + "%" ; 
			// Centres the text at about 22 pixels per character: "40%" has 3 characters, so it
			// starts 33 pixels left of centre, then moves 10 pixels right.
			int startX = (Global.halfScrW - (word.length() * 22) / 2) + 10 ; 
			Map.loadingFont.drawWrapped(g, word, startX,	Global.halfScrH - 10, Global.halfScrW, BitmapFont.HAlignment.LEFT );
			
			word = helpTipsPrefix + helpTips[tipsIndex];
			startX = (Global.halfScrW - (word.length() * 22) / 2) ; 
			Map.helpTipsFont.drawWrapped(g, word, startX, 30, Global.scrWidth, BitmapFont.HAlignment.LEFT );
		}
	}
	
	public void forceRepaint() {
		// Repaints once for every 10 progress points between loadingProgress at entry and
		// loadingStop; from 0 to 100 that is 10 repaints. An interrupt during the 1 ms sleep is
		// ignored.
		for (int i = loadingProgress ; i < loadingStop ; i += 10) {
			mm.game.repaint();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/* pause */
	public void drawPause(Graphics g) {
		Map.Font.drawWrapped(g, "点击屏幕继续", 0, Global.scrHeight / 2, Global.scrWidth, BitmapFont.HAlignment.CENTER);
	}
}
