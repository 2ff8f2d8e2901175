/*
 * A one-Hp enemy that hurts the hero on touch. Id 83 stays still, while others bob vertically at 4
 * px a frame. When killed it flips, is thrown upward and away from the hero, and falls with
 * growing speed until it passes Global.deadPoint.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

/**
 * 刺球
 **/
public class CiQiu extends Enemy {
	int loop;

	public CiQiu(int id, Entity e, Role role, PMap map, EnemyTemplate et) {
		super(id, e, role, map, et);
		act = ciqiu20;
		Hp = 1;
		vY = 4;
		if (id == 83) {
			state = STAND;
			anim.setAction(act[STAND], -1);
		} else {
			state = 1;
			anim.setAction(act[1], -1);
		}
	}

	public void logic(PMap map) {
		// Enemy.logic is not called, so stomping does not damage it, and state DEAD is reached
		// only through setDead.
		if (!Global.walkHero.isOnWin() && Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD && isCollision(0, 1)) {
			Global.walkHero.setHurt();
			if (Global.walkHero.x > x)
				Global.walkHero.isTurnX = true;
			else
				Global.walkHero.isTurnX = false;
			Global.walkHero.setJump(2);
		}
		switch (state) {
		case STAND:
			break;
		case 1:
			// It moves 12 frames up, then 24 down and 24 up at 4 px each, so from a start y0 it
			// swings between y0-48 and y0+48.
			loop++;
			y -= vY;
			if (loop >= 12) {
				state = 2;
				anim.setAction(act[2], -1);
				loop = 0;
			}
			break;
		case 2:
			loop++;
			y += vY;
			if (loop >= 24) {
				state = 3;
				anim.setAction(act[3], -1);
				loop = 0;
			}
			break;
		case 3:
			loop++;
			y -= vY;
			if (loop >= 24) {
				state = 2;
				anim.setAction(act[2], -1);
				loop = 0;
			}
			break;
		case DEAD:
			x += vX;
			y += vY;
			vY += 2;
			if (y > Global.deadPoint) {
				isDead = true;
			}
			break;
		}
	}

	public void setDead() {
		vY = -12;
		// Integer division: a hero 100 px to the right gives -10, which is clamped to -8.
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8)
			vX = 8;
		if (vX < -8)
			vX = -8;
		isTurnY = true;
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
