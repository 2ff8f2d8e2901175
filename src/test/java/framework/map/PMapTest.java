/*
 * Loads the small unit map through a MapManager, then checks what loading produced and how the
 * map's pass tests answer. The map's results land in statics of Global and SimpleGame, so setUp
 * resets the ones the assertions read before each test. An anonymous Role with empty logic and
 * playAniState is used as a probe: the tests move it with setLocation and ask its pass checks,
 * with no behaviour of its own running.
 */
package framework.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.nortator.theAngryMonkeys.enemy.CiQiu;
import com.nortator.theAngryMonkeys.enemy.GuoGuan33;
import com.nortator.theAngryMonkeys.enemy.Money;
import com.nortator.theAngryMonkeys.enemy.ZhuaDian;

import framework.Global;
import framework.SimpleGame;
import framework.map.sprite.Role;

import org.junit.Before;
import org.junit.Test;

/**
 * td/map/unit.map: 8 x 5 tiles, ground on rows 3 and 4 but for a pit in column 5, a wall block at
 * (7, 2), the hero's start at (1, 2); a goal, a grab point, a banana and a spike ball.
 */
public class PMapTest {
	private MapManager mm;
	private PMap map;
	private Role probe;

	@Before
	public void setUp() {
		Gdx.files = new LwjglFiles();
		Global.loadEnemy();
		// Cleared so the hero position asserted below comes from this load and not from an earlier
		// test.
		Global.walkHero = null;
		mm = new MapManager(null);
		mm.resetSettings();
		map = mm.map;
		// Set to a value of the test's own so the last assertion of the load test shows loadMap
		// moving it to loadingMax.
		SimpleGame.loadingStop = 10;
		map.loadMap("unit", 0, 0);
		probe = new Role(0, null, null, map) {
			public void logic(PMap m) {
			}

			public void playAniState(PMap m) {
			}
		};
	}

	@Test
	public void loadsSizeHeroObjectsAndEndsLoading() {
		assertEquals(8, map.tileXSum);
		assertEquals(5, map.tileYSum);
		// 160 is 5 rows of 32 pixels; x 48 and y 96 are the middle of column 1 and the foot of row
		// 2 in tiles of that size.
		assertEquals(160, Global.mapRealHight, 0);
		assertEquals(160, Global.deadPoint, 0);
		assertEquals(48, Global.walkHero.x, 0);
		assertEquals(96, Global.walkHero.y, 0);
		assertTrue(mm.daojuList.get(0) instanceof GuoGuan33);
		assertTrue(mm.zhuadianList.get(0) instanceof ZhuaDian);
		assertTrue(mm.moneyList.get(0) instanceof Money);
		assertTrue(mm.enemyList.get(0) instanceof CiQiu);
		assertEquals(SimpleGame.loadingMax, SimpleGame.loadingStop);
	}

	/** Sides and top hold; the bottom is open, so a fall leaves the map. */
	@Test
	public void edgesAreSolidExceptTheBottom() {
		// canPass is true where the tile stops the role; arguments are tile column and row.
		assertTrue(map.canPass(probe, -1, 2));
		assertTrue(map.canPass(probe, 8, 2));
		assertTrue(map.canPass(probe, 2, -1));
		assertFalse(map.canPass(probe, 2, 5));
		// (2, 3) is ground, while (5, 3) is the pit in the same ground row.
		assertTrue(map.canPass(probe, 2, 3));
		assertFalse(map.canPass(probe, 5, 3));
		// The side check differs from canPass: the right edge blocks but row -1 above the map does
		// not.
		assertTrue(map.canPassRL(probe, 8, 2));
		assertFalse(map.canPassRL(probe, 2, -1));
	}

	@Test
	public void roleProbesGroundPitAndWall() {
		// At the hero's start it stands on ground, and nothing is beside it for a bullet.
		probe.setLocation(48, 96);
		assertTrue(probe.canPassDown());
		assertFalse(probe.canPassRLBullet());
		// x 176 lies in column 5, the pit, so nothing holds the probe up.
		probe.setLocation(176, 98);
		assertFalse(probe.canPassDown());
		probe.setLocation(176, 170);
		assertTrue(probe.canPassDown());
		// x 240 lies in column 7, where the wall block stands at this height.
		probe.setLocation(240, 96);
		assertTrue(probe.canPassRLBullet());
	}
}
