/*
 * Records touch input in the shared Global fields. A press sets the press, current and last
 * positions to one point and clears dragged. Each drag copies current into last before taking the
 * new point.
 */
package framework;

/**
 * Keeps the last pointer positions and key in Global.
 */
public abstract class BaseGame {

	public void pointerPressed(float x, float y, int pointer) {
		Global.pressX = Global.currX = Global.lastX = x;
		Global.pressY = Global.currY = Global.lastY = y;
		Global.pointerPressed = true;
		Global.dragged = false;
	}

	public void pointerReleased(float x, float y, int pointer) {
		Global.pointerPressed = false;
	}

	public void pointerDragged(float x, float y, int pointer) {
		Global.lastX = Global.currX;
		Global.lastY = Global.currY;
		Global.currX = x;
		Global.currY = y;
		Global.dragged = true;
	}

	public void keyPressed(int key) {
		Global.keyState = Global.standardKey(key);
	}
}
