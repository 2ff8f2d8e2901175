/*
 * Enemy that stays idle until the hero enters a rectangle built from the zhuadianList entries it
 * sits on, then homes in on the hero and falls away in an arc once killed. On the first logic call
 * atZhuaBan finds the entry it overlaps, and setFanWei seeds the rectangle from that entry, then
 * widens it through eight recursive digui scans that chain across neighbouring entries. Each tick
 * logic first hurts the hero on contact, then runs the STAND, chase (state 1) or DEAD branch.
 * setDead sets the launch velocity that the DEAD branch integrates.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

public class YouLing extends Enemy {

	final static int up = 0;// 上
	final static int down = 1;// 下
	final static int left = 2;// 左
	final static int right = 3;// 右

	/**
	 * Range bounds as {left, top, right, bottom}. If no entry is found they stay -1, so the strict
	 * test in STAND can never pass and the enemy never starts chasing.
	 */
	float[] fanWei = { -1, -1, -1, -1 };
	/**
	 * Copies of the seed bounds taken in setFanWei; clearDiGui restores the working edges from
	 * them.
	 */
	float fanWeiX, fanWeiY, fanWeiX1, fanWeiY1;
	/**
	 * True until the first logic call, which does the one-time range setup.
	 */
	boolean isOne = true;
	/**
	 * Index in zhuadianList of the entry this enemy overlaps, or -1; every digui scan skips it.
	 */
	int atZhua = -1;
	/**
	 * Working edges moved outward by the digui recursion. They are not reset between the eight
	 * directions, so each scan starts from the edges the earlier ones left.
	 */
	float diguiX, diguiY, diguiX1, diguiY1;

	/**
	 * Scratch reference shared by all digui scans and overwritten at each recursion level.
	 */
	Enemy enemy;
	/**
	 * Collision area 0 of frame 4, read on the first logic call for atZhuaBan.
	 */
	CollisionArea osArea;

	int loop;

	public YouLing(int id, Entity entity, Role target, PMap map, EnemyTemplate template) {
		super(id, entity, target, map, template);
		// act maps states to actions: logic and setDead play act[STAND], act[1] and act[DEAD].
		act = YouLing;
		state = STAND;
		Hp = 1;
		vY = 1;
		vX = 1;
	}

	@Override
	public void logic(PMap map) {
		if (isOne) {
			// Range setup uses the position held on the first tick. With no overlapping entry,
			// fanWei keeps its -1 values.
			osArea = anim.getFrame(4).getCollisionArea(0);
			atZhua = atZhuaBan();
			if (atZhua >= 0)
				setFanWei(atZhua);
			isOne = false;
		}
		// Contact damage applies only when the hero is not in the win state, not already hurt, not
		// in strongTime, and this enemy is not dead.
		if (!Global.walkHero.isOnWin() && Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD) {
			// 人物状态判断
			if (isCollision(4, 1)) {
				Global.walkHero.setHurt();
				// isTurnX is set true when the hero is right of this enemy, e.g. hero x 120
				// against x 100, and false otherwise, before setJump(2).
				if (Global.walkHero.x > x)
					Global.walkHero.isTurnX = true;
				else
					Global.walkHero.isTurnX = false;
				Global.walkHero.setJump(2);
			}
		}
		switch (state) {
		case STAND:
			// 人物状态判断
			if (Global.walkHero.x > fanWei[0] && Global.walkHero.x < fanWei[2] && Global.walkHero.y > fanWei[1] && Global.walkHero.y < fanWei[3]) {
				// Strict inequalities: the hero must be inside the range, not on its border, to
				// start the looping chase action act[1].
				state = 1;
				anim.setAction(act[1], -1);
			}
			break;
		case 1:
			// Each axis steps 2 toward the hero and is clamped so it never overshoots, e.g. x 10
			// toward hero x 11 becomes 12, clamped to 11.
			if (x < Global.walkHero.x) {
				isTurnX = false;
				x += 2 * 1;
				if (x >= Global.walkHero.x)
					x = Global.walkHero.x;
			} else if (x > Global.walkHero.x) {
				isTurnX = true;
				x -= 2 * 1;
				if (x <= Global.walkHero.x)
					x = Global.walkHero.x;
			}
			if (y < Global.walkHero.y) {
				y += 2 * 1;
				if (y >= Global.walkHero.y)
					y = Global.walkHero.y;
			} else if (y > Global.walkHero.y) {
				y -= 2 * 1;
				if (y <= Global.walkHero.y)
					y = Global.walkHero.y;
			}
			// Leaving also uses strict tests, so a hero exactly on the border keeps whichever
			// state is current.
			if (Global.walkHero.x < fanWei[0] || Global.walkHero.x > fanWei[2] || Global.walkHero.y < fanWei[1] || Global.walkHero.y > fanWei[3]) {
				state = STAND;
				anim.setAction(act[STAND], -1);
			}
			break;
		case DEAD:
			// Ballistic fall from the velocity set by setDead: vY grows by 2 per tick until y
			// passes Global.deadPoint.
			x += vX;
			y += vY;
			vY += 2;
			if (y > Global.deadPoint)
				isDead = true;
		}
	}

	@Override
	public void setDead() {
		// The cast and minus apply before the integer division, so vX is minus a tenth of the
		// hero's horizontal offset and points away from the hero. For example, hero x 160 against
		// x 100 gives -60/10 = -6, and an offset of 200 gives -20, clamped to -8.
		vX = -(int) (Global.walkHero.x - x) / 10;
		if (vX > 8)
			vX = 8;
		if (vX < -8)
			vX = -8;
		// Upward launch of -12. y is raised by the current frame height, and the DEAD action plays
		// once.
		vY = -12;
		isTurnY = true;
		y -= anim.getCurrFrame().getRectangle().height;
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}

	/**
	 * Returns the index of the last entry, skipping enemyid 39 and 54, whose frame 0 area 0
	 * overlaps osArea at this position. Returns -1 when none overlaps.
	 */
	int atZhuaBan() {
		int atZhua = -1;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			Enemy enemy = map.mm.zhuadianList.get(i);
			if (enemy.enemyid == 39 || enemy.enemyid == 54)
				continue;
			if (Playerr.isCollision(osArea, x, y, 1, enemy.anim.getFrame(0).getCollisionArea(0), enemy.x, enemy.y, 0)) {
				atZhua = i;
			}
		}
		return atZhua;
	}

	/**
	 * Seeds the range with the entry's frame 0 rectangle centred on its position. For example, an
	 * entry at (200, 300) with a 64x32 frame gives {168, 284, 232, 316}.
	 */
	void setFanWei(int atZhua) {
		Enemy enemy = map.mm.zhuadianList.get(atZhua);
		fanWei[0] = enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F;
		fanWei[1] = enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F;
		fanWei[2] = enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F;
		fanWei[3] = enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F;
		diguiX = fanWei[0];
		diguiY = fanWei[1];
		diguiX1 = fanWei[2];
		diguiY1 = fanWei[3];
		fanWeiX = fanWei[0];
		fanWeiY = fanWei[1];
		fanWeiX1 = fanWei[2];
		fanWeiY1 = fanWei[3];
		// Order matters because the working edges carry over. For example, left and right probe
		// the vertical middle of a rectangle that the upward scans may already have raised.
		diguiUp();
		diguiUpLeft();
		diguiUpRight();
		diguiLeft();
		diguiRight();
		diguiDown();
		diguiDownLeft();
		diguiDownRight();
		System.out.println(fanWei[0] + "," + fanWei[1] + "," + fanWei[2] + "," + fanWei[3]);
	}

	/**
	 * Restores the working edges to the seed bounds saved by setFanWei.
	 */
	void clearDiGui() {
		diguiX = fanWeiX;
		diguiY = fanWeiY;
		diguiX1 = fanWeiX1;
		diguiY1 = fanWeiY1;

	}

	/**
	 * Probes one tile above the top edge at its horizontal middle, e.g. edges x 0..64 with top 100
	 * probe (32, 100 - tileWH). If another entry contains the point, the top bound becomes that
	 * entry's top, truncated to int, and the scan recurses from there. It stops when the probe
	 * hits nothing.
	 */
	void diguiUp() {
		float x = (diguiX + diguiX1) / 2;
		float y = diguiY - PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[1] = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiY = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiUp();
				}
			}
		}
	}

	/**
	 * Probes one tile left of and above the top-left corner. A hit moves the left and top bounds
	 * together to the matched entry's corner.
	 */
	void diguiUpLeft() {
		float x = diguiX - PMap.tileWH;
		float y = diguiY - PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[0] = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					fanWei[1] = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiX = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiY = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiUpLeft();
				}
			}
		}
	}

	/**
	 * Probes past the top-right corner. A hit raises the top bound and moves the right bound to
	 * the matched entry's right edge.
	 */
	void diguiUpRight() {
		float x = diguiX1 + PMap.tileWH;
		float y = diguiY - PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[1] = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					fanWei[2] = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiY = (int) (enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiX1 = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiUpRight();
				}
			}
		}
	}

	/**
	 * Probes one tile left of the left edge at its vertical middle, moving the left bound out
	 * through each entry it chains into.
	 */
	void diguiLeft() {
		float x = diguiX - PMap.tileWH;
		float y = (diguiY + diguiY1) / 2;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[0] = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiX = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiLeft();
				}
			}
		}
	}

	/**
	 * Mirror of diguiLeft on the right edge.
	 */
	void diguiRight() {
		float x = diguiX1 + PMap.tileWH;
		float y = (diguiY + diguiY1) / 2;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[2] = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiX1 = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiRight();
				}
			}
		}
	}

	/**
	 * Probes one tile below the bottom edge at its horizontal middle, lowering the bottom bound
	 * through each entry found.
	 */
	void diguiDown() {
		float x = (diguiX + diguiX1) / 2;
		float y = diguiY1 + PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[3] = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiY1 = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiDown();
				}
			}
		}
	}

	/**
	 * Probes past the bottom-left corner, moving the left and bottom bounds together.
	 */
	void diguiDownLeft() {
		float x = diguiX - PMap.tileWH;
		float y = diguiY1 + PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[0] = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					fanWei[3] = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiX = (int) (enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiY1 = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiDownLeft();
				}
			}
		}
	}

	/**
	 * Probes past the bottom-right corner, moving the right and bottom bounds together.
	 */
	void diguiDownRight() {
		float x = diguiX1 + PMap.tileWH;
		float y = diguiY1 + PMap.tileWH;
		for (int i = 0; i < map.mm.zhuadianList.size(); i++) {
			if (i != atZhua) {
				enemy = map.mm.zhuadianList.get(i);
				if (enemy.enemyid == 39 || enemy.enemyid == 54)
					continue;
				if (Tool.inside(x, y, enemy.x - enemy.anim.getFrame(0).getRectangle().width / 2.0F, enemy.y - enemy.anim.getFrame(0).getRectangle().height / 2.0F,
						enemy.anim.getFrame(0).getRectangle().width, enemy.anim.getFrame(0).getRectangle().height)) {
					fanWei[2] = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					fanWei[3] = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiX1 = (int) (enemy.x + enemy.anim.getFrame(0).getRectangle().width / 2.0F);
					diguiY1 = (int) (enemy.y + enemy.anim.getFrame(0).getRectangle().height / 2.0F);
					diguiDownRight();
				}
			}
		}
	}

}
