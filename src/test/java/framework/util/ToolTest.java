package framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.utils.GdxRuntimeException;

import framework.animation.CollisionArea;

import org.junit.Test;

public class ToolTest {

	/** Buttons are found by the index of the first area that holds the touch. */
	@Test
	public void insideGivesIndexOfHitAreaOrMinusOne() {
		CollisionArea[] areas = { new CollisionArea(0, 0, 0, 10, 10),
				new CollisionArea(0, 20, 0, 10, 10) };
		assertEquals(1, Tool.inside(25, 5, areas, false));
		// 15 falls in the gap between the two areas.
		assertEquals(-1, Tool.inside(15, 5, areas, false));
		// 30 is the second area's far edge (20 + 10) and misses, so that edge is exclusive.
		assertEquals(-1, Tool.inside(30, 5, areas, false));
	}

	/** Both ends come up, as the barrel's choice of banana 17 or 18 needs. */
	@Test
	public void randomInIncludesBothEnds() {
		boolean low = false, high = false;
		// With a fair draw, the chance that 200 draws never show one end is 2 * 2^-200 = 2^-199.
		for (int i = 0; i < 200; i++) {
			int r = Tool.getRandomIn(17, 18);
			assertTrue(r == 17 || r == 18);
			low |= r == 17;
			high |= r == 18;
		}
		assertTrue(low && high);
	}

	@Test(expected = GdxRuntimeException.class)
	public void dataStreamOfMissingFileThrows() {
		Gdx.files = new LwjglFiles();
		Tool.getDataInputStream("td/def/None.bin");
	}
}
