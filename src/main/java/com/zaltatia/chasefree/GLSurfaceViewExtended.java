/*
 * Extends GLSurfaceView so that it accepts soft-keyboard input. It presents itself as a text
 * editor with a raw input type and sends key-up events to the KeyboardInputReceiver given to
 * showKeyboard, until hideKeyboard clears it. The back key always goes to the MainActivity that
 * owns the view.
 */
package com.zaltatia.chasefree;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.zaltatia.chasefree.interfaces.KeyboardInputReceiver;

public class GLSurfaceViewExtended extends GLSurfaceView 
{
	Context mContext;
	/**
	 * Null when no keyboard is shown; onKeyUp then ignores keys other than back.
	 */
	KeyboardInputReceiver mKIR;

	public GLSurfaceViewExtended(Context context) 
	{ 
		super(context);
		mContext = context;
		// Focus is required for the view to receive key events.
		setFocusable(true); 
	}
	
    @Override
    public boolean onCheckIsTextEditor()
    {
        // Returning true lets an input method attach to this view.
        return true;
    }
 
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) 
	{
        EditorInfo ei;
        GLBaseInputConnection connection;

        // Create a InputConnection for this view
        connection = new GLBaseInputConnection(this, false, mKIR);
        ei = outAttrs;
        // TYPE_NULL asks the input method to send raw key events instead of composed text.
        ei.inputType = EditorInfo.TYPE_NULL;
        ei.imeOptions = EditorInfo.IME_ACTION_NONE;
        ei.initialSelStart = -1;
        ei.initialSelEnd = -1;

		return connection;
	}	
	
    public void hideKeyboard() 
    {
        //toggled on, so toggle off.
        InputMethodManager imm = (InputMethodManager)(mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        // This is a toggle, so it hides only when the keyboard is shown; calls must alternate with
        // showKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        mKIR = null;
    }		
	
    public void showKeyboard(KeyboardInputReceiver kir) 
    {
        //toggled off, so toggle on.
        mKIR = kir;
        InputMethodManager imm = (InputMethodManager)(mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
        boolean handled = false;
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		((MainActivity)mContext).onBackPressed();
    		handled = true;
    	}
    	else if (mKIR != null)
    	{
    		mKIR.keyUp(event);
    		handled = true;
    	}
    	
    	// false passes the event on to default handling.
    	return handled;
    }
}
