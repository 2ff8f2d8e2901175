/*
 * A crawler that steers along the blocks in map.mm.zhuadianList. Each frame it steps 2 px in its
 * current direction, then tests that direction's probe area from osArea against every block. When
 * no block touches the probe, it turns, cycling down, right, up, left, down. Each turn also sets
 * angle, which drawBody uses to rotate the sprite. Touching the hero's box 4 hurts the hero and
 * knocks it back, and setDead starts a fall that the DEAD branch runs until Global.deadPoint.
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

// 老鼠类
public class LaoShu extends Enemy {
	// 转向
	static final int up = 0;
	/**
	 * These direction values also index osArea, so frame 0 must have at least four collision
	 * areas, one probe per direction.
	 */
	static final int down = 1;
	static final int left = 2;
	static final int right = 3;

	// 移动方向
	int orientations = -1;

	// 是否返回
	boolean isReturn = false;

	// 循环
	int loop;

	// 碰撞数据
	CollisionArea[] osArea;

	public LaoShu(int id, Entity dataBean, Role hero, PMap map,
			EnemyTemplate enemyTemplate) {
		super(id, dataBean, hero, map, enemyTemplate);
		act = UpDown;
		Hp = 1;
		vY = 2;
		vX = 2.0f;// 设置左右速度

		orientations = down;// 移动方向向下

		// Probes are read from frame 0 once, so collision areas on later animation frames never
		// affect steering.
		osArea = anim.getFrame(0).getCollisionAreas();
	}

	@Override
	public void logic(PMap map) {
		// 碰撞主角
		if (!Global.walkHero.isOnWin()) {
			if (Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0
					&& state != DEAD) {
				if (isCollision(4, 1)) {
					Global.walkHero.setHurt();
					// The hero is turned according to the side it is on relative to this object,
					// then thrown with setJump(2).
					if (Global.walkHero.x > x) {
						Global.walkHero.isTurnX = true;
					} else {
						Global.walkHero.isTurnX = false;
					}
					Global.walkHero.setJump(2);
				}
			}
		}

		switch (state) {
		case 1:
			// isReturn is cleared every frame and set by any block the probe touches, so a single
			// touching block is enough to keep moving straight.
			isReturn = false;// 转向
			switch (orientations) {
			case up:// 上
				y -= vY;// 向上移动
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					// Blocks with enemyid 39 or 54 are skipped, so they never keep the crawler
					// going.
					if (enemy.enemyid == 39 || enemy.enemyid == 54) {
						continue;
					}
					if (Playerr.isCollision(osArea[0], x, y, 4, enemy.anim
							.getFrame(0).getCollisionArea(0), enemy.x, enemy.y,
							0)) {// 碰撞转向
						isReturn = true;// 返回真
					}
				}
				// Without contact after the step, the direction changes for the next frame. For
				// example, when moving down and probe 1 leaves every block, the crawler heads
				// right with angle 90.
				if (!isReturn) {// 上方向
					orientations = left;// 则这里为 2，左
					angle = 270;// 如果方向左，角度为 270
				}
				break;

			case down:// 下

				y += vY;
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54) {
						continue;
					}
					if (Playerr.isCollision(osArea[1], x, y, 4, enemy.anim
							.getFrame(0).getCollisionArea(0), enemy.x, enemy.y,
							0)) {// 碰撞转向
						isReturn = true;// 返回真
					}
				}
				if (!isReturn) {// 移动，下方向，将方向设置为右，右为 3
					orientations = right;
					angle = 90;
				}
				break;

			case left:// 左

				x -= vX;
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54) {
						continue;
					}
					if (Playerr.isCollision(osArea[2], x, y, 4, enemy.anim
							.getFrame(0).getCollisionArea(0), enemy.x, enemy.y,
							0)) {// 碰撞转向
						isReturn = true;// 返回真
					}
				}
				if (!isReturn) {// 左方向，则在此设置为向下
					orientations = down;
					angle = 0;
				}
				break;

			case right:// 右

				x += vX;
				for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
					Enemy enemy = map.mm.zhuadianList.get(i);
					if (enemy.enemyid == 39 || enemy.enemyid == 54) {
						continue;
					}
					if (Playerr.isCollision(osArea[3], x, y, 4, enemy.anim
							.getFrame(0).getCollisionArea(0), enemy.x, enemy.y,
							0)) {// 碰撞转向
						isReturn = true;// 返回真
					}
				}
				if (!isReturn) {// 右方向，则在此设置为向上
					orientations = up;
					angle = 180;
				}
				break;

			default:
				break;
			}

			break;

		case DEAD:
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
	public void drawBody(Graphics g, float offx, float offy, boolean flipX,
			boolean flipY, int angel) {
		// This object's own hurtNum counts down on every draw. The red tint shows only while the
		// value is still above zero after the decrement, so a value of 3 tints two draws.
		if (--hurtNum > 0) {// 绘制效果
			g.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		}

		// Rotation uses the angle field set by logic on each turn.
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY, angle, 1.0f,
				1.0f);

		// The colour is reset to white so the draws that follow are not tinted red.
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);// 恢复画布颜色

	}

	@Override
	public void setDead() {
		// vX is the negated tenth of the hero's x offset, truncated and clamped to ±8. The
		// vertical launch is -12.
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8) {
			vX = 8;
		}
		if (vX < -8) {
			vX = -8;
		}
		vY = -12;
		isTurnY = true;
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}
}
