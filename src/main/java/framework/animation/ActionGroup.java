package framework.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import framework.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The frames and actions of one animation file, read once per path and shared by its players.
 *
 * File td/sprite/NAME.ani is text, one record a line, fields split by blanks; blank lines and lines
 * starting with '#' are skipped:
 *
 * <pre>
 * f [x y w h]           begins the next frame (numbered from 0); x y w h is its rectangle, else the
 *                       union of its modules
 * m region x y w h [flip]  a module: the pack's region drawn into the rectangle x y w h, placed
 *                       from the anchor with y down; flip is h, v or hv
 * c type x y w h        a collision area of the frame (its index is its order in the frame)
 * a f:t f:t ...         the next action (numbered from 0): steps of frame f shown for t logic
 *                       ticks; t = -1 marks a fire step that lasts one tick
 * </pre>
 */
public class ActionGroup {
	/**
	 * Keyed by path and pack together, so one file used with two packs is parsed twice. Entries
	 * are never removed.
	 */
	private static final HashMap<String, ActionGroup> cache = new HashMap<String, ActionGroup>();

	public Action[] actions;
	public Frame[] frames;
	public final String atlasPath;
	private TextureAtlas boundAtlas;

	private ActionGroup(String atlasPath) {
		this.atlasPath = atlasPath;
	}

	static ActionGroup load(String path, String pack) {
		// For example, path td/sprite/cat with pack enemy gives the key td/sprite/cat|enemy.
		String key = path + "|" + pack;
		ActionGroup ag = cache.get(key);
		if (ag == null) {
			ag = new ActionGroup(Tool.atlasPath(pack));
			// Parsed before any atlas is bound, so regions stay null until bind succeeds.
			ag.parse(Gdx.files.internal(path + ".ani").readString("UTF-8"));
			cache.put(key, ag);
		}
		return ag;
	}

	private void parse(String text) {
		ArrayList<Frame> frameList = new ArrayList<Frame>();
		ArrayList<Action> actionList = new ArrayList<Action>();
		ArrayList<String[]> modules = new ArrayList<String[]>();
		ArrayList<CollisionArea> areas = new ArrayList<CollisionArea>();
		Frame frame = null;
		// The appended f closes the last real frame. The extra frame it opens is dropped after the
		// loop.
		for (String line : (text + "\nf").split("\n")) {
			// Blank and '#' lines match no record letter and fall through every branch.
			String[] p = line.trim().split("\\s+");
			if (p[0].equals("f")) {
				if (frame != null) {
					// Modules and areas gathered since the previous f go to that frame. Records
					// before the first f end up in the first frame.
					finish(frame, modules, areas);
				}
				frame = new Frame();
				frame.id = frameList.size();
				// Only a full x y w h sets the rectangle. Any other count leaves it to the module
				// union.
				if (p.length == 5) {
					frame.rect = new CollisionArea(0, num(p[1]), num(p[2]), num(p[3]), num(p[4]));
				}
				frameList.add(frame);
			} else if (p[0].equals("m")) {
				modules.add(p);
			} else if (p[0].equals("c")) {
				// The type is parsed as a float and truncated, so 2.7 gives type 2.
				areas.add(new CollisionArea((int) num(p[1]), num(p[2]), num(p[3]), num(p[4]),
						num(p[5])));
			} else if (p[0].equals("a")) {
				Action action = new Action();
				action.group = this;
				// A bare a line gives an action with no steps.
				action.frameIds = new int[p.length - 1];
				action.lastTime = new int[p.length - 1];
				for (int i = 1; i < p.length; i++) {
					// Each step is frame:ticks, so 3:4 shows frame 3 for four ticks. A step
					// without ':' throws.
					String[] step = p[i].split(":");
					action.frameIds[i - 1] = Integer.parseInt(step[0]);
					action.lastTime[i - 1] = Integer.parseInt(step[1]);
				}
				actionList.add(action);
			}
		}
		// Drops the frame opened by the appended f.
		frameList.remove(frameList.size() - 1);
		frames = frameList.toArray(new Frame[frameList.size()]);
		actions = actionList.toArray(new Action[actionList.size()]);
	}

	private static float num(String s) {
		return Float.parseFloat(s);
	}

	private static void finish(Frame frame, ArrayList<String[]> modules,
			ArrayList<CollisionArea> areas) {
		// Moves the gathered modules and areas into the frame, then empties both lists for the
		// next frame. The regions stay null until bind.
		int n = modules.size();
		frame.names = new String[n];
		frame.moduleX = new float[n];
		frame.moduleY = new float[n];
		frame.moduleW = new float[n];
		frame.moduleH = new float[n];
		frame.flips = new int[n];
		frame.regions = new com.badlogic.gdx.graphics.g2d.TextureRegion[n];
		for (int i = 0; i < n; i++) {
			String[] p = modules.get(i);
			frame.names[i] = p[1];
			frame.moduleX[i] = num(p[2]);
			frame.moduleY[i] = num(p[3]);
			frame.moduleW[i] = num(p[4]);
			frame.moduleH[i] = num(p[5]);
			// Any h sets bit 1 and any v sets bit 2, so hv gives 3.
			String flip = p.length > 6 ? p[6] : "";
			frame.flips[i] = (flip.contains("h") ? 1 : 0) | (flip.contains("v") ? 2 : 0);
		}
		// A rectangle given on the f line wins over the union.
		if (frame.rect == null) {
			frame.rect = union(frame);
		}
		frame.areas = areas.toArray(new CollisionArea[areas.size()]);
		modules.clear();
		areas.clear();
	}

	/**
	 * Modules at (-8,-16) 16x16 and (0,-24) 8x8 give (-8,-24) 16x24. A frame with no modules gets
	 * an empty rectangle at the anchor.
	 */
	private static CollisionArea union(Frame f) {
		if (f.names.length == 0) {
			return new CollisionArea(0, 0, 0, 0, 0);
		}
		// Uses -Float.MAX_VALUE, because Float.MIN_VALUE is the smallest positive float.
		float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
		for (int i = 0; i < f.names.length; i++) {
			x0 = Math.min(x0, f.moduleX[i]);
			y0 = Math.min(y0, f.moduleY[i]);
			x1 = Math.max(x1, f.moduleX[i] + f.moduleW[i]);
			y1 = Math.max(y1, f.moduleY[i] + f.moduleH[i]);
		}
		return new CollisionArea(0, x0, y0, x1 - x0, y1 - y0);
	}

	/** Binds the modules to their regions once the atlas has loaded; returns whether it is bound. */
	public boolean bind() {
		// Stays false until the asset manager has finished this atlas, and callers retry later.
		if (!Tool.assetManager.isLoaded(atlasPath)) {
			return false;
		}
		TextureAtlas atlas = Tool.assetManager.get(atlasPath, TextureAtlas.class);
		// Rebinds only when the manager hands out a different atlas object, such as after an
		// unload and a reload.
		if (atlas != boundAtlas) {
			for (Frame f : frames) {
				for (int i = 0; i < f.names.length; i++) {
					// findRegion gives null for a name the atlas lacks, and that module is then
					// skipped when painting.
					f.regions[i] = atlas.findRegion(f.names[i]);
				}
			}
			boundAtlas = atlas;
		}
		return true;
	}
}
