package com.zaltatia.chasefree.interfaces;

import com.zaltatia.chasefree.GLSquare;

/**
 * which allows a GLAnimation to notify the parent.
 *
 */
public interface AnimationFinishedListener {

	/**
	 * Overloads: one reports by animation id, the other two by the affected square.
	 */
	public void animationFinished(int animationID);
	
	public void animationHalfFinished(GLSquare s);
	
	public void animationFinished(GLSquare s);

}
