/*
 * Drives the whole Android start through GameRun and checks what a player would notice: the cover
 * after launch, sound that follows the SDK's music setting, pausing and resuming, the back key
 * handing off to the SDK's exit, and a second Map in one process. Progress is written through the
 * activity's save calls and read back after a full pause-stop-destroy cycle. Billing is checked
 * for both the unpaid and the paid answer from GameInterface, including the toast text and the
 * banana count stored in SharedPreferences under "banana".
 */
package com.nortator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import cat.platform.android.resource.MusicPlayer;
import cn.cmgame.billing.api.GameInterface;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Cover;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;

import headless.GameRun;
import headless.GameRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Android start: launch, pause, back, save, billing. */
@RunWith(GameRunner.class)
public class LaunchTest {

	/**
	 * GameInterface keeps these switches in statics that outlive a test, so each test is put back
	 * to music on and unpaid.
	 */
	@After
	public void reset() {
		GameInterface.musicEnabled = true;
		GameInterface.answerPaid(false);
	}

	@Test
	public void launchShowsCoverWithMusicWhenSdkSoundIsOn() {
		GameRun run = new GameRun();
		// Both sound flags are set from the SDK's music setting at launch, and the cover then
		// plays music 0.
		assertTrue(Global.enableSound && Global.effectSound);
		assertTrue(Game.instance.currSubSys instanceof Cover);
		assertTrue(MusicPlayer.isPlaying(0));
	}

	@Test
	public void sdkSoundOffSilencesGame() {
		// This has to be set before GameRun, because the flags are read during launch.
		GameInterface.musicEnabled = false;
		new GameRun();
		assertFalse(Global.enableSound || Global.effectSound);
		assertFalse(MusicPlayer.isPlaying(0));
	}

	/** Backgrounding pauses the game; the next tap only resumes it. */
	@Test
	public void pauseUntilTapped() {
		GameRun run = new GameRun();
		// Two frames run while paused, so the tap is shown to be the only thing that resumes. It
		// resumes the game and is not also handled as a tap on the cover.
		run.controller.pause();
		assertTrue(Game.instance.isPaused());
		run.frames(2);
		run.tap(400, 240);
		assertFalse(Game.instance.isPaused());
		assertTrue(Game.instance.currSubSys instanceof Cover);
	}

	@Test
	public void backKeyHandsOffToSdkExit() {
		GameRun run = new GameRun();
		// A true return means the key was consumed; the activity finishing shows that the exit
		// path was taken.
		assertTrue(run.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(run.activity.isFinishing());
	}

	/** A second level manager in the same process makes its own hero. */
	@Test
	public void newMapInTheSameProcessHasAHero() {
		new GameRun();
		Map map = new Map(Game.instance);
		assertSame(map.getMainHero(), Global.walkHero);
	}

	/** Progress and items saved in SharedPreferences come back on the next start. */
	@Test
	public void progressSurvivesRestart() {
		GameRun run = new GameRun();
		// A value goes into each store: the hero's banana count, chapter progress and a prop
		// entry. All are zeroed after teardown, so only a read from preferences can bring them
		// back.
		Global.walkHero.setBanana(321);
		ConstData.level[0] = 2;
		ConstData.daoju[1][2][3] = -62;
		run.activity.save();
		run.activity.saveDaoJu();
		run.controller.pause().stop().destroy();
		Global.walkHero.setBanana(0);
		ConstData.level[0] = -1;
		ConstData.daoju[1][2][3] = 0;

		run = new GameRun();
		// The prop table is read back by an explicit readDaoJu call. The banana count set on the
		// hero comes back in ConstData.banana.
		run.activity.readDaoJu();
		assertEquals(321, ConstData.banana);
		assertEquals(2, ConstData.level[0]);
		assertEquals(-62, ConstData.daoju[1][2][3]);
	}

	/** The SDK stand-in answers unpaid: nothing is granted. A paid answer grants and saves. */
	@Test
	public void billingGrantsOnlyWhenPaid() {
		GameRun run = new GameRun();
		int bananas = ConstData.banana;
		// The looper is idled before and after a settled frame, so work posted to the main thread
		// on either side of the game frame has run before the checks.
		run.activity.jifei(1);
		ShadowLooper.idleMainLooper();
		run.settle();
		ShadowLooper.idleMainLooper();
		assertEquals(bananas, ConstData.banana);
		assertEquals("购买道具[获取500根香蕉]取消!", ShadowToast.getTextOfLatestToast());

		GameInterface.answerPaid(true);
		run.activity.jifei(1);
		ShadowLooper.idleMainLooper();
		run.settle();
		ShadowLooper.idleMainLooper();
		assertEquals(bananas + 500, ConstData.banana);
		// A paid answer also writes the new total straight to preferences, not only to memory.
		assertEquals(bananas + 500, run.activity.getSharedPreferences("theAngryMonkeys", 0)
				.getInt("banana", 0));
		assertEquals("购买道具[获取500根香蕉]成功!", ShadowToast.getTextOfLatestToast());
	}
}
