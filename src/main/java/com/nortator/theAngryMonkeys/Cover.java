/*
 * Runs the front-end screens before gameplay: a cover menu, a settings panel with help and about
 * overlays, and a map of twelve level places. The state field picks which screen logic(), paint()
 * and the three pointer handlers serve. Each touch goes through the same steps: a press records
 * its point and highlights what is under it, a drag moves that highlight, and the release acts,
 * then clears the recorded point. The map state also has an inner levelState for the continue and
 * restart buttons. startGame() leaves this screen by loading the chosen level into game.map and
 * making it the current system.
 */
package com.nortator.theAngryMonkeys;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.nortator.theAngryMonkeys.map.Map;

import framework.BaseSystem;
import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cover extends BaseSystem {
	/**
	 * Number of places on the map; sizes areaXY, and map collision indices 0 to 11 are the places
	 * themselves.
	 */
	private static final int MAX_PLACE_COUNT = 12;

	/**
	 * Map collision indices above the places; the press highlight in drawLevel and the release in
	 * pointPressLevel both key on them.
	 */
	private static final int WM_COLLID_INDEX_BACK_TO_MAIN_MENU = 61;

	private static final int WM_COLLID_INDEX_SHOP = 62;
	public static final int LOGO = 0;
	public static final int COVER = 1;
	public static final int INSTALL = 2;
	public static final int LEVEL = 3;
	public static final int GO_ON = 4;
	public static final int LEVEL_STATE_NORMAL = 0;
	public static final int LEVEL_STATE_GAME_STATE_SELECT = 1;
	public static final int LEVEL_STATE_GAME_STATE_RESTART = 2;
	/**
	 * Starts as LOGO, but init() moves straight to COVER.
	 */
	int state = LOGO;
	/**
	 * Static so other code can reach the running game; each new Cover overwrites it.
	 */
	public static Game game;
	int level1 = 0;
	int level2 = 0;
	/**
	 * -1 means nothing is highlighted; otherwise it is an index into coverArea or shezhiArea,
	 * depending on state.
	 */
	int selectNum = -1;
	Playerr mariePlayer = new Playerr();
	boolean isTurnX;
	public static final int ST_COLLID_INDEX_CLOSE = 0,
			ST_COLLID_INDEX_CLEAR_RECORD = 1, ST_COLLID_INDEX_ABOUT = 2,
			ST_COLLID_INDEX_HELP = 3, ST_COLLID_INDEX_SOUND = 4,
			ST_COLLID_INDEX_MUSIC = 5;
	/**
	 * -1 in both means no touch is in progress. pointerDragged ignores moves while unset, and a
	 * map place is only chosen when press and release fall in the same area.
	 */
	float lastPointX = -1, lastPointY = -1;
	CollisionArea coverArea[];
	CollisionArea dituArea[];
	AreaXY areaXY[];
	public static final int FRAME_ID_CONTINUE_BUTTON_KEY_FRAME = 47,
			FRAME_ID_RESTART_BUTTON_KEY_FRAME = 52;
	/**
	 * Index of the place the hero marker stands on, 0 to 11.
	 */
	int overDitu;
	/**
	 * Identity table 0 to 11, compared with overDitu in drawLevel to find the selected place.
	 */
	int dituAreaNum[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	int buttonPressIndex = 0;
	/**
	 * Map collision indices of the twelve place markers along the path (12 to 48). initLevel
	 * centres the hero on them, and drawLevel draws them with other frames than the plain path
	 * steps.
	 */
	int guanAreaNum[] = { 12, 15, 18, 21, 24, 27, 30, 34, 37, 40, 44, 48 };
	private Playerr continuePlayer;
	private CollisionArea continueBtnColllideArea[];
	boolean xSame, ySame;
	boolean isAbout = false;
	float dituX, dituY, vX, vY;

	boolean isHelpGoBack;
	boolean isHelp;

	private Playerr restarPlayer;
	private CollisionArea restartBtnColllideArea[];
	private boolean isRestartVisible;

	private boolean isContinueVisible;

	private float continueButtonY;
	private float restartButtonY;
	private float restartButtonX;
	private float continueButtonX;
	/**
	 * Held here, though no code in this class reads or writes it.
	 */
	private int goOnState;
	private int levelState;
	Playerr cover;

	Image tongbei, yinbei, jinbei, jjkq;
	private Sprite paySprite;

	public Cover(Game g) {
		Texture.setEnforcePotImages(false);
		game = g;
		MusicPlayer.stop();
		MusicPlayer.play(0);
		paySprite = new Sprite(new Texture(Gdx.files
				.internal("td/pack/yuan0.1.png")));
	}

	static Image fog;

	/**
	 * levelState goes back to NORMAL only on a real change, so setting the same state again keeps
	 * an open continue/restart choice.
	 */
	public void setState(int state) {
		if (this.state != state) {
			this.state = state;
			levelState = LEVEL_STATE_NORMAL;
		}
	}

	@Override
	public void init() {
		// coverArea holds frame 0's hit boxes moved to screen centre, matching where paint draws
		// the frame.
		cover = new Playerr(Sys.spriteRoot + "ui-fm", "ui-fm");
		coverArea = cover.getFrame(0).getReformedCollisionAreas(
				Global.halfScrW, Global.halfScrH);

		state = COVER;
		isRestartVisible = false;
		isContinueVisible = false;
		MusicPlayer.play(0);
	}

	@Override
	public void clear() {
	}

	@Override
	public void logic() {
		// While help is open, only its animation runs; the about page freezes the logic.
		if (isHelp) {
			helpPlayer.playAction();
			return;
		}
		if (isAbout) {
			return;
		}
		switch (state) {
		case Cover.LOGO:

			break;
		case Cover.COVER:
			break;
		case Cover.INSTALL:
			break;
		case Cover.LEVEL:
			switch (levelState) {
			case LEVEL_STATE_NORMAL:
				break;
			case LEVEL_STATE_GAME_STATE_SELECT:
				// The button animations play until they end; after that drawLevel paints their
				// still key frames.
				if (isRestartVisible && !restarPlayer.isEnd)
					restarPlayer.playAction();
				if (isContinueVisible && !continuePlayer.isEnd)
					continuePlayer.playAction();
				break;
			}

			break;
		case Cover.GO_ON:
			break;
		}
	}

	@Override
	public void paint(Graphics g) {
		int index = 0;
		switch (state) {
		case Cover.LOGO:
			break;
		case Cover.COVER:
			cover.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);

			// Each cover button has a normal and a pressed frame. For example, selectNum 0 paints
			// frames 4 and 1, and selectNum 1 paints frames 3 and 2.
			index = selectNum == 0 ? 4 : 3;
			cover.getFrame(index).paintFrame(g, Global.halfScrW,
					Global.halfScrH);

			index = selectNum == 1 ? 2 : 1;

			cover.getFrame(index).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
			break;
		case Cover.INSTALL:
			cover.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
			drawFog(g, 0);
			drawShezhi(g);
			if (isHelp) {
				drawHelp(g);
			}
			if (isAbout) {
				drawAbout(g);
			}
			break;
		case Cover.LEVEL:
			drawLevel(g);
			if (game.map.isPurchase) {
				game.map.drawPurchase(g);
			}
			if (DialogBox.getInstance().isShow) {
				DialogBox.getInstance().paint(g);
			}
			break;
		case Cover.GO_ON:
			break;
		}
	}

	@Override
	public void pointerPressed(float x, float y, int pointerId) {
		super.pointerPressed(x, y, pointerId);
		// A second pointer going down while one is already recorded clears the record, so
		// multi-touch does not count as a tap.
		if (lastPointX == -1) {
			lastPointX = x;
			lastPointY = y;
		} else {
			lastPointX = -1;
			lastPointY = -1;
		}
		switch (state) {
		case Cover.LOGO:

			break;
		case Cover.COVER:
			for (int i = 0; i < coverArea.length; i++) {
				if (Tool.inside(x, y, coverArea[i])) {
					// Keeps the first button hit on press; the drag handler can then move the
					// highlight.
					if (selectNum == -1)
						selectNum = i;
				}
			}
			break;
		case Cover.INSTALL:

			if (isHelp) {
				if (Tool.inside(x, y, helpArea[0])) {
					isHelpGoBack = true;
					break;
				}

				// Start of a swipe; pointerReleased compares the release x with this to turn help
				// pages.
				helpX = x;
				break;
			} else if (!isAbout) {
				if (DialogBox.getInstance().isShow) {
					DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_3, DialogBox.CHECK_TYPE_BUTTON_PRESS, x, y);
					break;
				}
				selectNum = Tool.inside(x, y, shezhiArea, false);
			}
			break;
		case Cover.LEVEL:
			// 支付页面触摸事件Begin
			if (game.map.isPurchase) {
				game.map.handleShopPressedEvent(x, y);
				break;
			}
			// 支付页面触摸事件End

			if (DialogBox.getInstance().isShow) {
				DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_2, DialogBox.CHECK_TYPE_BUTTON_PRESS, x, y);
				break;
			}

			// The pressed map button is only tracked when no continue/restart choice is open;
			// drawLevel shows its highlight.
			if (levelState == LEVEL_STATE_NORMAL)
				buttonPressIndex = Tool.inside(x, y, dituArea, false);
			break;
		case Cover.GO_ON:
			break;
		}
	}

	@Override
	public void pointerDragged(float x, float y, int pointerId) {
		if (lastPointX == -1)
			return;
		super.pointerDragged(x, y, pointerId);
		switch (state) {
		case Cover.LOGO:
			break;
		case Cover.COVER:
			// Cleared first so dragging off every button removes the highlight.
			selectNum = -1;
			for (int i = 0; i < coverArea.length; i++) {
				if (Tool.inside(x, y, coverArea[i])) {

					selectNum = i;
				}
			}
			break;
		case Cover.INSTALL:

			if (isHelp) {
				// The back highlight follows the finger, so lifting outside the button does not
				// close help.
				isHelpGoBack = false;
				if (Tool.inside(x, y, helpArea[0])) {
					isHelpGoBack = true;
				}
				break;
			} else if (!isAbout) {
				if (DialogBox.getInstance().isShow) {
					DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_2, DialogBox.CHECK_TYPE_BUTTON_DRAG, x, y);
					break;
				}
				selectNum = Tool.inside(x, y, shezhiArea, false);
			}
			break;
		case Cover.LEVEL:
			// 支付页面触摸事件Begin
			if (game.map.isPurchase) {
				game.map.handleShopDraggedEvent(x, y);
				break;
			}
			// 支付页面触摸事件End

			if (DialogBox.getInstance().isShow) {
				DialogBox.getInstance().checkButtonState(DialogBox.CHECK_BUTTON_NUM_3, DialogBox.CHECK_TYPE_BUTTON_DRAG, x, y);
				break;
			}
			buttonPressIndex = Tool.inside(x, y, dituArea, false);
			break;
		case Cover.GO_ON:
			break;
		}
	}

	@Override
	public void pointerReleased(float x, float y, int pointerId) {
		super.pointerReleased(x, y, pointerId);
		switch (state) {
		case Cover.LOGO:
			break;
		case Cover.COVER:
			for (int i = 0; i < coverArea.length; i++) {
				if (Tool.inside(x, y, coverArea[i])) {
					// Acts on the button chosen at press time, but only if the release is still
					// inside a cover button.
					switch (selectNum) {
					case 0:
						// Level 0 marked -1 means it has never been opened, so the first button
						// starts it at once with level1 and level2 as stored (both 0 unless a map
						// visit changed them). Otherwise it opens the map at the newest place.
						if (ConstData.level[0] == -1) {
							SimpleGame.loadingProgress = 0;
							SimpleGame.loadingStop = 10;

							SimpleGame.randTipsIndex();
							game.map.loadMap(level1, level2, false);
							game.setCurrSys(game.map, 0, true, true,
									false);
							selectNum = -1;
						} else {
							initLevel(ConstData.getNewestLevel());
						}
						break;
					case 1:
						initSheZhi();
						break;
					}
					SoundPlayer.play(0, true);
				}
			}
			selectNum = -1;
			break;
		case Cover.INSTALL:

			if (isHelp) {
				if (isHelpGoBack) {
					clearHelp();
					SoundPlayer.play(0, true);
					break;
				}
				// Needs a swipe of more than 50 pixels. For example, press at 400 and release at
				// 300 moves one page forward, capped at page 5; the opposite swipe goes back, down
				// to page 0.
				if (helpX > x && helpX - x > 50) {
					if (helpNum < 5) {
						helpNum++;
					}
					helpPlayer.setAction(helpNum, -1);

				}
				if (helpX < x && x - helpX > 50) {
					if (helpNum > 0) {
						helpNum--;
					}
					helpPlayer.setAction(helpNum, -1);
				}
				break;
			} else if (isAbout) {
				// Any release closes the about page.
				clearAbout();
				break;
			} else {
				if (DialogBox.getInstance().isShow) {
					int ret = Tool.inside(x, y, DialogBox.getInstance().dlgBoxCollideArea, false);
					switch (ret) {
					case DialogBox.COLLIDE_INDEX_CONFIRM:
						DialogBox.getInstance().isClickConfirm = false;
						// Confirming wipes the saved progress and items, and writes both back
						// before the dialog closes.
						Main.instance.data.initData();
						Main.instance.data.save();
						Main.instance.data.saveDaoJu();
						Main.instance.data.showAndroidTips("清除存档成功！");
						DialogBox.getInstance().closeDlgBox();
						break;
					case DialogBox.COLLIDE_INDEX_RETURN:
						DialogBox.getInstance().isClickReturn = false;
						DialogBox.getInstance().closeDlgBox();
						break;
					}
					if (ret != -1)
						SoundPlayer.play(0, true);
					break;
				}
				selectNum = Tool.inside(x, y, shezhiArea, false);
				switch (selectNum) {
				case ST_COLLID_INDEX_CLOSE:
					clearSheZhi();
					SoundPlayer.play(0, true);
					break;
				case ST_COLLID_INDEX_CLEAR_RECORD:// 清除存档
					DialogBox.getInstance().showDlgBox(DialogBox.DLG_TYPE_YES_NO, "", "是否清除存档？");
					SoundPlayer.play(0, true);
					break;
				case ST_COLLID_INDEX_ABOUT:// 关于
					setAbout();
					SoundPlayer.play(0, true);
					break;
				case ST_COLLID_INDEX_HELP:// 帮助
					setHelp();
					SoundPlayer.play(0, true);
					break;
				case ST_COLLID_INDEX_SOUND:
					// The click plays only when effects are being turned on, since it would be
					// muted when turning them off.
					if (Global.effectSound) {
						Global.effectSound = false;
					} else {
						Global.effectSound = true;
						SoundPlayer.play(0, true);
					}
					break;
				case ST_COLLID_INDEX_MUSIC:
					if (Global.enableSound) {
						Global.enableSound = false;
						MusicPlayer.pause();
					} else {
						Global.enableSound = true;
						// Turning music back on restarts track 0 instead of resuming the paused
						// one.
						MusicPlayer.stop();
						MusicPlayer.play(0);
					}
					SoundPlayer.play(0, true);
					break;
				}
				// The highlight lasts only while the finger is down.
				selectNum = -1;
				break;
			}
		// The INSTALL case always breaks before reaching here, so LEVEL release
		// handling only runs for state LEVEL.
		case Cover.LEVEL:
			pointPressLevel(x, y);
			break;
		case Cover.GO_ON:
			break;
		}
		lastPointX = -1;
		lastPointY = -1;
	}

	Image about;
	Playerr shezhiPlayer;
	CollisionArea shezhiArea[];
	Playerr dituPlayer;

	/**
	 * @param num
	 *            index of the level place the marker starts on
	 */
	public void initLevel(int num) {
		// num indexes areaXY, so it must be 0 to 11. The map, restart and continue players each
		// load their own copy of the same map sprite so their animations run apart.
		MusicPlayer.stop();
		MusicPlayer.play(1);
		tongbei = Tool.getImage("", "tongbei", "jiangbei");

		yinbei = Tool.getImage("", "yinbei", "jiangbei");
		jinbei = Tool.getImage("", "jinbei", "jiangbei");
		jjkq = Tool.getImage("", "jjkq", "jjkq");
		dituPlayer = new Playerr(Sys.spriteRoot + "UI-ditu", "UI-ditu");

		restarPlayer = new Playerr(Sys.spriteRoot + "UI-ditu", "UI-ditu");
		continuePlayer = new Playerr(Sys.spriteRoot + "UI-ditu", "UI-ditu");
		dituArea = dituPlayer.getFrame(0).getReformedCollisionAreas(
				Global.halfScrW, Global.halfScrH);

		areaXY = new AreaXY[MAX_PLACE_COUNT];
		for (int i = 0; i < areaXY.length; i++) {
			areaXY[i] = new AreaXY();
			// Each marker point is the centre of the place's collision box, pushed down 10 pixels.
			areaXY[i].x = dituArea[guanAreaNum[i]].x + dituArea[guanAreaNum[i]].width / 2.0F;
			areaXY[i].y = dituArea[guanAreaNum[i]].y + dituArea[guanAreaNum[i]].height / 2.0F + 10.0F;
		}

		mariePlayer = new Playerr(Sys.spriteRoot + "NPC0_4", "hero");
		mariePlayer.setAction(0, -1);
		isTurnX = false;
		overDitu = num;
		level1 = num;
		dituX = areaXY[num].x;
		dituY = areaXY[num].y;
		setRCButtonPosition();
		// These boxes are left unshifted, so pointPressLevel adds the button positions to them
		// before hit testing.
		restartBtnColllideArea = restarPlayer.getFrame(
				FRAME_ID_RESTART_BUTTON_KEY_FRAME).getCollisionAreas();
		continueBtnColllideArea = continuePlayer.getFrame(
				FRAME_ID_CONTINUE_BUTTON_KEY_FRAME).getCollisionAreas();
		setState(LEVEL);
	}

	void setRCButtonPosition() {
		// Buttons sit above the hero, restart to the left and continue to the right. For example,
		// a hero at (200, 300) gives restart at (145, 270) and continue at (265, 270).
		restartButtonX = dituX - 55;
		restartButtonY = dituY - 30;
		continueButtonX = dituX + 65;
		continueButtonY = dituY - 30;
	}

	void pointPressLevel(float x, float y) {

		// 支付页面触摸事件Begin
		if (game.map.isPurchase) {
			game.map.handleShopReleasedEvent(x, y);
			return;
		}
		// 支付页面触摸事件End

		if (DialogBox.getInstance().isShow) {
			int ret = Tool.inside(x, y, DialogBox.getInstance().dlgBoxCollideArea, false);
			switch (ret) {
			case DialogBox.COLLIDE_INDEX_CONFIRM:
				DialogBox.getInstance().closeDlgBox();
				level2 = 0;
				startGame();
				DialogBox.getInstance().isClickConfirm = false;
				break;
			case DialogBox.COLLIDE_INDEX_RETURN:
				DialogBox.getInstance().isClickReturn = false;
				DialogBox.getInstance().closeDlgBox();
				levelState = LEVEL_STATE_GAME_STATE_SELECT;
				break;
			case DialogBox.COLLIDE_INDEX_OK:
				DialogBox.getInstance().closeDlgBox();
				break;
			}
			if (ret != -1)
				SoundPlayer.play(0, true);
			return;
		}

		switch (levelState) {
		case LEVEL_STATE_NORMAL:
			for (int i = 0; i < MAX_PLACE_COUNT; i++) {
				if (Tool.inside(x, y, dituArea[i])
						&& Tool.inside(lastPointX, lastPointY, dituArea[i])) {
					if (i == overDitu) {
						// Tapping the place the hero stands on starts it at once when it has no
						// sub-level progress. Otherwise it opens the continue button, and the
						// restart button too if progress exists.
						if ((ConstData.level[i] == -1
								|| ConstData.level[i] == 0)
								&& ConstData.level2[i] <= 0) {
							level2 = ConstData.level2[overDitu];
							startGame();

						} else {
							levelState = LEVEL_STATE_GAME_STATE_SELECT;
							isContinueVisible = true;
							continuePlayer.setAction(0, 1);
							if (ConstData.level2[i] > 0) {
								isRestartVisible = true;
								restarPlayer.setAction(1, 1);
							}
						}
					} else {
						// Any other opened place moves the hero there. A locked last place gets
						// its own notice once place 10 is open; other locked places get the plain
						// notice.
						if (ConstData.level[i] > -1) {
							overDitu = i;
							level1 = i;
							dituX = areaXY[i].x;
							dituY = areaXY[i].y;
							setRCButtonPosition();
						} else if (i == MAX_PLACE_COUNT - 1
								&& ConstData.level[MAX_PLACE_COUNT - 2] != -1) {
							DialogBox.getInstance().showDlgBox(DialogBox.DLG_TYPE_OK, "",
									"该关卡将在下一部作品中开启，敬请期待！");
						} else {
							DialogBox.getInstance().showDlgBox(DialogBox.DLG_TYPE_OK, "",
									"该关卡尚未开启。");
						}
					}
					SoundPlayer.play(0, true);
				}
			}

			// Hit index over every map area: 61 returns to the cover screen and 62 opens the shop.
			// The place loop above has already handled indices 0 to 11 and played their click, so
			// only these two act here and only later indices click.
			buttonPressIndex = Tool.inside(x, y, dituArea, false);
			switch (buttonPressIndex) {
			case WM_COLLID_INDEX_BACK_TO_MAIN_MENU:
				clearLevel();
				break;
			case WM_COLLID_INDEX_SHOP:
				game.map.initPurchase(true);
				break;
			}

			if (buttonPressIndex >= MAX_PLACE_COUNT)

				SoundPlayer.play(0, true);
			buttonPressIndex = -1;
			break;
		case LEVEL_STATE_GAME_STATE_SELECT:
			// Continue resumes at the stored sub-level. A tap outside both buttons closes the
			// choice and returns to NORMAL.
			if (Tool.inside(x, y, continueButtonX
					+ continueBtnColllideArea[0].x, continueButtonY
					+ continueBtnColllideArea[0].y,
					continueBtnColllideArea[0].width,
					continueBtnColllideArea[0].height)) {
				level2 = ConstData.level2[overDitu];
				startGame();
			} else if (isRestartVisible && Tool.inside(x, y, restartButtonX
					+ restartBtnColllideArea[0].x, restartButtonY
					+ restartBtnColllideArea[0].y,
					restartBtnColllideArea[0].width,
					restartBtnColllideArea[0].height)) {
				// While this dialog is open, the dialog branch above handles the next release.
				levelState = LEVEL_STATE_GAME_STATE_RESTART;
				DialogBox.getInstance().showDlgBox(DialogBox.DLG_TYPE_YES_NO, "",
						"重新游戏会清除本关卡的进度，确定重新开始吗？");
				SoundPlayer.play(0, true);
			} else {
				SoundPlayer.play(0, true);
				levelState = LEVEL_STATE_NORMAL;
				isRestartVisible = false;
				isContinueVisible = false;
			}
			break;
		}
	}

	/**
	 * Paints in layers: the map, each place (opened or locked frame) with the marker on the
	 * selected one, the path steps, cups, the hero, then the buttons. Place 11 gets an extra frame
	 * and image once place 10 is open.
	 */
	private void drawLevel(Graphics g) {
		dituPlayer.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
		int guanIndex = 0;
		for (int i = 0; i < dituAreaNum.length; i++) {
			if (ConstData.level[i] != -1)
				dituPlayer.getFrame(i + 13).paintFrame(g,
						dituArea[i].x + dituArea[i].width / 2,
						dituArea[i].y + dituArea[i].height / 2);
			else
				dituPlayer.getFrame(i + 29).paintFrame(g,
						dituArea[i].x + dituArea[i].width / 2,
						dituArea[i].y + dituArea[i].height / 2);

			if (overDitu == dituAreaNum[i]) {
				dituPlayer.getFrame(i + 1).paintFrame(g,
						dituArea[i].x + dituArea[i].width / 2,
						dituArea[i].y + dituArea[i].height / 2);
			}
			if (i == MAX_PLACE_COUNT - 1) {
				if (ConstData.level[MAX_PLACE_COUNT - 2] >= 0) {
					dituPlayer.getFrame(i + 29).paintFrame(g,
							dituArea[i].x + dituArea[i].width / 2,
							dituArea[i].y + dituArea[i].height / 2);
					g.drawImage(jjkq, dituArea[i].x, dituArea[i].y
							+ dituArea[i].height / 2 - 20, 0);
				}
			}
		}
		// guanIndex counts the place markers met in ascending order, so it gives the place number
		// for ConstData.level. Plain path steps paint frames 25 and 26.
		for (int i = 12; i <= 48; i++) {
			boolean isGuan = false;
			for (int j = 0; j < guanAreaNum.length; j++) {
				if (i == guanAreaNum[j]) {
					isGuan = true;
				}
			}
			if (!isGuan) {
				dituPlayer.getFrame(25).paintFrame(g,
						dituArea[i].x + dituArea[i].width / 2,
						dituArea[i].y + dituArea[i].height / 2);
			}
			if (isGuan) {
				switch (ConstData.level[guanIndex]) {
				case -1:
					dituPlayer.getFrame(27).paintFrame(g,
							dituArea[i].x + dituArea[i].width / 2,
							dituArea[i].y + dituArea[i].height / 2);
					break;
				default:
					dituPlayer.getFrame(28).paintFrame(g,
							dituArea[i].x + dituArea[i].width / 2,
							dituArea[i].y + dituArea[i].height / 2);
					break;
				}
			} else {
				dituPlayer.getFrame(26).paintFrame(g,
						dituArea[i].x + dituArea[i].width / 2,
						dituArea[i].y + dituArea[i].height / 2);
			}
			if (isGuan) {
				guanIndex++;
			}
		}
		// Cup areas 49 to 59 serve places 0 to 10. Level values 1, 2 and 3 pick the three cup
		// images, and other values draw none.
		for (int i = 49; i <= 59; i++) {
			switch (ConstData.level[i - 49]) {
			case 1:
				g.drawImage(tongbei, dituArea[i].x, dituArea[i].y, 0);
				break;
			case 2:
				g.drawImage(yinbei, dituArea[i].x, dituArea[i].y, 0);
				break;
			case 3:
				g.drawImage(jinbei, dituArea[i].x, dituArea[i].y, 0);
				break;
			}
		}
		mariePlayer.paint(g, dituX, dituY, isTurnX, false);

		// The hero animation only advances while no dialog is open, so a dialog freezes it.
		if (!DialogBox.getInstance().isShow)
			mariePlayer.playAction();
		if (levelState == LEVEL_STATE_GAME_STATE_SELECT) {
			if (isRestartVisible) {
				if (!restarPlayer.isEnd)
					restarPlayer.paint(g, restartButtonX, restartButtonY);
				else
					restarPlayer.getFrame(FRAME_ID_RESTART_BUTTON_KEY_FRAME).paintFrame(g, restartButtonX,
							restartButtonY);
			}
			if (isContinueVisible) {
				if (!continuePlayer.isEnd)
					continuePlayer.paint(g, continueButtonX, continueButtonY);
				else
					continuePlayer.getFrame(FRAME_ID_CONTINUE_BUTTON_KEY_FRAME).paintFrame(g, continueButtonX,
							continueButtonY);
			}
		}
		if (levelState == LEVEL_STATE_NORMAL) {
			switch (buttonPressIndex) {
			case WM_COLLID_INDEX_BACK_TO_MAIN_MENU:
				dituPlayer.getFrame(42).paintFrame(g);
				break;
			case WM_COLLID_INDEX_SHOP:
				dituPlayer.getFrame(53).paintFrame(g);
				break;
			}
		}

		// When level 0 has never been opened, frame 29 is laid over the whole map at screen
		// centre.
		if (ConstData.level[0] == -1)
			dituPlayer.getFrame(29).paintFrame(g, Global.halfScrW,
					Global.halfScrH);

	}

	/**
	 * Drops the cup images and map sprite and returns to the cover. initLevel must run again
	 * before the map is shown.
	 */
	public void clearLevel() {
		tongbei = null;
		yinbei = null;
		jinbei = null;
		if (dituPlayer != null)
			dituPlayer.clear();
		dituPlayer = null;
		setState(COVER);
	}

	public void initSheZhi() {
		// 设置界面

		shezhiPlayer = new Playerr(Sys.spriteRoot + "setting", "setting");
		// Hit boxes follow the ST_COLLID_INDEX_* order. drawShezhi paints frame selectNum + 1 as
		// the pressed look, and frames 5 and 6 as the on marks for effects and music.
		shezhiArea = shezhiPlayer.getFrame(0).getReformedCollisionAreas(
				Global.halfScrW, Global.halfScrH);
		setState(INSTALL);
		selectNum = -1;
	}

	public void drawShezhi(Graphics g) {
		shezhiPlayer.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
		if (selectNum != -1)
			shezhiPlayer.getFrame(selectNum + 1).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
		if (Global.effectSound) {
			shezhiPlayer.getFrame(5).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
		}
		if (Global.enableSound) {
			shezhiPlayer.getFrame(6).paintFrame(g, Global.halfScrW,
					Global.halfScrH);
		}

		if (DialogBox.getInstance().isShow) {
			drawFog(g, 0);
			DialogBox.getInstance().paint(g);
		}
	}

	public void clearSheZhi() {
		shezhiPlayer.clear();
		shezhiPlayer = null;
		setState(COVER);
	}

	public void startGame() {
		// Does nothing for a locked place. Otherwise it resets the loading counters before loadMap
		// and hands control to the map system.
		if (ConstData.level[level1] > -1) {
			SimpleGame.loadingProgress = 0;
			SimpleGame.loadingStop = 10;

			SimpleGame.randTipsIndex();
			game.map.loadMap(level1, level2, false);
			game.setCurrSys(game.map, 0, true, true, false);
			selectNum = -1;
		}
	}

	/**
	 * Loads the fog image on first use and keeps it in a static field. The <= bounds add one extra
	 * tile per axis to cover the remainder. For example, an 800-wide screen with 256-wide fog
	 * draws tiles 0 to 3.
	 */
	public static void drawFog(Graphics g, int dx) {
		if (fog == null)
			fog = Tool.getImage("", "fog", "fog");
		for (int i = 0; i <= Global.scrWidth / fog.getWidth(); i++) {
			for (int j = 0; j <= (Global.scrHeight / fog.getHeight()); j++) {
				g.drawImage(fog, fog.getWidth() * i + dx, fog.getHeight() * j,
						0);
			}
		}
	}

	Playerr help, helpPlayer;
	CollisionArea helpArea[];
	int helpNum;
	float helpX;

	public void setHelp() {
		// helpArea[0] is the back button tested in the pointer handlers. helpPlayer plays the
		// animation for the current page.
		help = new Playerr(Sys.spriteRoot + "UI-bangzhu", "UI-bangzhu");
		helpArea = help.getFrame(0).getReformedCollisionAreas(Global.halfScrW,
				Global.halfScrH);
		helpPlayer = new Playerr(Sys.spriteRoot + "caozuojiaoxue",
				"caozuojiaoxue");
		isHelp = true;
		helpNum = 0;
		isHelpGoBack = false;
		helpPlayer.setAction(0, -1);
	}

	void drawHelp(Graphics g) {
		drawFog(g, 0);
		// Help frames 0 to 5 are the pages, and frame 6 is the pressed back button.
		help.getFrame(helpNum).paintFrame(g, Global.halfScrW, Global.halfScrH);
		if (isHelpGoBack) {
			help.getFrame(6).paintFrame(g, Global.halfScrW, Global.halfScrH);
		}
		helpPlayer.paint(g, Global.halfScrW, Global.halfScrH);
		Map.Font2.drawWrapped(g, "滑动屏幕切换帮助", Global.halfScrW - 400, 80, 800,
				BitmapFont.HAlignment.CENTER);
	}

	/**
	 * Null checks let this run even when help was never opened.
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

	static String aboutStr = "  《星河示范软件工作室》"
			+ "\n为（金刚大冒险）游戏的软件"
			+ "\n著作权人。《星河示范软件工"
			+ "\n作室》授权蓝海示范运营"
			+ "\n中心在中国大陆从事本游戏的商业运营。《星河示范"
			+ "\n软件工作室》同时负责处理本游戏运营的相关客户服务及技"
			+ "\n术支持。"
			+ "\n"
			+ "\n星河示范软件工作室"
			+ "\n客服电话："
			+ "\n400-0000000";

	public void setAbout() {
		isAbout = true;
	}

	public static void drawAbout(Graphics g) {
		drawFog(g, 0);
		// Draws the fixed about text over fog at a set position.
		Map.aboutFont.drawMultiLine(g, aboutStr, 63, 400);
	}

	void clearAbout() {
		isAbout = false;
		about = null;
	}
}
