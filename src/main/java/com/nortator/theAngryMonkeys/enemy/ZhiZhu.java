/*
 * Enemy that crawls along zhuadianList entries, turns when it runs off one, and hurts the hero on
 * contact. In state 1 it moves in its current orientation while that direction's probe area still
 * overlaps an entry. When the probe finds none, it enters state 3 and plays a one-shot turn
 * animation. State 3 ends when the animation finishes or the turn touches another entry; it then
 * sets the next orientation and draw angle and returns to state 1. setDead and the DEAD branch
 * give the same arc as YouLing.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class ZhiZhu extends Enemy {

	final static int up = 0;// 上
	final static int down = 1;// 下
	final static int left = 2;// 左
	final static int right = 3;// 右

	int loop;

	/**
	 * Current crawl direction (up, down, left or right), also used as the index into osArea.
	 */
	int orientations = -1;
	/**
	 * Action indices of the one-shot turn animations started when the crawl runs off an entry.
	 */
	int zuoxiaZhuan = 2;
	int youxiaZhuan = 3;
	int youshangZhuan = 4;
	int zuoshangZhuan = 5;
	/**
	 * Set when a probe this tick overlapped an entry; cleared at the start of each state 1 tick.
	 */
	boolean isReturn = false;
	/**
	 * Index of the last entry overlapped; state 3 ignores it when looking for the next one.
	 */
	int atZhua = -1;
	CollisionArea[] osArea;

	public ZhiZhu(int id, Entity entity, Role target, PMap map, EnemyTemplate template) {
		super(id, entity, target, map, template);
		act = UpDown;
		Hp = 1;
		vY = 2;
		vX = 2;
		orientations = down;
		// Frame 0 collision areas, indexed by orientation, serve as the forward probes in state 1.
		osArea = anim.getFrame(0).getCollisionAreas();
	}

	@Override
	public void logic(PMap map) {
		if (!Global.walkHero.isOnWin() && Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD) {
			// 人物状态判断
			if (isCollision(4, 1)) {
				Global.walkHero.setHurt();
				if (Global.walkHero.x > x)
					Global.walkHero.isTurnX = true;
				else
					Global.walkHero.isTurnX = false;
				Global.walkHero.setJump(2);
			}
		}
		switch (state) {
		case 1:
			isReturn = false;
			switch (orientations) {
			case up:
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54)
						continue;
					if (Playerr.isCollision(osArea[0], x, y, 4, enemy.anim.getCurrFrame().getCollisionArea(0), enemy.x, enemy.y, 0)) {
						isReturn = true;
						atZhua = i;
					}
				}
				// With no entry under the forward probe, the turn starts instead of a step. The
				// turns are: up youshangZhuan, down zuoxiaZhuan, left zuoshangZhuan, right
				// youxiaZhuan.
				if (!isReturn) {
					state = 3;
					anim.setAction(youshangZhuan, 1);
					isReturn = false;
				} else {
					y -= vY;
				}
				break;
			case down:
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54)
						continue;
					if (Playerr.isCollision(osArea[1], x, y, 4, enemy.anim.getCurrFrame().getCollisionArea(0), enemy.x, enemy.y, 0)) {
						isReturn = true;
						atZhua = i;
					}
				}
				if (!isReturn) {
					state = 3;
					anim.setAction(zuoxiaZhuan, 1);
					isReturn = false;
				} else {
					y += vY;
				}
				break;
			case left:
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54)
						continue;
					if (Playerr.isCollision(osArea[2], x, y, 4, enemy.anim.getCurrFrame().getCollisionArea(0), enemy.x, enemy.y, 0)) {
						isReturn = true;
						atZhua = i;
					}
				}
				if (!isReturn) {
					state = 3;
					anim.setAction(zuoshangZhuan, 1);
					isReturn = false;
				} else {
					x -= vX;
				}
				break;
			case right:
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54)
						continue;
					if (Playerr.isCollision(osArea[3], x, y, 4, enemy.anim.getCurrFrame().getCollisionArea(0), enemy.x, enemy.y, 0)) {
						isReturn = true;
						atZhua = i;
					}
				}
				if (!isReturn) {
					state = 3;
					anim.setAction(youxiaZhuan, 1);
					isReturn = false;
				} else {
					x += vX;
				}
				break;
			}

			break;
		case 3:
			for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
				Enemy enemy = map.mm.zhuadianList.get(i);
				if (i == atZhua)
					continue;
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				// Area 0 of collision group 4 in the current turn frame is the contact point. On a
				// hit, the position shifts by that area's centre offset.
				if (Playerr.isCollision(anim.getCurrFrame().getCollisionAreas(4)[0], x, y, 4, enemy.anim.getCurrFrame().getCollisionArea(0), enemy.x, enemy.y, 0)) {
					isReturn = true;
					x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0F;
					y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0F;
					atZhua = i;
				}
			}
			// Without a hit the crawl wraps the corner: up to left (270), down to right (90), left
			// to down (0), right to up (180). With a hit, only up and down change (to left and
			// right); left and right keep their orientation.
			if (anim.isEnd || isReturn) {
				if (!isReturn) {
					switch (orientations) {
					case up:
						orientations = left;
						angle = 270;
						break;
					case down:
						orientations = right;
						angle = 90;
						break;
					case left:
						orientations = down;
						angle = 0;
						break;
					case right:
						orientations = up;
						angle = 180;
						break;
					}
				} else {
					switch (orientations) {
					case up:
						orientations = left;
						angle = 270;
						break;
					case down:
						orientations = right;
						angle = 90;
						break;
					}
				}
				state = 1;
				// Crawling resumes with action index 0, the value of up, looped.
				anim.setAction(up, -1);
				isReturn = false;
			}
			break;
		case DEAD:
			x += vX;
			y += vY;
			vY += 2;
			if (y > Global.deadPoint)
				isDead = true;
			break;
		}
	}

	@Override
	public void drawBody(Graphics g, float xOffset, float yOffset, boolean trans, boolean mirr, int angle) {
		// hurtNum drops by one on every draw, and the body is tinted red while it stays positive.
		if (--hurtNum > 0) {
			g.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		}
		// Only the crawling state draws rotated by the field angle; the angle parameter is not
		// used.
		if (state == 1)
			anim.paint(g, x - xOffset, getBottomY() - yOffset, trans, mirr, this.angle, 1.0F, 1.0F);
		else
			anim.paint(g, x - xOffset, getBottomY() - yOffset, trans, mirr);

		g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void setDead() {
		// Same launch as YouLing: minus a tenth of the hero's horizontal offset, clamped to ±8,
		// then -12 upward.
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8)
			vX = 8;
		if (vX < -8)
			vX = -8;
		vY = -12;
		isTurnY = true;
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}

}
