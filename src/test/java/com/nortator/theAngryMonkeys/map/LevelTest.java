/*
 * Static helpers that both LevelTest and HeroTest use to play a level headlessly. game makes a
 * fresh GameRun with chosen chapters open. begin and start enter a level the way Cover.startGame
 * does, and arena then empties it. put places an object relative to the hero and returns it.
 * frames steps settled frames, and touch presses or releases at a chosen x. paint renders one
 * frame into a Graphics subclass that only records the textures drawn, and drew compares those
 * against an atlas. The tests check loading, level setup, the intro story, tutorials and the
 * timer.
 */
package com.nortator.theAngryMonkeys.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.platform.android.resource.MusicPlayer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.util.ScFuncLib;
import framework.util.Tool;

import headless.GameRun;
import headless.GameRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Playing a level: loading screen, level set-up, intro story, tutorials, timer. */
@RunWith(GameRunner.class)
public class LevelTest {
	/**
	 * Shared across tests and set again by each call to game, so a helper is only valid after game
	 * has run.
	 */
	static GameRun run;
	static Map map;

	/** A new game whose save has the chapters up to l1 open (none for -1). */
	static void game(int l1) {
		run = new GameRun();
		map = Game.instance.map;
		// Held keys live in statics; a new process starts without.
		Map.clearKey();
		// For l1 = 2 this gives level[0] = 1, level[1] = 1 and level[2] = 0, so every chapter
		// before l1 holds a cup and l1 is open. For -1 the loop never runs.
		for (int i = 0; i <= l1; i++) {
			ConstData.level[i] = i < l1 ? 1 : 0;
		}
	}

	/** Starts level l1-l2 as Cover.startGame does and waits out loading and transition. */
	static void start(int l1, int l2) {
		begin(l1, l2);
		frames(130);
	}

	static void begin(int l1, int l2) {
		// Loading state lives in SimpleGame statics, so it is reset here before the map loads and
		// the subsystem is switched.
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 10;
		SimpleGame.randTipsIndex();
		map.loadMap(l1, l2, false);
		Game.instance.setCurrSys(map, 0, true, true, false);
	}

	/** Level l1-l2 emptied of its objects, for tests that place their own. */
	static void arena(int l1, int l2) {
		game(l1);
		start(l1, l2);
		// arena empties only the object lists. The hero, the tiles and the timer stay in place.
		map.clearList();
	}

	/** Places object id at (dx, dy) tiles from the standing hero's tile; null if none is made. */
	static Enemy put(int id, int dx, int dy) {
		// The size of each list is noted before loading, and whatever loadEnemy appends is found
		// as the first new element of the first list that grew, in this order.
		List<Enemy>[] lists = new List[] { map.moneyList, map.mutongList, map.zhuadianList,
				map.daojuList, map.enemyList };
		int[] sizes = new int[lists.length];
		for (int i = 0; i < lists.length; i++) {
			sizes[i] = lists[i].size();
		}
		// Subtracting 3 from y samples just above the feet: with a hero at y = 10T + 2, where T is
		// tileWH, (10T - 1) / T gives row 9.
		ScFuncLib.loadEnemy(map, id, (int) Global.walkHero.x / PMap.tileWH + dx,
				(int) (Global.walkHero.y - 3) / PMap.tileWH + dy);
		for (int i = 0; i < lists.length; i++) {
			if (lists[i].size() > sizes[i]) {
				return lists[i].get(sizes[i]);
			}
		}
		return null;
	}

	/** Frames as the player sees them: each after loading has finished. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			run.settle();
		}
	}

	static void touch(boolean down, float x, int pointer) {
		if (down) {
			run.input().touchDown((int) x, 300, pointer, 0);
		} else {
			run.input().touchUp((int) x, 300, pointer, 0);
		}
	}

	/** Paints one frame into a canvas that notes the textures drawn. */
	static Set<Texture> paint() {
		// Only the two draw overloads that drawImage and drawRegion use are overridden, so sprites
		// are recorded instead of drawn, while shapes still go to the renderer.
		final Set<Texture> drawn = new HashSet<Texture>();
		Graphics g = new Graphics() {
			@Override
			public void draw(Texture t, float x, float y, float ox, float oy, float w, float h,
					float sx, float sy, float r, int u, int v, int uw, int vh, boolean fx, boolean fy) {
				drawn.add(t);
			}

			@Override
			public void draw(TextureRegion t, float x, float y, float ox, float oy, float w, float h,
					float sx, float sy, float r) {
				drawn.add(t.getTexture());
			}
		};
		// setClip needs a stage to compute its scissor box, so the canvas is given the game's root
		// stage.
		g.stage = Main.instance.root;
		g.begin();
		Game.instance.render(g);
		g.end();
		return drawn;
	}

	static boolean drew(Set<Texture> drawn, String pack) {
		// True only if every page texture of the pack's atlas was drawn. AssetManager.get throws
		// if the atlas has not been loaded.
		return drawn.containsAll(Tool.assetManager.get(Tool.atlasPath(pack), TextureAtlas.class)
				.getTextures());
	}

