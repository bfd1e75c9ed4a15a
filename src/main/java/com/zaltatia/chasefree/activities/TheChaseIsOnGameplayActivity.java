/*
 * Drives one player's timed head-to-head quiz against an animated chaser, as a tick-driven state
 * machine held in mMode. Each tick() runs the branch for the current mode: it advances mCounter,
 * fades sprites and switches modes when a timer passes. Animation callbacks from the swooshes and
 * answer buttons (animationFinished) and board callbacks (playerMoveComplete, chaserMoveComplete,
 * playerWin, playerCaught) move the machine on when a visual step ends. The normal order per
 * question is: question swoosh, answers slide out, player and chaser both answer, results show,
 * the board moves the player and/or chaser, and then the next question. Touches are read only in
 * the two input modes, and every layout value is picked per screen by mScreenType.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.Question;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.ChaseBoardCallbackListener;

//========================================================================================================
// Gameplay of the Chase Is On. Questions and answers are managed in here, along with how the chaser
// answers each question.
// This class uses a BIG enum to manage states, and is one of the more convoluted areas of the app.
//========================================================================================================
public class TheChaseIsOnGameplayActivity extends GLActivity implements ChaseBoardCallbackListener, AnimationFinishedListener {
	//-----------------------------------------------------------
	// Constants
	//-----------------------------------------------------------
	
	// Timings
	private static final float CHASE_IS_ON_GAMEPLAY_SECONDS_BEFORE_FIRST_QUESTION 					= 2000.0f;
	
	/**
	 * All timing values are compared against running sums of tick diff values, so they share
	 * diff's unit; this one is the pause after the question swoosh before the answers slide out.
	 */
	private static final float CHASE_IS_ON_NUM_SECONDS_BEFORE_ANSWERS 								= 2200.0f;
	
	private static final float CHASE_IS_ON_GAMEPLAY_NUM_SECONDS_BEFORE_ANSWERS_SELECTED_FADE_OUT 	= 1000.0f;
	
	/**
	 * Added to the chaser's own answer time when input opens, so the player always gets this much
	 * longer than the chaser's reported time.
	 */
	private static final float ANSWER_DELAY_ADJUSTMENT 												= 1200.0f;
	
	private static final float CHASE_IS_ON_GAMEPLAY_ANSWER_SELECTED_BUTTONS_FADE_NUM_SECONDS 		= 1200.0f;
	
	/**
	 * Shared pause and fade length for most steps; the time labels fade over half of it and the
	 * answer slide takes a quarter of it.
	 */
	private static final float WAIT_TIME 		= 1000.0f;
	private static final float TIME_LABEL_SCALE = 0.8f;

	
	// Layouts
	private static final float[] QUESTION_TEXT_X_OFFSET  	= {11.5f, 11.5f, 27.6f};
	/**
	 * Every layout array holds one value per screen type and is always read with mScreenType as
	 * the index, so each must keep exactly three entries.
	 */
	private static final float[] ANSWER_TEXT_X_OFFSET 		= {16f, 16f, 38.4f};
	
	public static final float[] CHASER_BAR_X           	= {160f, 160f, 384f};
	public static final float[] CHASER_BAR_Y           	= {0f, 0f, 0f};
	public static final float[] CHASER_BAR_W           	= {6f, 6f, 13f};
	public static final float[] CHASER_BAR_H           	= {318f, 296f, 634f};
	
	public static final float[] CHASER_BAR_2_X          = {160f, 160f, 384f};
	public static final float[] CHASER_BAR_2_Y          = {318f, 296f, 634f};
	public static final float[] CHASER_BAR_2_W         	= {200f, 200f, 440f};
	public static final float[] CHASER_BAR_2_H         	= {6f, 6f, 13f};
	
	public static final float[] CHASER_VIEW_X          = {166f, 166f, 397f};
	public static final float[] CHASER_VIEW_Y          	= {0f, 0f, 0f};
	
	public static final float[] NAME_SWOOSH_X 			= {-10, -10, -2};
	public static final float[] NAME_SWOOSH_Y 			= {115, 87, 186};
	public static final float[] NAME_SWOOSH_W 			= {183, 183, 391};
	public static final float[] NAME_SWOOSH_H 			= {77, 77, 165};
	
	public static final float[] NAME_BUTTON_X 			= {10, 10, 42};
	public static final float[] NAME_BUTTON_Y 			= {126, 98, 208};
	public static final float[] NAME_BUTTON_W 			= {142, 142, 302};
	public static final float[] NAME_BUTTON_H 			= {57, 57, 121};
	
	public static final float[] TIME_UP_BUTTON_NAME_W 	= {65, 65, 138};
	public static final float[] TIME_UP_BUTTON_NAME_H 	= {44, 44, 94};
	/**
	 * Centred on a point: for screen 0, 40 - 65 / 2 = 7.5, so the 65-wide label is centred on x
	 * 40.
	 */
	public static final float[] TIME_UP_BUTTON_NAME_X 	= {40  - TIME_UP_BUTTON_NAME_W[0] / 2, 40 - TIME_UP_BUTTON_NAME_W[1] / 2, 127 - TIME_UP_BUTTON_NAME_W[2] / 2};
	public static final float[] TIME_UP_BUTTON_NAME_Y 	= {312 - TIME_UP_BUTTON_NAME_H[0] / 2, 244 - TIME_UP_BUTTON_NAME_H[1] / 2, 520 - TIME_UP_BUTTON_NAME_H[2] / 2};
	public static final float[] TIME_ARROW_1_X 			= {87, 87, 228};
	public static final float[] TIME_ARROW_2_X 			= {126, 126, 311};
	public static final float[] TIME_ARROW_3_X 			= {166, 166, 397};
	/**
	 * Ordered from the third arrow to the first, so index 0 picks the arrow positions furthest to
	 * the right.
	 */
	public static final float[][] TIME_ARROW_X 			= {TIME_ARROW_3_X, TIME_ARROW_2_X, TIME_ARROW_1_X};
	public static final float[] TIME_ARROW_Y 			= {299, 231, 492};
	public static final float[] TIME_ARROW_W 			= {113, 113, 242};
	public static final float[] TIME_ARROW_H 			= {35, 35, 75};
	
	public static final float[] CHASER_NAME_BUTTON_W 	= {65, 65, 138};
	public static final float[] CHASER_NAME_BUTTON_H 	= {44, 44, 94};
	public static final float[] CHASER_NAME_BUTTON_X 	= {280 - CHASER_NAME_BUTTON_W[0] / 2, 280 - CHASER_NAME_BUTTON_W[1] / 2, 641 - CHASER_NAME_BUTTON_W[2] / 2};
	public static final float[] CHASER_NAME_BUTTON_Y 	= {312 - CHASER_NAME_BUTTON_H[0] / 2, 244 - CHASER_NAME_BUTTON_H[1] / 2, 520 - CHASER_NAME_BUTTON_H[2] / 2};
	
	public static final float[] QUESTION_SWOOSH_X   	= {-20, -20, 0};
	public static final float[] QUESTION_SWOOSH_Y   	= {318, 250, 534};
	public static final float[] QUESTION_SWOOSH_W   	= {360, 360, 768};
	public static final float[] QUESTION_SWOOSH_H  	 	= {91, 91, 195};
	
	public static final float[] QUESTION_BUTTON_X 		= {7, 7, 58};
	public static final float[] QUESTION_BUTTON_Y 		= {333, 266, 567};
	public static final float[] QUESTION_BUTTON_W 		= {306, 306, 652};
	public static final float[] QUESTION_BUTTON_H 		= {61, 61, 130};
	
	public static final float[] ANSWER_X 				= {3, 3, 49};
	public static final float[] ANSWER_Y_START 			= {335, 267, 571};
	public static final float[] ANSWER_W 				= {315, 315, 673};
	public static final float[] ANSWER_H 				= {59, 59, 126};
	
	/**
	 * The first answer row sits just under the question box; for screen 0 that is 333 + 61 - 5 =
	 * 389.
	 */
	public static final float[] ANSWER_Y_1_END 			= {QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] - 5,
		QUESTION_BUTTON_Y[1] + QUESTION_BUTTON_H[1] - 5,
		QUESTION_BUTTON_Y[2] + QUESTION_BUTTON_H[2] - 11};
	
	/**
	 * Each further row adds one answer height minus the overlap; for screen 0, 389 + 59 - 5 -
	 * 6.5556 = 436.4444, and the third row comes to 483.8888.
	 */
	public static final float[] ANSWER_Y_2_END 			= {QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] - 5 + ANSWER_H[0] - 5 - 6.5556f, 
		QUESTION_BUTTON_Y[1]	+ QUESTION_BUTTON_H[1] 	- 5 + ANSWER_H[1] - 5 - 6.5556f,
		QUESTION_BUTTON_Y[2]	+ QUESTION_BUTTON_H[2] 	- 11 + ANSWER_H[2] - 11 - 14f};
	public static final float[] ANSWER_Y_3_END 			= {QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] - 5 + ANSWER_H[0] - 5 - 6.5556f + ANSWER_H[0] - 5 - 6.5556f, 
		QUESTION_BUTTON_Y[1]	+ QUESTION_BUTTON_H[1] 	- 5 + ANSWER_H[1] - 5 - 6.5556f + ANSWER_H[0] - 5 - 6.5556f,
		QUESTION_BUTTON_Y[2]	+ QUESTION_BUTTON_H[2] 	- 11 + ANSWER_H[2] - 11 - 14f + ANSWER_H[2] - 11 - 14f};
				

	/**
	 * Indexed as [answer row][screen type], and used both for the slide-out targets and for
	 * placing the chaser's answer marker.
	 */
	public static final float[][] ANSWER_Y_END 			= {ANSWER_Y_1_END, ANSWER_Y_2_END, ANSWER_Y_3_END};
					

	private static final float[] TIME_OUT_WORD_OFFSET_X = {-10.0f, -10.0f, -22.0f};
	
	//-----------------------------------------------------------
	// Modes
	//-----------------------------------------------------------
	private enum MODE {
		BEGIN,
		SHOW_NAME,
		WAIT_FOR_NAME_SWOOSH,
		NEW_QUESTION,
		WAIT_FOR_QUESTION_SWOOSH,
		REVEAL_ANSWERS,
		INPUT,
		INPUT_WAIT_FOR_PLAYER,
		INPUT_WAIT_FOR_CHASER,
		REACT_TO_INPUTS,
		REACTING_TO_INPUTS,
		TIMEOUT,
		FADE_TO_BOARD_PLAYER,
		BOARD_TICKING,
		HIDE_BOARD_PLAYER,
		REACT_CHASER,
		REACTING_TO_INPUTS_WAIT,
		FADE_TO_BOARD_PLAYER_WAIT,
		HIDE_BOARD_PLAYER_WAIT,
		REACT_CHASER_WAIT,
		REACTING_CHASER,
		SHOW_BOARD_CHASER_WAIT,
		RESET_WAIT,
		SHOW_BOARD_CHASER,
		HIDE_BOARD_CHASER_WAIT,
		HIDE_BOARD_CHASER,
		RESET_FADE_QUESTION,
		WAIT_FOR_CLOSE,
		REVEAL_ANSWERS_WAIT,
		FIRST_QUESTION_WAIT,
	}
	//-----------------------------------------------------------
	// Members
	//-----------------------------------------------------------
	private GLActivity mParent;
	/**
	 * The current step of the round; only setMode changes it, so that each change is logged.
	 */
	private MODE mMode;
	/**
	 * General timer shared by every timed mode; each mode change that starts a timed wait resets
	 * it to zero first.
	 */
	private float mCounter;
	private ChaseBoardActivity mBoard;
	private GLSquare mChaserBar1;
	private GLSquare mChaserBar2;
	private GLButton mTimeUp;
	private Chaser mChaser;			// The chaser animation.
	// The answers
	private CBButton[] mAnswers;	
	GLAnimSquare mChaserAnswerAnim;
	// The question.
	private GLButton mQuestion;		
	private Question mQ = null;
	private GLAnimSquare mQuestionSwoosh;
	// The name
	private GLButton mTimeUpName;
	private GLButton mName;
	private GLButton mChaserName;
	private GLAnimSquare mNameSwoosh;
	
	/**
	 * Set back to -1 by newQuestion; code that uses it as an array index runs only after
	 * answerPressed has set it.
	 */
	private int mSelectedIndex = -1; // The answer selected by the player.
	private int mChaserAnswer;		 // The answer by the chaser.
	/**
	 * Index into mAnswers after shuffling, taken from the question's shuffled-correct value in
	 * newQuestion.
	 */
	private int mCorrectAnswer = -1; // Which answer is correct.
	/**
	 * While true, the tail of tick fades the locked-in labels over WAIT_TIME / 2, whatever the
	 * current mode is.
	 */
	private boolean mFadeTimeBits = false;
	private float mFadeTimeCounter = 0;
	/**
	 * Overwritten with the chaser's answer time plus ANSWER_DELAY_ADJUSTMENT when the answers
	 * finish revealing, before INPUT starts counting against it.
	 */
	private float mChaserAnswerTime = 2.0f;
	
	/**
	 * Set when the player's selection animation ends while the chaser is still due to answer, so
	 * the result step can begin as soon as the chaser locks in.
	 */
	private boolean mReactAfterChaser = false;	
	private int mCountdownSFXId = -1;
	/**
	 * Set by playerWin or playerCaught so that the board fade-out ends in WAIT_FOR_CLOSE and no
	 * new question starts.
	 */
	private boolean mClosing = false;
	
	/**
	 * Per-round tallies that are handed to tcioGameplayFinished when the round ends.
	 */
	private int mPlayerAnswered 	= 0;
	private int mPlayerCorrect 		= 0;
	private int mChaserAnswered 	= 0;
	private int mChaserCorrect 		= 0;
		
	//=======================================================
	// Constructor.
	//=======================================================
	public TheChaseIsOnGameplayActivity(GLActivity parent, ChaseBoardActivity board, String name) {
		// Builds every sprite hidden or in its start pose and queues it for rendering; tick then
		// starts the round from BEGIN.
		super(parent, true);
		
		mParent = parent;
		MainActivity.DEBUG_VARS.trace();
		
		mMode = MODE.BEGIN;
		mCounter = 0;
		
		mBoard = board;
		// The board is drawn on the top layer but stays at alpha 0 until a board fade-in mode
		// raises it.
		mBoard.setLayerAndSublayer(3, 0);
		mBoard.setAlpha(0);
		addToRenderQueue(mBoard);
		// The board reports finished moves and the round's end back through playerMoveComplete,
		// chaserMoveComplete, playerWin and playerCaught.
		mBoard.setCallback(this);
		
		mActivityID 	= 13;
		
		mChaserBar1 = new GLSquare(R.drawable.black);
		mChaserBar1.setPosAndSize(CHASER_BAR_X[mScreenType], CHASER_BAR_Y[mScreenType], CHASER_BAR_W[mScreenType], CHASER_BAR_H[mScreenType]);
		mChaserBar1.setLayerAndSublayer(0, 3);
		addToRenderQueue(mChaserBar1);	
		
		mChaserBar2 = new GLSquare(R.drawable.black);
		mChaserBar2.setPosAndSize(CHASER_BAR_2_X[mScreenType], CHASER_BAR_2_Y[mScreenType], CHASER_BAR_2_W[mScreenType], CHASER_BAR_2_H[mScreenType]);
		mChaserBar2.setLayerAndSublayer(0, 3);
		addToRenderQueue(mChaserBar2);	
		
		mTimeUp = new GLButton(TextureDefines.TCIO_BG_CHASER[mHD], "TIME'S UP!", GLText.FONTID.GAME_QUESTION);
		mTimeUp.setPosAndSize(TIME_UP_BUTTON_NAME_X[mScreenType], TIME_UP_BUTTON_NAME_Y[mScreenType], TIME_UP_BUTTON_NAME_W[mScreenType], TIME_UP_BUTTON_NAME_H[mScreenType]);
		mTimeUp.setAlpha(0);
		mTimeUp.setTextScale(TIME_LABEL_SCALE);
		mTimeUp.setLayerAndSublayer(1, 0);
		mTimeUp.setFontOffsetX(TIME_OUT_WORD_OFFSET_X[mScreenType]);
		addToRenderQueue(mTimeUp);
		
		// The chaser character is chosen by the ID from the activity callback listener and drawn
		// beside the divider bars at CHASER_VIEW_X.
		mChaser = new Chaser(TextureDefines.CHASER_ANIMS, mActivityCallbackListener.getChaserID(), true, CHASER_VIEW_X[mScreenType], CHASER_VIEW_Y[mScreenType], mScreenType);

		mChaser.setLayerAndSublayer(0, 2);
		
		// The width given is the space from the chaser's x position to the parent's right edge.
		mChaser.setSmallModeWidthAndCenter(mParent.getRightPositioningEdge() - CHASER_VIEW_X[mScreenType], mScreenType);
		addToRenderQueue(mChaser);
		
		int[] tAnswerTextures = {TextureDefines.TCIO_BUTTON_ANSWER[mHD]};
	
		// All three answers begin stacked at the same start position and hidden;
		// REVEAL_ANSWERS_WAIT moves them apart to their own rows.
		mAnswers = new CBButton[3];
		for(int i = 0; i < 3; i++)
		{
			mAnswers[i] = new CBButton(tAnswerTextures, "Answer: "+i, GLText.FONTID.GAME_QUESTION);
			mAnswers[i].setPosAndSize(ANSWER_X[mScreenType], ANSWER_Y_START[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
			mAnswers[i].setAlpha(0);
			mAnswers[i].setLayerAndSublayer(1, i);

			mAnswers[i].setLeftOffset(ANSWER_TEXT_X_OFFSET[mScreenType]);
			mAnswers[i].setJustify(GLText.JUSTIFY_LEFT);
			addToRenderQueue(mAnswers[i]);
		}
		
		// Marker drawn over the chaser's chosen row; REACT_CHASER positions it.
		mChaserAnswerAnim = new GLAnimSquare(TextureDefines.TCIO_CHASER_ANSWER[mHD]);
		mChaserAnswerAnim.setAlpha(0);
		mChaserAnswerAnim.setLayerAndSublayer(2, 0);
		addToRenderQueue(mChaserAnswerAnim);
		
		mQuestion = new GLButton(TextureDefines.CASH_BUILDER_QUESTION_BG[mHD], "QUESTION", GLText.FONTID.GAME_QUESTION);
		mQuestion.setPosAndSize(QUESTION_BUTTON_X[mScreenType], QUESTION_BUTTON_Y[mScreenType], QUESTION_BUTTON_W[mScreenType], QUESTION_BUTTON_H[mScreenType]);
		mQuestion.setLayerAndSublayer(2, 0);
		mQuestion.setAlpha(0);
		mQuestion.setLeftOffset(QUESTION_TEXT_X_OFFSET[mScreenType]);
		mQuestion.setJustify(GLText.JUSTIFY_LEFT);
		addToRenderQueue(mQuestion);
		
		// The question swoosh's finish callback is what moves WAIT_FOR_QUESTION_SWOOSH on, so the
		// listener is attached in newQuestion.
		mQuestionSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mQuestionSwoosh.setPosAndSize(QUESTION_SWOOSH_X[mScreenType], QUESTION_SWOOSH_Y[mScreenType], QUESTION_SWOOSH_W[mScreenType], QUESTION_SWOOSH_H[mScreenType]);
		mQuestionSwoosh.setLayerAndSublayer(2, 1);
		mQuestionSwoosh.setAlpha(1.0f);
		addToRenderQueue(mQuestionSwoosh);
		
		String chaser_locked_text 	= "";
		String player_locked_text 	= "";
		
		mTimeUpName = new GLButton(TextureDefines.TCIO_BG_NAME[mHD], player_locked_text, GLText.FONTID.GAME_QUESTION);
		mTimeUpName.setPosAndSize(TIME_UP_BUTTON_NAME_X[mScreenType], TIME_UP_BUTTON_NAME_Y[mScreenType], TIME_UP_BUTTON_NAME_W[mScreenType], TIME_UP_BUTTON_NAME_H[mScreenType]);
		mTimeUpName.setTextScale(TIME_LABEL_SCALE);
		mTimeUpName.setLayerAndSublayer(2, 0);
		mTimeUpName.setAlpha(0);
		addToRenderQueue(mTimeUpName);
		
		mName = new GLButton(TextureDefines.TCIO_BG_NAME_LARGE[mHD], name, GLText.FONTID.GAME_NAME_SMALL);
		mName.setPosAndSize(NAME_BUTTON_X[mScreenType], NAME_BUTTON_Y[mScreenType], NAME_BUTTON_W[mScreenType], NAME_BUTTON_H[mScreenType]);
		mName.setLayerAndSublayer(0, 0);
		mName.setAlpha(0);
		mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType] / 2.0f);
		mName.setSmallNameButton();
		addToRenderQueue(mName);
		
		
		mChaserName = new GLButton(TextureDefines.TCIO_BG_CHASER[mHD], chaser_locked_text, GLText.FONTID.GAME_QUESTION);
		mChaserName.setPosAndSize(CHASER_NAME_BUTTON_X[mScreenType], CHASER_NAME_BUTTON_Y[mScreenType], CHASER_NAME_BUTTON_W[mScreenType], CHASER_NAME_BUTTON_H[mScreenType]);
		mChaserName.setLayerAndSublayer(2, 0);
		mChaserName.setTextScale(TIME_LABEL_SCALE);
		mChaserName.setAlpha(0);
		addToRenderQueue(mChaserName);
		
		// The name swoosh's finish callback is what ends the intro and enables pausing.
		mNameSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mNameSwoosh.setPosAndSize(NAME_SWOOSH_X[mScreenType], NAME_SWOOSH_Y[mScreenType], NAME_SWOOSH_W[mScreenType], NAME_SWOOSH_H[mScreenType]);
		mNameSwoosh.setLayerAndSublayer(0, 1);
		addToRenderQueue(mNameSwoosh);
	
		
		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", getClass().getName());
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", getClass().getName());
	}

	@Override
	public void touch(MotionEvent e)	{
		
		// Only presses are acted on, and the loop returns on the first answer hit, so one press
		// selects at most one answer.
		if(mMode == MODE.INPUT || mMode == MODE.INPUT_WAIT_FOR_PLAYER)	{
			// Only handle touches whilst reading the answer input modes
			if(e.getAction() == MotionEvent.ACTION_DOWN)	{
				// Check who was hit.
				for(int i = 0; i < 3; i++)	{
					if(mAnswers[i].hit(convertTouch(e))) {
						answerPressed(i);	
						return;
					}
				}
			}
		}
	}
	
	private void answerPressed(int pressed)	{
		playSFX(SoundIds.SFX_ID_CHASE_IS_ON_PLAYER_ANSWER_SELECTED);
		
		// Every answer starts an animation with this class as listener, but only the selected
		// one's finish is acted on, in animationFinished.
		mSelectedIndex = pressed;
		mAnswers[mSelectedIndex].start(TextureDefines.TCIO_ANSWER_SELECTED[mHD], this);
		for(int i = 0; i < 3; i++)	{
			if(i != mSelectedIndex)	{
				mAnswers[i].start(TextureDefines.TCIO_ANSWER_NOT_SELECTED, this);
			}
		}
		
		// Shows the player's locked-in label straight away.
		mTimeUpName.setAlpha(1.0f);

		// If the chaser has not answered yet, the result step waits for the chaser; if the chaser
		// already has, both have locked in, so results begin at once.
		if(mMode == MODE.INPUT)
		{
			// Chaser still answering, lock her out.
			setMode(MODE.INPUT_WAIT_FOR_CHASER);
		}
		else
		{
			// Puts the chaser into the same pose that is used once it has locked in, and stops the
			// background animation before the result step.
			mChaser.setChaserAnim(2);
			stopSFX(mCountdownSFXId);
			// Chaser isn't answering anymore; stop the countdown sound.
			stopOneShotAnim();
			setMode(MODE.REACT_TO_INPUTS);	
			setArrowAlpha(0);
		}
		
	}
	
	// No time arrows are shown in this mode, so these do nothing.
	private void setArrowAlpha(float alpha) {
	}
	
	private void setArrowMaxAlpha(float alpha) {
	}
	
	//=======================================================
	// Fade sequence.
	//=======================================================
	@Override
	public void tick(float diff) {
		switch(mMode) {
			case BEGIN: {
				// Starts the background sweep and the name swoosh together; the swoosh's finish
				// callback later ends the intro.
				setOneShotAnim(BackAnim.BACK_ANIM.SWEEP, 1);
				mNameSwoosh.setAnimationFinishedListener(this);
				mNameSwoosh.start();
				playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
				setMode(MODE.SHOW_NAME);
				mCounter = 0;
			}
			break;
			
			// Fades the name in over WAIT_TIME; for example, a summed diff of 500 gives alpha 500
			// / 1000 = 0.5.
			case SHOW_NAME: {
				mCounter += diff;
				if(mCounter > WAIT_TIME)	{
					mCounter  = 0;
					mName.setAlpha(1.0f);
					setMode(MODE.WAIT_FOR_NAME_SWOOSH);
					
					return;
				}
				else	{
					mName.setAlpha(mCounter / WAIT_TIME);
					mNameSwoosh.tick(diff);
				}
			}
			break;
			// Only ticks the swoosh; animationFinished moves the mode on when it ends.
			case WAIT_FOR_NAME_SWOOSH:	{
				mNameSwoosh.tick(diff);
				break;
			}
			
			// Fades the question in over the answer fade length; the swoosh keeps playing during
			// the fade and after it.
			case NEW_QUESTION: {
				mCounter += diff;
				if(mCounter > CHASE_IS_ON_GAMEPLAY_ANSWER_SELECTED_BUTTONS_FADE_NUM_SECONDS) {
					mCounter 		= 0;
					mQuestion.setAlpha(1.0f);
					setMode(MODE.WAIT_FOR_QUESTION_SWOOSH);
					return;
				}
				else {
					mQuestion.setAlpha(mCounter / CHASE_IS_ON_GAMEPLAY_ANSWER_SELECTED_BUTTONS_FADE_NUM_SECONDS);
					mQuestionSwoosh.tick(diff);
				}
			}
			break;
			case WAIT_FOR_QUESTION_SWOOSH:	{
				mQuestionSwoosh.tick(diff);
				break;
			}
			// Ticks the answers so their slide finishes; the callback from answer 0 opens input.
			case REVEAL_ANSWERS:	{
				mAnswers[0].tick(diff);
				mAnswers[1].tick(diff);
				mAnswers[2].tick(diff);
				break;
			}
			case INPUT:	{
				// Debug auto-play picks the correct answer; answerPressed moves the mode out of
				// INPUT, so this fires once per question.
				if(MainActivity.DEBUG_VARS.canAutoPlay(getMAContext()))
						answerPressed(mCorrectAnswer);
					
				mCounter += diff;
				// The chaser locks in first: input stays open in INPUT_WAIT_FOR_PLAYER with no
				// time limit until the player taps.
				if(mCounter > mChaserAnswerTime)
				{
					mChaser.setChaserAnim(0);
					mChaser.setChaserAnim(2);
					playSFX(SoundIds.SFX_ID_CHASE_IS_ON_CHASER_ANSWER_SELECTED);
					mChaserName.setAlpha(1.0f);
					setMode(MODE.INPUT_WAIT_FOR_PLAYER);	
					mCounter = 0;				
					return;
				}
			}
			break;
			// The player has locked in; keep ticking their selection until the chaser's time
			// passes.
			case INPUT_WAIT_FOR_CHASER:	{
				mCounter += diff;
				mAnswers[mSelectedIndex].tick(diff);
				if(mCounter > mChaserAnswerTime)
				{
					stopSFX(mCountdownSFXId);
					setMode(MODE.REACT_TO_INPUTS);		
					mChaser.setChaserAnim(0);	
					mChaser.setChaserAnim(2);	
					playSFX(SoundIds.SFX_ID_CHASE_IS_ON_CHASER_ANSWER_SELECTED);	
					
					// Skips REACT_TO_INPUTS when the selection animation has already finished,
					// since no further finish callback would come to move it on.
					if(mReactAfterChaser)	{
						setMode(MODE.REACTING_TO_INPUTS_WAIT);	
						mReactAfterChaser = false;
					}
					
					mChaserName.setAlpha(1.0f);
					stopOneShotAnim();
					mCounter = 0;
					return;
				}
			}
			break;
			// Waits for the selected answer's animation to end; animationFinished then moves to
			// REACTING_TO_INPUTS_WAIT.
			case REACT_TO_INPUTS: {
				mAnswers[mSelectedIndex].tick(diff);
			}
			break;
			case REACTING_TO_INPUTS:	{
				mAnswers[0].tick(diff);
				mAnswers[1].tick(diff);
				mAnswers[2].tick(diff);
				break;
			}
			// Drops straight into the result step with no answer selected.
			case TIMEOUT: {
				stopOneShotAnim();
				mCounter = 0;
				setMode(MODE.REACTING_TO_INPUTS_WAIT);
				return;
			}
			// Fades the board in over WAIT_TIME, and then lets it run until it calls
			// playerMoveComplete.
			case FADE_TO_BOARD_PLAYER:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					mBoard.setAlpha(1.0f);
					setMode(MODE.BOARD_TICKING);	
					mCounter = 0;
					return;
				}
				else
					mBoard.setAlpha(mCounter / WAIT_TIME);
			}

			break;

			// The board runs its own move and reports back through the callback methods.
			case BOARD_TICKING:	{
				mBoard.tick(diff);
			}
			break;

			// Fades the board out, then goes on to the chaser's answer reveal.
			case HIDE_BOARD_PLAYER:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					setMode(MODE.REACT_CHASER_WAIT);	
					mBoard.setAlpha(0);
					mCounter = 0;
					return;
				}
				else
					mBoard.setAlpha(1.0f - (mCounter / WAIT_TIME));			
						
			}
			break;

			case REACT_CHASER:	{
				mBoard.setAlpha(0);
				setMode(MODE.REACT_CHASER);	
						
				// The chaser either matches the correct index or picks at random; (int)
				// (Math.random() * 2.99f) gives 0, 1 or 2, for example 0.5 * 2.99 = 1.495 gives
				// row 1.
				if(mChaser.knowsAnswer())
					mChaserAnswer = mCorrectAnswer;
				else
					mChaserAnswer = (int) (Math.random() * 2.99f);

				// Places the marker on the chosen row's end position and plays it three times; its
				// finish callback decides the next mode.
				mChaserAnswerAnim.setPosAndSize(ANSWER_X[mScreenType], ANSWER_Y_END[mChaserAnswer][mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
				mChaserAnswerAnim.setAlpha(1.0f);
				mChaserAnswerAnim.startAndRepeat(3);
				mChaserAnswerAnim.setAnimationFinishedListener(this);

				playSFX(SoundIds.SFX_ID_CHASE_IS_ON_PLAYER_ANSWER_REVEALED);

				// Updates the tallies; the chaser celebrates only when the player did not also
				// pick the right answer.
				mChaserAnswered++;
				if(mChaserAnswer == mCorrectAnswer)	{
					mChaserCorrect++;
					// Chaser got answer right.
					if(mChaserAnswer != mSelectedIndex)	{
						// The player didn't get it right. Chaser was correct. Chaser still celebrates.
						mChaser.setChaserAnim(1);	
					}
					
					// The check against -1 guards the array index when no answer was selected.
					if(mSelectedIndex != -1 && mChaserAnswer != mSelectedIndex)	{
						// The player picked a wrong answer. Cross the player.
						mAnswers[mSelectedIndex].start(TextureDefines.TCIO_ANSWER_INCORRECT[mHD]);
					}

				}
				else	{
					// Chaser was wrong.
					if(mSelectedIndex == mCorrectAnswer) {
						// The player was right and the chaser wrong, so the chaser plays a
						// different reaction, and the board is told of the miss.
						mChaser.setChaserAnim(4);	
					}
					mBoard.chaserWrong();
				}		

				setMode(MODE.REACTING_CHASER);				
				return;
			}
			// After the pause, scores the player, marks the right and wrong answers and starts
			// fading the time labels.
			case REACTING_TO_INPUTS_WAIT:	{
				mCounter += diff;
				if(mCounter > CHASE_IS_ON_GAMEPLAY_NUM_SECONDS_BEFORE_ANSWERS_SELECTED_FADE_OUT) {
					// Fade the question buttons out.
					mFadeTimeBits = true;
					mFadeTimeCounter = 0;
					
					mPlayerAnswered++;
					if(mSelectedIndex == mCorrectAnswer) {
						// Answer is correct, also show the right answer.
						mAnswers[mSelectedIndex].start(TextureDefines.TCIO_ANSWER_CORRECT[mHD], this);
						mPlayerCorrect++;
						
						// The lifetime count of correct answers is kept in save data; achievement
						// 24 is sent each time the count is at or above 1000.
						getMAContext().mSaveData.mCorrectAnswers++;
						if(getMAContext().mSaveData.mCorrectAnswers >= 1000)
							getMAContext().gcSendAchievement(24);

					}
					else {
						// User got a wrong answer, show the answer they chose, along with the actual answer.
						if(mSelectedIndex != -1)	{
							mAnswers[mSelectedIndex].start(TextureDefines.TCIO_ANSWER_INCORRECT[mHD], this);
						}
						mAnswers[mCorrectAnswer].start(TextureDefines.TCIO_ANSWER_CORRECT[mHD], this);
						mAnswers[mCorrectAnswer].setFontColour(1, 1, 1);
					} 
					
					// White text is set on the selected and correct answers whether or not they
					// are the same answer.
					mAnswers[mSelectedIndex].setFontColour(1, 1, 1);
					mAnswers[mCorrectAnswer].setFontColour(1, 1, 1);
					
					stopMusic();
					playSFX(SoundIds.SFX_ID_CORRECT_ANSWER_SELECTED);
					
					// Hook up the correct answer (UNLESS NONE WAS SELECTED - TIME OUT!) to call back the finish.
					mAnswers[mCorrectAnswer].setAnimationFinishedListener(this);
					// Only the correct answer's animation finish is acted on in
					// REACTING_TO_INPUTS, so it alone decides what comes next.
					mCounter = 0;
					setMode(MODE.REACTING_TO_INPUTS);
					return;
				}
				break;
			}
			// Lets the correct-answer highlight settle before the board fades in.
			case FADE_TO_BOARD_PLAYER_WAIT:	{
				// Wait for answer to finish locking itself in.
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					mCounter 		= 0;
					setMode(MODE.FADE_TO_BOARD_PLAYER);			
				
					return;
				}
			}
			break;
			case HIDE_BOARD_PLAYER_WAIT:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					mCounter 		= 0;
					setMode(MODE.HIDE_BOARD_PLAYER);
					return;
				}
			}
			break;
			// A short pause before the chaser's answer is revealed, reached both after the
			// player's board move and when the player was wrong.
			case REACT_CHASER_WAIT:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					setMode(MODE.REACT_CHASER);
					mCounter 		= 0;
					return;
				}
			}
			break;
			// The selection is ticked only when one exists, since the index is -1 otherwise.
			case REACTING_CHASER:	{
				
				if(mSelectedIndex != -1) {
					mAnswers[mSelectedIndex].tick(diff);
				}
				mChaserAnswerAnim.tick(diff);
			}
			break;
			// Starts the chaser's move on the board after the pause, then fades the board in.
			case SHOW_BOARD_CHASER_WAIT:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME)	{
					mCounter = 0;
					setMode(MODE.SHOW_BOARD_CHASER);
					mBoard.advanceChaser();
					return;
				}
			}
			break;
			
			// Returns to a fresh question; the question is faded first if it is still visible, as
			// it is after the chaser answered wrongly.
			case RESET_WAIT:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					mCounter = 0;
					if(mQuestion.getAlpha() > 0)	{
						// We're not back to the initial state. Fade out all question content before we start a new question.
						setMode(MODE.RESET_FADE_QUESTION);
					}
					else	{
						newQuestion();
					}
		
					return;
				}			
			}
			break;
			case SHOW_BOARD_CHASER:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					// Once the board is fully shown, everything in the question area is hidden, so
					// that RESET_WAIT later finds the question alpha at 0 and skips the fade.
					mBoard.setAlpha(1.0f);
					setMode(MODE.BOARD_TICKING);	
					mCounter = 0;
					
					// show here so it can fade back in with board.
					mChaser.setChaserAnim(2);
					
					// Make sure question and answers etc. are hidden.
					mQuestion.setAlpha(0);
					mAnswers[0].setAlpha(0);
					mAnswers[1].setAlpha(0);
					mAnswers[2].setAlpha(0);
					setArrowAlpha(0);
					mChaserName.setAlpha(0);
					mTimeUp.setAlpha(0);
					mTimeUpName.setAlpha(0);
					mChaserAnswerAnim.setAlpha(0);
					
					return;
				}
				else
					mBoard.setAlpha(mCounter / WAIT_TIME);
			}
			break;
			case HIDE_BOARD_CHASER_WAIT:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {
					mCounter = 0;
					setMode(MODE.HIDE_BOARD_CHASER);
					return;
				}
				break;
			}
			// Fades the board out after the chaser's move, then either closes the round or starts
			// the next question.
			case HIDE_BOARD_CHASER:	{
				mCounter += diff;
				if(mCounter > WAIT_TIME) {


					if(mClosing)	{
						mCounter = 0;
						setMode(MODE.WAIT_FOR_CLOSE);	
					} else	{
						setMode(MODE.RESET_WAIT);	
					}
					mBoard.setAlpha(0);
					mCounter = 0;
					
					return;
				}
				else
					mBoard.setAlpha(1.0f - (mCounter / WAIT_TIME));						

			}
			break;
			
			// Fades every question element together over the answer fade length, then starts the
			// next question.
			case RESET_FADE_QUESTION:	{
				
				// Waits for question elements to fade from screen before starting a new question.
				// Called by the player feasibly taking a chaser hit. The player might have correctly answered,
				// so all question elements must fade.
				mCounter += diff;
				if(mCounter > CHASE_IS_ON_GAMEPLAY_ANSWER_SELECTED_BUTTONS_FADE_NUM_SECONDS) {
					mCounter = 0;
					
					newQuestion();
					return;
				}
				else	{
					// Set fade alphas.
					float alpha = 1.0f - (mCounter / CHASE_IS_ON_GAMEPLAY_ANSWER_SELECTED_BUTTONS_FADE_NUM_SECONDS);
					// Applies the falling alpha: for example, a summed diff of 600 gives 1 - 600 /
					// 1200 = 0.5.
					mQuestion.setAlpha(alpha);
					mAnswers[0].setAlpha(alpha);
					mAnswers[1].setAlpha(alpha);
					mAnswers[2].setAlpha(alpha);
					setArrowMaxAlpha(alpha);
					mChaserName.setMaxAlpha(alpha);
					mTimeUp.setMaxAlpha(alpha);
					mTimeUpName.setMaxAlpha(alpha);
					mChaserAnswerAnim.setMaxAlpha(alpha);
				}
				
			}
			break;
			
			// Answers slide to their rows over WAIT_TIME / 4; only answer 0 reports back, and it
			// does so once the slide has ended.
			case REVEAL_ANSWERS_WAIT:	{
				mCounter += diff;
				if(mCounter > CHASE_IS_ON_NUM_SECONDS_BEFORE_ANSWERS) {
					// Transition the answer buttons to their end positions.
					for(int i = 0; i < mAnswers.length; i++)	{
						mAnswers[i].move(ANSWER_X[mScreenType], ANSWER_Y_END[i][mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType], WAIT_TIME / 4.0f);
					}			
					// Hook up one of them to call back the finish.
					mAnswers[0].setAnimationFinishedListener(this);
					mAnswers[0].setAlpha(1.0f);
					mAnswers[1].setAlpha(1.0f);
					mAnswers[2].setAlpha(1.0f);
					setMode(MODE.REVEAL_ANSWERS);					
				}
			}
			break;
			
			case FIRST_QUESTION_WAIT:	{
				mCounter += diff;
				// The timer keeps running without a reset here, but newQuestion sets it back to
				// zero and changes the mode.
				if(mCounter > CHASE_IS_ON_GAMEPLAY_SECONDS_BEFORE_FIRST_QUESTION)	{
					// Kick off other question...
					newQuestion();
				}
			}
			break;
		}
		
		// The chaser animates on every tick, whatever the mode.
		mChaser.tick(diff);
		

		// The time label fade runs alongside any mode; it is started by the result step.
		if(mFadeTimeBits)	{
			mFadeTimeCounter += diff;
			if(mFadeTimeCounter > WAIT_TIME / 2.0f)	{
				// Finish.
				mTimeUpName.setAlpha(0);
				mTimeUp.setAlpha(0);
				mChaserName.setAlpha(0);
				setArrowAlpha(0);
				mFadeTimeBits = false;
			}
			else	{
				// Falls linearly to 0 over half of WAIT_TIME; a summed diff of 250 gives 1 - 250 /
				// 500 = 0.5.
				float a = 1.0f - (mFadeTimeCounter / (WAIT_TIME / 2.0f));
				mTimeUp.setMaxAlpha(a);
				mTimeUpName.setMaxAlpha(a);
				mChaserName.setMaxAlpha(a);
				setArrowMaxAlpha(a);
				
			}
		}
		
	}
	
	//=======================================================
	// Sets the control mode.
	//=======================================================
	private void setMode(MODE mode) {
		// Logs each change from one mode to the next, which is the main way to follow the state
		// machine.
		MainActivity.DEBUG_VARS.log("TCIO: " + mMode.toString() + " -> " + mode.toString());
		mMode = mode;
	}

	
	@Override
	public void fadeComplete(float currentFade) {
	}

	@Override
	public void reload() {
	}

	//=======================================================
	// BACK pressed.
	//=======================================================
	@Override
	public void hardwareBackPressed() {
	}

	@Override
	public void finishIntro(ChaseBoardActivity chaseBoardActivity) {
	}

	/**
	 * Resets the answer buttons to their stacked start pose, fills in a new question, and restarts
	 * the question intro and the music loop.
	 */
	public void newQuestion()	{
		mChaser.setChaserAnim(2);
		mCounter = 0;
		mAnswers[0].setPosAndSize(ANSWER_X[mScreenType], ANSWER_Y_START[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
		mAnswers[1].setPosAndSize(ANSWER_X[mScreenType], ANSWER_Y_START[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
		mAnswers[2].setPosAndSize(ANSWER_X[mScreenType], ANSWER_Y_START[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
		mAnswers[0].reset();
		mAnswers[1].reset();
		mAnswers[2].reset();
		
		// Set the question & answers.
		mQ = super.getQuestion();
		
		mQuestion.setText(mQ.mQuestion);
		// Shuffles three answers for display; the shuffled index of the correct one is read right
		// after, so the two must stay in this order.
		String[] s = mQ.shuffle(3);
		
		mCorrectAnswer = mQ.mShuffledCorrect;
		
		for(int i = 0; i < 3; i++)	{
			if(MainActivity.DEBUG_VARS.HIGHLIGHT_ANSWER && mCorrectAnswer == i)	{
				mAnswers[i].setFontColour(1,1,0);
			}
			mAnswers[i].setText(s[i]);
		}
		
		
		setMode(MODE.NEW_QUESTION);
		mQuestion.setAlpha(0);
		mQuestionSwoosh.start();
		mQuestionSwoosh.setAnimationFinishedListener(this);

		playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
		
		// Cleared here so that the touch and result code can tell when no answer has been picked
		// for this question.
		mSelectedIndex = -1;
		
		playMusic(SoundLib.LOOP, SoundLib.RESTART);
		
		
	
	}
	
	//=======================================================
	// Callback. Button press an name swoosh.
	//=======================================================
	@Override
	public void animationFinished(GLSquare anim) {
		// Finished animations are matched by their chase ID, and most branches also check mMode,
		// so the same sprite can mean different steps at different times.
		int chaseID = anim.getChaseID();
		// Name swoosh done: enables pausing, loads the gameplay music and starts the wait before
		// the first question.
		if(chaseID == mNameSwoosh.getChaseID()) {
			mActivityCallbackListener.pauseEnabled(true);
			loadMusic(SoundIds.MUSIC_ID_CHASE_IS_ON_GAMEPLAY, true);
			setMode(MODE.FIRST_QUESTION_WAIT);

		}
		else	if(chaseID == mQuestionSwoosh.getChaseID() && mMode == MODE.WAIT_FOR_QUESTION_SWOOSH)
		{
			// Only acted on after the question fade has ended; otherwise the swoosh finish is
			// ignored.
			setMode(MODE.REVEAL_ANSWERS_WAIT);
		}
		else if(chaseID == mAnswers[0].getChaseID() && mMode == MODE.REVEAL_ANSWERS)	{
			// If the game mode if revealing answers, it must be time to go back to input.
			mChaser.newQuestion(mQ, true);
			
			// The chaser gets the question now, and its answer time plus the adjustment becomes
			// the limit that INPUT counts against.
			mChaserAnswerTime = mChaser.getAnswerTime() + ANSWER_DELAY_ADJUSTMENT;
		
			mCounter = 0;
			
			setMode(MODE.INPUT);
		}
		else {
			// There is no return in the INPUT_WAIT_FOR_CHASER case, so the check below still runs,
			// but it acts only in REACTING_TO_INPUTS.
			if(mSelectedIndex != -1 && chaseID == mAnswers[mSelectedIndex].getChaseID())	{
				if(mMode == MODE.REACT_TO_INPUTS) {
					setMode(MODE.REACTING_TO_INPUTS_WAIT);	
					mCounter = 0;
					return;
				} else if(mMode == MODE.INPUT_WAIT_FOR_CHASER)	{
					mReactAfterChaser = true;
					// If the chaser is due to answer before I'm done with this answer, I should just wait for her to revert before reacting to this answer.
				}
			}

			// When the correct answer's highlight ends, the board moves the player only if the
			// player's selection matches it.
			if(chaseID == mAnswers[mCorrectAnswer].getChaseID()) {
				if(mMode == MODE.REACTING_TO_INPUTS) {
					mCounter = 0;
					if(mSelectedIndex == mCorrectAnswer)	{
						// Show the board only if the player cleared the answer first.
						mBoard.advancePlayer();
						setMode(MODE.FADE_TO_BOARD_PLAYER_WAIT);
					} else	{
						// No player. Chaser answers here.
						setMode(MODE.REACT_CHASER_WAIT);
					}
				}
			}
			else if(chaseID == mChaserAnswerAnim.getChaseID()){
				// The chaser's marker has finished: a correct chaser moves on the board, and a
				// wrong one goes straight to the next question.
				if(mChaserAnswer == mCorrectAnswer) {
					// Chaser correct; show her move on the board.
					setMode(MODE.SHOW_BOARD_CHASER_WAIT);
					mCounter = 0;
				}
				else	{
					// Chaser wrong, anim stops here, and continue back to normality.
					setMode(MODE.RESET_WAIT);
					mCounter = 0;
				}
				
			}
		}
	}
	
	@Override
	public void animationHalfFinished(GLSquare anim) {
	}
	
	@Override
	public void animationFinished(int chaseID) {
	

	}

	@Override
	public void playerMoveComplete() {
		// The board has finished the player's move; pause and then hide it.
		setMode(MODE.HIDE_BOARD_PLAYER_WAIT);
		
		
		
	}

	@Override
	public void chaserMoveComplete() {
		// The board has finished the chaser's move; pause and then hide it.
		setMode(MODE.HIDE_BOARD_CHASER_WAIT);		
	}

	@Override
	public void playerWin(String cash) {
		// Reports the result and the tallies once; WAIT_FOR_CLOSE has no branch in tick, so the
		// state machine stops there.
		mClosing = true;
		mActivityCallbackListener.tcioGameplayFinished(true, cash, mPlayerAnswered, mPlayerCorrect, mChaserAnswered, mChaserCorrect);
		setMode(MODE.WAIT_FOR_CLOSE);	
		loadMusic(SoundIds.MUSIC_ID_CASH_BOARD_PLAYER_WINS, false);

		setOneShotAnim(BackAnim.BACK_ANIM.SWEEP_UP, 3);
	}

	@Override
	public void playerCaught() {
		mClosing = true;
		mActivityCallbackListener.tcioGameplayFinished(false, "Caught!", mPlayerAnswered, mPlayerCorrect, mChaserAnswered, mChaserCorrect);
		setMode(MODE.WAIT_FOR_CLOSE);	
		
		// If there are more players todo, play the short lose tune, otherwise just play the positive 'I LOST THE GAME!' tune.
		int musicID = SoundIds.MUSIC_ID_CASH_BOARD_CHASER_WINS;
		// The short losing tune plays when more players remain or someone has already reached the
		// final chase.
		if(mActivityCallbackListener.getCurrentPlayer() < mActivityCallbackListener.getNumPlayers() - 1 || mActivityCallbackListener.getNumPlayersThroughToFinalChase() > 0)	{
			musicID = SoundIds.MUSIC_ID_FINAL_CHASE_PLAYERS_LOSE_SHORT;
		}
				
		loadMusic(musicID, false);
		setOneShotAnim(BackAnim.BACK_ANIM.RED_SWEEP, 5);
	}

	@Override
	public void shown() {
		
		
	}
	
}
