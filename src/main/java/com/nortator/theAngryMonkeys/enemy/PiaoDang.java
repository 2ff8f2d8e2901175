/*
 * Swings a hanging enemy like a pendulum. angle starts at AngleMax and is pushed toward zero,
 * carried past it, slowed to a stop and then sent back, with state 2 as the speeding-up half and
 * state 3 as the slowing-down half of each swing. Each frame, logic first tests the rotated hurt
 * area against the hero through isHurt and then moves the swing on. drawBody paints the sprite
 * rotated by the same angle. setDead switches to a thrown fall that ends once y passes
 * Global.deadPoint.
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

public class PiaoDang extends Enemy {
	float thisX = -1;
	float thisY = -1;
	/**
	 * Swing angle in degrees. Compound updates with the float vAngle truncate to int, so 60 - 0.05
	 * gives 59.
	 */
	int angle = 0;
	float vAngle = 0;
	int AngleMax = 60;
	float vAngleAccel = 0.05f;
	public PiaoDang(int enemyID, Entity entity, Role hero, PMap map,EnemyTemplate et) {
		super(enemyID, entity, hero, map,et);
		act = UpDown;
		Hp = 1;
		angle = AngleMax;
		isTurnX = true;
		state = 2;
		anim.setAction(act[2], -1);
	}
	@Override
	public void logic(PMap map) {
		// Hurts the hero only when it is not winning, not already hurt or invulnerable, and this
		// enemy is alive. The hero's isTurnX is set from which side of the enemy it stands on,
		// then it is knocked into a jump.
		if(!Global.walkHero.isOnWin()&&Global.walkHero.hurtNum <= 0 && Global.walkHero.strongTime <= 0 && state != DEAD) {
			if (isHurt()){
                                Global.walkHero.setHurt();
				if(Global.walkHero.x > x) {
					Global.walkHero.isTurnX = true;
				}else {
					Global.walkHero.isTurnX = false;
				}
				Global.walkHero.setJump(2);
			}
		}
		if(thisX == -1 && thisY == -1) {
			thisX = x;
			thisY = y + 85;
		}
		switch (state) {
		case 2:
			if(isTurnX) {
				vAngle += vAngleAccel;
				vAngleAccel += 0.01;
				// The test reads angle before this frame's step, so the state changes one frame
				// after the swing crosses zero.
				if(angle <= 0) {
					state = 3;
					anim.setAction(act[3], -1);
					vAngle = 5;
					vAngleAccel = 0.08f;
				}
				angle -= vAngle;
			}else {
				vAngle += vAngleAccel;
				vAngleAccel += 0.01;
				if(angle >= 0) {
					state = 3;
					anim.setAction(act[3], -1);
					vAngle = 5;
					vAngleAccel = 0.08f;
				}
				angle += vAngle;
			}
			break;

		case 3:
			if(isTurnX) {
					vAngle -= vAngleAccel;
					vAngleAccel += 0.01;
					// When the slowing speed drops below zero the swing has peaked: direction
					// flips and state 2 restarts from rest, now with 0.08 instead of the first
					// swing's 0.05.
					if(vAngle < 0) {
						state = 2;
						anim.setAction(act[2], -1);
						isTurnX =  !isTurnX;
						vAngle = 0;
						vAngleAccel = 0.08f;
					}
					angle -= vAngle;
			}else {
				vAngle -= vAngleAccel;
				vAngleAccel += 0.01;
				if(vAngle < 0) {
					state = 2;
					anim.setAction(act[2], -1);
					isTurnX =  !isTurnX;
					vAngle = 0;
					vAngleAccel = 0.08f;
				}
				angle += vAngle;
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
		default:
			break;
		}
		thisX = (float)(x + 50*Math.sin(angle));
		thisY = (float)(y + 50*Math.cos(angle));
	}
	
	@Override
	public void drawBody(Graphics g,float offx,float offy,boolean flipX,boolean flipY,int angle){
		// hurtNum counts down once per draw and tints the sprite red while it is positive. The
		// sprite is rotated by this.angle rather than by the angle argument.
		if (--hurtNum > 0) {
			g.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		}
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY, this.angle, 1.0f, 1.0f);
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void setDead() {
		// Throws the body away from the hero at a tenth of the gap, clamped to ±8. A hero 100 px
		// to the right gives -10, clamped to -8. The upward vY of -12 then gains 2 each frame in
		// DEAD.
		vX = - (int)((Global.walkHero.x - x)) / 10;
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

	public boolean isHurt() {
		boolean hit = false;
		CollisionArea[] hurtArea = anim.getCurrFrame().getCollisionAreas(1);
		if(hurtArea != null) {
			CollisionArea[] newArea = hurtArea.clone();
			// Rotates the first hurt area's offset about the anchor by the swing angle, mirrored
			// through 180 degrees when not turned. 0.017453292 converts degrees to radians.
			double dist = Math.sqrt(hurtArea[0].x*hurtArea[0].x+hurtArea[0].y*hurtArea[0].y);
			int angle = 0;
			if(isTurnX){
				angle = 360-this.angle;
			}else{
				angle = 180 - this.angle;
			}
			double radian = angle * 0.017453292f;
			float newX = (float)(Math.cos(radian)*dist);
			float newY = (float)(Math.sin(radian)*dist);

			newArea[0].x = newX;
			newArea[0].y = newY;
			hit = Playerr.isCollision
					(Global.walkHero.anim.getCurrFrame().getCollisionAreas(0), Global.walkHero.x, Global.walkHero.y, 0, 
					newArea, this.x, this.y, 1);
		}
		return hit;
	}

}
