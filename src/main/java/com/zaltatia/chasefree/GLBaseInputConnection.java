/*
 * Passes soft-keyboard input from a view to a keyboard receiver, turning a single-character
 * backspace into a synthetic delete key event while other deletions go through the base
 * connection.
 */
package com.zaltatia.chasefree;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.zaltatia.chasefree.interfaces.KeyboardInputReceiver;

public class GLBaseInputConnection extends BaseInputConnection
{

	KeyboardInputReceiver mKIR;
	public GLBaseInputConnection(View targetView, boolean fullEditor,KeyboardInputReceiver kir)
	{
		super(targetView, fullEditor);
		mKIR = kir;		
	}
	
	/**A single-character backspace is passed to the receiver as a delete key event**/
	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength)
	{
	     if((beforeLength == 1) && (afterLength == 0))
	     {
	    	 sendKeyEventDelHack();
	    	 return true;
	     }
	     else
	         return (super.deleteSurroundingText(beforeLength, afterLength));
	}
	
    public void sendKeyEventDelHack()
    {
    	// With no receiver the backspace is still reported as handled, so nothing is deleted.
    	if (mKIR != null)
    	{    			
    		// Only a key-up event is sent; no matching key-down precedes it.
    		mKIR.keyUp(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));    		
    	}
    }      

}
