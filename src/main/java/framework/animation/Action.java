package framework.animation;

import javax.microedition.lcdui.Graphics;

/**
 * A sequence of steps: frame index and duration in logic ticks (-1 marks a fire step of one tick).
 */
public class Action {
	public int[] frameIds;
	public int[] lastTime;
	ActionGroup group;

	/** Paints the action's first frame with its anchor at (x, y). */
	public void paint(Graphics g, float x, float y) {
		// Always the first step, whatever step a player has reached. An action with no steps
		// throws here.
		group.frames[frameIds[0]].paintFrame(g, x, y);
	}
}
