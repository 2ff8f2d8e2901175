/*
 * Part of the tests' renderer stand-in: the native matrix operations of libGDX's Matrix4, which
 * have no Arm build, done in Java. Matrices are column-major float[16].
 */
package headless;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {

	/** a = a * b. */
	@Implementation
	protected static void mul(float[] a, float[] b) {
		// A scratch array is needed because a is both input and result; writing into a directly
		// would reuse entries already overwritten.
		float[] r = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float s = 0;
				for (int k = 0; k < 4; k++) {
					// Column-major: element (row, k) of a is a[k * 4 + row], element (k, col) of b
					// is b[col * 4 + k].
					s += a[k * 4 + row] * b[col * 4 + k];
				}
				r[col * 4 + row] = s;
			}
		}
		System.arraycopy(r, 0, a, 0, 16);
	}

	@Implementation
	protected static void mulVec(float[] m, float[] v) {
		// One vector of three floats at offset 0.
		mulVec(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void mulVec(float[] m, float[] v, int offset, int count, int stride) {
		transform(m, v, offset, count, stride, true, false);
	}

	@Implementation
	protected static void prj(float[] m, float[] v) {
		prj(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void prj(float[] m, float[] v, int offset, int count, int stride) {
		transform(m, v, offset, count, stride, true, true);
	}

	@Implementation
	protected static void rot(float[] m, float[] v) {
		rot(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void rot(float[] m, float[] v, int offset, int count, int stride) {
		transform(m, v, offset, count, stride, false, false);
	}

	private static void transform(float[] m, float[] v, int offset, int count, int stride,
			boolean translate, boolean project) {
		for (int i = 0; i < count; i++, offset += stride) {
			float x = v[offset], y = v[offset + 1], z = v[offset + 2];
			// t = 1 adds the translation column m[12..14]; rot passes false, so only the rotation
			// and scale part applies. With m the identity plus m[12] = 5, point (1, 2, 3) becomes
			// (6, 2, 3) under mulVec and stays (1, 2, 3) under rot.
			float t = translate ? 1 : 0;
			// Only prj divides by w from the bottom row; otherwise w is 1.
			float w = project ? m[3] * x + m[7] * y + m[11] * z + m[15] : 1;
			for (int row = 0; row < 3; row++) {
				v[offset + row] = (m[row] * x + m[4 + row] * y + m[8 + row] * z + m[12 + row] * t)
						/ w;
			}
		}
	}

	@Implementation
	protected static float det(float[] m) {
		float d = 0;
		for (int col = 0; col < 4; col++) {
			// Laplace expansion along row 0, whose element (0, col) is m[col * 4], with
			// alternating signs.
			d += (col % 2 == 0 ? 1 : -1) * m[col * 4] * minor(m, 0, col);
		}
		return d;
	}

	@Implementation
	protected static boolean inv(float[] m) {
		float d = det(m);
		// A singular matrix leaves m unchanged and reports false.
		if (d == 0) {
			return false;
		}
		float[] r = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				// Storing cofactor (row, col) at index row * 4 + col places it at element (col,
				// row), so the transpose the adjugate needs comes from the index alone.
				r[row * 4 + col] = ((row + col) % 2 == 0 ? 1 : -1) * minor(m, row, col) / d;
			}
		}
		System.arraycopy(r, 0, m, 0, 16);
		return true;
	}

	/** The determinant of m without row and col (element (row, col) is m[col * 4 + row]). */
	private static float minor(float[] m, int row, int col) {
		float[] s = new float[9];
		int n = 0;
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				if (c != col && r != row) {
					s[n++] = m[c * 4 + r];
				}
			}
		}
		// s is column-major 3x3
		return s[0] * (s[4] * s[8] - s[7] * s[5]) - s[3] * (s[1] * s[8] - s[7] * s[2])
				+ s[6] * (s[1] * s[5] - s[4] * s[2]);
	}
}
