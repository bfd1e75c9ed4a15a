package com.zaltatia.chasefree.interfaces;

/**
 * A simple interface
 * which allows a FadeInfo object to notify the parent when it has finished distributing
 * fadingAlpha values.
 *
 */
public interface FadeCallbackReceiver
{
	/**
	 * the common callback method for the FadeCallbackReceiver
	 * @param finalAlpha the intended final alpha of the fade
	 */
	public void fadeComplete(float finalAlpha);
}
