package framework.map.sprite;

import framework.Global;
import framework.animation.Playerr;
import framework.entity.Entity;
import framework.map.PMap;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite of the map: the hero, an enemy or item, a bullet or an effect. (x, y) is its foot point
 * in map pixels, y down.
 */
public abstract class Role {
	public Playerr anim;
	public float x, y;
	public boolean isTurnX, isTurnY;
	/** Drawing turn in degrees. */
	public int angle;
	public boolean isDead;
	public int enemyid;
	public int type;
	/** A path of tiles from Entity's search, each (y << 16) + x, and the step reached. */
	public int[] path;
	/**
	 * For example, tile x 5, y 3 is stored as (3 << 16) + 5 = 196613.
	 */
	public int pIndex;
	public PMap map;
	public Entity entity;
	public boolean isZhua;
	protected int key;
	protected Role target;
	private boolean visible = true;
	private boolean collidable;
	private boolean moveStyle;

	public Role() {
	}

	public Role(int key, Role target, Entity entity, PMap map) {
		this.key = key;
		this.target = target;
		this.entity = entity;
		this.map = map;
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setMoveStyle(boolean moveStyle) {
		this.moveStyle = moveStyle;
	}

	public void setTarget(Role target) {
		this.target = target;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public void clearFollowPath() {
		path = null;
		pIndex = 0;
	}

	public float getBottomY() {
		return y;
	}

	/** Advances the animation; the roles move themselves in logic. */
	public void move(PMap m) {
		playAniState(m);
	}

	public abstract void logic(PMap m);

	public abstract void playAniState(PMap m);

	public void paint(Graphics g, int offx, int offy) {
		if (visible && anim != null) {
			drawBody(g, offx, offy, isTurnX, isTurnY, angle);
		}
	}

	public void drawBody(Graphics g, float offx, float offy, boolean flipX, boolean flipY,
			int angle) {
		// Draws at the foot point relative to the view.
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY, angle, 1, 1);
	}

	/** Whether solid ground is under the foot point, or the role has fallen below the map. */
	public boolean canPassDown() {
		// Past deadPoint the result is true whatever the tiles. The casts truncate toward zero, so
		// x in (-32, 0) tests column 0.
		return y > Global.deadPoint
				|| map.canPass(this, (int) (x / PMap.tileWH), (int) (y / PMap.tileWH));
	}

	/** Whether solid ground is just above the role. */
	public boolean canPassUp() {
		return canPassUpBullet();
	}

	/** The side that a wall blocks (0 left, 1 right), or -1. */
	public int canPassRL() {
		return -1;
	}

	/** Whether a wall is where the role is, just above its foot point. */
	public boolean canPassRLBullet() {
		// Uses y - 1 so a foot point exactly on a tile top tests the row the role stands in, not
		// the ground below it.
		return map.canPassRL(this, (int) (x / PMap.tileWH), (int) ((y - 1) / PMap.tileWH));
	}

	public boolean canPassUpBullet() {
		// For example, a foot at y 192 tests row 5.
		return map.canPass(this, (int) (x / PMap.tileWH), (int) ((y - PMap.tileWH) / PMap.tileWH));
	}

	public void setHurt() {
	}

	public void setDead() {
		isDead = true;
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
		}
	}
}
