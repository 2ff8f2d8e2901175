package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import framework.Global;

/**
 * The game's canvas: the stage's SpriteBatch, taking J2ME coordinates (origin top-left, y down)
 * on the y-up stage of Global.scrWidth x Global.scrHeight. Shapes go through GLFieldRenderer.
 */
public class Graphics extends SpriteBatch {

	/** J2ME anchor bits; 0 means TOP | LEFT. */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int RIGHT = 8;
	public static final int BOTTOM = 32;

	private final GLFieldRenderer renderer;
	/** The stage whose camera maps logical coordinates to the window, for the clip. */
	public Stage stage;
	private final Rectangle clipArea = new Rectangle();
	private final Rectangle scissor = new Rectangle();

	public Graphics() {
		// Textures of any size; this runs before Game's static block loads the fonts.
		Texture.setEnforcePotImages(false);
		renderer = new GLFieldRenderer(this);
	}

	/**
	 * Colour of the shapes only (0xAARRGGBB); sprites keep their tint. An alpha byte of 0 counts
	 * as opaque, since callers pass plain RGB values such as 0xff0000.
	 */
	public void setColor2D(int argb) {
		// Unsigned shift keeps the alpha in 0..255; with a signed shift 0xff000000 would give -1.
		int a = argb >>> 24;
		if (a == 0) {
			a = 255;
		}
		// Each channel is scaled to 0..1, so 0x80 gives about 0.5.
		renderer.setColor((argb >> 16 & 0xff) / 255f, (argb >> 8 & 0xff) / 255f,
				(argb & 0xff) / 255f, a / 255f);
	}

	public void fillRect(float x, float y, float w, float h) {
		beginShape();
		// Flips to y-up. With scrHeight 480, a rectangle at y 10 and 20 high starts at 450.
		renderer.fillRect(x, Global.scrHeight - y - h, w, h);
		endShape();
	}

	/** A pie of arcAngle degrees from startAngle, counter-clockwise, 0 at three o'clock. */
	public void fillArc(float x, float y, float w, float h, int startAngle, int arcAngle) {
		// A negative sweep is redrawn forward from its far end. Start 90 with arc -30 becomes
		// start 60 with arc 30.
		if (arcAngle < 0) {
			startAngle += arcAngle;
			arcAngle = -arcAngle;
		}
		// Brings any start into 0..359, negatives too: -30 gives 330.
		int start = (startAngle % 360 + 360) % 360;
		beginShape();
		// GLFieldRenderer takes the end angle as its last argument.
		renderer.fillArc(x, Global.scrHeight - y - h, w, h, start, start + arcAngle);
		endShape();
	}

	private void beginShape() {
		// Sprites already queued must reach GL before texturing is turned off, or they would draw
		// untextured.
		flush();
		Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	private void endShape() {
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/** Clips later drawing to the rectangle; the whole screen turns the clip off. */
	public void setClip(int x, int y, int w, int h) {
		// Sprites queued under the old clip are drawn before it changes.
		flush();
		// A clip covering the whole screen or more needs no scissor test.
		if (x <= 0 && y <= 0 && x + w >= Global.scrWidth && y + h >= Global.scrHeight) {
			Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
			return;
		}
		clipArea.set(x, Global.scrHeight - y - h, w, h);
		// The stage camera maps the logical rectangle to window pixels, so stage must be set
		// before any partial clip.
		stage.calculateScissors(clipArea, scissor);
		Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		Gdx.gl.glScissor((int) scissor.x, (int) scissor.y, (int) scissor.width,
				(int) scissor.height);
	}

	public void drawImage(Image img, float x, float y, int anchor) {
		drawImage(img, x, y, anchor, 1, 1, 0);
	}

	/** Scale and rotation act around the anchor point of the image. */
	public void drawImage(Image img, float x, float y, int anchor, float scaleX, float scaleY,
			float rotation) {
		TextureRegion region = img == null ? null : img.getRegion();
		if (region == null) {
			return;
		}
		float w = img.getWidth();
		float h = img.getHeight();
		// HCENTER wins over RIGHT; with neither bit the left edge is used.
		float ax = (anchor & HCENTER) != 0 ? w / 2 : (anchor & RIGHT) != 0 ? w : 0;
		// VCENTER wins over BOTTOM; with neither bit the top edge is used.
		float ay = (anchor & VCENTER) != 0 ? h / 2 : (anchor & BOTTOM) != 0 ? h : 0;
		// The origin (ax, h - ay) is the anchor point in the y-up image, so scale and rotation
		// pivot there.
		draw(region, x - ax, Global.scrHeight - y + ay - h, ax, h - ay, w, h, scaleX, scaleY,
				rotation);
	}

	/**
	 * Draws part of an image with its top-left at (x, y). Transforms: 0 none, 1 mirrored and
	 * turned 180 (upside down), 2 mirrored, 3 turned 180.
	 */
	public void drawRegion(Image img, int srcX, int srcY, int w, int h, int transform, float x,
			float y) {
		TextureRegion region = img.getRegion();
		if (region == null) {
			return;
		}
		// srcX and srcY are offsets inside the atlas region, not inside the whole texture.
		draw(region.getTexture(), x, Global.scrHeight - y - h, 0, 0, w, h, 1, 1, 0,
				region.getRegionX() + srcX, region.getRegionY() + srcY, w, h,
				transform == 2 || transform == 3, transform == 1 || transform == 3);
	}
}
