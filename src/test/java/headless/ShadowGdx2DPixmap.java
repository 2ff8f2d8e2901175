/*
 * Part of the tests' renderer stand-in: libGDX's native image decoder (Gdx2DPixmap), which has no
 * Arm build, done in Java. Images decode to RGBA8888 through javax.imageio.
 */
package headless;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len,
			int format) throws IOException {
		// ImageIO gives null for bytes it cannot decode; load then returns null, the case
		// getFailureReason describes.
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		if (img == null) {
			return null;
		}
		int w = img.getWidth(), h = img.getHeight();
		// newPixmap writes width, height and format into nativeData slots 1 to 3 and allocates the
		// pixel buffer.
		ByteBuffer pixels = newPixmap(nativeData, w, h, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = img.getRGB(x, y);
				// getRGB gives ARGB; shifting left 8 and moving alpha to the low byte gives RGBA,
				// which putInt's big-endian order stores as bytes R, G, B, A. Example: 0x80FF0000
				// becomes 0xFF000080.
				pixels.putInt((y * w + x) * 4, argb << 8 | argb >>> 24);
			}
		}
		return pixels;
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		// Four bytes a pixel whatever format is passed.
		return ByteBuffer.allocateDirect(width * height * 4);
	}

	/**
	 * Nothing to release: the pixels live in a direct buffer that the garbage collector reclaims.
	 */
	@Implementation
	protected static void free(long basePtr) {
	}

	@Implementation
	protected static void setBlend(int blend) {
	}

	@Implementation
	protected static void setScale(int scale) {
	}

	@Implementation
	protected static String getFailureReason() {
		return "not an image";
	}
}
