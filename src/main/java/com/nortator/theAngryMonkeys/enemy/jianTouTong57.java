/*
 * A barrel that the hero can enter: on contact, once the hero's arrow-barrel cooldown is over, it
 * hides itself and hands the hero its index in the map's mutongList. While hidden it runs no
 * logic, animation or drawing.
 */
package com.nortator.theAngryMonkeys.enemy;

import framework.Global;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class jianTouTong57 extends Enemy{

	boolean isStealth;
	public jianTouTong57(int id, Entity ent, Role hero, PMap map, EnemyTemplate template) {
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
				// Both the cooldown and an overlap from isCollision(0, 0) are needed before the
				// hero takes the barrel.
				if(Global.walkHero.arrowBarrelCD <= 0 && isCollision(0, 0)){
					// The search finds this barrel's own slot by identity; the index passed to
					// setArrowBarrel is that list position.
					for(int i = 0; i < map.mm.mutongList.size(); i++){
						if(this == map.mm.mutongList.get(i)){
							this.setStealth(true);
							Global.walkHero.setArrowBarrel(i);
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
	public void setStealth(boolean isStealth) {
		this.isStealth = isStealth;
	}
	@Override
	public void drawBody(Graphics g, float offx, float offy, boolean flipX, boolean flipY, int angle) {
		if(!isStealth)
		anim.paint(g, x - offx, getBottomY() - offy, flipX, flipY);
	}
	@Override
	public void playAniState(PMap map) {
		if(!isStealth)
		anim.playAction();
	}
}
