/*
 * Builds the pack-choice screen: a back button, a title and one button per question pack, each
 * placed from per-screen-type tables, given textures by mHD and added to the render queue in the
 * constructor. touch maps a pressed button to a pack, stores it as the current question pack, then
 * routes to activity 21, activity 19 or choosePack. When the general pack is locked, its slot
 * splits into two half-width buttons using the one spare entry in mPackButton; otherwise that
 * entry stays null, so touch and reset check for null.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;

/**
 * This activity displays the question packs you can choose between
 *
 */
public class ChoosePackActivity extends GLActivity
{
	/**
	 * Each layout table has one entry per mScreenType and stores a top-left corner worked out from
	 * a centre point; the first title is 300 wide centred at 160, giving x = 10.
	 */
	private static final float []TITLE_W = {300.0f, 300.0f, 639.0f};
	private static final float []TITLE_H = {124.0f, 124.0f, 264.0f};
	
	private static final float []TITLE_X = {160.0f - TITLE_W[0]/2.0f, 160.0f - TITLE_W[1]/2.0f, 384.0f - TITLE_W[2]/2.0f};
	private static final float []TITLE_Y = {87.0f - TITLE_H[0]/2.0f,  72.0f - TITLE_H[1]/2.0f,  153.0f - TITLE_H[2]/2.0f};
	
	private static final float [][]PACK_W = {{255.0f, 255.0f, 543.0f},
	                                  		 {255.0f, 255.0f, 543.0f},
	                                  		 {255.0f, 255.0f, 543.0f},
	                                  		 {255.0f, 255.0f, 543.0f}};
	private static final float [][]PACK_H = {{68.0f,  68.0f, 144.0f},
	                                		 {68.0f,  68.0f, 144.0f},
	                                		 {68.0f,  68.0f, 144.0f},
	                                		 {68.0f,  68.0f, 144.0f}};
	
	/**
	 * Rows are indexed by pack ordinal; each button is centred across the width and moves down per
	 * row. Pack 0 on screen type 0 is centred at y 177 with height 68, so its top is 143.
	 */
	private static final float [][]PACK_X = {{160.0f - PACK_W[0][0]/2.0f, 160.0f - PACK_W[0][1]/2.0f, 384.0f - PACK_W[0][2]/2.0f},
			                          		 {160.0f - PACK_W[1][0]/2.0f, 160.0f - PACK_W[1][1]/2.0f, 384.0f - PACK_W[1][2]/2.0f},
			                          		 {160.0f - PACK_W[2][0]/2.0f, 160.0f - PACK_W[2][1]/2.0f, 384.0f - PACK_W[2][2]/2.0f},
			                          		 {160.0f - PACK_W[3][0]/2.0f, 160.0f - PACK_W[3][1]/2.0f, 384.0f - PACK_W[3][2]/2.0f}};
	
	private static final float [][]PACK_Y = {{177.0f - PACK_H[0][0]/2.0f,  152.0f - PACK_H[0][1]/2.0f,  324.0f - PACK_H[0][2]/2.0f},
	                                		 {277.0f - PACK_H[1][0]/2.0f,  237.0f - PACK_H[1][1]/2.0f,  504.0f - PACK_H[1][2]/2.0f},
	                                		 {378.0f - PACK_H[2][0]/2.0f,  323.0f - PACK_H[2][1]/2.0f,  689.0f - PACK_H[2][2]/2.0f},
	                                		 {480.0f - PACK_H[3][0]/2.0f,  410.0f - PACK_H[3][1]/2.0f,  874.0f - PACK_H[3][2]/2.0f}};
	
	/**
	 * Half-width pair used when the general pack is locked. They share row 0's height and y, and
	 * on screen type 0 are centred at 80 and 240, a quarter and three quarters across.
	 */
	private static final float []PACK_GEN_W = {157.0f, 157.0f, 335.0f};
	private static final float []PACK_GEN_H = PACK_H[0];
	
	private static final float []PACK_GEN_X = {80.0f - PACK_GEN_W[0]/2.0f,  80.0f - PACK_GEN_W[1]/2.0f,  192.0f - PACK_GEN_W[2]/2.0f};
	private static final float []PACK_GEN_Y = PACK_Y[0];
	
	private static final float []PACK_GEN2_W = PACK_GEN_W;
	private static final float []PACK_GEN2_H = PACK_GEN_H;
	
