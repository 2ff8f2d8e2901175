/*
 * Builds a centred window from a bitmap font and a nine-patch image, and adds it to a stack or
 * removes it on each back key press.
 */
package com.nortator.theAngryMonkeys;

import cat.platform.android.resource.CatFileReader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import framework.Sys;

public class Dialog {
	Window dialog;
	BitmapFont bf;
	boolean hasdialog;
	/**
	 * keyDown adds to and removes from this stack, so it must be set before the back key arrives.
	 */
	Stack stage;


	public Dialog(String fnt) {
		bf = new BitmapFont(CatFileReader.read(Sys.fontRoot + fnt + ".fnt"),
				CatFileReader.read(Sys.fontRoot + fnt + ".png"),false);
		TextureRegion txr = new TextureRegion(new Texture(Gdx.files.internal("xiezi.png")),10,10);
		dialog = new Window("dialog",new Window.WindowStyle(bf,new Color(),(Drawable) new NinePatch(txr)));
		
		// Both sizes scale with screen width against an 800-pixel base, which keeps a 2:1 ratio.
		// At 1600 wide the window is 1228.8 by 614.4.
		dialog.setWidth(614.4f*Gdx.graphics.getWidth()/800.0f);
		dialog.setHeight(307.2f*Gdx.graphics.getWidth()/800.0f);
		dialog.setX((Gdx.graphics.getWidth() - dialog.getWidth())/2);
		dialog.setY((Gdx.graphics.getHeight() - dialog.getHeight())/2);
		
	}

	public boolean keyDown(int keyCode) {
		if(keyCode == Keys.BACK) {
			if(!hasdialog) {
				stage.addActor(dialog);
				hasdialog = true;
			}
			else {
				stage.removeActor(dialog);
				hasdialog = false;
			}
		}
		// Returns false even for the back key, so the event is never reported as handled.
		return false;
	}

}
