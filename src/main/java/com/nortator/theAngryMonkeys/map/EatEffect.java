/*
 * A one-shot "eat" animation placed at a fixed point. logic advances it until it ends, then clears
 * isLiving, which the owner can use to drop it; clear releases the animation.
 */
package com.nortator.theAngryMonkeys.map;

import framework.Sys;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.map.sprite.Block;

import javax.microedition.lcdui.Graphics;

public class EatEffect extends Block{
	Playerr eatAnim;
	
	public boolean isLiving;
	public EatEffect(float x, float y, PMap m) {
		
		// The field is always null when a new instance is built, so each instance loads its own
		// animation.
		if(eatAnim == null)
			eatAnim = new Playerr(Sys.spriteRoot + "eat_effect", "eat_effect");
		eatAnim.setAction(0, 1);
		isLiving = true;
		this.x = x;
		this.y = y;
	}
	@Override
	public void paint(Graphics g, int offx, int offy){
		// The view offsets are ignored; the effect is drawn at its stored x and y.
		eatAnim.paint(g, x, y);
	}
	public void paint(Graphics g){
		eatAnim.paint(g, x, y);
	}
	public void logic(){
		if(isLiving == false)return;
		
		if (!eatAnim.isEnd) {
			eatAnim.playAction();
		}else{
			isLiving = false;
		}
	}
	@Override
	public void clear() {
		if(eatAnim != null)
		eatAnim.clear();
		eatAnim = null;
	}

	@Override
	public void reload() {

	}
}
