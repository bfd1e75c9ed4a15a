/*
 * Shows a scrollable column of game images under a title banner, with a back button, and opens a
 * game's link when its image is tapped. The constructor builds one scissored bitmap per entry of
 * the games map and computes the scroll limit. touch() turns vertical drags past a small threshold
 * into a scroll offset, which updateScroll() clamps and applies to every bitmap. A release without
 * scrolling instead checks the bitmaps for a hit. Both draw overloads set a GL scissor rectangle
 * before delegating to the base class draw.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLBitmap;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.MoreGame;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class MoreGamesActivity extends GLActivity {

/**
 * Height-to-width ratio of each game image; a width of 293 gives a height of about 223.3.
 */
private static final float GAME_RATIO = 0.7621528f;
	
	private static final float[] MG_TITLE_W = new float[]{ 345f, 345f, 736f };
	private static final float[] MG_TITLE_H = new float[]{ 135f, 135f, 287f };
	/**
	 * The per-screen-type arrays are indexed by mScreenType, and the title is centred on the given
	 * point; for index 0, x is 160 - 345/2 = -12.5.
	 */
	private static final float[] MG_TITLE_X = new float[]{ 160f - MG_TITLE_W[0]/2f, 160f - MG_TITLE_W[1]/2f, 384f - MG_TITLE_W[2]/2f };
	private static final float[] MG_TITLE_Y = new float[]{ 90f - MG_TITLE_H[0]/2f, 90f - MG_TITLE_H[1]/2f, 192f - MG_TITLE_H[2]/2f };
	
	private static final float[] GAME_W = new float[]{ 293f, 293f, 624f };
	private static final float[] GAME_X = new float[]{ 160f, 160f, 384f };
	
	private static final float[] Y_SEPARATION = new float[]{ 32f, 32f, 77f };
	
	/**
	 * A move must shift more than this many touch units from the press point before it counts as a
	 * scroll rather than a tap.
	 */
	private static final float[] MOVE_THRESHOLD = new float[]{ 4f, 4f, 8f };
	
	/**
	 * Fraction of the title height that sets where the scissor rectangle ends in setupScissor.
	 */
	static float SCISSOR_TITLE_HEIGHT_FACTOR = 0.7f;
	
	private boolean mInputEnabled = true;
	
	private ArrayList<GLBitmap> mBitmaps = new ArrayList<GLBitmap>();
	
	private boolean mScrolling = false;
	private float mYOffset = 0f;
	private float mMaxYOffset = 0f;
	
	private float mStartY;
	private float mBaseYOffset;
	
	private HashMap<String, MoreGame> mMoreGames;
	
	private GLSquare mBackground;
	private GLButton mBackButton;
	
	public MoreGamesActivity(MainActivity mainActivity, SoundLib soundLib) {
		
		super(mainActivity, soundLib, true);
		
		MainActivity.DEBUG_VARS.trace();
		
		// Grab our more games
		mMoreGames = mainActivity.getMoreGames();
		
		// Preload the info button and loading textures
		addPreloadIDs(new int[][] { { R.drawable.btn_mm_info, 0 }, { R.drawable.loading, 0 } });
		
		// Get bitmaps from loaded more games
		float bitmapHeight = GAME_W[mScreenType] * GAME_RATIO;
		// The bitmaps are added in the map's value iteration order, and touch() maps a tapped
		// bitmap back to its game by index in that same order.
		for ( MoreGame game : mMoreGames.values() ) {
			
			GLBitmap gB = new GLBitmap(game.imageLoURL, GAME_W[mScreenType], bitmapHeight, bitmapHeight / 4f);
			gB.setScissoring(true);
			mBitmaps.add(gB);
			addToRenderQueue(gB);
			
		}
		
		// We work our max Y offset based on the number of more bitmaps / game rectangles
		mMaxYOffset = ( mMoreGames.size() - 1 ) * ( GAME_W[mScreenType] * GAME_RATIO + Y_SEPARATION[mScreenType] );
		
		// Places the bitmaps at the initial offset of zero.
		updateScroll();
		
		addPreloadIDs(new int[][] { { R.drawable.black, 0 },
				{ TextureDefines.BACK_BUTTON[mHD], 0 },
				{ TextureDefines.BACK_BUTTON_HIGH[mHD], 0 },
				{ TextureDefines.MG_TITLE[mHD], 0 } });
		
		// Background
		mBackground = new GLSquare(TextureDefines.MG_TITLE[mHD]);
		mBackground.setPosAndSize(MG_TITLE_X[mScreenType], MG_TITLE_Y[mScreenType], MG_TITLE_W[mScreenType], MG_TITLE_H[mScreenType]);
		mBackground.setLayerAndSublayer(0, 2);
		addToRenderQueue(mBackground);
		
		// Back button
		mBackButton = new GLButton(new int[] { TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD] }, null, null);
		mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), BACK_BUTTON_Y[mScreenType], BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
		mBackButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mBackButton);
		
		// Play menu music
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
		
		// Set anim
		setAnim(BackAnim.BACK_ANIM.STANDARD);

	}
	
	private void updateScroll() {
		
		// Keep offset valid
		mYOffset = Math.min(Math.max(mYOffset, 0), mMaxYOffset);
		
		// The first image sits one separation below the title's bottom; for type 0 that is 22.5 +
		// 135 + 32 = 189.5, minus the offset.
		float y = MG_TITLE_Y[mScreenType] + MG_TITLE_H[mScreenType] + Y_SEPARATION[mScreenType] - mYOffset;
		
		// Position our games
		for ( GLBitmap bitmap : mBitmaps ) {
			
			bitmap.setPosition(GAME_X[mScreenType], y);
			// Stacks each following image by its actual height plus the gap.
			y += bitmap.getHeight() + Y_SEPARATION[mScreenType];
			
		}
		
	}
	
	@Override
	public void touch(MotionEvent event) {
		
		if ( mInputEnabled ) {
			
			Touch t = convertTouch(event);
			
			if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
				
				// A press on the back button still records the drag anchor below.
				if ( mBackButton.hit(t) ) {
					
					goBack();
					
				}
				
				// Drag anchor: moves measure from this point, relative to the offset at press
				// time.
				mStartY = t.mY;
				mBaseYOffset = mYOffset;
				
			}
			else if ( event.getAction() == MotionEvent.ACTION_UP ) {
				
				// If we are scrolling, don't tap
				if ( mScrolling ) {
					
					// A release that ends a drag only clears the flag, so no game opens.
					mScrolling = false;
					
				}
				else {
					
					// Counts in step with mBitmaps to find the matching map value.
					int tappedIndex = 0;
					
					for ( GLBitmap bitmap : mBitmaps ) {
						
						if ( bitmap.hit(t) ) {
							
							// Who'd we tap?
							MoreGame gObj = (MoreGame) mMoreGames.values().toArray()[tappedIndex];
							
							// Launch!
							launchWebPage(gObj.link);
							
							// Flurry track this event
							Map<String, String> params = new HashMap<String, String>();
							params.put("game", gObj.name);
							getMAContext().flurryEvent("moregames_game_pressed", params);
							
						}
						
						tappedIndex += 1;
						
					}
					
				}
				
			}
			else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
				
				// Once the threshold is passed, scrolling stays on until release.
				if ( Math.abs(t.mY - mStartY) > MOVE_THRESHOLD[mScreenType] ) {
					
					mScrolling = true;
					
				}
				
				if ( mScrolling ) {
					
					// Dragging up raises the offset: base 100, start 300 and current 250 give 150,
					// and updateScroll then clamps it.
					mYOffset = mBaseYOffset + mStartY - t.mY;
					updateScroll();
					
				}
				
			}
			
		}
		
	}

	@Override
	public void tick(float elapsedSeconds) {
		
	}

	@Override
	public void fadeComplete(float currentFade) {

	}

	@Override
	public void reload() {
		
		// Back anim
		setAnim(BackAnim.BACK_ANIM.STANDARD);
		
	}

	public void goBack() {
		
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		loadActivity(4);
		
	}

	@Override
	public void hardwareBackPressed() {
		
		// The flag is cleared first, so repeated hardware presses trigger goBack only once.
		if ( mBackEnabled ) {
			
			mBackEnabled = false;
			goBack();
			
		}
		
	}

	@Override
	public void shown() {
		
	}
	
	/**
	 * Sets the scissor rectangle before the base class draws the render queue.
	 */
	@Override
	public boolean draw(GL10 gl, GLText glText, TextureHandler tH, float playPauseAnimValue, float fadeValue) {
		
		// Setup scissor
		setupScissor(gl);
		
		return super.draw(gl, glText, tH, playPauseAnimValue, fadeValue);
		
	}
	
	private void setupScissor(GL10 gl) {
		
		float x = 0;
		float y = BACKGROUND_H[mScreenType];
		float w = BACKGROUND_W[mScreenType];
		// Height runs from the bottom of the screen to 70% of the way down the title; for type 0
		// that point is 22.5 + 135 * 0.7 = 117.
		float h = y - ( MG_TITLE_Y[mScreenType] + MG_TITLE_H[mScreenType] * SCISSOR_TITLE_HEIGHT_FACTOR );
		
		// Each component is converted by getScissor, using its index from 0 to 3.
		int scissorX = getScissor(0, x);
		int scissorY = getScissor(1, y);
		int scissorW = getScissor(2, w);
		int scissorH = getScissor(3, h);
		
		gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		
	}
	
	/**
	 * Sets the same scissor rectangle for this draw overload.
	 */
	@Override
	public boolean draw(GL10 gl, GLText glText, float playPauseAnimValue) {
		
		// Setup scissor
		setupScissor(gl);
		
		return super.draw(gl, glText, playPauseAnimValue);
		
	}
	
}
