/*
 * Plays the hero's controls in a level emptied by LevelTest.arena. Objects are placed by id at
 * tile offsets from where the hero stands. The left and right screen halves are pressed on
 * separate pointers, and the D and K keys are used too. After each input the tests step whole
 * frames and check Hero's state constants, position and animation frame. The helpers share
 * LevelTest's static run and map, so each test begins with arena to make a fresh game before using
 * Global.walkHero.
 */
package com.nortator.theAngryMonkeys.map;

import static com.nortator.theAngryMonkeys.map.LevelTest.arena;
import static com.nortator.theAngryMonkeys.map.LevelTest.frames;
import static com.nortator.theAngryMonkeys.map.LevelTest.put;
import static com.nortator.theAngryMonkeys.map.LevelTest.run;
import static com.nortator.theAngryMonkeys.map.LevelTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;

import headless.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Controlling the hero: run, charge-jump, grab, swing, change hands, barrels, tyre, rails. */
@RunWith(GameRunner.class)
public class HeroTest {
	/**
	 * The x positions used for the left and right halves of the screen; touches are made at y 300.
	 */
	static final float LEFT = 200, RIGHT = 600;
	Hero hero;

	/**
	 * Two pointers, so the game sees two fingers held at once and not one finger moving.
	 */
	void both(boolean down) {
		touch(down, LEFT, 0);
		touch(down, RIGHT, 1);
	}

	/** Charges with both halves held, lets go, and grabs with the right hand when it meets g. */
	void jumpAndGrab(Enemy g) {
		// Holding both halves for 10 frames charges the jump, and releasing them jumps. It polls
		// for at most 60 frames until g reports contact, then one more frame passes before the
		// right half is pressed to grab.
		both(true);
		frames(10);
		assertEquals(Hero.JumpStart, hero.state);
		both(false);
		for (int i = 0; i < 60 && !g.isCollision(3, 0); i++) {
			frames(1);
		}
		frames(1);
		touch(true, RIGHT, 1);
		frames(1);
	}

	void land() {
		// Capped at 200 frames, so a hero that never stands fails the next assertion instead of
		// hanging the test.
		for (int i = 0; i < 200 && hero.state != Hero.Stand; i++) {
			frames(1);
		}
	}

	@Test
	public void runsWithTheScreenHalvesAndKeysDAndK() {
		arena(2, 0);
		hero = Global.walkHero;
		float x = hero.x;
		// The right half alone runs him right by more than 20 px in 10 frames, and he stands again
		// two frames after release.
		touch(true, RIGHT, 0);
		frames(10);
		assertTrue(hero.state == Hero.Run && hero.x > x + 20);
		touch(false, RIGHT, 0);
		frames(2);
		assertEquals(Hero.Stand, hero.state);
		x = hero.x;
		touch(true, LEFT, 0);
		frames(10);
		assertTrue(hero.isTurnX && hero.x < x - 20);
		// Dragging across the middle swaps the key.
		x = hero.x;
		// Pointer 0, held on the left half, is dragged to the right half, so he turns and runs
		// right without a new press.
		run.input().touchDragged((int) RIGHT, 300, 0);
		frames(10);
		assertTrue(!hero.isTurnX && hero.x > x);
		touch(false, RIGHT, 0);
		frames(2);
		x = hero.x;
		// K runs right and D runs left, matching the right and left halves.
		run.input().keyDown(Keys.K);
		frames(10);
		assertTrue(hero.x > x + 20);
		run.input().keyUp(Keys.K);
		run.input().keyDown(Keys.D);
		frames(20);
		assertTrue(hero.isTurnX && hero.x < x);
		run.input().keyUp(Keys.D);
		frames(2);
		assertEquals(Hero.Stand, hero.state);
	}

