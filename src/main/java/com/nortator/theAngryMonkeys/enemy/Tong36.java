/*
 * A breakable object. The first hero contact plays its death animation once, stops the hero's
 * velocity and drops one coin into the money list. isDead is set once the animation ends.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

public class Tong36 extends Enemy {


	public Tong36(int enemyID, Entity entity, Role hero, PMap map,EnemyTemplate et) {
		super(enemyID, entity, hero, map,et);

		act = tong36;
		Hp = 1;
		state = STAND;
		anim.setAction(act[state], -1);
	}
	@Override
	public void logic(PMap map) {
		switch (state) {
		case STAND:
			if(isCollision(0, 0)){
				state = DEAD;
				anim.setAction(act[DEAD], 1);
				Global.walkHero.vX = 0;
				Global.walkHero.vY = 0;
				EnemyTemplate et;
				Enemy enemy;
				// Picks id 17 or 18; id 17 passes 1 to Money and any other id passes 5.
				int moneyID = Tool.getRandomIn(17, 18);
				et = Global.getEnemy(moneyID);
				enemy = new Money(moneyID,map.mm.entity,map.mm.getMainHero(),map.mm.map,et,(moneyID == 17)? 1:5,-1);
				enemy.setLocation(x,y);
				map.mm.map.needSortSpr = true;
				map.mm.moneyList.add(enemy);
			}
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


}
