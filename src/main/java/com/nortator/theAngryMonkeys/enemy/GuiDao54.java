/*
 * Once Map.isGuiDaoGo is set, this piece slides back and forth along y and drags the hero with it
 * whenever the hero's hand collision box overlaps one of its two grab boxes. On each tick, logic
 * starts the motion, then snaps a grabbing hero to the center of grab box 0 or 1, then advances a
 * three-phase movement counted by loop. It reuses the guidao39 action table. drawBody paints a
 * fixed track image at (guidaoX, guidaoY) under the moving sprite. setDead is empty, so the piece
 * keeps running.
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

import javax.microedition.lcdui.Graphics;

// 轨道

public class GuiDao54 extends Enemy {

	/**
	 * Counts the ticks spent in the current phase and is reset to 0 on every phase change.
	 */
	int loop;
	/**
	 * Phase length in ticks. The opening phase lasts only half of it.
	 */
	int loopMax = 300;
	/**
	 * Fixed point where the track image is drawn, taken from the constructor's x and y rather than
	 * from the moving position.
	 */
	float guidaoX, guidaoY;

	public GuiDao54(int enemyid, Entity entity, Role walkHero,
			PMap map, EnemyTemplate template,float x,float y) {
		super(enemyid, entity, walkHero, map, template);
		act =guidao39;
		Hp = 1;
		vY = 1;
		guidaoX=x;
		guidaoY=y;
		state = STAND;
	}

	@Override
	public void logic(PMap map) {

		// Only a piece in STAND is started, so the flag triggers the switch to phase 1 once, and
		// later ticks skip this block.
		if (Map.isGuiDaoGo && state == STAND) {
			state = 1;
			this.anim.setAction(act[1], -1);
		}
		
		//检测武器与地图元素碰撞
		if (!(Global.walkHero.anim.currActionId <= 9
				|| Global.walkHero.state <= 8 || (Global.walkHero.state >= Hero.oneHandRight && Global.walkHero.state <= Hero.twoHandLeftFly)
				|| Global.walkHero.state == Hero.JumpIn
				|| Global.walkHero.state == Hero.Fall
				|| Global.walkHero.state == Hero.RightHandToJump
				|| Global.walkHero.state == Hero.LeftHandToJump)){
			// The hero's collision area 3 is tested against grab box 0 only in the right-hand
			// states, and area 4 only in the left-hand states. Either match moves the hero to the
			// center of the box.
			if(((Tool.intersects(Global.walkHero.x+Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].x, Global.walkHero.y+Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].y,
					        	 Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].width,Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].height,
					        	 x+anim.getCurrFrame().getCollisionArea(0).x, y+anim.getCurrFrame().getCollisionArea(0).y, 
					        	 anim.getCurrFrame().getCollisionArea(0).width, anim.getCurrFrame().getCollisionArea(0).height) &&
					        	 (Global.walkHero.state == Hero.RightHand || Global.walkHero.state == Hero.RightTwoHand2 
					        	 || Global.walkHero.state == Hero.twoHandRight))
					        	 ||((Tool.intersects(Global.walkHero.x+Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].x, Global.walkHero.y+Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].y,
					        			 Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].width,Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].height,
					        			 x+anim.getCurrFrame().getCollisionArea(0).x, y+anim.getCurrFrame().getCollisionArea(0).y, 
					        			 anim.getCurrFrame().getCollisionArea(0).width, anim.getCurrFrame().getCollisionArea(0).height) &&
					        			 (Global.walkHero.state == Hero.LeftHand || Global.walkHero.state == Hero.LeftTwoHand2 
					        			 || Global.walkHero.state == Hero.twoHandLeft))))){
				Global.walkHero.x=x+anim.getCurrFrame().getCollisionArea(0).x+
							      anim.getCurrFrame().getCollisionArea(0).width/2.0F;
				// Worked example: box 0 at y offset 4 with height 30, on a piece at y 200, puts
				// the hero at y 219.
				Global.walkHero.y=y+anim.getCurrFrame().getCollisionArea(0).y+
							      anim.getCurrFrame().getCollisionArea(0).height/2.0F;
			}
			// This check runs after the box 0 check, so it tests the hero position that the first
			// check may already have moved.
			if(((Tool.intersects(Global.walkHero.x+Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].x, Global.walkHero.y+Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].y,
		        			 Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].width,Global.walkHero.anim.getCurrFrame().getCollisionAreas(3)[0].height,
		        			 x+anim.getCurrFrame().getCollisionArea(1).x, y+anim.getCurrFrame().getCollisionArea(1).y, 
		        			 anim.getCurrFrame().getCollisionArea(1).width, anim.getCurrFrame().getCollisionArea(1).height) &&
		        			 (Global.walkHero.state == Hero.RightHand || Global.walkHero.state == Hero.RightTwoHand2 
		        			 || Global.walkHero.state == Hero.twoHandRight))
		        			 ||((Tool.intersects(Global.walkHero.x+Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].x, Global.walkHero.y+Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].y,
		        					 Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].width,Global.walkHero.anim.getCurrFrame().getCollisionAreas(4)[0].height,
		        					 x+anim.getCurrFrame().getCollisionArea(1).x, y+anim.getCurrFrame().getCollisionArea(1).y, 
		        					 anim.getCurrFrame().getCollisionArea(1).width, anim.getCurrFrame().getCollisionArea(1).height) &&
		        					 (Global.walkHero.state == Hero.LeftHand || Global.walkHero.state == Hero.LeftTwoHand2 
		        					 || Global.walkHero.state == Hero.twoHandLeft))))){
				Global.walkHero.x=x+anim.getCurrFrame().getCollisionArea(1).x+
							      anim.getCurrFrame().getCollisionArea(1).width/2.0F;
				Global.walkHero.y=y+anim.getCurrFrame().getCollisionArea(1).y+
							      anim.getCurrFrame().getCollisionArea(1).height/2.0F;				
			}			
		}
			
		
 		// Phase 1 decreases y for loopMax/2 ticks, then phases 2 and 3 alternate, increasing and
 		// then decreasing y for loopMax ticks each. With vY 1 and loopMax 300, a piece starting at
 		// y 500 first reaches 350 and then swings between 350 and 650.
 		switch (state) {
		case 1:
			loop++;
			this.y -= vY;
			if (loop >= loopMax / 2) {
				state = 2;
				loop = 0;
			}
			break;
		case 2:
			loop++;
			this.y += vY;
			if (loop >= loopMax) {
				state = 3;
				loop = 0;
			}
			break;
		case 3:
			loop++;
			this.y -= vY;
			if (loop >= loopMax) {
				state = 2;
				loop = 0;
			}
			break;
		}		
	}

	@Override
	public void setDead() {

	}

	@Override
	public void drawBody(Graphics g, float offx, float offy,
			boolean flipX, boolean flipY, int rotate) {
			// Action 2 is painted straight at the fixed track point, whatever the current action
			// is. It is painted before the moving sprite, so the sprite is drawn over it.
			this.anim.getAction(2).paint(g, guidaoX-offx, guidaoY-offy);
			this.anim.paint(g, x -offx, getBottomY() - offy, flipX, flipY);
	}	
}
