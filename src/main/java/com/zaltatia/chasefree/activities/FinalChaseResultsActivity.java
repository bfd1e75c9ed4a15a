/*
 * Runs the end-of-final-chase results screen: it shows a win or lose banner, animates swooshes
 * behind each player name box and the prize box, and for winners moves those boxes and fades in
 * Done and Share buttons. tick() advances a MODE state machine with one shared millisecond
 * counter, mCounter, while touch() only acts in INPUT and RATE_INPUT. animationFinished() moves
 * the machine on when the prize swoosh or the prize button finishes animating. A rating popup is
 * built only on a player's first win. It is shown after Done is pressed, and fcResultsFinished is
 * reported back only once that popup flow ends.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLLabel;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;

/**
 * Registers itself as the animation-finished listener on mPrizeSwoosh and mPrizeButton, so
 * animationFinished() can move mMode out of SWOOSH_WAIT and MOVE_BUTTONS.
 */
public class FinalChaseResultsActivity extends GLActivity implements
		AnimationFinishedListener {

	/**
	 * Length in the same units as tick's diff of every fade and short pause: each fade's alpha is
	 * mCounter divided by this value.
	 */
	private static final float WAIT_TIME_1 = 1000;
	/**
	 * Longer hold used twice: before a losing screen reports its result, and before a winner's
	 * name and prize boxes start moving.
	 */
	private static final float WAIT_TIME_2 = 5000;

	/**
	 * Winning path: ENTRY, NAME_SWOOSH, SWOOSH_WAIT, MOVE_BUTTONS_WAIT, MOVE_BUTTONS, REVEAL_DONE,
	 * INPUT, then optionally RATE_REVEAL, RATE_INPUT and RATE_HIDE, which loop back to INPUT.
	 * Losing path: ENTRY, NAME_SWOOSH, EXIT_WAIT, EXIT.
	 */
	private enum MODE {
		ENTRY, NAME_SWOOSH, EXIT, EXIT_WAIT, INPUT, SWOOSH_WAIT, MOVE_BUTTONS, REVEAL_DONE, MOVE_BUTTONS_WAIT, RATE_REVEAL, RATE_INPUT, RATE_HIDE
	};

	/**
	 * Each layout array holds one value per screen type and is indexed by mScreenType, so every
	 * array here must keep exactly three entries.
	 */
	public static final float[] WIN_LOSE_X = { -19, -19, 0 };
	public static final float[] WIN_LOSE_Y = { 31, 9, 20 };
	/**
	 * The first two widths are 24 * 15 = 360.
	 */
	public static final float[] WIN_LOSE_W = { 24 * 15, 24 * 15, 768 };
	public static final float[] WIN_LOSE_H = { 41 * 4, 41 * 4, 350 };

	public static final float[] SHINE_X = { 24, 24, 95 };
	public static final float[] SHINE_Y = { 53 + 11 * 2, 53 + 11 * 0, 113 };
	public static final float[] SHINE_W = { 271, 271,
			579 };
	public static final float[] SHINE_H = { 77, 77, 165 };

	public static final float[] PRIZE_SWOOSH_X = { -19, -19, 0 };
	public static final float[] PRIZE_SWOOSH_Y = { 400, 400 - 62, 720 };
	public static final float[] PRIZE_SWOOSH_W = { 24 * 15, 24 * 15, 768 };
	public static final float[] PRIZE_SWOOSH_H = { 120, 120, 255 };

	public static final float[] PRIZE_BUTTON_X = { 34, 34, 116 };
	/**
	 * The second screen type sits 62 higher than the first: 409 against 347.
	 */
	public static final float[] PRIZE_BUTTON_Y = { 272 + 137, 272 + 137 - 62,
			741 };
	public static final float[] PRIZE_BUTTON_W = { 24 * 10.5f, 24 * 10.5f, 537 };
	public static final float[] PRIZE_BUTTON_H = { 100, 100, 214 };

	public static final float[] SHARE_BUTTON_X = { 4, 4, 51 };
	public static final float[] SHARE_BUTTON_Y = { 473, 397, 847 };
	public static final float[] SHARE_BUTTON_W = { 157, 157, 335 };
	public static final float[] SHARE_BUTTON_H = { 69, 69, 147 };

	public static final float[] DONE_SKIP_BUTTON_X = { 24 * 6.625f,
			24 * 6.625f, 381 };
	public static final float[] DONE_SKIP_BUTTON_Y = { 473, 397, 847 };
	public static final float[] DONE_SKIP_BUTTON_W = { 157, 157, 335 };
	public static final float[] DONE_SKIP_BUTTON_H = { 69, 69, 147 };

	/**
	 * Current state; tick() and touch() branch on it and each transition resets mCounter where a
	 * new timed phase starts.
	 */
	private MODE mMode;

	private GLSquare mLose;
	private GLButton mWin;
	private GLAnimSquare mShine;
	private GLAnimSquare mPrizeSwoosh;
	/**
	 * One swoosh per player, sized to numPlayers in the constructor, and indexed in step with
	 * mPlayers.
	 */
	private GLAnimSquare[] mPlayerSwooshs;

	/**
	 * Chooses between the SWOOSH_WAIT and EXIT_WAIT paths after the name fade, and turns on the
	 * pulsing prize text in tick().
	 */
	private boolean mPlayerWon;
	/**
	 * Elapsed time in the current phase, shared by every timed MODE and reset to 0 on most
	 * transitions.
	 */
	private float mCounter;

	private GLButton mShareButton;
	private GLButton mPrizeButton;
	private GLButton mDoneButton;
	private GLButton[] mPlayers;
	/**
	 * Text drawn on the prize box.
	 */
	private String mCashAmount;

	/**
	 * Single-player layout uses the large name box; the two- to four-player layouts below use
	 * SMALL_BUTTON_W and SMALL_BUTTON_H.
	 */
	private static final float[] ONE_PLAYER_X = { 34, 34, 116 };
	private static final float[] ONE_PLAYER_Y = { 245, 245 - 47, 422 };
	private static final float[] ONE_PLAYER_W = { 24 * 10.5f, 24 * 10.5f, 537 };
	private static final float[] ONE_PLAYER_H = { 100, 100, 214 };

	private static final float[] TWO_PLAYER_ONE_X = { 9, 9, 61 };
	private static final float[] TWO_PLAYER_ONE_Y = { 268, 221, 472 };
	private static final float[] SMALL_BUTTON_W = { 142, 142, 302 };
	private static final float[] SMALL_BUTTON_H = { 57, 57, 121 };
	private static final float[] TWO_PLAYER_TWO_X = { 169, 169, 404 };
	/**
	 * Copied element by element, so the second box shares the first box's row.
	 */
	private static final float[] TWO_PLAYER_TWO_Y = {
			TWO_PLAYER_ONE_Y[0], TWO_PLAYER_ONE_Y[1],
			TWO_PLAYER_ONE_Y[2] };

	private static final float[] THREE_PLAYER_ONE_X = { 9, 9, 61 };
	private static final float[] THREE_PLAYER_ONE_Y = { 233, 186, 397 };
	private static final float[] THREE_PLAYER_TWO_X = { 169, 169, 404 };
	private static final float[] THREE_PLAYER_TWO_Y = {
			THREE_PLAYER_ONE_Y[0], THREE_PLAYER_ONE_Y[1],
			THREE_PLAYER_ONE_Y[2] };
	private static final float[] THREE_PLAYER_THREE_X = { 89, 89, 232 };
	/**
	 * Third box sits one small button height plus a gap below the first row, for example 233 + 57
	 * + 14 = 304 on the first screen type.
	 */
	private static final float[] THREE_PLAYER_THREE_Y = {
			THREE_PLAYER_ONE_Y[0] + 57 + 14, THREE_PLAYER_ONE_Y[1] + 57 + 14,
			THREE_PLAYER_ONE_Y[2] + 100 + 51 };

	/**
	 * These assignments share the three-player array objects rather than copying them, so changing
	 * an element in one changes the other.
	 */
	private static final float[] FOUR_PLAYER_ONE_X = THREE_PLAYER_ONE_X;
	private static final float[] FOUR_PLAYER_ONE_Y = THREE_PLAYER_ONE_Y;
	private static final float[] FOUR_PLAYER_TWO_X = THREE_PLAYER_TWO_X;
	private static final float[] FOUR_PLAYER_TWO_Y = THREE_PLAYER_TWO_Y;
	private static final float[] FOUR_PLAYER_THREE_X = { 8, 8, 60 };
	private static final float[] FOUR_PLAYER_THREE_Y = {
			THREE_PLAYER_THREE_Y[0], THREE_PLAYER_THREE_Y[1],
			THREE_PLAYER_THREE_Y[2] };
	private static final float[] FOUR_PLAYER_FOUR_X = THREE_PLAYER_TWO_X;
	private static final float[] FOUR_PLAYER_FOUR_Y = THREE_PLAYER_THREE_Y;

	private static final float[] ONE_PLAYER_SWOOSH_X = { -19, -19, 0 };
	private static final float[] ONE_PLAYER_SWOOSH_Y = { 235, 235 - 47, 401 };
	private static final float[] ONE_PLAYER_SWOOSH_W = { 24 * 15, 24 * 15, 768 };
	private static final float[] ONE_PLAYER_SWOOSH_H = { 120, 120, 255 };

	private static final float[] TWO_PLAYER_SWOOSH_ONE_X = { -19, -19, 0 };
	private static final float[] TWO_PLAYER_SWOOSH_ONE_Y = { 258, 211, 440 };
	private static final float[] SMALL_SWOOSH_W = { 191, 191, 407 };
	private static final float[] SMALL_SWOOSH_H = { 77, 77, 165 };
	private static final float[] TWO_PLAYER_SWOOSH_TWO_X = { 149, 149, 360 };
	private static final float[] TWO_PLAYER_SWOOSH_TWO_Y = {
			TWO_PLAYER_SWOOSH_ONE_Y[0], TWO_PLAYER_SWOOSH_ONE_Y[1],
			TWO_PLAYER_SWOOSH_ONE_Y[2] };

	private static final float[] THREE_PLAYER_SWOOSH_ONE_X = { -19, -19, 0 };
	private static final float[] THREE_PLAYER_SWOOSH_ONE_Y = { 223, 176, 375 };
	private static final float[] THREE_PLAYER_SWOOSH_TWO_X = { 149, 149, 360 };
	private static final float[] THREE_PLAYER_SWOOSH_TWO_Y = { 223, 176, 375 };
	private static final float[] THREE_PLAYER_SWOOSH_THREE_X = { 68, 68, 188 };
	private static final float[] THREE_PLAYER_SWOOSH_THREE_Y = { 294,
			294 - 47, 526 };

	private static final float[] FOUR_PLAYER_SWOOSH_ONE_X = THREE_PLAYER_SWOOSH_ONE_X;
	private static final float[] FOUR_PLAYER_SWOOSH_ONE_Y = THREE_PLAYER_SWOOSH_ONE_Y;
	private static final float[] FOUR_PLAYER_SWOOSH_TWO_X = THREE_PLAYER_SWOOSH_TWO_X;
	private static final float[] FOUR_PLAYER_SWOOSH_TWO_Y = THREE_PLAYER_SWOOSH_TWO_Y;
	private static final float[] FOUR_PLAYER_SWOOSH_THREE_X = { -19, -19, 0 };
	private static final float[] FOUR_PLAYER_SWOOSH_THREE_Y = {
			THREE_PLAYER_SWOOSH_THREE_Y[0], THREE_PLAYER_SWOOSH_THREE_Y[1],
			THREE_PLAYER_SWOOSH_THREE_Y[2] };
	private static final float[] FOUR_PLAYER_SWOOSH_FOUR_X = {
			THREE_PLAYER_SWOOSH_TWO_X[0], THREE_PLAYER_SWOOSH_TWO_X[1],
			THREE_PLAYER_SWOOSH_TWO_X[2] };
	private static final float[] FOUR_PLAYER_SWOOSH_FOUR_Y = {
			THREE_PLAYER_SWOOSH_THREE_Y[0], THREE_PLAYER_SWOOSH_THREE_Y[1],
			THREE_PLAYER_SWOOSH_THREE_Y[2] };

	/**
	 * Vertical offsets passed to moveInY when the winner's boxes move; the constructor's mDone
	 * branch adds the same offsets, so both routes end in the same place.
	 */
	private static final float[] PLAYER_DIST = { -50, -50, -110 };
	private static final float[] PRIZE_DIST = { -70, -70, -154 };

	/**
	 * Rating popup layout, drawn only when mRateEnabled is set.
	 */
	public static final float[] RATE_BG_X = { 13, 13, 70 };
	public static final float[] RATE_BG_Y = { 144, 100, 231 - 18 };
	public static final float[] RATE_BG_W = { 195 + 99, 195 + 99, 700 - 73 };
	public static final float[] RATE_BG_H = { 175 + 105, 175 + 105, 775 - 177 };

	public static final float[] RATE_BUTTON_POSITIVE_X = { 33,
			33, 112 };
	public static final float[] RATE_BUTTON_POSITIVE_Y = { 273, 229, 488 };
	public static final float[] RATE_BUTTON_POSITIVE_W = { 255, 255, 543 };
	public static final float[] RATE_BUTTON_POSITIVE_H = { 68, 68, 144 };

	public static final float[] RATE_BUTTON_NEGATIVE_X = {
			RATE_BUTTON_POSITIVE_X[0], RATE_BUTTON_POSITIVE_X[1],
			RATE_BUTTON_POSITIVE_X[2] };
	public static final float[] RATE_BUTTON_NEGATIVE_Y = { 335, 291, 620 };
	public static final float[] RATE_BUTTON_NEGATIVE_W = {
			RATE_BUTTON_POSITIVE_W[0], RATE_BUTTON_POSITIVE_W[1],
			RATE_BUTTON_POSITIVE_W[2] };
	public static final float[] RATE_BUTTON_NEGATIVE_H = {
			RATE_BUTTON_POSITIVE_H[0], RATE_BUTTON_POSITIVE_H[1],
			RATE_BUTTON_POSITIVE_H[2] };

	/**
	 * Text box is inset from the positive button's left edge by 5, or 11 on the third screen type.
	 */
	public static final float[] RATE_TEXT_FIRST_X = { RATE_BUTTON_POSITIVE_X[0] + 5,
			RATE_BUTTON_POSITIVE_X[1] + 5, RATE_BUTTON_POSITIVE_X[2] + 11 };
	public static final float[] RATE_TEXT_FIRST_Y = { 172, 128, 274 };
	public static final float[] RATE_TEXT_FIRST_W = { 244, 244, 520 };
	public static final float[] RATE_TEXT_FIRST_H = { 101, 101, 216 };

	private GLSquare mShadeBackground;
	private GLSquare mRateBG;
	private GLButton mRatePos;
	private GLButton mRateNeg;
	private GLLabel mRateText;

	/**
	 * True only after the constructor builds the rating popup, so the RATE_ modes that touch
	 * mRateBG, mRateText, mRatePos and mRateNeg are reached only when those objects exist.
	 */
	private boolean mRateEnabled = false;
	/**
	 * Chooses the constructor layout: false places the boxes at their start positions, true places
	 * them already offset and visible in INPUT. REVEAL_DONE sets it true.
	 */
	private boolean mDone;
	private boolean mDoneRate;
	/**
	 * Rating popup step: -1 means the first question, 0 the feedback offer, 1 the review offer.
	 */
	private int mRateResponse = -1;
	/**
	 * Number of players on screen; the layout switches handle 1 to 4.
	 */
	private int mNumPlayers = 1;

	/**
	 * Time within the current half of the prize text pulse; mGrow flips each time it reaches 1000.
	 */
	private float mGrowCounter;
	private boolean mGrow;

	/**
	 * Builds every sprite and button, places them for mScreenType and numPlayers, and queues them
	 * for rendering. Most start at alpha 0, so tick() can fade them in.
	 */
	public FinalChaseResultsActivity(GLActivity parent, boolean win,
			int numPlayers, String cashAmount) {
		// The superclass sets up mHD, mScreenType and mActivityCallbackListener, which the layout
		// and name lookups below rely on.
		super(parent, true);

		MainActivity.DEBUG_VARS.trace();

		mCounter = 0;
		mGrowCounter = 0;
		mPlayerWon = win;
		mNumPlayers = numPlayers;
		mMode = MODE.ENTRY;
		mActivityID = 17;

		mCashAmount = cashAmount;
		mDone = false;
		mDoneRate = false;

		// Both banners share one position; the win banner starts hidden, and the win branch below
		// swaps their alphas.
		mLose = new GLSquare(TextureDefines.FINAL_CHASE_YOU_LOSE[mHD]);
		mLose.setPosAndSize(WIN_LOSE_X[mScreenType], WIN_LOSE_Y[mScreenType],
				WIN_LOSE_W[mScreenType], WIN_LOSE_H[mScreenType]);
		mLose.setLayerAndSublayer(0, 2);
		addToRenderQueue(mLose);

		mWin = new GLButton(TextureDefines.FINAL_CHASE_YOU_WIN[mHD], null, null);
		mWin.setPosAndSize(WIN_LOSE_X[mScreenType], WIN_LOSE_Y[mScreenType],
				WIN_LOSE_W[mScreenType], WIN_LOSE_H[mScreenType]);
		mWin.setLayerAndSublayer(0, 2);
		mWin.setAlpha(0);
		addToRenderQueue(mWin);

		mShine = new GLAnimSquare(
				TextureDefines.FINAL_CHASE_ANIM_YOU_WIN[mHD]);
		mShine.setPosAndSize(SHINE_X[mScreenType], SHINE_Y[mScreenType],
				SHINE_W[mScreenType], SHINE_H[mScreenType]);
		mShine.setLayerAndSublayer(0, 3);
		addToRenderQueue(mShine);

		mPrizeSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mPrizeSwoosh.setPosAndSize(PRIZE_SWOOSH_X[mScreenType],
				PRIZE_SWOOSH_Y[mScreenType], PRIZE_SWOOSH_W[mScreenType],
				PRIZE_SWOOSH_H[mScreenType]);
		mPrizeSwoosh.setLayerAndSublayer(0, 4);
		addToRenderQueue(mPrizeSwoosh);

		// Swooshes are created before they are positioned, so the switch below can assume every
		// slot up to numPlayers exists.
		mPlayerSwooshs = new GLAnimSquare[numPlayers];
		for (int i = 0; i < numPlayers; i++) {
			mPlayerSwooshs[i] = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
			mPlayerSwooshs[i].setLayerAndSublayer(0, 4);
			addToRenderQueue(mPlayerSwooshs[i]);
		}

		switch (numPlayers) {
		case 1:
			mPlayerSwooshs[0].setPosAndSize(ONE_PLAYER_SWOOSH_X[mScreenType],
					ONE_PLAYER_SWOOSH_Y[mScreenType],
					ONE_PLAYER_SWOOSH_W[mScreenType],
					ONE_PLAYER_SWOOSH_H[mScreenType]);
			break;
		case 2:
			mPlayerSwooshs[0].setPosAndSize(TWO_PLAYER_SWOOSH_ONE_X[mScreenType],
					TWO_PLAYER_SWOOSH_ONE_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[1].setPosAndSize(TWO_PLAYER_SWOOSH_TWO_X[mScreenType],
					TWO_PLAYER_SWOOSH_TWO_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			break;
		case 3:
			mPlayerSwooshs[0].setPosAndSize(THREE_PLAYER_SWOOSH_ONE_X[mScreenType],
					THREE_PLAYER_SWOOSH_ONE_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[1].setPosAndSize(THREE_PLAYER_SWOOSH_TWO_X[mScreenType],
					THREE_PLAYER_SWOOSH_TWO_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[2].setPosAndSize(THREE_PLAYER_SWOOSH_THREE_X[mScreenType],
					THREE_PLAYER_SWOOSH_THREE_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			break;
		case 4:
			mPlayerSwooshs[0].setPosAndSize(FOUR_PLAYER_SWOOSH_ONE_X[mScreenType],
					FOUR_PLAYER_SWOOSH_ONE_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[1].setPosAndSize(FOUR_PLAYER_SWOOSH_TWO_X[mScreenType],
					FOUR_PLAYER_SWOOSH_TWO_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[2].setPosAndSize(FOUR_PLAYER_SWOOSH_THREE_X[mScreenType],
					FOUR_PLAYER_SWOOSH_THREE_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			mPlayerSwooshs[3].setPosAndSize(FOUR_PLAYER_SWOOSH_FOUR_X[mScreenType],
					FOUR_PLAYER_SWOOSH_FOUR_Y[mScreenType],
					SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
			break;
		}

		int[] squareIndices = new int[2];
		squareIndices[0] = TextureDefines.FINAL_CHASE_BUTTON_SHARE[mHD];
		squareIndices[1] = TextureDefines.FINAL_CHASE_BUTTON_SHARE_HIGH[mHD];
		mShareButton = new GLButton(squareIndices, null, null);
		mShareButton.setPosAndSize(SHARE_BUTTON_X[mScreenType],
				SHARE_BUTTON_Y[mScreenType], SHARE_BUTTON_W[mScreenType],
				SHARE_BUTTON_H[mScreenType]);
		mShareButton.setLayerAndSublayer(0, 2);
		mShareButton.setAlpha(0.0f);
		addToRenderQueue(mShareButton);

		// Prize box shows mCashAmount in the large name font; its position is set later, once the
		// mDone branch is known.
		mPrizeButton = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD],
				mCashAmount, GLText.FONTID.GAME_NAME_LARGE);
		mPrizeButton.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mPrizeButton.setLayerAndSublayer(0, 2);
		mPrizeButton.setAlpha(0);
		// For winners this scale is overwritten every frame by the pulse in tick().
		mPrizeButton.setTextScale(0.8f);
		addToRenderQueue(mPrizeButton);

		squareIndices = new int[2];
		squareIndices[0] = TextureDefines.FINAL_CHASE_BUTTON_DONE[mHD];
		squareIndices[1] = TextureDefines.FINAL_CHASE_BUTTON_DONE_HIGH[mHD];
		mDoneButton = new GLButton(squareIndices, null, null);
		mDoneButton.setPosAndSize(DONE_SKIP_BUTTON_X[mScreenType],
				DONE_SKIP_BUTTON_Y[mScreenType],
				DONE_SKIP_BUTTON_W[mScreenType],
				DONE_SKIP_BUTTON_H[mScreenType]);
		mDoneButton.setLayerAndSublayer(0, 2);
		mDoneButton.setAlpha(0);
		addToRenderQueue(mDoneButton);

		// Player names come from the callback listener and are looked up again on each pass
		// through the loop.
		mPlayers = new GLButton[numPlayers];
		for (int i = 0; i < numPlayers; i++) {
			// One player gets the large name box; groups get the small box and small font to fit
			// two per row.
			if (numPlayers == 1) {
				mPlayers[i] = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD],
						(mActivityCallbackListener
								.getPlayerNamesFC(mNumPlayers))[i],
						GLText.FONTID.GAME_NAME_LARGE);
				mPlayers[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
				mPlayers[i].setNameButton();
			} else {
				mPlayers[i] = new GLButton(TextureDefines.TCIO_BG_NAME_LARGE[mHD],
						(mActivityCallbackListener
								.getPlayerNamesFC(mNumPlayers))[i],
						GLText.FONTID.GAME_NAME_SMALL);
				mPlayers[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
				mPlayers[i].setSmallNameButton();
			}
			mPlayers[i].setLayerAndSublayer(0, 2);
			mPlayers[i].setAlpha(0);
			addToRenderQueue(mPlayers[i]);
		}

		// False places the boxes at their start positions, still hidden; true places them already
		// moved by PRIZE_DIST and PLAYER_DIST, visible, and jumps straight to INPUT.
		if (!mDone) {
			mPrizeButton.setPosAndSize(PRIZE_BUTTON_X[mScreenType],
					PRIZE_BUTTON_Y[mScreenType], PRIZE_BUTTON_W[mScreenType],
					PRIZE_BUTTON_H[mScreenType]);
			switch (numPlayers) {
			case 1:
				mPlayers[0].setPosAndSize(ONE_PLAYER_X[mScreenType],
						ONE_PLAYER_Y[mScreenType], ONE_PLAYER_W[mScreenType],
						ONE_PLAYER_H[mScreenType]);
				break;
			case 2:
				mPlayers[0].setPosAndSize(TWO_PLAYER_ONE_X[mScreenType],
						TWO_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(TWO_PLAYER_TWO_X[mScreenType],
						TWO_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 3:
				mPlayers[0].setPosAndSize(THREE_PLAYER_ONE_X[mScreenType],
						THREE_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(THREE_PLAYER_TWO_X[mScreenType],
						THREE_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[2].setPosAndSize(THREE_PLAYER_THREE_X[mScreenType],
						THREE_PLAYER_THREE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 4:
				mPlayers[0].setPosAndSize(FOUR_PLAYER_ONE_X[mScreenType],
						FOUR_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(FOUR_PLAYER_TWO_X[mScreenType],
						FOUR_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[2].setPosAndSize(FOUR_PLAYER_THREE_X[mScreenType],
						FOUR_PLAYER_THREE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[3].setPosAndSize(FOUR_PLAYER_FOUR_X[mScreenType],
						FOUR_PLAYER_FOUR_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			}
		} else {
			// For example, on the first screen type the prize box ends at 409 + -70 = 339.
			mPrizeButton.setPosAndSize(PRIZE_BUTTON_X[mScreenType],
					PRIZE_BUTTON_Y[mScreenType] + PRIZE_DIST[mScreenType], 
					PRIZE_BUTTON_W[mScreenType], PRIZE_BUTTON_H[mScreenType]);
			switch (numPlayers) {
			case 1:
				mPlayers[0].setPosAndSize(ONE_PLAYER_X[mScreenType],
						ONE_PLAYER_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						ONE_PLAYER_W[mScreenType], ONE_PLAYER_H[mScreenType]);
				break;
			case 2:
				mPlayers[0].setPosAndSize(TWO_PLAYER_ONE_X[mScreenType],
						TWO_PLAYER_ONE_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(TWO_PLAYER_TWO_X[mScreenType],
						TWO_PLAYER_TWO_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 3:
				mPlayers[0].setPosAndSize(THREE_PLAYER_ONE_X[mScreenType],
						THREE_PLAYER_ONE_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(THREE_PLAYER_TWO_X[mScreenType],
						THREE_PLAYER_TWO_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[2].setPosAndSize(THREE_PLAYER_THREE_X[mScreenType],
						THREE_PLAYER_THREE_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 4:
				mPlayers[0].setPosAndSize(FOUR_PLAYER_ONE_X[mScreenType],
						FOUR_PLAYER_ONE_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[1].setPosAndSize(FOUR_PLAYER_TWO_X[mScreenType],
						FOUR_PLAYER_TWO_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[2].setPosAndSize(FOUR_PLAYER_THREE_X[mScreenType],
						FOUR_PLAYER_THREE_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mPlayers[3].setPosAndSize(FOUR_PLAYER_FOUR_X[mScreenType],
						FOUR_PLAYER_FOUR_Y[mScreenType] + PLAYER_DIST[mScreenType], 
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			}

			// The cases fall through on purpose, so with three players mPlayers[2], [1] and [0]
			// are all shown.
			switch (mNumPlayers) {
			case 4:
				mPlayers[3].setAlpha(1);
			case 3:
				mPlayers[2].setAlpha(1);
			case 2:
				mPlayers[1].setAlpha(1);
			case 1:
				mPlayers[0].setAlpha(1);
				break;
			}

			mPrizeButton.setAlpha(1);
			mShareButton.setAlpha(1);
			mDoneButton.setAlpha(1);

			mMode = MODE.INPUT;
			mShine.start(3);

			mLose.setAlpha(0);
			mWin.setAlpha(1);
		}

		// Music, background sweeps and the rating popup are set up here; the popup is built only
		// when the saved win count equals 1.
		if (!mDoneRate) {
			if (win) {
				if (getMAContext().mSaveData.mWins == 1) {
					// Full-screen dimming layer behind the popup; RATE_REVEAL fades it to 0.8
					// rather than fully opaque.
					mShadeBackground = new GLSquare(R.drawable.black);
					mShadeBackground.setPosAndSize(BACKGROUND_X[mScreenType],
							BACKGROUND_Y[mScreenType],
							BACKGROUND_W[mScreenType],
							BACKGROUND_H[mScreenType]);
					mShadeBackground.setAlpha(0.0f);
					// The popup uses layer 3, separate from the results scene on layer 0.
					mShadeBackground.setLayerAndSublayer(3, 0);
					addToRenderQueue(mShadeBackground);

					mRateEnabled = true;
					mRateBG = new GLSquare(TextureDefines.RATE_BG[mHD]);
					mRateBG.setPosAndSize(RATE_BG_X[mScreenType],
							RATE_BG_Y[mScreenType], RATE_BG_W[mScreenType],
							RATE_BG_H[mScreenType]);
					mRateBG.setAlpha(0.0f);
					mRateBG.setLayerAndSublayer(3, 1);
					addToRenderQueue(mRateBG);

					int[] tcIDs = new int[2];
					tcIDs[0] = TextureDefines.RATE_BUTTON_YES[mHD];
					tcIDs[1] = TextureDefines.RATE_BUTTON_YES_HIGH[mHD];
					mRatePos = new GLButton(tcIDs, null, null);
					mRatePos.setPosAndSize(RATE_BUTTON_POSITIVE_X[mScreenType],
							RATE_BUTTON_POSITIVE_Y[mScreenType],
							RATE_BUTTON_POSITIVE_W[mScreenType],
							RATE_BUTTON_POSITIVE_H[mScreenType]);
					mRatePos.setAlpha(0.0f);
					mRatePos.setLayerAndSublayer(3, 2);
					addToRenderQueue(mRatePos);

					tcIDs = new int[2];
					tcIDs[0] = TextureDefines.RATE_BUTTON_NO[mHD];
					tcIDs[1] = TextureDefines.RATE_BUTTON_NO_HIGH[mHD];
					mRateNeg = new GLButton(tcIDs, null, null);
					mRateNeg.setPosAndSize(RATE_BUTTON_NEGATIVE_X[mScreenType],
							RATE_BUTTON_NEGATIVE_Y[mScreenType],
							RATE_BUTTON_NEGATIVE_W[mScreenType],
							RATE_BUTTON_NEGATIVE_H[mScreenType]);
					mRateNeg.setAlpha(0.0f);
					mRateNeg.setLayerAndSublayer(3, 2);
					addToRenderQueue(mRateNeg);

					// Starts with the entry question; RATE_HIDE later swaps in the positive or
					// negative string and new button textures.
					mRateText = new GLLabel(RATE_ENTRY_STRING,
							GLText.FONTID.GAME_NAME_SMALL);
					mRateText.setNumLines(3);
					mRateText.setPosAndSize(RATE_TEXT_FIRST_X[mScreenType],
							RATE_TEXT_FIRST_Y[mScreenType],
							RATE_TEXT_FIRST_W[mScreenType],
							RATE_TEXT_FIRST_H[mScreenType]);
					mRateText.setAlpha(0.0f);
					mRateText.setTextScale(0.8f);
					mRateText.setLayerAndSublayer(3, 2);
					addToRenderQueue(mRateText);
				}

				mLose.setAlpha(0);
				mWin.setAlpha(1);

				// The winning music and sweep play only on the full reveal path.
				if (!mDone) {
					loadMusic(SoundIds.MUSIC_ID_CASH_BOARD_PLAYER_WINS, false);
					setOneShotAnim(BackAnim.BACK_ANIM.SWEEP_UP, 10);
				}
			} else {
				// On a loss the music and red sweep play only when the listener reports a nonzero
				// count through to the final chase.
				if (mActivityCallbackListener.getNumPlayersThroughToFinalChase() != 0) {
					loadMusic(
							SoundIds.MUSIC_ID_FINAL_CHASE_PLAYERS_LOSE_LONG,
							false);
					setOneShotAnim(BackAnim.BACK_ANIM.RED_SWEEP, 5);
				}
			}
		}

		// The looping win animation is set regardless of mDone or the rating state.
		if (win) {
			setAnim(BackAnim.BACK_ANIM.WIN);
		}
	}

	/**
	 * Handles only the first touch of a gesture, so a held or dragged finger cannot press a button
	 * twice.
	 */
	@Override
	public void touch(MotionEvent e) {

		if (e.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}

		// In INPUT both buttons are checked on the same touch. Done may start the rating popup or
		// finish the screen, and Share hands off to the listener.
		if (mMode == MODE.INPUT) {
			if (mDoneButton.hit(convertTouch(e))) {
				donePressed();
			}

			if (mShareButton.hit(convertTouch(e))) {
				mActivityCallbackListener.shareGame();
			}

		} else if (mMode == MODE.RATE_INPUT) {
			// The meaning of the two rating buttons depends on mRateResponse. Each press starts
			// RATE_HIDE, and RATE_HIDE decides from mRateEnabled whether a second question
			// follows.
			switch (mRateResponse) {
			// First question: keeps mRateEnabled true, so RATE_HIDE shows the follow-up chosen by
			// the response, either 1 or 0.
			case -1:
				if (mRatePos.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateResponse = 1;

					getMAContext().flurryEvent(
							"rate_popup_enjoying_app_like_button_pressed");
				} else if (mRateNeg.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateResponse = 0;

					getMAContext()
							.flurryEvent(
									"rate_popup_enjoying_app_dont_like_button_pressed");
				}
				break;
			// Feedback offer: the positive button opens support email. Clearing mRateEnabled makes
			// RATE_HIDE return to INPUT.
			case 0:
				if (mRatePos.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					getMAContext().supportEmail();
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateEnabled = false;

					getMAContext()
							.flurryEvent(
									"rate_popup_dont_like_app_send_feedback_button_pressed");
					mDoneRate = true;
				} else if (mRateNeg.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateEnabled = false;

					getMAContext()
							.flurryEvent(
									"rate_popup_dont_like_app_dont_send_feedback_button_pressed");
				}
				break;
			// Review offer: the positive button opens the store link. Both buttons clear
			// mRateEnabled, so the popup closes after this answer.
			case 1:
				if (mRatePos.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					getMAContext().playStoreLink();
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateEnabled = false;

					mDoneRate = true;
				} else if (mRateNeg.hit(convertTouch(e))) {
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					mMode = MODE.RATE_HIDE;
					mCounter = 0;
					mRateResponse = 0;
					mRateEnabled = false;

					getMAContext()
							.flurryEvent(
									"rate_popup_like_app_dont_review_button_pressed");
				}
				break;
			}
		}

	}

	/**
	 * Called from a Done touch in INPUT, or every INPUT tick when debug autoplay is on.
	 */
	private void donePressed() {
		playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		// While the popup is enabled, Done opens it instead of finishing. After the second answer
		// clears mRateEnabled, the next Done press reports the result.
		if (mRateEnabled) {
			getMAContext()
					.flurryEvent("rate_popup_enjoying_app_displayed");
			mMode = MODE.RATE_REVEAL;
			mCounter = 0;

		} else {
			// Only reached from INPUT, which only the winning path or the mDone layout enters, so
			// true is always passed here.
			mActivityCallbackListener.fcResultsFinished(true);
		}
	}

	/**
	 * Advances the state machine by diff, the same units as WAIT_TIME_1 and WAIT_TIME_2, then
	 * ticks the shine and, for winners, pulses the prize text.
	 */
	@Override
	public void tick(float diff) {
		switch (mMode) {
		// After a WAIT_TIME_1 pause, starts every swoosh and the shine for winners, and hides the
		// names and prize so they can fade in.
		case ENTRY:
			mCounter += diff;
			if (mCounter > WAIT_TIME_1) {
				mCounter = 0;
				mMode = MODE.NAME_SWOOSH;

				// Names are hidden again here because the swoosh has to play before they fade back
				// in.
				for (int i = 0; i < mNumPlayers; i++) {
					mPlayerSwooshs[i].start();
					mPlayers[i].setAlpha(0);
				}
				if (mPlayerWon) {
					mShine.start(3);
				}
				mPrizeSwoosh.start();
				mPrizeSwoosh.setAnimationFinishedListener(this);
				playSFX(SoundIds.SFX_ID_SHOW_QUESTION);

				mPrizeButton.setAlpha(0.0f);
				// Returning skips the shine tick and the pulse for this one frame.
				return;
			}
			break;
		// Fades the names and prize in linearly; for example, mCounter 250 gives an alpha of 250 /
		// 1000 = 0.25. The swooshes keep ticking during the fade.
		case NAME_SWOOSH:
			mCounter += diff;
			if (mCounter > WAIT_TIME_1) {
				for (int i = 0; i < mNumPlayers; i++) {
					mPlayers[i].setAlpha(1);
				}
				mPrizeButton.setAlpha(1);
				mCounter = 0;
				// Winners wait for the prize swoosh callback; losers go to a timed exit.
				if (mPlayerWon) {
					mMode = MODE.SWOOSH_WAIT;
				} else {
					mMode = MODE.EXIT_WAIT;
				}
			} else {
				float alpha = mCounter / WAIT_TIME_1;
				for (int i = 0; i < mNumPlayers; i++) {
					mPlayers[i].setAlpha(alpha);
				}
				mPrizeButton.setAlpha(alpha);
			}
			mPrizeSwoosh.tick(diff);
			for (int i = 0; i < mNumPlayers; i++) {
				mPlayerSwooshs[i].tick(diff);
			}
			break;
		// Keeps the swooshes animating for WAIT_TIME_2, then reports mPlayerWon, which is false on
		// this path, and parks in EXIT.
		case EXIT_WAIT:
			mCounter += diff;
			for (int i = 0; i < mNumPlayers; i++) {
				mPlayerSwooshs[i].tick(diff);
			}
			mPrizeSwoosh.tick(diff);
			if (mCounter >= WAIT_TIME_2) {
				mActivityCallbackListener.fcResultsFinished(mPlayerWon);
				mMode = MODE.EXIT;
				mCounter = 0;
			}
			break;
		// Terminal state: the result has already been reported, so nothing else changes.
		case EXIT:
			break;
		// Input is handled in touch(); this only lets debug autoplay press Done.
		case INPUT:
			if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext())) {
				donePressed();
			}
			break;
		// Ticks the swooshes until animationFinished reports that mPrizeSwoosh has ended.
		case SWOOSH_WAIT:
			for (int i = 0; i < mNumPlayers; i++) {
				mPlayerSwooshs[i].tick(diff);
			}
			mPrizeSwoosh.tick(diff);
			break;
		// Ticking the buttons drives the moveInY animations; animationFinished for mPrizeButton
		// ends this phase.
		case MOVE_BUTTONS:
			for (int i = 0; i < mNumPlayers; i++) {
				mPlayers[i].tick(diff);
			}
			mPrizeButton.tick(diff);
			break;
		// Fades Done and Share in over WAIT_TIME_1, then enables input.
		case REVEAL_DONE:
			mCounter += diff;
			if (mCounter > WAIT_TIME_1) {
				mMode = MODE.INPUT;

				mDoneButton.setAlpha(1);
				mShareButton.setAlpha(1);
				mCounter = 0;
				// Records that the boxes now sit at their offset positions, matching the
				// constructor's mDone layout.
				mDone = true;
				return;
			} else {
				mDoneButton.setAlpha(mCounter / WAIT_TIME_1);
				mShareButton.setAlpha(mCounter / WAIT_TIME_1);
			}
			break;
		// Holds the revealed names and prize for WAIT_TIME_2 before moving them.
		case MOVE_BUTTONS_WAIT:
			mCounter += diff;
			if (mCounter > WAIT_TIME_2) {
				for (int i = 0; i < mNumPlayers; i++) {
					// Only the prize button gets the finished listener, so its animation alone
					// decides when MOVE_BUTTONS ends.
					mPlayers[i].moveInY(PLAYER_DIST[mScreenType]);
				}
				mPrizeButton.moveInY(PRIZE_DIST[mScreenType]);
				mPrizeButton.setAnimationFinishedListener(this);
				mCounter = 0;
				mMode = MODE.MOVE_BUTTONS;
			}
			break;
		// Fades the popup in; the shade rises to 0.8 times the same alpha, so at mCounter 500 the
		// popup is at 0.5 and the shade at 0.4.
		case RATE_REVEAL:
			mCounter += diff;
			if (mCounter > WAIT_TIME_1) {
				mRateBG.setAlpha(1);
				mRateText.setAlpha(1);
				mRatePos.setAlpha(1);
				mRateNeg.setAlpha(1);
				// mCounter is not reset here; touch() resets it when an answer starts RATE_HIDE.
				mShadeBackground.setAlpha(0.8f);
				mMode = MODE.RATE_INPUT;
			} else {
				float alpha = (mCounter / WAIT_TIME_1);
				mRateBG.setAlpha(alpha);
				mRateText.setAlpha(alpha);
				mRatePos.setAlpha(alpha);
				mRateNeg.setAlpha(alpha);
				mShadeBackground.setAlpha(0.8f * alpha);
			}
			break;
		// Fades the popup out as 1 minus the progress, then either loads the follow-up question or
		// returns to INPUT.
		case RATE_HIDE:
			mCounter += diff;
			if (mCounter > WAIT_TIME_1) {
				mRateBG.setAlpha(0);
				mShadeBackground.setAlpha(0);
				mRateText.setAlpha(0);
				mRatePos.setAlpha(0);
				mRateNeg.setAlpha(0);
				// Still enabled means the first question was just answered: response 0 turns the
				// positive button into feedback, and any other response turns it into review.
				if (mRateEnabled) {
					if (mRateResponse == 0) {
						int[] tcIDs = new int[2];
						tcIDs[0] = TextureDefines.RATE_BUTTON_FEEDBACK[mHD];
						tcIDs[1] = TextureDefines.RATE_BUTTON_FEEDBACK_HIGH[mHD];
						mRatePos.replaceTextures(tcIDs);
						mRateText.setText(RATE_NEGATIVE_STRING);
					} else {
						int[] tcIDs = new int[2];
						tcIDs[0] = TextureDefines.RATE_BUTTON_REVIEW[mHD];
						tcIDs[1] = TextureDefines.RATE_BUTTON_REVIEW_HIGH[mHD];
						mRatePos.replaceTextures(tcIDs);
						mRateText.setText(RATE_POSITIVE_STRING);
					}
					int[] tcIDs = new int[2];
					tcIDs[0] = TextureDefines.RATE_BUTTON_SKIP[mHD];
					tcIDs[1] = TextureDefines.RATE_BUTTON_SKIP_HIGH[mHD];
					mRateNeg.replaceTextures(tcIDs);

					mMode = MODE.RATE_REVEAL;
					mCounter = 0;
				} else {
					// The popup stays built but invisible; with mRateEnabled false, Done now
					// finishes the screen.
					mMode = MODE.INPUT;
				}
			} else {
				// At mCounter 250 the popup is at 0.75 and the shade at 0.6.
				float alpha = 1.0f - (mCounter / WAIT_TIME_1);
				mRateBG.setAlpha(alpha);
				mShadeBackground.setAlpha(0.8f * alpha);
				mRateText.setAlpha(alpha);
				mRatePos.setAlpha(alpha);
				mRateNeg.setAlpha(alpha);
			}
			break;
		}

		// The shine is ticked in every mode except on frames where ENTRY or REVEAL_DONE returned
		// early.
		mShine.tick(diff);

		// Pulses the prize text between scale 1 and 1.5, flipping direction each 1000. mGrow
		// starts false, so the first second shrinks from 1.5, and on the flip frame the scale is
		// left as it was.
		if (mPlayerWon) {
			mGrowCounter += diff;
			if (mGrowCounter >= 1000) {
				mGrow = !mGrow;
				mGrowCounter = 0;
			} else {
				if (mGrow) {
					// For example, a growing half with mGrowCounter 500 gives 1 + 0.5 * 0.5 =
					// 1.25.
					mPrizeButton.setTextScale(1 + (mGrowCounter / 1000) * 0.5f);
				} else {
					mPrizeButton
							.setTextScale(1.5f - (mGrowCounter / 1000) * 0.5f);
				}
			}
		}

	}

	@Override
	public void fadeComplete(float currentFade) {

	}

	/**
	 * Resets the state of the Share and Done buttons.
	 */
	@Override
	public void reload() {
		mShareButton.setState(0);
		mDoneButton.setState(0);
	}

	/**
	 * Empty, so the hardware back button does nothing on this screen.
	 */
	@Override
	public void hardwareBackPressed() {
	}

	/**
	 * Both transitions check mMode as well as the chase ID, so a callback that arrives in any
	 * other mode is ignored.
	 */
	@Override
	public void animationFinished(GLSquare anim) {
		if (mMode == MODE.SWOOSH_WAIT
				&& anim.getChaseID() == mPrizeSwoosh.getChaseID()) {
			mMode = MODE.MOVE_BUTTONS_WAIT;
			mCounter = 0;
		} else if (mMode == MODE.MOVE_BUTTONS
				&& anim.getChaseID() == mPrizeButton.getChaseID()) {
			// Hides Done and Share so REVEAL_DONE can fade them in from 0.
			mDoneButton.setAlpha(0);
			mShareButton.setAlpha(0);
			mMode = MODE.REVEAL_DONE;
			mCounter = 0;
		}
	}

	@Override
	public void animationFinished(int chaseID) {

	}

	@Override
	public void animationHalfFinished(GLSquare anim) {

	}

	@Override
	public void shown() {

	}

	/**
	 * Popup texts: the entry question first, then one of the two follow-ups chosen in RATE_HIDE.
	 */
	public static final String RATE_ENTRY_STRING = "We hope you are enjoying playing The Chase!";
	public static final String RATE_POSITIVE_STRING = "That's great! Please consider leaving us a good review. Thank you!";
	public static final String RATE_NEGATIVE_STRING = "We're sorry to hear that. Please tell us how we can make it better. Thank you.";
}
