package framework.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Painter {

	/** Draws the w x h part of img at (srcX, srcY) with its top-left at (x, y), transformed. */
	public static void drawRegion(Graphics g, Image img, float x, float y, int srcX, int srcY,
			int w, int h, int transform) {
		// Graphics.drawRegion takes the target point last.
		g.drawRegion(img, srcX, srcY, w, h, transform, x, y);
	}
}
