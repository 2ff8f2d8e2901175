/*
 * Runs the libGDX application lifecycle and routes input to the game. create sizes the global
 * screen and builds a CatStage. The stage forwards keys to Main, which passes them to the map, and
 * turns touches into stage coordinates with y flipped before handing them to Game. Input goes
 * through a multiplexer: the multi-processor first, then a gesture detector whose listener
 * consumes nothing. Each render clears the screen, draws the stage, runs game logic and painting
 * only once assets have loaded, then sleeps to hold the frame rate.
 */
package com.nortator.theAngryMonkeys;

import cat.platform.android.CatStage;
import cat.platform.android.MultiInputProcessor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.nortator.theAngryMonkeys.android.AndroidData;

import framework.Global;
import framework.Sys;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class Main implements ApplicationListener, InputProcessor {

	public static boolean LOG_FPS = false;

	public static Main instance;

	public CatStage root;
	public OrthographicCamera camera;
	private MultiInputProcessor multiInputProcessor = new MultiInputProcessor();
	private long lastFpsTime;
	private long lastTime;
	private int fps = 60;
	/**
	 * Frame budget in milliseconds. Integer division gives 1000 / 60 = 16.
	 */
	private int dur = 1000 / fps;
	public Game game;

	public AndroidData data;

	GestureDetector gestureDetector;
	GestureController controller;

	public Main(AndroidData data) {
		instance = this;
		this.data = data;
	}

	@Override
	public void create() {
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		setFps(Sys.LIMIT_FPS_COUNT);
		root = new CatStage(Global.scrWidth, Global.scrHeight, true,
				new Graphics()) {
			// One vector is reused by every touch callback, so no object is allocated per event.
			final Vector2 stageCoords = new Vector2();
			@Override
			public boolean keyDown(int keyCode) {
				Main.this.keyDown(keyCode);
				return super.keyDown(keyCode);
			}
			@Override
			public boolean keyTyped(char character) {
				Main.this.keyTyped(character);
				return super.keyTyped(character);
			}
			@Override
			public boolean keyUp(int keyCode) {
				Main.this.keyUp(keyCode);
				return super.keyUp(keyCode);
			}
			@Override
			public final boolean touchDown(int x, int y, int pointer, int button) {				
				Main.this.camera.update();
				screenToStageCoordinates(stageCoords.set(x, y));
				// The y value is flipped into the game's top-down space. With scrHeight 480, stage
				// y 100 becomes 380.
				Main.this.game.pointerPressed(stageCoords.x, Global.scrHeight
						- stageCoords.y, pointer);
				// Returning false leaves the touch unconsumed, so later processors in the
				// multiplexer still receive it.
				return false;
			}

			@Override
			public final boolean touchDragged(int x, int y, int pointer) {
				Main.this.camera.update();
				screenToStageCoordinates(stageCoords.set(x, y));
				Main.this.game.pointerDragged(stageCoords.x, Global.scrHeight
						- stageCoords.y, pointer);
				return false;
			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) {
				Main.this.camera.update();
				screenToStageCoordinates(stageCoords.set(x, y));
				Main.this.game.pointerReleased(stageCoords.x, Global.scrHeight
						- stageCoords.y, pointer);
				return false;
			}
		};
		camera = root.getCamera();
		registerInputProcessor(root);
		game = new Game();
		controller = new GestureController();
		gestureDetector = new GestureDetector(controller);
		InputMultiplexer im = new InputMultiplexer();
		// The multiplexer asks processors in the order they are added, so the stage sees input
		// before the gesture detector.
		im.addProcessor(multiInputProcessor);
		im.addProcessor(gestureDetector);
		Gdx.input.setInputProcessor(im);
	}

	public void registerInputProcessor(InputProcessor inputProcessor) {
		multiInputProcessor.registerInputProcessor(inputProcessor);
	}

	public void unregisterInputProcessor(InputProcessor inputProcessor) {
		multiInputProcessor.unregisterInputProcessor(inputProcessor);
	}

	@Override
	public void dispose() {
		root.dispose();
		root.getSpriteBatch().dispose();
	}

	public void setFps(int fps) {
		this.fps = fps;
		// An fps of 0 gives a budget of 0, and render then skips sleeping entirely.
		this.dur = fps == 0 ? 0 : 1000 / fps;
	}

	@Override
	public void pause() {

	}

	public void render(Graphics g) {
		// Game logic runs only on a frame where the asset update reports true. Painting calls
		// update again and needs a second true result.
		if (Tool.assetManager.update()) {
			Tool.setImageRes();
			Tool.setPlayerrRes();
			game.logic();
		} else {
			return;
		}
		if (Tool.assetManager.update()) {
			g.begin();
			g.enableBlending();
			game.render(g);
			g.end();
		}
	}

	@Override
	public void render() {
		GL10 gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		root.draw();
		render(root.getSpriteBatch());
		// This local value shadows the field and measures time since the previous frame ended.
		// With a 16 ms budget and 10 ms elapsed, the loop sleeps 6 ms. At 16 ms or more, it sleeps
		// 1 ns.
		long dur = System.currentTimeMillis() - lastTime;
		if (fps > 0) {
			if (dur < this.dur) {
				try {
					Thread.sleep(this.dur - dur);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(0, 1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		lastTime = System.currentTimeMillis();
		// Prints the frame rate at most once every 10 seconds, and only when LOG_FPS is on.
		if (LOG_FPS && (System.currentTimeMillis() - lastFpsTime) > 10000) {
			System.out.println("fps=" + Gdx.graphics.getFramesPerSecond());
			lastFpsTime = System.currentTimeMillis();
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean keyDown(int keycode) {
		// Stage key events arrive here through the CatStage override and are passed to the current
		// Game's map.
		Game.instance.map.keyDown(keycode);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		Game.instance.map.keyUp(keycode);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	/**
	 * Every gesture callback returns false, so gestures are detected but never consumed.
	 */
	class GestureController implements GestureDetector.GestureListener {
		// 点击事件
		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		// 长按事件
		@Override
		public boolean longPress(float x, float y) {
			return false;
			
		}

		// 滑动事件
		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		// 拖动
		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		// 缩放
		@Override
		public boolean zoom(float originalDistance, float currentDistance) {
			return false;
		}

		// 下压事件
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;

		}

		// 双指捏合
		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}
	}

}
