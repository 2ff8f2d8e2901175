/*
 * A barrel the hero can climb into when the circle-barrel cooldown has expired and the two
 * collide. It hides itself, passes its current animation frame and list index to the hero, and
 * moves the hero onto its position. While hidden it runs no logic, animation or drawing.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class yuanQuanTong58 extends Enemy{

	boolean isStealth;
	public yuanQuanTong58(int id, Entity ent, Role hero, PMap map, EnemyTemplate template) {
		super(id, ent, hero, map, template);
		act = tong36;
		Hp = 1;
		state = STAND;
		anim.setAction(act[state], -1);
	}

	@Override
	public void logic(PMap map) {
		if(!isStealth){
			switch (state) {
			case STAND:
				if(Global.walkHero.circleBarrelCD <= 0 && isCollision(0, 0)){
					// Hiding is set before the search, so the barrel vanishes on contact even if
					// it is not found in mutongList.
					this.isStealth = true;
					for(int i = 0; i < map.mm.mutongList.size(); i++){
						if(this == map.mm.mutongList.get(i)){
							// The frame id is read before setStealth, which cannot alter it here
							// because it is passed currentFrameID -1.
							Global.walkHero.setCircleBarrel(anim.getCurrFrame().id, i);
							this.setStealth(true, -1);
							// Moves the hero onto the barrel's own coordinates.
							Global.walkHero.x = this.x;
							Global.walkHero.y = this.y;
							// Only the first matching slot is used.
							break;
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void setStealth(boolean isStealth, int currentFrameID) {
		this.isStealth = isStealth;
		if(currentFrameID >= 0)
		anim.currentFrameID = currentFrameID;
	}

	@Override
	public void playAniState(PMap map) {
		if(!isStealth)
		anim.playAction();
	}
	@Override
	public void drawBody(Graphics g, float offx, float offy, boolean flipX, boolean flipY, int angle) {
		if(!isStealth)
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY);
	}
}
