/*
 * Builds a pause overlay and turns touches on its buttons into calls on the activity callback
 * listener. The overlay is a dimmed full-screen shade, a panel and two buttons (resume and quit).
 * The constructor reads the HD flag and the screen type from the MainActivity. loadResources then
 * uses both as indices into the texture and layout tables, so they must be set before it runs.
 * Drawing and touch handling both work on the four objects that loadResources creates.
 */
package com.zaltatia.chasefree;

import android.view.MotionEvent;

import com.zaltatia.chasefree.activities.TextureDefines;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Touchable;

import javax.microedition.khronos.opengles.GL10;

public class PauseScreen implements Renderable, Touchable {
	private ChaseActivityCallbackListener mCACL; 
	private TextureHandler mTH;
	private GLSquare mShadeBackground;
	private GLSquare mButtonBackground;
	private boolean mVisible = true;
	private int mLayer, mSubLayer;
	/**
	 * Stays 0 unless the context reports isHD(), in which case it is 1; it picks the first or
	 * second texture id from each TextureDefines array.
	 */
	private int mHD;
	/**
	 * Used as an index into every layout array below, each of which has three entries, so only 0,
	 * 1 or 2 work; any other value throws ArrayIndexOutOfBoundsException in loadResources.
	 */
	private int mScreenType;
	private MainActivity mContext;
	private GLButton mResume, mQuit;
	
	/**
	 * Panel position and size per screen type; for screen type 2 the panel is placed at (70, 153)
	 * with size 627 by 718.
	 */
	private static final float PAUSE_BG_X [] = {13, 13, 70};
	private static final float PAUSE_BG_Y [] = {117, 72, 153};
	private static final float PAUSE_BG_W [] = {294, 294, 627};
	private static final float PAUSE_BG_H [] = {337, 337, 718};
	
	private static final float RESUME_X [] = {33, 33, 112};
	private static final float RESUME_Y [] = {279, 234, 500};
	private static final float RESUME_W [] = {255, 255, 543};
	private static final float RESUME_H [] = {91, 91, 194};
	
	private static final float QUIT_X [] = {33, 33, 112};
	private static final float QUIT_Y [] = {366, 321, 684};
	private static final float QUIT_W [] = {255, 255, 543};
	private static final float QUIT_H [] = {68, 68, 144};
	
	public PauseScreen(MainActivity context, TextureHandler th, ChaseActivityCallbackListener cacl){
		mContext = context;
		if(mContext.isHD()){
			mHD = 1;
		}
		mScreenType = mContext.getScreenType();
		mTH = th;
		// Must come after mHD and mScreenType are set, since every texture and layout lookup
		// inside indexes by them.
		loadResources();
		mCACL = cacl;
	}
	
	public void loadResources(){
		mButtonBackground = new GLSquare(TextureDefines.PAUSE_BG[mHD]);
		mShadeBackground = new GLSquare(R.drawable.black);
		// Each button gets two textures, the plain one first and its _HIGH variant second.
		int [] tResumeTextures = {TextureDefines.PAUSE_BTN_RESUME[mHD], TextureDefines.PAUSE_BTN_RESUME_HIGH[mHD]};
		mResume = new GLButton(tResumeTextures, null, null);
		int [] tQuitTextures = {TextureDefines.PAUSE_BTN_QUIT[mHD], TextureDefines.PAUSE_BTN_QUIT_HIGH[mHD]};
		mQuit = new GLButton(tQuitTextures, null, null);
		
		mShadeBackground.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.BACKGROUND_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], GLActivity.BACKGROUND_H[mScreenType]);
		mButtonBackground.setPosAndSize(PAUSE_BG_X[mScreenType], PAUSE_BG_Y[mScreenType], PAUSE_BG_W[mScreenType], PAUSE_BG_H[mScreenType]);
		mResume.setPosAndSize(RESUME_X[mScreenType], RESUME_Y[mScreenType], RESUME_W[mScreenType], RESUME_H[mScreenType]);
		mQuit.setPosAndSize(QUIT_X[mScreenType], QUIT_Y[mScreenType], QUIT_W[mScreenType], QUIT_H[mScreenType]);
		
		// An alpha of 0.8 leaves whatever was drawn underneath faintly visible through the black
		// shade.
		mShadeBackground.setAlpha(0.8f);
	}

	@Override
	public boolean draw(GL10 gl, GLText textRenderer, TextureHandler tH, float colourAlphaMux, float alphaMux) {
		// The shade is drawn first so that the panel and the buttons are painted over it.
		mShadeBackground.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		mButtonBackground.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		mResume.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		mQuit.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		return false;
	}

	@Override
	public int getLayer() {
		return mLayer;
	}

	@Override
	public int getSublayer() {
		return mSubLayer;
	}

	@Override
	public void setLayerAndSublayer(int layer, int sublayer) {
		mLayer = layer;
		mSubLayer = sublayer;
	}

	@Override
	public void addQueueDirtyListener(QueueDirtyListener l) {
		
	}

	@Override
	public void touch(MotionEvent e) {
		// Resume is tested first, so Quit is only tested when Resume misses; a touch that hits
		// neither button does nothing.
		if(mResume.hit(mContext.convertToPercent(e))){
			mCACL.unPause();
		}else if(mQuit.hit(mContext.convertToPercent(e))){
			mCACL.quit(true);
		}
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}
	
	public void setVisibility(boolean visible){
		mVisible = visible;
	}

	public void reset() {
		// Sets both buttons back to state 0 so that a state left by an earlier touch does not
		// carry over.
		mResume.setState(0);
		mQuit.setState(0);
	}

}
