/*
 * A bouncer. When the hero touches it while Global.walkHero.luntaiCD is 1 or less, it plays a
 * one-shot act[2] and sends the hero back at vYmaxDown on both axes. It then sets luntaiCD to 20,
 * so no further bounce happens until the counter is back to 1 or less. State 2 returns to the
 * looping idle action once act[2] ends.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

public class LunTai30 extends Enemy {
	public LunTai30(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = luntai30;
		Hp = 1;
		state = STAND;
		anim.setAction(act[STAND], -1);
	}

	@Override
	public void logic(PMap map) {
		switch (state) {
		case STAND:
			if (Global.walkHero.luntaiCD > 1) {
				break;
			}
			if (isCollision(0, 0)) {
				anim.setAction(act[2], 1);
				state = 2;
				// Each axis gets vYmaxDown with the opposite sign, whatever the incoming speed,
				// and zero counts as non-positive. With vYmaxDown 10, vX 3 and vY 5 become -10 and
				// -10.
				if (Global.walkHero.vX > 0) {
					Global.walkHero.vX = -Global.walkHero.vYmaxDown;
				} else {
					Global.walkHero.vX = Global.walkHero.vYmaxDown;
				}
				if (Global.walkHero.vY > 0) {
					Global.walkHero.vY = -Global.walkHero.vYmaxDown;
				} else {
					Global.walkHero.vY = Global.walkHero.vYmaxDown;
				}
				Global.walkHero.luntaiCD = 20;
				// A running hero is also put into a jump with setJump(0).
				if (Global.walkHero.state == Hero.Run) {
					Global.walkHero.setJump(0);
				}
			}
			break;
		case 2:
			if (anim.isEnd) {
				state = STAND;
				anim.setAction(act[STAND], -1);
			}
			// During state 2 a running hero is never bounced, whereas STAND bounces it and makes
			// it jump.
			if (Global.walkHero.state == Hero.Run) {
				break;
			}
			if (Global.walkHero.luntaiCD > 1) {
				break;
			}
			if (isCollision(0, 0)) {
				anim.setAction(act[2], 1);
				state = 2;
				if (Global.walkHero.vX > 0) {
					Global.walkHero.vX = -Global.walkHero.vYmaxDown;
				} else {
					Global.walkHero.vX = Global.walkHero.vYmaxDown;
				}
				if (Global.walkHero.vY > 0) {
					Global.walkHero.vY = -Global.walkHero.vYmaxDown;
				} else {
					Global.walkHero.vY = Global.walkHero.vYmaxDown;
				}
				Global.walkHero.luntaiCD = 20;
			}
			break;
		}
	}
}
