/*
 * A money pickup. When isCollision(0, 0) holds, it enters DEAD, and in that same call it marks
 * itself dead. It also adds a MoneyFly carrying money, enemyid and num, plus an EatEffect. Both
 * are placed at screen coordinates, found by subtracting the map's view offset from x and y.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.map.EatEffect;
import com.nortator.theAngryMonkeys.map.MoneyFly;

import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class Money extends Enemy {
	int money = 1;
	int num = -1;

	public Money(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate, int money, int mlength) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = Item;
		type = 4;
		this.money = money;
		this.num = mlength;
	}

	@Override
	public void logic(PMap map) {
		// Once in DEAD, the collision is no longer tested, so a single contact starts only one
		// setDead.
		if (state != DEAD) {
			if (isCollision(0, 0)) {
				setDead();
			}

		}
		switch (state) {
		case DEAD:
			isDead = true;
			map.mm.moneyFly.add(new MoneyFly(x - map.viewX, y - map.viewY,
					money, enemyid, map, num));
			map.mm.eatEffect.add(new EatEffect(x - map.viewX, y - map.viewY,
					map));
			break;
		}
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy, boolean flipX,
			boolean flipY, int angel) {
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY);
	}

	@Override
	public void setDead() {
		// Unlike the other enemies, no velocity or fall is set here. The DEAD branch ends the
		// pickup within the same logic call.
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
