/*
 * A grip the hero can hold that works on the shared Global.walkHero and writes its x and y
 * directly. While idle, it moves the hero to the centre of one of its two collision areas when the
 * hero's hand boxes touch that area in a matching hand state. Once both isCollision(3, 0) and
 * isCollision(4, 0) hold while the hero is in a two-hand state, it plays a one-shot act[1]. When
 * act[1] ends, it moves to state 2 and sets the static Map.isGuiDaoGo. setDead starts a knock-away
 * fall that the DEAD branch runs until the object drops below Global.deadPoint.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.hero.Hero;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

public class LaGan44 extends Enemy {
	/**
	 * Set when the hero's point is inside collision area 0 during state 1. It is never cleared
	 * here, so on every later state-1 frame the hero is pinned to that area again.
	 */
	boolean isZhuaZuo;
	/**
	 * Same as isZhuaZuo but for area 1. It is applied after isZhuaZuo, so if both flags are set
	 * the hero ends up on area 1.
	 */
	boolean isZhuaYou;
	int loop;

	/**
	 * Starts idle with act[STAND] looping. vY 4 is overwritten by setDead before the DEAD branch
	 * ever uses it.
	 */
	public LaGan44(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = lagan44;
		Hp = 1;
		vY = 4;
		state = STAND;
		anim.setAction(act[STAND], -1);
	}

	@Override
	public void logic(PMap map) {
		switch (state) {
		case STAND:
			// Nothing happens until the hero's current action id is above 9.
			if (Global.walkHero.anim.currActionId <= 9) {
				break;
			}
			// Hero states up to 8, the oneHandRight..twoHandLeftFly range, and the jump-in, fall
			// and hand-to-jump states are ignored in this state.
			if (Global.walkHero.state <= 8
					|| Global.walkHero.state >= Hero.oneHandRight
					&& Global.walkHero.state <= Hero.twoHandLeftFly
					|| Global.walkHero.state == Hero.JumpIn
					|| Global.walkHero.state == Hero.Fall
					|| Global.walkHero.state == Hero.RightHandToJump
					|| Global.walkHero.state == Hero.LeftHandToJump) {
				break;
			}
			// snap the hero to the left grip
			if (Tool.intersects(
					Global.walkHero.x
							+ Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(3)[0].x,
					Global.walkHero.y
							+ Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(3)[0].y,
					Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].width,
					Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].height,
					x + anim.getCurrFrame().getCollisionArea(0).x,
					y + anim.getCurrFrame().getCollisionArea(0).y, anim
							.getCurrFrame().getCollisionArea(0).width, anim
							.getCurrFrame().getCollisionArea(0).height)
					&& (Global.walkHero.state == Hero.RightHand || Global.walkHero.state == Hero.RightTwoHand2)
					|| Tool.intersects(
							Global.walkHero.x
									+ Global.walkHero.anim.getCurrFrame()
											.getCollisionAreas(4)[0].x,
							Global.walkHero.y
									+ Global.walkHero.anim.getCurrFrame()
											.getCollisionAreas(4)[0].y,
							Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(4)[0].width, Global.walkHero.anim
									.getCurrFrame().getCollisionAreas(4)[0].height,
							x + anim.getCurrFrame().getCollisionArea(0).x, y
									+ anim.getCurrFrame().getCollisionArea(0).y,
							anim.getCurrFrame().getCollisionArea(0).width,
							anim.getCurrFrame().getCollisionArea(0).height)
							&& (Global.walkHero.state == Hero.LeftHand || Global.walkHero.state == Hero.LeftTwoHand2)) {
				// The hero's box from collision set 3 is tested only in a right-hand state, and
				// the box from set 4 only in a left-hand state. The hero moves to the area centre:
				// x 100, area x -20, width 40 gives 100 - 20 + 20 = 100. The 2.0f divisor keeps
				// the half pixel for odd sizes.
				Global.walkHero.x = x
						+ anim.getCurrFrame().getCollisionArea(0).x
						+ anim.getCurrFrame().getCollisionArea(0).width
						/ 2.0f;
				Global.walkHero.y = y
						+ anim.getCurrFrame().getCollisionArea(0).y
						+ anim.getCurrFrame().getCollisionArea(0).height
						/ 2.0f;
			}
			// snap the hero to the right grip
			if (Tool.intersects(
					Global.walkHero.x
							+ Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(3)[0].x,
					Global.walkHero.y
							+ Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(3)[0].y,
					Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].width,
					Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].height,
					x + anim.getCurrFrame().getCollisionArea(1).x,
					y + anim.getCurrFrame().getCollisionArea(1).y, anim
							.getCurrFrame().getCollisionArea(1).width, anim
							.getCurrFrame().getCollisionArea(1).height)
					&& (Global.walkHero.state == Hero.RightHand || Global.walkHero.state == Hero.RightTwoHand2)
					|| Tool.intersects(
							Global.walkHero.x
									+ Global.walkHero.anim.getCurrFrame()
											.getCollisionAreas(4)[0].x,
							Global.walkHero.y
									+ Global.walkHero.anim.getCurrFrame()
											.getCollisionAreas(4)[0].y,
							Global.walkHero.anim.getCurrFrame()
									.getCollisionAreas(4)[0].width, Global.walkHero.anim
									.getCurrFrame().getCollisionAreas(4)[0].height,
							x + anim.getCurrFrame().getCollisionArea(1).x, y
									+ anim.getCurrFrame().getCollisionArea(1).y,
							anim.getCurrFrame().getCollisionArea(1).width,
							anim.getCurrFrame().getCollisionArea(1).height)
							&& (Global.walkHero.state == Hero.LeftHand || Global.walkHero.state == Hero.LeftTwoHand2)) {
				// This runs after the area-0 snap, so if the hero touches both areas in one frame,
				// the area-1 centre is the position that remains.
				Global.walkHero.x = x
						+ anim.getCurrFrame().getCollisionArea(1).x
						+ anim.getCurrFrame().getCollisionArea(1).width
						/ 2.0f;
				Global.walkHero.y = y
						+ anim.getCurrFrame().getCollisionArea(1).y
						+ anim.getCurrFrame().getCollisionArea(1).height
						/ 2.0f;
			}
			// Entering state 1 needs both collisions at once, and after that a two-hand state
			// (RightTwoHand2 or LeftTwoHand2).
			if (!isCollision(3, 0) || !isCollision(4, 0)) {
				break;
			}
			if (Global.walkHero.state != Hero.RightTwoHand2
					&& Global.walkHero.state != Hero.LeftTwoHand2) {
				break;
			}
			state = 1;
			// act[1] is set with count 1, not the -1 used for looping actions, so anim.isEnd can
			// become true, which case 1 waits for.
			anim.setAction(act[1], 1);
			break;
		case 1:
			// When act[1] finishes, act[2] starts looping. logic has no state-2 branch, so from
			// then on only setDead changes this object. The pinning below still runs in this same
			// frame.
			if (anim.isEnd) {
				state = 2;
				anim.setAction(act[2], -1);
				Map.isGuiDaoGo = true;
			}

			// Unlike STAND, hero states up to 8 are not skipped here. Only the fly, jump and fall
			// states release the hero from the pin.
			if (Global.walkHero.state >= Hero.oneHandRight
					&& Global.walkHero.state <= Hero.twoHandLeftFly
					|| Global.walkHero.state == Hero.JumpIn
					|| Global.walkHero.state == Hero.Fall
					|| Global.walkHero.state == Hero.RightHandToJump
					|| Global.walkHero.state == Hero.LeftHandToJump) {
				break;
			}
			// The test uses the hero's x, y point rather than a box. Area 1 is only tested while
			// that point is outside area 0.
			if (Tool.inside(Global.walkHero.x, Global.walkHero.y, x
					+ anim.getCurrFrame().getCollisionArea(0).x, y
					+ anim.getCurrFrame().getCollisionArea(0).y, anim
					.getCurrFrame().getCollisionArea(0).width, anim
					.getCurrFrame().getCollisionArea(0).height)) {
				isZhuaZuo = true;
			} else if (Tool.inside(Global.walkHero.x, Global.walkHero.y, x
					+ anim.getCurrFrame().getCollisionArea(1).x, y
					+ anim.getCurrFrame().getCollisionArea(1).y, anim
					.getCurrFrame().getCollisionArea(1).width, anim
					.getCurrFrame().getCollisionArea(1).height)) {
				isZhuaYou = true;
			}
			if (isZhuaZuo) {
				Global.walkHero.x = x
						+ anim.getCurrFrame().getCollisionArea(0).x
						+ anim.getCurrFrame().getCollisionArea(0).width
						/ 2.0f;
				Global.walkHero.y = y
						+ anim.getCurrFrame().getCollisionArea(0).y
						+ anim.getCurrFrame().getCollisionArea(0).height
						/ 2.0f;
			}
			if (isZhuaYou) {
				Global.walkHero.x = x
						+ anim.getCurrFrame().getCollisionArea(1).x
						+ anim.getCurrFrame().getCollisionArea(1).width
						/ 2.0f;
				Global.walkHero.y = y
						+ anim.getCurrFrame().getCollisionArea(1).y
						+ anim.getCurrFrame().getCollisionArea(1).height
						/ 2.0f;
			}
			break;
		case DEAD:
			// Ballistic fall: vY gains 2 each frame. From setDead's -12 the object rises for 6
			// frames (12+10+8+6+4+2 = 42 px), then drops until y passes Global.deadPoint.
			x += vX;
			y += vY;
			vY += 2;
			if (y > Global.deadPoint) {
				isDead = true;
			}
			break;
		}
	}

	@Override
	public void setDead() {
		// The cast applies to the difference before it is negated, and integer division truncates.
		// A hero 35 px to the right gives -3. A hero 100 px to the right gives -10, clamped to -8,
		// so the object is thrown away from the hero.
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8) {
			vX = 8;
		}
		if (vX < -8) {
			vX = -8;
		}
		vY = -12;
		isTurnY = true;
		// Raises y by the current frame's rectangle height, together with the vertical flip,
		// before the death action replaces the frame.
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
