package framework;

import javax.microedition.lcdui.Graphics;

/**
 * The subsystem before the first screen is set: it does nothing.
 */
public class NullSystem extends BaseSystem {

	/**
	 * Every hook is empty, so the game can call any of them before a real screen exists.
	 */
	public void init() {
	}

	public void clear() {
	}

	public void logic() {
	}

	public void paint(Graphics g) {
	}
}
