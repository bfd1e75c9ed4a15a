/*
 * Shows the intro for the cash builder round: a logo, a swoosh animation and a name box, then
 * tells the callback listener the intro is over. The constructor builds and queues the three
 * sprites with the name fully transparent, and tick drives a state machine. It waits DELAY_TIME,
 * then starts the swoosh with a sound and registers this class as its listener. It then fades the
 * name in over another DELAY_TIME and idles until animationFinished moves it to CONTINUE. Once
 * mCounter passes CONTINUE_TIME in CONTINUE, cbIntroFinished is called; touch and back presses are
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

public class CashBuilderIntroActivity extends GLActivity implements AnimationFinishedListener
{
	/**
	 * DELAY and SWOOSH_FADE end on the timer; CONTINUE_AFTER_ANIM has no tick case and is left
	 * only through animationFinished.
	 */
	public enum STATE
	{
		DELAY, SWOOSH_FADE, CONTINUE_AFTER_ANIM, CONTINUE
	}
	
	/**
	 * Both durations are compared with sums of the tick diff, so they share its units; DELAY_TIME
	 * serves both as the opening wait and as the length of the name fade.
	 */
	public static final float		CONTINUE_TIME	= 2000F;
	public static final float		DELAY_TIME		= 1000F;

	/**
	 * Time accumulated in the current state; zeroed on each timed transition.
	 */
	private float					mCounter;

	private STATE					mState;

	private GLSquare				mBGLogo;
	private GLAnimSquare			mSwooshAnim;
	private GLButton				mName;

	//STATIC VARIABLES************************************************************************

	public static final float[] BG_TITLE_X = {-19, -19, 0};
	/**
	 * Every layout array has three entries read at index mScreenType, so the screen type must be
	 * 0, 1 or 2.
	 */
	public static final float[] BG_TITLE_Y = {49, 16, 35};
	public static final float[] BG_TITLE_W = {360, 360, 768};
	public static final float[] BG_TITLE_H = {226, 226, 483};

	public static final float[] SWOOSH_X = {-19, -19, 0};
	public static final float[] SWOOSH_Y = {330, 277, 590};
	public static final float[] SWOOSH_W = {360, 360, 768};
	public static final float[] SWOOSH_H = {120, 120, 255};

	public static final float[] NAME_X = {34, 34, 116};
	public static final float[] NAME_Y = {339, 286, 611};
	public static final float[] NAME_W = {252, 252, 537};
	public static final float[] NAME_H = {100, 100, 214};
	
	///FUNCTIONS********************************************************************************
	
	public CashBuilderIntroActivity(GLActivity parent, String name)
	{
		super(parent, true);

		MainActivity.DEBUG_VARS.trace();
		
		mActivityID = 9;
		mCounter = 0f;
		mState = STATE.DELAY;

		mBGLogo = new GLSquare(TextureDefines.CASH_BUILDER_LOGO[mHD]);
		mSwooshAnim = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], name, GLText.FONTID.GAME_NAME_LARGE);
		mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mName.setNameButton();

		mBGLogo.setPosAndSize(BG_TITLE_X[mScreenType], BG_TITLE_Y[mScreenType], BG_TITLE_W[mScreenType], BG_TITLE_H[mScreenType]);
		mSwooshAnim.setPosAndSize(SWOOSH_X[mScreenType], SWOOSH_Y[mScreenType], SWOOSH_W[mScreenType], SWOOSH_H[mScreenType]);
		mName.setPosAndSize(NAME_X[mScreenType], NAME_Y[mScreenType], NAME_W[mScreenType], NAME_H[mScreenType]);

		mBGLogo.setLayerAndSublayer(0, 0);
		mSwooshAnim.setLayerAndSublayer(1, 0);
		mName.setLayerAndSublayer(0, 1);
		// Starts invisible so SWOOSH_FADE can raise it from 0 to 1.
		mName.setAlpha(0f);

		addToRenderQueue(mBGLogo);
		addToRenderQueue(mSwooshAnim);
		addToRenderQueue(mName);
		
		loadMusic(SoundIds.MUSIC_ID_MOVE_INTO_CASH_BUILDER, false);

		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
	}

	@Override
	public void tick(float diff)
	{
		// The swoosh is ticked in every state, including before start is called, so its own timing
		// runs independently of mState.
		mSwooshAnim.tick(diff);

		switch (mState)
		{
			case DELAY:
			{
				mCounter += diff;

				if (mCounter >= DELAY_TIME)
				{
					mState = STATE.SWOOSH_FADE;
					mCounter = 0f;
					mSwooshAnim.start();
					
					playSFX(SoundIds.SFX_ID_SHOW_QUESTION);

					// The listener is only set at this point, so no swoosh callback reaches this
					// class before the delay ends.
					mSwooshAnim.setAnimationFinishedListener(this);
				}
				break;
			}
			case SWOOSH_FADE:
			{
				mCounter += diff;
				// Linear fade: with mCounter at 250 the name alpha is 250 / 1000 = 0.25.
				float fadeAlpha = mCounter / DELAY_TIME;

				if (mCounter >= DELAY_TIME)
				{
					// Set exactly 1 because the last tick can carry mCounter past DELAY_TIME,
					// which would give a ratio above 1.
					mName.setAlpha(1.0f);
					mState = STATE.CONTINUE_AFTER_ANIM;
					mCounter = 0f;
				}
				else
				{
					mName.setAlpha(fadeAlpha);
				}
				break;
			}
			case CONTINUE:
			{
				mCounter += diff;

				// The counter is not reset here, so once past CONTINUE_TIME the callback fires
				// again on every tick while this activity is still ticked.
				if (mCounter > CONTINUE_TIME)
				{
					mActivityCallbackListener.cbIntroFinished();
				}
				break;
			}
			default:
			{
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
	public void touch(MotionEvent event)
	{
		//do nothing here
	}

	@Override
	public void reset()
	{
		
	}

	@Override
	public void animationFinished(GLSquare anim)
	{
		// Sets CONTINUE whatever the current state; mCounter is left as is, so CONTINUE_TIME is
		// measured from the last reset, which is the end of the fade if the fade finished first.
		mState = STATE.CONTINUE;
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
