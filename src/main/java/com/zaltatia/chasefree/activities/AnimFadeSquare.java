/*
 * Cross-fades a sequence of texture IDs on two stacked squares of the same size, driven by tick.
 * Square 1 is drawn over square 0, and only its alpha changes: it fades in, then out, in turn.
 * While one square is fully hidden, it gets the next texture, and the loading listener is told
 * once at the start of the next wait. Nothing moves until start is called, and finish stops the
 * cycle and reports the chase ID.
 */
package com.zaltatia.chasefree.activities;

import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.LoadingListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;

import javax.microedition.khronos.opengles.GL10;

public class AnimFadeSquare implements Renderable, Tickable
{
	/**
	 * Index 0 is drawn first and stays opaque; index 1 is drawn over it and carries the fading
	 * alpha.
	 */
	private GLSquare[] mSquares;
	
	private int mLayer;
	private int mSublayer;
	
	public void tick(float increment)
	{
		if (mAnimating)
		{
			switch (mState)
			{
				case STATE_WAIT_ZERO:
					mCounter += increment;
					if (mLoadNext)
					{
						mLoadingListener.loadNext();
						mLoadNext = false;
					}
					// Every third frame is held for twice the delay
					if (mCounter > ((mAnimCounter-1) % 3 == 0 ? mFadeDelay * 2 : mFadeDelay))
					{
						// The counter passes the array length only after the last texture has been
						// shown, so the sequence ends in a wait.
						if (mAnimCounter > mAnimIDs.length)
						{
							finish();
						}
						else
						{
							mState = STATE.STATE_FADE_ONE;
							mCounter = 0;
						}
					}
					break;
					
				case STATE_FADE_ONE:
				{
					mCounter += increment;
					if (mCounter > mFadeTime)
					{
						// Square 1 now fully covers square 0, so square 0 can take the next
						// texture out of sight.
						mSquares[1].setAlpha(1.0f);
						if (mAnimCounter < mAnimIDs.length)
						{
							mLoadNext = true;
							mSquares[0].setTexture(mAnimIDs[mAnimCounter]);
						}
						mAnimCounter++;
						mCounter = 0;
						mState = STATE.STATE_WAIT_ONE;
					}
					else
					{
						// A float divided by a long gives a fraction from 0 to 1. A zero fade time
						// ends the fade on the first tick with a positive increment.
						float alpha = mCounter / mFadeTime;
						mSquares[1].setAlpha(alpha);
					}
						break;
				}
				case STATE_WAIT_ONE:
					mCounter += increment;
					if (mLoadNext)
					{
						mLoadingListener.loadNext();
						mLoadNext = false;
					}
					if (mCounter > ((mAnimCounter-1) % 3 == 0 ? mFadeDelay * 2 : mFadeDelay))
					{
						if (mAnimCounter > mAnimIDs.length)
						{
							finish();
						}
						else
						{
							mState = STATE.STATE_FADE_ZERO;
							mCounter = 0;
						}
					}
					break;
				
				case STATE_FADE_ZERO:
				{
					mCounter += increment;
					if (mCounter > mFadeTime)
					{
						mSquares[1].setAlpha(0.0f);
						if (mAnimCounter < mAnimIDs.length)
						{
							mLoadNext = true;
							// Square 1 is fully transparent here, so its new texture stays unseen
							// until the next fade in.
							mSquares[1].setTexture(mAnimIDs[mAnimCounter]);
						}
						mAnimCounter++;
						mCounter = 0;
						mState = STATE.STATE_WAIT_ZERO;
					}
					else
					{
						float alpha = mCounter / mFadeTime;
						mSquares[1].setAlpha(1.0f - alpha);
					}
					break;
				}
			}
		}
	}

	public boolean draw(GL10 gl, GLText glText, TextureHandler textureHandler, float colourAlphaMux, float alphaMux)
	{
		boolean hasTransQueued = false;
		boolean square0 = mSquares[0].draw(gl, glText, textureHandler, colourAlphaMux, alphaMux);
		boolean square1 = mSquares[1].draw(gl, glText, textureHandler, colourAlphaMux, alphaMux);
		// A non-short-circuit OR, so both squares are drawn before the results are combined.
		if (square0 | square1) hasTransQueued = true;
		return hasTransQueued;
	}
	
	public int getLayer()
	{
		return mLayer;
	}
	
	public int getSublayer()
	{
		return mSublayer;
	}
	
	
	public void setLayerAndSublayer(int layer, int sublayer)
	{
		mLayer = layer;
		mSublayer = sublayer;
	}
	
	public void clear()
	{
		
	}
	
	
	
	
	
	
	private LoadingListener mLoadingListener;

	private int [] mAnimIDs;
	/**
	 * The index of the next texture to load; it starts at 2 because the constructor already gives
	 * IDs 0 and 1 to the squares.
	 */
	private int mAnimCounter;

	private float mCounter;
	private boolean mAnimating;
	private int mChaseID = -1;
	private AnimationFinishedListener mAnimationFinishedListener = null;

	/**
	 * WAIT has no case in tick, so a finished animation stays frozen.
	 */
	private enum STATE {STATE_WAIT_ZERO, STATE_FADE_ONE, STATE_WAIT_ONE, STATE_FADE_ZERO, WAIT}
	
	private STATE mState;
	public static final long DEFAULT_FADE_DELAY = 500;
	public static final long DEFAULT_FADE_TIME = 333;
	private long mFadeTime = DEFAULT_FADE_TIME;
	private long mFadeDelay = DEFAULT_FADE_DELAY;
	private boolean mLoadNext = false;

	public void setFadeTime(long timeIn)
	{
		mFadeTime = timeIn;
	}
	
	public void setFadeDelay(long timeIn)
	{
		mFadeDelay = timeIn;
	}
	
	/**
	 * Needs at least two IDs, or indexing fails. Square 1 starts transparent, so only the first ID
	 * shows until the first fade.
	 */
	public AnimFadeSquare(int[] animIDsIn)
	{
		mLayer = 0;
		mSublayer = 0;
		
		mAnimIDs = animIDsIn;
		
		mSquares = new GLSquare[2];
		mSquares[0] = new GLSquare(animIDsIn[0]);
		mSquares[1] = new GLSquare(animIDsIn[1]);
		
		mSquares[1].setAlpha(0.0f);
		
		mState = STATE.STATE_WAIT_ZERO;
		mCounter = 0;
		mAnimCounter = 2;
		mAnimating = false;
	}
	
	/**
	 * The loading listener is first set here. Ticks before this call do nothing, because
	 * mAnimating is false.
	 */
	public void start(AnimationFinishedListener afl, int chaseIDin, LoadingListener ll)
	{
		mLoadingListener = ll;
		mAnimationFinishedListener = afl;
		mAnimating = true;
		mChaseID = chaseIDin;
	}
	
	public void finish()
	{
		mState = STATE.WAIT;
		if (mAnimationFinishedListener != null)
		{
			mAnimationFinishedListener.animationFinished(getChaseID());
		}
	}
	
	public int getChaseID()
	{
		// A negative chase ID means none was given to start, so the ID of square 0 is used.
		return mChaseID < 0 ? mSquares[0].getChaseID() : mChaseID;
	}

	public void setPosAndSize(float x, float y, float w, float h)
	{
		mSquares[0].setPosAndSize(x,y,w,h);
		mSquares[1].setPosAndSize(x,y,w,h);
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public void addQueueDirtyListener(QueueDirtyListener qdl) {
		// Do nothing
	}
}
