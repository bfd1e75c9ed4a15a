/*
 * Shows one full-screen splash image and, after a few ticks, asks the main activity to load the
 * menu. The constructor preloads and queues the image, tick counts its calls, and reset restarts
 * the count. Construction and finalization are both logged through DEBUG_VARS.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.font.GLText;

import javax.microedition.khronos.opengles.GL10;

public class SplashActivity extends GLActivity
{
	//Vars
	private GLSquare mSplashBG;
	private int mDrawCount = 0;
	
	//Constructor
    public SplashActivity(MainActivity mAct)
    {
    	super(mAct, null, false);
    	MainActivity.DEBUG_VARS.trace();
    	
    	// Single preload entry: screen type 0 gets SPLASH_WS and every other type gets SPLASH, and
    	// the same id is used to build the background square.
    	int[][] preloadList = new int[1][2];
    	if (mScreenType == 0) preloadList[0][0] = TextureDefines.SPLASH_WS[mHD];
    	else preloadList[0][0] = TextureDefines.SPLASH[mHD];
    	preloadList[0][1] = 0;
    	mSplashBG = new GLSquare(preloadList[0][0]);
    	addPreloadIDs(preloadList);
    	mSplashBG.setLayerAndSublayer(0, 0);
    	mSplashBG.setPosAndSize(BACKGROUND_X[mScreenType], BACKGROUND_Y[mScreenType], BACKGROUND_W[mScreenType], BACKGROUND_H[mScreenType]);
    	addToRenderQueue(mSplashBG);
    	
    	MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
    }
    
    /**
     * Logs DESTRUCT to pair with the CONSTRUCT entry written by the constructor.
     */
    @Override
    protected void finalize() throws Throwable
    {
    	super.finalize();
    	MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
    }
    
    //Functions
	@Override
	public void touch(MotionEvent e)
	{
		
	}
	
	@Override
	public void fadeComplete(float currentFade)
	{}
	
	@Override
	public void tick(float diff)
	{
		//Move on to the menu after the splash has been shown for a couple of ticks
		if (mDrawCount == 2) getMAContext().loadMenu();
		mDrawCount++;
	}
	
	@Override
	public boolean draw(GL10 gl, GLText textRenderer, float colourAlphaMux)
	{
		return super.draw(gl, textRenderer, colourAlphaMux);
	}
	
	@Override
	public void shown()
	{}
	
	@Override
	public void reload()
	{}
	
	@Override
	public void hardwareBackPressed()
	{}
	
	@Override
	public void reset()
	{
		// Zeroing the count lets a fresh run of ticks reach 2 and trigger loadMenu again.
		mDrawCount = 0;
	}
}
