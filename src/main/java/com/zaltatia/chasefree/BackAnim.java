/*
 * Draws the game's animated backdrop as three stacked squares: a looping background animation, an
 * optional one-shot overlay that plays on top of it, and a mask drawn last over both.
 * setAnim(BACK_ANIM) swaps the looping clip and its placement. The three-argument setAnim and
 * playOneShotBackAnim start the overlay, and this object registers itself as the overlay's finish
 * listener. Half-way callbacks can apply a pending change to the looping clip while the overlay
 * hides the switch. Finish callbacks count down repeats, hide the overlay and notify the caller's
 * listener once.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.activities.TextureDefines;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;

import javax.microedition.khronos.opengles.GL10;

public class BackAnim implements Renderable, Tickable, AnimationFinishedListener {
	/**
	 * Y positions used instead of GLActivity.ANIM_Y for the WIN clip, indexed by screen type like
	 * BG_MASK_H, so both arrays need an entry for every screen type value.
	 */
	private final static float[] WIN_ANIM_OFFSET = { -62.125f, -52.5f, -112.0f};
	private final static float[] BG_MASK_H = { 568, 480, 1024};
	private boolean mHD;
	private int mScreenType;
	private GLSquare mBackgroundMask, mBackgroundAnim, mBackgroundOneShotAnim;
	private TextureHandler mTH;
	/**
	 * True while the overlay is playing; tick and draw skip the overlay when false.
	 */
	private boolean mOneShot;
	/**
	 * Looping clip to switch to at the overlay's half-way point; null means no switch is pending.
	 */
	private BACK_ANIM mOneShotChangeover = null;
	private AnimationFinishedListener mAFL = null;
	/**
	 * Completions left before the overlay ends; -1 means end after the next completion.
	 */
	private int mOneShotRepeats = -1;
	private boolean mStopOneShot = false;

	public enum BACK_ANIM { MAIN_MENU, CASH_BUILDER, IDLE, RED_REVEAL, RED_SWEEP, STANDARD, SWEEP, SWEEP_UP, WIN };
	private BACK_ANIM mCurrentAnim;

	public BackAnim(MainActivity context) {
		mScreenType = context.getScreenType();
		mHD = context.isHD();
		mTH = new TextureHandler(context);
		// Must run after mScreenType and mHD are set, since it indexes tables with both.
		loadResources();
		mCurrentAnim = BACK_ANIM.MAIN_MENU;
	}

	public void loadResources() {
		mTH.addPreloadIDs(new int[][] {
				new int[] { TextureDefines.MAIN_MENU_MASK[(mHD ? 1 : 0)], 0 },
				new int[] { TextureDefines.FULL_MASK_RES_ID[(mHD ? 1 : 0)], 0 },
						new int[] {R.drawable.bg_anims_standard, 1},
						new int[] {R.drawable.bg_anims_sweep, 1},
						new int[] {R.drawable.bg_anims_red_reveal, 1},
						new int[] {R.drawable.bg_anims_red_sweep, 1},
						new int[] {R.drawable.bg_anims_cash_builder, 1},
						new int[] {R.drawable.bg_anims_win, 1},
						new int[] {R.drawable.bg_anims_idle, 1} });
		mBackgroundMask = new GLSquare(TextureDefines.MAIN_MENU_MASK[(mHD ? 1 : 0)]);
		mBackgroundAnim = new GLSquare(R.drawable.bg_anims_idle, 200, 32, 54, 512, 1024, false);
		mBackgroundOneShotAnim = new GLSquare(R.drawable.bg_anims_sweep, 200, 32, 54, 512, 1024, false);

		// The mask takes its height from BG_MASK_H, while the two animation squares share the
		// animation band's Y and height.
		mBackgroundMask.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.BACKGROUND_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], BG_MASK_H[mScreenType]);
		mBackgroundAnim.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.ANIM_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], GLActivity.ANIM_H[mScreenType]);
		mBackgroundOneShotAnim.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.ANIM_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], GLActivity.ANIM_H[mScreenType]);
		// The overlay starts fully transparent until a one-shot is started.
		mBackgroundOneShotAnim.setAlpha(0.0f);
	}

	public void tick(float dt) {
		mBackgroundAnim.tick(dt);
		if (mOneShot) 
			mBackgroundOneShotAnim.tick(dt);
	}

	public boolean draw(GL10 gl, GLText textRenderer, TextureHandler textureHandler, float colourAlphaMux, float alphaMux) {
		// Layer order is background, overlay, then mask, so the mask covers both animations. This
		// class's own mTH is used rather than the handler passed in.
		mBackgroundAnim.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		if (mOneShot)
			mBackgroundOneShotAnim.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		mBackgroundMask.draw(gl, textRenderer, mTH, colourAlphaMux, alphaMux);
		return false;
	}

	public void setAnim(BACK_ANIM changeover, BACK_ANIM oneShotAnim, AnimationFinishedListener AFL) {
		// A null listener keeps any earlier one rather than clearing it.
		if (AFL != null)
			mAFL = AFL;
		// Only SWEEP reconfigures the overlay; any other value replays whatever clip it was last
		// set up with.
		switch (oneShotAnim) {
		case SWEEP:
			mBackgroundOneShotAnim.setupAnim(R.drawable.bg_anims_sweep, 37, 32, 54, 256, 256, true);
			break;
		}
		mBackgroundOneShotAnim.setAnimationFinishedListener(this);
		mBackgroundOneShotAnim.setAlpha(1.0f);
		mOneShot = true;
		mOneShotChangeover = changeover;
		// With -1 the overlay ends on its first completion.
		mOneShotRepeats = -1;

	}

	public void setAnim(BACK_ANIM anim) {
		// Re-selecting the current clip is ignored, so the clip is not restarted.
		if (mCurrentAnim == anim)
			return;
		float animY = GLActivity.ANIM_Y[mScreenType];
		switch (anim) {
		case STANDARD:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_standard, 400, 32, 54, 1024, 1024, false);
			break;
		case CASH_BUILDER:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_cash_builder, 200, 32, 54, 512, 1024, false);
			break;
		case RED_REVEAL:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_red_reveal, 150, 32, 54, 512, 1024, false);
			break;
		case RED_SWEEP:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_red_sweep, 28, 32, 54, 256, 256, false);
			break;
		case MAIN_MENU:
			mBackgroundMask.setTexture(TextureDefines.MAIN_MENU_MASK[(mHD ? 1 : 0)]);
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_idle, 200, 32, 54, 512, 1024, false);
			break;
		case SWEEP:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_sweep, 37, 32, 54, 256, 256, false);
			break;
		case SWEEP_UP:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_sweep, 37, 32, 54, 256, 256, true);
			break;	
		case WIN:
			mBackgroundAnim.setupAnim(R.drawable.bg_anims_win, 36, 32, 54, 128, 512, false);
			animY = WIN_ANIM_OFFSET[mScreenType];
			break;
		}
		mBackgroundAnim.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], animY, GLActivity.BACKGROUND_W[mScreenType], GLActivity.ANIM_H[mScreenType]);
		// mCurrentAnim still holds the old clip here, so the mask switches to the full mask only
		// when leaving MAIN_MENU. The MAIN_MENU case restores the menu mask when returning to it.
		if (mCurrentAnim == BACK_ANIM.MAIN_MENU)
			mBackgroundMask.setTexture(TextureDefines.FULL_MASK_RES_ID[(mHD ? 1 : 0)]);
		mCurrentAnim = anim;
	}

	public int getLayer() {
		return 0;
	}

	public int getSublayer() {
		return 0;
	}

	public void setLayerAndSublayer(int layer, int sublayer) {
	}

	public void addQueueDirtyListener(QueueDirtyListener QDL) {
	}

	public boolean isVisible() {
		return true;
	}

	public void reloadTextures(GL10 gl) {
		mTH.reLoadTextures(gl);
	}

	@Override
	public void animationFinished(GLSquare animatedRenderable) {
		// A stop request or the single-play setting ends the overlay now. It is hidden, the
		// caller's listener is told once and dropped, and this object detaches from the square.
		if ((mOneShotRepeats == -1) || (mStopOneShot)) {
			mOneShot = false;
			mBackgroundOneShotAnim.setAlpha(0.0f);
			if (mAFL != null) {
				mAFL.animationFinished(animatedRenderable);
				mAFL = null;
			}
			mBackgroundOneShotAnim.clearAnimFinishedListener();
			mStopOneShot = false;
		} else if (mOneShotRepeats != 0) {
			mOneShotRepeats--;
			if (mOneShotRepeats == 0) {
				mOneShot = false;
				mBackgroundOneShotAnim.setAlpha(0.0f);
				if (mAFL != null) {
					mAFL.animationFinished(animatedRenderable);
					mAFL = null;
				}
				mBackgroundOneShotAnim.clearAnimFinishedListener();
				mOneShotRepeats = -1;
			}
		}
	}

	@Override
	public void animationHalfFinished(GLSquare animatedRenderable) {
		// The pending clip is applied once and cleared, so later half-way callbacks do not switch
		// it again.
		if (mOneShotChangeover != null) {
			setAnim(mOneShotChangeover);
			mOneShotChangeover = null;
		}
		if (mAFL != null)
			mAFL.animationHalfFinished(animatedRenderable);
	}

	@Override
	public void animationFinished(int tag) {
		// Not needed, but required for this listener
	}
	
	public void playOneShotBackAnim(BACK_ANIM anim, int numRepeats) {
		switch (anim) {
		case RED_SWEEP:
			mBackgroundOneShotAnim.setupAnim(R.drawable.bg_anims_red_sweep, 28, 32, 54, 256, 256, false);
			break;
		case SWEEP:
			mBackgroundOneShotAnim.setupAnim(R.drawable.bg_anims_sweep, 28, 32, 54, 256, 256, true);
			break;
		case SWEEP_UP:
			mBackgroundOneShotAnim.setupAnim(R.drawable.bg_anims_sweep, 37, 32, 54, 256, 256, false);
			break;
		}
		mBackgroundOneShotAnim.setAlpha(1.0f);
		mBackgroundOneShotAnim.setAnimationFinishedListener(this);		
		// Unlike setAnim, this neither changes the caller's listener nor sets a changeover.
		mOneShotRepeats = numRepeats;
		mOneShot = true;
		mStopOneShot = false;
	}
	
	public void stopOneShot() {
		if (mOneShot) {
			// The stop is deferred, so the overlay ends at its next completion rather than
			// mid-clip.
			mStopOneShot = true;
		}
	}
}
