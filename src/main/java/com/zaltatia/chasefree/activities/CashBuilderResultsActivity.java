/*
 * Shows the cash builder results: a title, then the player name and the prize amount, each
 * revealed by its own swoosh animation and fade-in, and finally tells the callback listener the
 * results are done. tick runs a mode machine: wait DELAY, start the name swoosh, fade the name in
 * over 1000, then wait; the same steps repeat for the prize, and after a last DELAY
 * cbResultsFinished is called. Both swooshes report to this class, and animationFinished tells
 * them apart by chase ID; it is the only way the wait modes are left. Touch and back presses are
 * ignored.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;

public class CashBuilderResultsActivity extends GLActivity implements AnimationFinishedListener
{
	private enum MODE
	{
		/**
		 * Modes run in the declared order; each WAIT mode has no timer and is ended only by
		 * animationFinished.
		 */
		DELAY, NAME_SWOOSH, NAME_SWOOSH_WAIT, PRIZE_SWOOSH, PRIZE_SWOOSH_WAIT, PRIZE_SWOOSH_DELAY, END_DELAY;
	}
	
	/**
	 * Used for the opening wait, the gap between the two reveals and the final wait before the
	 * callback.
	 */
	private static final float	DELAY	= 500;

	/**
	 * Held as a long, so each mCounter += diff truncates: from 10 with diff 16.7 the value becomes
	 * 26, and the fraction is lost on every tick.
	 */
	private long				mCounter;

	private MODE				mMode;

	private GLSquare			mTitle;
	private GLAnimSquare		mNameSwoosh;
	private GLAnimSquare		mPrizeSwoosh;
	private GLButton			mName;
	private GLButton			mPrize;

	//STATIC VARIABLES***********************************************************************

	public static final float[] RESULTS_TITLE_X = {-13, -13, 16};
	/**
	 * Every layout array has three entries read at index mScreenType, so the screen type must be
	 * 0, 1 or 2; the arrays named with 2 place the prize row at a larger Y than the name row.
	 */
	public static final float[] RESULTS_TITLE_Y = {-12, -30, -66};
	public static final float[] RESULTS_TITLE_W = {345, 345, 736};
	public static final float[] RESULTS_TITLE_H = {289, 289, 617};

	public static final float[] NAME_SWOOSH_X = {-20, -19, 0};
	public static final float[] NAME_SWOOSH_Y = {270, 218, 465};
	public static final float[] NAME_SWOOSH_W = {360, 360, 768};
	public static final float[] NAME_SWOOSH_H = {120, 120, 255};
	
	public static final float[] NAME_BUTTON_X = {34, 34, 116};
	public static final float[] NAME_BUTTON_Y = {280, 228, 486};
	public static final float[] NAME_BUTTON_W = {252, 252, 537};
	public static final float[] NAME_BUTTON_H = {100, 100, 214};
	
	public static final float[] NAME_SWOOSH_2_X = {-20, -19, 0};
	public static final float[] NAME_SWOOSH_2_Y = {393, 338, 720};
	public static final float[] NAME_SWOOSH_2_W = {360, 360, 768};
	public static final float[] NAME_SWOOSH_2_H = {120, 120, 255};
	
	public static final float[] NAME_BUTTON_2_X = {34, 34, 116};
	public static final float[] NAME_BUTTON_2_Y = {402, 347, 741};
	public static final float[] NAME_BUTTON_2_W = {252, 252, 537};
	public static final float[] NAME_BUTTON_2_H = {100, 100, 214};
	
	///FUNCTIONS*************************************************************************
	
	public CashBuilderResultsActivity(GLActivity parent, String name, int prize)
	{
		super(parent, true);
	
		MainActivity.DEBUG_VARS.trace();
		
		mActivityID = 11;
		mCounter = 0;
		mMode = MODE.DELAY;

		mNameSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		// Both swooshes use the same texture; animationFinished tells them apart only by
		// getChaseID, so the two must return different values.
		mPrizeSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], name, GLText.FONTID.GAME_NAME_LARGE);
		mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mName.setNameButton();
		// The prize is shown as the text returned by MainActivity.getCashString; unlike mName it
		// does not get setNameButton.
		mPrize = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], MainActivity.getCashString(prize), GLText.FONTID.GAME_NAME_LARGE);
		mPrize.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mTitle = new GLSquare(TextureDefines.CASH_BULDER_RESULTS_LOGO[mHD]);

		mNameSwoosh.setPosAndSize(NAME_SWOOSH_X[mScreenType], NAME_SWOOSH_Y[mScreenType], NAME_SWOOSH_W[mScreenType], NAME_SWOOSH_H[mScreenType]);
		mPrizeSwoosh.setPosAndSize(NAME_SWOOSH_2_X[mScreenType], NAME_SWOOSH_2_Y[mScreenType], NAME_SWOOSH_2_W[mScreenType], NAME_SWOOSH_2_H[mScreenType]);
		mName.setPosAndSize(NAME_BUTTON_X[mScreenType], NAME_BUTTON_Y[mScreenType], NAME_BUTTON_W[mScreenType], NAME_BUTTON_H[mScreenType]);
		mPrize.setPosAndSize(NAME_BUTTON_2_X[mScreenType], NAME_BUTTON_2_Y[mScreenType], NAME_BUTTON_2_W[mScreenType], NAME_BUTTON_2_H[mScreenType]);
		mTitle.setPosAndSize(RESULTS_TITLE_X[mScreenType], RESULTS_TITLE_Y[mScreenType], RESULTS_TITLE_W[mScreenType], RESULTS_TITLE_H[mScreenType]);

		mNameSwoosh.setLayerAndSublayer(1, 2);
		mPrizeSwoosh.setLayerAndSublayer(1, 2);
		mName.setLayerAndSublayer(1, 1);
		mPrize.setLayerAndSublayer(1, 1);
		mTitle.setLayerAndSublayer(1, 1);
		// Both boxes start invisible and are faded in by their own swoosh modes.
		mName.setAlpha(0f);
		mPrize.setAlpha(0f);

		addToRenderQueue(mNameSwoosh);
		addToRenderQueue(mPrizeSwoosh);
		addToRenderQueue(mName);
		addToRenderQueue(mPrize);
		addToRenderQueue(mTitle);

		loadMusic(SoundIds.MUSIC_ID_CASH_BUILDER_RESULTS, true);
		
		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
	}

	@Override
	public void touch(MotionEvent event)
	{
		//do nothing here
	}

	@Override
	public void tick(float diff)
	{
		switch (mMode)
		{
			case DELAY:
			{
				mCounter += diff;
				if (mCounter > DELAY)
				{
					mCounter = 0;
					mMode = MODE.NAME_SWOOSH;
					// Set before start so a finish reported by the name swoosh reaches
					// animationFinished.
					mNameSwoosh.setAnimationFinishedListener(this);
					mNameSwoosh.start();
					
					playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
				}
				break;
			}
			case NAME_SWOOSH:
			{
				mCounter += diff;
				// The fade lasts 1000 regardless of DELAY; alpha uses float division, so at a
				// counter of 400 the name is at 0.4.
				if (mCounter > 1000f)
				{
					mCounter = 0;
					mMode = MODE.NAME_SWOOSH_WAIT;
					// The swoosh is not ticked on this switching tick; NAME_SWOOSH_WAIT keeps
					// ticking it until it reports finishing.
					mName.setAlpha(1f);
				}
				else
				{
					mName.setAlpha(mCounter / 1000f);
					mNameSwoosh.tick(diff);
				}
				break;
			}
			case NAME_SWOOSH_WAIT:
			{
				mNameSwoosh.tick(diff);
				break;
			}
			case PRIZE_SWOOSH:
			{
				mCounter += diff;
				if (mCounter > 1000f)
				{
					mCounter = 0;
					mMode = MODE.PRIZE_SWOOSH_WAIT;
					mPrize.setAlpha(1f);
				}
				else
				{
					mPrize.setAlpha(mCounter / 1000f);
					mPrizeSwoosh.tick(diff);
				}
				break;
			}
			case PRIZE_SWOOSH_WAIT:
			{
				mPrizeSwoosh.tick(diff);
				break;
			}
			case PRIZE_SWOOSH_DELAY:
			{
				// When entered from NAME_SWOOSH_WAIT the counter is still zero, since that mode
				// never adds to it.
				mCounter += diff;
				if (mCounter > DELAY)
				{
					mCounter = 0;
					mMode = MODE.PRIZE_SWOOSH;
					mPrizeSwoosh.setAnimationFinishedListener(this);
					mPrizeSwoosh.start();
					
					playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
				}
				break;
			}
			case END_DELAY:
			{
				mCounter += diff;
				if (mCounter > DELAY)
				{
					// The counter is zeroed after the callback, so while this activity keeps being
					// ticked the callback repeats every DELAY.
					mActivityCallbackListener.cbResultsFinished();
					
					mCounter = 0;
				}
				break;
			}
		}
	}

	@Override
	public void fadeComplete(float alpha)
	{
		
	}
	@Override
	public void reload()
	{
		
	}

	@Override
	public void hardwareBackPressed()
	{

	}
	
	@Override
	public void animationFinished(GLSquare anim)
	{
		// Both ids are checked independently; a finish from any other square matches neither and
		// leaves mMode unchanged.
		if( anim.getChaseID() == mNameSwoosh.getChaseID())
		{
			// Sets the mode directly, whatever mode was current when the name swoosh finished.
			mMode = MODE.PRIZE_SWOOSH_DELAY;
		}
		if( anim.getChaseID() == mPrizeSwoosh.getChaseID())
		{
			mMode = MODE.END_DELAY;
		}
	}

	@Override
	public void animationHalfFinished(GLSquare anim)
	{
		
	}

	@Override
	public void animationFinished(int chaseID)
	{
		
	}

	@Override
	public void shown() 
	{
		
	}
}
