/*
 * Runs the same cycle as DaPao42 without a random variant: 50 frames in STAND, then one attack
 * action that fires an ARC BulletEnemy before it returns to STAND. Id 76 fires left from x-40, and
 * other ids fire right from x+40.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.BulletEnemy;

import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

/**
 * 大炮
 **/
public class DaPao43 extends Enemy {
	BulletEnemy bullet;
	int loop;

	public DaPao43(int id, Entity e, Role role, PMap map, EnemyTemplate et) {
		super(id, e, role, map, et);
		act = dapao43;
		Hp = 1;
		state = STAND;
		anim.setAction(act[STAND], -1);
	}

	public void logic(PMap map) {
		switch (state) {
		case STAND:
			loop++;
			if (loop >= 50) {
				state = ATTACK;
				anim.setAction(act[ATTACK], 1);
				loop = 0;
			}
			break;
		case ATTACK:
			// One bullet is added per logic call while the current frame's lastTime is -1.
			if (anim.ag.actions[anim.currActionId].lastTime[anim.currentFrameID] == -1) {
				if (enemyid == 76) {
					bullet = new BulletEnemy(map, true, enemyid, 0, 0, 0, -20, -1);
					bullet.setLocation(x - 40, y);
				} else {
					bullet = new BulletEnemy(map, true, enemyid, 0, 0, 0, 20, -1);
					bullet.setLocation(x + 40, y);
				}
				map.mm.bulletEnemyList.add(bullet);
				map.needSortSpr = true;
			}
			if (anim.isEnd) {
				state = STAND;
				anim.setAction(act[STAND], -1);
			}
			break;
		}
	}
}
