/*
 * A one-shot shooter. Hero contact starts the attack action, and when it finishes a single bullet
 * is spawned at the enemy's position and the state moves to DEAD. DEAD sets isDead on the next
 * frame. The enemy then waits five times Global.LIMIT_FPS_COUNT frames and respawns at fuHuoX,
 * fuHuoY.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.Bullet;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

public class XiaoHua37 extends Enemy {

	Bullet bullet;
	Enemy enemy;
	int loop;
	int loopDead = Global.LIMIT_FPS_COUNT * 5;
	int fuHuoX,fuHuoY;

	public XiaoHua37(int enemyID, Entity entity, Role hero, PMap map,EnemyTemplate et,int x,int y) {
		super(enemyID, entity, hero, map,et);
		act = xiaohua37;
		Hp = 1;
		vY = 10;
		state = STAND;
		anim.setAction(act[state], -1);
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
		if (state != ATTACK && state != DEAD) {
			if (isCollision(0, 0)) {
				state = ATTACK;
				anim.setAction(act[ATTACK], 1);
			}
		}
		switch (state) {
		case ATTACK:
			if (anim.isEnd) {
				bullet = new Bullet(map,enemyid,-1, -1, x, y);
				bullet.setLocation(x, y);
				map.mm.bulletList.add(bullet);
				map.needSortSpr = true;
				state = DEAD;
			}
			break;
		case DEAD:
			isDead = true;
			break;
		default:
			break;
		}
	}
	@Override
	public void setDead() {
		state = DEAD;
	}

}
