package com.nortator.theAngryMonkeys.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cat.platform.android.resource.MusicPlayer;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Cover;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;
import framework.SimpleGame;
import framework.animation.CollisionArea;

import java.util.function.BooleanSupplier;

import headless.GameRun;
import headless.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A level's outcomes: pause menu, skip, death and revive, win screen, chapter end, ending. */
@RunWith(GameRunner.class)
public class OutcomeTest {

	/** Starts the game as a new process does, with the statics a former run left reset. */
	static GameRun launch() {
		Map.state = Map.NORMAL;
		Map.isJuQing = false;
		Hero.isWin = false;
		// Loading is marked as complete, so the run starts past it.
		SimpleGame.loadingProgress = SimpleGame.loadingMax;
		GameRun run = new GameRun();
		// The dialog is a singleton that outlives a test. Closing it stops a leftover box from
		// taking the first taps.
		DialogBox.getInstance().closeDlgBox();
		return run;
	}

	/** Opens chapter l1 (and those before it) and starts level l1-l2 as Cover.startGame does. */
	static Map startLevel(GameRun run, int l1, int l2) {
		for (int i = 0; i <= l1; i++) {
			// Chapters not yet opened (-1) become 0. Chapters already further along keep their
			// value.
			ConstData.level[i] = Math.max(ConstData.level[i], 0);
		}
		Game.instance.map.loadMap(l1, l2, false);
		Game.instance.setCurrSys(Game.instance.map, 0, true, true, false);
		// 25 frames let the level start before the test taps anything.
		run.settle().frames(25);
		return Game.instance.map;
	}

	static void tapDialog(GameRun run, int area) {
		run.tap(DialogBox.getInstance().dlgBoxCollideArea[area]);
	}

	/** Lets the billing SDK answer and the game handle the answer. */
	static void pay(GameRun run) {
		// The billing answer runs on the main looper and is handled on a game frame. The second
		// idle runs what that handling posts, such as the toast.
		ShadowLooper.idleMainLooper();
		run.settle();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Plays frames until the condition holds, waiting for loads as a device's frame time does
	 * (back-to-back frames starve the engine's loader thread).
	 */
	static void frames(GameRun run, int max, BooleanSupplier until) {
		for (int i = 0; i < max && !until.getAsBoolean(); i++) {
			run.settle();
		}
		// Fails the test if the condition never held within max frames.
		assertTrue(until.getAsBoolean());
	}

	/** Puts the hero on the level's goal and plays until the win screen shows. */
	static void reachGoal(GameRun run, Map map) {
		for (Enemy e : map.daojuList) {
			// If there are several goals, the hero ends on the last one in the list.
			if (e.enemyid == 24 || e.enemyid == 33) {
				Global.walkHero.setLocation(e.x, e.y);
			}
		}
		frames(run, 60, () -> Hero.isWin);
		assertTrue(MusicPlayer.isPlaying(4));
		assertNotNull(map.timeWinImg);
		frames(run, 200, () -> Map.state == Map.WIN);
	}

	@Test
	public void pauseMenu() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		CollisionArea[] hud = map.button.mainUIArea;
		run.tap(hud[Button.MAIN_UI_COLLID_INDEX_PAUSE]);
		assertEquals(Map.INSTALL, Map.state);
		CollisionArea[] menu = map.pauseMenuCollideArea;
		run.tap(menu[Map.PM_COLLIDE_IDX_ABOUT]);
		assertTrue(map.isAbout);
		// Any tap closes the about page.
		run.tap(400, 240);
		assertFalse(map.isAbout);
		run.tap(menu[Map.PM_COLLIDE_IDX_HELP]);
		assertTrue(map.isHelp);
		run.tap(map.helpArea[0]);
		assertFalse(map.isHelp);
		// Each switch is toggled twice, so the global sound flags end as they began for later
		// tests.
		run.tap(menu[Map.PM_COLLIDE_IDX_SOUND]);
		assertFalse(Global.effectSound);
		run.tap(menu[Map.PM_COLLIDE_IDX_MUSIC]);
		assertFalse(Global.enableSound || MusicPlayer.isPlaying(2));
		run.tap(menu[Map.PM_COLLIDE_IDX_MUSIC]);
		assertTrue(Global.enableSound && MusicPlayer.isPlaying(2));
		run.tap(menu[Map.PM_COLLIDE_IDX_SOUND]);
		assertTrue(Global.effectSound);
		run.tap(menu[Map.PM_COLLIDE_IDX_CLOSE]);
		assertEquals(Map.NORMAL, Map.state);

		run.tap(hud[Button.MAIN_UI_COLLID_INDEX_PAUSE]);
		run.tap(map.pauseMenuCollideArea[Map.PM_COLLIDE_IDX_RESTART]);
		assertEquals("是否回到世界地图重新开始游戏？", DialogBox.getInstance().content);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		assertTrue(Game.instance.currSubSys instanceof Cover);
		assertTrue(MusicPlayer.isPlaying(1));
	}

	@Test
	public void skipLevel() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		// 100 bananas is short of the 500 a skip costs, so a banana purchase is offered.
		Global.walkHero.setBanana(100);
		run.tap(map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_SKIP]);
		assertEquals("是否花费500根香蕉跳过本关卡？您当前拥有100根香蕉。", DialogBox.getInstance().content);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		assertEquals("获取500根香蕉", DialogBox.getInstance().title);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		pay(run);
		assertEquals("购买道具[获取500根香蕉]取消!", ShadowToast.getTextOfLatestToast());
		// A cancelled payment grants nothing.
		assertEquals(100, ConstData.banana);
		assertFalse(DialogBox.getInstance().isShow);

