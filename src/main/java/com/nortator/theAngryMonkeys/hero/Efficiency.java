/*
 * Short-lived or hero-attached visual effects built on Role. The id picks the sprite: one of three
 * fixed effects (cloud, HP, strong) or, for any other id, the animation of that enemy from
 * Global.enemys. Fixed effects are re-placed on the hero's current frame every animation step.
 * Effects other than cloud and strong mark themselves dead once their animation has played out.
 */
package com.nortator.theAngryMonkeys.hero;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.map.sprite.Role;

public class Efficiency extends Role {
	
	public static final int ROLE_EFFECT_ID_OTHER	= 57;
	/**
	 * The fixed effect ids sit at 997..999, so the single test enemyid >= ROLE_EFFECT_ID_CLOUD in
	 * playAniState selects all three of them.
	 */
	public static final int ROLE_EFFECT_ID_HP		= 998;
	public static final int ROLE_EFFECT_ID_STRONG 	= 999;
	public static final int ROLE_EFFECT_ID_CLOUD 	= 997;
	/**
	 * Either a fixed effect id or an index into Global.enemys.
	 */
	public int enemyid;
	/**
	 * actionId is the action index. The HP effect and enemy effects play once, while cloud and strong
	 * effects loop.
	 */
	public Efficiency(PMap m, int enemyid,int actionId) {
		this.enemyid = enemyid;
		switch (enemyid) {
		case ROLE_EFFECT_ID_CLOUD:
			anim = new Playerr(Sys.spriteRoot + "cloud", "cloud");
			anim.setAction(actionId, -1);
			break;
		case ROLE_EFFECT_ID_HP:
			anim = new Playerr(Sys.spriteRoot + "TX-xue", "TX-xue");
			anim.setAction(actionId, 1);
			break;
		case ROLE_EFFECT_ID_STRONG:
			anim = new Playerr(Sys.spriteRoot + "TX-fangyu", "TX-fangyu");
			anim.setAction(actionId, -1);
			break;
		default:
			// Any other id indexes Global.enemys directly, so it must be a valid enemy index.
			anim = new Playerr(Sys.spriteRoot + Global.enemys[enemyid].ani,
					"enemy");
			anim.setAction(actionId, 1);
			break;
		}
	}

	@Override
	public void playAniState(PMap map) {
		if(enemyid >= ROLE_EFFECT_ID_CLOUD){
			// x is the horizontal centre of the hero's current frame rectangle, found from the
			// hero position plus the rectangle's x plus half its width.
			x = Global.walkHero.x + Global.walkHero.anim.getCurrFrame().getRectangle().x + Global.walkHero.anim.getCurrFrame().getRectangle().width / 2.0f;
			if(enemyid == ROLE_EFFECT_ID_CLOUD){
				// The cloud sits 50 units past the rectangle's bottom edge, while the HP and
				// strong effects sit at its vertical centre.
				y = Global.walkHero.y + Global.walkHero.anim.getCurrFrame().getRectangle().y + Global.walkHero.anim.getCurrFrame().getRectangle().height + 50;
			}else{
				y = Global.walkHero.y + Global.walkHero.anim.getCurrFrame().getRectangle().y + Global.walkHero.anim.getCurrFrame().getRectangle().height / 2.0f;
			}
		}
			anim.playAction();
	}

	@Override
	public void logic(PMap map) {
		// Cloud and strong are excluded from removal, so they last until something else ends them.
		if(enemyid != ROLE_EFFECT_ID_STRONG && enemyid != ROLE_EFFECT_ID_CLOUD)
			if (anim.playCount <= 0)
				isDead = true;
	}
}