	private static final float []PACK_GEN2_X = {240.0f - PACK_GEN2_W[0]/2.0f,  240.0f - PACK_GEN2_W[1]/2.0f,  576.0f - PACK_GEN2_W[2]/2.0f};
	private static final float []PACK_GEN2_Y = PACK_GEN_Y;
	
	/**
	 * One slot beyond the pack count holds the second half of the split general-pack button.
	 */
	private static final int NUM_PACK_BUTTONS = MainActivity.NUM_PACKS + 1;
	
	/**
	 * Indexed by PACK_ID ordinal, so it needs an entry for every pack.
	 */
	private static final String[] PACK_TEXT = 
	{	"3,000 QUESTIONS", 
		"1,000 MOVIE QUESTIONS", 
		"1,000 TV QUESTIONS", 
		"1,000 SPORT QUESTIONS"
	};
	
	private static final String PACK_GEN_LOCKED_TEXT = "1,000 QUESTIONS";
	private static final String PACK_GEN2_LOCKED_TEXT = "+ 2,000 QUESTIONS";
	
	private static final GLText.FONTID SUBTITLE_FONT = GLText.FONTID.GAME_QUESTION;
	/**
	 * Text moves down by this fraction of the button height: 68 × 0.6 = 40.8 for a standard button
	 * on screen type 0.
	 */
	private static float FONT_Y_OFFSET_FACTOR = 0.6f;
	
	private GLButton[] mPackButton = new GLButton[NUM_PACK_BUTTONS];
	
	private GLButton mBackButton;
	private GLSquare mTitle;

