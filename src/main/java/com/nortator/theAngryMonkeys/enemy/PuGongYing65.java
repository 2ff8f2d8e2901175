/*
 * A stationary enemy that plays its attack once when the hero touches it, fires five bullets when
 * that attack ends, and then marks itself dead. While dead it counts down loopDead, five times
 * Global.LIMIT_FPS_COUNT frames, and then reappears at fuHuoX, fuHuoY with its standing action.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.Bullet;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

public class PuGongYing65 extends Enemy {

	Enemy enemy;
	Bullet[] bullet = new Bullet[5];
	int loopDead = Global.LIMIT_FPS_COUNT * 5;
	int fuHuoX,fuHuoY;

	public PuGongYing65(int enemyID, Entity entity, Role hero, PMap map,EnemyTemplate et,int x,int y) {
		super(enemyID, entity, hero, map,et);
		act = pugongying65;
		Hp = 1;

		vY = 10;
		state = STAND;
		anim.setAction(act[STAND], -1);
		fuHuoX = x;
		fuHuoY = y;
	}

	@Override
	public void logic(PMap map) {
		if (isDead) {
			if (--loopDead <= 0) {
				loopDead = Global.LIMIT_FPS_COUNT * 5;
				state = STAND;
				anim.setAction(act[STAND], -1);
				x = fuHuoX;
				y = fuHuoY;
				isDead = false;
			}
			return;
		}
		switch (state) {
		case STAND:
			if (isCollision(0, 0)) {
				state = ATTACK;
				anim.setAction(act[ATTACK], 1);
			}
			break;

		case ATTACK:
			if (anim.isEnd) {
				for (int i = 0; i < bullet.length; i++) {
					// The third argument runs 210, 240, 270, 300 and 330 as i goes from 0 to 4,
					// and each bullet starts 30 above the enemy.
					bullet[i] = new Bullet(map, enemyid, (i+1)*30 + 180, 5, x, y);
					bullet[i].setLocation(x, y - 30);
					map.mm.bulletList.add(bullet[i]);
					map.needSortSpr = true;
				}
				isDead = true;
			}
			break;

		default:
			break;
		}
	}
}
