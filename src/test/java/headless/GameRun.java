package headless;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.nortator.Activity;
import com.nortator.theAngryMonkeys.DialogBox;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.hero.Hero;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.SimpleGame;
import framework.animation.CollisionArea;
import framework.util.Tool;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game from its Android start under Robolectric: the OS's part (creating the activity)
 * and the render thread's (create, then render once a frame), with the renderer stand-in.
 */
public class GameRun {
	public final ActivityController<Activity> controller;
	public final Activity activity;
	public final Main main;

	public GameRun() {
		// A new process on a device: the game keeps its state in statics.
		Global.walkHero = null;
		Map.state = Map.NORMAL;
		Map.isJuQing = false;
		Hero.isWin = false;
		Map.clearKey();
		SimpleGame.loadingProgress = SimpleGame.loadingMax;
		Headless.install();
		// Robolectric's MediaPlayer needs information for each source. Every sound is given 200 ms
		// and no prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		main = Main.instance;
		// Installed again because building the activity can replace the Gdx.gl and Gdx.graphics
		// set above.
		Headless.install();
		main.create();
		// The test plays frames as fast as it can.
		main.setFps(0);
		settle();
		DialogBox.getInstance().closeDlgBox();
	}

	/** Renders n frames, leaving the engine's loader thread time between them, as a device does. */
	public GameRun frames(int n) {
		for (int i = 0; i < n; i++) {
			main.render();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				// Rethrown unchecked so frames keeps a plain signature and the test fails.
				throw new IllegalStateException(e);
			}
		}
		return this;
	}

	public InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/** Waits for loading to finish, as a player waits for the screen, and renders a frame. */
	public GameRun settle() {
		// Blocks until every asset queued so far is loaded.
		Tool.assetManager.finishLoading();
		return frames(1);
	}

	/** Taps the centre of an area, as the game's own hit tests see the screen. */
	public GameRun tap(CollisionArea a) {
		return tap(a.x + a.width / 2, a.y + a.height / 2);
	}

	/** Touches down and up at (x, y), screen pixels from the top-left, then renders a frame. */
	public GameRun tap(float x, float y) {
		// Assets queued by the last frame load before the touch, and assets queued by the touch
		// load before the release.
		settle();
		// Pointer 0 and button 0 make a single-finger touch.
		input().touchDown((int) x, (int) y, 0, 0);
		settle();
		input().touchUp((int) x, (int) y, 0, 0);
		return frames(1);
	}
}
