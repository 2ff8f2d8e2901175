/*
 * Plain mutable pair of float coordinates with package-level fields and no behaviour.
 */
package com.nortator.theAngryMonkeys;

public class Point {
	float x, y;
}
