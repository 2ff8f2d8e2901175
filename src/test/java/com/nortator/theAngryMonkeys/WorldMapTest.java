package com.nortator.theAngryMonkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nortator.theAngryMonkeys.map.Map;

import framework.SimpleGame;
import framework.animation.CollisionArea;

import headless.GameRun;
import headless.GameRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The world map and its OK and yes/no dialogs. */
@RunWith(GameRunner.class)
public class WorldMapTest {
	private GameRun run;
	private Cover cover;
	private DialogBox box;

	@Before
	public void start() {
		run = new GameRun();
		cover = Game.instance.cover;
		box = DialogBox.getInstance();
		// The dialog is a singleton that outlives a test.
		box.closeDlgBox();
	}

	/** Opens the world map from the cover with chapters 0 and 1 open; the marker stands on 1. */
	private void openMap(int chapter0Cups) {
		// level is static; opening chapter 1 at 0 cups makes it the newest, and so the marker's
		// place.
		ConstData.level[0] = chapter0Cups;
		ConstData.level[1] = 0;
		run.tap(cover.coverArea[0]);
		assertEquals(Cover.LEVEL, cover.state);
		assertEquals(1, cover.overDitu);
	}

	/** Taps a key frame's button drawn at (x, y) relative to its own first area. */
	private void tapButton(int keyFrame, float x, float y) {
		// The frame's first area is placed relative to where the button is drawn.
		CollisionArea a = cover.dituPlayer.getFrame(keyFrame).getCollisionAreas()[0];
		// Taps the area's centre. A button at x 100 with an area at x -10 and 40 wide is tapped at
		// x 110.
		run.tap(x + a.x + a.width / 2, y + a.y + a.height / 2);
	}

	private void assertLevelLoads(int chapter, int level) {
		assertSame(Game.instance.map, Game.instance.currSubSys);
		assertEquals(chapter, Map.level1);
		assertEquals(level, Map.level2);
		// The loading bar gains one step per drawn frame.
		for (int i = 0; i <= SimpleGame.loadingMax; i++) {
			run.settle();
		}
		assertEquals(SimpleGame.loadingMax, SimpleGame.loadingProgress);
	}

	/** Closed places explain themselves in an OK box that holds the map until OK closes it. */
	@Test
	public void touchingPlacesMovesMarkerOrExplains() {
		openMap(1);
		run.tap(cover.dituArea[0]);
		assertEquals(0, cover.overDitu);
		// The marker jumps straight to the place rather than walking there.
		assertEquals(cover.areaXY[0].x, cover.dituX, 0);

		// Place 11 lies beyond the open chapters.
		run.tap(cover.dituArea[11]);
		assertTrue(box.isShow);
		assertEquals(DialogBox.DLG_TYPE_OK, box.boxType);
		assertEquals("该关卡尚未开启。", box.content);
		// While the box shows, a tap on a place is swallowed, so the marker stays on 0.
		run.tap(cover.dituArea[1]);
		assertTrue(box.isShow);
		assertEquals(0, cover.overDitu);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_OK]);
		assertFalse(box.isShow);

		// Opening level[10] changes only the message shown for place 11.
		ConstData.level[10] = 0;
		run.tap(cover.dituArea[11]);
		assertEquals("该关卡将在下一部作品中开启，敬请期待！", box.content);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_OK]);
		assertFalse(box.isShow);
	}

	@Test
	public void markerPlaceWithoutProgressStartsAtOnce() {
		openMap(1);
		run.tap(cover.dituArea[1]);
		assertLevelLoads(1, 0);
	}

	@Test
	public void savedLevelContinues() {
		// level2 holds the saved level within a chapter; a saved level 2 offers continue and
		// restart.
		ConstData.level2[1] = 2;
		openMap(1);
		run.tap(cover.dituArea[1]);
		// With saved progress the tap only offers the choice, and the cover stays current.
		assertSame(cover, Game.instance.currSubSys);
		// The continue button stands 65 px right of the marker and 30 px above it.
		tapButton(Cover.FRAME_ID_CONTINUE_BUTTON_KEY_FRAME, cover.dituX + 65, cover.dituY - 30);
		assertLevelLoads(1, 2);
	}

	/** Restart asks first: return keeps the choice open, confirm starts the chapter's first level. */
	@Test
	public void restartAfterConfirmation() {
		ConstData.level2[1] = 2;
		openMap(1);
		run.tap(cover.dituArea[1]);
		// The restart button stands 55 px left of the marker and 30 px above it.
		float x = cover.dituX - 55, y = cover.dituY - 30;
		tapButton(Cover.FRAME_ID_RESTART_BUTTON_KEY_FRAME, x, y);
		assertEquals(DialogBox.DLG_TYPE_YES_NO, box.boxType);
		assertEquals("重新游戏会清除本关卡的进度，确定重新开始吗？", box.content);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_RETURN]);
		assertFalse(box.isShow);
		assertSame(cover, Game.instance.currSubSys);

		tapButton(Cover.FRAME_ID_RESTART_BUTTON_KEY_FRAME, x, y);
		run.tap(box.dlgBoxCollideArea[DialogBox.COLLIDE_INDEX_CONFIRM]);
		assertFalse(box.isShow);
		assertLevelLoads(1, 0);
		// Confirming clears the chapter's saved level back to 0.
		assertEquals(0, ConstData.level2[1]);
	}

	@Test
	public void backButtonReturnsToCover() {
		openMap(0);
		// dituArea[61] is the back button.
		run.tap(cover.dituArea[61]);
		assertEquals(Cover.COVER, cover.state);
		// The world map's player is released on leaving it.
		assertNull(cover.dituPlayer);
	}
}
