package com.zaltatia.chasefree.interfaces;

import android.view.KeyEvent;

/**
 * A simple interface indicating an object which can respond to keyboard or back input.
 *
 */
public interface KeyboardInputReceiver
{
	/**
	 * The KeyUp event callback.
	 * @param event the KeyEvent
	 */
	public void keyUp(KeyEvent event);
}
