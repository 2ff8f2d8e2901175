package javax.microedition.lcdui;

/**
 * A J2ME font handle; the game draws its text with libGDX BitmapFonts, so it holds nothing.
 */
public class Font {

	/**
	 * Every call gives a new, empty handle, and face, style and size are ignored, so two fonts
	 * never compare equal.
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font();
	}
}
