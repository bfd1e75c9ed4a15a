/*
 * Draws and animates a progress bar split into equal sections by dividers, with a blue region for
 * the player and a red region that grows from the left as the chaser gains. Callers drive it
 * through advancePlayer and advanceChaser, which update the step counts, choose an animation mode
 * and re-lay the dividers via calculatePositions. tick then runs a fade-out, swap-number, fade-in
 * sequence for whichever number changed. The section spacing computed by calculatePositions is
 * shared with tick and moveChaserArrow. If a chaser fade-in ends with equal counts, the callback
 * listener is told the player lost.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.font.GLText;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class FinalChaseBarActivity extends GLActivity
{
	// values for screen size specific elements x, y, w, h
	public static final float[] BAR_W = {310,310,662};
	public static final float[] BAR_H = {32,32,69};
	
	public static final float[] DIVIDER_OFFSET = {5.416f,5.416f,13};
	public static final float[] COLOURED_BAR_X = {4,4,8};
	public static final float[] COLOURED_BAR_Y = {2,2,4};
	
	public static final float[] COLOURED_BAR_W = {304,304,648};
	public static final float[] COLOURED_BAR_H = {28,28,61};
	
	public static final float[] CHASER_ARROW_W = {304,304,648};
	public static final float[] CHASER_ARROW_H = {28,28,61};
	
	public static final float[] CHASER_ARROW_X_OFFSET = {-294,-294,-628};
	public static final float[] CHASER_ARROW_Y_OFFSET = {2,2,4};
	
	public static final float[] DIVIDER_W = {12,12,25};
	public static final float[] DIVIDER_H = {31,31,66};
	
	public static final float[] DIVIDER_Y = {1,1,2};
	
	public static final float[] NUMBER_X = {216,216,459};
	public static final float[] NUMBER_Y = {6,6,13};
	
	public static final float[] NUMBER_W = {23,23,50};
	public static final float[] NUMBER_H = {19,19,40};

	/**
	 * A number is shifted left by its width divided by this factor, so the chaser number sits
	 * slightly further left than the player's: for width 23 that is 10.22 versus 9.2.
	 */
	private static final float CHASER_NUMBER_X_OFFSET_FACTOR = 2.25f;
	private static final float NUMBER_X_OFFSET_FACTOR = 2.5f;
	/**
	 * A number never shrinks below this fraction of NUMBER_W, e.g. 23 * 0.65 = 14.95.
	 */
	private static final float MIN_NUM_WIDTH_FACTOR = 0.65f;
	/**
	 * Length of each fade phase in the units tick receives as timeDiff, so a down-then-up swap
	 * takes twice this.
	 */
	private static final float BAR_FADE = 250.0f;
	/**
	 * Caps the number textures used, and sizes the divider pool at one less, so the bar has at
	 * most 40 sections.
	 */
	private static final int MAX_ANSWERS = 40;
	/**
	 * When the player reaches this many sections, the divider width multiplier reaches zero and
	 * the minimum-width clamp takes over.
	 */
	private static final float FINAL_CHASE_BAR_SECTIONS_TO_REACH_DIVIDER_MIN_WIDTH = 17.0f;
	
	/**
	 * Current divider width after shrinking and clamping.
	 */
	private float mDividerW;
	/**
	 * Width of one section, i.e. the spacing between divider centres, not a centre position.
	 */
	private float mDividerXCenter;
	private float mDividerOffset;
	
	/**
	 * Matches the section count (dividers + 1) while the divider pool lasts.
	 */
	private int mPlayerCorrect = 0;
	private int mChaserCorrect = 0;
	
	private int mPushbacks = 0;
	
	/**
	 * Phases of the tick animation: the DOWN phases fade a number out, then the UP phases fade it
	 * back in with the new value.
	 */
	private enum MODE{
		PLAYER_NUM_DOWN,
		PLAYER_NUM_UP,
		CHASER_NUM_UP,
		NONE,
		CHASER_NUM_DOWN,
	};
	
	private MODE mMode;
	
	private GLSquare mChaserArrow;
	private GLSquare mRedEndBit;
	private GLSquare mBlueEndBit;
	
	private GLSquare mChaserNumber;
	private GLSquare mNumber;
	
	/**
	 * Pre-created dividers; slots are handed out in order and never returned.
	 */
	private GLSquare[] mDividerPool;
	private ArrayList<GLSquare> mDividers;
	
	private GLSquare mRedBar;
	private GLSquare mBlueBar;
	private GLSquare mOutline;
	private GLSquare mShine;
	
	private float mBarX;
	private float mBarY;
	
	/**
	 * Time elapsed in the current phase, reset on every transition.
	 */
	private float mCounter;
	/**
	 * Next unused pool slot; it only grows, so dividers are never removed.
	 */
	private int mNewDividerIndex = 0;
	
	/**
	 * startNum must be at least 1, since it indexes the player number textures at startNum - 1.
	 */
	public FinalChaseBarActivity(GLActivity parent, float x, float y, int startNum)
	{
		super(parent,false);
		
		MainActivity.DEBUG_VARS.trace();
		
		mMode = MODE.NONE;
		mCounter = 0.0f;
		
		mBarX = x;
		mBarY = y;
		
		// The sublayers order the pieces: blue bar 2, red bar and blue end bit 3, red end bit 4,
		// player number 5, dividers, chaser number and arrow 6, shine 7, outline 9.
		mOutline = new GLSquare(TextureDefines.FINAL_CHASE_BAR_BG_OUTLINE[mHD]);
		mOutline.setPosAndSize(mBarX, mBarY, BAR_W[mScreenType], BAR_H[mScreenType]);
		mOutline.setLayerAndSublayer(0, 9);
		addToRenderQueue(mOutline);
		
		mBlueBar = new GLSquare(TextureDefines.FINAL_CHASE_BAR_BG_BLUE[mHD]);
		mBlueBar.setPosAndSize(mBarX, mBarY, BAR_W[mScreenType], BAR_H[mScreenType]);
		mBlueBar.setLayerAndSublayer(0, 2);
		addToRenderQueue(mBlueBar);
		
		mRedBar = new GLSquare(TextureDefines.FINAL_CHASE_BAR_BG_RED[mHD]);
		// The red bar starts at zero width and transparent; CHASER_NUM_DOWN reveals and sizes it.
		mRedBar.setPosAndSize(mBarX, mBarY, 0.0f, BAR_H[mScreenType]);
		mRedBar.setLayerAndSublayer(0, 3);
		mRedBar.setAlpha(0.0f);
		addToRenderQueue(mRedBar);
		
		mRedEndBit = new GLSquare(R.drawable.white);
		mRedEndBit.setPosAndSize(mBarX + COLOURED_BAR_X[mScreenType], mBarY + COLOURED_BAR_Y[mScreenType], 0.0f, COLOURED_BAR_H[mScreenType]);
		mRedEndBit.setLayerAndSublayer(0, 4);
		mRedEndBit.setAlpha(0.0f);
		addToRenderQueue(mRedEndBit);
		
		mBlueEndBit = new GLSquare(R.drawable.white);
		// Covers the whole inner bar until calculatePositions narrows it to the last section.
		mBlueEndBit.setPosAndSize(mBarX + COLOURED_BAR_X[mScreenType], mBarY + COLOURED_BAR_Y[mScreenType], COLOURED_BAR_W[mScreenType], COLOURED_BAR_H[mScreenType]);
		mBlueEndBit.setLayerAndSublayer(0, 3);
		mBlueEndBit.setAlpha(0.5f);
		addToRenderQueue(mBlueEndBit);
		
		mShine = new GLSquare(TextureDefines.FINAL_CHASE_SHINE[mHD]);
		mShine.setLayerAndSublayer(0, 7);
		mShine.setAlpha(0.0f);
		addToRenderQueue(mShine);
		
		//Create list of all possible dividers and only add them onto the display when needed
		mDividers = new ArrayList<GLSquare>();
		mDividerPool = new GLSquare[MAX_ANSWERS-1];
		int i;
		for(i=0;i<MAX_ANSWERS-1;++i)
		{
			mDividerPool[i] = new GLSquare(TextureDefines.FINAL_CHASE_DIVIDER[mHD]);
			mDividerPool[i].setLayerAndSublayer(0, 6);
			// Parked at the bar's right edge with zero width and no alpha, so a divider added
			// later starts its move from there.
			mDividerPool[i].setPosAndSize(COLOURED_BAR_W[mScreenType]+mBarX, DIVIDER_Y[mScreenType]+mBarY, 0, DIVIDER_H[mScreenType]);
			mDividerPool[i].setAlpha(0.0f);
			addToRenderQueue(mDividerPool[i]);
		}
		
		//Add starting number of dividers
		for(i=0;i<startNum-1;++i)
		{
			addNewDivider();
		}
		// Must be set before calculatePositions below, which reads it to size the dividers.
		mPlayerCorrect = startNum;
		
		mNumber = new GLSquare(TextureDefines.FINAL_CHASE_PLAYER_NUMBERS[startNum-1]);
		
		mNumber.setPosAndSize(mBarX + NUMBER_X[mScreenType], mBarY + NUMBER_Y[mScreenType], NUMBER_W[mScreenType], NUMBER_H[mScreenType]);
		mShine.setPosAndSize(mBarX + NUMBER_X[mScreenType], mBarY + NUMBER_Y[mScreenType], NUMBER_W[mScreenType], NUMBER_H[mScreenType]);
		
		mNumber.setLayerAndSublayer(0, 5);
		addToRenderQueue(mNumber);
		
		mChaserNumber = new GLSquare(TextureDefines.FINAL_CHASE_BAR_NUMBERS[mHD][0]);
		// Parked at the bar's right end and hidden until the first advanceChaser shows it.
		mChaserNumber.setPosAndSize(mBarX + BAR_W[mScreenType] - NUMBER_W[mScreenType]*0.5f, mBarY + NUMBER_Y[mScreenType], NUMBER_W[mScreenType], NUMBER_H[mScreenType]);
		mChaserNumber.setLayerAndSublayer(0, 6);
		
		mChaserNumber.setAlpha(0.0f);
		addToRenderQueue(mChaserNumber);
		
		calculatePositions(true);
		
		mChaserArrow = new GLSquare(TextureDefines.FINAL_CHASE_CHASER_ARROW_BG[mHD]);
		// The arrow starts entirely left of the bar and is scissored, so it stays hidden until
		// moveChaserArrow slides it right.
		mChaserArrow.setPosAndSize(mBarX - COLOURED_BAR_W[mScreenType], mBarY + COLOURED_BAR_Y[mScreenType], COLOURED_BAR_W[mScreenType], COLOURED_BAR_H[mScreenType]);
		mChaserArrow.setLayerAndSublayer(0, 6);
		mChaserArrow.setAlpha(1.0f);
		mChaserArrow.setScissoring(true);
		addToRenderQueue(mChaserArrow);
	}
	
	

	/**
	 * The bar takes no touch input; it is driven only through advancePlayer and advanceChaser.
	 */
	@Override
	public void touch(MotionEvent e) {
		
	}

	@Override
	public void tick(float timeDiff) {
		
		//Animate numbers flicking up/down
		switch(mMode)
		{
			case NONE:
				mCounter = 0.0f;
				break;
			case PLAYER_NUM_DOWN:
				mCounter+=timeDiff;
				// At the end of the fade-out, the new number is swapped in and placed, and the
				// phase turns to fade-in.
				if(mCounter > BAR_FADE)
				{
					mNumber.setAlpha(0.0f);
					mBlueEndBit.setAlpha(0.0f);
					mCounter = 0.0f;
					mMode = MODE.PLAYER_NUM_UP;
					// Counts above 40 reuse the last texture.
					int cappedNumber = Math.min(mPlayerCorrect,MAX_ANSWERS)-1;
					mNumber.setTexture(TextureDefines.FINAL_CHASE_PLAYER_NUMBERS[cappedNumber]);
					
					// The number fits between dividers but is clamped to the range [0.65 *
					// NUMBER_W, NUMBER_W].
					float numberWidth = Math.min(mDividerXCenter - mDividerW,NUMBER_W[mScreenType]);
					numberWidth = Math.max(NUMBER_W[mScreenType] * MIN_NUM_WIDTH_FACTOR, numberWidth);
					
					// The player number is centred in the last section, index mDividers.size().
					// Example on screen type 0 with 4 dividers: section 59.83, x = barX + 5.416 +
					// 239.33 + 29.92 - 9.2.
					mNumber.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mDividers.size() + mDividerXCenter/2.0f - (numberWidth / NUMBER_X_OFFSET_FACTOR), NUMBER_Y[mScreenType] + mBarY, numberWidth, NUMBER_H[mScreenType]);
					mBlueEndBit.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mDividers.size(), mBarY + COLOURED_BAR_Y[mScreenType], mDividerXCenter, COLOURED_BAR_H[mScreenType]);
					
					mShine.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mDividers.size() + mDividerW/2.0f, mBarY, mDividerXCenter - mDividerW, BAR_H[mScreenType]);
					// The early return skips the child ticks at the end for this frame.
					return;
				}else
				{
					// Fades the number from 1 to 0 and the end bit from 0.5 to 0 over one
					// BAR_FADE.
					mNumber.setAlpha(1.0f - mCounter / BAR_FADE);
					mBlueEndBit.setAlpha(0.5f - mCounter / (BAR_FADE * 2));					
				}
				break;
			case PLAYER_NUM_UP:
				mCounter+=timeDiff;
				
				if(mCounter > BAR_FADE)
				{
					mNumber.setAlpha(1.0f);
					mBlueEndBit.setAlpha(0.5f);
					mShine.setAlpha(0);
					mCounter = 0.0f;
					mMode = MODE.NONE;
					return;
				}else
				{
					mNumber.setAlpha(mCounter / BAR_FADE);
					mBlueEndBit.setAlpha(mCounter / (BAR_FADE * 2));
					// The shine rises linearly to 1 at half of BAR_FADE (125) and falls back to 0
					// by the end.
					if(mCounter*2 < BAR_FADE)
					{
						mShine.setAlpha(mCounter*2 / BAR_FADE);
					}else
					{
						mShine.setAlpha(2-(mCounter*2)/BAR_FADE);
					}
				}
				break;
			case CHASER_NUM_UP:
				mCounter+=timeDiff;
				
				if(mCounter > BAR_FADE)
				{
					mChaserNumber.setAlpha(1.0f);
					mRedEndBit.setAlpha(0.5f);
					mShine.setAlpha(0);
					mCounter = 0.0f;
					mMode = MODE.NONE;
					
					//The chaser has caught up with the player
					if(mChaserCorrect == mPlayerCorrect)
					{
						mActivityCallbackListener.fcGameplayPlayerLost();
					}
					return;
				}else
				{
					mChaserNumber.setAlpha(mCounter / BAR_FADE);
					mRedEndBit.setAlpha(mCounter / (BAR_FADE * 2));
					if(mCounter*2 < BAR_FADE)
					{
						mShine.setAlpha(mCounter*2 / BAR_FADE);
					}else
					{
						mShine.setAlpha(2-(mCounter*2)/BAR_FADE);
					}
				}
				break;
			case CHASER_NUM_DOWN:
				mCounter+=timeDiff;
				if(mCounter > BAR_FADE)
				{
					// With chaser steps left, the red region is redrawn to cover mChaserCorrect
					// sections and the chaser number fades back in.
					if(mChaserCorrect > 0)
					{
						mRedEndBit.setAlpha(0.0f);
						mChaserNumber.setAlpha(0.0f);
						mCounter = 0.0f;
						mMode = MODE.CHASER_NUM_UP;
						int cappedNumber = Math.min(MAX_ANSWERS,mChaserCorrect)-1;
						mChaserNumber.setTexture(TextureDefines.FINAL_CHASE_BAR_NUMBERS[mHD][cappedNumber]);
						
						float numberWidth = Math.min(mDividerXCenter - mDividerW,NUMBER_W[mScreenType]);
						numberWidth = Math.max(NUMBER_W[mScreenType] * MIN_NUM_WIDTH_FACTOR, numberWidth);
						
						mChaserNumber.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * (mChaserCorrect-1) + mDividerXCenter/2.0f - (numberWidth / CHASER_NUMBER_X_OFFSET_FACTOR), NUMBER_Y[mScreenType] + mBarY, numberWidth, NUMBER_H[mScreenType]);
						
						mShine.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * (mChaserCorrect-1) + mDividerW/2.0f, mBarY, mDividerXCenter - mDividerW, BAR_H[mScreenType]);
						
						// Example on screen type 0 with a 59.83 section and 2 chaser steps: red
						// width = 5.416 + 119.67 = 125.08 and blue takes the remaining 184.92.
						mRedBar.setPosAndSize(mBarX, mBarY, DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect, BAR_H[mScreenType]);
						mRedBar.setAlpha(1.0f);
						
						mBlueBar.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect, mBarY, BAR_W[mScreenType] - (DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect), BAR_H[mScreenType]);
						
						mRedEndBit.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * (mChaserCorrect - 1), mBarY + COLOURED_BAR_Y[mScreenType], mDividerXCenter, COLOURED_BAR_H[mScreenType]);
						
						// The texture coordinates are cut in proportion to each bar's width, so
						// the red and blue textures are cropped instead of stretched.
						mRedBar.setTextureCoords(0, 0, (DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect) / BAR_W[mScreenType], 1, false);
						mBlueBar.setTextureCoords((DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect) / BAR_W[mScreenType], 0, 1 - (DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mChaserCorrect)/ BAR_W[mScreenType], 1, false);
					}else
					{
						// At zero chaser steps, the bar is restored to full blue and the red end
						// bit collapses to nothing, ending the animation without a fade-in.
						mRedBar.setPosAndSize(mBarX, mBarY, 0, BAR_H[mScreenType]);
						mBlueBar.setPosAndSize(mBarX, mBarY, BAR_W[mScreenType], BAR_H[mScreenType]);
						
						mRedBar.setTextureCoords(0, 0, 1, 1, false);
						mBlueBar.setTextureCoords(0, 0, 1, 1, false);
						
						mRedEndBit.setPosAndSize(0, 0, 0, 0);
						mMode = MODE.NONE;
					}
					mCounter = 0.0f;
					return;
				}else
				{
					mChaserNumber.setAlpha(1.0f - mCounter / BAR_FADE);
					mRedEndBit.setAlpha(0.5f - mCounter / (BAR_FADE * 2));					
				}
				
				
				break;
		
		}
		
		// Children advance only on frames without a phase transition.
		mNumber.tick(timeDiff);
		mChaserNumber.tick(timeDiff);
		for(int i=0;i<mDividers.size();++i)
		{
			mDividers.get(i).tick(timeDiff);
		}
		mChaserArrow.tick(timeDiff);
	}

	@Override
	public void fadeComplete(float currentFade) {

	}

	@Override
	public void reload() {

	}

	@Override
	public void hardwareBackPressed() {

	}
	
	/**
	 * A correct answer first undoes chaser steps (pushbacks); only when the chaser is at zero does
	 * the player gain a section.
	 */
	public void advancePlayer(SoundLib sound)
	{
		if(mChaserCorrect > 0)
		{
			--mChaserCorrect;
			mMode = MODE.CHASER_NUM_DOWN;
			mPushbacks++;
			moveChaserArrow();
			
			//GAME CENTER ACHIEVEMENT
			getMAContext().gcSendAchievement(11);
			// Fires only on the third pushback, since mPushbacks only increases.
			if(mPushbacks == 3)
				getMAContext().gcSendAchievement(12);
			if(mChaserCorrect == 0)
				getMAContext().gcSendAchievement(13);
			
			sound.playSfx(SoundIds.SFX_ID_FINAL_CHASE_RED_DIVIDER_SUBTRACTED);
		}else
		{
			sound.playSfx(SoundIds.SFX_ID_FINAL_CHASE_BLUE_DIVIDER_ADDED);
			
			addNewDivider();
			++mPlayerCorrect;
			
			mMode = MODE.PLAYER_NUM_DOWN;
		}
		
		// Non-instant layout moves the dividers over BAR_FADE; the player number is re-placed
		// later by tick, not here.
		calculatePositions(false);
	}
	
	public void addNewDivider()
	{
		// Once the pool is used up, further calls add nothing, though advancePlayer still
		// increments mPlayerCorrect.
		if(mNewDividerIndex < mDividerPool.length)
		{
			mDividerPool[mNewDividerIndex].setAlpha(1.0f);
			mDividers.add(mDividerPool[mNewDividerIndex]);
			++mNewDividerIndex;
		}
	}
	
	public void calculatePositions(boolean instant)
	{
		//Adjust the divider size/position based on how many dividers exist
		mDividerXCenter = (BAR_W[mScreenType]-DIVIDER_OFFSET[mScreenType]*2) / (mDividers.size() + 1);
		
		//Start with a default width but slim down as more dividers added
		mDividerW = DIVIDER_W[mScreenType];
		
		// Width shrinks linearly with the player count: 5 sections gives 12 * (1 - 5/17) = 8.47.
		if(mDividers.size() > 1)
		{
			float num_sections_for_fraction_calculation = mPlayerCorrect;
			if(num_sections_for_fraction_calculation > FINAL_CHASE_BAR_SECTIONS_TO_REACH_DIVIDER_MIN_WIDTH)
			{
				num_sections_for_fraction_calculation = FINAL_CHASE_BAR_SECTIONS_TO_REACH_DIVIDER_MIN_WIDTH;
			}
			float multiplier = (1.0f-num_sections_for_fraction_calculation/FINAL_CHASE_BAR_SECTIONS_TO_REACH_DIVIDER_MIN_WIDTH);
			mDividerW = mDividerW * multiplier;
		}
		// The floor is 4 on screen type 2 and 2 otherwise, so dividers stay visible past 17
		// sections.
		mDividerW = Math.max(mDividerW, mScreenType == 2 ? 4:2);
		// Shifts each divider left by half its width so it is centred on the section boundary.
		mDividerOffset = -(mDividerW / 2.0f);
		
		for(int i=0;i<mDividers.size();++i)
		{
			if(instant)
			mDividers.get(i).setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter + mDividerOffset + mDividerXCenter * i, DIVIDER_Y[mScreenType]+mBarY, mDividerW, DIVIDER_H[mScreenType]);
			else
			mDividers.get(i).move(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter + mDividerOffset + mDividerXCenter * i, DIVIDER_Y[mScreenType]+mBarY,mDividerW, DIVIDER_H[mScreenType],BAR_FADE);
		}
		
		// Only the constructor's instant layout places the number and blue end bit here; animated
		// changes do it in tick's PLAYER_NUM_DOWN.
		if(instant)
		{
			float numberWidth = Math.min(mDividerXCenter - mDividerW,NUMBER_W[mScreenType]);
			numberWidth = Math.max(NUMBER_W[mScreenType] * MIN_NUM_WIDTH_FACTOR, numberWidth);
			mNumber.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mDividers.size() + mDividerXCenter/2.0f - (numberWidth / NUMBER_X_OFFSET_FACTOR), NUMBER_Y[mScreenType] + mBarY, numberWidth, NUMBER_H[mScreenType]);
			mBlueEndBit.setPosAndSize(mBarX + DIVIDER_OFFSET[mScreenType] + mDividerXCenter * mDividers.size(), mBarY + COLOURED_BAR_Y[mScreenType], mDividerXCenter, COLOURED_BAR_H[mScreenType]);
		}
	}
	
	/**
	 * Unlike advancePlayer, this restarts the fade even mid-animation, because the counter is
	 * reset and the red pieces are reset to full alpha.
	 */
	public void advanceChaser(SoundLib sound)
	{
		mRedEndBit.setAlpha(1.0f);
		mChaserNumber.setAlpha(1.0f);
		++mChaserCorrect;
		mMode = MODE.CHASER_NUM_DOWN;
		sound.playSfx(SoundIds.SFX_ID_FINAL_CHASE_RED_DIVIDER_ADDED);
		mCounter = 0.0f;
		
		moveChaserArrow();
	}
	
	private void moveChaserArrow()
	{
		// Start position puts the arrow's right edge at the red region's left, just inside the bar
		// margin.
		float chaserArrowStartX = mBarX+COLOURED_BAR_X[mScreenType]+DIVIDER_OFFSET[mScreenType]-COLOURED_BAR_W[mScreenType];
		// Each chaser step shifts the arrow one section right, using the spacing from the last
		// calculatePositions.
		float chaserArrowFinalX = (mChaserCorrect * mDividerXCenter) + chaserArrowStartX;
		mChaserArrow.moveToX(chaserArrowFinalX);
	}

	public int getPlayerSteps()
	{
		return mPlayerCorrect;
	}
	
	public int getChaserSteps()
	{
		return mChaserCorrect;
	}
	
	public int getPushbackCount() { return mPushbacks; }

	@Override
	public void shown() {
		
	}
	
	
	
	@Override
	public boolean draw( GL10 gl, GLText textRenderer, TextureHandler tH, float colourAlphaMux, float alpha )
	{
		// scissor to the bar area
		final int scissorX = getScissor(0, mBarX +DIVIDER_OFFSET[mScreenType]);
		final int scissorY = getScissor(1, mBarY  + BAR_H[mScreenType]);
		final int scissorW = getScissor(2, BAR_W[mScreenType]);
		final int scissorH = getScissor(3, BAR_H[mScreenType]);
		gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		
		return super.draw(gl, textRenderer, tH, colourAlphaMux, alpha);
	}
}
