/*
 * Plays an intro sequence for a final round. The constructor builds a logo, one name button per
 * player (one to four), a prize amount with a "Playing for" label, and several swoosh animations,
 * then adds them all to the render queue, mostly hidden or idle. tick then drives a mode machine:
 * wait, start the swooshes and fade in names and prize, pause, cross-fade to a second logo while
 * another swoosh plays, then report completion through fcIntroFinished. Two of the mode changes
 * come from animationFinished callbacks rather than timers. All timed phases share mCounter, which
 * is zeroed at each transition so the next phase counts from zero.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLLabel;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;

/**
 * Registers itself as listener on the first name swoosh and on the round swoosh, so their
 * completion callbacks advance mMode.
 */
public class FinalChaseIntroActivity extends GLActivity implements
		AnimationFinishedListener {

	/**
	 * Delay measured in the units tick receives as dms; it is used before the swooshes start and
	 * again between the round swoosh ending and fcIntroFinished.
	 */
	private static final float WAIT_TIME = 500f;
	/**
	 * Compared against summed dms, so the pause between the name swoosh ending and the round
	 * swoosh starting lasts 3200 of those units, 6.4 times WAIT_TIME.
	 */
	private static final float FINAL_CHASE_INTRO_SWAP_TITLE_NUM_SECONDS = 3200;

	// Round 1 vars
	public static final float TITLE_1_2_X[] = { -19f, -19f, 0f };
	/**
	 * Every layout array here has three entries read with mScreenType, so mScreenType must be 0, 1
	 * or 2; both logos use this one rectangle, so the cross-fade swaps them in place.
	 */
	public static final float TITLE_1_2_Y[] = { -35f, -49f, -81f };
	public static final float TITLE_1_2_W[] = { 360f, 360f, 768f };
	public static final float TITLE_1_2_H[] = { 293f, 293f, 626f };

	public static final float ROUND_ONE_SWOOSH_X[] = { -19.0f, -19.0f, 0.0f };
	public static final float ROUND_ONE_SWOOSH_Y[] = { 62.0f, 48.0f, 103.0f };
	public static final float ROUND_ONE_SWOOSH_W[] = { 360.f, 360.f, 768.f };
	public static final float ROUND_ONE_SWOOSH_H[] = { 120.f, 120.f, 255.f };

	// Name button positions
	private static final float ONE_PLAYER_X[] = { 34f, 34f, 116f };
	/**
	 * The single-player layout uses one large button; the layouts for two to four players use
	 * SMALL_BUTTON_W and SMALL_BUTTON_H with a position per slot.
	 */
	private static final float ONE_PLAYER_Y[] = { 240f, 204f, 435f };
	private static final float ONE_PLAYER_W[] = { 252f, 252f, 537f };
	private static final float ONE_PLAYER_H[] = { 100f, 100f, 214f };

	private static final float TWO_PLAYER_ONE_X[] = { 9f, 9f, 61f };
	private static final float TWO_PLAYER_ONE_Y[] = { 263f, 228f, 485f };
	private static final float SMALL_BUTTON_W[] = { 142f, 142f, 302f };
	private static final float SMALL_BUTTON_H[] = { 57f, 57f, 121f };

	private static final float TWO_PLAYER_TWO_X[] = { 169f, 169f, 404f };
	private static final float TWO_PLAYER_TWO_Y[] = { 263f, 228f, 485f };

	private static final float THREE_PLAYER_ONE_X[] = { 9f, 9f, 61f };
	private static final float THREE_PLAYER_ONE_Y[] = { 228f, 197f, 410f };

	private static final float THREE_PLAYER_TWO_X[] = { 169f, 169f, 404f };
	private static final float THREE_PLAYER_TWO_Y[] = { 228f, 197f, 410f };

	private static final float THREE_PLAYER_THREE_X[] = { 89f, 89f, 232f };
	private static final float THREE_PLAYER_THREE_Y[] = { 299f, 268f, 561f };

	/**
	 * Slots one and two of the four-player layout are the very same array objects as the
	 * three-player ones, so changing an element of either moves both.
	 */
	private static final float FOUR_PLAYER_ONE_X[] = THREE_PLAYER_ONE_X;
	private static final float FOUR_PLAYER_ONE_Y[] = THREE_PLAYER_ONE_Y;

	private static final float FOUR_PLAYER_TWO_X[] = THREE_PLAYER_TWO_X;
	private static final float FOUR_PLAYER_TWO_Y[] = THREE_PLAYER_TWO_Y;

	/**
	 * The third and fourth four-player slots share the three-player third slot's row (y 299 at
	 * index 0), split left and right instead of taking one middle position.
	 */
	private static final float FOUR_PLAYER_THREE_X[] = { 8f, 8f, 60f };
	private static final float FOUR_PLAYER_THREE_Y[] = { 299f, 268f, 561f };

	private static final float FOUR_PLAYER_FOUR_X[] = { 169f, 169f, 404f };
	private static final float FOUR_PLAYER_FOUR_Y[] = { 299f, 268f, 561f };

	private static final float ONE_PLAYER_SWOOSH_X[] = { -19.0f, -19.0f, 0.0f };
	private static final float ONE_PLAYER_SWOOSH_Y[] = { 230.0f, 194.0f, 414.0f };
	private static final float ONE_PLAYER_SWOOSH_W[] = { 360.f, 360.f, 768.f };
	private static final float ONE_PLAYER_SWOOSH_H[] = { 120.f, 120.f, 255.f };

	private static final float TWO_PLAYER_SWOOSH_ONE_X[] = { -19.0f, -19.0f,
			0.0f };
	private static final float TWO_PLAYER_SWOOSH_ONE_Y[] = { 253.0f, 217.0f,
			463.0f };
	/**
	 * Each swoosh rectangle sits up and left of its button and is larger; for two players at index
	 * 0, the first button is at (9, 263) sized 142 by 57, while its swoosh is at (-19, 253) sized
	 * 191 by 77.
	 */
	private static final float SMALL_SWOOSH_W[] = { 191.f, 191.f, 407.f };
	private static final float SMALL_SWOOSH_H[] = { 77.f, 77.f, 165.f };

	private static final float TWO_PLAYER_SWOOSH_TWO_X[] = { 149.0f, 149.0f,
			360.f };
	private static final float TWO_PLAYER_SWOOSH_TWO_Y[] = { 253.0f, 217.0f,
			463.f };

	private static final float THREE_PLAYER_SWOOSH_ONE_X[] = { -19.0f, -19.0f,
			0.0f };
	private static final float THREE_PLAYER_SWOOSH_ONE_Y[] = { 218.0f, 182.0f,
			388.f };

	private static final float THREE_PLAYER_SWOOSH_TWO_X[] = { 149.0f, 149.0f,
			360.f };
	private static final float THREE_PLAYER_SWOOSH_TWO_Y[] = { 218.0f, 182.0f,
			388.f };

	private static final float THREE_PLAYER_SWOOSH_THREE_X[] = { 68.0f, 68.0f,
			188.f };
	private static final float THREE_PLAYER_SWOOSH_THREE_Y[] = { 289.0f, 253.0f,
			539.f };

	/**
	 * Shares array objects with the three-player swoosh layout, like the matching button arrays.
	 */
	private static final float FOUR_PLAYER_SWOOSH_ONE_X[] = THREE_PLAYER_SWOOSH_ONE_X;
	private static final float FOUR_PLAYER_SWOOSH_ONE_Y[] = THREE_PLAYER_SWOOSH_ONE_Y;

	private static final float FOUR_PLAYER_SWOOSH_TWO_X[] = THREE_PLAYER_SWOOSH_TWO_X;
	private static final float FOUR_PLAYER_SWOOSH_TWO_Y[] = THREE_PLAYER_SWOOSH_TWO_Y;

	private static final float FOUR_PLAYER_SWOOSH_THREE_X[] = { -19.0f, -19.0f,
			0.0f };
	private static final float FOUR_PLAYER_SWOOSH_THREE_Y[] = { 289.0f, 253.0f,
			539.f };

	private static final float FOUR_PLAYER_SWOOSH_FOUR_X[] = { 149.0f, 149.0f,
			360.f };
	private static final float FOUR_PLAYER_SWOOSH_FOUR_Y[] = { 289.0f, 253.0f,
			539.f };

	private static final float PRIZE_SWOOSH_X[] = { -19.0f, -19.0f, 0.0f };
	private static final float PRIZE_SWOOSH_Y[] = { 392.0f, 337.0f, 718.0f };
	private static final float PRIZE_SWOOSH_W[] = { 360.f, 360.f, 768.f };
	private static final float PRIZE_SWOOSH_H[] = { 120.f, 120.f, 255.f };

	private static final float PRIZE_BUTTON_X[] = { 34f, 34f, 116f };
	private static final float PRIZE_BUTTON_Y[] = { 401f, 346f, 739f };
	private static final float PRIZE_BUTTON_W[] = { 252f, 252f, 537f };
	private static final float PRIZE_BUTTON_H[] = { 100f, 100f, 214f };

	/**
	 * Row for the "Playing for" label, above the prize button: 376 against 401 at index 0, so 25
	 * units higher.
	 */
	public static final float PLAYING_FOR_LABEL_Y[] = { 376f, 321f, 689f };
	public static final float PRIZE_BUTTON_OFFSET[] = { 15f, 15f, 35f };

	/**
	 * mTitle1 is the starting logo and mTitle2 the one it cross-fades into during ROUND_SWOOSH.
	 */
	private GLSquare mTitle1, mTitle2;
	private GLButton mPrizeButton;
	private GLLabel mPlayingFor;
	/**
	 * Time summed from dms within the current timed phase; reset to 0 whenever such a phase ends.
	 */
	private float mCounter = 0;
	private GLAnimSquare[] mNameSwooshes;
	private GLAnimSquare mRoundSwoosh;
	private GLAnimSquare mPrizeSwoosh;
	private GLButton[] mNameButtons;

	/**
	 * Bounds every loop over mNameSwooshes and mNameButtons and equals the length of both arrays.
	 */
	private int mNumPlayers;

	/**
	 * The order the shown code actually reaches is ENTRY, NAME_SWOOSH, NAME_SWOOSH_WAIT, PAUSE,
	 * ROUND_SWOOSH, ROUND_SWOOSH_WAIT, CONTINUE, then MODE_WAIT.
	 */
	private static enum MODE {
		ENTRY, NAME_SWOOSH, NAME_SWOOSH_WAIT, PRIZE_SWOOSH, PRIZE_SWOOSH_WAIT, PAUSE, ROUND_SWOOSH, ROUND_SWOOSH_WAIT, CONTINUE, MODE_WAIT
	}

	private MODE mMode;

	/**
	 * getPlayerNamesFC(numPlayers) is indexed by i up to numPlayers - 1, so it must return at
	 * least numPlayers names.
	 */
	public FinalChaseIntroActivity(GLActivity parent, int numPlayers, int prize) {
		super(parent,true);
		MainActivity.DEBUG_VARS.trace();
		mMode = MODE.ENTRY;
		mNumPlayers = numPlayers;
		mActivityID = 15;
		mTitle1 = new GLSquare(TextureDefines.FINAL_CHASE_BG_LOGO[mHD]);
		mTitle1.setPosAndSize(TITLE_1_2_X[mScreenType], TITLE_1_2_Y[mScreenType],
				TITLE_1_2_W[mScreenType], TITLE_1_2_H[mScreenType]);
		mTitle1.setLayerAndSublayer(0, 1);
		addToRenderQueue(mTitle1);

		mTitle2 = new GLSquare(TextureDefines.FINAL_CHASE_ROUND_ONE_LOGO[mHD]);
		mTitle2.setPosAndSize(TITLE_1_2_X[mScreenType], TITLE_1_2_Y[mScreenType],
				TITLE_1_2_W[mScreenType], TITLE_1_2_H[mScreenType]);
		mTitle2.setLayerAndSublayer(0, 2);
		// Drawn on sublayer 2 above mTitle1 on sublayer 1, but invisible until ROUND_SWOOSH raises
		// its alpha.
		mTitle2.setAlpha(0);
		addToRenderQueue(mTitle2);

		mRoundSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mRoundSwoosh.setPosAndSize(ROUND_ONE_SWOOSH_X[mScreenType], ROUND_ONE_SWOOSH_Y[mScreenType],
				ROUND_ONE_SWOOSH_W[mScreenType], ROUND_ONE_SWOOSH_H[mScreenType]);
		mRoundSwoosh.setLayerAndSublayer(1, 0);
		addToRenderQueue(mRoundSwoosh);

		mNameButtons = new GLButton[numPlayers];
		int i;
		for (i = 0; i < numPlayers; i++) {
			if (numPlayers == 1) {
				mNameButtons[i] = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD],
						mActivityCallbackListener.getPlayerNamesFC(numPlayers)[i],
						GLText.FONTID.GAME_NAME_LARGE);
				mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
				mNameButtons[i].setNameButton();				
			} else {
				mNameButtons[i] = new GLButton(TextureDefines.TCIO_BG_NAME_LARGE[mHD],
						mActivityCallbackListener.getPlayerNamesFC(numPlayers)[i],
						GLText.FONTID.GAME_NAME_SMALL);
				// With two or more players, the smaller font gets half the name-box offset that
				// the single large button uses.
				mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType] / 2);
				mNameButtons[i].setSmallNameButton();
			}
			mNameButtons[i].setLayerAndSublayer(1, 1);
			// Names stay hidden until NAME_SWOOSH fades them in.
			mNameButtons[i].setAlpha(0);
			addToRenderQueue(mNameButtons[i]);

		}

		// SET NAME BUTTON POSITIONS
		switch (numPlayers) {
		// A numPlayers outside 1 to 4 matches no case, so no name button gets a setPosAndSize call
		// here.
		case 1:
			mNameButtons[0].setPosAndSize(ONE_PLAYER_X[mScreenType],
					ONE_PLAYER_Y[mScreenType], ONE_PLAYER_W[mScreenType],
					ONE_PLAYER_H[mScreenType]);
			break;
		case 2:
			mNameButtons[0].setPosAndSize(TWO_PLAYER_ONE_X[mScreenType],
					TWO_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[1].setPosAndSize(TWO_PLAYER_TWO_X[mScreenType],
					TWO_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			break;
		case 3:
			mNameButtons[0].setPosAndSize(THREE_PLAYER_ONE_X[mScreenType],
					THREE_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[1].setPosAndSize(THREE_PLAYER_TWO_X[mScreenType],
					THREE_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[2].setPosAndSize(THREE_PLAYER_THREE_X[mScreenType],
					THREE_PLAYER_THREE_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			break;
		case 4:
			mNameButtons[0].setPosAndSize(FOUR_PLAYER_ONE_X[mScreenType],
					FOUR_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[1].setPosAndSize(FOUR_PLAYER_TWO_X[mScreenType],
					FOUR_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[2].setPosAndSize(FOUR_PLAYER_THREE_X[mScreenType],
					FOUR_PLAYER_THREE_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			mNameButtons[3].setPosAndSize(FOUR_PLAYER_FOUR_X[mScreenType],
					FOUR_PLAYER_FOUR_Y[mScreenType], SMALL_BUTTON_W[mScreenType],
					SMALL_BUTTON_H[mScreenType]);
			break;
		}

		// PRIZE LABEL
		String cashs = MainActivity.getCashString(prize);

		// The prize text comes from getCashString(prize) and reuses the single-player name
		// background and large font.
		mPrizeButton = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], cashs,
				GLText.FONTID.GAME_NAME_LARGE);
		mPrizeButton.setFontOffsetY( GLButton.NAME_BOX_OFFSET[mScreenType]);
		mPrizeButton.setPosAndSize(PRIZE_BUTTON_X[mScreenType],
				PRIZE_BUTTON_Y[mScreenType], PRIZE_BUTTON_W[mScreenType],
				PRIZE_BUTTON_H[mScreenType]);
		mPrizeButton.setLayerAndSublayer(1, 1);
		mPrizeButton.setFontOffsetY(PRIZE_BUTTON_OFFSET[mScreenType]);
		mPrizeButton.setAlpha(0);
		mPrizeButton.setTextScale(.9f);
		// The last offset passed is PRIZE_BUTTON_OFFSET times 0.8: 15 × 0.8 = 12 at index 0, 35 ×
		// 0.8 = 28 at index 2.
		mPrizeButton.setFontOffsetY(PRIZE_BUTTON_OFFSET[mScreenType] * .8f);
		addToRenderQueue(mPrizeButton);

		mPlayingFor = new GLLabel("Playing for", GLText.FONTID.GAME_QUESTION);
		mPlayingFor.setPosAndSize(PRIZE_BUTTON_X[mScreenType],
				PLAYING_FOR_LABEL_Y[mScreenType], PRIZE_BUTTON_W[mScreenType],
				PRIZE_BUTTON_H[mScreenType]);
		// The label reuses the prize button's x, width and height but has its own row, is scaled
		// to 0.7 and starts invisible.
		mPlayingFor.scale(.7f);
		mPlayingFor.setLayerAndSublayer(1, 2);
		mPlayingFor.setAlpha(0);
		addToRenderQueue(mPlayingFor);

		// Set up swooshes
		mNameSwooshes = new GLAnimSquare[numPlayers];
		// Swooshes are created idle; ENTRY starts them all on the same frame.
		for (i = 0; i < numPlayers; i++) {
			mNameSwooshes[i] = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
			mNameSwooshes[i].setLayerAndSublayer(1, 2);
			addToRenderQueue(mNameSwooshes[i]);
		}

		// SET NAME SWOOSH POSITIONS
		switch (numPlayers) {
		case 1:
			mNameSwooshes[0].setPosAndSize(ONE_PLAYER_SWOOSH_X[mScreenType],
					ONE_PLAYER_SWOOSH_Y[mScreenType],
					ONE_PLAYER_SWOOSH_W[mScreenType],
					ONE_PLAYER_SWOOSH_H[mScreenType]);
			break;
		case 2:
			mNameSwooshes[0].setPosAndSize(TWO_PLAYER_SWOOSH_ONE_X[mScreenType],
					TWO_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[1].setPosAndSize(TWO_PLAYER_SWOOSH_TWO_X[mScreenType],
					TWO_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			break;
		case 3:
			mNameSwooshes[0].setPosAndSize(THREE_PLAYER_SWOOSH_ONE_X[mScreenType],
					THREE_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[1].setPosAndSize(THREE_PLAYER_SWOOSH_TWO_X[mScreenType],
					THREE_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[2].setPosAndSize(THREE_PLAYER_SWOOSH_THREE_X[mScreenType],
					THREE_PLAYER_SWOOSH_THREE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			break;
		case 4:
			mNameSwooshes[0].setPosAndSize(FOUR_PLAYER_SWOOSH_ONE_X[mScreenType],
					FOUR_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[1].setPosAndSize(FOUR_PLAYER_SWOOSH_TWO_X[mScreenType],
					FOUR_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[2].setPosAndSize(FOUR_PLAYER_SWOOSH_THREE_X[mScreenType],
					FOUR_PLAYER_SWOOSH_THREE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			mNameSwooshes[3].setPosAndSize(FOUR_PLAYER_SWOOSH_FOUR_X[mScreenType],
					FOUR_PLAYER_SWOOSH_FOUR_Y[mScreenType], SMALL_SWOOSH_W[mScreenType],
					SMALL_SWOOSH_H[mScreenType]);
			break;
		}

		// The prize swoosh starts and ticks together with the name swooshes, but no listener is
		// set on it.
		mPrizeSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mPrizeSwoosh.setPosAndSize(PRIZE_SWOOSH_X[mScreenType],
				PRIZE_SWOOSH_Y[mScreenType], PRIZE_SWOOSH_W[mScreenType],
				PRIZE_SWOOSH_H[mScreenType]);
		mPrizeSwoosh.setLayerAndSublayer(1, 2);
		addToRenderQueue(mPrizeSwoosh);

		loadMusic(SoundIds.MUSIC_ID_MENUS,true);
	}

	@Override
	public void shown() {

	}

	/**
	 * Touch input changes none of this screen's state; the sequence advances only through tick and
	 * animationFinished.
	 */
	@Override
	public void touch(MotionEvent e) {

	}

	@Override
	public void tick(float dms) {

		// Timed phases add dms to mCounter. Wait phases only tick animations until an
		// animationFinished callback moves the mode on.
		switch (mMode) {
		case ENTRY:
			// wait half a second
			mCounter += dms;
			if (mCounter > WAIT_TIME) {
				// start all swoops
				for (int i = 0; i < mNumPlayers; i++) {
					mNameSwooshes[i].start();
				}
				mPrizeSwoosh.start();
				playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
				// Only the first name swoosh gets the listener, so its finish alone moves the mode
				// to PAUSE, whatever state the other swooshes are in.
				mNameSwooshes[0].setAnimationFinishedListener(this);
				mMode = MODE.NAME_SWOOSH;
				mCounter = 0;
			}
			break;

		case NAME_SWOOSH:
			// show behind names
			// fade in over a second
			mCounter += dms;
			// The >= test ends the fade when the counter reaches exactly 1000; on that frame alpha
			// snaps to 1 and the swooshes are not ticked.
			if (mCounter >= 1000) {
				// Animation is over skip to wait
				mCounter = 0;
				for (int i = 0; i < mNumPlayers; i++) {
					mNameButtons[i].setAlpha(1);
				}

				mPrizeButton.setAlpha(1);
				mPlayingFor.setAlpha(1);
				mMode = MODE.NAME_SWOOSH_WAIT;
			} else {
				// Linear fade: after 250 accumulated, alpha is 0.25 for every name button, the
				// prize button and the label.
				float alpha = mCounter / 1000f;
				for (int i = 0; i < mNumPlayers; i++) {
					mNameButtons[i].setAlpha(alpha);
				}

				mPrizeButton.setAlpha(alpha);
				mPlayingFor.setAlpha(alpha);

				for (int i = 0; i < mNumPlayers; i++) {
					mNameSwooshes[i].tick(dms);
				}
				mPrizeSwoosh.tick(dms);
			}
			break;

		case NAME_SWOOSH_WAIT:
			// mCounter stays 0 through this phase, so PAUSE starts counting from zero once
			// animationFinished switches to it.
			for (int i = 0; i < mNumPlayers; i++) {
				mNameSwooshes[i].tick(dms);
			}
			mPrizeSwoosh.tick(dms);
			break;
		case PRIZE_SWOOSH:
			break;

		case PRIZE_SWOOSH_WAIT:
			break;

		case PAUSE:
			mCounter += dms;
			// Strictly greater than, so a counter of exactly 3200 waits one more frame.
			if (mCounter > FINAL_CHASE_INTRO_SWAP_TITLE_NUM_SECONDS) {
				mMode = MODE.ROUND_SWOOSH;
				mRoundSwoosh.start();
				// The round swoosh's completion is what moves the mode from ROUND_SWOOSH_WAIT to
				// CONTINUE.
				mRoundSwoosh.setAnimationFinishedListener(this);
				playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
				mCounter = 0;
			}
			break;
		case ROUND_SWOOSH:
			// cross fade title logos
			mCounter += dms;
			// Past 1000 both logos snap to their final alpha; before that, at 400, mTitle1 is 0.6
			// and mTitle2 is 0.4.
			if (mCounter > 1000) {
				mTitle1.setAlpha(0);
				mTitle2.setAlpha(1);
				mMode = MODE.ROUND_SWOOSH_WAIT;
				mCounter = 0;
			} else {
				float a = mCounter / 1000f;
				mTitle1.setAlpha(1 - a);
				mTitle2.setAlpha(a);
				mRoundSwoosh.tick(dms);
			}

			break;
		case ROUND_SWOOSH_WAIT:
			// mCounter was zeroed when the cross-fade ended and is not advanced here, so CONTINUE
			// counts its WAIT_TIME from zero.
			mRoundSwoosh.tick(dms);
			break;

		case CONTINUE:
			mCounter += dms;
			if (mCounter > WAIT_TIME) {
				// The mode leaves CONTINUE right after this call, and MODE_WAIT has no case, so
				// fcIntroFinished is invoked once.
				mActivityCallbackListener.fcIntroFinished();
				mMode = MODE.MODE_WAIT;
			}
			break;
		}

	}

	@Override
	public void fadeComplete(float currentFade) {

	}

	@Override
	public void reload() {

	}

	/**
	 * A back press leaves mMode and every element unchanged here.
	 */
	@Override
	public void hardwareBackPressed() {

	}

	/**
	 * This overload changes nothing; mode changes come only from the GLSquare overload below.
	 */
	@Override
	public void animationFinished(int chaseID) {

	}

	@Override
	public void animationFinished(GLSquare anim) {
		// Matches by chase ID rather than by object reference; the two checks are independent, so
		// the round swoosh check runs even after the first one matched.
		if (anim.getChaseID() == mNameSwooshes[0].getChaseID()) {
			mMode = MODE.PAUSE;
		}
		if (anim.getChaseID() == mRoundSwoosh.getChaseID()) {
			mMode = MODE.CONTINUE;
		}

	}

	@Override
	public void animationHalfFinished(GLSquare anim) {

	}

}
