/*
 * A stationary enemy that waits 50 frames, plays its attack action once and fires an ARC
 * BulletEnemy, then waits again; a random type offsets both action ids. Id 75 fires left from x-40
 * with speed -20 and others fire right from x+40, which getV turns into vX -10 or 10.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.BulletEnemy;

import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

/**
 * 大炮
 **/
public class DaPao42 extends Enemy {
	BulletEnemy bullet;
	int loop;
	/**
	 * Hides the inherited type field that Enemy sets to 3; here it only offsets action ids.
	 */
	int type = 0;

	public DaPao42(int id, Entity e, Role role, PMap map, EnemyTemplate et) {
		super(id, e, role, map, et);
		type = Tool.getRandomIn(0, 2);
		act = dapao42;
		Hp = 1;
		state = STAND;
		anim.setAction(act[STAND] + type, -1);
	}

	public void logic(PMap map) {
		switch (state) {
		case STAND:
			loop++;
			if (loop >= 50) {
				state = ATTACK;
				anim.setAction(act[ATTACK] + type, 1);
				loop = 0;
			}
			break;
		case ATTACK:
			// A bullet is added on each logic call where the current frame's lastTime is -1.
			if (anim.ag.actions[anim.currActionId].lastTime[anim.currentFrameID] == -1) {
				if (enemyid == 75) {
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
				anim.setAction(act[STAND] + type, -1);
			}
			break;
		}
	}
}
