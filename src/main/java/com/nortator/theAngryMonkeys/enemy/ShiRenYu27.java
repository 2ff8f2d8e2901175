/*
 * A walking enemy that patrols back and forth with one jump midway through each leg, and hurts and
 * knocks back the hero on contact. States 1 and 2 walk left and right. JUMP keeps the horizontal
 * direction and returns to whichever walking state matches isTurnX.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

public class ShiRenYu27 extends Enemy {
	int loop;
	int loopMax = 50;
	int loopMax2 = 100;

	public ShiRenYu27(int enemyID, Entity entity, Role hero, PMap map,EnemyTemplate et) {
		super(enemyID, entity, hero, map,et);

		act = shirenyu27;
		Hp = 1;
		vX = 3;
		vYmax = 12;
		vY = -vYmax;
		state = 1;
		anim.setAction(act[state], -1);
	}
	@Override
	public void logic(PMap map) {
		if(!Global.walkHero.isOnWin()&&Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD) {
			if (isCollision(0, 1)){
				Global.walkHero.setHurt();
				if(Global.walkHero.x > x) {
					Global.walkHero.isTurnX = true;
				}else {
					Global.walkHero.isTurnX = false;
				}
				Global.walkHero.setJump(2);
			}
		}
		switch (state) {
		case 1:

			// When loop reaches loopMax (50) a jump starts. After landing, loop carries on from
			// 50, and at loopMax2 (100) the enemy turns and loop resets. Each leg is therefore 50
			// frames, a jump, then 50 more frames.
			loop++;
			x -= vX;
			if(loop <= loopMax) {
				if (loop >= loopMax) {
					state = JUMP;
					anim.setAction(act[state], -1);
					loop = loopMax;
					vY = -vYmax;
				}
			}else if(loop >= loopMax2) {
				state = 2;
				anim.setAction(act[state], -1);
				loop = 0;
			}
			isTurnX = true;
			break;
		case 2:
			loop++;
			x += vX;
			if(loop <= loopMax) {
				if (loop >= loopMax) {
					state = JUMP;
					anim.setAction(act[state], -1);
					loop = loopMax;
					vY = -vYmax;
				}
			}else if(loop >= loopMax2) {
				state = 1;
				anim.setAction(act[state], -1);
				loop = 0;
			}
			isTurnX = false;
			break;
		case JUMP:
			y += vY;
			if (isTurnX) {
				x -= vX;
				// The jump ends once vY has grown back from -vYmax to vYmax.
				if (vY >= vYmax) {
					state = 1;
					anim.setAction(act[state], -1);
				}
			}else {
				x += vX;
				if (vY >= vYmax) {
					state = 2;
					anim.setAction(act[state], -1);
				}
			}
			vY += vYadd;
			break;
		case DEAD:
			if (anim.isEnd) {
				isDead = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setDead() {
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}


}
