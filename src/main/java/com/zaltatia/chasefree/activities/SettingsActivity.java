/*
 * Settings screen that lets the player turn menu music and sound effects on or off. The
 * constructor preloads every texture this screen can show. It lays out a title, a panel and three
 * buttons from per-screen-type coordinate tables, then sets the two toggle buttons to match the
 * current volumes. On a press, touch flips a volume between 0 and 1 and raises a changed flag;
 * tick later reads the volume back, sets the matching button state and clears the flag. The
 * on-screen back button and the hardware back key both play a sound and call loadActivity(4).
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

public class SettingsActivity extends GLActivity
{
	/**
	 * Each layout table holds one value per screen type and is indexed by mScreenType, so
	 * mScreenType must be 0, 1 or 2; for example, type 2 puts the title at (56, 47) with a size of
	 * 656 by 303.
	 */
	private static final float TITLE_X[] 			= { 6,     6,     56 }; 
	private static final float TITLE_Y[] 			= { 42,    22,    47 };
	private static final float TITLE_W[] 			= { 308,   308,   656 };  
	private static final float TITLE_H[] 			= { 142,   142,   303 };
	private static final float BUTTON_BG_X[] 		= { 23,    23,    91 }; 
	private static final float BUTTON_BG_Y[] 		= { 241,   196,   418 };
	private static final float BUTTON_BG_W[] 		= { 274,   274,   585 };  
	private static final float BUTTON_BG_H[] 		= { 164,   164,   349 };
	private static final float MUSIC_X[] 			= { 52,    52,    154 }; 
	private static final float MUSIC_Y[] 			= { 269,   224,   477 };
	private static final float MUSIC_W[] 			= { 108,   108,   230 };  
	private static final float MUSIC_H[] 			= { 108,   108,   230 };
	private static final float SFX_X[] 				= { 160,   160,   384 }; 
	private static final float SFX_Y[] 				= { 269,   224,   477 };
	private static final float SFX_W[] 				= { 108,   108,   230 };  
	private static final float SFX_H[] 				= { 108,   108,   230 };
	
	/**
	 * Set by touch whenever a toggle changes the volume; tick consumes and clears it after
	 * refreshing the button image.
	 */
	private boolean mMusicChanged = false;
	private boolean mSFXChanged = false;
	
	private GLSquare mTitle;
	private GLSquare mButtonBg;
	private GLButton mBackButton;
	private GLButton mMusicButton;
	private GLButton mSFXButton;
	
	//Constructor
	public SettingsActivity(MainActivity mAct, SoundLib soundLib)
	{
		super(mAct, soundLib, true);
		MainActivity.DEBUG_VARS.trace();
		
		// Thirteen {texture, 0} pairs, one for each texture this screen can display, including the
		// highlight variants of every toggle state; they are handed to addPreloadIDs before the
		// squares and buttons are built.
		int[][] preloadList = new int[13][];
		preloadList[0] = new int[] {R.drawable.black, 0}; //So we have something to display while the menu prepares itself.
		preloadList[1] = new int[] {TextureDefines.BACK_BUTTON[mHD], 0};
		preloadList[2] = new int[] {TextureDefines.BACK_BUTTON_HIGH[mHD], 0};
		preloadList[3] = new int[] {TextureDefines.TITLE_SETTINGS[mHD], 0};
		preloadList[4] = new int[] {TextureDefines.BG_SETTINGS[mHD], 0};
		preloadList[5] = new int[] {TextureDefines.MUSIC_OFF[mHD], 0};
		preloadList[6] = new int[] {TextureDefines.MUSIC_OFF_HIGH[mHD], 0};
		preloadList[7] = new int[] {TextureDefines.MUSIC_ON[mHD], 0};
		preloadList[8] = new int[] {TextureDefines.MUSIC_ON_HIGH[mHD], 0};
		preloadList[9] = new int[] {TextureDefines.SFX_OFF[mHD], 0};
		preloadList[10] = new int[] {TextureDefines.SFX_OFF_HIGH[mHD], 0};
		preloadList[11] = new int[] {TextureDefines.SFX_ON[mHD], 0};
		preloadList[12] = new int[] {TextureDefines.SFX_ON_HIGH[mHD], 0};
		addPreloadIDs(preloadList);
		
		mTitle = new GLSquare(TextureDefines.TITLE_SETTINGS[mHD]);
		mButtonBg = new GLSquare(TextureDefines.BG_SETTINGS[mHD]);
		mBackButton = new GLButton(new int[] {TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD]}, null, null);
		// Texture order matters: state 0 is used for volume off and state 2 for volume on,
		// matching the OFF and ON entries at those indices of the array.
		mMusicButton = new GLButton(new int[] {TextureDefines.MUSIC_OFF[mHD], TextureDefines.MUSIC_OFF_HIGH[mHD], TextureDefines.MUSIC_ON[mHD], TextureDefines.MUSIC_ON_HIGH[mHD]}, null, null);
		mSFXButton = new GLButton(new int[] {TextureDefines.SFX_OFF[mHD], TextureDefines.SFX_OFF_HIGH[mHD], TextureDefines.SFX_ON[mHD], TextureDefines.SFX_ON_HIGH[mHD]}, null, null);
		
		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		mButtonBg.setPosAndSize(BUTTON_BG_X[mScreenType], BUTTON_BG_Y[mScreenType], BUTTON_BG_W[mScreenType], BUTTON_BG_H[mScreenType]);
		
		mMusicButton.setPosAndSize(MUSIC_X[mScreenType], MUSIC_Y[mScreenType], MUSIC_W[mScreenType], MUSIC_H[mScreenType]);
		mSFXButton.setPosAndSize(SFX_X[mScreenType], SFX_Y[mScreenType], SFX_W[mScreenType], SFX_H[mScreenType]);
		// Only the back button is shifted by getLeftPositioningEdge(); every other piece uses its
		// table values unchanged.
		mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), BACK_BUTTON_Y[mScreenType], BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
		
		mTitle.setLayerAndSublayer(0, 2);
		mBackButton.setLayerAndSublayer(1, 0);
		mButtonBg.setLayerAndSublayer(0, 2);
		mMusicButton.setLayerAndSublayer(1, 0);
		mSFXButton.setLayerAndSublayer(1, 0);
		
		addToRenderQueue(mTitle);
		addToRenderQueue(mBackButton);
		addToRenderQueue(mButtonBg);
		addToRenderQueue(mMusicButton);
		addToRenderQueue(mSFXButton);
		
		// Buttons are only moved to state 2 here, so a zero volume leaves the button in its
		// starting state.
		if (getMusicVol() != 0) mMusicButton.setState(2);//Ensure sync between method in GLActivity and Buttons state.
		if (getSFXVol() != 0) mSFXButton.setState(2);//Ensure sync between method in GLActivity and Buttons state.
		
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}
	
	//Functions
	@Override
	public void touch(MotionEvent e)
	{
		Touch t = convertTouch(e);
		
    	// Only the initial press is handled, and move and release events are ignored. Each button
    	// test runs independently, so hitting back does not stop the later hit tests from running.
    	if (e.getAction() == MotionEvent.ACTION_DOWN)
    	{
        	if (mBackButton.hit(t)) goBack();
    		
    		if (mMusicButton.hit(t))
    		{
    			playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
    			
    			// Only exactly 0.0 counts as off and is raised to full volume 1.0; any other value
    			// is set to 0. The button image is not changed here but in tick, through
    			// mMusicChanged.
    			if (getMusicVol() == 0.0f) 
    			{
    				setMusicVol(1.0f);
    				mMusicChanged = true;
    				getMAContext().flurryEvent("settings_music_on_button_pressed");
    			}
    			else 
    			{
    				setMusicVol(0.0f);
    				mMusicChanged = true;
    				getMAContext().flurryEvent("settings_music_off_button_pressed");
    			}
    		}
    		
    		if (mSFXButton.hit(t))
    		{
    			if (getSFXVol() == 0.0f)
    			{
    				setSFXVol(1.0f);
    				mSFXChanged = true;
    				getMAContext().flurryEvent("settings_sfx_on_button_pressed");
    			}
    			else 
    			{
    				setSFXVol(0.0f);
    				mSFXChanged = true;
    				getMAContext().flurryEvent("settings_sfx_off_button_pressed");
    			}
    			// Unlike the music branch, the click is played only after the SFX volume has been
    			// changed.
    			playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
    		}
    	}
	}
	
	@Override
	public void fadeComplete(float currentFade)
	{}
	
	@Override
	public void tick(float diff)
	{
		// Reads the volume back instead of remembering the tap, so the image follows whatever
		// getMusicVol returns; for example, 0.0 gives state 0 and 1.0 gives state 2.
		if (mMusicChanged)
		{
			if (getMusicVol() == 0.0f) mMusicButton.setState(0);
			else mMusicButton.setState(2);
			mMusicChanged = false;
		}
		
		if (mSFXChanged)
		{
			if (getSFXVol() == 0.0f) mSFXButton.setState(0);
			else mSFXButton.setState(2);
			mSFXChanged = false;
		}
	}
	
	@Override
	public void reload()
	{
		// Restores the standard background animation, as the constructor does.
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}
	
	@Override
	public void shown()
	{}
	
	public void goBack()
	{
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		loadActivity(4);
	}
	
	@Override
	public void hardwareBackPressed()
	{
		// mBackEnabled is cleared first so that further hardware presses are ignored; the
		// on-screen back path in touch neither checks nor clears it.
		if (mBackEnabled)
		{
			mBackEnabled = false;
			goBack();
		}
	}
}
