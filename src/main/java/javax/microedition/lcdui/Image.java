package javax.microedition.lcdui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.util.Tool;

/**
 * A region of a TexturePacker atlas, or a whole image file when name is null. The file loads
 * through Tool.assetManager; Tool.setImageRes binds the region once it has loaded, and asking for
 * the size finishes the load at once.
 */
public class Image {
	public final String atlasPath;
	public final String name;
	private TextureRegion region;

	public Image(String atlasPath, String name) {
		this.atlasPath = atlasPath;
		this.name = name;
	}

	/** Binds the region if the atlas has loaded; returns whether it is bound. */
	public boolean resolve() {
		// Binds only once; the region then stays until clearPack.
		if (region == null && Tool.assetManager.isLoaded(atlasPath)) {
			// With a null name atlasPath is an image file loaded as a Texture. For an unknown name
			// findRegion gives null, so the image stays unbound.
			region = name == null ? new TextureRegion(Tool.assetManager.get(atlasPath,
					Texture.class)) : Tool.assetManager.get(atlasPath, TextureAtlas.class)
					.findRegion(name);
		}
		return region != null;
	}

	/** The region, or null while its atlas is still loading. */
	public TextureRegion getRegion() {
		return region;
	}

	public int getWidth() {
		return size().getRegionWidth();
	}

	public int getHeight() {
		return size().getRegionHeight();
	}

	private TextureRegion size() {
		if (!resolve()) {
			// Blocks until every queued asset has loaded, not only this atlas.
			Tool.assetManager.finishLoading();
			resolve();
		}
		return region;
	}

	/** Gives back this image's hold on its atlas. */
	public void clearPack() {
		Tool.unloadPack(atlasPath);
		// Dropping the region makes the next resolve bind it again after a reload.
		region = null;
	}
}