	static CollisionArea area(String sprite, int frame, int i) {
		// Reads a collision area of a UI sprite's frame from its own sprite file, moved by the
		// half-screen offsets, so a button can be tapped without the live screen.
		return new Playerr(Sys.spriteRoot + sprite, sprite).getFrame(frame)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH)[i];
	}

	@Test
	public void loadingScreenCountsToFullThenHandsOverToTheLevel() {
		game(2);
		// The cover's area 0 starts the game, and area 2 of the world map leads to chapter 2.
		run.tap(area("ui-fm", 0, 0));
		run.tap(area("UI-ditu", 0, 2));
		assertTrue(Game.instance.currSubSys == map && SimpleGame.loadingProgress < 5);
		assertTrue(drew(paint(), "loading"));
		int time = Map.time;
		// Each frame adds exactly one to the progress while the level timer stays frozen. After
		// the 25 transition frames the timer runs.
		while (SimpleGame.loadingProgress < 100) {
			int p = SimpleGame.loadingProgress;
			frames(1);
			assertEquals(p + 1, SimpleGame.loadingProgress);
			assertEquals(time, Map.time);
		}
		frames(25);
		assertTrue(Game.instance.currSubSys == map && Map.level1 == 2 && Map.level2 == 0);
		assertTrue(Map.time < time);
	}

	@Test
	public void levelLoadsBackgroundHeroOnGroundTimerMusicAndHud() {
		game(4);
		begin(4, 1);
		// The timer counts ticks, one per frame, as the timer test shows; here it starts at 6 * 60
		// * 30 = 10800.
		assertEquals(6 * 60 * 30, Map.time);
		assertTrue(MusicPlayer.isPlaying(2));
		frames(130);
		assertTrue(Global.walkHero.state == 0 && Global.walkHero.canPassDown());
		// After settling, he rests 2 px below bornY, and level2[4] records 1 as the level reached
		// in chapter 4.
		assertEquals(Global.walkHero.bornY + 2, (int) Global.walkHero.y);
		assertEquals(1, ConstData.level2[4]);
		Set<Texture> drawn = paint();
		assertTrue(drew(drawn, "beijing") && drew(drawn, "hero") && drew(drawn, "main_ui"));
	}

	@Test
	public void introStoryPlaysItsScenesAndOpensChapterZero() {
		game(-1);
		run.tap(area("ui-fm", 0, 0));
		assertTrue(Map.isJuQing && !map.isHero);
		int scenes = 0;
		for (int i = 0; i < 1500 && Game.instance.currSubSys == map; i++) {
			frames(1);
			// One bit is set per scene number seen. 63 is bits 0 to 5, so JuQingState took every
			// value from 0 to 5.
			scenes |= 1 << map.JuQingState;
			if (i == 200) {
				run.tap(400, 240);
				// A tap partway through shows the whole line at once.
				assertEquals(String.join("", map.juqingStr), map.juqingStr2);
			}
		}
		assertEquals(63, scenes);
		assertTrue(Game.instance.currSubSys == Game.instance.cover && MusicPlayer.isPlaying(1));
		assertFalse(Map.isJuQing);
		assertEquals(0, ConstData.level[0]);
		// The default is -1, so reading 0 proves that finishing the story wrote the opened
		// chapter.
		assertEquals(0, run.activity.getSharedPreferences("theAngryMonkeys", 0).getInt("level0", -1));
	}

	@Test
	public void tutorialShowsOnTeachingLevelsAndClosesOnATouchAfterASecond() {
		game(1);
		// Each row holds a chapter, a level and the tutorial action expected there, or -1 where
		// that level has no tutorial.
		int[][] levels = { { 0, 0, 0 }, { 0, 1, 1 }, { 0, 2, 2 }, { 0, 3, 5 }, { 1, 0, 4 }, { 1, 1, -1 } };
		for (int[] l : levels) {
			start(l[0], l[1]);
			int time = Map.time;
			assertEquals(l[2] >= 0, map.isJiaoXue);
			if (l[2] >= 0) {
				assertEquals(l[2], map.jiaoXue.currActionId);
				// A tap before 30 frames have passed leaves the tutorial open, with the timer
				// frozen. After 30 frames a tap closes it.
				run.tap(400, 240);
				assertTrue(map.isJiaoXue && Map.time == time);
				frames(30);
				run.tap(400, 240);
				assertFalse(map.isJiaoXue);
			}
			frames(1);
			assertTrue(Map.time < time);
		}
		// 0-3 teaches the props and lends one of each.
		assertTrue(Global.walkHero.getHpMedicine() > 0 && Global.walkHero.getTimePropsCount() > 0
				&& Global.walkHero.getStrongPropsCount() > 0);
	}

	@Test
	public void timerHurriesMusicOffersATimePropAndKillsAtZero() {
		game(2);
		start(2, 0);
		int time = Map.time;
		frames(3);
		assertEquals(time - 3, Map.time);
		// 902 ticks is just above 900, so the normal music is still playing one frame later, and
		// the quick music has started after two more.
		Map.time = 30 * 30 + 2;
		frames(1);
		assertTrue(MusicPlayer.isPlaying(2));
		frames(2);
		assertTrue(MusicPlayer.isPlaying(3) && map.isPlayQuickMusic);
		Global.walkHero.addTimePropsCount(1);
		// 301 ticks, with one time prop in hand, brings up the offer within two frames.
		Map.time = 10 * 30 + 1;
		frames(2);
		DialogBox box = DialogBox.getInstance();
		assertTrue(box.isShow);
		assertEquals("关卡剩余时间马上到了，是否使用时间锦囊续航？", box.content);
		run.tap(box.dlgBoxCollideArea[2]);
		assertFalse(box.isShow);
		assertEquals(0, Global.walkHero.getTimePropsCount());
		// Using the prop takes it away, sets the clock above 39 * 30 ticks and brings back the
		// normal music.
		assertTrue(Map.time > 39 * 30 && MusicPlayer.isPlaying(2));
		// Two ticks run out within three frames, and the hero dies with zero HP.
		Map.time = 2;
		frames(3);
		assertEquals(0, Global.walkHero.getHP());
		assertEquals(Hero.DEAD, Global.walkHero.state);
	}
}
