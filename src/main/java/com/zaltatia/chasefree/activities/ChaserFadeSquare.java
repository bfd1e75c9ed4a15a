/*
 * Cross-fades one sprite between textures by stacking two GLSquare objects with the same geometry
 * and animating only the upper square's alpha. fadeTo loads the new texture into the square that
 * mFadeTo names and starts a timed state. tick advances that state and, once the fade time has
 * passed, calls finish, which flips mFadeTo so the next fade targets the other square. A fadeTo
 * that arrives mid-fade is held and started by tick after a short pause, and the listener hears
 * only when nothing is held. tick must be called every frame for any fade to move.
 */
package com.zaltatia.chasefree.activities;

import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Class that doubles up on a GLSquare to provide the ability to fade
 *
 */
public class ChaserFadeSquare implements Renderable, Tickable
{
	/**
	 * Pause, in the same units as tick's diff, between the end of one fade and the start of a held
	 * one.
	 */
	private static final float DELAY_TIME = 100.0f;
	
	public static final float DEFAULT_FADE_TIME = 1000.0f;
	public static final float DEFAULT_FADE_DELAY = 500.0f;
	
	private int mLayer = 0, mSublayer = 0, mChaseID = -1;
	private AnimationFinishedListener mAnimationFinishedListener = null;
	
	private float mFadeTime = DEFAULT_FADE_TIME;
	/**
	 * mFadeTo is the index of the square that gets the next texture: 1 fades the top square in
	 * over the bottom one, and 0 gives the bottom square the texture and fades the top out to
	 * reveal it. mFadeAfterFadeID holds a texture asked for during a fade, or -1 for none; only
	 * the latest request is kept.
	 */
	private int mFadeTo = 1, mBaseID, mFadeAfterFadeID = -1;
	
	private float mAlpha = 1.0f;
	
	//Fade at end of fade
	private boolean mFadeDelay = false;
	private float mDelayCounter = 0.0f;
	
	private GLSquare mSquares[];
	
	private enum STATE {STATE_FADE_ONE, STATE_FADE_ZERO, IDLE};
	private STATE mState;
	
	private float mCounter;
	
	public ChaserFadeSquare(int id)
	{
		mSquares = new GLSquare[2];
		mSquares[0] = new GLSquare(id);
		mSquares[1] = new GLSquare(id);
		mBaseID = id;
		
		// Only the top square starts hidden, so the bottom square shows first and the first fade
		// must bring square 1 in, matching mFadeTo = 1.
		mSquares[1].setAlpha(0.0f);
		mState = STATE.IDLE;
		mCounter = 0;
		
		mFadeTo = 1;
	}
	
	@Override
	public void tick(float diff) 
	{
		switch (this.mState)
		{
			case IDLE:				
				break;
			case STATE_FADE_ZERO:
				mCounter += diff;
				
				// The test is strictly greater, so a counter equal to the fade time draws full
				// alpha for one more tick before finishing.
				if (mCounter > mFadeTime)
				{
					mFadeTo = 1;
					mSquares[1].setAlpha(0.0f);
					// Returning here skips the delay check below, so the pause before a held fade
					// starts counting on the next tick.
					finish();
					return;
				}
				else
				{
					// The top square goes from 1 to 0; with mFadeTime 1000 and mCounter 250 its
					// alpha is 0.75.
					float alpha = mCounter / mFadeTime;
					mSquares[1].setAlpha(1.0f-alpha);
				}
				break;
			case STATE_FADE_ONE:
				mCounter += diff;
				
				if (mCounter > mFadeTime)
				{
					mFadeTo = 0;
					mSquares[1].setAlpha(1.0f);
					finish();
					return;
				}
				else
				{
					float alpha = mCounter / mFadeTime;
					mSquares[1].setAlpha(alpha);
				}
				break;
		}
		
		// mFadeDelay is set by finish only when a texture is held; once DELAY_TIME has built up,
		// that texture's fade starts and the held id is cleared.
		if (mFadeDelay)
		{
			mDelayCounter += diff;
			
			if (mDelayCounter >= DELAY_TIME)
			{
				fadeTo(this.mFadeAfterFadeID);
				this.mFadeAfterFadeID = -1;
				mFadeDelay = false;
				mDelayCounter = 0.0f;
			}
		}
	}

