/*
 * Builds and runs the game's main menu on a GL render queue. setup preloads every texture,
 * positions a background and the buttons from per-screen-type tables, and queues them for drawing;
 * the more-games button and its "new" badge are held back until tick finds the games list
 * non-empty. touch handles only finger-down events, and a tap either dismisses the thank-you
 * overlay or is tested against each button. A button that is hit leads to loadActivity with a
 * numeric screen ID. tick also animates the badge and, in debug autoplay, keeps pressing Play.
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

/**
 * Each float table below holds three entries, one per mScreenType value, while texture tables are
 * indexed by mHD.
 */
public class MainMenuActivity extends GLActivity {
	// Indices into position/size tuples
	private static final int X = 0;
	private static final int Y = 1;
	private static final int W = 2;
	private static final int H = 3;

	/**
	 * Divisor for the upward button shift; for screen type 0 the shift is -(67 / 8) = -8.375.
	 */
	private static final float WEB_KINDLE_SHIFT_FACTOR = 8.0f;

	private static final float HOW_TO_PLAY_X[] = { 33.0f, 33.0f, 113.0f };
	private static final float HOW_TO_PLAY_Y[] = { 270.0f, 217.0f, 462.0f };
	private static final float HOW_TO_PLAY_W[] = { 255.0f, 255.0f, 543.0f };
	private static final float HOW_TO_PLAY_H[] = { 68.0f, 68.0f, 144.0f };
	
	private static final float PLAY_X[] = { 33.0f, 33.0f, 113.0f };
	private static final float PLAY_Y[] = { 344.0f, 278.0f, 594.0f };
	private static final float PLAY_W[] = { 255.0f, 255.0f, 543.0f };
	private static final float PLAY_H[] = { 91.0f, 91.0f, 194.0f };
	
	private static final float STATS_X[] = { 33.0f, 33.0f, 113.0f };
	private static final float STATS_Y[] = { 442.0f, 365.0f, 778.0f };
	private static final float STATS_W[] = { 255.0f, 255.0f, 543.0f };
	private static final float STATS_H[] = { 68.0f, 68.0f, 144.0f };
	
	private static final float SETTINGS_X[] = { 0.0f, 0.0f, 0.0f };
	private static final float SETTINGS_Y[] = { 527.0f, 439.0f, 942.0f };
	private static final float SETTINGS_W[] = { 41.0f, 41.0f, 82.0f };
	private static final float SETTINGS_H[] = { 41.0f, 41.0f, 82.0f };
	
	private static final float WEB_W[] = { 68.0f, 68.0f, 145.0f };
	private static final float WEB_H[] = { 67.0f, 67.0f, 143.0f };
	/**
	 * Centres the link button on the screen's middle; for screen type 0, 160 - 68 * 0.5 = 126.
	 */
	private static final float WEB_X[] = { 160.0f - WEB_W[0] * 0.5f, 
		160.0f - WEB_W[1] * 0.5f, 384.0f - WEB_W[2] * 0.5f };
	/**
	 * Raises the button by 55% of its height; for screen type 0, 544 - 67 * 0.55 = 507.15.
	 */
	private static final float WEB_Y[] = { 544.0f - WEB_H[0] * 0.55f, 
		456.0f - WEB_H[1] * 0.55f, 975.0f - WEB_H[2] * 0.55f };
	
	private static final float INFO_X[] = { 279.0f, 279.0f, 686.0f };
	private static final float INFO_Y[] = { 527.0f, 439.0f, 942.0f };
	private static final float INFO_W[] = { 41.0f, 41.0f, 82.0f };
	private static final float INFO_H[] = { 41.0f, 41.0f, 82.0f };
	
