package framework.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Global;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * One picture of an animation: modules (atlas regions drawn into rectangles placed from the
 * anchor, y down) and collision areas in file order.
 */
public class Frame {
	public int id;
	/**
	 * Empty by default, so a frame that was never finished paints nothing and has no areas.
	 */
	String[] names = new String[0];
	float[] moduleX = new float[0], moduleY = new float[0], moduleW = new float[0],
			moduleH = new float[0];
	int[] flips = new int[0];
	TextureRegion[] regions = new TextureRegion[0];
	CollisionArea[] areas = new CollisionArea[0];
	CollisionArea rect;

	public void paintFrame(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH, false, false, 0, 1, 1);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paint(g, x, y, false, false, 0, 1, 1);
	}

	/**
	 * Paints with the anchor at (x, y): mirrored about the anchor, then scaled and turned
	 * counter-clockwise by angle degrees around it.
	 */
	public void paint(Graphics g, float x, float y, boolean flipX, boolean flipY, float angle,
			float scaleX, float scaleY) {
		// Turns the y-down anchor into a y-up coordinate measured from the screen bottom.
		float ay = Global.scrHeight - y;
		for (int i = 0; i < regions.length; i++) {
			TextureRegion r = regions[i];
			// Null until bound, or when the atlas lacks the region.
			if (r == null) {
				continue;
			}
			float w = moduleW[i];
			float h = moduleH[i];
			// Mirrors about the anchor, so a module spanning 4..12 becomes -12..-4.
			float mx = flipX ? -(moduleX[i] + w) : moduleX[i];
			float my = flipY ? -(moduleY[i] + h) : moduleY[i];
			// The bottom-left corner is (x+mx, ay-my-h) and the origin (-mx, my+h) is the anchor
			// relative to it, so scale and turn pivot on the anchor.
			g.draw(r.getTexture(), x + mx, ay - my - h, -mx, my + h, w, h, scaleX, scaleY, angle,
					r.getRegionX(), r.getRegionY(), r.getRegionWidth(), r.getRegionHeight(),
					flipX != ((flips[i] & 1) != 0), flipY != ((flips[i] & 2) != 0));
		}
	}

	public CollisionArea[] getCollisionAreas() {
		// Returns the frame's own array, shared by every player of the cached file. Changing an
		// area changes it for all of them.
		return areas;
	}

	/** The areas of one type, in file order; an empty array when there are none. */
	public CollisionArea[] getCollisionAreas(int type) {
		ArrayList<CollisionArea> list = new ArrayList<CollisionArea>();
		for (CollisionArea a : areas) {
			if (a.type == type) {
				list.add(a);
			}
		}
		return list.toArray(new CollisionArea[list.size()]);
	}

	public CollisionArea getCollisionArea(int index) {
		// Only the upper bound is checked, so a negative index throws.
		return index < areas.length ? areas[index] : null;
	}

	/** New copies of all areas, offset by (x, y). */
	public CollisionArea[] getReformedCollisionAreas(float x, float y) {
		// Copies, so the offset never alters the shared frame.
		CollisionArea[] copies = new CollisionArea[areas.length];
		for (int i = 0; i < areas.length; i++) {
			CollisionArea a = areas[i];
			copies[i] = new CollisionArea(a.type, a.x + x, a.y + y, a.width, a.height);
		}
		return copies;
	}

	public CollisionArea getRectangle() {
		return rect;
	}
}
