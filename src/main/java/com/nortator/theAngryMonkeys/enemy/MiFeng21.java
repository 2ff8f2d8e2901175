/*
 * A flyer that patrols horizontally. State 1 moves left for loopMax/2 frames; states 2 and 3 then
 * alternate right and left for loopMax frames each, and isTurnX follows the direction. After
 * moving, contact with the hero hurts it and knocks it back. setDead starts a fall through the
 * DEAD branch.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

// 蜜蜂类
public class MiFeng21 extends Enemy {
	 int loop;
     int loopMax = 80;  //循环

	public MiFeng21(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = UpDown;
		Hp = 1;

		// 速度
		if (id == 21 || id == 32) {
			vX = 2;
		} else if (id == 22) {
			vX = 3;
		}

	}

	@Override
	public void logic(PMap map) {
		switch (state) {
		case 1:
			loop++;
			x -= vX;
			// Because the first leg is half length, the swing is centred on the start. With vX 2
			// the flyer goes 80 px left, then moves between start - 80 and start + 80.
			if (loop >= loopMax / 2) {
				state = 2;
				anim.setAction(act[2], -1);
				loop = 0;
			}
			isTurnX = false;// 面部贴图
			break;

		case 2:
			loop++;
			x += vX;
			if (loop >= loopMax) {
				state = 3;
				anim.setAction(act[3], -1);
				loop = 0;
			}
			isTurnX = true;
			break;

		case 3:
			loop++;
			x -= vX;
			if (loop >= loopMax) {
				state = 2;
				anim.setAction(act[2], -1);
				loop = 0;
			}
			isTurnX = false;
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
		// 碰撞主角
		if (!Global.walkHero.isOnWin()) {
			// The hurt check runs after movement and skips a hero that is already hurt, in
			// strongTime, or on the win screen.
			if (Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0
					&& state != DEAD) {
				if (isCollision(0, 1)) {
					Global.walkHero.setHurt();
					if (Global.walkHero.x > x) {
						Global.walkHero.isTurnX = true;
					} else {
						Global.walkHero.isTurnX = false;
					}

					Global.walkHero.setJump(2);
				}
			}
		}
	}

	@Override
	public void setDead() {
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8) {
			vX = 8;
		}
		if (vX < -8) {
			vX = -8;
		}
		vY = -12;
		isTurnY = true;
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
