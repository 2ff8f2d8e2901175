/*
 * A flying enemy that wanders in a random zigzag and never dies by setDead. Each logic tick
 * advances two counters, flips the horizontal or vertical direction when a counter passes its
 * random limit or a tile or bullet check reports true, then moves by vX and vY. Each flip also
 * draws a new random speed and limit. Until the first horizontal flip, vX keeps its default of 0,
 * so the enemy first moves only vertically.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;
import framework.util.Tool;

public class feiChong34 extends Enemy{

	int vX;
	boolean isUp = false;
	int vY;
	/**
	 * Tick counters and their random limits for the horizontal and vertical flips.
	 */
	int loopX,loopXmax;
	int loopY, loopYmax;
	public feiChong34(int id, Entity ent, Role hero, PMap map, EnemyTemplate template) {
		super(id, ent, hero, map, template);
		Hp = 1;
		vY = 4;
		this.anim.setAction(0, -1);
		this.loopX = Tool.getRandomIn(0, 40);
		this.loopXmax = Tool.getRandomIn(80, 100);
		this.loopY = Tool.getRandomIn(0, 100);
		this.loopYmax = Tool.getRandomIn(0, 200);
	}

	@Override
	public void logic(PMap map) {
		// Horizontal timer: once loopX passes loopXmax, the direction flips, the counter restarts
		// at 0, and a new limit (80..100) and speed (2..8) are drawn.
		loopX++;
		if(loopX > loopXmax){
			if(isTurnX){
				isTurnX = false;
				loopX = Tool.getRandomIn(0, 40);
				loopXmax = Tool.getRandomIn(80, 100);
				vX = Tool.getRandomIn(2, 8);
			}
			else{
				isTurnX = true;
				loopX = Tool.getRandomIn(0, 40);
				loopXmax = Tool.getRandomIn(80, 100);
				vX = Tool.getRandomIn(2, 8);
			}
			loopX = 0;
		}
		loopY++;
		// loopYmax may be drawn as 0, in which case loopY goes from 0 to 1 on the next tick and
		// the vertical direction flips again straight away.
		if(loopY > loopYmax){
			if(isUp){
				isUp = false;
				loopY = Tool.getRandomIn(0, 100);
				loopYmax = Tool.getRandomIn(0, 200);
				vY = Tool.getRandomIn(1, 5);
			}else{
				isUp = true;
				loopY = Tool.getRandomIn(0, 100);
				loopYmax = Tool.getRandomIn(0, 200);
				vY = Tool.getRandomIn(1, 5);
			}
			loopY = 0;
		}
		// A true canPassRLBullet forces a horizontal flip at once, in addition to the timer.
		if(this.canPassRLBullet()){
			if(isTurnX){
				isTurnX = false;
				loopX = Tool.getRandomIn(0, 40);
				loopXmax = Tool.getRandomIn(80, 100);
				vX = Tool.getRandomIn(2, 8);
			}
			else{
				isTurnX = true;
				loopX = Tool.getRandomIn(0, 40);
				loopXmax = Tool.getRandomIn(80, 100);
				vX = Tool.getRandomIn(2, 8);
			}
			loopX = 0;
		}
		// A true result from either vertical check flips the vertical direction. It restarts the
		// vertical counter, so vertical checks and the timer share one state.
		if(canPassDown() || canPassUp()){
			if(isUp){
				isUp = false;
				loopY = Tool.getRandomIn(0, 100);
				loopYmax = Tool.getRandomIn(0, 200);
				vY = Tool.getRandomIn(1, 5);
			}else{
				isUp = true;
				loopY = Tool.getRandomIn(0, 100);
				loopYmax = Tool.getRandomIn(0, 200);
				vY = Tool.getRandomIn(1, 5);
			}
			loopY = 0;
		}
		// Movement comes after all flip decisions, so a flip takes effect on the same tick; isUp
		// moves toward smaller y.
		if(isUp){
			this.y -= vY;
		}else{
			this.y += vY;
		}
		if(isTurnX){
			this.x -= vX;
		}else{
			this.x += vX;
		}
	}
	
	/**
	 * Left empty, so a setDead call has no effect on this enemy.
	 */
	@Override
	public void setDead(){}
	
	@Override
	public boolean canPassDown() {
		// Tests the tile under the enemy's own position, found by dividing x and y by the tile
		// size, instead of a tile below it.
		int xtile = (int)(this.x / PMap.tileWH);
		int ytile = (int)(this.y / PMap.tileWH);
		return map.canPass(this, xtile, ytile);
	}
}
