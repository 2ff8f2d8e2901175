/*
 * Sets up audio and fonts once, when the class loads, and then builds the game's main objects
 * after loading ends. The static block registers music and sound files by index, sets both volumes
 * to full and loads seven bitmap fonts into Map's static fields. onLoadFinish loads global tables,
 * creates the math helper, map, map manager and cover screen, switches to the cover, then reads
 * saved data. The MUSIC_ and SOUND_ constants are indexes into the lists registered in the static
 * block.
 */
package com.nortator.theAngryMonkeys;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.theAngryMonkeys.map.Map;
import com.nortator.tools.MyMath;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.Playerr;
import framework.map.MapManager;

public class Game extends SimpleGame{

	/**
	 * Set by the constructor, so it refers to the most recently created Game.
	 */
	public static Game instance;
	public static Playerr loadRes;
	
	
	
	public Game() {
		instance = this;
	}
	
	
	static{
		
		// Runs before any Game exists. The flag array pairs with the file list by index, and only
		// indexes 4 (guoguan) and 6 (shibai) are false.
		MusicPlayer.init(new String[]{
				Sys.soundRoot +"cover.ogg",
				Sys.soundRoot +"shijie.ogg",
				Sys.soundRoot +"youxi.ogg",
				Sys.soundRoot +"youxik.ogg",
				Sys.soundRoot +"guoguan.ogg",
				Sys.soundRoot +"feiji.ogg",
				Sys.soundRoot +"shibai.ogg"
				},
				new boolean[]{
				true,true,true,true,false,true,false
		});
		SoundPlayer.init(new String[]{
				Sys.soundRoot +"anjian.ogg",
				Sys.soundRoot +"xiangjiao.ogg",
				Sys.soundRoot +"daoju.ogg",
				Sys.soundRoot +"zuanshi.ogg",
				Sys.soundRoot +"jiangbei.ogg",
				Sys.soundRoot +"strong.ogg",
				Sys.soundRoot +"relife.ogg"
		});
		
		MusicPlayer.setMusicVolume(1);
		SoundPlayer.setSoundVolume(1);
		// Each font is loaded the same way: texture, linear min and mag filtering so scaled glyphs
		// stay smooth, then a BitmapFont stored in Map's static slot. fontImage is reused for each
		// one.
		TextureRegion 	fontImage = new TextureRegion(new Texture(Sys.fontRoot +"font.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Map.Font = new BitmapFont(Gdx.files.internal(Sys.fontRoot +"font.fnt"),fontImage,false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot +"font1.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Map.Font1 = new BitmapFont(Gdx.files.internal(Sys.fontRoot +"font1.fnt"),fontImage,false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot + "relife.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Map.relifeFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "relife.fnt"), fontImage, false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot + "loadingFont.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		Map.loadingFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "loadingFont.fnt"),fontImage,false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot + "helpTipsFont.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		Map.helpTipsFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "helpTipsFont.fnt"),fontImage,false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot + "font2.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Map.Font2 = new BitmapFont(Gdx.files.internal(Sys.fontRoot +"font2.fnt"),fontImage,false);
		
		fontImage = new TextureRegion(new Texture(Sys.fontRoot + "about.png"));
		fontImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Map.aboutFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot +"about.fnt"),fontImage,false);
		
	}
	@Override
	public void onLoadFinish() {
		// Runs the superclass steps before the global tables and objects below are created.
		super.onLoadFinish();
		Global.loadNpc();
		Global.loadEnemy();
		Global.loadSpeed();
		
		math = new MyMath();
		map = new Map(this);
		mm = new MapManager(this);
		cover = new Cover(this);
		ConstData.init();
		
		// The cover becomes the current system before saved data is read, so the read happens with
		// the cover already active.
		setCurrSys(cover, -1, true, true, false);
		Main.instance.data.read();
	}
	
	/**
	 * MUSIC_INDEX_FAILED 6 is shibai.ogg and MUSIC_INDEX_NORMAL 2 is youxi.ogg in the music list.
	 */
	public static final int MUSIC_INDEX_FAILED = 6;
	public static final int MUSIC_INDEX_NORMAL = 2;
	/**
	 * In the sound list, 5 is strong.ogg and 6 is relife.ogg.
	 */
	public static final int SOUND_INDEX_STRONG = 5; 
	public static final int SOUND_INDEX_RELIFE = 6; 
	
}
