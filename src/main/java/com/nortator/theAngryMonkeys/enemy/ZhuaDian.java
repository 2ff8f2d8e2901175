/*
 * Stationary enemy with one hit point that loops action act[2] in state 2 and does nothing each
 * tick. It draws rotated by its own angle field, tinted red while hurtNum stays positive after
 * each per-draw decrement.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class ZhuaDian extends Enemy {

	public ZhuaDian(int id, Entity entity, Role target, PMap map, EnemyTemplate template) {
		super(id, entity, target, map, template);
		act = UpDown;
		Hp = 1;
		state = 2;
		anim.setAction(act[2], -1);
	}

	@Override
	public void logic(PMap map) {
	}

	@Override
	public void drawBody(Graphics g, float xOffset, float yOffset, boolean trans, boolean mirr, int angle) {
		if (--hurtNum > 0) {
			g.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		}
		anim.paint(g, x - xOffset, getBottomY() - yOffset, trans, mirr, this.angle, 1.0F, 1.0F);
		g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

}
