/*
 * Holds one touch point's x and y coordinates as public floats.
 */
package com.zaltatia.chasefree;

public class Touch {
	public float mX;
	public float mY;
	
	public Touch(float x, float y) {
		mX = x;
		mY = y;
	}
}
