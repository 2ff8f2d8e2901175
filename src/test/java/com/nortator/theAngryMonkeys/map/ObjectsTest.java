/*
 * Builds small scenes with LevelTest's arena, put, touch and frames helpers and checks what
 * happens when the hero meets objects by id. The tests cover pickups, hazard 83, cannon 75,
 * weapons 37, 64 and 65, swing 25, ghost 40 and HUD buttons 7 to 9. Each test opens with arena(2,
 * 0) and takes the hero from Global.walkHero. Hero, map and the static Map and ConstData state are
 * shared, so each test sets up what it asserts on.
 */
package com.nortator.theAngryMonkeys.map;

import static com.nortator.theAngryMonkeys.map.LevelTest.arena;
import static com.nortator.theAngryMonkeys.map.LevelTest.frames;
import static com.nortator.theAngryMonkeys.map.LevelTest.map;
import static com.nortator.theAngryMonkeys.map.LevelTest.put;
import static com.nortator.theAngryMonkeys.map.LevelTest.run;
import static com.nortator.theAngryMonkeys.map.LevelTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.android.AndroidData;
import com.nortator.theAngryMonkeys.bullet.BulletEnemy;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.enemy.PiaoDang;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;

import headless.GameRunner;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

/** What the hero meets and uses: pickups, hazards, weapons, the HUD's props. */
@RunWith(GameRunner.class)
public class ObjectsTest {
	/**
	 * Screen x of the held touch that walks the hero right.
	 */
	static final float RIGHT = 600;
	Hero hero;