		// 600 covers the skip and leaves 100.
		Global.walkHero.setBanana(600);
		run.tap(map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_SKIP]);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		assertEquals(100, ConstData.banana);
		assertEquals(Hero.WIN, Global.walkHero.state);
		frames(run, 300, () -> Map.state == Map.WIN);
		// A skip rates every cup at 2.
		assertEquals(2, map.timeS);
		assertEquals(2, map.daojuS);
		assertEquals(2, map.zongS);
		run.tap(map.guoguanArea[2]);
		assertEquals(Map.NORMAL, Map.state);
		assertEquals(2, Map.level2);
		// Stored cups run one above the overall rating: a rating of 2 is stored as 3.
		assertEquals(3, ConstData.levelCups[2][1]);
	}

	/** revive for 10 diamonds, or be offered diamonds; cancel returns to the world map. */
	@Test
	public void deathAndRevive() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		// Exactly the 10 diamonds one revive costs, so the second death below has none left.
		Global.walkHero.setJewel(10);
		Global.walkHero.addHP(-ConstData.MaxHP);
		frames(run, 120, () -> Map.state == Map.INSTALL);
		assertTrue(map.isRelifeCountDown);
		assertNotNull(map.timeLoseImg);
		assertTrue(MusicPlayer.isPlaying(6));
		run.tap(map.relifeCollideArea[0]);
		assertEquals(Map.NORMAL, Map.state);
		assertEquals(0, ConstData.Jewel);
		assertEquals(ConstData.MaxHP, Global.walkHero.HP);
		assertEquals(Hero.RELIFE, Global.walkHero.state);
		// The revive starts a spell of invulnerability.
		assertTrue(Global.walkHero.strongTime > 0);
		assertTrue(MusicPlayer.isPlaying(2));

		Global.walkHero.addHP(-ConstData.MaxHP);
		frames(run, 120, () -> Map.state == Map.INSTALL);
		run.tap(map.relifeCollideArea[0]);
		// With no diamonds left, the revive button offers a purchase instead.
		assertEquals("原地复活", DialogBox.getInstance().title);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		pay(run);
		assertEquals("购买道具[获取20颗钻石]取消!", ShadowToast.getTextOfLatestToast());
		// Area 1 gives up and returns to the world map.
		run.tap(map.relifeCollideArea[1]);
		assertTrue(Game.instance.currSubSys instanceof Cover);
		assertTrue(MusicPlayer.isPlaying(1));
	}

	/** time over shows its own title; the countdown's end returns to the world map. */
	@Test
	public void timeOverCountsDown() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		// One frame of time left, so the next frame runs out.
		Map.time = 1;
		frames(run, 120, () -> Map.state == Map.INSTALL);
		assertNotNull(map.timeOverImg);
		frames(run, 600, () -> Game.instance.currSubSys instanceof Cover);
		assertTrue(MusicPlayer.isPlaying(1));
	}

	@Test
	public void goalWinsWithCups() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		reachGoal(run, map);
		// more than 120 s left: gold; no banana taken: bronze; together silver
		assertEquals(2, map.timeS);
		assertEquals(0, map.daojuS);
		assertEquals(1, map.zongS);
		// Area 1 opens the shop over the win screen; closing it stays on the win screen.
		run.tap(map.guoguanArea[1]);
		assertTrue(map.isPurchase);
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_CLOSE_BUTTON]);
		assertFalse(map.isPurchase);
		assertEquals(Map.WIN, Map.state);
		// Area 3 replays, so level2 stays 1.
		run.tap(map.guoguanArea[3]);
		assertEquals(Map.NORMAL, Map.state);
		assertEquals(1, Map.level2);
	}

	/** On the first level the goal counts only once every banana is taken. */
	@Test
	public void firstLevelGoalWaitsForTheBananas() {
		GameRun run = launch();
		Map map = startLevel(run, 0, 0);
		// The tap dismisses the tutorial that opens this level.
		run.frames(30).tap(400, 240);
		assertFalse(map.isJiaoXue);
		// On this map the first daojuList entry is the goal.
		Enemy goal = map.daojuList.get(0);
		Global.walkHero.setLocation(goal.x, goal.y);
		run.frames(30);
		assertFalse(Hero.isWin);
		// Emptying moneyList counts as every banana taken.
		map.moneyList.clear();
		reachGoal(run, map);
	}

	/** Ratings: time cup by seconds left, banana cup by the share taken, overall by the sum. */
	@Test
	public void cupRatings() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		int left = map.moneyList.size();
		// seconds left, bananas at start per banana left, expected time, banana, overall cup
		int[][] rows = { { 90, 3, 1, 2, 2 }, { 60, 2, 0, 1, 0 }, { 121, 0, 2, 2, 2 } };
		for (int[] r : rows) {
			// Map.time counts frames, not seconds.
			Map.time = r[0] * Global.LIMIT_FPS_COUNT;
			map.xiangjiaoMax = r[1] * left;
			// initWin rates from Map.time and xiangjiaoMax, so each row is rated on its own.
			map.initWin();
			assertEquals(r[2], map.timeS);
			assertEquals(r[3], map.daojuS);
			assertEquals(r[4], map.zongS);
		}
	}

	@Test
	public void chapterEndGivesMedalAndOpensNext() {
		GameRun run = launch();
		// Stored values run one above the ratings, so 2 means silver; the fourth level is still
		// unrated.
		ConstData.levelCups[2] = new int[] { 2, 2, 2, 0 };
		Map map = startLevel(run, 2, 3);
		reachGoal(run, map);
		// the silver cup just won makes all four silver: a silver medal
		run.tap(map.guoguanArea[2]);
		assertTrue(Game.instance.currSubSys instanceof Cover);
		// level[2] holds the medal; level[3] at 0 opens the next chapter and is saved at once.
		assertEquals(2, ConstData.level[2]);
		assertEquals(0, ConstData.level[3]);
		assertEquals(0, run.activity.getSharedPreferences("theAngryMonkeys", 0).getInt("level3", -1));
	}

	@Test
	public void endingScrollsThenReturns() {
		GameRun run = launch();
		Map map = startLevel(run, 10, 3);
		reachGoal(run, map);
		run.tap(map.guoguanArea[2]);
		assertEquals(Map.GAME_GET_THROUGH, Map.state);
		// A tap while the picture scrolls is ignored.
		run.tap(400, 240);
		assertEquals(Map.GAME_GET_THROUGH, Map.state);
		// the picture's bottom meets the screen's after (900 - 480) / 3 frames
		run.frames(150);
		run.tap(400, 240);
		assertTrue(Game.instance.currSubSys instanceof Cover);
		assertTrue(MusicPlayer.isPlaying(1));
	}
}
