package framework.util;

import cat.platform.android.resource.CatFileReader;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import framework.Sys;
import framework.animation.ActionGroup;
import framework.animation.CollisionArea;
import framework.animation.Frame;
import framework.animation.Playerr;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tool {
	/** Loads every atlas and texture; Main runs logic and drawing only once it is done. */
	public static AssetManager assetManager = new AssetManager();

	private static final ArrayList<Image> pendingImages = new ArrayList<Image>();
	private static final ArrayList<ActionGroup> pendingAnims = new ArrayList<ActionGroup>();
	private static final Random random = new Random();

	public static String atlasPath(String pack) {
		// For example, pack enemy gives Sys.texturePacker + "enemy.pack".
		return Sys.texturePacker + pack + ".pack";
	}

	/** Region name of pack's atlas; whatever path the caller gives, the atlas is td/pack/PACK.pack. */
	public static Image getImage(String path, String name, String pack) {
		Image img = new Image(atlasPath(pack), name);
		// The manager counts each load, so every call needs a matching unload before the atlas is
		// freed.
		assetManager.load(img.atlasPath, TextureAtlas.class);
		pendingImages.add(img);
		return img;
	}

	/** A loose image file; ".png" is added when the name has no extension. */
	public static Image getImage(String path) {
		// Looks for a dot only after the last '/', so td/ui.v2/bg becomes td/ui.v2/bg.png.
		if (path.indexOf('.', path.lastIndexOf('/') + 1) < 0) {
			path += ".png";
		}
		Image img = new Image(path, null);
		assetManager.load(path, Texture.class);
		pendingImages.add(img);
		return img;
	}

	/** Binds the images whose atlas has loaded since they were asked for. */
	public static void setImageRes() {
		// Walks backwards so a removal does not skip the next entry.
		for (int i = pendingImages.size() - 1; i >= 0; i--) {
			if (pendingImages.get(i).resolve()) {
				pendingImages.remove(i);
			}
		}
	}

	public static void loadPack(ActionGroup ag) {
		assetManager.load(ag.atlasPath, TextureAtlas.class);
		pendingAnims.add(ag);
	}

	public static void unloadPack(String atlasPath) {
		// Skips paths that are not loaded, which unload would reject.
		if (assetManager.isLoaded(atlasPath)) {
			assetManager.unload(atlasPath);
		}
	}

	/** Binds the animations whose atlas has loaded since they were asked for. */
	public static void setPlayerrRes() {
		for (int i = pendingAnims.size() - 1; i >= 0; i--) {
			if (pendingAnims.get(i).bind()) {
				pendingAnims.remove(i);
			}
		}
	}

	/** A stream over a game file; a missing file throws. */
	public static DataInputStream getDataInputStream(String path) {
		return new DataInputStream(CatFileReader.read(path).read());
	}

	/**
	 * Draws the number s with digit d taken from frame firstDigitFrame + d, the digits side by side
	 * and centred on x.
	 */
	public static void drawNum3(Graphics g, Playerr p, int firstDigitFrame, String s, float x,
			float y, float scale) {
		float width = 0;
		for (int i = 0; i < s.length(); i++) {
			// Digits 12 and 14 wide at scale 2 make 52, so the number starts at x - 26.
			width += digit(p, firstDigitFrame, s, i).getRectangle().width * scale;
		}
		drawNumLeftAlign(g, p, firstDigitFrame, s, x - width / 2, y, scale);
	}

	/** As drawNum3, with the left edge of the number at x. */
	public static void drawNumLeftAlign(Graphics g, Playerr p, int firstDigitFrame, String s,
			float x, float y, float scale) {
		for (int i = 0; i < s.length(); i++) {
			Frame f = digit(p, firstDigitFrame, s, i);
			CollisionArea r = f.getRectangle();
			// Shifts by the rectangle's left edge so each digit's rectangle starts at x.
			f.paint(g, x - r.x * scale, y, false, false, 0, scale, scale);
			x += r.width * scale;
		}
	}

	private static Frame digit(Playerr p, int firstDigitFrame, String s, int i) {
		// Only '0' to '9' map onto the ten digit frames. Any other character picks a frame outside
		// them.
		return p.getFrame(firstDigitFrame + s.charAt(i) - '0');
	}

	/** 0 to n - 1. */
	public static int getRandom(int n) {
		// n must be positive, because Random.nextInt throws otherwise.
		return random.nextInt(n);
	}

	/** min to max, both included. */
	public static int getRandomIn(int min, int max) {
		// The +1 lets max come up, so 3 to 5 picks among three values. A max below min throws.
		return min + random.nextInt(max - min + 1);
	}

	public static boolean inside(float px, float py, CollisionArea a) {
		return inside(px, py, a.x, a.y, a.width, a.height);
	}

	/** The index of the first area that holds the point, or -1. */
	public static int inside(float px, float py, CollisionArea[] areas, boolean flag) {
		if (areas != null) {
			for (int i = 0; i < areas.length; i++) {
				if (inside(px, py, areas[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	public static boolean inside(float px, float py, float x, float y, float w, float h) {
		// The left and top edges are inside and the right and bottom edges are not, so adjacent
		// areas share no point.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public static boolean intersects(float x1, float y1, float w1, float h1, float x2, float y2,
			float w2, float h2) {
		// Strict comparisons, so rectangles that only touch do not intersect.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static double lineSpace(float x1, float y1, float x2, float y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static int getDistance(int x1, int y1, int x2, int y2) {
		// Truncated, so a 3-4 offset gives 5 but a 1-1 offset gives 1.
		return (int) lineSpace(x1, y1, x2, y2);
	}
}
