package framework;

/**
 * The host that shows the game.
 */
public interface Platform {
	void exit();

	void repaint();

	void serviceRepaints();
}