	@Test
	public void jumpsGrabsSwingsChangesHandsAndLetsGo() {
		arena(2, 0);
		hero = Global.walkHero;
		// a is four tiles above the hero's tile, and b two tiles further left at the same height.
		Enemy a = put(0, 0, -4);
		Enemy b = put(1, -2, -4);
		jumpAndGrab(a);
		assertEquals(Hero.RightHand, hero.state);
		float x = hero.x, y = hero.y;
		int frame = hero.anim.currentFrameID;
		frames(10);
		// While hanging, his position stays fixed and only the animation frame changes.
		assertTrue(hero.x == x && hero.y == y && hero.anim.currentFrameID != frame);
		// Both hands when the free one swings onto b, then b alone.
		while (hero.anim.currentFrameID != 0) {
			frames(1);
		}
		touch(true, LEFT, 0);
		frames(1);
		assertEquals(Hero.RightTwoHand2, hero.state);
		// Letting go of the right hand leaves him on b alone.
		touch(false, RIGHT, 1);
		frames(1);
		assertEquals(Hero.LeftHand, hero.state);
		assertTrue(b.isCollision(4, 0) && !a.isCollision(3, 0));
		// Releasing the last hand starts the drop. After landing, canPassDown reports him standing
		// on the ground.
		touch(false, LEFT, 0);
		frames(1);
		assertEquals(Hero.LeftHandToJump, hero.state);
		land();
		assertTrue(hero.state == Hero.Stand && hero.canPassDown());
	}

	@Test
	public void barrelsAndTyreLaunchHim() {
		arena(2, 0);
		hero = Global.walkHero;
		// The arrow barrel carries him along its aim, which the halves turn, until a wall.
		put(57, 0, -2);
		both(true);
		frames(10);
		both(false);
		for (int i = 0; i < 60 && hero.state != Hero.arrowBarrel; i++) {
			frames(1);
		}
		float y = hero.y;
		frames(3);
		assertTrue(hero.state == Hero.arrowBarrel && hero.y < y);
		touch(true, LEFT, 0);
		// Holding the left half turns the barrel's aim; it is held until handToJumpNum reads 21
		// and then let go.
		while (hero.handToJumpNum != 21) {
			frames(1);
		}
		touch(false, LEFT, 0);
		float x = hero.x;
		for (int i = 0; i < 100 && hero.state == Hero.arrowBarrel; i++) {
			frames(1);
		}
		// He leaves the barrel falling, more than 50 px left of where the aim was set.
		assertTrue(hero.state == Hero.Fall && hero.x < x - 50);
		land();
		// The tyre is three tiles to his right on his own row; holding the right half runs him
		// into it.
		put(30, 3, 0);
		touch(true, RIGHT, 1);
		for (int i = 0; i < 40 && hero.state != Hero.JumpIn; i++) {
			frames(1);
		}
		assertEquals(Hero.JumpIn, hero.state);
		touch(false, RIGHT, 1);
		land();
		// The circle barrel turns him until both halves fire him out.
		Enemy c = put(58, 0, -3);
		both(true);
		frames(10);
		both(false);
		for (int i = 0; i < 60 && hero.state != Hero.circleBarrel; i++) {
			frames(1);
		}
		// Inside the circle barrel he is moved onto the barrel's x.
		assertTrue(hero.state == Hero.circleBarrel && hero.x == c.x);
		while (hero.anim.currentFrameID != 0) {
			frames(1);
		}
		// Both halves are pressed and released within one frame; five frames later he has risen
		// more than 20 px and is in RightHandToJump.
		both(true);
		frames(1);
		both(false);
		y = hero.y;
		frames(5);
		assertTrue(hero.state == Hero.RightHandToJump && hero.y < y - 20);
	}

	@Test
	public void pullBarStartsTheRailsThatCarryHim() {
		arena(2, 0);
		hero = Global.walkHero;
		// A rail whose grips are the bar's, and one further on.
		Enemy bar = put(44, -1, -4);
		Enemy rail = put(39, -1, -4);
		Enemy rail2 = put(54, 6, -4);
		jumpAndGrab(bar);
		assertEquals(Hero.RightHand, hero.state);
		while (hero.anim.currentFrameID != 0) {
			frames(1);
		}
		touch(true, LEFT, 0);
		frames(1);
		assertEquals(Hero.RightTwoHand2, hero.state);
		assertFalse(Map.isGuiDaoGo);
		float x = hero.x, y = rail2.y;
		frames(10);
		// Taking the bar with both hands sets Map.isGuiDaoGo within 10 frames, and rail2 starts
		// moving.
		assertTrue(Map.isGuiDaoGo && rail2.y < y);
		frames(30);
		assertEquals(Hero.RightTwoHand2, hero.state);
		// He hangs where the rail's grip was at the start of the frame.
		assertTrue(hero.x < x - 20);
		// His offset from the bar at the grab carries over to the rail, plus 1 px for the frame.
		// If he hung 5 px right of bar.x, he now hangs 5 px right of rail.x + 1.
		assertEquals(rail.x + 1 + x - bar.x, hero.x, 0);
		both(false);
	}
}
