/*
 * Runs one timed quiz round as a state machine: tick(diff) advances timers and fades for the
 * current MODE, while animationHalfFinished and animationFinished move it to the next MODE when a
 * background sweep, swoosh or answer button animation ends. The round goes intro sweep, fade-in of
 * name, cash and time, then repeated question cycles (swoosh, answer slide-in, touch input,
 * suspense, reveal, fade-out) until the timer runs out. A correct answer adds a fixed amount to
 * the cash total, which the label counts up towards. Once time is up and the count-up has caught
 * up, the totals go to the callback listener. A debug question-test mode turns the four answer
 * buttons into controls for browsing the question bank.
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
import com.zaltatia.chasefree.Question;
import com.zaltatia.chasefree.QuestionHandler;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;

/**
 * Passes itself as the listener to the sweep, swooshes and answer buttons, so most MODE changes
 * happen in its animation callbacks rather than in tick.
 */
public class CashBuilderGameplayActivity extends GLActivity
		implements AnimationFinishedListener {
	
	/**
	 * One font serves the question, the answers and both labels.
	 */
	private static final GLText.FONTID INFO_FONT = GLText.FONTID.GAME_QUESTION;
	
	// GENERAL
	private static final float TIME_LABEL_X_OFFSET = -5f;
	private static final float TIME_LABEL_Y_OFFSET = -2f;
	private static final float CASH_LABEL_X_OFFSET = -5f;
	private static final float CASH_LABEL_Y_OFFSET = -2f;
	private static final float[] QUESTION_TEXT_X_OFFSET = {11.5f, 11.5f, 27.6f};
	private static final float[] ANSWER_TEXT_X_OFFSET = {16f, 16f, 38.4f};
	private static final float CASH_TIME_TEXT_SCALE = 1.5f;
	/**
	 * Used twice, as the pause before the intro sweep (DELAY) and as the pause before the first
	 * question (PRE_QUESTION_PAUSE), in the same units as tick's diff.
	 */
	private static final float DELAY_TIME = 500f;
	/**
	 * Cash shown rises by this many per unit of diff; with diff 16 one tick adds 160, so a 5000
	 * award takes about 32 ticks.
	 */
	private static final int CASH_CHANGE_RATE = 10;
	
	/**
	 * Pause between the selected-answer animation ending and the correct or incorrect reveal
	 * starting.
	 */
	private static final float CASH_BUILDER_SUSPENSE_TIMER_NUM_SECONDS = 160f;
	
	private static final float CASH_BUILDER_FADE_NUM_SECONDS = 333f;

	/**
	 * 200 units of diff for answers to slide from their shared start row to their two-row layout.
	 */
	private static final float CASH_BUILDER_TRANSLATE_ANSWERS_NUM_SECONDS = 2000f / 10f;
	
	/**
	 * A correct answer moves on after 100 units, an incorrect one waits 600 so the correct answer
	 * can be seen.
	 */
	private static final float CASH_BUILDER_CORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS = 3000f / 30f;
	
	private static final float CASH_BUILDER_INCORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS = 600f;
	
	private static final float CASH_BUILDER_GAMEPLAY_SECONDS_BEFORE_FIRST_QUESTION = 15000f / 30f;
 
	private static final int CASH_PER_QUESTION = 5000;
	
	/**
	 * DELAY, WAIT_FOR_ANIM, FADE_START, NAME_SWOOSH_WAIT and PRE_QUESTION_PAUSE happen once at the
	 * start; FADE_MIDDLE to NEXT_QUESTION repeat for each question; FINISHED stops all further
	 * animation callbacks.
	 */
	private enum MODE {
		DELAY,
		WAIT_FOR_ANIM,
		FADE_START,
		NAME_SWOOSH_WAIT,
		FADE_MIDDLE,
		QUESTION_SWOOSH_WAIT,
		ANSWER_UNVEIL,
		INPUT,
		SELECTED,
		SELECTED_REPLY_WAIT,
		WAIT_NEXTQUESTION,
		FINISHED, DELAY_SELECTED_REPLY, NEXT_QUESTION, PRE_QUESTION_PAUSE
	}
	
	// TEXT
	private GLLabel mTimeLabel;
	private GLLabel mCashLabel;
	
	// BUTTONS
	private GLButton mName;
	private GLButton mQuestionButton;
	
	private CBButton[] mAnswers;
	
	// HELPERS
	private Question mQuestion;
	
	// SQUARE
	private GLSquare mCash;
	private GLAnimSquare mNameSwoosh;
	private GLAnimSquare mCashSwoosh;
	private GLAnimSquare mQuestionSwoosh;
	
	/**
	 * Index of the touched answer, or -1 from newQuestion until the next touch; animationFinished
	 * checks for -1 before using it as an index.
	 */
	private int mSelectedIndex = -1;
	
	/**
	 * Cash actually won; mCashCurrent is the value the label shows while counting up to it.
	 */
	private int mCashInt = 0;
	private int mCashCurrent = 0;
		
	/**
	 * Position of the correct answer after shuffling, so it matches an mAnswers index.
	 */
	private int mCorrectAnswer = -1;
	
	/**
	 * Starts at 60000 to match the "1:00" label; the label divides by 1000 and rounds up to show
	 * whole seconds.
	 */
	private float mTimerLeft = 60000;
	/**
	 * Set the first time a question finishes fading in, so the clock and music start with the
	 * first question, not with the intro.
	 */
	private boolean mTimeStarted = false;
	private boolean mFinished = false;
	
	private int mTotalAnswered = 0;
	private int mTotalCorrect = 0;
	
	/**
	 * Last whole second drawn, starting at 60 so the label is only rewritten when the rounded-up
	 * seconds change.
	 */
	private int mLastTime = 60;
	
	/**
	 * Debug mode in which touches browse questions instead of scoring and the timer and cash logic
	 * in tick is skipped.
	 */
	private boolean mQuestionTest = false;
			
	private MODE mMode = MODE.DELAY;
	
	/**
	 * Time accumulated in the current MODE; each timed MODE clears it when it hands over.
	 */
	private float mCounter = 0;
	
	// SIZE/LAYOUTS
	public static final float[] QUESTION_X = {7, 7, 58}, QUESTION_Y = {346, 271, 578}, QUESTION_W = {306, 306, 652}, QUESTION_H = {61, 61, 130}; 
	public static final float[] NAME_X = {34, 34, 115}, NAME_Y = {66, 54, 115}, NAME_W = {252, 252, 537}, NAME_H = {100, 100, 214};
	public static final float[] CASH_BUTTON_X = {37, 37, 121}, CASH_BUTTON_Y = {233, 188, 400}, CASH_BUTTON_W = {247, 247, 526}, CASH_BUTTON_H = {48, 48, 102};
	public static final float[] TIME_BUTTON_X = {208, 208, 486}, TIME_BUTTON_Y = {233, 188, 400}, TIME_BUTTON_W = {75, 75, 161}, TIME_BUTTON_H = {48, 48, 102};
	
	public static final float[] QUESTION_SWOOSH_X = {-19, -19, 0}, QUESTION_SWOOSH_Y = {330, 255, 545}, QUESTION_SWOOSH_W = {360, 360, 768}, QUESTION_SWOOSH_H = {91, 91, 195};
	public static final float[] CASH_SWOOSH_X = {-19, -19, 0}, CASH_SWOOSH_Y = {220, 175, 373}, CASH_SWOOSH_W = {360, 360, 768}, CASH_SWOOSH_H = {73, 73, 156};
	public static final float[] NAME_SWOOSH_X = {-19, -19, 0}, NAME_SWOOSH_Y = {52, 40, 85}, NAME_SWOOSH_W = {360, 360, 768}, NAME_SWOOSH_H = {128, 128, 273};
	
	public static final float[] ANSWER_1_X = {3, 3, 49};
	public static final float[] ANSWER_1_Y = {348, 273, 582};
	public static final float[] ANSWER_2_X = {156, 156, 375};
	public static final float[] ANSWER_2_Y = {348, 273, 582};
	public static final float[] ANSWER_3_X = {3, 3, 49};
	public static final float[] ANSWER_3_Y = {348, 273, 582};
	public static final float[] ANSWER_4_X = {156, 156, 375};
	public static final float[] ANSWER_4_Y = {348, 273, 582};
	
	public static final float[] ANSWER_W = {163, 163, 347};
	public static final float[] ANSWER_H = {59, 59, 126};
	
	/**
	 * Row for answers 0 and 1 starts just under the question box, overlapping it by 5 (11 on the
	 * third layout); for layout 0, 346 + 61 - 5 = 402, and answers 2 and 3 then land at 402 + 59 -
	 * 5 - 6.5556 = 449.44.
	 */
	public static final float[] DEST_ANSWER_1_2_Y = {	(QUESTION_Y[0] + QUESTION_H[0] - 5),
														(QUESTION_Y[1] + QUESTION_H[1] - 5),
														(QUESTION_Y[2] + QUESTION_H[2] - 11)}; 
	
	/** Answers 3/4 sit below answers 1/2, pulled up to close the padding of the answer boxes */
	public static final float[] DEST_ANSWER_3_4_Y = {	(QUESTION_Y[0] + QUESTION_H[0] - 5 + ANSWER_H[0] - 5 - 6.5556f),
														(QUESTION_Y[1] + QUESTION_H[1] - 5 + ANSWER_H[1] - 5 - 6.5556f),
														(QUESTION_Y[2] + QUESTION_H[2] - 11 + ANSWER_H[2] - 11 - 14)}; 
	
	/**
	 * Indexed by answer then by mScreenType; all four start at the same Y and answers 0/2 and 1/3
	 * share X, so they stack until animationFinished moves them apart.
	 */
	public static final float[][] ANSWER_X = 
		{ANSWER_1_X, ANSWER_2_X, ANSWER_3_X, ANSWER_4_X};
	
	public static final float[][] ANSWER_Y = 
		{ANSWER_1_Y, ANSWER_2_Y, ANSWER_3_Y, ANSWER_4_Y};
	
	/**
	 * Reset by any wrong answer; only the tenth in a row sends achievement 3.
	 */
	private int mNumConsecutiveCorrect = 0;
	
	/**
	 * Static, so the browsed position is shared by instances; getNewQuestion resets it to 0 for
	 * each new question in test mode.
	 */
	static int questionIndex = 0;
	 	
	public CashBuilderGameplayActivity(GLActivity parent, String name) {
		super(parent, true);
		MainActivity.DEBUG_VARS.trace();
		
		// Test mode and short game come from debug settings; a short game replaces the 60000 start
		// value of the timer.
		if (MainActivity.DEBUG_VARS.isQuestionTest(getMAContext()))
		{
			mQuestionTest = true;
		}
		
		if (MainActivity.DEBUG_VARS.isShortGame(getMAContext()))
		{
			mTimerLeft = MainActivity.DEBUG_VARS.CB_TIME;
		}

		this.mActivityID = 10;

		int[] tAnswerTextures = {TextureDefines.CASH_BUILDER_BUTTON_ANSWER[mHD]};
		
		// ANSWERS
		mAnswers = new CBButton[4];
		// Each answer button gets the same texture, left-justified text and an inset taken from
		// ANSWER_TEXT_X_OFFSET for this layout.
		for(int i = 0; i < 4; i++)
		{
			mAnswers[i] = new CBButton(tAnswerTextures, "Answer: " + i, INFO_FONT);
			mAnswers[i].setPosAndSize(ANSWER_X[i][mScreenType], ANSWER_Y[i][mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
			mAnswers[i].setLeftOffset(ANSWER_TEXT_X_OFFSET[mScreenType]);
			mAnswers[i].setJustify(GLText.JUSTIFY_LEFT);
		}
		// In test mode these captions stay until fillOutTestQA replaces them with a question.
		if (mQuestionTest)
		{
			mAnswers[0].setText("next");
			mAnswers[1].setText("skip 100");
			mAnswers[2].setText("next diff");
			mAnswers[3].setText("quit");
		}
		
		{
			// Answers 0 and 1 get a higher sublayer than 2 and 3, which start at the same
			// positions.
			mAnswers[0].setLayerAndSublayer(1, 1);
			mAnswers[1].setLayerAndSublayer(1, 1);
			mAnswers[2].setLayerAndSublayer(1, 0);
			mAnswers[3].setLayerAndSublayer(1, 0);
		}
		
	
		// Every element starts transparent; nothing shows until the sweep's half-way callback
		// starts FADE_START.
		mAnswers[0].setAlpha(0);
		mAnswers[1].setAlpha(0);
		mAnswers[2].setAlpha(0);
		mAnswers[3].setAlpha(0);
		
		addToRenderQueue(mAnswers[0]);
		addToRenderQueue(mAnswers[1]);
		addToRenderQueue(mAnswers[2]);
		addToRenderQueue(mAnswers[3]);
				
		// SWOOSHES
		mNameSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		// All three swooshes share one animation texture and differ only in position and in which
		// one gets this class as finish listener.
		mCashSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mQuestionSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);

		{
			// mName carries the name passed in; mQuestionButton shows "QUESTION" until
			// getNewQuestion sets real text.
			mName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], name, GLText.FONTID.GAME_NAME_LARGE);
			mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
			mName.setNameButton();
			mQuestionButton = new GLButton(TextureDefines.CASH_BUILDER_QUESTION_BG[mHD], "QUESTION", INFO_FONT);
		}
		
		// LABELS
		mTimeLabel = new GLLabel("1:00", INFO_FONT);
		mTimeLabel.setTextScale(CASH_TIME_TEXT_SCALE);
		mCashLabel = new GLLabel(MainActivity.getCashString(0), INFO_FONT);
		
		mCash = new GLSquare(TextureDefines.CASH_BUILDER_TIMER[mHD]);

		// Set up positions
		{
			mNameSwoosh.setPosAndSize(NAME_SWOOSH_X[mScreenType], NAME_SWOOSH_Y[mScreenType], 
					                  NAME_SWOOSH_W[mScreenType], NAME_SWOOSH_H[mScreenType]);

			mCashSwoosh.setPosAndSize(CASH_SWOOSH_X[mScreenType], CASH_SWOOSH_Y[mScreenType], 
					                  CASH_SWOOSH_W[mScreenType], CASH_SWOOSH_H[mScreenType]);

			mQuestionSwoosh.setPosAndSize(QUESTION_SWOOSH_X[mScreenType], QUESTION_SWOOSH_Y[mScreenType], 
					                  QUESTION_SWOOSH_W[mScreenType], QUESTION_SWOOSH_H[mScreenType]);
			
			mName.setPosAndSize(NAME_X[mScreenType], NAME_Y[mScreenType], 
					                  NAME_W[mScreenType], NAME_H[mScreenType]);

			mQuestionButton.setPosAndSize(QUESTION_X[mScreenType], QUESTION_Y[mScreenType], 
		                  	  			  QUESTION_W[mScreenType], QUESTION_H[mScreenType]);
			
			mTimeLabel.setPosAndSize(TIME_LABEL_X_OFFSET + TIME_BUTTON_X[mScreenType], TIME_LABEL_Y_OFFSET + TIME_BUTTON_Y[mScreenType] + PlayGameActivity.FONT_Y_OFFSET[mScreenType], 
								         TIME_BUTTON_W[mScreenType], TIME_BUTTON_H[mScreenType]);
			mCash.setPosAndSize(CASH_BUTTON_X[mScreenType], CASH_BUTTON_Y[mScreenType], 
								         CASH_BUTTON_W[mScreenType], CASH_BUTTON_H[mScreenType]);
			// Cash label width is the gap from the cash box's left edge to the time box, 208 - 37
			// = 171 on layout 0, so long amounts stop before the clock.
			mCashLabel.setPosAndSize(CASH_LABEL_X_OFFSET + CASH_BUTTON_X[mScreenType], CASH_LABEL_Y_OFFSET + CASH_BUTTON_Y[mScreenType] + PlayGameActivity.FONT_Y_OFFSET[mScreenType],
		 			   				 TIME_BUTTON_X[mScreenType] - CASH_BUTTON_X[mScreenType], TIME_BUTTON_H[mScreenType]);
		}
		
		mCashLabel.setTextScale(CASH_TIME_TEXT_SCALE);
		
		{
			// Swooshes sit on layer 2 and everything else on layer 1.
			mNameSwoosh.setLayerAndSublayer(2, 0);
			mCashSwoosh.setLayerAndSublayer(2, 0);
			mQuestionSwoosh.setLayerAndSublayer(2, 0);
			
			mQuestionButton.setLayerAndSublayer(1, 2);
			mName.setLayerAndSublayer(1, 0);
			mTimeLabel.setLayerAndSublayer(1, 1);
			mCash.setLayerAndSublayer(1, 0);
			mCashLabel.setLayerAndSublayer(1, 1);
		}
		
		{
			mQuestionButton.setLeftOffset(QUESTION_TEXT_X_OFFSET[mScreenType]);
			mQuestionButton.setJustify(GLText.JUSTIFY_LEFT);
		}
		
		// Add to render queue
		{
			addToRenderQueue(mNameSwoosh);
			addToRenderQueue(mCashSwoosh);
			addToRenderQueue(mQuestionSwoosh);
			
			addToRenderQueue(mName);
			addToRenderQueue(mTimeLabel);
			addToRenderQueue(mCash);
			addToRenderQueue(mCashLabel);
			addToRenderQueue(mQuestionButton);
			
		}
		
		// Set up alpha
		{
			mNameSwoosh.setAlpha(0);
			mCashSwoosh.setAlpha(0);
			mQuestionSwoosh.setAlpha(0);
			
			mName.setAlpha(0);
			mTimeLabel.setAlpha(0);
			mCash.setAlpha(0);
			mCashLabel.setAlpha(0);
			mQuestionButton.setAlpha(0);
			
		}
	
		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
	}
		
	/**
	 * Logs with a DESTRUCT tag when collected, matching the CONSTRUCT log at the end of the
	 * constructor.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
	}

	/**
	 * Only ACTION_DOWN events count, and only in INPUT, so touches during animations or after a
	 * choice are ignored.
	 */
	@Override
	public void touch(MotionEvent e)
	{
		if ((mMode == MODE.INPUT) && (e.getAction() == MotionEvent.ACTION_DOWN))
		{
			// With cheats on, tapping the cash box either sets the remaining time to the debug
			// value or, in test mode, toggles the per-tick question scan run in tick's INPUT case.
			if(MainActivity.DEBUG_VARS.ALLOW_CHEATS)
			{
				if(mCash.hit(convertTouch(e)))
				{
					if (!mQuestionTest)
					{
						mTimerLeft = MainActivity.DEBUG_VARS.CB_TIME;
					} else
					{
						scanQuestions = !scanQuestions;
					}
				}
			}
			
			for(int i = 0; i < 4; i++)
			{
				if(mAnswers[i].hit(convertTouch(e)))
				{
					// The first answer hit wins: the return, plus leaving INPUT, stops further
					// selections until the next question.
					if (!mQuestionTest)
					{
						mSelectedIndex = i;
						mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_SELECTED[mHD], this);
						for(int j = 0; j < 4; j++)
						{
							if(j != i)
							{
								mAnswers[j].start(TextureDefines.CASH_BUILDER_ANSWER_GREY, this);
							}
						}
						mMode = MODE.SELECTED;
						
						playSFX(SoundIds.SFX_ID_ANSWER_SELECTED);
						return;
					} else
					{
						// In test mode the fourth button toggles scan filtering while scanning,
						// otherwise steps forward until a question passes the CB check; the call
						// below then shows the result.
						if (i == 3)
						{
							if (scanQuestions)
							{
								scanCBOnly = !scanCBOnly;
							} else
							{
								do
								{
									questionIndex++;
									fillOutTestQA();
								} while (!isQuestionOK(mQuestion, QuestionHandler.QUESTION_MODE.CB));
							}
						}
						
						// First button steps forward one, second jumps 100 and third steps back
						// one; fillOutTestQA wraps large values with modulo.
						if (i == 0) questionIndex++;
						if (i == 1) questionIndex += 100;
						if (i == 2) questionIndex--;
						
						// Java's % keeps a negative sign, so stepping back from 0 is wrapped to
						// the last question here before the modulo.
						if (questionIndex < 0) questionIndex = getNumQuestions() - 1;
						
						fillOutTestQA();
					}
				}
			}
		}
	}
	
	
	/**
	 * Fills the screen from the browsed question with the correct answer always on button 0 and
	 * the three wrong ones on 1 to 3, unshuffled.
	 */
	private void fillOutTestQA()
	{
		// Wraps past the end, e.g. index 105 with 100 questions becomes 5 and the cash label shows
		// 6.
		questionIndex = questionIndex % getNumQuestions();
		
		mQuestion = getQuestionTest(questionIndex);
		mQuestionButton.setText(mQuestion.mQuestion);
		mAnswers[0].setText(mQuestion.mCorrect);
		mAnswers[1].setText(mQuestion.mWrong[0]);
		mAnswers[2].setText(mQuestion.mWrong[1]);
		mAnswers[3].setText(mQuestion.mWrong[2]);
		
		mAnswers[0].setFontColour(1.0f, 1.0f, 1.0f);
		mAnswers[1].setFontColour(1.0f, 1.0f, 1.0f);
		mAnswers[2].setFontColour(1.0f, 1.0f, 1.0f);
		mAnswers[3].setFontColour(1.0f, 1.0f, 1.0f);
				
		// Debug code: a difficulty letter for 0, 1 or 2, then C and F when the question is
		// accepted for the CB and FCC modes, with a dot where it is not; e.g. "M.F".
		String debugString = "";
		switch (mQuestion.mDifficulty)
		{
		case 0:
			debugString="E";
			break;
		case 1:
			debugString="M";
			break;
		case 2:
			debugString="H";
			break;
		}
		
		debugString += (isQuestionOK(mQuestion, QuestionHandler.QUESTION_MODE.CB) ? "C" : ".");
		debugString += (isQuestionOK(mQuestion, QuestionHandler.QUESTION_MODE.FCC) ? "F" : ".");
		
		mTimeLabel.setText(debugString);
		mCashLabel.setText("" + (questionIndex+1));	
	}
	
	/**
	 * Scan state for test mode: scanQuestions advances one question per INPUT tick, and scanCBOnly
	 * makes each step skip to the next CB-accepted question.
	 */
	boolean scanQuestions = false;
	boolean scanCBOnly = false;
	
	/**
	 * diff is the elapsed time since the last tick; every counter and the round timer are in these
	 * units.
	 */
	@Override
	public void tick(float diff)
	{
		switch(mMode)
		{
		// After the pause, the background sweep starts; its half-way callback, not tick, leaves
		// WAIT_FOR_ANIM.
		case DELAY:
			mCounter += diff;
			if(mCounter > DELAY_TIME)
			{
				mCounter = 0;
				mMode = MODE.WAIT_FOR_ANIM;
				
				setAnim(BackAnim.BACK_ANIM.CASH_BUILDER, BackAnim.BACK_ANIM.SWEEP, this);
			}
			break;
			
		// Fades name, cash and time in over 1000 units while the name and cash swooshes play, then
		// waits for the name swoosh to finish.
		case FADE_START:
			mCounter += diff;
			
			if(mCounter < 1000f)
			{
				float alpha = (mCounter / 1000f);
				{
					mName.setAlpha(alpha);
					mTimeLabel.setAlpha(alpha);
					mCash.setAlpha(alpha);
					mCashLabel.setAlpha(alpha);
				}
				mNameSwoosh.tick(diff);
				mCashSwoosh.tick(diff);
			} else
			{
				{	
					mName.setAlpha(1);
					mTimeLabel.setAlpha(1);
					mCash.setAlpha(1);
					mCashLabel.setAlpha(1);
				}
				
				mMode = MODE.NAME_SWOOSH_WAIT;
				mActivityCallbackListener.pauseEnabled(true);
				
				mCounter = 0;
			}
			break;
			
		case NAME_SWOOSH_WAIT:
			mNameSwoosh.tick(diff);
			mCashSwoosh.tick(diff);
			break;
			
		// Fades the question in over 333 units while its swoosh plays; the answers appear only
		// when that swoosh finishes.
		case FADE_MIDDLE:
			mCounter += diff;
			
			if(mCounter < CASH_BUILDER_FADE_NUM_SECONDS)
			{
			
				float alpha = (mCounter / CASH_BUILDER_FADE_NUM_SECONDS);
				{
					mQuestionButton.setAlpha(alpha);
				}
				mQuestionSwoosh.tick(diff);
			} else
			{
				if (!mTimeStarted)
				{
					mTimeStarted = true;
					loadMusic(SoundIds.MUSIC_ID_CASH_BUILDER_GAMEPLAY, false);
				}
					
				{
					mQuestionButton.setAlpha(1);
					

					// Test mode shows the answers as soon as the question fades in.
					if (mQuestionTest)
					{
						mAnswers[0].setAlpha(1);
						mAnswers[1].setAlpha(1);
						mAnswers[2].setAlpha(1);
						mAnswers[3].setAlpha(1);
					}
				}
				
				mMode = MODE.QUESTION_SWOOSH_WAIT;
				mActivityCallbackListener.pauseEnabled(true);

				mCounter = 0;
			}
			break;
			
		case QUESTION_SWOOSH_WAIT:
			mQuestionSwoosh.tick(diff);
			break;
			
		// Answers are ticked so their slide runs; answer 0 finishing switches to INPUT.
		case ANSWER_UNVEIL:
			mAnswers[0].tick(diff);
			mAnswers[1].tick(diff);
			mAnswers[2].tick(diff);
			mAnswers[3].tick(diff);
			break;
		
		case INPUT:
			if (MainActivity.DEBUG_VARS.ALLOW_CHEATS)
			{
				if (scanQuestions)
				{
					do
					{
						questionIndex++;
						fillOutTestQA();
					} while (scanCBOnly && !isQuestionOK(mQuestion, QuestionHandler.QUESTION_MODE.CB));
				}
			}
			break;
			
		case SELECTED:
			mAnswers[mSelectedIndex].tick(diff);
			break;
			
		// The correct answer is ticked as well only when it differs from the selected one.
		case SELECTED_REPLY_WAIT:
			mAnswers[mSelectedIndex].tick(diff);
			if(mSelectedIndex != mCorrectAnswer)
			{
				mAnswers[mCorrectAnswer].tick(diff);
			}
			break;
			
		// Waits 100 units after a correct answer or 600 after a wrong one before fading out.
		case WAIT_NEXTQUESTION:
			mCounter += diff;
			if(mCounter > (mSelectedIndex == mCorrectAnswer ? CASH_BUILDER_CORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS : CASH_BUILDER_INCORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS))
			{
				mMode = MODE.NEXT_QUESTION;
				mCounter = 0;
			}
			break;
			
		// After the suspense pause, the selected answer plays its correct or incorrect animation;
		// on a wrong pick the correct answer also shows its correct texture, without a listener.
		case DELAY_SELECTED_REPLY:
			mCounter += diff;
			if(mCounter > CASH_BUILDER_SUSPENSE_TIMER_NUM_SECONDS)
			{
				mCounter = 0;
				if(mSelectedIndex == mCorrectAnswer)
				{
					mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_CORRECT[mHD], this);
					answered(true);
				} else
				{
					mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_INCORRECT[mHD], this);
					// Only the selected answer reports back, so animationFinished moves on when
					// the selected answer's reveal ends.
					mAnswers[mCorrectAnswer].start(TextureDefines.CASH_BUILDER_ANSWER_CORRECT[mHD]);
					mAnswers[mCorrectAnswer].setFontColour(1f, 1f, 1f);
					answered(false);
				}
				// White text resets the yellow that HIGHLIGHT_ANSWER may have set in
				// getNewQuestion.
				mAnswers[mSelectedIndex].setFontColour(1.0f, 1.0f, 1.0f);
				mAnswers[mCorrectAnswer].setFontColour(1.0f, 1.0f, 1.0f);
				
				mMode = MODE.SELECTED_REPLY_WAIT;
			}
			break;
			
		// Fades the question and answers out over 333 units, then newQuestion starts the next
		// cycle.
		case NEXT_QUESTION:
			mCounter += diff;
			
			if(mCounter > CASH_BUILDER_FADE_NUM_SECONDS)
			{
				newQuestion();
				mCounter = 0;
			} else
			{
				float alpha = (1 - (mCounter / CASH_BUILDER_FADE_NUM_SECONDS));
				mQuestionButton.setAlpha(alpha);
				mAnswers[0].setAlpha(alpha);
				mAnswers[1].setAlpha(alpha);
				mAnswers[2].setAlpha(alpha);
				mAnswers[3].setAlpha(alpha);
			}
			break;
			
		// Reached from the name swoosh finishing; mCounter was already cleared when FADE_START
		// ended.
		case PRE_QUESTION_PAUSE:
			mCounter += diff;
			
			if(mCounter > DELAY_TIME)
			{
				newQuestion();
			} 
			break;
		}
		
		if (!mQuestionTest)
		{
			// After time is up, the result is reported only once the cash shown has caught up with
			// the cash won, and again on every tick while that holds.
			if (mFinished)
			{
				if (mCashCurrent >= mCashInt)
				{
					mActivityCallbackListener.cbGameplayFinished(mCashInt, mTotalAnswered, mTotalCorrect);
				}
			} else
			if(mTimeStarted)
			{
				mTimerLeft -= diff;
				// Rounds up, so 8400 left shows 0:09 and the label only reads 0:00 once time is
				// fully used.
				int timeSec = (int)Math.ceil(mTimerLeft / 1000.0f);
				
				if(timeSec != mLastTime)
				{
					// Stops the label at 0 once the rounded value goes negative.
					if(timeSec >= 0)
					{
						mTimeLabel.setText("0:" + (timeSec < 10 ? "0" : "") + timeSec, INFO_FONT);
						mLastTime = timeSec;
					}
				}
				
				// The round only ends in NEXT_QUESTION, INPUT or FADE_MIDDLE, so an answer being
				// revealed plays out before time-up.
				if(mTimerLeft <= 0 && (mMode == MODE.NEXT_QUESTION || mMode == MODE.INPUT || mMode == MODE.FADE_MIDDLE))
				{
					mFinished = true;
					mMode = MODE.FINISHED;
					mCounter = 0;
					
					playSFX(SoundIds.SFX_ID_CASH_BUILDER_TIME_UP);
					
					setOneShotAnim(BackAnim.BACK_ANIM.SWEEP, 1);
					
					// Achievement 4 needs at least one answer and every answer correct.
					if (mTotalCorrect == mTotalAnswered && mTotalAnswered > 0)
					{
						getMAContext().gcSendAchievement(4);
					}
				}
			}
			
			// Counts up even after time-up so the finish check above can be met; the cast drops
			// fractions each step.
			if(mCashInt > mCashCurrent)
			{
				mCashCurrent = (int)(mCashCurrent + CASH_CHANGE_RATE * diff);
			
				// Overshoot is clamped in the label by showing the exact total once the count
				// passes it.
				if(mCashCurrent >= mCashInt)
				{
					mCashLabel.setText(MainActivity.getCashString(mCashInt), INFO_FONT);
				} else
				{
					mCashLabel.setText(MainActivity.getCashString(mCashCurrent));
				}
			}
		}
		

	}
	
	/**
	 * Called at the reveal step, before the cash award in animationFinished; updates round totals,
	 * the streak and the saved count of correct answers.
	 */
	public void answered(boolean correct)
	{
		mTotalAnswered++;
		if(correct)
		{
			mNumConsecutiveCorrect++;
			if(mNumConsecutiveCorrect == 10)
			{
				getMAContext().gcSendAchievement(3);
			}
			getMAContext().mSaveData.mCorrectAnswers++;
			// The saved count persists beyond the round, so achievement 24 is sent on every
			// correct answer once it reaches 1000.
			if(getMAContext().mSaveData.mCorrectAnswers >= 1000)
			{
				getMAContext().gcSendAchievement(24);
			}
			mTotalCorrect++;
		} else
		{
			mNumConsecutiveCorrect = 0;
			playSFX(SoundIds.SFX_ID_INCORRECT_ANSWER_SELECTED);
		}
	}
	
	/**
	 * These overrides add nothing: the activity reports layer 0, stays visible and ignores layer
	 * changes, since its children were given their own layers in the constructor.
	 */
	@Override
	public void fadeComplete(float currentFade) 
	{	
	}

	@Override
	public void reload() 
	{
		
	}

	@Override
	public void hardwareBackPressed() 
	{
		
	}
	
	@Override
	public int getLayer() 
	{
		return 0;
	}
	
	@Override
	public int getSublayer() 
	{
		return 0;
	}
	
	@Override
	public void setLayerAndSublayer(int layer, int sublayer) 
	{

	}
	
	@Override
	public void addQueueDirtyListener(QueueDirtyListener listener) 
	{
		
	}
	
	@Override
	public boolean isVisible() 
	{
		return true;
	}
	
	/**
	 * Moves the question cycle on by matching the finished animation's chase ID against known
	 * elements; after time-up every callback is ignored.
	 */
	@Override
	public void animationFinished(GLSquare anim) 
    {
        if(mMode != MODE.FINISHED)
        {
        	int chaseid = anim.getChaseID();
        	// Only the name swoosh got this listener, so its end alone starts the pause before the
        	// first question.
        	if(chaseid == mNameSwoosh.getChaseID())
        	{
        		mNameSwoosh.setAlpha(0);
        		mCashSwoosh.setAlpha(0);

        		mMode = MODE.PRE_QUESTION_PAUSE;
        	} else if(chaseid == mQuestionSwoosh.getChaseID())
        	{
        		// Answers become visible at their shared start row and slide into two rows; only
        		// answer 0 gets the listener, so its arrival marks the slide as done.
        		mQuestionSwoosh.setAlpha(0);
        		
        		mAnswers[0].setAlpha(1);
        		mAnswers[1].setAlpha(1);
        		mAnswers[2].setAlpha(1);
        		mAnswers[3].setAlpha(1);
        		mAnswers[0].move(ANSWER_1_X[mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType], CASH_BUILDER_TRANSLATE_ANSWERS_NUM_SECONDS);
        		mAnswers[1].move(ANSWER_2_X[mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType], CASH_BUILDER_TRANSLATE_ANSWERS_NUM_SECONDS);
        		mAnswers[2].move(ANSWER_3_X[mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType], CASH_BUILDER_TRANSLATE_ANSWERS_NUM_SECONDS);
        		mAnswers[3].move(ANSWER_4_X[mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType], CASH_BUILDER_TRANSLATE_ANSWERS_NUM_SECONDS);
        		mAnswers[0].setAnimationFinishedListener(this);
        		mMode = MODE.ANSWER_UNVEIL;
        		
        	} else if(chaseid == mAnswers[0].getChaseID() && mMode == MODE.ANSWER_UNVEIL)
        	{
        		// The mode check means later callbacks from answer 0, such as its grey or reveal
        		// animation, fall through to the selected-answer branch.
        		mMode = MODE.INPUT;
        	} else if(mSelectedIndex != -1 && chaseid == mAnswers[mSelectedIndex].getChaseID())
        	{
        		// The selected answer finishes twice per question: after its selected animation
        		// (start suspense) and after its reveal (award and move on).
        		if(mMode == MODE.SELECTED)
        		{
        			mMode = MODE.DELAY_SELECTED_REPLY;
        		} else if(mMode == MODE.SELECTED_REPLY_WAIT)
        		{
        			if(mSelectedIndex == mCorrectAnswer)
        			{
        				playSFX(SoundIds.SFX_ID_CASH_BUILDER_CASH_POT);
        				// Snaps the shown cash to the old total before adding 5000, so the
        				// count-up in tick runs exactly over the new award.
        				mCashCurrent = mCashInt;
        				mCashInt += CASH_PER_QUESTION;
        			}
        			mMode = MODE.WAIT_NEXTQUESTION;
        		}
        	}
        }
	}
	
	/**
	 * The sweep's half-way point, not its end, starts the intro fade; the check makes later
	 * sweeps, such as the one at time-up, do nothing here.
	 */
	@Override
	public void animationHalfFinished(GLSquare anim) {
		
		if(mMode == MODE.WAIT_FOR_ANIM)
		{
			mMode = MODE.FADE_START;
			mName.setAlpha(0);
			mCash.setAlpha(0);
			mCashLabel.setAlpha(0);
			mTimeLabel.setAlpha(0);
			
			mNameSwoosh.start();
			mCashSwoosh.start();
			mNameSwoosh.setAnimationFinishedListener(this);
			
			playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
		}
	}
	
	/**
	 * Does nothing after time-up; otherwise hides and resets the answers, loads the next question
	 * and replays the question swoosh, whose end drives ANSWER_UNVEIL.
	 */
	public void newQuestion()
	{
		if(!mFinished)
		{
			
			mQuestionButton.setAlpha(0);
			mAnswers[0].setAlpha(0);
			mAnswers[1].setAlpha(0);
			mAnswers[2].setAlpha(0);
			mAnswers[3].setAlpha(0);
			
			resetAnswerPos();
		
			getNewQuestion();
			
			mQuestionSwoosh.setAnimationFinishedListener(this);
			mQuestionSwoosh.start();
			
			playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
			
			mMode = MODE.FADE_MIDDLE;
			
			// Clears the selection so animationFinished ignores answer callbacks until the next
			// touch.
			mSelectedIndex = -1;
			
			mCounter = 0;
		}
	}
	
	/**
	 * Returns each answer to its start position with no alpha, ready for the next slide.
	 */
	public void resetAnswerPos()
	{
		for(int i = 0; i < 4; i++)
		{
			mAnswers[i].setPosAndSize(ANSWER_X[i][mScreenType], ANSWER_Y[i][mScreenType], ANSWER_W[mScreenType], ANSWER_H[mScreenType]);
			mAnswers[i].reset();
			mAnswers[i].setAlpha(0);
		}
	}
	
	public void getNewQuestion()
	{
		if (mQuestionTest)
		{
			// Test mode always reloads question 0 for a new cycle.
			questionIndex = 0;
			fillOutTestQA();
		} else
		{
			mQuestion = super.getQuestion();
			mQuestionButton.setText(mQuestion.mQuestion);
			
			// shuffle(4) returns the four answer texts in display order and records where the
			// correct one went in mShuffledCorrect.
			String[] s = mQuestion.shuffle(4);
			mCorrectAnswer = mQuestion.mShuffledCorrect; 
			 
			for(int i = 0; i < 4; i++)
			{
				// Debug option that colours the correct answer yellow; the reveal step turns it
				// white again.
				if (MainActivity.DEBUG_VARS.HIGHLIGHT_ANSWER)
				{
					if(mCorrectAnswer == i)
					{
						mAnswers[i].setFontColour(1.0f, 1.0f, 0.0f);
					}
				}
				mAnswers[i].setText(s[i]);
			}
		}
	}
	
	@Override
	public void animationFinished(int chaseID) {
		
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	@Override
	public void shown() {
		
	}
}
