package com.zaltatia.chasefree.interfaces;

/**
 * which allows a GLText to notify the parent when we need to load next.
 *
 */
public interface LoadingListener {
	
	/**
	 * Takes no arguments; the implementer decides what to load next.
	 */
	public void loadNext();

}
