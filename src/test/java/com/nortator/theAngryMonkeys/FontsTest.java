package com.nortator.theAngryMonkeys;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.nortator.theAngryMonkeys.map.Map;

import headless.GameRun;
import headless.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The seven fonts, as Game loads them, have a glyph for every character of the game's text. */
@RunWith(GameRunner.class)
public class FontsTest {

	@Test
	public void everyFontDrawsTheGamesText() {
		new GameRun();
		// Holds the fixed interface lines, the about text, the tutorial tip, and the digits, sign
		// and percent used by counters.
		String text = "点击屏幕继续" + "是否清除存档？" + Cover.aboutStr
				+ "按下左侧屏幕左抓逆时针旋转，按下右侧屏幕右抓顺时针旋转" + " × 10" + "50%";
		BitmapFont[] fonts = { Map.Font, Map.Font1, Map.Font2, Map.relifeFont, Map.loadingFont,
				Map.helpTipsFont, Map.aboutFont };
		for (BitmapFont font : fonts) {
			// Line breaks are layout, not glyphs, so they are dropped.
			for (char c : text.replace("\n", "").toCharArray()) {
				assertNotNull("no glyph for " + c, font.getData().getGlyph(c));
			}
		}
	}
}
