/*
 * Loads every map the loops reach and checks each one in turn. With l1 = -1 it loads map 0,0 with
 * ConstData.level[0] at -1 and names it "mapnew"; chapters 0 to 10 each load levels 0 to 3. Per
 * map, the hero must pass canPassDown, every map but "mapnew" needs an object of id 24 or 33, and
 * at most 30 objects may carry the listed prop ids. Then 60 frames of play run. Ids from all five
 * lists gather in one set across every map and are checked at the end.
 */
package com.nortator.theAngryMonkeys.map;

import static org.junit.Assert.assertTrue;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;

import headless.GameRun;
import headless.GameRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Every map that play reaches: the story's and chapters 0 to 10, levels 0 to 3. */
@RunWith(GameRunner.class)
public class MapsTest {

	@Test
	public void everyMapLoadsWithHeroOnGroundAndAGoal() {
		GameRun run = new GameRun();
		Map map = Game.instance.map;
		TreeSet<Integer> kinds = new TreeSet<Integer>();
		for (int l1 = -1; l1 <= 10; l1++) {
			for (int l2 = 0; l2 < (l1 < 0 ? 1 : 4); l2++) {
				ConstData.level[0] = l1 < 0 ? -1 : 0;
				// Win and state flags are static and the map object is reused, so each pass clears
				// what the last map left.
				Map.state = Map.NORMAL;
				Hero.isWin = false;
				map.clearList();
				map.loadMap(Math.max(l1, 0), l2, false);
				String name = l1 < 0 ? "mapnew" : l1 + "-" + l2;
				assertTrue(name, Global.walkHero.canPassDown());
				List<Enemy> all = new ArrayList<Enemy>();
				for (List<Enemy> list : List.of(map.daojuList, map.moneyList, map.enemyList,
						map.zhuadianList, map.mutongList)) {
					all.addAll(list);
				}
				int goals = 0, props = 0;
				for (Enemy e : all) {
					kinds.add(e.enemyid);
					goals += e.enemyid == 24 || e.enemyid == 33 ? 1 : 0;
					props += List.of(19, 60, 61, 62, 66).contains(e.enemyid) ? 1 : 0;
				}
				// The story map is exempt from needing a goal.
				assertTrue(name, l1 < 0 || goals > 0);
				assertTrue(name, props <= 30);
				// every object's logic runs through its actions
				Game.instance.setCurrSys(map, 0, true, true, false);
				run.settle().frames(60);
			}
		}
		// one of each kind that ScFuncLib.loadEnemy makes, across the set
		for (int id : new int[] { 0, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 30, 34, 36, 37,
				39, 40, 42, 43, 44, 54, 55, 57, 58, 60, 61, 62, 64, 65, 66 }) {
			// Each id needs to turn up on at least one map, not on all of them.
			assertTrue("object " + id, kinds.contains(id));
		}
	}
}
