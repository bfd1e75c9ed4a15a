/*
 * Shows the player's name and then a result amount, each revealed by a swoosh animation and a
 * fade-in, then reports the win flag back through the activity callback. The constructor builds
 * all sprites with both buttons invisible and starts a background sweep chosen by the win flag.
 * tick drives a state machine over MODE, with mCounter as the shared timer that each timed phase
 * resets to zero. The finish callback of the name swoosh starts the result swoosh. The result
 * swoosh's finish moves to END, where tick waits on time and music before reporting. Touch and
 * back input are ignored.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;

public class TheChaseIsOnResultsActivity extends GLActivity implements AnimationFinishedListener {
	// ************************************************************************************************* Enums
	private enum MODE {
		/**
		 * Phases run in declared order; the two TICK phases have no timer and leave only when
		 * animationFinished switches the mode.
		 */
		ENTRY_WAIT,
		NAME_SWOOSH_START,
		NAME_SWOOSH_TICK,
		RESULT_SWOOSH_START,
		RESULT_SWOOSH_TICK,
		END
	}
	// ************************************************************************************************* Data
	// Consts
	private static final float DELAY_TIME            = 1000;
	/**
	 * Minimum wait in END before finishing, in the same units as tickTime; MAX_END_DELAY_TIME ends
	 * the wait for music regardless.
	 */
	private static final float END_DELAY_TIME        = 2500;
	private static final float MAX_END_DELAY_TIME = 10000;

	/**
	 * Each layout array is indexed by mScreenType, so it must be 0, 1 or 2.
	 */
	public static final float[] TITLE_X   = { -13, -12,  16 };
	public static final float[] TITLE_Y   = { -14, -30, -66 };
	public static final float[] TITLE_W   = { 345, 345, 736 };
	public static final float[] TITLE_H   = { 289, 289, 617 };
	
	public static final float[] NAME_SWOOSH_X   = { -20, -19,   0 };
	public static final float[] NAME_SWOOSH_Y   = { 270, 218, 465 };
	public static final float[] NAME_SWOOSH_W   = { 360, 360, 768 };
	public static final float[] NAME_SWOOSH_H   = { 120, 120, 255 };
	public static final float[] NAME_BUTTON_X   = {  34,  34, 116 };
	public static final float[] NAME_BUTTON_Y   = { 280, 228, 486 };
	public static final float[] NAME_BUTTON_W   = { 252, 252, 537 };
	public static final float[] NAME_BUTTON_H   = { 100, 100, 214 };

	public static final float[] RESULT_SWOOSH_X   = { -20, -19,   0 };
	public static final float[] RESULT_SWOOSH_Y   = { 393, 338, 720 };
	public static final float[] RESULT_SWOOSH_W   = { 360, 360, 768 };
	public static final float[] RESULT_SWOOSH_H   = { 120, 120, 255 };
	public static final float[] RESULT_BUTTON_X   = {  34,  34, 116 };
	public static final float[] RESULT_BUTTON_Y   = { 402, 347, 741 };
	public static final float[] RESULT_BUTTON_W   = { 252, 252, 537 };
	public static final float[] RESULT_BUTTON_H   = { 100, 100, 214 };

	// non-consts
	private boolean mWon;	
	
	/**
	 * Accumulates tickTime during the timed phases and is reset to zero when each fade completes.
	 */
	private float mCounter;

	// UI
	private GLSquare         mTitle;
	private GLAnimSquare     mNameSwoosh;
	private GLAnimSquare     mResultSwoosh;
	private GLButton         mName;
	private GLButton         mResult;
	private MODE             mMode;
	
	
	//************************** Constructor / Destructor ****************************
	public TheChaseIsOnResultsActivity(GLActivity parent, boolean win, String name, String amount) {
		super(parent, true);
		MainActivity.DEBUG_VARS.trace();
		mWon = win;
		mCounter = 0.0f;

		
		mActivityID = 14; // Current Activity ID
		
		mTitle = new GLSquare(TextureDefines.TCIO_BG_RESULTS[mHD]);
		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		mTitle.setLayerAndSublayer(0, 1);
		addToRenderQueue(mTitle);

		mNameSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mNameSwoosh.setPosAndSize(NAME_SWOOSH_X[mScreenType], NAME_SWOOSH_Y[mScreenType], NAME_SWOOSH_W[mScreenType], NAME_SWOOSH_H[mScreenType]);
		mNameSwoosh.setLayerAndSublayer(1, 0);
		addToRenderQueue(mNameSwoosh);

		mResultSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mResultSwoosh.setPosAndSize(RESULT_SWOOSH_X[mScreenType], RESULT_SWOOSH_Y[mScreenType], RESULT_SWOOSH_W[mScreenType], RESULT_SWOOSH_H[mScreenType]);
		mResultSwoosh.setLayerAndSublayer(1, 0);
		addToRenderQueue(mResultSwoosh);
		

		
		mName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], name, GLText.FONTID.GAME_NAME_LARGE);
		mName.setNameButton();
		mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mName.setPosAndSize(NAME_BUTTON_X[mScreenType], NAME_BUTTON_Y[mScreenType], NAME_BUTTON_W[mScreenType], NAME_BUTTON_H[mScreenType]);
		mName.setLayerAndSublayer(0, 1);
		// Starts fully transparent; NAME_SWOOSH_START fades it in.
		mName.setAlpha(0.0f);
		addToRenderQueue(mName);

		// The background one-shot sweep depends on the outcome and is stopped when the result
		// swoosh finishes.
		if (mWon) {
			setOneShotAnim(BackAnim.BACK_ANIM.SWEEP_UP,0);
		} else {
			setOneShotAnim(BackAnim.BACK_ANIM.RED_SWEEP,0);
		}
		
		mResult = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], amount, GLText.FONTID.GAME_NAME_LARGE);
		mResult.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mResult.setPosAndSize(RESULT_BUTTON_X[mScreenType], RESULT_BUTTON_Y[mScreenType], RESULT_BUTTON_W[mScreenType], RESULT_BUTTON_H[mScreenType]);
		mResult.setLayerAndSublayer(0, 1);
		mResult.setAlpha(0.0f);
		addToRenderQueue(mResult);
		
		// The sequence begins with a plain delay before any swoosh plays.
		mMode = MODE.ENTRY_WAIT; 
		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
	}

	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
	}


	
	//************************************************** Input **************************************************
	@Override
	public void touch(MotionEvent event) {
	}

	@Override
	public void tick(float tickTime) {
		switch (mMode) {
		// After DELAY_TIME the name swoosh starts and this activity registers for its finish
		// callback, which drives the next step.
		case ENTRY_WAIT: {
			mCounter += tickTime;
			if (mCounter >= DELAY_TIME) {
				mCounter = 0.0f;
				mMode = MODE.NAME_SWOOSH_START;
				mNameSwoosh.start();
				mNameSwoosh.setAnimationFinishedListener(this);
				playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
			}
			break;
		}
		case NAME_SWOOSH_START: {
			mCounter += tickTime;
			mNameSwoosh.tick(tickTime);
			
			// Once the delay is reached, alpha is set to exactly 1 and the counter is cleared, so
			// overshooting ticks never give alpha above 1.
			if (mCounter >= DELAY_TIME) {
				mCounter = 0.0f;
				mName.setAlpha(1.0f);
				mMode = MODE.NAME_SWOOSH_TICK;
			} else {
				// Linear fade by elapsed time, e.g. 500 accumulated of DELAY_TIME 1000 gives alpha
				// 0.5.
				mName.setAlpha(mCounter/DELAY_TIME);
			}
			break;
		}
		
		// Only keeps the swoosh animating; the mode changes in animationFinished when this swoosh
		// ends.
		case NAME_SWOOSH_TICK: {
			mNameSwoosh.tick(tickTime);
			break;
		}
		case RESULT_SWOOSH_START: {
			mCounter += tickTime;
			mResultSwoosh.tick(tickTime);
			
			if (mCounter >= DELAY_TIME) {
				mCounter = 0.0f;
				mResult.setAlpha(1.0f);
				mMode = MODE.RESULT_SWOOSH_TICK;
			} else {
				// Same fade as the name button, counting from the counter's value when this phase
				// began.
				mResult.setAlpha(mCounter/DELAY_TIME);
			}
			break;
		}
		case RESULT_SWOOSH_TICK: {
			mResultSwoosh.tick(tickTime);
			break;
		}
		case END: {
			// The counter keeps growing from the zero set when the result fade completed.
			mCounter += tickTime;
			if (mCounter >= END_DELAY_TIME) {
				// If music is playing, wait for end, otherwise wait end delay time
				if (!isMusicPlaying() || mCounter >= MAX_END_DELAY_TIME) {
					mActivityCallbackListener.tcioResultsFinished(mWon);
				}
			}
			break;
		}
		default: {//do nothing
			break;
		}
		}
	}

	@Override
	public void shown() {
	}

	@Override
	public void fadeComplete(float fade) {	
	}

	
	@Override
	public void reload() {	}
	

	@Override
	public void hardwareBackPressed() { }


	@Override
	public void animationFinished(GLSquare anim) {
		// Finished animations are told apart by chase ID; the two checks are separate ifs, so each
		// is tested on every call.
		if (anim.getChaseID() == mNameSwoosh.getChaseID()) {
			mResultSwoosh.start();
			mResultSwoosh.setAnimationFinishedListener(this);
			playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
			mMode = MODE.RESULT_SWOOSH_START;
		} 
		if (anim.getChaseID() == mResultSwoosh.getChaseID()) {
			mMode = MODE.END;
			// Stops the outcome-dependent background sweep set in the constructor.
			stopOneShotAnim();
		}
		
	}

	@Override
	public void animationHalfFinished(GLSquare anim) {		
	}


	/**
	 * The ID-only overload does nothing; only the GLSquare overload advances the sequence.
	 */
	@Override
	public void animationFinished(int chaseID) {
	}
	
}
