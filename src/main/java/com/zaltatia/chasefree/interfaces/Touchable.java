package com.zaltatia.chasefree.interfaces;

import android.view.MotionEvent;

/**
 * Interface for an object which takes a MotionEvent as touchFeedback
 * usually this only nets successes for the last item in the TouchQueue as passing the event on further is not usually desirable
 *
 */
public interface Touchable {
	/**
	 * Receives each MotionEvent the TouchQueue passes on to this item.
	 */
	public void touch(MotionEvent e);
}
