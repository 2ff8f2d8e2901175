/*
 * Base enemy: the constructor loads the animation for the id from Global.enemys, and subclasses
 * fill act with action ids per state and override logic or setDead. The default logic handles two
 * contacts with Global.walkHero. A stomp takes hero.step from Hp and bounces the hero, and body
 * contact hurts the hero. hurtNum is the hurt timer and is counted down in drawBody, so it
 * advances with painting.
 */
package com.nortator.theAngryMonkeys.enemy;

import com.nortator.theAngryMonkeys.bullet.Bullet;
import com.nortator.theAngryMonkeys.hero.Hero;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

/*
 怪物
 */
public class Enemy extends Role implements EnemyState {
	protected int vXmax = 4;
	protected int vYadd = 1;
	protected int vYmax = 8;
	public float vX;
	public int vY;
	public int hurtNum;
	public int stateJump;
	public int state;
	/**
	 * Action id per state, all zero here. Subclasses replace it and set their own action after
	 * super returns.
	 */
	byte[] act = new byte[7];
	public int Hp;
	Bullet bullet;

	public Enemy(int id, Entity e, Role role, PMap map, EnemyTemplate et) {
		super(-1, role, e, map);
		init(id);
		this.type = 3;
		setCollidable(false);
	}

	public void init(int id) {
		// Frees any earlier animation when init is called again.
		if (anim != null) {
			anim.clear();
			anim = null;
		}
		anim = new Playerr(Sys.spriteRoot + Global.enemys[id].ani, "enemy");
		setMoveStyle(true);
		vX = 2;
		this.enemyid = id;
		state = 1;
		anim.setAction(act[1], -1);
	}

	public void clear() {
		anim.clear();
	}

	public void playAniState(PMap map) {
		anim.playAction();
	}

	public void logic(PMap map) {
		if (Global.walkHero.state != Hero.DEAD) {
			if (hurtNum <= 0) {
				// Needs the hero's vY below 0 and the hero's area 1 touching the enemy's area 0.
				// hurtNum <= 0 keeps a just-hit enemy from being hit again at once.
				if (Global.walkHero.vY < 0 && state != DEAD && isCollision(1, 0)) {
					Hp -= Global.walkHero.step;
					if (Hp <= 0) {
						setDead();
					} else {
						setHurt();
					}
					Global.walkHero.setJump(1);
				}
			}
			if (!Global.walkHero.isOnWin() && hurtNum <= 0 && Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD && isCollision(4, 1)) {
				Global.walkHero.setHurt();
				if (Global.walkHero.x > x)
					Global.walkHero.isTurnX = true;
				else
					Global.walkHero.isTurnX = false;
				Global.walkHero.setJump(2);
			}
		}
	}

	public boolean isCollision(int type1, int type2) {
		return Playerr.isCollision(Global.walkHero.anim.getCurrFrame().getCollisionAreas(type1), Global.walkHero.x, Global.walkHero.y, type1, anim.getCurrFrame().getCollisionAreas(type2), x, y, type2);
	}

	public void setDead() {
		anim.setAction(act[DEAD], 1);
		state = DEAD;
	}

	/**
	 * drawBody decrements this before testing, so 8 gives 7 red paints. The value keeps falling
	 * below 0, which the <= 0 checks accept.
	 */
	public void setHurt() {
		hurtNum = 8;
	}

	public void setStealth(boolean isStealth, int currentFrameID) {
	}

	public void setStealth(boolean isStealth) {
	}

	public void drawBody(Graphics g, float offx, float offy, boolean flipX, boolean flipY, int angle) {
		// tint red while hurt
		if (--hurtNum > 0) {
			g.setColor(1.0f, .0f, .0f, 1.0f);
		}
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY);
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public boolean canPassUp() {
		int xtile = (int) (x / PMap.tileWH);
		int ytile = (int) ((y - anim.getCurrFrame().getRectangle().height + 10) / PMap.tileWH);
		return map.canPass(this, xtile, ytile);
	}

	public boolean canPassDown() {
		int xtile = (int) (x / PMap.tileWH);
		int ytile = (int) (y / PMap.tileWH);
		boolean canPass = map.canPass(this, xtile, ytile);
		if (canPass) {
			// When the tile is passable, y is snapped to 2 px below the top of that tile row.
			if (y != ytile * PMap.tileWH + 2) {
				y = ytile * PMap.tileWH + 2;
			}
		}
		return canPass;
	}
}
