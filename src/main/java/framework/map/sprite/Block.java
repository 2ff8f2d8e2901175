package framework.map.sprite;

import javax.microedition.lcdui.Graphics;

/**
 * A thing placed on the map that is not a role, such as an effect.
 */
public abstract class Block {
	public float x, y;

	public abstract void paint(Graphics g, int offx, int offy);

	public abstract void clear();

	public abstract void reload();
}
