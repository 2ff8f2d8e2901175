package framework.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import framework.Global;

import org.junit.Test;

public class EnemyTemplateTest {

	/** getEnemy skips records before id; loadEnemy reads them all: skip and read must agree. */
	@Test
	public void skipAndReadConsumeTheSameRecord() {
		Gdx.files = new LwjglFiles();
		Global.loadEnemy();
		for (int id = 0; id < Global.enemys.length; id++) {
			assertEquals(Global.enemys[id].ani, Global.getEnemy(id).ani);
		}
		// One past the last id has no record, and getEnemy gives null rather than throwing.
		assertNull(Global.getEnemy(Global.enemys.length));
	}
}
