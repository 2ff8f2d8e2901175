package cat.platform.android;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import javax.microedition.lcdui.Graphics;

/**
 * The stage that holds the game's canvas: its batch is the game's Graphics.
 */
public class CatStage extends Stage {

	public CatStage(float width, float height, boolean keepAspectRatio, Graphics batch) {
		super(width, height, keepAspectRatio, batch);
		// The Graphics keeps a link back to the stage it draws for.
		batch.stage = this;
	}

	@Override
	public Graphics getSpriteBatch() {
		// The cast holds because the constructor hands a Graphics to Stage as its batch.
		return (Graphics) super.getSpriteBatch();
	}

	@Override
	public OrthographicCamera getCamera() {
		return (OrthographicCamera) super.getCamera();
	}
}