	private static final float MORE_GAMES_W[] = { 120.0f, 120.0f, 255.0f };
	private static final float MORE_GAMES_H[] = { 37.0f, 37.0f, 78.0f };
	/**
	 * Screen types 0 and 1 give 100, and type 2 gives 256.
	 */
	private static final float MORE_GAMES_X[] = { 320.0f - 220.0f, 320.0f - 220.0f, 640.0f - 384.0f };
	/**
	 * Places the button one button-height below the info row; type 0 gives 527 + 37 = 564, and
	 * type 2 gives 936 + 78 = 1014.
	 */
	private static final float MORE_GAMES_Y[] = { INFO_Y[0] + MORE_GAMES_H[0], INFO_Y[1] + MORE_GAMES_H[1], 936.0f + MORE_GAMES_H[2] };
	
	/**
	 * Holds x, y, w, h for the badge, with y truncated from MORE_GAMES_Y; type 0 gives {198, 564,
	 * 23, 14}.
	 */
	private static final int MORE_GAMES_NEW[][] = { {878 - 680, (int)MORE_GAMES_Y[0], 23, 14}, 
		{878 - 680, (int)MORE_GAMES_Y[1], 23, 14}, {878 - 413, (int)MORE_GAMES_Y[2], 50, 29} };
	
	private static double BOUNCE_HEIGHT_FACTOR = 2;
	private static double BOUNCE_TIME_FACTOR = .01f;
	
	/**
	 * Static, so the autoplay count carries over across menu instances.
	 */
	private static int numRunthroughs = 0;
	
	private GLButton mMoreGamesButton, mHowToPlayButton, mPlayButton, mStatisticsButton, mSettingsButton, mInfoButton, mITVButton;
	private boolean mMoreGamesEnabled = false, mIsNewMoreGamesEnabled = false;
	private GLSquare mMoreGamesNew, mBackground;
	private float mMoreGamesNewY;
	private int mMoreGamesNewH;
	/**
	 * Phase angle in radians for the badge bounce, advanced in tick.
	 */
	private double mBounce = 0.0;
	
	private static final float BOUGHT_BG_X[] = { 13f, 13f, 70f };
	private static final float BOUGHT_BG_Y[] = { 116f, 72f, 153f };
	private static final float BOUGHT_BG_W[] = { 294f, 294f, 627f };
	private static final float BOUGHT_BG_H[] = { 337f, 337f, 718f };
	
	private GLSquare mBoughtCasualBG,  mShadeBackground;
	private boolean mThankYouActive = false;
	
	/**
	 * Always passes false, so setup plays the MAIN_MENU back animation.
	 */
	public MainMenuActivity(MainActivity mAct, SoundLib soundLib) {
		super(mAct, soundLib, false);
		MainActivity.DEBUG_VARS.trace();
		setup(false);
	}
	
	public MainMenuActivity(MainActivity mAct, SoundLib soundLib, boolean firstLoad) {
		super(mAct, soundLib, false);
		MainActivity.DEBUG_VARS.trace();
		setup(firstLoad);
	}
	
