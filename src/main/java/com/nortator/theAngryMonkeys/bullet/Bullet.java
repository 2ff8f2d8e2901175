/*
 * A hero projectile whose animation and motion depend on its id: id 37 locks onto the nearest
 * enemy in map.mm.enemyList and steers toward it, while id 65 flies straight from its angle and
 * speed. Each logic call moves it, applies the rule for its id, then tests it against the enemy
 * list. The lock is a list index, so it is checked against the list again every frame.
 */
package com.nortator.theAngryMonkeys.bullet;

import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.enemy.EnemyState;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

/**
 * 子弹
 **/
public class Bullet extends Role {

	public double vY = 0;
	float vYadd = 4;
	float vYmax = 12;
	double vX;
	public int state;
	int id = -1;
	int zhuiIndex = -1;
	/**
	 * Search radius for the lock. After the scan it holds the distance to the chosen enemy, and an
	 * enemy 100000 or more away is never chosen.
	 */
	int zhuiLineSpace = 100 * 1000;
	Enemy enemy;

	public Bullet(PMap map, int enemyid, int angle, int speed, float x, float y) {
		this.id = enemyid;
		this.angle = angle;
		switch (id) {
		case 37:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyid].ani,
					"enemy");
			this.anim.setAction(2, -1);
			// lock onto the nearest enemy
			if (zhuiIndex == -1 && map.mm.enemyList.size() > 0) {
				for (int i = 0; i < map.mm.enemyList.size(); i++) {
					int line = (int) Tool.lineSpace(x, y,
							map.mm.enemyList.get(i).x,
							map.mm.enemyList.get(i).y);
					// Strict less-than means the earliest enemy in the list keeps the lock when
					// distances are equal.
					if (line < zhuiLineSpace) {
						zhuiLineSpace = line;
						zhuiIndex = i;
					}
				}
			}
			break;
		case 65:
			this.anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyid].ani,
					"enemy");
			this.anim.setAction(2, -1);
			getV(speed);
			break;
		}
		this.map = map;
		type = 5;
		setCollidable(true);
	}

	/**
	 * Makes the angle positive, then splits speed into axes with x negated: speed 10 at angle 0
	 * gives vX -10 and vY 0.
	 */
	public void getV(int speed) {
		if (angle < 0)
			angle = -angle;
		vX = -speed * Math.cos(Math.toRadians(angle));
		vY = speed * Math.sin(Math.toRadians(angle));
	}

	public void playAniState(PMap map) {
		anim.playAction();
	}

	public void logic(PMap map) {
		// setDead does not return, so the bullet still moves this frame, but the !isDead test
		// below keeps it from hitting anything.
		if (canPassRLBullet())
			setDead();
		y += vY;
		x += vX;
		switch (id) {
		case 37:
			if (zhuiIndex != -1) {
				// target gone: drop the lock and skip collision this frame
				if (map.mm.enemyList.size() - 1 < zhuiIndex
						|| map.mm.enemyList.get(zhuiIndex).isDead) {
					zhuiIndex = -1;
					return;
				}
				// Steers 8 px per axis toward the target and clamps on overshoot: x 100 with a
				// target at 104 becomes 108, then 104.
				if (x < map.mm.enemyList.get(zhuiIndex).x) {
					x += 8;
					if (x >= map.mm.enemyList.get(zhuiIndex).x) {
						x = map.mm.enemyList.get(zhuiIndex).x;
					}
				} else if (x > map.mm.enemyList.get(zhuiIndex).x) {
					x -= 8;
					if (x <= map.mm.enemyList.get(zhuiIndex).x) {
						x = map.mm.enemyList.get(zhuiIndex).x;
					}
				}
				if (y < map.mm.enemyList.get(zhuiIndex).y) {
					y += 8;
					if (y >= map.mm.enemyList.get(zhuiIndex).y) {
						y = map.mm.enemyList.get(zhuiIndex).y;
					}
				} else if (y > map.mm.enemyList.get(zhuiIndex).y) {
					y -= 8;
					if (y <= map.mm.enemyList.get(zhuiIndex).y) {
						y = map.mm.enemyList.get(zhuiIndex).y;
					}
				}
			} else {
				// Without a target vY grows by 3 each frame, so it falls; removal happens only once y
				// passes Global.deadPoint.
				vY += 3;
				if (y > Global.deadPoint) {
					setDead();
				}
			}
			break;
		case 65:
			if (x < -10 || y < -1 || x > 900 || y > 900) {
				setDead();
			}
			break;
		}
		// Dead enemies and enemies that are still hurt are skipped. Once a hit calls setDead,
		// !isDead fails for the rest of the list, so each bullet damages at most one enemy.
		for (int j = 0; j < map.mm.enemyList.size(); j++) {
			enemy = map.mm.enemyList.get(j);
			if (!isDead && enemy.state != EnemyState.DEAD && enemy.hurtNum <= 0
					&& Playerr.isCollision(
							map.mm.enemyList.get(j).anim.getCurrFrame()
									.getCollisionAreas(1),
							map.mm.enemyList.get(j).x, map.mm.enemyList.get(j).y,
							1, anim.getCurrFrame().getCollisionAreas(1),
							x, y, 1)) {
				setDead();
				enemy.Hp -= Global.walkHero.bullet;
				if (enemy.Hp <= 0) {
					enemy.setDead();
				} else {
					enemy.setHurt();
				}
			}
		}
	}

	public void setDead() {
		isDead = true;
		zhuiIndex = -1;
	}
}
