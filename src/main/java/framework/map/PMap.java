package framework.map;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.map.sprite.Role;
import framework.map.sprite.RoleList;
import framework.util.ResManager;
import framework.util.ScFuncLib;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The tile map of a level, read from td/map/NAME.map (java.io.DataInputStream, big-endian):
 *
 * <pre>
 * base map     UTF version; short cols, rows; int bgColor (0xAARRGGBB);
 *              short heroX, heroY (the tile the hero starts in, standing on the tile below);
 *              short n; n x UTF (tile image names, regions of pack mapImg);
 *              rows x cols x short (image index of each tile, row by row; -1 none);
 *              rows x cols x byte (1 solid, 0 empty)
 * objects      short n; n x { short id; short tileX; short tileY } (ids of td/def/Enemy.bin)
 * one byte     skipped
 * background   short n; n x { UTF region of mapImg; short x; short y } (map pixels)
 * foreground   the same
 * </pre>
 *
 * Tiles are tileWH pixels square. The map's sides and top are solid, its bottom is open.
 */
public class PMap extends ResManager {
	public static int tileWH = 32;

	public int tileXSum, tileYSum;
	/** The top-left of the view, in map pixels. */
	public int viewX, viewY;
	public MapManager mm;
	protected RoleList roleList;
	protected String mapName;
	protected boolean cleared;
	/** Set when sprites were added, so they are sorted before they are drawn. */
	public boolean needSortSpr;
	protected int bgColor;
	protected Vector excitableBlock = new Vector();
	protected Vector hittableBlock = new Vector();
	private MapTile[][] tiles;
	private int heroX, heroY;
	private final Vector<Object[]> bg = new Vector<Object[]>();
	private final Vector<Object[]> fg = new Vector<Object[]>();

	public PMap(MapManager mm) {
		this.mm = mm;
		roleList = new RoleList(this);
	}

