/*
 * Drives the cover screen with real taps through GameRun: starting a game, which opens either the
 * intro story or the world map, and the settings page. The settings page holds the sound and music
 * switches, clearing the save through the DialogBox yes/no dialog, the about page and the swiped
 * help pages. Taps land on the cover's own collision areas (coverArea, shezhiArea, helpArea), and
 * the tests read Cover's state fields and the statics in ConstData, Global and Map. Because the
 * dialog and those statics are shared, the setup closes the dialog, and tests set the statics they
 * rely on.
 */
package com.nortator.theAngryMonkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cat.platform.android.resource.MusicPlayer;

import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.SimpleGame;

import headless.GameRun;
import headless.GameRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cover screen and its settings page, and the yes/no dialog there. */
@RunWith(GameRunner.class)
public class CoverTest {
	private GameRun run;
	private Cover cover;

	@Before
	public void start() {
		run = new GameRun();
		// The dialog is a singleton that outlives a test.
		DialogBox.getInstance().closeDlgBox();
		cover = Game.instance.cover;
	}


	/**
	 * coverArea[1] is the settings button, as the INSTALL state shows. The helper is shared by
	 * every test that starts from the settings page.
	 */
	private void openSettings() {
		run.tap(cover.coverArea[1]);
		assertEquals(Cover.INSTALL, cover.state);
	}

	@Test
	public void firstStartPlaysStoryThroughLoadingScreen() {
		// Statics outlive a test; a new process starts without the story.
		Map.isJuQing = false;
		// With the story flag off, the start button goes straight to the map subsystem while
		// loading is still unfinished, and sets the flag.
		run.tap(cover.coverArea[0]);
		assertSame(Game.instance.map, Game.instance.currSubSys);
		assertTrue(SimpleGame.loadingProgress < SimpleGame.loadingMax);
		assertTrue(Map.isJuQing);
		// The loading bar gains one step per drawn frame.
		for (int i = 0; i <= SimpleGame.loadingMax; i++) {
			run.settle();
		}
		assertEquals(SimpleGame.loadingMax, SimpleGame.loadingProgress);
	}

	@Test
	public void startWithChapterOpenShowsWorldMapOnNewest() {
		// Chapter 0 holds three cups and chapter 1 has just opened. As ConstDataTest shows,
		// getNewestLevel gives 1 here, so the map marker starts on place 1, and the world map
		// plays music 1.
		ConstData.level[0] = 3;
		ConstData.level[1] = 0;
		run.tap(cover.coverArea[0]);
		assertEquals(Cover.LEVEL, cover.state);
		assertEquals(1, cover.overDitu);
		assertTrue(MusicPlayer.isPlaying(1));
	}

	@Test
	public void settingsOpenAndClose() {
		openSettings();
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_CLOSE]);
		assertEquals(Cover.COVER, cover.state);
	}

	@Test
	public void soundAndMusicSwitches() {
		openSettings();
		// Each switch toggles, so two taps give the setting back. The music switch also stops and
		// restarts music 0 together with the flag.
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_SOUND]);
		assertFalse(Global.effectSound);
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_SOUND]);
		assertTrue(Global.effectSound);
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_MUSIC]);
		assertFalse(Global.enableSound || MusicPlayer.isPlaying(0));
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_MUSIC]);
		assertTrue(Global.enableSound && MusicPlayer.isPlaying(0));
	}

	/** The dialog's return keeps the save; its confirm resets progress and stores it. */
	@Test
	public void clearSaveAsksThenResets() {
		// Progress is given a value other than -1 so that the return path can be seen to keep it.
		ConstData.level[0] = 2;
		openSettings();
		DialogBox box = DialogBox.getInstance();
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_CLEAR_RECORD]);
		assertTrue(box.isShow);
		assertEquals("是否清除存档？", box.content);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_RETURN]);
		assertFalse(box.isShow);
		assertEquals(2, ConstData.level[0]);

		// The second tap opens the dialog again. The looper is idled so that the toast posted on
		// confirm has run before it is read.
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_CLEAR_RECORD]);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_CONFIRM]);
		ShadowLooper.idleMainLooper();
		assertFalse(box.isShow);
		assertEquals(-1, ConstData.level[0]);
		// The default passed to getInt is 0, so reading -1 proves that the reset was written and
		// not just kept in memory.
		assertEquals(-1, run.activity.getSharedPreferences("theAngryMonkeys", 0).getInt("level0", 0));
		assertEquals("清除存档成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Cover.INSTALL, cover.state);
	}

	@Test
	public void aboutClosesOnAnyTouch() {
		openSettings();
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_ABOUT]);
		assertTrue(cover.isAbout);
		// (5, 5) is in a corner, away from the page's buttons, to show that any touch closes the
		// page.
		run.tap(5, 5);
		assertFalse(cover.isAbout);
		assertEquals(Cover.INSTALL, cover.state);
	}

	/** A left swipe turns to the next page, a right swipe back; the back button closes help. */
	@Test
	public void helpPagesSwipeAndClose() {
		openSettings();
		run.tap(cover.shezhiArea[Cover.ST_COLLID_INDEX_HELP]);
		assertTrue(cover.isHelp);
		// Going from 600 to 300 is a leftward swipe; the help animation's action id follows the
		// page number.
		swipe(600, 300);
		assertEquals(1, cover.helpNum);
		assertEquals(1, cover.helpPlayer.currActionId);
		swipe(300, 600);
		assertEquals(0, cover.helpNum);
		run.tap(cover.helpArea[0]);
		assertFalse(cover.isHelp);
		assertEquals(Cover.INSTALL, cover.state);
	}

	/**
	 * Settling first finishes the frames of the previous tap. The down, midway drag and up events
	 * all use y 240, and one frame then handles the gesture.
	 */
	private void swipe(int fromX, int toX) {
		run.settle();
		run.input().touchDown(fromX, 240, 0, 0);
		run.input().touchDragged((fromX + toX) / 2, 240, 0);
		run.input().touchUp(toX, 240, 0, 0);
		run.frames(1);
	}
}
