/*
 * The tests' renderer stand-in: a GL10 that draws nothing (it only remembers the last scissor box
 * and the last vertex and colour arrays) and an 800x480 libGDX Graphics that hands it out. With the native shadows of this package
 * (named in src/test/resources/robolectric.properties), real Textures, BitmapFonts and the
 * SpriteBatch run without a GPU, on Arm and x86 alike.
 */
package headless;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;

public class Headless {
	/** The last glScissor box: x, y, width, height. */
	public static final int[] scissor = new int[4];
	/** The last arrays given to glVertexPointer and glColorPointer. */
	public static float[] vertices, colors;

	static {
		// Set when Headless first loads, so the natives loader skips the native libraries. This
		// package's shadows answer their calls.
		GdxNativesLoader.disableNativesLoading = true;
	}

	public static void install() {
		// Every GL10 call is accepted. Calls not handled below return the zero of their return
		// type.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class[] { GL10.class }, (proxy, m, args) -> {
					if (m.getName().equals("glScissor")) {
						for (int i = 0; i < 4; i++) {
							scissor[i] = (Integer) args[i];
						}
					} else if (m.getName().equals("glVertexPointer")) {
						// The pointer buffer is the fourth argument: size, type, stride, pointer.
						vertices = floats(args[3]);
					} else if (m.getName().equals("glColorPointer")) {
						colors = floats(args[3]);
					}
					return zero(m.getReturnType());
				});
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		// Only GL10 is set. A boolean asked of the Graphics proxy answers false.
		Gdx.gl11 = null;
		Gdx.gl20 = null;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class[] { Graphics.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getWidth":
						return 800;
					case "getHeight":
						return 480;
					case "getGL10":
					case "getGLCommon":
						return gl;
					case "getDeltaTime":
					case "getRawDeltaTime":
					case "getDensity":
						// Each frame reports one second of delta and a density of 1.
						return 1f;
					default:
						return zero(m.getReturnType());
					}
				});
	}

	private static float[] floats(Object buffer) {
		if (!(buffer instanceof FloatBuffer)) {
			return null;
		}
		// The duplicate leaves the caller's position unchanged; the copy runs from index 0 to the
		// limit.
		FloatBuffer b = ((FloatBuffer) buffer).duplicate();
		b.position(0);
		float[] out = new float[b.limit()];
		b.get(out);
		return out;
	}

	/**
	 * The zero of the call's return type, or null for void, object and other primitive types.
	 */
	private static Object zero(Class<?> type) {
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		if (type == long.class) {
			return 0L;
		}
		return null;
	}
}
