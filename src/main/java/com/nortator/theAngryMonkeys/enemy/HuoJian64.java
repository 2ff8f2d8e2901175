/*
 * Sits in STAND until isCollision(0, 0) reports a hit, then rises by vY (10) per tick in ATTACK
 * and takes Global.walkHero.bullet off the Hp of enemies it overlaps. Reaching the top or hitting
 * an enemy sets DEAD. The next tick turns DEAD into isDead, which starts a countdown of loop
 * ticks, after which it reappears in STAND at (fuHuoX, fuHuoY).
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.animation.Playerr;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

//火箭

public class HuoJian64 extends Enemy {

	Enemy enemy;
	/**
	 * Respawn countdown. It is refilled to the same value at respawn, so every death waits equally
	 * long.
	 */
	int loop = Global.LIMIT_FPS_COUNT * 5;
	int fuHuoX, fuHuoY;

	public HuoJian64(int enemyid, Entity entity, Role walkHero,
			PMap map, EnemyTemplate template, int fuHuoX, int fuHuoY) {
		super(enemyid, entity, walkHero, map, template);
		act = huojian64;
		Hp = 1;
		vY = 10;
		state = STAND;
		anim.setAction(act[STAND], -1);
		this.fuHuoX = fuHuoX;
		this.fuHuoY = fuHuoY;
	}

	@Override
	public void logic(PMap map) {
		if (isDead==true)
		{
			if (--loop <= 0) {

				loop = Global.LIMIT_FPS_COUNT * 5;

				state = STAND;
				anim.setAction(act[STAND], -1);
				x = fuHuoX;
				y = fuHuoY;
				isDead = false;
			}

		} else {
			switch (state) {

			case STAND:
				// 检测碰到英雄

				if (isCollision(0, 0)) {
					state = ATTACK;
					anim.setAction(act[ATTACK], 1);
				}
				break;
			case ATTACK:
				y -= vY;

				// 到顶
				if (canPassUp()) {
					setDead();
				}

				for (int j = 0; j < map.mm.enemyList.size(); j++) {
					enemy = map.mm.enemyList.get(j);

					// Testing its own state stops further hits in the same tick once an enemy has
					// been hit or the top has been reached. Enemies whose hurtNum is above 0 are
					// skipped.
					if (state != DEAD && enemy.state != DEAD && enemy.hurtNum <= 0 && 
					// 检测碰到怪物
							Playerr.isCollision(map.mm.enemyList.get(j).anim
									.getCurrFrame().getCollisionAreas(1),
									map.mm.enemyList.get(j).x,
									map.mm.enemyList.get(j).y, 1, anim
											.getCurrFrame()
											.getCollisionAreas(0), x, y, 0)) {
						setDead();
						// 减少敌人生命
						enemy.Hp -= Global.walkHero.bullet;

						if (enemy.Hp <= 0) {

							enemy.setDead();

						} else {
							enemy.setHurt();
						}
					}
				}
				break;

			case DEAD:
				isDead = true;
				break;
			}
		}

	}

	@Override
	public void setDead() {
		state = DEAD;

	}
}
