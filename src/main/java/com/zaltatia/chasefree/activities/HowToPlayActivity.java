/*
 * Shows an eight-page swipeable help screen: a background, one slide area, a row of page dots and
 * a back button, all laid out from per-screen-type tables. A touch-down inside the slide area arms
 * a swipe, and the next movement past one unit calls changePage. That method moves the page index
 * and the lit dot, shows one side plane and blocks input. tick then shrinks the centre plane while
 * the neighbour plane grows into the same area. Once progress passes 1, finishPageMove snaps all
 * three planes back, retextures them for the new index and re-enables input.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.Touch;

public class HowToPlayActivity extends GLActivity
{
	/**
	 * Number of slides and dots; changePage keeps mCurrentPageIndex within 0 to PAGE_COUNT - 1.
	 */
	private static final int PAGE_COUNT = 8;
	
	/**
	 * Background rectangle per screen type, indexed by mScreenType; entry 2 (768 by 1024) is the
	 * reference size that calculateScrollViewSize scales its pixel offsets from.
	 */
	private static final float[] HOW_BG_X 					= {-20, -20, 0	 };
	private static final float[] HOW_BG_Y 					= {44 , 0 , 0	 };
	private static final float[] HOW_BG_W 					= {360, 360, 768 };
	private static final float[] HOW_BG_H 					= {480, 480, 1024};
	
	/**
	 * Slide texture ids for the current mHD, indexed by page; finishPageMove reads the current
	 * page and its neighbours from it.
	 */
	private int[] mHowToTextures;
	
	/**
	 * The centre plane shows the current slide; the left and right planes hold the neighbouring
	 * slides and stay zero-sized and transparent outside a page animation.
	 */
	private GLSquare mBackground, mSwipePageCenter, mSwipePageLeft, mSwipePageRight;
	private GLButton mBackButton;
	

	private float mDotX, mDotY, mDotW, mDotH, mDotOff;
	private GLSquare[] mDots;
	
	private float mScrollX, mScrollY, mScrollW, mScrollH;
	
	/**
	 * Animation progress, advanced by tick and reset to 0 when a move finishes.
	 */
	private float mCurrentCompletion = 0;
	/**
	 * Sign of the last swipe: positive moves to the next page, anything else to the previous one.
	 */
	private float mDir;
	private int mCurrentPageIndex = 0;
	
	/**
	 * Cleared while a page animation runs, so touches cannot start a second move mid-animation.
	 */
	private boolean mInputEnabled = true;
	
	private float mLastX;
	private boolean mMotion = false;
	private boolean mAutoPage = false;
	
	public HowToPlayActivity(MainActivity mAct, SoundLib soundLib)
	{
		super(mAct, soundLib, true);
		MainActivity.DEBUG_VARS.trace();
		// Must run before the planes and dots are positioned below, since it fills the scroll and
		// dot fields they read.
		calculateScrollViewSize();
	    
	    //instantiate how to play textures array
	    mHowToTextures = TextureDefines.HOW_TO_PLAY_SLIDES[mHD];
	    mDots = new GLSquare[PAGE_COUNT];
	    
	    //preload textures
	    addPreloadIDs(new int[][] {
		    	{R.drawable.black, 0},
		    	{TextureDefines.BACK_BUTTON[mHD], 0},
		    	{TextureDefines.BACK_BUTTON_HIGH[mHD], 0},
		    	{TextureDefines.HOW_TO_PLAY_BG[mHD], 0},
		    	{TextureDefines.BG_DOT[mHD], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][0], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][1], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][2], 0},
		    });
	    
	    setTextureIDs(new int[][] {
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][2], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][3], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][4], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][5], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][6], 0},
		    	{TextureDefines.HOW_TO_PLAY_SLIDES[mHD][7], 0}
		    });
	    
	    mBackground = new GLSquare(TextureDefines.HOW_TO_PLAY_BG[mHD]);
	    mSwipePageCenter = new GLSquare(TextureDefines.HOW_TO_PLAY_SLIDES[mHD][0]);
	    mSwipePageLeft = new GLSquare(TextureDefines.HOW_TO_PLAY_SLIDES[mHD][0]);
	    mSwipePageRight = new GLSquare(TextureDefines.HOW_TO_PLAY_SLIDES[mHD][1]);
	    mBackButton = new GLButton(new int[]{
	    	TextureDefines.BACK_BUTTON[mHD],
	    	TextureDefines.BACK_BUTTON_HIGH[mHD]}, null, null);
	    
	    mBackground.setPosAndSize(HOW_BG_X[mScreenType], HOW_BG_Y[mScreenType], HOW_BG_W[mScreenType], HOW_BG_H[mScreenType]);
	    // Side planes start with zero size at the left and right edges of the slide area; tick
	    // grows them during a move.
	    mSwipePageLeft.setPosAndSize(mScrollX, mScrollY, 0, 0);
	    mSwipePageCenter.setPosAndSize(mScrollX, mScrollY, mScrollW, mScrollH);
	    mSwipePageRight.setPosAndSize(mScrollX + mScrollW, mScrollY, 0, 0);
	    mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), BACK_BUTTON_Y[mScreenType], BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
	    
	    mBackground.setLayerAndSublayer(0, 2);
	    mBackButton.setLayerAndSublayer(1, 0);
	    mSwipePageLeft.setLayerAndSublayer(2, 0);
	    mSwipePageCenter.setLayerAndSublayer(2, 0);
	    mSwipePageRight.setLayerAndSublayer(2, 0);
	    
	    addToRenderQueue(mBackground);
	    addToRenderQueue(mBackButton);
	    addToRenderQueue(mSwipePageLeft);
	    addToRenderQueue(mSwipePageCenter);
	    addToRenderQueue(mSwipePageRight);
	    
	    for(int i = 0; i < PAGE_COUNT; i++)
	    {
	    	mDots[i] = new GLSquare(TextureDefines.BG_DOT[mHD]);
	    	// Dots are spaced mDotOff apart; for screen type 0 that is 360*23.5/768, about 11.0
	    	// units.
	    	mDots[i].setPosAndSize(mDotX + mDotOff * i, mDotY, mDotW, mDotH);
	    	mDots[i].setLayerAndSublayer(3, 0);
	    	addToRenderQueue(mDots[i]);
	    	mDots[i].setAlpha(0);
	    }
	    
	    // Only the current page's dot is opaque; changePage moves that opacity to the new index.
	    mDots[0].setAlpha(1.0f);
	    
	    //make sure swipe planes don't render
    	mSwipePageLeft.setAlpha(0);
		mSwipePageRight.setAlpha(0);
	    
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
		mCurrentPageIndex = 0;
	    setAnim(BackAnim.BACK_ANIM.STANDARD);
	}
	
	/**
	 * Scales offsets measured on the 768 by 1024 reference layout to the current background
	 * rectangle. For screen type 0, mScrollX = -20 + 360*(95/768) ≈ 24.5 and mScrollW =
	 * 360*578/768 ≈ 270.9.
	 */
	private void calculateScrollViewSize()
	{
		mScrollX = (HOW_BG_X[mScreenType] + HOW_BG_W[mScreenType]*(95/HOW_BG_W[2]));
		mScrollY = (HOW_BG_Y[mScreenType] + (222/HOW_BG_H[2])*HOW_BG_H[mScreenType]);
		mScrollW = (HOW_BG_W[mScreenType] * (578/HOW_BG_W[2]));
		mScrollH = (HOW_BG_H[mScreenType] * (750/HOW_BG_H[2]));
		mDotX = HOW_BG_X[mScreenType] + HOW_BG_W[mScreenType]*(295/HOW_BG_W[2]);
		mDotY = HOW_BG_Y[mScreenType] + HOW_BG_H[mScreenType]*(925/HOW_BG_H[2]);
		mDotW = HOW_BG_W[mScreenType] * (13/HOW_BG_W[2]);
		mDotH = HOW_BG_H[mScreenType] * (13/HOW_BG_H[2]);
		mDotOff = HOW_BG_W[mScreenType] * (23.5f/HOW_BG_W[2]);
		
	}
	
	@Override
	public void touch(MotionEvent e)
	{
		if(mInputEnabled)
		{
			Touch t = convertTouch(e);
			// A press on the back button leaves at once; a press inside the slide area records x
			// and arms a swipe.
			if(e.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(mBackButton.hit(t))
					goBack();
				if(mSwipePageCenter.hit(t))
				{
					mLastX = t.mX;//record x for swipe
					mMotion = true;
				}
			}
			else if(mMotion)
			{
				// Any later event while armed fires once x has moved more than one unit; down at
				// 200 then 198 gives dir 2, so the next page opens. The swipe is disarmed even
				// when changePage finds no page that way.
				if(Math.abs(mLastX - t.mX) > 1)
				{
					changePage(mLastX - t.mX);
					mMotion = false;
				}
			}
		}
	}
	
	/**
	 * Does nothing at either end of the page range, leaving input enabled; otherwise it starts the
	 * animation and disables input until finishPageMove restores it.
	 */
	public void changePage(float dir)
	{
    	mDir = dir;
    	
    	if(mDir > 0)
    	{
    		//go right
    		if(mCurrentPageIndex + 1 != PAGE_COUNT)
    		{
    			mDots[mCurrentPageIndex].setAlpha(0.0f);
    			mCurrentPageIndex++;
        		mDots[mCurrentPageIndex].setAlpha(1.0f);
        		mSwipePageRight.setAlpha(1.0f);
        		mAutoPage = true;
        		mInputEnabled = false;
    		}
    	}
    	else
    	{
    		//go left
    		if(mCurrentPageIndex != 0)
    		{
    			mDots[mCurrentPageIndex].setAlpha(0.0f);
    			mCurrentPageIndex--;
    			mDots[mCurrentPageIndex].setAlpha(1.0f);
    			mSwipePageLeft.setAlpha(1.0f);
    			mAutoPage = true;
    			mInputEnabled = false;
    		}
    	}
	}
	
	/**
	 * Restores the three planes to rest geometry and full texture range, hides the side planes,
	 * and loads textures for the current page and its neighbours. On the first or last page the
	 * missing neighbour plane keeps its old texture but stays hidden.
	 */
	public void finishPageMove()
	{
		mAutoPage = false;
		mSwipePageLeft.setPosAndSize(mScrollX, mScrollY, 0, 0);
		mSwipePageCenter.setPosAndSize(mScrollX, mScrollY, mScrollW, mScrollH);
		mSwipePageRight.setPosAndSize(mScrollX + mScrollW, mScrollY, 0, 0);
		mSwipePageLeft.setTextureCoords(0, 0, 1, 1, false);
		mSwipePageCenter.setTextureCoords(0, 0, 1, 1, false);
		mSwipePageRight.setTextureCoords(0, 0, 1, 1, false);
		
		mSwipePageRight.setAlpha(0);
		mSwipePageLeft.setAlpha(0);
		mSwipePageCenter.setTexture(mHowToTextures[mCurrentPageIndex]);
		
		if(mCurrentPageIndex != 0)
			mSwipePageLeft.setTexture(mHowToTextures[mCurrentPageIndex - 1]);
		
		if(mCurrentPageIndex + 1 != PAGE_COUNT)
			mSwipePageRight.setTexture(mHowToTextures[mCurrentPageIndex + 1]);
		else
			getMAContext().flurryEndTimedEvent("howtoplay_lastpage");
		
		mInputEnabled = true;
	}
	
	@Override
	public void tick(float diff)
	{
		if(mAutoPage)
		{
			// Progress grows by diff/300, so a move spans a total diff of 300; the last drawn
			// frame may stop short of 1 before the else branch snaps everything into place.
			mCurrentCompletion += diff/300.0f;
			if(mCurrentCompletion <= 1.0f)
		    {
				// Going right the centre plane keeps its left edge and narrows, while the right
				// plane starts at mScrollX + mScrollW*(1-c) with width mScrollW*c; at c = 0.5 each
				// covers half.
				if(mDir > 0)
		    	{
		    		//going right
		    		mSwipePageCenter.setPosAndSize(mScrollX, mScrollY, mScrollW - (mScrollW*mCurrentCompletion), mScrollH);
		    		mSwipePageCenter.setTextureCoords(mCurrentCompletion, 0, 1 - mCurrentCompletion, 1, false);
		    		
		    		mSwipePageRight.setPosAndSize(mScrollX + mScrollW *(1 - mCurrentCompletion), mScrollY, mScrollW - (mScrollW*(1 - mCurrentCompletion)), mScrollH);
		    		mSwipePageRight.setTextureCoords(0, 0, mCurrentCompletion, 1, false);
		    	}
		    	else
		    	{
		    		//going left
		    		mSwipePageCenter.setPosAndSize(mScrollX + (mCurrentCompletion*mScrollW), mScrollY, mScrollW - (mScrollW*mCurrentCompletion), mScrollH);
		    		mSwipePageCenter.setTextureCoords(0, 0, 1 - mCurrentCompletion, 1, false);

		    		// The left plane fills the width c*mScrollW from mScrollX that the centre
		    		// plane, now starting at mScrollX + c*mScrollW, has given up.
		    		mSwipePageLeft.setPosAndSize(mScrollX, mScrollY, mScrollW - (mScrollW*(1 - mCurrentCompletion)), mScrollH);
		    		mSwipePageLeft.setTextureCoords(1 - mCurrentCompletion, 0, mCurrentCompletion, 1, false);
		    	}
		    }
		    else
		    {
		    	// Reset before finishPageMove so the next move starts from 0.
		    	mCurrentCompletion = 0;
		    	finishPageMove();
		    }
		}
	}

	@Override
	public void fadeComplete(float currentFade)
	{
		
	}
	
	@Override
	public void reload()
	{
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	/**
	 * Shared by the on-screen and hardware back buttons.
	 */
	public void goBack()
	{
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		loadActivity(4);
	}

	@Override
	public void hardwareBackPressed()
	{
		// mBackEnabled is cleared on first use, so repeated hardware presses reach goBack only
		// once here.
		if(mBackEnabled)
		{
			mBackEnabled = false;
			goBack();
		}
	}

	@Override
	public void shown()
	{
		// Starts the timed last-page event that finishPageMove ends when the final slide is
		// reached.
		getMAContext().flurryEvent("howtoplay_firstpage");
		getMAContext().flurryStartTimedEvent("howtoplay_lastpage");
	}
}