	/**
	 * Constructor sets up textures
	 * @param parent
	 */
	public ChoosePackActivity(GLActivity parent)
	{
		super(parent, true);
		
		MainActivity.DEBUG_VARS.trace();
		
		mActivityID = 18;
		
		int [] tintButton = new int [] {TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD]};
		mBackButton = new GLButton(tintButton, null, null);
		mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType]+getLeftPositioningEdge(), 
				BACK_BUTTON_Y[mScreenType], BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
		mBackButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mBackButton);
		
		mTitle = new GLSquare(TextureDefines.CHOOSE_AND_BUY_TITLE[mHD]);
		
		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		
		mTitle.setLayerAndSublayer(1, 0);
		
		addToRenderQueue(mTitle);

		//set up pack buttons		
		for (final MainActivity.PACK_ID pack : MainActivity.PACK_ID.values())
		{
			final int packId = pack.ordinal();
			final String packText = PACK_TEXT[packId];
			
			// A locked general pack gets two buttons in place of one: a locked general button at
			// its own ordinal and a second button in the spare last slot.
			if ((pack == MainActivity.PACK_ID.PACK_ID_GEN) && !getMAContext().isPackUnlocked(pack))
			{
				int[] tintPackGenButton =
					new int[] { TextureDefines.PACK_LOCKED_BTN[packId][mHD], TextureDefines.PACK_LOCKED_BTN_HIGH[packId][mHD] };
				mPackButton[packId] = new GLButton(tintPackGenButton, PACK_GEN_LOCKED_TEXT, SUBTITLE_FONT);
				
				mPackButton[packId].setPosAndSize(PACK_GEN_X[mScreenType], PACK_GEN_Y[mScreenType], PACK_GEN_W[mScreenType], PACK_GEN_H[mScreenType]);
				mPackButton[packId].setLayerAndSublayer(1, 0);
				mPackButton[packId].oneLine();
				mPackButton[packId].setFontOffsetY(PACK_GEN_H[mScreenType] * FONT_Y_OFFSET_FACTOR);
				
				addToRenderQueue(mPackButton[packId]);
				
				final int buttonId = NUM_PACK_BUTTONS - 1;

				final int[] tintPackGen2Button =
					new int[] { TextureDefines.PACK_GEN2_LOCKED_BTN[mHD], TextureDefines.PACK_GEN2_LOCKED_BTN_HIGH[mHD] };
				mPackButton[buttonId] = new GLButton(tintPackGen2Button, PACK_GEN2_LOCKED_TEXT, SUBTITLE_FONT);
				
				mPackButton[buttonId].setPosAndSize(PACK_GEN2_X[mScreenType], PACK_GEN2_Y[mScreenType], PACK_GEN2_W[mScreenType], PACK_GEN2_H[mScreenType]);
				mPackButton[buttonId].setLayerAndSublayer(1, 0);
				mPackButton[buttonId].oneLine();
				mPackButton[buttonId].setFontOffsetY(PACK_GEN2_H[mScreenType] * FONT_Y_OFFSET_FACTOR);
				
				addToRenderQueue(mPackButton[buttonId]);
			}
			else
			{
				int[] tintPackButton =
					new int[] { TextureDefines.PACK_BTN[packId][mHD], TextureDefines.PACK_BTN_HIGH[packId][mHD] };
				
				final int[] tintPackButton_locked =
					new int[] { TextureDefines.PACK_LOCKED_BTN[packId][mHD], TextureDefines.PACK_LOCKED_BTN_HIGH[packId][mHD] };
				
				// Every other pack gets one full-width button with its normal text, using the
				// locked textures while the pack is not unlocked.
				if (!getMAContext().isPackUnlocked(pack))
				{
					tintPackButton = tintPackButton_locked;
				}

				mPackButton[packId] = new GLButton(tintPackButton, packText, SUBTITLE_FONT);
				
				mPackButton[packId].setPosAndSize(PACK_X[packId][mScreenType], PACK_Y[packId][mScreenType], PACK_W[packId][mScreenType], PACK_H[packId][mScreenType]);
				mPackButton[packId].setLayerAndSublayer(1, 0);
				mPackButton[packId].oneLine();
				mPackButton[packId].setFontOffsetY(PACK_H[packId][mScreenType] * FONT_Y_OFFSET_FACTOR);
				
				addToRenderQueue(mPackButton[packId]);
			}
		}
		
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
	}
	
	/**
	 * If back is pressed go back, if a pack button is press choose that pack
	 */
	@Override
	public void touch(final MotionEvent e)
	{
		final Touch t = convertTouch(e);
		
		if (e.getAction() == MotionEvent.ACTION_DOWN)
		{				
			// There is no return here, so the pack loop below still runs for the same touch.
			if (mBackButton.hit(t))
			{
				goBack();
			}
			
			for (int i = 0; i < NUM_PACK_BUTTONS; ++i)
			{
				if (  (mPackButton[i] != null) 
				   && (mPackButton[i].hit(t)))
				{
					// Indices past the real packs belong to the spare split button, which also
					// maps to the general pack.
					final MainActivity.PACK_ID pack = (i < MainActivity.NUM_PACKS) ? MainActivity.PACK_ID.values()[i] : MainActivity.PACK_ID.PACK_ID_GEN;
					getMAContext().setQuestionPack(pack);
					
					// The one-time offer check comes before the lock check, and the question pack
					// is already set whichever route follows.
					if (getMAContext().shouldDoOneTimeOffer())
					{
						mActivityCallbackListener.backToActivity(21);
					}
					else
					{
						// The ordinal test lets the locked left half of a split general button
						// still play the general pack. The spare right half has a different index,
						// so it logs an analytics event under the general pack and goes to
						// activity 19.
						if (  !getMAContext().isPackUnlocked(pack)
						   && (i != MainActivity.PACK_ID.PACK_ID_GEN.ordinal()))
						{
							getMAContext().flurryEvent(FlurryHelper.FLURRY_IAP_BUTTON_PRESSED_WHEN_LOCKED[pack.ordinal()]);
							
							mActivityCallbackListener.backToActivity(19);
						}
						else
						{
							choosePack(pack);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Choose a default pack
	 */
	@Override
	public void tick(final float diff)
	{
		// In debug auto-play the general pack is chosen on each tick unless the current activity
		// id is 7.
		if (  MainActivity.DEBUG_VARS.canAutoPlay(getMAContext())
		   && (getMAContext().getActivityID() != 7))
		{
			choosePack(MainActivity.PACK_ID.PACK_ID_GEN);
		}
	}

	@Override
	public void fadeComplete(final float currentFade){}

	/**
	 * Reset animation
	 */
	@Override
	public void reload()
	{
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	/**
	 * Reset packs
	 */
	@Override
	public void reset()
	{
    	// Sets each existing button back to state 0; the null check skips the spare slot when it
    	// is unused.
    	for (int i = 0; i < NUM_PACK_BUTTONS; ++i)
	    {
	    	if (mPackButton[i] != null)
	    	{
	    		mPackButton[i].setState(0);
	    	}
	    }
	}
	
	//FOR BACK BUTTON
	public void goBack()
	{
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		
		loadActivity(4);
	}
	
	@Override
	public void shown() {}

	@Override
	public void hardwareBackPressed()
	{
		if (mBackEnabled)
		{
			// Cleared before goBack, so later hardware back presses do nothing until mBackEnabled
			// is set again.
			mBackEnabled = false;
		
			goBack();
		}
	}
}