	/**
	 * Choice of background texture depends on isNarrowMenu; the same ID is preloaded and drawn.
	 */
	public void setup(boolean firstLoad) {
		int backgroundId;
		if(getMAContext().isNarrowMenu()) {
			backgroundId = TextureDefines.BG_MAIN_MENU_NARROW[mHD];
		} else {
			backgroundId = TextureDefines.BG_MAIN_MENU[mHD];
		}
		
		// Each pair is a texture ID followed by 0, listing every texture this screen or its
		// overlay can show.
		addPreloadIDs(new int[][] {
				new int[] { TextureDefines.MORE_GAMES_BUTTON_MM[mHD], 0 },
				new int[] { TextureDefines.MORE_GAMES_BUTTON_HIGH_MM[mHD], 0 },
				new int[] { TextureDefines.ICN_NEW_RED[mHD], 0 },
				new int[] { TextureDefines.HOW_BUTTON_MM[mHD], 0 },
				new int[] { TextureDefines.HOW_BUTTON_HIGH_MM[mHD], 0 },
				new int[] { TextureDefines.PLAY_BUTTON[mHD], 0 },				
				new int[] { TextureDefines.PLAY_BUTTON_HIGH[mHD], 0 },
				new int[] { TextureDefines.STATS_BUTTON[mHD], 0 },
				new int[] { TextureDefines.STATS_BUTTON_HIGH[mHD], 0 },
				new int[] { TextureDefines.SETTINGS_BUTTON[mHD], 0 },
				new int[] { TextureDefines.SETTINGS_BUTTON_HIGH[mHD], 0 },
				new int[] { TextureDefines.ITV_BUTTON_MM[mHD], 0 },
				new int[] { TextureDefines.INFO_BUTTON[mHD], 0 },
				new int[] { TextureDefines.INFO_BUTTON_HIGH[mHD], 0 },
				new int[] { TextureDefines.OWNED_THECHASE_BG[mHD], 0 },
				new int[] { R.drawable.black, 0 },
				new int[] { backgroundId, 0 } });
			
		mBackground = new GLSquare(backgroundId);
		mBackground.setPosAndSize(BACKGROUND_X[mScreenType], BACKGROUND_Y[mScreenType], BACKGROUND_W[mScreenType], BACKGROUND_H[mScreenType]);
		mBackground.setLayerAndSublayer(0, 0);
		addToRenderQueue(mBackground);
		
		// Shift the buttons up on Kindle Fire devices outside the US
		float buttonShift = 0;
		
		// Only the link, how-to-play, play and stats buttons take this shift; settings and info
		// keep their table Y.
		if (MainActivity.isKindleFireExceptUS()) {
			buttonShift = -(WEB_H[mScreenType] / WEB_KINDLE_SHIFT_FACTOR);
		}
		
		mITVButton = new GLButton(TextureDefines.ITV_BUTTON_MM[mHD], null, null);
		mITVButton.setPosAndSize(WEB_X[mScreenType], WEB_Y[mScreenType] + buttonShift, WEB_W[mScreenType], WEB_H[mScreenType]);
		mITVButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mITVButton);
		
