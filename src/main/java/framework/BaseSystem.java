package framework;

import javax.microedition.lcdui.Graphics;

/**
 * A subsystem with a HUD layer; input and pause are ignored unless a subclass handles them.
 */
public abstract class BaseSystem implements SubSys {

	/**
	 * Empty defaults, so a subclass overrides only the events and layers it uses.
	 */
	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void paintHUD(Graphics g) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
