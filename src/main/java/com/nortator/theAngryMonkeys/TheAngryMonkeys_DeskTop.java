/*
 * Desktop launcher: opens the game in an LWJGL window sized from Global.scrWidth and
 * Global.scrHeight, and gives Main the desktop GhostBlowsLightData as its platform data service.
 */
package com.nortator.theAngryMonkeys;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.nortator.theAngryMonkeys.android.GhostBlowsLightData;

import framework.Global;

public class TheAngryMonkeys_DeskTop {
	public static void main(String[] argv) {
		GhostBlowsLightData androidData = new GhostBlowsLightData();

		new LwjglApplication(new Main(androidData), "大金刚摇摆冒险", Global.scrWidth,
				Global.scrHeight, false);
	}
}
