/*
 * Runs the chase board screen as a state machine that tick(msDiff) advances and touch(MotionEvent)
 * can cut short. moneyChooser() fetches the cash amount from the activity listener and derives a
 * random high offer and low offer. Buttons 1 to 3 then reveal the cash and the two offers in
 * one-second timed steps, and the screen waits in CHOSE_MONEY for a tap or a debug auto-pick. The
 * chosen button becomes the player's row, which advancePlayer() moves forward, while
 * advanceChaser() moves the chaser arrow down one row per call. Each finished move is reported
 * through ChaseBoardCallbackListener, until the player steps past the last row (win) or the arrow
 * lands on the player's row (loss). mCounter is the single millisecond timer shared by the timed
 * states and by player movement.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;
import com.zaltatia.chasefree.interfaces.ChaseBoardCallbackListener;
import com.zaltatia.chasefree.interfaces.LoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements AnimationFinishedListener so the chaser arrow's movement can report its end through
 * animationFinished(GLSquare), and LoadingListener so textures can be loaded one per loadNext()
 * call.
 */
public class ChaseBoardActivity extends GLActivity implements
        AnimationFinishedListener, LoadingListener {
    /**
     * These bound the high offer relative to the cash amount: set_high_offer draws a floor
     * multiplier from 2.0 to 3.0 in steps of a tenth, and caps the ceiling at 3 times the cash
     * (and at MAX_OFFERS).
     */
    private static final int MIN_MULTIPLIER_US_VERSION_HIGH_OFFER = 2;
    private static final int MAX_MULTIPLIER_US_VERSION_HIGH_OFFER = 3;
    private static final boolean ROUND_TO_EVEN = true;
    private static final boolean DONT_ROUND_TO_EVEN = false;

    /**
     * generate_high_offer returns cash times this value whenever the allowed maximum is smaller
     * than that product, which set_high_offer may then override.
     */
    private static final int ABSOLUTE_SMALLEST_MULT = 3;

    /**
     * The arrow's width and height are these fractions of the background; the constructor centres
     * it horizontally.
     */
    private static final float CHASER_ARROW_X_FACTOR = 0.8f;
    private static final float CHASER_ARROW_Y_FACTOR = .9f;

    /* x, y, width and height of each button on the board */
    public static final float ONE_X = 75;
    public static final float TWO_X = 75;
    public static final float THREE_X = 75;
    public static final float FOUR_X = 75;
    public static final float FIVE_X = 75;
    public static final float SIX_X = 75;
    public static final float SEVEN_X = 75;

    /**
     * Coordinates are in the layout of screen type 2 and pass through getPosition for other
     * screens. Each row overlaps the next by 2 or 3 units, e.g. 122 + 136 = 258 against the next Y
     * of 255, which is why touch stops at the first hit.
     */
    public static final float ONE_Y = 122;
    public static final float TWO_Y = 255;
    public static final float THREE_Y = 375;
    public static final float FOUR_Y = 485;
    public static final float FIVE_Y = 585;
    public static final float SIX_Y = 676;
    public static final float SEVEN_Y = 763;

    public static final float ONE_W = 617;
    public static final float TWO_W = 617;
    public static final float THREE_W = 617;
    public static final float FOUR_W = 617;
    public static final float FIVE_W = 617;
    public static final float SIX_W = 617;
    public static final float SEVEN_W = 617;

    public static final float ONE_H = 136;
    public static final float TWO_H = 123;
    public static final float THREE_H = 113;
    public static final float FOUR_H = 103;
    public static final float FIVE_H = 94;
    public static final float SIX_H = 89;
    public static final float SEVEN_H = 92;

    /**
     * Text scale for row i, set once in the constructor; it shrinks from 1.25 on the first two
     * rows to 0.625 on the last, matching the shrinking row heights.
     */
    private static final float[] CASH_TEXT_SCALE = { 1.25f, 1.25f, 1.1607143f,
            1.0714285f, 0.89285713f, 0.71428573f, 0.625f };

    /* setting the spread for button position control */
    public static final int NUM_BUTTONS = 7;
    /**
     * Index i of each array describes board button i. Loops run to NUM_BUTTONS, so every array
     * must hold at least that many entries.
     */
    public static final float[] BUTTON_X = { ONE_X, TWO_X, THREE_X, FOUR_X,
            FIVE_X, SIX_X, SEVEN_X };
    public static final float[] BUTTON_Y = { ONE_Y, TWO_Y, THREE_Y, FOUR_Y,
            FIVE_Y, SIX_Y, SEVEN_Y };
    public static final float[] BUTTON_W = { ONE_W, TWO_W, THREE_W, FOUR_W,
            FIVE_W, SIX_W, SEVEN_W };
    public static final float[] BUTTON_H = { ONE_H, TWO_H, THREE_H, FOUR_H,
            FIVE_H, SIX_H, SEVEN_H };

    /**
     * Milliseconds the END_WAIT states count before reporting the win or the catch.
     */
    public static final float END_WAIT_TIME_WIN = 2000;
    public static final float END_WAIT_TIME_LOSE = 2000;

    private static final float[] POSITIVE_CASH_COLOUR = { 1f, 1f, 1f };

    /**
     * Board row indices of the three offer buttons. touch maps row i to mBoardAmounts[i - 1], so
     * LIGHT must stay at high_offer (0), RED at initial_cash (1) and GREEN at low_offer (2).
     */
    private static final int LIGHT_BUTTON = 1;
    private static final int RED_BUTTON = 2;
    private static final int GREEN_BUTTON = 3;

    /**
     * Used by setAlpha: buttons stay hidden for the first half of a fade, and the background
     * reaches full alpha once the fade passes two thirds.
     */
    static final float BUTTON_FADE_START = 0.5f;
    static final float BG_FADE_RANGE = 1.5f;

    /* basic background */
    private GLSquare mBackground;

    /* mask on top of background for chase activity */
    private GLSquare mMask;

    /* chaser arrow to point at the playr / chaser */
    private GLSquare mChaserArrow;

    /* callback for returning things */
    private ChaseBoardCallbackListener mCBCL;

    /**
     * Ticked only in MEET; a tap in MEET finishes it, and moneyChooser and toBoard take it off the
     * render queue.
     */
    private AnimFadeSquare mMeetChasers;
    /**
     * Millisecond accumulator shared by every timed state and by player movement; most state
     * changes reset it to 0 so the next step times from zero.
     */
    private float mCounter = 0;
    /**
     * Shared position in the combined preload list, so loadNext and loadRest together load each
     * entry at most once.
     */
    private int mLoadIndex = 0;

    /* keep track of the player and chaser's moves */
    private int mCurrentStep;

    /* follow the chaser to make sure he doesn't catch up */
    private int mChaserStep;

    /**
     * Incremented by chaserWrong and only reported in the end-of-chase analytics.
     */
    private int mChaserWrongCount = 0;
    /**
     * These choose which movement branch runs after tick's switch. The player branch is checked
     * first, so the chaser arrow does not tick while the player is moving.
     */
    private boolean mPlayerAdvancing = false;
    private boolean mChaserAdvancing = false;

    /**
     * Cleared by advancePlayer and advanceChaser so each move plays its sound once.
     */
    private boolean mSFXPlayed = false;

    /**
     * Column into CHASER_ANIMS_SMALL for loading, and the chaser value sent to analytics.
     */
    private int mChaserID = 0;
    /**
     * Board index of the button the player picked (1, 2 or 3, or any row with cheats); -1 until a
     * pick.
     */
    private int mPlayerMoneyPicked = -1;

    /**
     * Normal reveal order: SHOW_START, SHOW_MONEY, SHOW_MONEY_WAIT, SHOW_ABOVE_WAIT, SHOW_BELOW,
     * SHOW_ABOVE_PAUSE, SHOW_ABOVE, CHOSE_MONEY. A tap during the reveal jumps to SHOW_ALL_MONEY.
     * After a pick the flow is SETUP_ANIMATE_AFTER_CHOSING, ANIMATE_AFTER_CHOSING, WAIT, then IDLE
     * while moves run.
     */
    private enum STATE {
        MEET, ANIMATE_SETUP, CHOSE_MONEY, ANIMATE_AFTER_CHOSING, WAIT, SHOW_START, SHOW_MONEY, SHOW_BELOW, SHOW_ABOVE, INPUT, SHOW_MONEY_WAIT, SETUP_ANIMATE_AFTER_CHOSING, SHOW_ABOVE_WAIT, IDLE, SHOW_ALL_MONEY, SHOW_ABOVE_PAUSE, END_WAIT_WIN, END_WAIT_LOSE
    }

    private STATE mState;

    /**
     * Indices into mBoardAmounts.
     */
    private static final int high_offer = 0, initial_cash = 1, low_offer = 2;
    /**
     * Starts as three zeros, which is what lets getBoardAmounts detect the first call; it is then
     * replaced by the array from the listener, which must hold at least three entries.
     */
    private int mBoardAmounts[];
    /**
     * Text of the player's cash button, carried from row to row as the player advances and passed
     * to playerWin.
     */
    private String mCash = "";

    private GLButton mButtonBGs[];
    private float mChaserArrowX, mChaserArrowY;
    private float mChaserArrowWidth, mChaserArrowHeight;

    /**
     * Offer ranges, indexed by getCurrentPlayer(), so that index must be 0 to 3.
     */
    private static final int PLAYER_1_MIN_AMOUNT = 5000;
    private static final int PLAYER_1_MAX_AMOUNT = 125000;

    private static final int PLAYER_2_MIN_AMOUNT = 5000;
    private static final int PLAYER_2_MAX_AMOUNT = 125000;

    private static final int PLAYER_3_MIN_AMOUNT = 5000;
    private static final int PLAYER_3_MAX_AMOUNT = 125000;

    private static final int PLAYER_4_MIN_AMOUNT = 5000;
    private static final int PLAYER_4_MAX_AMOUNT = 125000;

    private static final int MIN_OFFERS[] = { PLAYER_1_MIN_AMOUNT,
            PLAYER_2_MIN_AMOUNT, PLAYER_3_MIN_AMOUNT, PLAYER_4_MIN_AMOUNT };
    private static final int MAX_OFFERS[] = { PLAYER_1_MAX_AMOUNT,
            PLAYER_2_MAX_AMOUNT, PLAYER_3_MAX_AMOUNT, PLAYER_4_MAX_AMOUNT };

    /**
     * Subtracted from the previous high offer to form the new ceiling when that offer was won.
     */
    private static final int PENALTY_FOR_GETTING_HIGH_OFFER = 25000;

    /**
     * When the cash amount is 0, the low offer becomes the negative of this, and touch and tick
     * then draw its text in red.
     */
    private static final int CHASE_BOARD_DEFAULT_OFFER_FOR_ZERO_CASH = 5000;

    /**
     * Creates every textured square but queues only the arrow and the mask for rendering. The
     * background and buttons join the queue in moneyChooser, toBoard or after a pick.
     */
    public ChaseBoardActivity(GLActivity parent,
            ChaseActivityCallbackListener listener, int ChaserID) {
        super(parent, false);
        MainActivity.DEBUG_VARS.trace();
        int i;
        mBoardAmounts = new int[3];
        for (i = 0; i < mBoardAmounts.length; i++) {
            mBoardAmounts[i] = 0;
        }
        mChaserID = ChaserID;
        // In the debug skip path a chaser ID of -1 becomes 0, because mChaserID indexes
        // CHASER_ANIMS_SMALL during loading and -1 would be out of bounds.
        if (MainActivity.DEBUG_VARS.SKIP_TO_ACTIVITY && mChaserID == -1) {
            mChaserID = 0;
        }
        setChaseActivityCallbackListener(listener);

        mMask = new GLSquare(TextureDefines.CHASE_BOARD_MASK[mHD]);
        mChaserArrow = new GLSquare(TextureDefines.CHASER_ARROW[mHD]);
        mBackground = new GLSquare(TextureDefines.CHASE_BOARD[mHD]);
        mButtonBGs = new GLButton[NUM_BUTTONS];

        for (i = 0; i < NUM_BUTTONS; i++) {
            mButtonBGs[i] = new GLButton(
                    TextureDefines.CHASE_BOARD_BUTTONS[mHD][i], null,
                    GLText.FONTID.CHASE_BOARD);
        }

        // Mask and background share the full background rectangle for the current screen type.
        mMask.setPosAndSize(BACKGROUND_X[mScreenType],
                BACKGROUND_Y[mScreenType], BACKGROUND_W[mScreenType],
                BACKGROUND_H[mScreenType]);
        mBackground.setPosAndSize(BACKGROUND_X[mScreenType],
                BACKGROUND_Y[mScreenType], BACKGROUND_W[mScreenType],
                BACKGROUND_H[mScreenType]);

        // Arrow is sized from the background, then centred: X = background X + (background width -
        // arrow width) / 2.
        mChaserArrowWidth = BACKGROUND_W[mScreenType]
                * CHASER_ARROW_X_FACTOR;
        mChaserArrowHeight = BACKGROUND_H[mScreenType]
                * CHASER_ARROW_Y_FACTOR;

        mChaserArrowX = BACKGROUND_X[mScreenType]
                + (BACKGROUND_W[mScreenType] - mChaserArrowWidth) / 2;
        // Places the arrow's top edge at the first row's scaled Y, with most of its height lying
        // on the side before that row, so the first advanceChaser brings it onto the board.
        mChaserArrowY = getPosition(BUTTON_Y[0], 1) - 0.9609375f
                * mChaserArrowHeight;
        mChaserArrow.setPosAndSize(mChaserArrowX, mChaserArrowY,
                mChaserArrowWidth, mChaserArrowHeight);
        // Layer and sublayer pairs: background (0,1), buttons (1,0), arrow (1,1), mask (1,2).
        mChaserArrow.setLayerAndSublayer(1, 1);
        addToRenderQueue(mChaserArrow);

        // Reset to SHOW_START again by moneyChooser, which restarts the reveal timer.
        mState = STATE.SHOW_START;

        mMask.setLayerAndSublayer(1, 2);

        mBackground.setLayerAndSublayer(0, 1);

        for (i = 0; i < NUM_BUTTONS; i++) {
            // Every button rectangle goes through getPosition so the fixed layout follows the
            // screen type.
            mButtonBGs[i].setPosAndSize(getPosition(BUTTON_X[i], 0),
                    getPosition(BUTTON_Y[i], 1), getPosition(BUTTON_W[i], 2),
                    getPosition(BUTTON_H[i], 3));
            mButtonBGs[i].setLayerAndSublayer(1, 0);
            mButtonBGs[i].oneLine();
            mButtonBGs[i].setTextScale(CASH_TEXT_SCALE[i]);
        }

        addToRenderQueue(mMask);

        // -1 means the chaser is not yet on the board; the first advanceChaser moves it to row 0.
        mChaserStep = -1;

        getMAContext().loadBoardFont();
    }

    /**
     * mCBCL is only null-checked in WAIT. The movement and end states call it directly, so it must
     * be set before any move or end state runs.
     */
    public void setCallback(ChaseBoardCallbackListener cbcl) {
        mCBCL = cbcl;
    }

    @Override
    public void touch(MotionEvent e) {
        // Only buttons 1 to 3 respond, unless cheats are on, in which case all seven rows can be
        // tapped.
        if (mState == STATE.CHOSE_MONEY) {
            int min_button = LIGHT_BUTTON;
            int max_button = GREEN_BUTTON;

            if (MainActivity.DEBUG_VARS.ALLOW_CHEATS) {
                min_button = 0;
                max_button = NUM_BUTTONS - 1;
            }

            for (int i = min_button; i <= max_button; i++) {

                // Neighbouring buttons overlap at their edges, so only the first match is taken.
                if (mButtonBGs[i].hit(convertTouch(e))) {

                    // Row i maps to mBoardAmounts[i - 1]: LIGHT (1) maps to high_offer, RED (2) to
                    // initial_cash, GREEN (3) to low_offer.
                    int cash_index = i - 1;

                    // Rows outside the offer buttons, reachable only with cheats, start the player
                    // on that row with the cash amount.
                    if (i < LIGHT_BUTTON || i > GREEN_BUTTON) {
                        cash_index = initial_cash;
                        mButtonBGs[i].setText("Cheat");
                    }

                    // The listener is told the amount before playerStepSelected changes state, so
                    // both happen within the same touch.
                    mActivityCallbackListener
                            .cbMoneyPicked(mBoardAmounts[cash_index]);
                    playerStepSelected(i);
                    break;
                }
            }
        }

        // A tap ends the meet animation at once and loads the remaining textures in one go instead
        // of one per loadNext.
        if (mState == STATE.MEET) {
            mMeetChasers.finish();
            mState = STATE.IDLE;
            loadRest();
        }

        // A tap during any reveal state fills in all three amounts at once, then SHOW_ALL_MONEY
        // fades in whatever is still hidden over one second.
        if (mState == STATE.SHOW_START || mState == STATE.SHOW_MONEY
                || mState == STATE.SHOW_MONEY_WAIT
                || mState == STATE.SHOW_ABOVE
                || mState == STATE.SHOW_ABOVE_WAIT
                || mState == STATE.SHOW_BELOW) {

            int cash = mBoardAmounts[initial_cash];

            /* initial cash */
            mButtonBGs[RED_BUTTON].setText(MainActivity.getCashString(cash));

            /* high offer */
            cash = mBoardAmounts[high_offer];
            mButtonBGs[LIGHT_BUTTON].setText(MainActivity.getCashString(cash));
            mButtonBGs[LIGHT_BUTTON].setFontColour(POSITIVE_CASH_COLOUR);

            /* low offer */
            cash = mBoardAmounts[low_offer];
            mButtonBGs[GREEN_BUTTON].setText(MainActivity.getCashString(cash));

            // A negative low offer (the zero-cash case) is drawn in red.
            if (mBoardAmounts[low_offer] < 0) {
                /* negative colour */
                mButtonBGs[GREEN_BUTTON].setFontColour(1.0f, 0.0f, 0.f);
            } else {
                /* positive colour */
                mButtonBGs[GREEN_BUTTON].setFontColour(POSITIVE_CASH_COLOUR);
            }

            mCounter = 0;

            // Starting the counter from the light button's current alpha makes SHOW_ALL_MONEY's
            // minimum alpha begin where the fade already was. For example, alpha 0.4 gives a
            // counter of 400, so about 600 ms remain.
            if (mState == STATE.SHOW_ABOVE) {
                // use alpha to work out counter
                mCounter = 1000 * mButtonBGs[LIGHT_BUTTON].getAlpha();
            }
            mState = STATE.SHOW_ALL_MONEY;
        }
    }

    /**
     * Auto-play pick, which always takes the low offer on GREEN_BUTTON.
     */
    private void lowOfferPressed() {
        mActivityCallbackListener.cbMoneyPicked(mBoardAmounts[low_offer]);

        // GREEN_BUTTON holds the low offer.
        int step = GREEN_BUTTON;

        // In short-game debug mode the player starts nearer the end: CHASE_STEPS 3 gives row 7 - 3
        // = 4, which leaves 3 rows before the board ends.
        if (MainActivity.DEBUG_VARS.isShortGame(getMAContext())) {
            step = 7 - MainActivity.DEBUG_VARS.CHASE_STEPS;
            mButtonBGs[step].setText("Cheat");
        }

        playerStepSelected(step);
    }

    public void playerStepSelected(int Num) {
        playerStepSelected(Num, false);
    }

    /**
     * SkipFlurry only suppresses analytics, the chosen-cash sound and the music change. The step,
     * cash text and state change always happen.
     */
    public void playerStepSelected(int Num, boolean SkipFlurry) {

        mPlayerMoneyPicked = Num;

        if (!SkipFlurry) {
            // The offer choice is labelled for analytics from the row: 1 is high, 3 is low, and
            // any other row counts as medium.
            String playerChoice = "medium";

            switch (Num) {
            case LIGHT_BUTTON:
                playerChoice = "high";
                break;
            case GREEN_BUTTON:
                playerChoice = "low";
                break;
            }

            Map<String, String> articleParams = new HashMap<String, String>();
            articleParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
            articleParams.put("chaser",
                    FlurryHelper.getChaserParameter(mChaserID));

            articleParams.put("high_offer", "" + mBoardAmounts[high_offer]);
            articleParams
                    .put("medium_offer", "" + mBoardAmounts[initial_cash]);
            articleParams.put("low_offer", "" + mBoardAmounts[low_offer]);
            articleParams.put("player_choice", playerChoice);
            // Ends the offer timer that startFlurryTimer began when CHOSE_MONEY was entered, and
            // starts the result timer that doEndOfTCIOFlurry ends.
            getMAContext().flurryEndTimedEvent("play_chaser_offer",
                    articleParams);
            getMAContext().flurryStartTimedEvent("play_chase_result");

            playSFX(SoundIds.SFX_ID_CASH_BOARD_CASH_CHOSEN);

            loadMusic(SoundIds.MUSIC_ID_MOVE_INTO_CHASE_IS_ON, false);
        }

        mCurrentStep = Num;
        // The button's current text becomes the carried cash shown on each later row.
        mCash = mButtonBGs[mCurrentStep].getText();
        mState = STATE.SETUP_ANIMATE_AFTER_CHOSING;
    }

    @Override
    public void tick(float msDiff) {

        // Cases that return skip the movement code after the switch. Cases that break fall through
        // to it, so a move can only run in states such as IDLE or WAIT.
        switch (mState) {
        case MEET:
            mMeetChasers.tick(msDiff);
            break;
        case CHOSE_MONEY:
            // Auto-play picks on the first tick in CHOSE_MONEY, so no tap is awaited.
            if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext())) {
                lowOfferPressed();
            }
            break;
        case ANIMATE_AFTER_CHOSING:
            mCounter += msDiff;
            if (mCounter > 1000) {
                mCounter = 0;
                mState = STATE.WAIT;
                return;
            } else {
                // Rows after the player's fade in twice as fast as the state lasts, reaching alpha
                // 1 at 500 ms; the alpha keeps rising past 1 until 1000 ms.
                float alpha = mCounter / 500;
                for (int i = 0; i < NUM_BUTTONS; i++) {
                    if (i > mCurrentStep) {
                        mButtonBGs[i].setAlpha(alpha);
                    }
                }
            }
            break;

        case WAIT:
            mCounter += msDiff;
            // WAIT only leaves once a board callback is set; without one it keeps counting.
            if (mCounter >= 1000 && mCBCL != null) {
                mCBCL.finishIntro(this);
                mState = STATE.IDLE;
            }
            break;
        case SHOW_START:

            mCounter += msDiff;
            if (mCounter > 1000) {
                mCounter = 0;
                mState = STATE.SHOW_MONEY;
                return;
            }
            break;
        case SHOW_MONEY:
            mCounter += msDiff;

            // The first second of SHOW_MONEY still shows "START" on the red button; after that the
            // cash amount replaces it.
            if (mCounter > 1000) {
                playSFX(SoundIds.SFX_ID_CASH_BOARD_CASH_REVEALED);
                int cash = mBoardAmounts[initial_cash];
                mButtonBGs[RED_BUTTON].setText(MainActivity.getCashString(cash));
                mState = STATE.SHOW_MONEY_WAIT;
                mCounter = 0;
                return;
            }
            break;
        case SHOW_BELOW:
            mCounter += msDiff;

            if (mCounter > 1000) {
                mCounter = 0;
                mButtonBGs[GREEN_BUTTON].setAlpha(1.0f);
                mState = STATE.SHOW_ABOVE_PAUSE;
                return;
            } else {
                float alpha = mCounter / 1000;
                mButtonBGs[GREEN_BUTTON].setAlpha(alpha);
            }
            break;
        case SHOW_ABOVE:
            mCounter += msDiff;
            if (mCounter > 1000) {
                mState = STATE.CHOSE_MONEY;
                mButtonBGs[LIGHT_BUTTON].setAlpha(1.0f);
                startFlurryTimer();
                mCounter = 0;
                return;
            } else {
                float alpha = mCounter / 1000;
                mButtonBGs[LIGHT_BUTTON].setAlpha(alpha);
            }
            break;
        case SHOW_MONEY_WAIT:
            mCounter += msDiff;
            // Offer texts are set here while both buttons are still at alpha 0, so the later fades
            // reveal ready-made text.
            if (mCounter > 1000) {
                mState = STATE.SHOW_ABOVE_WAIT;

                /* high offer */
                int cash = mBoardAmounts[high_offer];
                mButtonBGs[LIGHT_BUTTON].setText(MainActivity
                        .getCashString(cash));
                mButtonBGs[LIGHT_BUTTON].setFontColour(POSITIVE_CASH_COLOUR);

                /* low offer */
                cash = mBoardAmounts[low_offer];
                mButtonBGs[GREEN_BUTTON].setText(MainActivity
                        .getCashString(cash));

                if (mBoardAmounts[low_offer] < 0) {
                    mButtonBGs[GREEN_BUTTON].setFontColour(1.0f, 0.0f, 0.f); // negative
                } else {
                    mButtonBGs[GREEN_BUTTON].setFontColour(POSITIVE_CASH_COLOUR);
                }

                mCounter = 0;
                return;
            }
            break;
        case SETUP_ANIMATE_AFTER_CHOSING:

            // Rows 0, 4, 5 and 6 are queued here; rows 1 to 3 were already queued by moneyChooser.
            addToRenderQueue(mButtonBGs[0]);
            addToRenderQueue(mButtonBGs[4]);
            addToRenderQueue(mButtonBGs[5]);
            addToRenderQueue(mButtonBGs[6]);

            for (int i = 0; i < NUM_BUTTONS; i++) {
                // Texture variant 3 marks the player's row and variant 1 is the plain row; variant
                // 2 is used for rows the chaser has reached.
                int texture_index = 1;
                if (i == mCurrentStep) {
                    texture_index = 3;
                    mButtonBGs[i].setAlpha(1.0f);
                }

                mButtonBGs[i]
                        .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][i][texture_index]);

                // Every other row is hidden and emptied so that only the player's cash shows.
                if (i != mCurrentStep) {
                    mButtonBGs[i].setAlpha(0.0f);
                    mButtonBGs[i].setText(null);
                }

                mButtonBGs[i].setFontColour(1.0f, 1.0f, 1.0f);
            }

            // This state does its work in one tick and returns, so it never reaches the movement
            // code.
            mState = STATE.ANIMATE_AFTER_CHOSING;
            mCounter = 0;
            return;
        case SHOW_ABOVE_WAIT:
            mCounter += msDiff;
            if (mCounter > 1000) {
                playSFX(SoundIds.SFX_ID_CASH_BOARD_OFFERS_REVEALED);
                mState = STATE.SHOW_BELOW;
                mCounter = 0;
                return;
            }
            break;
        case SHOW_ALL_MONEY:
            mCounter += msDiff;
            if (mCounter > 1000) {
                mCounter = 0;
                mButtonBGs[LIGHT_BUTTON].setAlpha(1.0f);
                mButtonBGs[RED_BUTTON].setAlpha(1.0f);
                mButtonBGs[GREEN_BUTTON].setAlpha(1.0f);
                mState = STATE.CHOSE_MONEY;
                startFlurryTimer();
                return;
            } else {
                float alpha = mCounter / 1000;
                // Minimum alpha is raised, so a button that is already brighter, such as the red
                // one, is not dimmed.
                mButtonBGs[LIGHT_BUTTON].setMinAlpha(alpha);
                mButtonBGs[RED_BUTTON].setMinAlpha(alpha);
                mButtonBGs[GREEN_BUTTON].setMinAlpha(alpha);
            }
            break;
        case SHOW_ABOVE_PAUSE:
            mCounter += msDiff;
            if (mCounter > 1000) {
                mCounter = 0;
                mState = STATE.SHOW_ABOVE;
                playSFX(SoundIds.SFX_ID_CASH_BOARD_OFFERS_REVEALED);
            }
            break;
        case END_WAIT_WIN:
            // The counter is not reset after the limit, so each later tick in this state repeats
            // the report.
            mCounter += msDiff;
            if (mCounter > END_WAIT_TIME_WIN) {
                doEndOfTCIOFlurry(true);
                mCBCL.playerWin(mCash);
            }
            return;
        case END_WAIT_LOSE:
            mCounter += msDiff;
            if (mCounter > END_WAIT_TIME_LOSE) {
                doEndOfTCIOFlurry(false);
                mCBCL.playerCaught();
            }
            return;
        }

        if (mPlayerAdvancing) {
            // The move sound plays once the counter passes 500 ms, halfway through the one-second
            // player step.
            if (!mSFXPlayed && mCounter > 500) {
                mSFXPlayed = true;

                // Anim SFX
                playSFX(SoundIds.SFX_ID_CASH_BOARD_PLAYER_MOVES);
            }
            /* lights moving down / lights moving for player */
            mCounter += msDiff;
            // After one second the cash text moves from the old row to the next one; the old row
            // is cleared and hidden.
            if (mCounter > 1000) {
                mCurrentStep++;
                mCash = mButtonBGs[mCurrentStep - 1].getText();
                mButtonBGs[mCurrentStep - 1].setText(null);
                mButtonBGs[mCurrentStep - 1]
                        .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][mCurrentStep - 1][1]);
                mButtonBGs[mCurrentStep - 1].setAlpha(0.0f);
                // Stepping past row 6 (mCurrentStep reaching 7) ends the chase as a win.
                if (mCurrentStep == NUM_BUTTONS) {
                    // reached end of board, player wins
                    mState = STATE.END_WAIT_WIN;
                    mCounter = 0;
                } else {
                    /* set parameters for next button */
                    mButtonBGs[mCurrentStep].setText(mCash);
                    mButtonBGs[mCurrentStep]
                            .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][mCurrentStep][3]);
                    mButtonBGs[mCurrentStep].setAlpha(1.0f);
                    mCounter = 0;
                    mPlayerAdvancing = false;
                    mCBCL.playerMoveComplete();
                }
            }
        } else if (mChaserAdvancing) {
            if (!mSFXPlayed) {
                mSFXPlayed = true;

                // Anim SFX
                playSFX(SoundIds.SFX_ID_CASH_BOARD_CHASER_MOVES);
            }
            /* move chaser arrow */
            mChaserArrow.tick(msDiff);
        }
    }

    /**
     * Sends one achievement per win, chosen by the picked row (high 5, medium 6, low 7), then ends
     * the result timer with the choice, wrong answers and the chaser's distance.
     */
    private void doEndOfTCIOFlurry(boolean playerWins) {
        String playerChoice = "medium";

        switch (mPlayerMoneyPicked) {
        case LIGHT_BUTTON:
            playerChoice = "high";
            break;
        case GREEN_BUTTON:
            playerChoice = "low";
            break;
        }

        if (playerWins) {
            switch (mPlayerMoneyPicked) {
            case LIGHT_BUTTON:
                // player won big
                getMAContext().gcSendAchievement(5);
                break;
            case GREEN_BUTTON:
                // player won small
                getMAContext().gcSendAchievement(7);
                break;
            default:
                // player won medium
                getMAContext().gcSendAchievement(6);
                break;
            }
        }

        // Rows between player and chaser at the end; for example, a win with the player at 7 and
        // the chaser at 4 reports 3.
        int chaserStepsBehind = mCurrentStep - mChaserStep;
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
        articleParams.put("chaser",
                FlurryHelper.getChaserParameter(mChaserID));
        articleParams.put("chaser_questions_wrong", "" + mChaserWrongCount);
        articleParams.put("chaser_steps_behind_at_end", ""
                + chaserStepsBehind);
        // Receives the negation of playerWins, i.e. whether the player lost.
        articleParams.put("outcome",
                "" + FlurryHelper.get_player_won_parameters(!playerWins));
        articleParams.put("player_choice", playerChoice);
        getMAContext().flurryEndTimedEvent("play_chase_result", articleParams);
    }

    private void getBoardAmounts() {
        // Offers are only generated while high and cash are still equal, which holds for the
        // initial zeros. Repeated moneyChooser calls therefore keep the first offers.
        if (mBoardAmounts[high_offer] == mBoardAmounts[initial_cash]) {
            mBoardAmounts = mActivityCallbackListener.getBoardAmounts();
            set_high_offer();
            set_low_offer();

            // Stats are saved after both offers are set, so highestOffer sees the final high
            // offer.
            saveChaserStats();
        }
    }

    private void saveChaserStats() {
        ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mActivityCallbackListener
                .getChaserID()];

        // Keeps the largest high offer this chaser has made.
        if (chaserStats.highestOffer < mBoardAmounts[high_offer]) {
            chaserStats.highestOffer = mBoardAmounts[high_offer];
        }

        int player_index = mActivityCallbackListener.getCurrentPlayer();

        // Only the first player's board counts as a new game for this chaser.
        if (player_index == 0) {
            chaserStats.gamesStarted++;
        }
    }

    /**
     * Adds half the multiple, then uses integer division and multiplies back: 12,499 to the
     * nearest 1,000 becomes 13,499 / 1,000 = 13, giving 12,000, while 12,500 becomes 13,000.
     * Division truncates toward zero, so negative inputs round differently.
     */
    private int round_to_nearest(int number_to_round, int multiple) {

        int multiple_to_return = number_to_round;

        multiple_to_return += (multiple / 2);

        multiple_to_return /= multiple;

        multiple_to_return *= multiple;

        return multiple_to_return;
    }

    private int round_to_nearest_thousand(int number) {

        return round_to_nearest(number, 1000);
    }

    private int round_to_nearest_five_thousand(int number) {

        return round_to_nearest(number, 5000);
    }

    private boolean offer_is_multiple_of_five_thousand(int number) {

        return (number % 5000 == 0);
    }

    /**
     * Returns a random multiple of 5,000 between the raised minimum and the maximum, or a fixed
     * value when no range exists. For example, cash 30,000 with multiplier 2.5, minimum 60,000 and
     * maximum 90,000: the minimum rises to 75,000, a draw of 82,300 rounds to 82,000 and then to
     * 80,000.
     */
    private int generate_high_offer(int middle_offer, float min_multiplier,
            boolean round_to_even, int new_min_amount, int new_max_amount) {

        if (mBoardAmounts[initial_cash] == 0) {
            /* return the minimum value */
            return PLAYER_1_MIN_AMOUNT;
        }

        int min_amount = new_min_amount;

        int max_amount = new_max_amount;

        // Worked case: cash 50,000 with maximum 125,000 is below 150,000, so 150,000 comes back,
        // and set_high_offer then replaces it with 100,000 because it exceeds the maximum.
        if (max_amount < middle_offer * ABSOLUTE_SMALLEST_MULT) {
            return middle_offer * ABSOLUTE_SMALLEST_MULT;
        }

        if (max_amount < min_amount) // max amount too low, short cut that one
                                     // out
        {
            return min_amount;
        }

        // The minimum is raised to cash times the multiplier when that is higher, and the result
        // is truncated to an int.
        int min_multiplied_offer = (int) (middle_offer * min_multiplier);

        if (min_amount < min_multiplied_offer) {
            /* increase the minimum amount */
            min_amount = min_multiplied_offer;
        }

        // The random range must be non-empty, so equal or crossed bounds return the maximum.
        if (min_amount >= max_amount) {
            /* cannot make a range, return maximum amount */
            return max_amount;
        }

        int offer = (int) (Math.random() * (max_amount - min_amount))
                + min_amount;

        // Rounding to 1,000 first means a draw such as 82,499 goes to 82,000 before the 5,000
        // rounding takes it to 80,000.
        offer = round_to_nearest_thousand(offer);

        if (!offer_is_multiple_of_five_thousand(offer)) {
            offer = round_to_nearest_five_thousand(offer);
        }

        return offer;
    }

    /**
     * The floor is double the cash (at least MIN_OFFERS). The ceiling is MAX_OFFERS, tightened to
     * triple the cash when there is cash. Later players' ranges also depend on the previous high
     * offer.
     */
    private void set_high_offer() {

        int player_index = mActivityCallbackListener.getCurrentPlayer();

        int min_high_offer = Math.max(mBoardAmounts[initial_cash] * 2,
                MIN_OFFERS[player_index]);

        // (int)(random * 11) is 0 to 10, so the multiplier is one of 2.0, 2.1, ..., 3.0.
        float multiplier_to_use = MIN_MULTIPLIER_US_VERSION_HIGH_OFFER + ((int) (Math
                .random() * 11.0)) / 10.0f;

        int max_high_offer = MAX_OFFERS[player_index];

        // With zero cash the ceiling stays at MAX_OFFERS, although generate_high_offer then
        // returns 5,000 anyway.
        if (mBoardAmounts[initial_cash] > 0) {
            /* only apply the max constraint if we playing for cash */
            max_high_offer = Math.min(mBoardAmounts[initial_cash]
                    * MAX_MULTIPLIER_US_VERSION_HIGH_OFFER,
                    MAX_OFFERS[player_index]);
        }

        if (player_index == 0) {
            mBoardAmounts[high_offer] = generate_high_offer(
                    mBoardAmounts[initial_cash], multiplier_to_use,
                    ROUND_TO_EVEN, min_high_offer, max_high_offer);
        } else {
            int min_offer = min_high_offer;
            int max_offer = max_high_offer;
            int previous_high_offer = getPreviousHighOffer();

            // If the previous high offer won, the new ceiling is that offer minus 25,000, never
            // below the floor; otherwise the previous high offer becomes the floor.
            if (getPreviousHighOfferWon()) {
                /* reduce offer if last high offer won */
                max_offer = previous_high_offer - PENALTY_FOR_GETTING_HIGH_OFFER;

                if (max_offer < min_offer) {
                    /* make sure max offer is always >= minimum offer */
                    max_offer = min_offer;
                }
            } else {
                /* minimum amount is previous high offer */
                min_offer = previous_high_offer;
            }

            mBoardAmounts[high_offer] = generate_high_offer(
                    mBoardAmounts[initial_cash], multiplier_to_use,
                    DONT_ROUND_TO_EVEN, min_offer, max_offer);
        }

        // A result above the ceiling, e.g. the triple-cash value returned by generate_high_offer,
        // falls back to double the cash.
        if (mBoardAmounts[high_offer] > max_high_offer) {
            /*
             * high offer should never be greater than the maximum offer
             */

            mBoardAmounts[high_offer] = mBoardAmounts[initial_cash] * 2;
        }
    }

    /**
     * Divides the cash by a random whole number from 2 to 5, since (int)(random * 4 + 2) lies in
     * 2..5. Results of 2,500 or less become 1,000; others round to the nearest 5,000. For example,
     * 30,000 / 4 = 7,500 becomes 10,000, and 12,000 / 5 = 2,400 becomes 1,000.
     */
    private int generate_normal_low_offer() {

        if (mBoardAmounts[initial_cash] == 0) {
            return -CHASE_BOARD_DEFAULT_OFFER_FOR_ZERO_CASH;
        }

        else {

            int divisor = (int) ((Math.random() * 4) + 2);

            int initial_low_offer = mBoardAmounts[initial_cash] / divisor;

            /* rounding to closest five thousand and making sure it's at least one thousand */

            if (initial_low_offer <= 2500) {
                initial_low_offer = 1000;
            } else {
                initial_low_offer = round_to_nearest_five_thousand(initial_low_offer);
            }

            return initial_low_offer;
        }
    }

    private void set_low_offer() {
        mBoardAmounts[low_offer] = generate_normal_low_offer();

    }

    @Override
    public void fadeComplete(float currentFade) {
    }

    @Override
    public void reload() {
    }

    @Override
    public void hardwareBackPressed() {
    }

    /**
     * Screen type 2 uses the layout values as they are. Other types scale by their background size
     * over type 2's: X also adds the background X, while Y, width and height are only scaled.
     */
    public float getPosition(float tabPosition, int dimention) {
        if (mScreenType == 2) {
            return tabPosition;
        }
        // 0 = x
        // 1 = y
        // 2 = width
        // 3 = height
        float types[] = { BACKGROUND_W[2], BACKGROUND_H[2], BACKGROUND_W[2],
                BACKGROUND_H[2] };
        // Any dimension other than 0 to 3 returns this 100.
        float returnPosition = 100.0f;
        switch (dimention) {
        case 0:
            returnPosition = (tabPosition / types[dimention])
                    * BACKGROUND_W[mScreenType] + BACKGROUND_X[mScreenType];
            break;
        case 1:

            returnPosition = (tabPosition / types[dimention])
                    * BACKGROUND_H[mScreenType];
            break;
        case 2:
            returnPosition = (tabPosition / types[dimention])
                    * BACKGROUND_W[mScreenType];
            break;
        case 3:
            returnPosition = (tabPosition / types[dimention])
                    * BACKGROUND_H[mScreenType];
            break;
        }
        return returnPosition;
    }

    public int getChaseID() {
        return mMask.getChaseID();
    }

    /**
     * Starts the offer reveal. Offers are generated on the first call only, rows 1 and 3 are
     * hidden on plain textures, row 2 shows "START", and SHOW_START begins timing from zero.
     */
    public void moneyChooser() {
        removeFromRenderQueue(mMeetChasers);
        loadRest();
        getBoardAmounts();
        mButtonBGs[LIGHT_BUTTON].setAlpha(0.0f);
        mButtonBGs[RED_BUTTON].setAlpha(1.0f);
        mButtonBGs[RED_BUTTON].setText("START");
        mButtonBGs[GREEN_BUTTON].setAlpha(0.0f);
        mButtonBGs[LIGHT_BUTTON]
                .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][LIGHT_BUTTON][1]);
        mButtonBGs[GREEN_BUTTON]
                .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][GREEN_BUTTON][1]);
        addToRenderQueue(mButtonBGs[LIGHT_BUTTON]);
        addToRenderQueue(mButtonBGs[RED_BUTTON]);
        addToRenderQueue(mButtonBGs[GREEN_BUTTON]);
        addToRenderQueue(mBackground);
        mState = STATE.SHOW_START;
        mCounter = 0;
    }

    /**
     * Movement happens in tick; mCounter is not reset here, so the step timing starts from its
     * current value.
     */
    public void advancePlayer() {
        mPlayerAdvancing = true;
        mSFXPlayed = false;
    }

    /**
     * Each call moves the arrow by the scaled gap between this row's Y and the next row's. For
     * example, row 0 moves 255 - 122 = 133 layout units, and the last row uses its own height, 92.
     */
    public void advanceChaser() {
        mSFXPlayed = false;
        mChaserAdvancing = true;

        mChaserStep++;

        float h = BUTTON_H[mChaserStep];
        if (mChaserStep < BUTTON_Y.length - 1) {
            h = BUTTON_Y[mChaserStep + 1] - BUTTON_Y[mChaserStep];
        }

        mChaserArrow.moveInY(getPosition(h, 1));

        // The listener is attached so the end of the movement calls animationFinished, which
        // decides between a catch and a normal move.
        mChaserArrow.setAnimationFinishedListener(this);
    }

    @Override
    public void animationFinished(GLSquare anim) {
        if (anim.getChaseID() == mChaserArrow.getChaseID()) {
            // A catch is detected only when the chaser lands exactly on the player's row.
            if (mChaserStep == mCurrentStep) {
                // caught up, player loses
                mState = STATE.END_WAIT_LOSE;
                mCounter = 0;
            } else {
                mCBCL.chaserMoveComplete();
            }
            mChaserAdvancing = false;

            // The row the chaser now occupies gets texture variant 2 and is made visible.
            mButtonBGs[mChaserStep]
                    .setTexture(TextureDefines.CHASE_BOARD_BUTTONS[mHD][mChaserStep][2]);
            mButtonBGs[mChaserStep].setAlpha(1.0f);
        }

    }

    @Override
    public void animationHalfFinished(GLSquare anim) {
    }

    @Override
    public void animationFinished(int chaseID) {
    }

    public void loadFirst() { /* do nothing */
    }

    /**
     * Loads one texture per call: the board preload list first, then this chaser's small animation
     * frames. It stops once mLoadIndex passes both lists.
     */
    @Override
    public void loadNext() {
        if (mLoadIndex < TextureDefines.CHASER_ANIMS_SMALL.length
                + TextureDefines.CHASE_BOARD_PRELOAD[mHD].length) {

            if (mLoadIndex < TextureDefines.CHASE_BOARD_PRELOAD[mHD].length) {
                setTextureIDs(
                        TextureDefines.CHASE_BOARD_PRELOAD[mHD][mLoadIndex],
                        true);
            } else {
                int index = mLoadIndex
                        - TextureDefines.CHASE_BOARD_PRELOAD[mHD].length;
                setTextureIDs(
                        TextureDefines.CHASER_ANIMS_SMALL[index][mChaserID],
                        true);
            }
            mLoadIndex++;
        }
    }

    /**
     * Loads whatever loadNext has not reached yet, in the same order and from the same index,
     * passing false where loadNext passes true.
     */
    public void loadRest() {
        while (mLoadIndex < TextureDefines.CHASER_ANIMS_SMALL.length
                + TextureDefines.CHASE_BOARD_PRELOAD[mHD].length) {

            if (mLoadIndex < TextureDefines.CHASE_BOARD_PRELOAD[mHD].length) {
                setTextureIDs(
                        TextureDefines.CHASE_BOARD_PRELOAD[mHD][mLoadIndex],
                        false);
            } else {
                int index = mLoadIndex
                        - TextureDefines.CHASE_BOARD_PRELOAD[mHD].length;
                setTextureIDs(
                        TextureDefines.CHASER_ANIMS_SMALL[index][mChaserID],
                        false);
            }
            mLoadIndex++;
        }
    }

    @Override
    public void shown() {
    }

    /**
     * Started on entering CHOSE_MONEY and ended in playerStepSelected.
     */
    public void startFlurryTimer() {
        getMAContext().flurryStartTimedEvent("play_chaser_offer");
    }

    public void chaserWrong() {
        mChaserWrongCount++;
    }

    /**
     * Shows the whole board at full alpha and goes straight to WAIT without the offer reveal; WAIT
     * then calls finishIntro.
     */
    public void toBoard() {
        removeFromRenderQueue(mMeetChasers);
        loadRest();
        addToRenderQueue(mButtonBGs[LIGHT_BUTTON]);
        addToRenderQueue(mButtonBGs[RED_BUTTON]);
        addToRenderQueue(mButtonBGs[GREEN_BUTTON]);
        addToRenderQueue(mBackground);
        mCounter = 0;

        addToRenderQueue(mButtonBGs[0]);
        addToRenderQueue(mButtonBGs[4]);
        addToRenderQueue(mButtonBGs[5]);
        addToRenderQueue(mButtonBGs[6]);

        mState = STATE.WAIT;
        for (int i = 0; i < NUM_BUTTONS; i++) {
            mButtonBGs[i].setAlpha(1.0f);
        }

    }

    @Override
    public void finalize() {
    }

    /**
     * The background reaches full alpha before the buttons and arrow start to show. For example,
     * alpha 0.75 gives the background min(1.125, 1) = 1 and the buttons (0.75 - 0.5) / 0.5 = 0.5.
     */
    @Override
    public void setAlpha(float alpha) {
        float buttonAlpha = Math.max(0,
                (alpha - BUTTON_FADE_START) / BUTTON_FADE_START);
        float bgAlpha = Math.min(alpha * BG_FADE_RANGE, 1);

        mChaserArrow.setFade(buttonAlpha);
        for (int i = 0; i < NUM_BUTTONS; i++) {
            mButtonBGs[i].setFade(buttonAlpha);
        }

        super.setAlpha(bgAlpha);
    }
}
