package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Opens the game's own files (td/...): the Android assets, or on the desktop the working directory
 * and then the classpath.
 */
public class CatFileReader {

	/**
	 * The handle comes back unopened, so a missing file only fails once it is read.
	 */
	public static FileHandle read(String path) {
		return Gdx.files.internal(path);
	}
}
