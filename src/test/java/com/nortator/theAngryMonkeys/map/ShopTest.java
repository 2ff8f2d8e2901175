/*
 * Drives the shop by taps, from the world map and from the level HUD. OutcomeTest's launch,
 * startLevel, tapDialog and pay handle setup, dialogs and billing. In the world-map test each paid
 * item goes through billing, which answers cancelled, so nothing is granted. With counts at their
 * limits, each item is refused in an OK dialog. The HUD test checks that the level timer holds
 * while the shop is open, trades bananas for props, falls back to a banana offer when short, and
 * refuses a full count.
 */
package com.nortator.theAngryMonkeys.map;

import static com.nortator.theAngryMonkeys.map.OutcomeTest.launch;
import static com.nortator.theAngryMonkeys.map.OutcomeTest.pay;
import static com.nortator.theAngryMonkeys.map.OutcomeTest.startLevel;
import static com.nortator.theAngryMonkeys.map.OutcomeTest.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.platform.android.resource.MusicPlayer;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Cover;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.android.AndroidData;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import headless.GameRun;
import headless.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop, from the world map and from the HUD (from the win screen: OutcomeTest). */
@RunWith(GameRunner.class)
public class ShopTest {

	private static DialogBox dialog() {
		return DialogBox.getInstance();
	}

	/** Paid items go through billing, which answers unpaid; full counts are refused. */
	@Test
	public void worldMapShopBillsPaidItems() {
		GameRun run = launch();
		// Opens chapter 0 so the world map can be reached.
		ConstData.level[0] = 0;
		Playerr ui = new Playerr(Sys.spriteRoot + "ui-fm", "ui-fm");
		// Both sprite areas are offset by half the screen size to get screen coordinates. Area 0
		// of ui-fm leads to the world map, and area 62 of UI-ditu opens the shop.
		run.tap(ui.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH)[0]);
		assertTrue(MusicPlayer.isPlaying(1));
		Playerr ditu = new Playerr(Sys.spriteRoot + "UI-ditu", "UI-ditu");
		run.tap(ditu.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH)[62]);
		Map map = Game.instance.map;
		assertTrue(map.isPurchase && map.isFromWorldMap);

		for (int i = Map.SHOP_ITEM_INDEX_500_BANANA; i <= Map.SHOP_ITEM_INDEX_HP_LIMIT; i++) {
			run.tap(map.shopArea[i]);
			// Dialog titles sit one row after the shop index in feeTipsInfo.
			String title = AndroidData.feeTipsInfo[i + 1][0];
			assertEquals(title, dialog().title);
			tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
			pay(run);
			assertEquals("购买道具[" + title + "]取消!", ShadowToast.getTextOfLatestToast());
			assertFalse(dialog().isShow);
		}
		// Every billing was cancelled, so bananas, jewels and MaxHP are all unchanged.
		assertEquals(0, ConstData.banana + ConstData.Jewel);
		assertEquals(3, ConstData.MaxHP);

		Global.walkHero.setBanana(99999);
		Global.walkHero.setJewel(99999);
		// 99999 bananas, 99999 jewels and MaxHP 5 push every item to its limit.
		ConstData.MaxHP = 5;
		String[] full = { "香蕉已满，无法再购买!", "香蕉已满，无法再购买!", "钻石已满，无法再购买!",
				"钻石已满，无法再购买!", "血槽已达最大值，无法再开启!" };
		for (int i = 0; i < full.length; i++) {
			// Shop areas 0 to 4 line up with the five refusal texts in order.
			run.tap(map.shopArea[i]);
			assertEquals(DialogBox.DLG_TYPE_OK, dialog().boxType);
			assertEquals(full[i], dialog().content);
			tapDialog(run, DialogBox.COLLIDE_INDEX_OK);
			assertFalse(dialog().isShow);
		}

		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_CLOSE_BUTTON]);
		assertFalse(map.isPurchase);
		// Closing a shop opened from the world map goes back to Cover.
		assertTrue(Game.instance.currSubSys instanceof Cover);
	}

	/** Trades take 500 bananas for 5 props, or offer bananas when short; the timer stands. */
	@Test
	public void hudShopTradesBananas() {
		GameRun run = launch();
		Map map = startLevel(run, 2, 1);
		run.tap(map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_SHOP]);
		assertTrue(map.isPurchase);
		int time = Map.time;
		// Five frames with the shop open must leave Map.time unchanged.
		for (int i = 0; i < 5; i++) {
			run.settle();
		}
		assertEquals(time, Map.time);

		Global.walkHero.setBanana(1000);
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_5_TIME_PROPS]);
		// Return cancels the trade, so no props are added.
		tapDialog(run, DialogBox.COLLIDE_INDEX_RETURN);
		assertEquals(0, ConstData.timePropsCount);
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_5_TIME_PROPS]);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		assertEquals(5, ConstData.timePropsCount);
		// The toast is posted to the main looper and shows only after idling it.
		ShadowLooper.idleMainLooper();
		assertEquals("换取道具[5个时间锦囊]成功!", ShadowToast.getTextOfLatestToast());
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_5_HP_MEDICINE]);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		assertEquals(5, ConstData.hpMedicine);
		assertEquals(0, ConstData.banana);
		// Two trades at 500 each use the 1000 bananas, and the new balance of 0 is saved to
		// preferences.
		assertEquals(0, run.activity.getSharedPreferences("theAngryMonkeys", 0).getInt("banana", -1));

		// With 0 bananas the trade becomes an offer to buy bananas, which billing cancels.
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_5_STRONG_MEDICINE]);
		assertEquals("获取500根香蕉", dialog().title);
		tapDialog(run, DialogBox.COLLIDE_INDEX_CONFIRM);
		pay(run);
		assertEquals("购买道具[获取500根香蕉]取消!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ConstData.strongPropsCount);

		ConstData.strongPropsCount = 999;
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_5_STRONG_MEDICINE]);
		assertEquals("无敌道具已满，无法再换取!", dialog().content);
		tapDialog(run, DialogBox.COLLIDE_INDEX_OK);
		run.tap(map.shopArea[Map.SHOP_ITEM_INDEX_CLOSE_BUTTON]);
		assertFalse(map.isPurchase);
		// Once the shop closes, the timer runs again within 5 frames.
		OutcomeTest.frames(run, 5, () -> Map.time < time);
	}
}
