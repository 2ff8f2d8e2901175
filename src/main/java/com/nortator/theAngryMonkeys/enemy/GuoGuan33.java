/*
 * Touching this marker calls setWin on the hero while the marker is shown and not DEAD. For ids 24
 * and 33 when Map.level1 and Map.level2 are both 0, it stays hidden while any moneyList entry lies
 * at an x beyond the hero's bornX.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.hero.Hero;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

//  过关小火柴人
public class GuoGuan33 extends Enemy {
	// 是否可见
	public boolean isShow;

	public GuoGuan33(int id, Entity entity, Role walkHero, PMap map,
			EnemyTemplate template) {
		super(id, entity, walkHero, map, template);
		act = Item;
		type = 4;

		// 如果是小火柴人，初始化显示状态
		if (enemyid == ENEMY_ID_PASS_BOARD_24
				|| enemyid == ENEMY_ID_PASS_BOARD_33) {
			if (Map.level1 == 0 && Map.level2 == 0) {
				isShow = false;
			} else {
				isShow = true;
			}
		} else {
			isShow = true;
		}
	}

	@Override
	public void logic(PMap map) {

		// A hidden marker does not count. State 99 is excluded so setWin is not called again once
		// the hero is in it.
		if (isShow && state != DEAD && isCollision(0, 0)
				&& Global.walkHero.state != Hero.WIN) {
			// 应答火柴人
			Global.walkHero.setWin();
		}

		// 如果是小火柴人，判断前面是否有金币，决定是否显示
		if (enemyid == ENEMY_ID_PASS_BOARD_24
				|| enemyid == ENEMY_ID_PASS_BOARD_33) {
			if (Map.level1 == 0 && Map.level2 == 0) {
				if (map.mm.game.map.moneyList != null) {
					int i = 0;
					// i counts the entries checked before a break, so reaching the list size means
					// no entry lay beyond bornX and the marker shows. An empty list gives 0 >= 0
					// and shows it at once, while a null list leaves isShow unchanged.
					for (Enemy e : map.mm.game.map.moneyList) {

						if (e.x > Global.walkHero.bornX) {
							isShow = false;
							break;
						}
						i++;
					}
					if(i>=map.mm.game.map.moneyList.size()){
						isShow=true;
					}
				}
			}

		}
	}

}
