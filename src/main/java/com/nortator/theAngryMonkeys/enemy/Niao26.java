/*
 * A bird that flies 3 px per frame for a set number of frames, plays its one-shot ATTACK action,
 * and during ATTACK adds BulletEnemy objects to map.mm.bulletEnemyList. When the attack ends it
 * turns and flies the other way. Touching the hero hurts it and knocks it back unless the bird is
 * dead. Death only waits for the death animation to end.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.BulletEnemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

// 鸟，(飞行物)
public class Niao26 extends Enemy {
	BulletEnemy bullet;
	
	int loop;
	int loopMax = 40;

	public Niao26(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = niao26;
		Hp = 1;
		vX = 3.0f;

		state = 1;
		anim.setAction(act[1], -1);
		isTurnX = false;
	}

	@Override
	public void logic(PMap map) {
		//碰撞主角
		if (!Global.walkHero.isOnWin()) {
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
		
		switch (state) {
		case 1:
			loop++;
			x -= vX;
			// loop is incremented before the > test, so each leg lasts 41 frames, which is 123 px
			// at vX 3.
			if (loop > loopMax) {
				state = ATTACK;
				anim.setAction(act[ATTACK], 1);
			}
			break;

		case 2:
			loop++;
			x += vX;
			if (loop > loopMax) {
				state = ATTACK;
				anim.setAction(act[ATTACK], 1);
			}
			break;

		case ATTACK:
			// fire on the frame marked with lastTime -1
			if (anim.ag.actions[anim.currActionId].lastTime[anim.currentFrameID] == -1) {
				// This test runs on every call, so one bullet is added for each call made while
				// that frame is current. The bullet starts 50 px ahead in the facing direction and
				// 60 px up.
				bullet = new BulletEnemy(map, isTurnX, enemyid, 0, 0, 0, 20, -1);
				if (isTurnX) {
					bullet.setLocation(x + 50, y - 60);
				} else {
					bullet.setLocation(x - 50, y - 60);
				}
				map.mm.bulletEnemyList.add(bullet);
				map.needSortSpr = true;
			}
			if (anim.isEnd) {
				// Facing is flipped and loop reset, so flights alternate left and right after each
				// attack.
				if (isTurnX) {
					isTurnX = false;
					state = 1;
					anim.setAction(act[1], -1);
					loop = 0;
				} else {
					isTurnX = true;
					state = 2;
					anim.setAction(act[2], -1);
					loop = 0;
				}
			}
			break;

		case DEAD:
			// No fall happens here. The object is flagged dead as soon as act[DEAD] finishes.
			if (anim.isEnd) {
				isDead = true;
			}
			break;
		}
	}

	@Override
	public void setDead() {
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
