/*
 * Part of the tests' renderer stand-in: the native memory helpers of libGDX's BufferUtils, which
 * have no Arm build, done in Java for the calls that the SpriteBatch makes.
 */
package headless;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		// Plain direct memory that the collector reclaims, so freeMemory has nothing to do.
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}

	@Implementation
	protected static long getBufferAddress(Buffer buffer) {
		// These buffers have no native address to give, so every caller gets 0.
		return 0;
	}

	/** Copies numFloats floats from src[offset] to the start of dst. */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		// Written from dst's start, whatever its position.
		floats(dst, 0).put(src, offset, numFloats);
	}

	/** Offsets and length in bytes, the destination's from its start. */
	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset,
			int numBytes) {
		// Bytes become floats: srcOffset 8 and numBytes 16 copy src[2] to src[5].
		floats(dst, dstOffset).put(src, srcOffset / 4, numBytes / 4);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset,
			int numBytes) {
		ShortBuffer out;
		if (dst instanceof ByteBuffer) {
			// The short view keeps dst's byte order, which bytes sets on the slice.
			out = bytes(dst, dstOffset).asShortBuffer();
		} else {
			out = ((ShortBuffer) dst).duplicate();
			// clear lifts the limit to capacity, so an offset past the old limit is allowed.
			out.clear();
			out.position(dstOffset / 2);
		}
		out.put(src, srcOffset / 2, numBytes / 2);
	}

	private static FloatBuffer floats(Buffer dst, int byteOffset) {
		if (dst instanceof ByteBuffer) {
			return bytes(dst, byteOffset).asFloatBuffer();
		}
		FloatBuffer out = ((FloatBuffer) dst).duplicate();
		out.clear();
		out.position(byteOffset / 4);
		return out;
	}

	private static ByteBuffer bytes(Buffer dst, int byteOffset) {
		// A duplicate and a slice of a ByteBuffer come back big-endian, so dst's order is set
		// again on each.
		ByteBuffer out = ((ByteBuffer) dst).duplicate().order(((ByteBuffer) dst).order());
		out.clear();
		out.position(byteOffset);
		return out.slice().order(((ByteBuffer) dst).order());
	}
}