	/**
	 * Presses at RIGHT and plays at most 300 frames until done holds, then releases so the hero
	 * stops. It returns quietly on timeout, and the caller's asserts catch that.
	 */
	void walkRightUntil(java.util.function.BooleanSupplier done) {
		touch(true, RIGHT, 0);
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			frames(1);
		}
		touch(false, RIGHT, 0);
	}

	@Test
	public void pickupsFlyToTheHudAndTakenPropsStayTakenAfterAWin() {
		arena(2, 0);
		hero = Global.walkHero;
		int[] ids = { 17, 60, 61, 62, 66, 19 };
		for (int i = 0; i < ids.length; i++) {
			// Pickups go in columns 1 to 6 and the goal in column 9, so the walk takes all six
			// before winning.
			put(ids[i], 1 + i, 0);
		}
		put(24, 9, 0);
		int bananas = hero.getBanana(), jewels = hero.getJewel();
		walkRightUntil(() -> !map.moneyFly.isEmpty());
		// Counted when the icon reaches the HUD.
		assertEquals(bananas, hero.getBanana());
		walkRightUntil(() -> hero.state == Hero.WIN);
		// Icons still flying at the win are counted only when they land, so the test waits up to
		// 60 frames for the list to empty.
		for (int i = 0; i < 60 && !map.moneyFly.isEmpty(); i++) {
			frames(1);
		}
		assertTrue(map.moneyFly.isEmpty());
		assertEquals(bananas + 1, hero.getBanana());
		assertEquals(jewels + 1, hero.getJewel());
		assertTrue(hero.getTimePropsCount() == 1 && hero.getStrongPropsCount() == 1);
		// 60 fills the medicine to the hearts' count, 61 adds one.
		assertEquals(ConstData.MaxHP + 1, hero.getHpMedicine());
		// The win screen saves them as taken; replaying the level does not bring them back.
		for (int i = 0; i < 300 && Map.state != Map.WIN; i++) {
			frames(1);
		}
		// Win-screen area 3 replays this level; OutcomeTest's goalWinsWithCups shows level2
		// unchanged after it.
		run.tap(map.guoguanArea[3]);
		assertEquals(Map.NORMAL, Map.state);
		// Id 17 can be placed again, while the other five now return null from put because they
		// were saved as taken.
		assertNotNull(put(ids[0], 1, 0));
		for (int i = 1; i < ids.length; i++) {
			assertNull(put(ids[i], 1 + i, 0));
		}
	}

	@Test
	public void hazardsCostAHeartAndMedicineHealsWhenLow() {
		arena(2, 0);
		hero = Global.walkHero;
		hero.addHpMedicine(5);
		put(83, 2, 0);
		// Hearts start at 3, so the first touch of 83 leaves 2.
		walkRightUntil(() -> hero.getHP() < 3);
		assertEquals(2, hero.getHP());
		// Hurt blinks keep him safe a while; then the ball hurts again and he heals.
		frames(70);
		assertEquals(2, hero.getHP());
		for (int i = 0; i < 40 && hero.getHP() == 2; i++) {
			frames(1);
		}
		assertEquals(1, hero.getHP());
		frames(41);
		// Healing from 1 back to 3 uses 2 medicines, so 5 becomes 3.
		assertEquals(3, hero.getHP());
		assertEquals(3, hero.getHpMedicine());
	}

	@Test
	public void cannonFiresOncePerFireStepAndItsShotCostsAHeart() {
		arena(2, 0);
		hero = Global.walkHero;
		Enemy cannon = put(75, 3, -2);
		Set<BulletEnemy> shots = new HashSet<BulletEnemy>();
		int fires = 0;
		// The cannon's list is sampled every frame. The set counts each bullet once however many
		// frames it lives. A fire is counted on the frame state enters 6.
		for (int i = 0; i < 140; i++) {
			int state = cannon.state;
			frames(1);
			shots.addAll(map.bulletEnemyList);
			if (cannon.state == 6 && state != 6) {
				fires++;
			}
		}
		assertEquals(2, fires);
		assertEquals(2, shots.size());
		// Of the 2 shots, one hurt; 3 hearts became 2.
		assertEquals(2, hero.getHP());
	}

	@Test
	public void fallingBelowTheMapCostsEveryHeart() {
		arena(2, 0);
		hero = Global.walkHero;
		walkRightUntil(() -> hero.y > Global.deadPoint);
		// One more frame runs the death check after y passes deadPoint.
		frames(1);
		assertEquals(0, hero.getHP());
		assertEquals(Hero.DEAD, hero.state);
	}

	@Test
	public void flowerRocketAndDandelionKillEnemies() {
		arena(2, 0);
		hero = Global.walkHero;
		Enemy[] weapons = { put(37, 2, 0), put(64, 8, 0), put(65, 14, 0) };
		// Each target, id 83, sits four rows above its weapon.
		Enemy[] targets = { put(83, 2, -4), put(83, 8, -4), put(83, 14, -4) };
		for (int w = 0; w < weapons.length; w++) {
			Enemy weapon = weapons[w];
			// A weapon is used once its state becomes 6. The walk reaches them in column order.
			walkRightUntil(() -> weapon.state == 6);
			for (int i = 0; i < 60 && targets[w].state != 7; i++) {
				frames(1);
			}
			assertEquals(7, targets[w].state);
			if (w < 2) {
				// The next target must still be at state 0, so each weapon kills only the target
				// above it.
				assertEquals(0, targets[w + 1].state);
			}
		}
		assertEquals(3, hero.getHP());
	}

	@Test
	public void shotsWithNoTargetGoAway() {
		arena(2, 0);
		put(37, 2, 0);
		walkRightUntil(() -> !map.bulletList.isEmpty());
		for (int i = 0; i < 120 && !map.bulletList.isEmpty(); i++) {
			frames(1);
		}
		assertTrue(map.bulletList.isEmpty());
		// An enemy's flower shot has no death action: it goes on its first step.
		BulletEnemy shot = new BulletEnemy(map.map, true, 37, 0, 0, 0, 0, -1);
		shot.logic(map.map);
		assertTrue(shot.isDead);
	}

	@Test
	public void swingingEnemyHurtsWhereItsBoxHasSwung() {
		arena(2, 0);
		PiaoDang swing = (PiaoDang) put(25, 4, -3);
		// At the start of its swing the hurt box lies 28..52 px right of it.
		Global.walkHero.setLocation(swing.x + 55, swing.y);
		assertTrue(swing.isHurt());
		Global.walkHero.setLocation(swing.x + 10, swing.y);
		assertFalse(swing.isHurt());
	}

	@Test
	public void ghostWatchesTheGrabPointsChainedAboveAndLeftOfItsOwn() {
		arena(2, 0);
		// Grab points sit at (4,-3), where the ghost is, then (4,-5) and (2,-7).
		put(1, 4, -3);
		put(1, 4, -5);
		put(1, 2, -7);
		Enemy ghost = put(40, 4, -3);
		// One frame first, so the ghost settles at state 0 with the hero away.
		frames(1);
		assertEquals(0, ghost.state);
		// Two grab points up and one more up-left of that: the box reaches them.
		Global.walkHero.setLocation(ghost.x - 76, ghost.y - 144);
		frames(1);
		assertEquals(1, ghost.state);
	}

	@Test
	public void hudPropButtonsActOrOfferATrade() {
		arena(2, 0);
		hero = Global.walkHero;
		// Hearts drop to 2 so medicine has something to heal.
		hero.addHP(-1);
		hero.addHpMedicine(1);
		hero.addTimePropsCount(1);
		hero.addStrongPropsCount(1);
		// Areas 7, 8 and 9 use medicine, time props and strong props; each count drops to 0 after
		// one use.
		run.tap(map.button.mainUIArea[7]);
		assertEquals(3, hero.getHP());
		int time = Map.time;
		run.tap(map.button.mainUIArea[8]);
		// The time prop adds 30 * 30 = 900 to Map.time; the delta of 5 allows for ticks during the
		// tap.
		assertEquals(time + 30 * 30, Map.time, 5);
		run.tap(map.button.mainUIArea[9]);
		assertTrue(hero.strongTime > hero.strongTimeMax - 5);
		assertTrue(hero.getHpMedicine() == 0 && hero.getTimePropsCount() == 0 && hero.getStrongPropsCount() == 0);
		// With none left each offers a trade; short of bananas, bananas first.
		DialogBox box = DialogBox.getInstance();
		for (int a = 7; a <= 9; a++) {
			run.tap(map.button.mainUIArea[a]);
			assertTrue(box.isShow);
			assertEquals(AndroidData.feeTipsInfo[1][0], box.title);
			// Area 3 closes the offer; area 2 accepts it.
			run.tap(box.dlgBoxCollideArea[3]);
			assertFalse(box.isShow);
		}
		hero.addBanana(500);
		run.tap(map.button.mainUIArea[7]);
		assertEquals("是不是又被敌人碰伤了？不要紧，只需500根香蕉就让敌人们对你无可奈何！", box.content);
		run.tap(box.dlgBoxCollideArea[2]);
		assertFalse(box.isShow);
		// Accepting takes all 500 bananas and leaves 5 medicines.
		assertEquals(5, hero.getHpMedicine());
		assertEquals(0, hero.getBanana());
	}
}
