/*
 * Animates a button by swapping its texture through a list of frame ids, one frame each time more
 * than 50 ms of tick time has built up. A start method picks the mode and the first frame, tick
 * steps the frames, and finish decides at each wrap whether to repeat, loop or stop and notify the
 * listener.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.activities.TextureDefines;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.Tickable;

public class GLAnimSquare extends GLButton implements Tickable
{
	private static final long FRAME_TIME_MILLIS = 50;
	private boolean mAnimating;
	private boolean mLooping;
	private int mCurrentFrame;
	/**
	 * Time built up toward the next frame; a frame only advances once this exceeds the frame time,
	 * e.g. ticks of 16 ms give 16, 32, 48, 64, then advance and keep 14.
	 */
	private float mAnimCounter = FRAME_TIME_MILLIS;
	private int[] mAnimIds;
	private boolean mFinishOnLastFrame = false;
	private boolean mDelay = false;
	private boolean mDelayOn = false;
	private int mNumRepeats = 0;
	private boolean mFadeOnAnim = false;
	
	
	public GLAnimSquare(int[] resId)
	{
		super(resId[0], null, null);
		mAnimIds = resId;
		// Fade-out is turned on only when the first frame matches the first frame of either swoosh
		// set.
		if (resId[0] == TextureDefines.ANIM_SWOOSH[0][0] | resId[0] == TextureDefines.ANIM_SWOOSH[1][0])
			mFadeOnAnim = true;
		mAnimating = false;
	}
	
	
	public GLAnimSquare(int[] resId, String text, GLText.FONTID textFontID)
	{
		super(resId[0], text, textFontID);

		mAnimIds = resId;
		mAnimating = false;
	}	
	
	public void setAnim(int[] resId)
	{
		mAnimIds = resId;
	}
	
	@Override
	public void tick(float millis)
	{
		super.tick(millis);
		
		if (mAnimating)
		{
			if (mDelay)
			{
				///Got a delay
				if (mDelayOn)
				{
					mAnimCounter += millis;
					if (mAnimCounter > FRAME_TIME_MILLIS)
					{
						mAnimCounter -= FRAME_TIME_MILLIS;
						mCurrentFrame++;
						
						if (mCurrentFrame == mAnimIds.length)
						{
							mCurrentFrame = 0;
							mDelayOn = false;
						}
					}						
				}
				else
				{
					mAnimCounter += millis;
					if (mAnimCounter > FRAME_TIME_MILLIS)
					{
						mAnimCounter -= FRAME_TIME_MILLIS;
						mCurrentFrame++;
						
						if (mCurrentFrame == mAnimIds.length)
						{
							mCurrentFrame = 0;
							mDelayOn = true;
						}
						setTexture(mAnimIds[mCurrentFrame]);
					}
				}
			}
			else
			{
				mAnimCounter += millis;
				if (mAnimCounter > FRAME_TIME_MILLIS)
				{
					mAnimCounter -= FRAME_TIME_MILLIS;
					mCurrentFrame++;
					
					if (mCurrentFrame == mAnimIds.length)
					{
						mCurrentFrame = 0;
						// The frame is reset to 0 before finish, so repeats and loops restart from
						// the first frame.
						finish();
					}
					if (mCurrentFrame != -1)
					{
						setTexture(mAnimIds[mCurrentFrame]);
						// Over the second half the alpha falls linearly; with 10 frames, frame 8
						// gives 1 - (8-5)/5 = 0.4.
						if (mFadeOnAnim && mCurrentFrame > mAnimIds.length * 0.5)
							setAlpha(1.0f - (mCurrentFrame - mAnimIds.length * 0.5f)/(mAnimIds.length * 0.5f));
					}
				}				
			}
		}		
	}
	
	/**
	 * Keeps whatever play mode was set before; starting at frame -1 means frame 0 is first shown
	 * on the first advance.
	 */
	public void start()
	{
		if (mFadeOnAnim)
			setAlpha(1.0f);
		mAnimating = true;
		mAnimCounter = 0;
		mCurrentFrame = -1;
	}
	
	public void finish()
	{
		if (mNumRepeats > 0)
		{
			mNumRepeats--;
		}
		else if (!mLooping)
		{
			mAnimating = false;

			if (mFinishOnLastFrame)
				setFrame(mAnimIds.length - 1);
			
			if (mAnimationFinishedListener != null)
				mAnimationFinishedListener.animationFinished(this);
		}
	}
	
	
	/**
	 * Any other value leaves the earlier mode flags unchanged.
	 */
	public void start(int playMode)
	{
		//1 = stop on last frame, 2 = loop, 3 = loop with a pause between runs, 4 = play once
		switch (playMode)
		{		
			case 1:
				mFinishOnLastFrame = true;
				mLooping = false;
				mDelay = false;
			break;
			case 2:
				mFinishOnLastFrame = false;
				mLooping = true;
				mDelay = false;
			break;
			case 3:
				mFinishOnLastFrame = false;
				mLooping = false;
				mDelay = true;
			break;			
			case 4:
				mFinishOnLastFrame = false;
				mLooping = false;
				mDelay = false;
			break;			
		}
		setTexture(mAnimIds[0]);
		
		mAnimating = true;
		mAnimCounter = 0;
		mCurrentFrame = 0;
	}
	/**Like start... but allow repeats too (mainly useful for game anims)**/
	public void startAndRepeat(int repeats)
	{
		mNumRepeats = repeats;
		start();
	}
	
	public void reset()
	{
		mAnimating = false;
		mAnimCounter = 0;
		setFrame(0);
		
	}
	
	/**
	 * The frame must lie within the id array, or the lookup throws.
	 */
	public void setFrame(int frame)
	{
		mCurrentFrame = frame;
		setTexture(mAnimIds[mCurrentFrame]);
	}
	
}
