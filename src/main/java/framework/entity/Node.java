package framework.entity;

/**
 * A tile of Entity's search, linked into its open or closed list.
 */
public class Node {
	public int x, y;
	/** Steps from the start. */
	public int g;
	/** Estimated cost of a path through this tile: g plus the distance left to the end. */
	public int c;
	public Node nextNode;
	public Node fatherNode;

	public Node set(int x, int y, Node father) {
		this.x = x;
		this.y = y;
		fatherNode = father;
		// Cleared because pooled nodes keep their old links.
		nextNode = null;
		g = father == null ? 0 : father.g + 1;
		// Entity.endx and endy must be set before this runs. For g 3 at (2,5) with the end at
		// (6,4), c is 3 + 4 + 1 = 8.
		c = g + Math.abs(x - Entity.endx) + Math.abs(y - Entity.endy);
		return this;
	}
}
