/*
 * Holds a mutable pair of float coordinates, x and y, with no behaviour.
 */
package com.nortator.theAngryMonkeys;

public class AreaXY {

	
	public float x;
	public float y;
	
	
}
