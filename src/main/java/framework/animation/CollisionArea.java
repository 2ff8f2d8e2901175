package framework.animation;

/**
 * A rectangle of a frame, relative to the frame's anchor (y down), or to the screen once offset.
 */
public class CollisionArea {
	/**
	 * Callers match type in getCollisionAreas(int). Frame rectangles use 0.
	 */
	public int type;
	public float x, y, width, height;

	public CollisionArea(int type, float x, float y, float width, float height) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
