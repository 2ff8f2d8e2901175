/*
 * An enemy projectile whose animation and motion mode are chosen from the firing enemy's id and
 * then run as a small state machine. UP slows to a stop and turns to DOWN, DOWN falls and bounces
 * back up on ground, ARC falls until it meets ground or a side wall, and ARC2 lives until its
 * animation ends. A hit on Global.walkHero hurts and knocks back the hero and sends the bullet to
 * DEAD. In DEAD it is removed at once or after its death action, depending on deadActionId.
 */
package com.nortator.theAngryMonkeys.bullet;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

/**
 * 敌子弹
 **/
public class BulletEnemy extends Role {

	public double vY = 0;
	float vYadd = 1;
	float vYmax = 12;
	double vX;
	public int state = -1;
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int ARC = 2;
	public static final int ARC2 = 3;
	public static final int DEAD = 9;
 	int deadActionId;

	public BulletEnemy(PMap map, Boolean isLeft, int enemyID, int vX, int vY,
			int angle, int speed, int deadActionId) {
		// Ids not listed keep typeBullet at 0, the value of UP.
		int typeBullet = 0;
		switch (enemyID) {
		case 26:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyID].ani,
					"enemy");
			this.anim.setAction(3, -1);
			typeBullet = ARC;
			break;
		case 42:
		case 75:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyID].ani,
					"enemy");
			this.anim.setAction(6, -1);
			typeBullet = ARC;
			break;
		case 43:
		case 76:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyID].ani,
					"enemy");
			this.anim.setAction(2, -1);
			typeBullet = ARC;
			break;
		case 37:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyID].ani,
					"enemy");
			this.anim.setAction(2, -1);
			// Type 37 goes straight to DEAD without setDead, so its action is not switched and it
			// dies on the next logic call when deadActionId is negative.
			typeBullet = DEAD;
			break;
		}
		this.isTurnX = isLeft;
		this.map = map;
		type = 5;
		setCollidable(true);
		this.vX = vX;
		this.vY = vY;
		this.angle = angle;
		switch (typeBullet) {
		case UP:
			if (isLeft) {
			} else {
			}
			break;
		case DOWN:
			if (isLeft) {
			} else {
			}
			setDown();
			break;
		case ARC:
			state = ARC;
			getV(speed, isLeft);
			break;
		case ARC2:
			state = ARC2;
			break;
		case DEAD:
			state = DEAD;
			break;
		}
		this.deadActionId = deadActionId;
	}

	public void playAniState(PMap map) {
		anim.playAction();
	}

	public void logic(PMap map) {
		// Position moves before the state changes velocity, so a new velocity takes effect on the
		// next frame.
		y += vY;
		x += vX;
		switch (state) {
		case UP:
			// vYadd is 1, so after setUp sets vY to -12 the bullet rises for 12 frames before vY
			// reaches 0 and it turns to DOWN.
			vY += vYadd;
			if (vY > 0) {
				vY = 0;
			}
			if (canPassUpBullet() || vY >= 0)
				setDown();
			if (canPassRLBullet())
				setDead();
			break;
		case DOWN:
			vY += vYadd;
			if (canPassDown())
				setUp();
			if (canPassRLBullet())
				setDead();
			break;
		case ARC:
			vY += vYadd;
			if (canPassDown())
				setDead();
			if (canPassRLBullet())
				setDead();
			break;
		case ARC2:
			vY += vYadd;
			if (anim.isEnd) {
				setDead();
			}
			break;
		case DEAD:
			// With no death action (negative deadActionId) the bullet is removed at once instead of
			// waiting for the animation.
			if (deadActionId < 0) {
				isDead = true;
				break;
			}
			if (anim.isEnd) {
				isDead = true;
			}
			break;
		}
		// The hero is hit only when not in the win state, not already hurt and with strongTime run
		// out. The bullet's area 1 is tested against the hero's area 0.
		if (!Global.walkHero.isOnWin() &&Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0
				&& Playerr.isCollision(
						Global.walkHero.anim.getCurrFrame()
								.getCollisionAreas(0), Global.walkHero.x,
						Global.walkHero.y, 0,
						anim.getCurrFrame().getCollisionAreas(1), x, y,
						1)) {
			Global.walkHero.setHurt();
			if (Global.walkHero.x > x)
				Global.walkHero.isTurnX = true;
			else
				Global.walkHero.isTurnX = false;
			Global.walkHero.setJump(2);
			setDead();
		}
	}

	public void paint(Graphics g, int offx, int offy) {
		if (isVisible()) {
			drawBody(g, offx, offy, isTurnX, isTurnY, 0);
		}
	}

	public void setUp() {
		vY = -vYmax;
		state = UP;
	}

	public void setDown() {
		vY = 0;
		state = DOWN;
	}

	/**
	 * The guard keeps repeated calls from restarting the death action, and zeroing velocity keeps
	 * the bullet where it struck.
	 */
	public void setDead() {
		if (state != DEAD) {
			vY = 0;
			vX = 0;
			state = DEAD;
			if (deadActionId >= 0)
				anim.setAction(deadActionId, 1);
		}
	}

	/**
	 * Halves the horizontal part and doubles the vertical one, negating vY; vX keeps the sign of
	 * speed when isLeft and is negated otherwise. Speed 20 at angle 45 gives vX of about 7.07 and
	 * vY of about -28.28.
	 */
	public void getV(int speed, boolean isLeft) {
		if (angle < 0)
			angle = -angle;
		if (isLeft) {
			vX = speed * Math.cos(Math.toRadians(angle)) / 2;
		} else {
			vX = -(speed * Math.cos(Math.toRadians(angle)) / 2);
		}
		vY = -(speed * Math.sin(Math.toRadians(angle)) * 2);
	}

	/**
	 * Unlike getV, both axes use the full speed, both are negated and facing is ignored.
	 */
	public void getZhiZhu(int speed) {
		if (angle < 0)
			angle = -angle;
		vX = -(speed * Math.cos(Math.toRadians(angle)));
		vY = -(speed * Math.sin(Math.toRadians(angle)));
	}
}