	@Override
	public boolean draw(GL10 gl, GLText glText,
			TextureHandler textureHandler, float colourAlphaMux, float alpha) 
	{
		boolean retVal = false;
		
		// Both squares take the same overall alpha scaled by mAlpha and are drawn bottom first, so
		// the top square's own alpha sets the blend; the result is true if either draw returns
		// true.
		retVal |= mSquares[0].draw(gl, glText, textureHandler, colourAlphaMux, alpha*mAlpha);
		retVal |= mSquares[1].draw(gl, glText, textureHandler, colourAlphaMux, alpha*mAlpha);
		
		return retVal;
	}

	@Override
	public int getLayer() 
	{
		return mLayer;
	}

	@Override
	public int getSublayer() 
	{
		return mSublayer;
	}

	@Override
	public void setLayerAndSublayer(int layer, int sublayer) 
	{
		mLayer = layer;
		mSublayer = sublayer;		
	}

	@Override
	public void addQueueDirtyListener(QueueDirtyListener listener) {}

	@Override
	public boolean isVisible() 
	{
		return true;
	}

	public void setFadeTime(long time)
	{
		mFadeTime = time;
	}
	
	public void setFadeDelay(long time)
	{
	}
	
	public void finish()
	{
		mCounter = 0.0f;
		mState = STATE.IDLE;
		// A held texture delays the listener call, so a chain of fades notifies once, after the
		// last.
		if (mFadeAfterFadeID != -1)
		{
			mFadeDelay = true;
		}
		else
		{
			if (mAnimationFinishedListener != null)
			{
				mAnimationFinishedListener.animationFinished(getChaseID());
			}
		}
	}
	
	public int getChaseID()
	{
		// A negative mChaseID means this object has no id of its own, so the bottom square's chase
		// id is reported.
		return mChaseID < 0 ? mSquares[0].getChaseID() : mChaseID;
	}
	
	public void setPosAndSize(float x, float y, float w, float h)
	{
		mSquares[0].setPosAndSize(x, y, w, h);
		mSquares[1].setPosAndSize(x, y, w, h);
	}
	
	public void clear()
	{ 
	}

	public void fadeTo(int textureID) 
	{
		// Only an idle square starts a fade; otherwise this texture replaces any earlier held one
		// and runs after the current fade plus DELAY_TIME.
		if (mState == STATE.IDLE)
		{
			mSquares[mFadeTo].setTexture(textureID);
			
			if (mFadeTo == 0)
			{		
				mState = STATE.STATE_FADE_ZERO;
			}
			else
			{
				mState = STATE.STATE_FADE_ONE;
			}
		}
		else
		{
			mFadeAfterFadeID = textureID;
		}
	}
	
	public void fadeTo(int textureID, AnimationFinishedListener afl)
	{
		// The listener stays set for later fades until another call to this overload replaces it.
		this.mAnimationFinishedListener = afl;
		
		fadeTo(textureID);
	}
	
	public void fadeToBase()
	{
		fadeTo(mBaseID);
	}
	
	public void setAlpha(float alpha)
	{
		this.mAlpha = alpha;
	}

	public void setTextureCoords(float x, int y, int w, int h, boolean flipped) 
	{
		mSquares[0].setTextureCoords(x, y, w, h, flipped);
		mSquares[1].setTextureCoords(x, y, w, h, flipped);
		
	}
	
	public void reset(int textureID)
	{
		// Shows textureID at once with no animation, drops any running or held fade without
		// calling the listener, and returns to the state set by the constructor.
		mSquares[0].setTexture(textureID);
		mSquares[1].setTexture(textureID);
		mSquares[1].setAlpha(0.0f);
		mSquares[0].setAlpha(1.0f);
		
		mState = STATE.IDLE;
		mCounter = 0;
		mFadeTo = 1;
		mFadeAfterFadeID = -1;
		mFadeDelay = false;
		
	}
}