	/**
	 * Loads the map, places the main hero at its start (or at tile (bornX, bornY) when one is
	 * given), hands its objects to ScFuncLib.loadEnemy and lets the loading screen finish.
	 */
	public void loadMap(String mapName, int bornX, int bornY) {
		cleared = false;
		// For example, level1 becomes level1.map.
		if (!mapName.endsWith(".map")) {
			mapName += ".map";
		}
		this.mapName = mapName;
		// Opened before release, so a missing file throws while the current map is still intact.
		DataInputStream din = Tool.getDataInputStream(Sys.mapRoot + mapName);
		release();
		roleList.removeAll();
		excitableBlock.removeAllElements();
		hittableBlock.removeAllElements();
		try {
			loadBaseMap(din);
			// (0, 0) means no start was given, so tile (0, 0) cannot be chosen as a start.
			if (bornX != 0 || bornY != 0) {
				heroX = bornX;
				heroY = bornY;
			}
			Role hero = mm.getMainHero();
			if (hero != null) {
				// The foot point is the tile's middle on its bottom edge. Tile (3, 5) gives (112,
				// 192).
				hero.setLocation(heroX * tileWH + (tileWH >> 1), heroY * tileWH + tileWH);
				Global.walkHero.bornX = (int) hero.x;
				Global.walkHero.bornY = (int) hero.y;
			}
			// Uses heroX and heroY, so the view follows bornX and bornY when they are given.
			adjustViewPort();
			// Must follow file order: objects, one spare byte, then background and foreground.
			loadNpc(din);
			din.readByte();
			loadBgNFg(din);
			needSortSpr = true;
			din.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SimpleGame.loadingStop = SimpleGame.loadingMax;
	}

	protected void loadBaseMap(DataInputStream din) throws IOException {
		din.readUTF();
		tileXSum = din.readShort();
		tileYSum = din.readShort();
		bgColor = din.readInt();
		heroX = din.readShort();
		heroY = din.readShort();
		// Images come first, so tiles can refer to them by index.
		Image[] images = new Image[din.readShort()];
		for (int i = 0; i < images.length; i++) {
			images[i] = getImage(din.readUTF(), 0);
		}
		tiles = new MapTile[tileYSum][tileXSum];
		for (int y = 0; y < tileYSum; y++) {
			for (int x = 0; x < tileXSum; x++) {
				// Any negative index leaves the tile null.
				int no = din.readShort();
				if (no >= 0) {
					tiles[y][x] = new MapTile(images[no], no);
				}
			}
		}
		// Indexed rows first, pass[y][x], like tiles.
		mm.pass = new byte[tileYSum][tileXSum];
		for (int y = 0; y < tileYSum; y++) {
			din.readFully(mm.pass[y]);
		}
		Global.mapRealHight = tileYSum * tileWH;
		Global.deadPoint = Global.mapRealHight;
	}

	/** Centres the view on the hero's start, kept inside the map. */
	protected void adjustViewPort() {
		// Clamped to 0..map-screen. With hero tile 20, half screen 240, screen 480 and 40 tiles:
		// min(640-240, 1280-480) = 400.
		viewX = Math.max(0, Math.min(heroX * tileWH - Global.halfScrW,
				tileXSum * tileWH - Global.scrWidth));
		viewY = Math.max(0, Math.min(heroY * tileWH - Global.halfScrH,
				tileYSum * tileWH - Global.scrHeight));
	}

	protected void loadNpc(DataInputStream din) throws IOException {
		int n = din.readShort();
		for (int i = 0; i < n; i++) {
			// Arguments evaluate left to right, so id, tileX and tileY are read in file order.
			ScFuncLib.loadEnemy(mm, din.readShort(), din.readShort(), din.readShort());
		}
	}

	protected void loadBgNFg(DataInputStream din) throws IOException {
		// Fills bg first, then fg, as the file stores them.
		for (Vector<Object[]> list : new Vector[] { bg, fg }) {
			int n = din.readShort();
			for (int i = 0; i < n; i++) {
				// The coordinates are boxed as Short, which drawBg casts back.
				list.add(new Object[] { getImage(din.readUTF(), 0), din.readShort(), din.readShort() });
			}
		}
	}

	public void release() {
		tiles = null;
		bg.clear();
		fg.clear();
		clear();
	}

	public void paint(Graphics g, int offx, int offy, boolean withNpc) {
		paintMap(g, offx, offy, withNpc);
		if (withNpc) {
			paintRole(g, offx, offy, withNpc);
		}
	}

	public void paintMap(Graphics g, int offx, int offy, boolean withNpc) {
		// Background, then tiles, then foreground, so the foreground covers the tiles.
		drawBg(g, true);
		drawNormalTile(g, offx, offy);
		drawBg(g, false);
	}

	/** The game's Map paints its own roles; the map's role list stays empty. */
	public void paintRole(Graphics g, int offx, int offy, boolean withNpc) {
	}

	protected void drawBg(Graphics g, boolean background) {
		for (Object[] piece : background ? bg : fg) {
			// Pieces follow only the view. offx and offy do not move them.
			g.drawImage((Image) piece[0], (Short) piece[1] - viewX, (Short) piece[2] - viewY, 0);
		}
	}

	/** Draws the tiles in view. */
	protected void drawNormalTile(Graphics g, int offx, int offy) {
		if (tiles == null) {
			return;
		}
		// For example, viewX 400 starts at column 12.
		int x0 = Math.max(0, viewX / tileWH);
		int y0 = Math.max(0, viewY / tileWH);
		// The column under the view's right edge, clamped to the map. With viewX 400 and width 480
		// it is 27.
		int x1 = Math.min(tileXSum - 1, (viewX + Global.scrWidth) / tileWH);
		int y1 = Math.min(tileYSum - 1, (viewY + Global.scrHeight) / tileWH);
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				if (tiles[y][x] != null) {
					tiles[y][x].drawCell(g, x * tileWH - viewX + offx, y * tileWH - viewY + offy);
				}
			}
		}
	}

	/** Whether tile (tx, ty) is solid: ground or wall. Past the sides and top it is; below, not. */
	public boolean canPass(Role r, int tx, int ty) {
		// A ty below the map passes this check and gives false in the next line, so the bottom is
		// open.
		if (tx < 0 || tx >= tileXSum || ty < 0) {
			return true;
		}
		return ty < tileYSum && mm.pass[ty][tx] != 0;
	}

	/** Whether tile (tx, ty) is a wall for sideways movement: past the sides it is. */
	public boolean canPassRL(Role r, int tx, int ty) {
		if (tx < 0 || tx >= tileXSum) {
			return true;
		}
		// Unlike canPass, rows above the top are open here.
		return ty >= 0 && ty < tileYSum && mm.pass[ty][tx] != 0;
	}
}
