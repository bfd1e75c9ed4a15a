/*
 * A screen with ID 19 that reloads the standard background animation and otherwise only handles
 * going back to screen 18.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;

public class BuyCasualActivity extends GLActivity
{
	// Constructor and initialisation
	public BuyCasualActivity(GLActivity parent)
	{
		super(parent, true);
		
		MainActivity.DEBUG_VARS.trace();
		
		mActivityID = 19;
	}
	
	public void reload()
	{
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	public void reset()
	{
	}

	public void shown()
	{
	}
	
	@Override
	public void touch(MotionEvent ev)
	{
	}

	public void fadeComplete(float fadeDepth)
	{
	}

	public void tick(float increment)
	{
	}
	
	// Control
	public void goBack()
	{
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		mActivityCallbackListener.backToActivity(18);
	}
	
	public void hardwareBackPressed()
	{
		// Clearing the flag first makes repeated hardware presses trigger goBack only once, until
		// something enables back again.
		if (mBackEnabled)
		{
			mBackEnabled = false;
			goBack();
		}
	}
	
}
