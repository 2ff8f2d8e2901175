package framework.animation;

import framework.Global;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

/**
 * Plays the actions of an animation file. Logic calls playAction once a tick; the images come from
 * the pack's atlas, which loads through Tool.assetManager and binds in Tool.setPlayerrRes.
 */
public class Playerr {
	public ActionGroup ag;
	public int currActionId;
	/** Step index inside the current action. */
	public int currentFrameID;
	/** Plays left: the count given to setAction, less one a finished cycle; -1 loops. */
	public int playCount;
	/** True once the last play has shown its last step for its whole time. */
	public boolean isEnd;
	private int tick;

	/** A player with no animation; it paints nothing. */
	public Playerr() {
	}

	public Playerr(String path, String pack) {
		// The group comes from the shared cache. loadPack queues its atlas, which binds later in
		// Tool.setPlayerrRes.
		ag = ActionGroup.load(path, pack);
		Tool.loadPack(ag);
	}

	/** Restarts action id for loop plays (-1 for ever); an id outside the file is ignored. */
	public void setAction(int id, int loop) {
		// An out-of-range id leaves the state untouched, so the previous action keeps playing.
		if (ag == null || id < 0 || id >= ag.actions.length) {
			return;
		}
		currActionId = id;
		currentFrameID = 0;
		tick = 0;
		playCount = loop;
		isEnd = false;
	}

	/** One logic tick. */
	public void playAction() {
		if (ag == null || isEnd || ag.actions.length == 0) {
			return;
		}
		Action a = ag.actions[currActionId];
		// Clamped, because currentFrameID is public and may hold any value.
		int step = Math.min(Math.max(currentFrameID, 0), a.frameIds.length - 1);
		// A time below 1, such as the fire step's -1, lasts one tick. With lastTime 3, the first
		// two calls return and the third advances the step.
		if (++tick < Math.max(1, a.lastTime[step])) {
			return;
		}
		tick = 0;
		if (++currentFrameID >= a.frameIds.length) {
			// A loop of -1 never reaches 0, so the action repeats. A loop of 0 plays once, like 1.
			if (playCount > 0) {
				playCount--;
			}
			if (playCount == 0) {
				// Ends on the last step, so getCurrFrame keeps showing it.
				currentFrameID = a.frameIds.length - 1;
				isEnd = true;
			} else {
				currentFrameID = 0;
			}
		}
	}

	public Frame getFrame(int i) {
		return ag.frames[i];
	}

	public Frame getCurrFrame() {
		Action a = ag.actions[currActionId];
		// Same clamp as in playAction.
		return ag.frames[a.frameIds[Math.min(Math.max(currentFrameID, 0), a.frameIds.length - 1)]];
	}

	public Action getAction(int i) {
		return ag.actions[i];
	}

	/** Paints the current frame at the screen centre. */
	public void paint(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH, false, false, 0, 1, 1);
	}

	public void paint(Graphics g, float x, float y) {
		paint(g, x, y, false, false, 0, 1, 1);
	}

	public void paint(Graphics g, float x, float y, boolean flipX, boolean flipY) {
		paint(g, x, y, flipX, flipY, 0, 1, 1);
	}

	public void paint(Graphics g, float x, float y, boolean flipX, boolean flipY, float scaleX,
			float scaleY) {
		paint(g, x, y, flipX, flipY, 0, scaleX, scaleY);
	}

	public void paint(Graphics g, float x, float y, boolean flipX, boolean flipY, float angle,
			float scaleX, float scaleY) {
		// Paints nothing before any animation is set or when the file has no actions.
		if (ag != null && ag.actions.length > 0) {
			getCurrFrame().paint(g, x, y, flipX, flipY, angle, scaleX, scaleY);
		}
	}

	/** Gives back this player's hold on its pack; the animation data stays cached. */
	public void clear() {
		if (ag != null) {
			// Tool.unloadPack skips atlases that are not loaded. The manager counts references, so
			// other holders keep the atlas.
			Tool.unloadPack(ag.atlasPath);
		}
	}

	/** Whether any area of a, offset by (ax, ay), overlaps any area of b offset by (bx, by). */
	public static boolean isCollision(CollisionArea[] a, float ax, float ay, int aType,
			CollisionArea[] b, float bx, float by, int bType) {
		// A null array never collides.
		if (a == null || b == null) {
			return false;
		}
		for (CollisionArea ca : a) {
			// Stops at the first overlapping pair.
			for (CollisionArea cb : b) {
				if (isCollision(ca, ax, ay, aType, cb, bx, by, bType)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isCollision(CollisionArea a, float ax, float ay, int aType,
			CollisionArea b, float bx, float by, int bType) {
		// Rectangles that only touch do not count, because intersects uses strict comparisons.
		return a != null && b != null
				&& Tool.intersects(a.x + ax, a.y + ay, a.width, a.height, b.x + bx, b.y + by,
						b.width, b.height);
	}
}
