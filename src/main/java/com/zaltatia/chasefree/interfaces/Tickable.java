package com.zaltatia.chasefree.interfaces;

/**
 * Interface for an object with work which needs to be done in the tick loop, and takes an elapsedTime argument
 *
 */
public interface Tickable {
	/**
	 * Called once for each pass of the tick loop, with the elapsed time.
	 */
	public void tick(float elapsedTime);
}
