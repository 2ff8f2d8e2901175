/*
 * Checks the game's lcdui Graphics on an 800 x 480 stage, run under GameRunner with Headless as
 * the GL. Image draws are caught by overriding the draw that takes a texture region, so each test
 * sees position, origin, size, scale and rotation after Graphics has turned top-left game
 * coordinates into stage ones. Shape colours, vertices and the clip reach the GL proxy and are
 * read back from the static fields of Headless.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cat.platform.android.CatStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.util.Tool;

import headless.GameRunner;
import headless.Headless;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class GraphicsTest {
	private final ArrayList<float[]> draws = new ArrayList<float[]>();
	private Graphics g;

	@Before
	public void setUp() {
		Headless.install();
		// Files come from the Robolectric application's assets, where Tool.getImage finds the cup
		// image.
		Gdx.files = new AndroidFiles(RuntimeEnvironment.getApplication().getAssets());
		g = new Graphics() {
			@Override
			public void draw(TextureRegion r, float x, float y, float ox, float oy, float w,
					float h, float sx, float sy, float rot) {
				draws.add(new float[] { x, y, ox, oy, w, h, sx, sy, rot });
			}
		};
		// Builds the stage around g and updates its camera before any draw; the expected y values
		// rest on its 480-pixel height.
		new CatStage(800, 480, true, g).getCamera().update();
	}

	/** Top-left game coordinates land y-up on the stage; scale and turn act around the anchor. */
	@Test
	public void drawImageAnchorsAndFlipsY() {
		Image cup = Tool.getImage("", "tongbei", "jiangbei");
		assertEquals(40, cup.getWidth());
		assertEquals(48, cup.getHeight());

		g.drawImage(cup, 100, 50, 0);
		g.drawImage(cup, 100, 50, Graphics.HCENTER | Graphics.VCENTER, 2, 2, 90);
		g.drawImage(cup, 100, 50, Graphics.RIGHT | Graphics.BOTTOM);

		// Top-left anchor: y = 480 - 50 - 48 = 382. Centred: x = 100 - 20 = 80, y = 480 - 50 - 24
		// = 406, origin (20, 24). Right-bottom: x = 100 - 40 = 60, y = 480 - 50 = 430, origin (40,
		// 0).
		assertArrayEquals(new float[] { 100, 382, 0, 48, 40, 48, 1, 1, 0 }, draws.get(0), 0);
		assertArrayEquals(new float[] { 80, 406, 20, 24, 40, 48, 2, 2, 90 }, draws.get(1), 0);
		assertArrayEquals(new float[] { 60, 430, 40, 0, 40, 48, 1, 1, 0 }, draws.get(2), 0);
	}

	/** Callers pass plain RGB such as 0xff0000: an alpha byte of 0 is opaque. */
	@Test
	public void shapeColourWithoutAlphaIsOpaque() {
		g.setColor2D(0xff0000);
		g.fillRect(10, 20, 30, 40);
		assertArrayEquals(new float[] { 1, 0, 0, 1 }, first4(Headless.colors), 0);
		// 420 = 480 - 20 - 40, the rectangle's lower-left corner in y-up terms.
		assertArrayEquals(new float[] { 10, 420, 0 }, new float[] { Headless.vertices[0],
				Headless.vertices[1], Headless.vertices[2] }, 0);

		g.setColor2D(0x80ffffff);
		g.fillRect(10, 20, 30, 40);
		assertEquals(128 / 255f, Headless.colors[3], 1e-6);
	}

	@Test
	public void clipBecomesScissorBoxInWindowPixels() {
		g.setClip(100, 50, 200, 100);
		// GL's box starts at the bottom-left: y = 480 - 50 - 100 = 330.
		assertArrayEquals(new int[] { 100, 330, 200, 100 }, Headless.scissor);
	}

	private static float[] first4(float[] a) {
		return new float[] { a[0], a[1], a[2], a[3] };
	}
}
