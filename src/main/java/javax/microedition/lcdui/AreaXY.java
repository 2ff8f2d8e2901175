/*
 * Plain mutable pair of float coordinates, used for precomputed circle points.
 */
package javax.microedition.lcdui;

public class AreaXY {

	public float x,y;
	
}
