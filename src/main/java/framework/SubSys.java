package framework;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game (cover, map) that SimpleGame switches between.
 */
public interface SubSys {
	void init();

	void clear();

	void logic();

	void paint(Graphics g);

	void pause();

	void resume();

	void pointerPressed(float x, float y, int pointer);

	void pointerReleased(float x, float y, int pointer);

	void pointerDragged(float x, float y, int pointer);
}