		mHowToPlayButton = new GLButton(new int[] { TextureDefines.HOW_BUTTON_MM[mHD], TextureDefines.HOW_BUTTON_HIGH_MM[mHD] }, null, null);
		mHowToPlayButton.setPosAndSize(HOW_TO_PLAY_X[mScreenType], HOW_TO_PLAY_Y[mScreenType] + buttonShift, HOW_TO_PLAY_W[mScreenType], HOW_TO_PLAY_H[mScreenType]);
		mHowToPlayButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mHowToPlayButton);
		
		mPlayButton =  new GLButton(new int[] { TextureDefines.PLAY_BUTTON[mHD], TextureDefines.PLAY_BUTTON_HIGH[mHD] }, null, null);
		mPlayButton.setPosAndSize(PLAY_X[mScreenType], PLAY_Y[mScreenType] + buttonShift, PLAY_W[mScreenType], PLAY_H[mScreenType]);
		mPlayButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mPlayButton);
		
		mStatisticsButton = new GLButton(new int[] { TextureDefines.STATS_BUTTON[mHD], TextureDefines.STATS_BUTTON_HIGH[mHD] }, null, null);
		mStatisticsButton.setPosAndSize(STATS_X[mScreenType], STATS_Y[mScreenType] + buttonShift, STATS_W[mScreenType], STATS_H[mScreenType]);
		mStatisticsButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mStatisticsButton);
		
		mSettingsButton = new GLButton(new int[] { TextureDefines.SETTINGS_BUTTON[mHD], TextureDefines.SETTINGS_BUTTON_HIGH[mHD] }, null, null);
		// Settings moves right and info moves left by the same edge value, so the corner buttons
		// mirror each other.
		mSettingsButton.setPosAndSize(SETTINGS_X[mScreenType] + getLeftPositioningEdge(), SETTINGS_Y[mScreenType], SETTINGS_W[mScreenType], SETTINGS_H[mScreenType]);
		mSettingsButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mSettingsButton);
		
		mInfoButton = new GLButton(new int[] { TextureDefines.INFO_BUTTON[mHD], TextureDefines.INFO_BUTTON_HIGH[mHD] }, null, null);
		mInfoButton.setPosAndSize(INFO_X[mScreenType] - getLeftPositioningEdge(), INFO_Y[mScreenType], INFO_W[mScreenType], INFO_H[mScreenType]);
		mInfoButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mInfoButton);
		
		// The more games button and its "new" badge join the render queue in tick, once the list
		// has games.
		mMoreGamesButton = new GLButton(new int[] { TextureDefines.MORE_GAMES_BUTTON_MM[mHD], TextureDefines.MORE_GAMES_BUTTON_HIGH_MM[mHD] }, null, null);
		mMoreGamesButton.setPosAndSize(MORE_GAMES_X[mScreenType], MORE_GAMES_Y[mScreenType], MORE_GAMES_W[mScreenType], MORE_GAMES_H[mScreenType]);
		mMoreGamesButton.setLayerAndSublayer(1, 0);
		
		// Keeps the badge's resting Y, so tick can recompute the bounce from a fixed base instead
		// of adding offsets frame by frame.
		mMoreGamesNewY = MORE_GAMES_NEW[mScreenType][Y];
		mMoreGamesNewH = MORE_GAMES_NEW[mScreenType][H];
		mMoreGamesNew = new GLSquare(TextureDefines.ICN_NEW_RED[mHD]);
		mMoreGamesNew.setPosAndSize(MORE_GAMES_NEW[mScreenType][X], mMoreGamesNewY, MORE_GAMES_NEW[mScreenType][W], mMoreGamesNewH);
		mMoreGamesNew.setLayerAndSublayer(2, 0);
				
		// The overlay is shown before the back animation and music start, and shownThanks is
		// reported straight after.
		if(getMAContext().shouldShowThanks()) {
			showThanks();
			getMAContext().shownThanks();
		}
		
		if (!firstLoad)
			setAnim(BackAnim.BACK_ANIM.MAIN_MENU);
			
		loadMusic(SoundIds.MUSIC_ID_MAIN_MENU, true);
	}
		
	@Override
	public void touch(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Touch t = convertTouch(event);
				
				// While the overlay is up, a tap only dismisses it and skips every button test for
				// that event.
				if (mThankYouActive) {
					hideThanks();
					break;
				}
				
				// The mMoreGamesEnabled guard keeps the button inactive until tick has queued it
				// for drawing.
				if(mMoreGamesEnabled && mMoreGamesButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_moregames");
					
					getMAContext().clearNewMoreGames();
					toggleMusic();
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					loadActivity(20);
					
					getMAContext().saveMoreGames();
				}
				
				// Buttons are tested one by one rather than as else-if branches, so each hit
				// button runs its own branch.
				if(mHowToPlayButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_howtoplay");
					toggleMusic();
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					loadActivity(1);
				}
					
				if(mPlayButton.hit(t)) {					
					playPressed();
				}
				
				if(mStatisticsButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_statistics");
					toggleMusic();
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					loadActivity(2);
				}
				
				if(mSettingsButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_settings");
					toggleMusic();
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					loadActivity(5);
				}
				
				if(mInfoButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_info");
					toggleMusic();
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					loadActivity(3);
				}
				
				// Unlike the other buttons, this one calls neither toggleMusic nor loadActivity;
				// it opens a web page and the menu stays loaded.
				if(mITVButton != null && mITVButton.hit(t)) {
					getMAContext().flurryEvent("mainmenu_press_link");
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					launchWebPage( "http://www.network.example/shows/thechase");
				}
				
				break;
		}
	}
	
	/**
	 * Shared by the Play button and the autoplay path in tick.
	 */
	private void playPressed() {
		getMAContext().flurryEvent("mainmenu_press_play");
		toggleMusic();
		playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		loadActivity(6);
	}
	
	@Override
	public void tick(float diff) {
		// Show the more games button once the more games list is non-empty; checked every tick since the list may fill in later.
		if(!mMoreGamesEnabled && !getMAContext().getMoreGames().isEmpty() && mMoreGamesButton != null) {
			mMoreGamesEnabled = true;
			addToRenderQueue(mMoreGamesButton);
		}
		
		if(mMoreGamesNew != null) {
			// Like the button above, the badge is queued once, the first tick isNewMoreGames
			// reports true.
			if(!mIsNewMoreGamesEnabled && getMAContext().isNewMoreGames()) {
				mIsNewMoreGamesEnabled = true;
				addToRenderQueue(mMoreGamesNew);
			}
			
			// Bounce the "new" badge above its resting position
			float yOffset = (float)Math.max(0, BOUNCE_HEIGHT_FACTOR * Math.sin(mBounce));
			// One full bounce cycle takes about 2π / 0.01 ≈ 628 units of summed diff.
			mBounce += diff * BOUNCE_TIME_FACTOR;
			mMoreGamesNew.setY(mMoreGamesNewY - yOffset);
		}
		
		// autoplay
		if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext() ) ) {
			// Calls playPressed on every tick where the current activity ID is not 6, the ID that
			// playPressed loads.
			if ( getMAContext().getActivityID() != 6 ) {
				playPressed();
				++numRunthroughs;
				MainActivity.DEBUG_VARS.logWithTag("AUTO_PLAY", "Runthrough " + numRunthroughs);
			}
		}
		
	}

	@Override
	public void fadeComplete(float currentFade) {
		// Only a fade that ends at 0 resets these four buttons to state 0; settings, info and the
		// link button are left as they are.
		if(currentFade == 0) {
			if(mMoreGamesButton != null)
				mMoreGamesButton.setState(0);
			mHowToPlayButton.setState(0);
			mPlayButton.setState(0);
			mStatisticsButton.setState(0);
		}
	}

	@Override
	public void reload() {
		// Restores the link button to scale 1.0 if it exists.
		if(mITVButton != null) mITVButton.scale(1.0f);
	}

	@Override
	public void hardwareBackPressed() {
	}
	
	@Override
	public void shown() {
		getMAContext().flurryEvent("mainmenu_appear");
	}
	
	/**
	 * Both overlay squares go on layer 2, the same layer as the badge, and the shade covers the
	 * full background area at 80% alpha.
	 */
	private void showThanks() {
		mBoughtCasualBG = new GLSquare(TextureDefines.OWNED_THECHASE_BG[mHD]);
		mBoughtCasualBG.setPosAndSize(BOUGHT_BG_X[mScreenType], BOUGHT_BG_Y[mScreenType], BOUGHT_BG_W[mScreenType], BOUGHT_BG_H[mScreenType]);
		mBoughtCasualBG.setLayerAndSublayer(2, 0);
		mBoughtCasualBG.setAlpha(1.0f);
		
		mShadeBackground = new GLSquare(R.drawable.black);
		mShadeBackground.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.BACKGROUND_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], GLActivity.BACKGROUND_H[mScreenType]);
		mShadeBackground.setLayerAndSublayer(2, 0);
		mShadeBackground.setAlpha(0.8f);
		
		addToRenderQueue(mBoughtCasualBG);
		addToRenderQueue(mShadeBackground);
		
		// Setting this flag makes the next finger-down in touch call hideThanks.
		mThankYouActive = true;
	}
	
	/**
	 * Takes both overlay squares off the render queue and clears the flag, so later taps reach the
	 * buttons again.
	 */
	private void hideThanks() {
		removeFromRenderQueue(mBoughtCasualBG);
		removeFromRenderQueue(mShadeBackground);
		
		mThankYouActive = false;
	}
}
