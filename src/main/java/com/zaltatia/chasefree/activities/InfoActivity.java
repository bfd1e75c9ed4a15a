/*
 * Shows an info screen: a background panel, a version label, two link buttons, a support button
 * and a back button, each sized from per-screen-type tables indexed by mScreenType. The
 * constructor preloads textures, builds and positions the drawables, and adds them to the render
 * queue. touch handles only touch-down events and tests every button in turn, so one press can
 * trigger more than one action where areas overlap. reload returns the two link buttons to scale 1
 * and the support button to its first texture, then restarts the background animation.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLLabel;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;

public class InfoActivity extends GLActivity
{
	/**
	 * Panel rectangle per screen type; the two link buttons are centred on points of it.
	 */
	private static final float[] INFO_BG_X 					= {13 , 13 , 70};
	private static final float[] INFO_BG_Y 					= {87 , 49 , 104};
	private static final float[] INFO_BG_W 					= {294, 294, 627};
	private static final float[] INFO_BG_H 					= {402, 402, 857};
	
	/**
	 * Size of mITVButton per screen type.
	 */
	private static final float[] ITV_W 						= {68 , 68 , 145};
	private static final float[] ITV_H 						= {67 , 67 , 143};
	
	private static final float[] VERSION_X 					= {90.8f, 90.8f, 234};
	private static final float[] VERSION_Y 					= {153  , 115  , 246};
	private static final float[] VERSION_W 					= {141  , 141  , 300};
	private static final float[] VERSION_H 					= {29   , 29   , 61 };
	
	private static final float[] BARNSTORM_W 				= {74, 74, 157};
	private static final float[] BARNSTORM_H 				= {28, 28, 60 };
	
	private static final float[] SUPPORT_X 					= {77 , 77 , 206};
	private static final float[] SUPPORT_Y 					= {465, 417, 889};
	private static final float[] SUPPORT_W 					= {167, 167, 356};
	private static final float[] SUPPORT_H 					= {57 , 57 , 108};
	
    private GLSquare mInfoBg;
    private GLLabel mVersion;
    
    private GLButton mITVButton, mBarnstormButton, mBackButton, mSupportButton;
    
    public InfoActivity(MainActivity mAct, SoundLib soundLib)
    {
		super(mAct, soundLib, true);
		MainActivity.DEBUG_VARS.trace();
		
		//preload textures
	    addPreloadIDs(new int[][] {
	    	{R.drawable.black, 0},
	    	{TextureDefines.BACK_BUTTON[mHD], 0},
	    	{TextureDefines.BACK_BUTTON_HIGH[mHD], 0},
	    	{TextureDefines.INFO_BG[mHD], 0},
	    	{TextureDefines.INFO_ITV[mHD], 0},
	    	{TextureDefines.INFO_SILVERBALL[mHD], 0},
	    	{TextureDefines.INFO_BARNSTORM[mHD], 0},
	    	{TextureDefines.INFO_CREATIVE[mHD], 0},
	    	{TextureDefines.INFO_SUPPORT[mHD], 0},
	    	{TextureDefines.INFO_SUPPORT_HIGH[mHD], 0}
	    	});
	    
		//create drawables
	    mInfoBg = new GLSquare(TextureDefines.INFO_BG[mHD]);
	    mITVButton = new GLButton(TextureDefines.INFO_ITV[mHD], null, null);
	    mBarnstormButton = new GLButton(TextureDefines.INFO_BARNSTORM[mHD], null, null);
	    // The text comes from getVersion on the main activity and is fitted into the VERSION
	    // rectangle at 0.9 text scale.
	    mVersion = new GLLabel(getMainAct().getVersion(), GLText.FONTID.GAME_QUESTION);
	    mBackButton = new GLButton(new int[]{
	    	TextureDefines.BACK_BUTTON[mHD],
	    	TextureDefines.BACK_BUTTON_HIGH[mHD]}, null, null);
	    
	    //setup position and size
	    mInfoBg.setPosAndSize(INFO_BG_X[mScreenType], INFO_BG_Y[mScreenType], INFO_BG_W[mScreenType], INFO_BG_H[mScreenType]);
	    mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), BACK_BUTTON_Y[mScreenType], BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
	    
	    // Each link button is centred a quarter or three quarters across the panel and 80% down.
	    // For screen type 0, itv_x = 13 + 294*0.25 - 34 = 52.5 and itv_y = 87 + 402*0.8 - 33.5 =
	    // 375.1.
	    float itv_x = INFO_BG_X[mScreenType] + INFO_BG_W[mScreenType]*0.25f - ITV_W[mScreenType]/2.0f;
	    float itv_y = INFO_BG_Y[mScreenType] + INFO_BG_H[mScreenType]*0.8f - ITV_H[mScreenType]/2.0f;
	    float barnstorm_x = INFO_BG_X[mScreenType] + INFO_BG_W[mScreenType]*0.75f - BARNSTORM_W[mScreenType]/2.0f;
	    float barnstorm_y = INFO_BG_Y[mScreenType] + INFO_BG_H[mScreenType]*0.8f - BARNSTORM_H[mScreenType]/2.0f;
	    mITVButton.setPosAndSize(itv_x, itv_y, ITV_W[mScreenType], ITV_H[mScreenType]);
	    mBarnstormButton.setPosAndSize(barnstorm_x, barnstorm_y, BARNSTORM_W[mScreenType], BARNSTORM_H[mScreenType]);
	    mVersion.setPosAndSize(VERSION_X[mScreenType], VERSION_Y[mScreenType], VERSION_W[mScreenType], VERSION_H[mScreenType]);

	    //setup layers
	    mInfoBg.setLayerAndSublayer(0, 2);
	    mITVButton.setLayerAndSublayer(1, 0);
	    mBackButton.setLayerAndSublayer(1, 0);
	    mBarnstormButton.setLayerAndSublayer(1, 0);
	    mVersion.setLayerAndSublayer(1, 0);
	    mVersion.setTextScale(0.9f);
	    
	    // Built with two textures; reload selects the first with setTextureByState(0).
	    mSupportButton = new GLButton(new int[]{
	    	TextureDefines.INFO_SUPPORT[mHD],
	    	TextureDefines.INFO_SUPPORT_HIGH[mHD]}, null, null);
	    mSupportButton.setPosAndSize(SUPPORT_X[mScreenType], SUPPORT_Y[mScreenType], SUPPORT_W[mScreenType], SUPPORT_H[mScreenType]);
	    mSupportButton.setLayerAndSublayer(1, 0);
	    
	    addToRenderQueue(mSupportButton);
	    addToRenderQueue(mInfoBg);
	    addToRenderQueue(mITVButton);
	    addToRenderQueue(mBackButton);
	    addToRenderQueue(mBarnstormButton);
	    addToRenderQueue(mVersion);
	    
	    loadMusic(SoundIds.MUSIC_ID_MENUS, true);
	    setAnim(BackAnim.BACK_ANIM.STANDARD);
    }
    
    @Override
    public void touch(MotionEvent e)
    {
    	// There is no input lock here: every down event is handled, even after goBack has been
    	// called.
    	Touch t = convertTouch(e);

    	if(e.getAction() == MotionEvent.ACTION_DOWN)
    	{
    		if(mBackButton.hit(t))
				goBack();

    		// Each link button plays the press sound, logs its own event name through the main
    		// context and opens a web page.
    		if(mITVButton.hit(t))
    		{
    			playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
    			getMAContext().flurryEvent("info_itv_button_pressed");
    			launchWebPage("http://www.broadcaster.example/shows/quizshow");
    		}

    		if(mBarnstormButton.hit(t))
    		{
    			playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
    			getMAContext().flurryEvent("info_barnstorm_button_pressed");
    			launchWebPage("http://www.studio.example");
    		}
    		
    		// The support button logs an event and asks the main context to start a support email,
    		// without a press sound.
    		if(mSupportButton.hit(t))
    		{
    			getMAContext().flurryEvent("info_email_button_pressed");
	            getMAContext().supportEmail();
    		}
    	}
    }
    
	@Override
	public void tick(float diff)
	{
		
	}

	@Override
	public void fadeComplete(float currentFade)
	{
		
	}
	
	@Override
	public void reload()
	{
		mBarnstormButton.scale(1);
		mSupportButton.setTextureByState(0);
		mITVButton.scale(1);
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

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

	}
}
