/*
 * Loads the unit sprite fixture and checks frame rectangles, action stepping, area lookup by type
 * and by index, offset copies of areas, and the static isCollision test. Each test gets a new
 * Playerr from setUp. In the stepping tests playAction advances one tick, and currentFrameID
 * counts steps within the action (0 to 2), not frame numbers.
 */
package framework.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import org.junit.Before;
import org.junit.Test;

/** td/sprite/unit.ani: frame 0 with a module and areas of types 0, 1, 0; action 0 = 0:2 1:-1 0:1. */
public class PlayerrTest {
	private Playerr p;

	@Before
	public void setUp() {
		// Gdx.files must be set before the Playerr constructor reads the files.
		Gdx.files = new LwjglFiles();
		p = new Playerr("td/sprite/unit", "unit");
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) {
			p.playAction();
		}
	}

	@Test
	public void loadsFramesWithRectangles() {
		CollisionArea union = p.getFrame(0).getRectangle();
		assertEquals(-10, union.y, 0);
		assertEquals(10, union.height, 0);
		assertEquals(8, p.getFrame(1).getRectangle().width, 0);
		assertEquals(3, p.getAction(0).lastTime.length);
	}

	/** A single play ends on its last step after its whole time; the fire step lasts one tick. */
	@Test
	public void playOnceEndsAfterLastStep() {
		p.setAction(0, 1);
		// Step 0 lasts 2 ticks, so two ticks reach step 1. The one-tick step 1 takes a third tick
		// to reach step 2.
		ticks(2);
		assertEquals(1, p.currentFrameID);
		ticks(1);
		assertEquals(2, p.currentFrameID);
		assertFalse(p.isEnd);
		ticks(1);
		// Step 2's single tick ends the play. playCount drops to 0, and the step stays on the last
		// one.
		assertTrue(p.isEnd);
		assertEquals(0, p.playCount);
		assertEquals(2, p.currentFrameID);
	}

	@Test
	public void loopNeverEndsAndSetActionRestartsUnlessUnknown() {
		p.setAction(0, -1);
		// With -1 the action loops: 2 + 1 + 1 ticks wrap back to step 0, and isEnd stays false.
		ticks(4);
		assertEquals(0, p.currentFrameID);
		assertFalse(p.isEnd);
		ticks(2);
		// Setting the same action again restarts it at step 0.
		p.setAction(0, 1);
		assertEquals(0, p.currentFrameID);
		ticks(2);
		// Id -1 leaves the running step as it is.
		p.setAction(-1, 1);
		assertEquals(1, p.currentFrameID);
	}

	@Test
	public void areasByTypeAndByIndex() {
		Frame f = p.getFrame(0);
		CollisionArea[] zeros = f.getCollisionAreas(0);
		assertEquals(2, zeros.length);
		// Of the two type-0 areas, the second is the one at x 1.
		assertEquals(1, zeros[1].x, 0);
		assertEquals(0, f.getCollisionAreas(4).length);
		assertEquals(1, f.getCollisionArea(1).type);
		// Frame 0 has three areas, indexes 0 to 2, so index 3 gives null.
		assertNull(f.getCollisionArea(3));
	}

	@Test
	public void reformedAreasAreOffsetCopies() {
		Frame f = p.getFrame(0);
		CollisionArea[] a = f.getReformedCollisionAreas(100, 200);
		// Area 0 at (-5, -10) plus the offset (100, 200) gives (95, 190).
		assertEquals(95, a[0].x, 0);
		assertEquals(190, a[0].y, 0);
		assertEquals(-5, f.getCollisionArea(0).x, 0);
		// The source area keeps x -5, and each call returns new objects.
		assertNotSame(a[0], f.getReformedCollisionAreas(100, 200)[0]);
	}

	@Test
	public void collisionOfOffsetAreas() {
		CollisionArea[] a = { new CollisionArea(0, 0, 0, 10, 10) };
		CollisionArea[] b = { new CollisionArea(1, 100, 0, 10, 10) };
		// Area a at offset 95 spans x 95 to 105 and overlaps b at 100 to 110. At offset 80 it
		// spans 80 to 90 and misses.
		assertTrue(Playerr.isCollision(a, 95, 0, 0, b, 0, 0, 1));
		assertFalse(Playerr.isCollision(a, 80, 0, 0, b, 0, 0, 1));
		assertFalse(Playerr.isCollision(a, 95, 0, 0, null, 0, 0, 1));
	}
}
