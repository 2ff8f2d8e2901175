/*
 * Round-trips the desktop save through GhostBlowsLightData. A first read with no saved file resets
 * progress to its defaults. Then values distinct from those defaults are saved, reset by hand and
 * read back.
 */
package com.nortator.theAngryMonkeys.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.nortator.theAngryMonkeys.ConstData;

import framework.Global;
import framework.map.MapManager;

import headless.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The desktop save: progress in game/AngryMonkeys and taken props in game/prop. */
@RunWith(GameRunner.class)
public class GhostBlowsLightDataTest {

	@Test
	public void firstReadStartsFreshThenSavedProgressReadsBack() {
		// Gdx.files is set to AndroidFiles on the Robolectric application's assets before the save
		// class reads or writes.
		Gdx.files = new AndroidFiles(RuntimeEnvironment.getApplication().getAssets());
		Global.walkHero = null;
		new MapManager(null).resetSettings();
		GhostBlowsLightData data = new GhostBlowsLightData();
		ConstData.level[3] = 5;
		// level[3] was set to 5 first, so reading back -1 and MaxHP 3 shows the read replaced it
		// with fresh defaults.
		data.read();
		assertEquals(-1, ConstData.level[3]);
		assertEquals(3, ConstData.MaxHP);

		Global.walkHero.setBanana(77);
		ConstData.MaxHP = 4;
		ConstData.level[3] = 1;
		ConstData.levelCups[3][2] = 2;
		ConstData.Activation = true;
		ConstData.daoju[2][1][0] = -19;
		data.save();
		data.saveDaoJu();
		// Each saved field is put back to its default here, so the assertions below can only pass
		// through read and readDaoJu. The hero's banana count comes back in ConstData.banana.
		Global.walkHero.setBanana(0);
		ConstData.MaxHP = 3;
		ConstData.level[3] = -1;
		ConstData.levelCups[3][2] = -1;
		ConstData.Activation = false;
		ConstData.daoju[2][1][0] = 0;

		data.read();
		data.readDaoJu();
		assertEquals(77, ConstData.banana);
		assertEquals(4, ConstData.MaxHP);
		assertEquals(1, ConstData.level[3]);
		assertEquals(2, ConstData.levelCups[3][2]);
		assertTrue(ConstData.Activation);
		assertEquals(-19, ConstData.daoju[2][1][0]);
	}
}
