/*
 * Runs a two-stage timed quiz. In the first stage the players answer four-choice questions against
 * a clock to build a step count on a bar display. In the second stage the chaser answers against a
 * fresh clock, and the players answer each question it misses. Everything is driven by tick(diff),
 * a state machine over MODE: each state either advances a millisecond counter for a fade or waits
 * for animationFinished to report that a swoosh or button animation has ended. newQuestion loads
 * and shuffles the next question and picks either the question swoosh or the chaser fade-in, while
 * touch acts only in PLAYER_INPUT. mMode, mCounter and mFirstStage are shared by all of these
 * entry points, and the results reach the callback listener once through finishFCGameplay.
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
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;

public class FinalChaseGameplayActivity extends GLActivity implements AnimationFinishedListener
{
    /**
     * Durations in this class are milliseconds: tick subtracts the frame diff from mTimeLeft and
     * divides by 1000 for seconds. So 120000 is two minutes, which is why the clock label starts
     * as "2:00".
     */
    public static final float FC_TIME = 120000.0f;
    private static final float INITIAL_FINAL_CHASE_PLAYERS_ANSWERING_TIME_LEFT = FC_TIME;

    /**
     * PRE_QUESTION_PAUSE compares mCounter with this value while mFirstStage is true; that state
     * is entered with mCounter at 0, so the full 3500 ms elapse.
     */
    private static final float FINAL_CHASE_GAMEPLAY_SECONDS_BEFORE_FIRST_QUESTION = 3000.0f + 500.0f;
    /**
     * Used by isPreQuestionPauseFinished once mFirstStage is false, for the pause before the
     * chaser's first question.
     */
    private static final float FINAL_CHASE_GAMEPLAY_CHASER_ANSWERING_SECONDS_BEFORE_FIRST_QUESTION = 4000.0f + 500.0f;
    /**
     * Threshold for CHASER_KICKBACK_WAIT, the pause after the players answer a question the chaser
     * missed, before the next question swoosh starts and the clock resumes.
     */
    private static final float FINAL_CHASE_GAMEPLAY_CHASER_ANSWERING_SECONDS_BEFORE_FIRST_QUESTION_AFTER_REBOUND = 1500.0f + 500.0f;
    /**
     * Added per character of question text to the chaser's answer time and unsure time; a
     * 60-character question adds 600 ms.
     */
    private static final float FINAL_CHASE_QUESTION_CHASER_DELAY_PER_CHARACTER = 10.0f;

    /**
     * Every layout array in this class has exactly three entries and is read with [mScreenType],
     * so all screen types must be covered whenever an entry is added or changed.
     */
    private static final float[] QUESTION_TEXT_X_OFFSET = { 11.5f, 11.5f, 27.6f };
    private static final float[] ANSWER_TEXT_X_OFFSET = { 16.0f, 16.0f, 38.4f };

    public static final float[] INTRO_1_2_X = { -20.0f, -20.0f, 0.0f };
    public static final float[] INTRO_1_2_Y = { -4.0f, -39.0f, -81.0f };
    public static final float[] INTRO_1_2_W = { 360.0f, 360.0f, 768.0f };
    public static final float[] INTRO_1_2_H = { 293.0f, 293.0f, 626.0f };

    public static final float[] CHASER_X = { 0.0f, 0.0f, 0.0f };
    public static final float[] CHASER_Y = { 0.0f, 0.0f, 0.0f };

    /**
     * Name box rectangles, one set per player count; the constructor's switch on numPlayers picks
     * the set.
     */
    private static final float[] ONE_PLAYER_X = { 33.0f, 33.0f, 115.0f };
    private static final float[] ONE_PLAYER_Y = { 105.0f, 69.0f, 147.0f };
    private static final float[] ONE_PLAYER_W = { 252.0f, 252.0f, 537.0f };
    private static final float[] ONE_PLAYER_H = { 100.0f, 100.0f, 214.0f };

    private static final float[] TWO_PLAYER_ONE_X = { 8.0f, 8.0f, 60.0f };
    private static final float[] TWO_PLAYER_ONE_Y = { 127.0f, 91.0f, 193.0f };
    private static final float[] SMALL_BUTTON_W = { 142.0f, 142.0f, 302.0f };
    private static final float[] SMALL_BUTTON_H = { 57.0f, 57.0f, 121.0f };

    private static final float[] TWO_PLAYER_TWO_X = { 169.0f, 169.0f, 403.0f };
    private static final float[] TWO_PLAYER_TWO_Y = { 127.0f, 91.0f, 193.0f };

    private static final float[] THREE_PLAYER_ONE_X = { 8.0f, 8.0f, 60.0f };
    private static final float[] THREE_PLAYER_ONE_Y = { 91.0f, 55.0f, 118.0f };

    private static final float[] THREE_PLAYER_TWO_X = { 169.0f, 169.0f, 403.0f };
    private static final float[] THREE_PLAYER_TWO_Y = { 91.0f, 55.0f, 118.0f };

    private static final float[] THREE_PLAYER_THREE_X = { 88.0f, 88.0f, 240.0f };
    private static final float[] THREE_PLAYER_THREE_Y = { 162.0f, 126.0f, 269.0f };

    /**
     * The four-player top row reuses the three-player arrays by reference, so both layouts place
     * their first two name boxes identically.
     */
    private static final float[] FOUR_PLAYER_ONE_X = THREE_PLAYER_ONE_X;
    private static final float[] FOUR_PLAYER_ONE_Y = THREE_PLAYER_ONE_Y;

    private static final float[] FOUR_PLAYER_TWO_X = THREE_PLAYER_TWO_X;
    private static final float[] FOUR_PLAYER_TWO_Y = THREE_PLAYER_TWO_Y;

    private static final float[] FOUR_PLAYER_THREE_X = { 8.0f, 8.0f, 59.0f };
    private static final float[] FOUR_PLAYER_THREE_Y = { 162.0f, 126.0f, 269.0f };

    private static final float[] FOUR_PLAYER_FOUR_X = { 169.0f, 169.0f, 403.0f };
    private static final float[] FOUR_PLAYER_FOUR_Y = { 162.0f, 126.0f, 269.0f };

    private static final float[] ONE_PLAYER_SWOOSH_X = { -20.0f, -20.0f, 0.0f };
    private static final float[] ONE_PLAYER_SWOOSH_Y = { 91.0f, 55.0f, 117.0f };
    private static final float[] ONE_PLAYER_SWOOSH_W = { 360.0f, 360.0f, 768.0f };
    private static final float[] ONE_PLAYER_SWOOSH_H = { 128.0f, 128.0f, 273.0f };

    private static final float[] TWO_PLAYER_SWOOSH_ONE_X = { -12.0f, -12.0f, 0.0f };
    private static final float[] TWO_PLAYER_SWOOSH_ONE_Y = { 117.0f, 81.0f, 171.0f };
    private static final float[] SMALL_SWOOSH_W = { 183.0f, 183.0f, 409.0f };
    private static final float[] SMALL_SWOOSH_H = { 77.0f, 77.0f, 165.0f };

    private static final float[] TWO_PLAYER_SWOOSH_TWO_X = { 148.0f, 148.0f, 359.0f };
    private static final float[] TWO_PLAYER_SWOOSH_TWO_Y = { 117.0f, 81.0f, 171.0f };

    private static final float[] THREE_PLAYER_SWOOSH_ONE_X = { -12.0f, -12.0f, 0.0f };
    private static final float[] THREE_PLAYER_SWOOSH_ONE_Y = { 81.0f, 45.0f, 96.0f };

    private static final float[] THREE_PLAYER_SWOOSH_TWO_X = { 148.0f, 148.0f, 359.0f };
    private static final float[] THREE_PLAYER_SWOOSH_TWO_Y = { 81.0f, 45.0f, 96.0f };

    private static final float[] THREE_PLAYER_SWOOSH_THREE_X = { 68.0f, 68.0f, 181.0f };
    private static final float[] THREE_PLAYER_SWOOSH_THREE_Y = { 152.0f, 116.0f, 247.0f };

    /**
     * The same reuse holds here: the four-player swooshes share their top row with the
     * three-player layout.
     */
    private static final float[] FOUR_PLAYER_SWOOSH_ONE_X = THREE_PLAYER_SWOOSH_ONE_X;
    private static final float[] FOUR_PLAYER_SWOOSH_ONE_Y = THREE_PLAYER_SWOOSH_ONE_Y;

    private static final float[] FOUR_PLAYER_SWOOSH_TWO_X = THREE_PLAYER_SWOOSH_TWO_X;
    private static final float[] FOUR_PLAYER_SWOOSH_TWO_Y = THREE_PLAYER_SWOOSH_TWO_Y;

    private static final float[] FOUR_PLAYER_SWOOSH_THREE_X = { -12.0f, -12.0f, 0.0f };
    private static final float[] FOUR_PLAYER_SWOOSH_THREE_Y = { 152.0f, 116.0f, 247.0f };

    private static final float[] FOUR_PLAYER_SWOOSH_FOUR_X = { 148.0f, 149.0f, 359.0f };
    private static final float[] FOUR_PLAYER_SWOOSH_FOUR_Y = { 152.0f, 116.0f, 247.0f };

    /**
     * Rectangle for the swoosh behind the bars and clock; animationFinished later moves the same
     * swoosh to the one-player name rectangle for the round-two crossfade.
     */
    private static final float[] BAR_SWOOSH_X = { -19.0f, -19.0f, 0.0f };
    private static final float[] BAR_SWOOSH_Y = { 282.0f, 202.0f, 430.0f };
    private static final float[] BAR_SWOOSH_W = { 360.0f, 360.0f, 768.0f };
    private static final float[] BAR_SWOOSH_H = { 86.0f, 86.0f, 183.0f };

    private static final float[] CLOCK_X = { 6.0f, 6.0f, 57.5f };
    private static final float[] CLOCK_Y = { 278.0f, 198.0f, 423.0f };
    private static final float[] CLOCK_W = { 86.0f, 86.0f, 185.0f };
    private static final float[] CLOCK_H = { 48.0f, 48.0f, 102.0f };
    private static final float[] CLOCK_OFFSET = { 2.0f, 2.0f, 4.6f };
    private static final float CLOCK_TEXT_SCALE = 1.0f;

    /**
     * Passed to the FinalChaseBarActivity constructor as its position.
     */
    private static final float[] BARS_X = { 5.0f, 4.0f, 53.0f };
    private static final float[] BARS_Y = { 323.0f, 243.0f, 518.0f };

    private static final float[] QUESTION_SWOOSH_X = { -19.0f, -19.0f, 0.0f };
    private static final float[] QUESTION_SWOOSH_Y = { 368.0f, 267.0f, 569.0f };
    private static final float[] QUESTION_SWOOSH_W = { 360.0f, 360.0f, 768.0f };
    private static final float[] QUESTION_SWOOSH_H = { 91.0f, 91.0f, 195.0f };

    private static final float[] STEP_SWOOSH_X = { -20.0f, -20.0f, 0.0f };
    private static final float[] STEP_SWOOSH_Y = { 388.0f, 322.0f, 685.0f };
    private static final float[] STEP_SWOOSH_W = { 360.0f, 360.0f, 768.0f };
    private static final float[] STEP_SWOOSH_H = { 120.0f, 120.0f, 255.0f };

    /**
     * The question box rectangle also serves as the start rectangle of the chaser answer box.
     */
    private static final float[] QUESTION_BUTTON_X = { 7.0f, 7.0f, 58.0f };
    private static final float[] QUESTION_BUTTON_Y = { 383.0f, 282.0f, 602.0f };
    private static final float[] QUESTION_BUTTON_W = { 306.0f, 306.0f, 652.0f };
    private static final float[] QUESTION_BUTTON_H = { 61.0f, 61.0f, 130.0f };
    private static final float[] QA_GAP = { 3.0f, 3.0f, 8.5f };

    /**
     * The chaser answer box is centred horizontally: 160 - 306/2 = 7 for types 0 and 1 and 384 -
     * 652/2 = 58 for type 2, which matches QUESTION_BUTTON_X.
     */
    private static final float[] CHASER_ANSWER_W = { 306.0f, 306.0f, 652.0f };
    private static final float[] CHASER_ANSWER_H = { 98.0f, 98.0f, 199.0f };
    private static final float[] CHASER_ANSWER_X = { 160.0f - CHASER_ANSWER_W[0] / 2.0f, 160.0f - CHASER_ANSWER_W[0] / 2.0f, 384.0f - CHASER_ANSWER_W[2] / 2.0f };
    /**
     * Places the chaser answer box just under the question box, for example 383 + 61 + 3 = 447 for
     * type 0 and 602 + 130 + 8.5 = 740.5 for type 2.
     */
    private static final float[] CHASER_ANSWER_Y = { QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] + QA_GAP[0], QUESTION_BUTTON_Y[1] + QUESTION_BUTTON_H[1] + QA_GAP[1], QUESTION_BUTTON_Y[2] + QUESTION_BUTTON_H[2] + QA_GAP[2] };

    /**
     * All four answer rectangles start at the same Y (385, 284 or 606), so before a move the left
     * pair and the right pair overlap. The two rows appear only once move() sends them to
     * DEST_ANSWER_1_2_Y and DEST_ANSWER_3_4_Y.
     */
    private static final float[] TOP_LEFT_X = { 3.0f, 3.0f, 49.0f };
    private static final float[] TOP_LEFT_Y = { 385.0f, 284.0f, 606.0f };
    private static final float[] TOP_LEFT_W = { 163.0f, 163.0f, 347.0f };
    private static final float[] TOP_LEFT_H = { 59.0f, 59.0f, 126.0f };

    private static final float[] BOTTOM_LEFT_X = { 3.0f, 3.0f, 49.0f };
    private static final float[] BOTTOM_LEFT_Y = { 385.0f, 284.0f, 606.0f };
    private static final float[] BOTTOM_LEFT_W = { 163.0f, 163.0f, 347.0f };
    private static final float[] BOTTOM_LEFT_H = { 59.0f, 59.0f, 126.0f };

    private static final float[] TOP_RIGHT_X = { 156.0f, 156.0f, 375.0f };
    private static final float[] TOP_RIGHT_Y = { 385.0f, 284.0f, 606.0f };
    private static final float[] TOP_RIGHT_W = { 163.0f, 163.0f, 347.0f };
    private static final float[] TOP_RIGHT_H = { 59.0f, 59.0f, 126.0f };

    private static final float[] BOTTOM_RIGHT_X = { 156.0f, 156.0f, 375.0f };
    private static final float[] BOTTOM_RIGHT_Y = { 385.0f, 284.0f, 606.0f };
    private static final float[] BOTTOM_RIGHT_W = { 163.0f, 163.0f, 347.0f };
    private static final float[] BOTTOM_RIGHT_H = { 59.0f, 59.0f, 126.0f };

    // Answers:
    // 0 = top left
    // 1 = top right
    // 2 = bottom left
    // 3 = bottom right
    private final static float ANSWER_X[][] = { TOP_LEFT_X, TOP_RIGHT_X, BOTTOM_LEFT_X, BOTTOM_RIGHT_X };
    /**
     * Indexed first by answer number 0 to 3 in the corner order above, then by mScreenType.
     */
    private final static float ANSWER_Y[][] = { TOP_LEFT_Y, TOP_RIGHT_Y, BOTTOM_LEFT_Y, BOTTOM_RIGHT_Y };
    private final static float ANSWER_W[][] = { TOP_LEFT_W, TOP_RIGHT_W, BOTTOM_LEFT_W, BOTTOM_RIGHT_W };
    private final static float ANSWER_H[][] = { TOP_LEFT_H, TOP_RIGHT_H, BOTTOM_LEFT_H, BOTTOM_RIGHT_H };

    /**
     * Top row target tucked 5 or 11 units into the question box bottom, for example 383 + 61 - 5 =
     * 439 for type 0 and 602 + 130 - 11 = 721 for type 2.
     */
    public static final float DEST_ANSWER_1_2_Y[] = { QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] - 5.0f, QUESTION_BUTTON_Y[1] + QUESTION_BUTTON_H[1] - 5.0f, QUESTION_BUTTON_Y[2] + QUESTION_BUTTON_H[2] - 11.0f };

    /**
     * Bottom row target, one answer height below the top row less an overlap. Type 0 gives 439 +
     * 59 - 5 - 6.5556 = 486.4444 and type 2 gives 721 + 126 - 11 - 14 = 822. The height comes from
     * ANSWER_H[k][k], which is 59, 59 and 126 like every answer rectangle for those types.
     */
    public static final float DEST_ANSWER_3_4_Y[] = { QUESTION_BUTTON_Y[0] + QUESTION_BUTTON_H[0] - 5.0f + ANSWER_H[0][0] - 5.0f - 6.5556f, QUESTION_BUTTON_Y[1] + QUESTION_BUTTON_H[1] - 5.0f + ANSWER_H[1][1] - 5.0f - 6.5556f, QUESTION_BUTTON_Y[2] + QUESTION_BUTTON_H[2] - 11.0f + ANSWER_H[2][2] - 11.0f - 14.0f };
    /**
     * The chaser answer box starts on the question box rectangle and moves to the END rectangle
     * below it, so it appears to slide out of the question.
     */
    public static final float CHASER_ANSWER_START_X[] = CHASER_ANSWER_X;
    public static final float CHASER_ANSWER_START_Y[] = QUESTION_BUTTON_Y;
    public static final float CHASER_ANSWER_START_W[] = CHASER_ANSWER_W;
    public static final float CHASER_ANSWER_START_H[] = QUESTION_BUTTON_H;

    public static final float CHASER_ANSWER_END_X[] = CHASER_ANSWER_X;
    public static final float CHASER_ANSWER_END_Y[] = CHASER_ANSWER_Y;
    public static final float CHASER_ANSWER_END_W[] = CHASER_ANSWER_W;
    public static final float CHASER_ANSWER_END_H[] = CHASER_ANSWER_H;

    /**
     * The label sits above the button (372 against 397 for type 0) and shares its X and width.
     */
    private static final float[] STEPS_BUTTON_X = { 33.0f, 33.0f, 116.0f };
    private static final float[] STEPS_BUTTON_Y = { 397.0f, 331.0f, 706.0f };
    private static final float[] STEPS_LABEL_Y = { 372.0f, 306.0f, 673.9f };
    private static final float[] STEPS_BUTTON_W = { 252.0f, 252.0f, 537.0f };
    private static final float[] STEPS_BUTTON_H = { 100.0f, 100.0f, 214.0f };

    /**
     * Applied in the constructor scaled by 0.9 to match the steps button's 0.9 text scale.
     */
    public static final float[] STEPS_OFFSET = { 15.0f, 15.0f, 35.0f };

    /**
     * Delay in ENTRY before the name swooshes start.
     */
    private static final float WAIT_TIME = 500.0f;

    /**
     * Threshold in FINISHED. The counter arrives there just over 1000 from FINISH_FADE_QUESTION,
     * so about 2500 ms pass after the fade before results are sent.
     */
    private static final float FINAL_CHASE_GAMEPLAY_SHOW_CHASER_FINAL_ACTION_BEFORE_QUITTING_NUM_SECONDS = 3000.0f + 500.0f;
    /**
     * Suspense after the selected answer's animation ends and before the correct answer is
     * revealed.
     */
    private static final float FINAL_CHASE_SUSPENSE_TIMER_NUM_SECONDS = 100.0f;
    /**
     * QUESTION_FADE_OUT_PAUSE lasts 333 ms after a correct answer and 500 ms after a wrong one,
     * chosen by mWasCorrect.
     */
    private static final float FINAL_CHASE_CORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS = 333.0f;
    private static final float FINAL_CHASE_INCORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS = 500.0f;
    /**
     * Duration passed to every move() call, for both the answer buttons and the chaser answer box.
     */
    private static final float FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS = 200.0f;
    /**
     * Shared fade length for the question fade-in, the question fade-out, the stage-change fade
     * and the chaser answer fade.
     */
    private static final float FINAL_CHASE_FADE_NUM_SECONDS = 333.0f;
    /**
     * Extra wait in CHASER_ANSWER_FADE_WAIT after a chaser miss only; a chaser hit goes straight
     * to the fade.
     */
    private static final float CHASER_WRONG_DELAY_BEFORE_FADE = 300.0f;
    /**
     * CHASER_REVEAL_WAIT holds the chosen answer this long before answerAnimFinished shows whether
     * it was right.
     */
    private static final float CHASER_REVEAL_WAIT_TIME = 900.0f;
    private static final float CHASER_REVEAL_TIME = 800.0f;

    /**
     * Separate from mCounter so the name fade at the end of tick can run alongside whichever state
     * mCounter is timing.
     */
    private float mFadeCounter;
    private int mSelectedIndex;
    private MODE mMode;
    /**
     * Shared millisecond counter for the current state; states set it to 0 when they hand over,
     * except where a later state is meant to continue from its value.
     */
    private float mCounter;
    /**
     * True during the player stage and cleared by the time-up handler in tick. It selects the
     * branches in animationFinished, newQuestion, QUESTION_FADE_OUT_PAUSE and
     * isPreQuestionPauseFinished.
     */
    private boolean mFirstStage;
    private GLSquare mIntro1;
    private GLSquare mIntro2;
    private Chaser mChaser;
    /**
     * Passed to the callback; set true when the second-stage clock runs out and false by
     * playerLost.
     */
    private boolean mPlayerWon = false;
    private float mFinishDelay = FINAL_CHASE_GAMEPLAY_SHOW_CHASER_FINAL_ACTION_BEFORE_QUITTING_NUM_SECONDS;

    private int mPlayerAnswered = 0; // # of questions answered by player
    private int mPlayerCorrect = 0; // # of questions answered correctly by player
    private int mChaserAnswered = 0; // # of questions answered by chaser
    private int mChaserCorrect = 0; // # of questions answered correctly by chaser

    /**
     * The time-up sound plays once, even though the time-up check repeats on every tick while an
     * answer in progress delays the stage change.
     */
    private boolean mClaxonDone = false;
    /**
     * mFadeNames gates the name-fade block at the end of tick, and mFadeInNames or mFadeOutNames
     * picks the direction.
     */
    private boolean mFadeInNames = false;
    private boolean mFadeOutNames = false;
    private boolean mFadeNames = false;
    /**
     * -1 before the chaser answers, 0 to 3 for an answer index, and 4 for a pass. 4 is not an
     * index of mAnswers, while mCorrectAnswer is, so a pass is scored like a miss.
     */
    private int mChaserAnswerInt = -1;
    /**
     * Milliseconds WAIT_FOR_CHASER waits before choosing an answer; newQuestion recomputes it for
     * every second-stage question.
     */
    private float mChaserAnswerTime = 2.0f;
    /**
     * True means the next newQuestion goes straight to the question swoosh. A chaser miss sets it
     * false, so the following newQuestion goes through CHASER_FADE_IN instead, and then sets it
     * back to true.
     */
    private boolean mChaserWon = true;
    /**
     * Set when a chaser miss pauses the music, so CHASER_KICKBACK_WAIT knows to resume it.
     */
    private boolean mMusicPaused = false;

    /**
     * Can drop below zero by up to one frame, because the clock is decremented before it is
     * checked.
     */
    private float mTimeLeft = INITIAL_FINAL_CHASE_PLAYERS_ANSWERING_TIME_LEFT;
    /**
     * Last whole second shown on the clock, so the label is rebuilt only when the second changes;
     * 120 matches the initial "2:00".
     */
    private int mLastTime = (int)(mTimeLeft / 1000.0f);
    private int mNumPlayers;
    private GLAnimSquare mNameSwooshs[];
    private GLAnimSquare mBarSwoosh;
    private GLAnimSquare mQuestionSwoosh;
    private GLAnimSquare mStepsSwoosh;
    /**
     * The clock counts down only while this is true. The question swoosh finishing or
     * CHASER_KICKBACK_WAIT starts it; the end of each stage and a chaser miss stop it.
     */
    private boolean mTimeRunning;
    private GLButton mNameButtons[];
    private GLButton mClock;

    private CBButton mAnswers[];
    private GLButton mQuestion;

    private CBButton mChaserAnswer;

    /**
     * Holds both sides' step counts, which are read at the stage change, for the last-sprint rule
     * and at the finish.
     */
    private FinalChaseBarActivity mBars;

    private Question mQ;

    private boolean mWasCorrect = false;

    /**
     * Counted only in the second stage and reset by any wrong player answer.
     */
    private int mConsecutiveCorrectAnswers = 0;

    /**
     * Index into mAnswers of the correct option after the shuffle in newQuestion.
     */
    private int mCorrectAnswer = -1;

    private boolean mFirstMusic = true;

    private GLButton mStepsButton;
    private GLLabel mStepsLabel;

    /**
     * Builds every sprite hidden (alpha 0) and queues it for rendering; the states in tick fade
     * each one in when needed. numPlayers is expected to be 1 to 4, matching the layout switches.
     */
    public FinalChaseGameplayActivity(GLActivity parent, int numPlayers)
    {
        super(parent, true);

        MainActivity.DEBUG_VARS.trace();
        mSelectedIndex = -1;
        mMode = MODE.ENTRY;
        mCounter = 0.0f;
        mFirstStage = true;
        mNumPlayers = numPlayers;
        mActivityID = 16;
        mTimeRunning = false;

        // In a debug short game the player clock starts from the debug value instead of two
        // minutes.
        if (MainActivity.DEBUG_VARS.isShortGame(getMAContext()))
        {
            mTimeLeft = MainActivity.DEBUG_VARS.getFCPlayerTime(getMAContext());
        }

        mIntro1 = new GLSquare(TextureDefines.FINAL_CHASE_BG_LOGO[mHD]);
        mIntro1.setPosAndSize(INTRO_1_2_X[mScreenType], INTRO_1_2_Y[mScreenType], INTRO_1_2_W[mScreenType], INTRO_1_2_H[mScreenType]);
        mIntro1.setLayerAndSublayer(0, 1);
        mIntro1.setAlpha(0.0f);
        addToRenderQueue(mIntro1);

        mIntro2 = new GLSquare(TextureDefines.FINAL_CHASE_ROUND_TWO_LOGO[mHD]);
        mIntro2.setPosAndSize(INTRO_1_2_X[mScreenType], INTRO_1_2_Y[mScreenType], INTRO_1_2_W[mScreenType], INTRO_1_2_H[mScreenType]);
        mIntro2.setLayerAndSublayer(0, 1);
        mIntro2.setAlpha(0.0f);
        addToRenderQueue(mIntro2);

        mChaser = new Chaser(TextureDefines.CHASER_ANIMS, mActivityCallbackListener.getChaserID(), false, CHASER_X[mScreenType], CHASER_Y[mScreenType], mScreenType);
        mChaser.setLayerAndSublayer(0, 0);
        mChaser.setAlpha(0.0f);
        addToRenderQueue(mChaser);

        mNameSwooshs = new GLAnimSquare[numPlayers];

        int i;

        // Each player gets a swoosh; they are started together in ENTRY and in the rebound path.
        for (i = 0; i < numPlayers; ++i)
        {
            mNameSwooshs[i] = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
            mNameSwooshs[i].setLayerAndSublayer(1, 2);
            addToRenderQueue(mNameSwooshs[i]);
        }

        switch (numPlayers)
        {
            case 1:
            {
                mNameSwooshs[0].setPosAndSize(ONE_PLAYER_SWOOSH_X[mScreenType], ONE_PLAYER_SWOOSH_Y[mScreenType], ONE_PLAYER_SWOOSH_W[mScreenType], ONE_PLAYER_SWOOSH_H[mScreenType]);
                break;
            }
            case 2:
            {
                mNameSwooshs[0].setPosAndSize(TWO_PLAYER_SWOOSH_ONE_X[mScreenType], TWO_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[1].setPosAndSize(TWO_PLAYER_SWOOSH_TWO_X[mScreenType], TWO_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                break;
            }
            case 3:
            {
                mNameSwooshs[0].setPosAndSize(THREE_PLAYER_SWOOSH_ONE_X[mScreenType], THREE_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[1].setPosAndSize(THREE_PLAYER_SWOOSH_TWO_X[mScreenType], THREE_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[2].setPosAndSize(THREE_PLAYER_SWOOSH_THREE_X[mScreenType], THREE_PLAYER_SWOOSH_THREE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                break;
            }
            case 4:
            {
                mNameSwooshs[0].setPosAndSize(FOUR_PLAYER_SWOOSH_ONE_X[mScreenType], FOUR_PLAYER_SWOOSH_ONE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[1].setPosAndSize(FOUR_PLAYER_SWOOSH_TWO_X[mScreenType], FOUR_PLAYER_SWOOSH_TWO_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[2].setPosAndSize(FOUR_PLAYER_SWOOSH_THREE_X[mScreenType], FOUR_PLAYER_SWOOSH_THREE_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                mNameSwooshs[3].setPosAndSize(FOUR_PLAYER_SWOOSH_FOUR_X[mScreenType], FOUR_PLAYER_SWOOSH_FOUR_Y[mScreenType], SMALL_SWOOSH_W[mScreenType], SMALL_SWOOSH_H[mScreenType]);
                break;
            }
        }

        mBarSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
        mBarSwoosh.setPosAndSize(BAR_SWOOSH_X[mScreenType], BAR_SWOOSH_Y[mScreenType], BAR_SWOOSH_W[mScreenType], BAR_SWOOSH_H[mScreenType]);
        mBarSwoosh.setLayerAndSublayer(1, 2);
        mBarSwoosh.setAlpha(0.0f);
        addToRenderQueue(mBarSwoosh);

        mQuestionSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
        mQuestionSwoosh.setPosAndSize(QUESTION_SWOOSH_X[mScreenType], QUESTION_SWOOSH_Y[mScreenType], QUESTION_SWOOSH_W[mScreenType], QUESTION_SWOOSH_H[mScreenType]);
        mQuestionSwoosh.setLayerAndSublayer(1, 4);
        mQuestionSwoosh.setAlpha(0.0f);
        addToRenderQueue(mQuestionSwoosh);

        mStepsSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
        mStepsSwoosh.setPosAndSize(STEP_SWOOSH_X[mScreenType], STEP_SWOOSH_Y[mScreenType], STEP_SWOOSH_W[mScreenType], STEP_SWOOSH_H[mScreenType]);
        mStepsSwoosh.setLayerAndSublayer(1, 1);
        mStepsSwoosh.setAlpha(0.0f);
        addToRenderQueue(mStepsSwoosh);

        mNameButtons = new GLButton[numPlayers];

        for (i = 0; i < numPlayers; ++i)
        {
            // A single player gets the large name box and font; two or more share the small box
            // with half the font offset.
            if (numPlayers == 1)
            {
                mNameButtons[i] = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], mActivityCallbackListener.getPlayerNamesFC(mNumPlayers)[i], GLText.FONTID.GAME_NAME_LARGE);
                mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
                mNameButtons[i].setNameButton();
            }
            else
            {
                mNameButtons[i] = new GLButton(TextureDefines.TCIO_BG_NAME_LARGE[mHD], mActivityCallbackListener.getPlayerNamesFC(mNumPlayers)[i], GLText.FONTID.GAME_NAME_SMALL);
                mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType] / 2.0f);
                mNameButtons[i].setSmallNameButton();
            }

            mNameButtons[i].setLayerAndSublayer(0, 1);
            mNameButtons[i].setAlpha(0.0f);
            addToRenderQueue(mNameButtons[i]);
        }

        switch (numPlayers)
        {
            case 1:
            {
                mNameButtons[0].setPosAndSize(ONE_PLAYER_X[mScreenType], ONE_PLAYER_Y[mScreenType], ONE_PLAYER_W[mScreenType], ONE_PLAYER_H[mScreenType]);
                break;
            }
            case 2:
            {
                mNameButtons[0].setPosAndSize(TWO_PLAYER_ONE_X[mScreenType], TWO_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[1].setPosAndSize(TWO_PLAYER_TWO_X[mScreenType], TWO_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                break;
            }
            case 3:
            {
                mNameButtons[0].setPosAndSize(THREE_PLAYER_ONE_X[mScreenType], THREE_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[1].setPosAndSize(THREE_PLAYER_TWO_X[mScreenType], THREE_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[2].setPosAndSize(THREE_PLAYER_THREE_X[mScreenType], THREE_PLAYER_THREE_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                break;
            }
            case 4:
            {
                mNameButtons[0].setPosAndSize(FOUR_PLAYER_ONE_X[mScreenType], FOUR_PLAYER_ONE_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[1].setPosAndSize(FOUR_PLAYER_TWO_X[mScreenType], FOUR_PLAYER_TWO_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[2].setPosAndSize(FOUR_PLAYER_THREE_X[mScreenType], FOUR_PLAYER_THREE_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                mNameButtons[3].setPosAndSize(FOUR_PLAYER_FOUR_X[mScreenType], FOUR_PLAYER_FOUR_Y[mScreenType], SMALL_BUTTON_W[mScreenType], SMALL_BUTTON_H[mScreenType]);
                break;
            }
        }

        // The initial label matches FC_TIME; tick rewrites it only when the shown second changes.
        mClock = new GLButton(TextureDefines.FINAL_CHASE_CLOCK_BG[mHD], "2:00", GLText.FONTID.GAME_NAME_SMALL);
        mClock.setPosAndSize(CLOCK_X[mScreenType], CLOCK_Y[mScreenType], CLOCK_W[mScreenType], CLOCK_H[mScreenType]);
        mClock.setLayerAndSublayer(0, 1);
        mClock.setFontOffsetY(CLOCK_OFFSET[mScreenType]);
        mClock.setTextScale(CLOCK_TEXT_SCALE);
        mClock.setAlpha(0.0f);
        addToRenderQueue(mClock);

        mAnswers = new CBButton[4];

        int[] tAnswerTextures = { TextureDefines.CASH_BUILDER_BUTTON_ANSWER[mHD] };

        for (i = 0; i < 4; ++i)
        {
            mAnswers[i] = new CBButton(tAnswerTextures, "Answer " + i, GLText.FONTID.GAME_QUESTION);

            // All four answers start on their shared start rectangle; newQuestion puts them back
            // there before each move.
            mAnswers[i].setPosAndSize(ANSWER_X[i][mScreenType], ANSWER_Y[i][mScreenType],
            ANSWER_W[i][mScreenType], ANSWER_H[i][mScreenType]);

            mAnswers[i].setLayerAndSublayer(0, i);
            mAnswers[i].setAlpha(0.0f);
            mAnswers[i].setJustify(GLText.JUSTIFY_LEFT);
            mAnswers[i].setLeftOffset(ANSWER_TEXT_X_OFFSET[mScreenType]);
            addToRenderQueue(mAnswers[i]);
        }

        mQuestion = new GLButton(TextureDefines.CASH_BUILDER_QUESTION_BG[mHD], "QUESTION", GLText.FONTID.GAME_QUESTION);
        mQuestion.setPosAndSize(QUESTION_BUTTON_X[mScreenType], QUESTION_BUTTON_Y[mScreenType],
        QUESTION_BUTTON_W[mScreenType], QUESTION_BUTTON_H[mScreenType]);
        mQuestion.setLayerAndSublayer(0, 5);
        mQuestion.setAlpha(0.0f);
        mQuestion.setJustify(GLText.JUSTIFY_LEFT);
        mQuestion.setLeftOffset(QUESTION_TEXT_X_OFFSET[mScreenType]);
        addToRenderQueue(mQuestion);

        int[] id = { TextureDefines.FINAL_CHASE_BG_CHASER_ANSWER[mHD] };
        mChaserAnswer = new CBButton(id, "", GLText.FONTID.GAME_NAME_SMALL);
        // Starts on the question box rectangle so that the move in animationFinished slides it
        // down to the END rectangle.
        mChaserAnswer.setPosAndSize(CHASER_ANSWER_START_X[mScreenType], CHASER_ANSWER_START_Y[mScreenType], CHASER_ANSWER_START_W[mScreenType], CHASER_ANSWER_START_H[mScreenType]);
        mChaserAnswer.setLayerAndSublayer(0, 1);
        mChaserAnswer.setAlpha(0.0f);
        addToRenderQueue(mChaserAnswer);

        // The text is replaced in SHOW_ROUND_2 with the player's step count.
        mStepsButton = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], "steps", GLText.FONTID.GAME_NAME_LARGE);
        mStepsButton.setPosAndSize(STEPS_BUTTON_X[mScreenType], STEPS_BUTTON_Y[mScreenType], STEPS_BUTTON_W[mScreenType], STEPS_BUTTON_H[mScreenType]);
        mStepsButton.setLayerAndSublayer(0, 1);
        mStepsButton.setFontOffsetY(STEPS_OFFSET[mScreenType]);
        mStepsButton.setAlpha(0.0f);
        mStepsButton.setTextScale(0.9f);
        // Overrides the offset set three lines up, scaled by 0.9 to match the text scale set just
        // before.
        mStepsButton.setFontOffsetY(STEPS_OFFSET[mScreenType] * 0.9f);
        addToRenderQueue(mStepsButton);

        mStepsLabel = new GLLabel("Chaser needs", GLText.FONTID.GAME_QUESTION);
        mStepsLabel.setPosAndSize(STEPS_BUTTON_X[mScreenType], STEPS_LABEL_Y[mScreenType], STEPS_BUTTON_W[mScreenType], STEPS_BUTTON_H[mScreenType]);
        mStepsLabel.setLayerAndSublayer(0, 2);
        mStepsLabel.setAlpha(0.0f);
        mStepsLabel.setTextScale(0.9f);
        addToRenderQueue(mStepsLabel);

        mBars = new FinalChaseBarActivity(this, BARS_X[mScreenType], BARS_Y[mScreenType], mNumPlayers);
        mBars.setLayerAndSublayer(1, 1);
        mBars.setAlpha(0.0f);
        addToRenderQueue(mBars);

        // parent must implement ChaseActivityCallbackListener, or this cast throws
        // ClassCastException.
        mBars.setChaseActivityCallbackListener((ChaseActivityCallbackListener)parent);

        if (numPlayers == 4)
        {
            getMAContext().gcSendAchievement(8);
        }

        // Tells the first tick to load the opening music once.
        mFirstMusic = true;
    }

    /**
     * Routes touches; answers count only on ACTION_DOWN in PLAYER_INPUT, and answerPressed leaves
     * that state at once.
     */
    public void touch(MotionEvent e)
    {
        // Debug cheat: tapping the clock sets the remaining time to a debug value.
        if (MainActivity.DEBUG_VARS.ALLOW_CHEATS)
        {
            if (mClock.hit(convertTouch(e)))
            {
                mTimeLeft = MainActivity.DEBUG_VARS.FC_CHASER_TIME;
            }
        }

        if (mMode == MODE.PLAYER_INPUT && e.getAction() == MotionEvent.ACTION_DOWN)
        {
            for (int i = 0; i < 4; ++i)
            {
                if (mAnswers[i].hit(convertTouch(e)))
                {
                    answerPressed(i);
                }
            }
        }
    }

    /**
     * Greys out the other answers, highlights the chosen one and registers as its listener. When
     * that animation ends, animationFinished moves PLAYER_INPUT_WAIT to PLAYER_INPUT_PAUSE.
     */
    private void answerPressed(int i)
    {
        mSelectedIndex = i;
        mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_SELECTED[mHD], this);

        for (int j = 0; j < 4; ++j)
        {
            if (j != mSelectedIndex)
            {
                mAnswers[j].start(TextureDefines.CASH_BUILDER_ANSWER_GREY, this);
            }
        }

        mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_SELECTED[mHD], this);
        mAnswers[mSelectedIndex].setAnimationFinishedListener(this);
        mMode = MODE.PLAYER_INPUT_WAIT;
        mCounter = 0.0f;
        playSFX(SoundIds.SFX_ID_ANSWER_SELECTED);
    }

    /**
     * Advances the current state, then runs the clock and the name fade. IDLE, FINISHED and the
     * last frame of FADE_DOWN_FOR_CHASER_IN return before those two steps.
     */
    public void tick(float diff)
    {
        // The chaser and the bars are ticked on every frame, even in IDLE, because these calls
        // come before the switch.
        mChaser.tick(diff);
        mBars.tick(diff);

        if (mFirstMusic)
        {
            loadMusic(SoundIds.MUSIC_ID_MOVE_INTO_CHASE_IS_ON, false);
            mFirstMusic = false;
        }

        switch (mMode)
        {
            // After WAIT_TIME, all name swooshes start together, but only swoosh 0 gets this
            // listener, so a single callback moves the state on for every player.
            case ENTRY:
            {
                mCounter += diff;

                if (mCounter > WAIT_TIME)
                {
                    mCounter = 0.0f;
                    mMode = MODE.NAME_SWOOSH;

                    for (int i = 0; i < mNumPlayers; ++i)
                    {
                        mNameSwooshs[i].setAlpha(1.0f);
                        mNameSwooshs[i].start();
                    }

                    playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
                    mNameSwooshs[0].setAnimationFinishedListener(this);
                }

                break;
            }
            // Fades the names in linearly while the swooshes play; at 250 ms each name is at alpha
            // 0.25.
            case NAME_SWOOSH:
            {
                mCounter += diff;
                int i;

                if (mCounter > 1000.0f)
                {
                    for (i = 0; i < mNumPlayers; ++i)
                    {
                        mNameButtons[i].setAlpha(1.0f);
                    }

                    mMode = MODE.NAME_SWOOSH_WAIT;
                    mCounter = 0.0f;
                }
                else
                {
                    float alpha = mCounter / 1000.0f;

                    for (i = 0; i < mNumPlayers; ++i)
                    {
                        mNameButtons[i].setAlpha(alpha);
                    }
                }

                for (i = 0; i < mNumPlayers; ++i)
                {
                    mNameSwooshs[i].tick(diff);
                }

                break;
            }
            // Waits for name swoosh 0 to finish; in the first stage animationFinished then starts
            // BAR_SWOOSH.
            case NAME_SWOOSH_WAIT:
            {
                for (int i = 0; i < mNumPlayers; ++i)
                {
                    mNameSwooshs[i].tick(diff);
                }

                break;
            }
            // Fades the bars and clock in over 1000 ms; the bar swoosh finishing in
            // BAR_SWOOSH_WAIT leads to PRE_QUESTION_PAUSE.
            case BAR_SWOOSH:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mBars.setAlpha(1.0f);
                    mClock.setAlpha(1.0f);
                    mMode = MODE.BAR_SWOOSH_WAIT;
                    mCounter = 0.0f;
                }
                else
                {
                    mBars.setAlpha(mCounter / 1000.0f);
                    mClock.setAlpha(mCounter / 1000.0f);

                }

                mBarSwoosh.tick(diff);

                break;
            }
            case BAR_SWOOSH_WAIT:
            {
                mBarSwoosh.tick(diff);

                break;
            }
            // Fades the question text in over 333 ms. animationFinished reacts to the question
            // swoosh ending in this state or in the wait state, not only in the wait state.
            case QUESTION_SWOOSH:
            {
                mCounter += diff;

                if (mCounter > FINAL_CHASE_FADE_NUM_SECONDS)
                {
                    mQuestion.setAlpha(1.0f);
                    mMode = MODE.QUESTION_SWOOSH_WAIT;
                    mCounter = 0.0f;
                } else
                {
                    float alpha = mCounter / FINAL_CHASE_FADE_NUM_SECONDS;
                    mQuestion.setAlpha(alpha);
                }

                mQuestionSwoosh.tick(diff);

                break;
            }
            case QUESTION_SWOOSH_WAIT:
            {
                mQuestionSwoosh.tick(diff);

                break;
            }
            // All four answers are ticked so that their move() to the two rows runs; the listener
            // on answer 0 then switches to PLAYER_INPUT.
            case WAIT_FOR_ANSWER_REVEAL:
            {
                mAnswers[0].tick(diff);
                mAnswers[1].tick(diff);
                mAnswers[2].tick(diff);
                mAnswers[3].tick(diff);

                break;
            }
            case PLAYER_INPUT:
            {
                // In debug autoplay the correct answer is pressed at once, with no touch needed.
                if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext()))
                {
                    answerPressed(mCorrectAnswer);

                }

                break;
            }
            case PLAYER_INPUT_WAIT:
            {
                // Only the selected answer has a running animation here, and its end is what
                // advances the state.
                mAnswers[mSelectedIndex].tick(diff);

                break;
            }
            // After the 100 ms suspense, the answer is scored and the reveal animations start.
            case PLAYER_INPUT_PAUSE:
            {
                mCounter += diff;

                if (mCounter > FINAL_CHASE_SUSPENSE_TIMER_NUM_SECONDS)
                {
                    ++mPlayerAnswered;

                    if (mSelectedIndex == mCorrectAnswer)
                    {
                        mWasCorrect = true;
                        ++mPlayerCorrect;
                        ++getMAContext().mSaveData.mCorrectAnswers;

                        // Sent on each correct answer once the saved total is 1000 or more.
                        if (getMAContext().mSaveData.mCorrectAnswers >= 1000)
                        {
                            getMAContext().gcSendAchievement(24);
                        }

                        mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_CORRECT[mHD], this);
                    }
                    else
                    {
                        mAnswers[mSelectedIndex].start(TextureDefines.CASH_BUILDER_ANSWER_INCORRECT[mHD], this);
                        mAnswers[mCorrectAnswer].start(TextureDefines.CASH_BUILDER_ANSWER_CORRECT[mHD], this);
                        mAnswers[mCorrectAnswer].setFontColour(1.0f, 1.0f, 1.0f);

                        playSFX(SoundIds.SFX_ID_INCORRECT_ANSWER_SELECTED);
                    }

                    mAnswers[mSelectedIndex].setFontColour(1.0f, 1.0f, 1.0f);
                    mAnswers[mCorrectAnswer].setFontColour(1.0f, 1.0f, 1.0f);
                    // The listener goes on the correct button in both cases (it is the selected
                    // one when the answer was right), and its end leads to
                    // QUESTION_FADE_OUT_PAUSE.
                    mAnswers[mCorrectAnswer].setAnimationFinishedListener(this);

                    mMode = MODE.INPUT_REVEAL_WAIT;
                    mCounter = 0.0f;
                }

                break;
            }
            case INPUT_REVEAL_WAIT:
            {
                // All four are ticked because two different buttons may be animating.
                mAnswers[0].tick(diff);
                mAnswers[1].tick(diff);
                mAnswers[2].tick(diff);
                mAnswers[3].tick(diff);

                break;
            }
            case QUESTION_FADE_OUT_PAUSE:
            {
                mCounter += diff;

                // pause a little longer if wrong answer is selected
                if (mCounter > (mWasCorrect ? FINAL_CHASE_CORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS : FINAL_CHASE_INCORRECT_QUESTION_FINISHED_TIMER_NUM_SECONDS))
                {
                    mCounter = 0.0f;

                    // In the second stage, the names faded in for the players' answer are faded
                    // out again by the block at the end of tick.
                    if (!mFirstStage)
                    {
                        // fade out names
                        mFadeNames = true;
                        mFadeOutNames = true;
                    }

                    mMode = MODE.QUESTION_FADE_OUT;
                }

                break;
            }
            // Fades the question and answers out over 333 ms; at 111 ms the alpha is about 0.667.
            // Then newQuestion picks the next step.
            case QUESTION_FADE_OUT:
            {
                mCounter += diff;
                mQuestionSwoosh.tick(diff);

                if (mCounter > FINAL_CHASE_FADE_NUM_SECONDS)
                {
                    mQuestion.setAlpha(0.0f);
                    mAnswers[0].setAlpha(0.0f);
                    mAnswers[1].setAlpha(0.0f);
                    mAnswers[2].setAlpha(0.0f);
                    mAnswers[3].setAlpha(0.0f);
                    mQuestionSwoosh.setAlpha(0.0f);

                    // next question
                    newQuestion();

                } else
                {
                    float alpha = 1.0f - mCounter / FINAL_CHASE_FADE_NUM_SECONDS;
                    mQuestion.setAlpha(alpha);
                    mAnswers[0].setAlpha(alpha);
                    mAnswers[1].setAlpha(alpha);
                    mAnswers[2].setAlpha(alpha);
                    mAnswers[3].setAlpha(alpha);
                }

                break;
            }
            // mCounter is set to 0 by animationFinished when the chaser answer box finishes its
            // move, so this waits mChaserAnswerTime from then.
            case WAIT_FOR_CHASER:
            {
                mCounter += diff;

                if (mCounter > mChaserAnswerTime)
                {
                    mChaser.setChaserAnim(0);
                    mChaser.setChaserAnim(2);

                    mCounter = 0.0f;

                    // The choice is made in order: a known answer is correct, otherwise a pass if
                    // the chaser passes, otherwise a random guess.
                    if (mChaser.knowsAnswer())
                    {
                        // correct answer!
                        mChaserAnswerInt = mCorrectAnswer;

                        mChaserAnswer.setText(mAnswers[mChaserAnswerInt].getText());
                    }
                    else if (mChaser.isGoingToPass())
                    {
                        mChaserAnswerInt = 4;
                        mChaserAnswer.setText("PASS");
                    }
                    else
                    {
                        // random answer
                        mChaserAnswerInt = (int)(Math.random() * 3.99);
                        mChaserAnswer.setText(mAnswers[mChaserAnswerInt].getText());
                    }

                    if (mChaserAnswerInt == mCorrectAnswer)
                    {
                        mWasCorrect = true;
                    }

                    playSFX(SoundIds.SFX_ID_CHASE_IS_ON_CHASER_ANSWER_SELECTED);

                    mMode = MODE.CHASER_REVEAL_WAIT;
                }

                break;
            }
            // Holds the chosen text on screen for 900 ms before answerAnimFinished reveals the
            // result.
            case CHASER_REVEAL_WAIT:
            {
                mCounter += diff;

                if (mCounter >= CHASER_REVEAL_WAIT_TIME)
                {
                    mCounter = 0.0f;
                    answerAnimFinished();
                }

                break;
            }
            // Lets the result animation play for 800 ms before the fade decision.
            case CHASER_REVEAL:
            {
                mCounter += diff;

                if (mCounter >= CHASER_REVEAL_TIME)
                {
                    mCounter = 0.0f;
                    mMode = MODE.CHASER_ANSWER_FADE_WAIT;
                }

                mChaserAnswer.tick(diff);

                break;
            }
            // Entered from the time-up handler at the end of the first stage; fades the question,
            // answers, clock and names out over 333 ms.
            case SETUP_CHASER:
            {
                // fade out everything else
                mCounter += diff;

                if (mCounter >= FINAL_CHASE_FADE_NUM_SECONDS)
                {
                    mAnswers[0].setAlpha(0.0f);
                    mAnswers[1].setAlpha(0.0f);
                    mAnswers[2].setAlpha(0.0f);
                    mAnswers[3].setAlpha(0.0f);
                    mQuestion.setAlpha(0.0f);
                    mQuestionSwoosh.setAlpha(0.0f);
                    mClock.setAlpha(0.0f);
                    // mTimeLeft has already been reset for the second stage, so 120000 gives 2 and
                    // "0" plus 0, that is "2:00"; a debug 45000 gives "0:45".
                    mClock.setText((int)(mTimeLeft / 60000.0f) + ":" + (mTimeLeft % 60000.0f < 10000.0f ? "0" : "") + (int)((mTimeLeft % 60000.0f) / 1000.0f));

                    mIntro1.setAlpha(0.0f);

                    for (int i = 0; i < mNumPlayers; ++i)
                    {
                        mNameButtons[i].setAlpha(0.0f);
                    }

                    mCounter = 0.0f;
                    mMode = MODE.SHOW_ROUND_2;

                }
                else
                {
                    float alpha = 1.0f - mCounter / FINAL_CHASE_FADE_NUM_SECONDS;
                    mAnswers[0].setAlpha(alpha);
                    mAnswers[1].setAlpha(alpha);
                    mAnswers[2].setAlpha(alpha);
                    mAnswers[3].setAlpha(alpha);
                    mQuestion.setAlpha(alpha);
                    mQuestionSwoosh.setAlpha(alpha);
                    mClock.setAlpha(alpha);

                    for (int i = 0; i < mNumPlayers; ++i)
                    {
                        mNameButtons[i].setAlpha(alpha);
                    }
                }

                break;
            }
            // Fades the chaser and clock in, then enters PRE_QUESTION_PAUSE without clearing
            // mCounter. The counter is then just over 1000, so about 3500 ms of the 4500 ms pause
            // remain.
            case SETUP_CHASER_FADE_IN:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mChaser.setAlpha(1.0f);
                    mClock.setAlpha(1.0f);
                    mMode = MODE.PRE_QUESTION_PAUSE;
                }
                else
                {
                    mChaser.setAlpha(mCounter / 1000.0f);
                    mClock.setAlpha(mCounter / 1000.0f);
                }

                break;
            }
            // Shared by both stages. The music is only prepared here; animationFinished starts it
            // when the question swoosh ends while the clock is stopped.
            case PRE_QUESTION_PAUSE:
            {
                mCounter += diff;

                if (isPreQuestionPauseFinished())
                {
                    prepareMusic(SoundIds.MUSIC_ID_FINAL_CHASE_GAMEPLAY, false);
                    newQuestion();
                }


                break;
            }
            // Entered from newQuestion after a rebound; the next question is already loaded, and
            // the chaser fades back in.
            case CHASER_FADE_IN:
            {
                mCounter += diff;

                if (mCounter >= 1000.0f)
                {
                    mCounter = 0.0f;
                    mMode = MODE.CHASER_KICKBACK_WAIT;
                    mChaser.setAlpha(1.0f);
                }
                else
                {
                    float alpha = mCounter / 1000.0f;
                    mChaser.setAlpha(alpha);
                }

                // falls through to the kickback wait
            }
            // After the threshold the next question swoosh starts directly, without calling
            // newQuestion, because newQuestion loaded the question before it chose this path.
            case CHASER_KICKBACK_WAIT:
            {
                mCounter += diff;

                if (mCounter > FINAL_CHASE_GAMEPLAY_CHASER_ANSWERING_SECONDS_BEFORE_FIRST_QUESTION_AFTER_REBOUND)
                {
                    mMode = MODE.QUESTION_SWOOSH;
                    mCounter = 0.0f;
                    mQuestion.setAlpha(0.0f);
                    mQuestionSwoosh.start();
                    mQuestionSwoosh.setAlpha(1.0f);
                    mQuestionSwoosh.setAnimationFinishedListener(this);

                    playSFX(SoundIds.SFX_ID_SHOW_QUESTION);

                    // Restarting the clock here means animationFinished later finds it running and
                    // skips startPreparedMusic for this question.
                    if (!mTimeRunning)
                    {
                        mTimeRunning = true;

                        if (mMusicPaused)
                        {
                            mMusicPaused = false;
                            toggleMusic(true);
                        }
                    }
                }

                break;
            }
            // Ticks the box so that its move from the question rectangle runs; its end leads to
            // WAIT_FOR_CHASER.
            case WAIT_FOR_CHASER_ANSWER_REVEAL:
            {
                mChaserAnswer.tick(diff);

                break;
            }
            case CHASER_ANSWER_FADE_WAIT:
            {
                // A correct chaser answer goes straight to the fade; a miss waits 300 ms first.
                if (mChaserAnswerInt == mCorrectAnswer)
                {
                    mMode = MODE.CHASER_ANSWER_FADE;
                }
                else
                {
                    mCounter += diff;

                    if (mCounter > CHASER_WRONG_DELAY_BEFORE_FADE)
                    {
                        mCounter = 0.0f;
                        mMode = MODE.CHASER_ANSWER_FADE;
                    }
                }

                break;
            }
            // After a hit, the question and box fade and newQuestion follows. After a miss, the
            // chaser and box fade and the same question is handed to the players.
            case CHASER_ANSWER_FADE:
            {
                mCounter += diff;

                if (mCounter > FINAL_CHASE_FADE_NUM_SECONDS)
                {
                    int i;
                    mChaserAnswer.setAlpha(0.0f);

                    if (mChaserAnswerInt == mCorrectAnswer)
                    {
                        mQuestion.setAlpha(0.0f);
                    }
                    else
                    {
                        mChaser.setAlpha(0.0f);
                    }

                    if (mChaserAnswerInt == mCorrectAnswer)
                    {
                        newQuestion();
                    }
                    else
                    {
                        // rebound
                        mChaserWon = false;
                        mChaserAnswer.setAlpha(0.0f);
                        mChaser.setChaserAnim(2);
                        mMode = MODE.WAIT_FOR_ANSWER_REVEAL;
                        // The names fade back in through the block at the end of tick while the
                        // swooshes replay.
                        mFadeNames = true;
                        mFadeInNames = true;

                        for (i = 0; i < mNumPlayers; ++i)
                        {
                            mNameButtons[i].setAlpha(0.0f);
                            mNameSwooshs[i].setAlpha(1.0f);
                            mNameSwooshs[i].start();

                            playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
                        }

                        // In the second stage, this swoosh ending only clears the name-fade flags
                        // in animationFinished, and the state is left as it is.
                        mNameSwooshs[0].setAnimationFinishedListener(this);

                        mAnswers[0].setAlpha(1.0f);
                        mAnswers[1].setAlpha(1.0f);
                        mAnswers[2].setAlpha(1.0f);
                        mAnswers[3].setAlpha(1.0f);

                        // Same targets as in animationFinished for the first stage, so the answers
                        // look identical in both stages.
                        mAnswers[0].move(ANSWER_X[0][mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[0][mScreenType], ANSWER_H[0][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                        mAnswers[1].move(ANSWER_X[1][mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[1][mScreenType], ANSWER_H[1][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                        mAnswers[2].move(ANSWER_X[2][mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[2][mScreenType], ANSWER_H[2][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                        mAnswers[3].move(ANSWER_X[3][mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[3][mScreenType], ANSWER_H[3][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);

                        mAnswers[0].setAnimationFinishedListener(this);
                    }
                }
                else
                {
                    // fade current button alpha
                    float alpha = 1.0f - mCounter / FINAL_CHASE_FADE_NUM_SECONDS;
                    mChaserAnswer.setAlpha(alpha);

                    if (mChaserAnswerInt == mCorrectAnswer)
                    {
                        mQuestion.setAlpha(alpha);
                    }
                    else
                    {
                        mChaser.setAlpha(alpha);
                    }
                }

                break;
            }
            // Fades the step count and its label in over 1000 ms; the steps swoosh ending in the
            // wait state starts FADE_ROUND_2.
            case SHOW_CHASER_STEPS:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mStepsButton.setAlpha(1.0f);
                    mStepsLabel.setAlpha(1.0f);
                    mCounter = 0.0f;
                    mMode = MODE.SHOW_CHASER_STEPS_WAIT;
                }
                else
                {
                    mStepsLabel.setAlpha(mCounter / 1000.0f);
                    mStepsButton.setAlpha(mCounter / 1000.0f);
                }

                mStepsSwoosh.tick(diff);

                break;
            }
            // Fades the first logo in, then sets up the steps display and starts its swoosh.
            case SHOW_ROUND_2:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mIntro1.setAlpha(1.0f);
                    mCounter = 0.0f;
                    mMode = MODE.SHOW_CHASER_STEPS;

                    mStepsButton.setAlpha(0.0f);
                    mStepsLabel.setAlpha(0.0f);
                    mStepsSwoosh.setAlpha(1.0f);

                    int steps = mBars.getPlayerSteps();
                    // Only counts above 1 get the plural: 7 gives "7 Steps", and both 1 and 0 give
                    // "Step".
                    mStepsButton.setText(steps + " Step" + (steps > 1 ? "s" : ""));

                    mStepsSwoosh.start();
                    mStepsSwoosh.setAnimationFinishedListener(this);

                    playSFX(SoundIds.SFX_ID_SHOW_QUESTION);

                }
                else
                {
                    mIntro1.setAlpha(mCounter / 1000.0f);
                }

                break;
            }
            // Crossfades the two logos; at 400 ms the first is at 0.6 and the second at 0.4. The
            // bar swoosh, moved by animationFinished, plays alongside.
            case FADE_ROUND_2:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mIntro1.setAlpha(0.0f);
                    mIntro2.setAlpha(1.0f);
                    mCounter = 0.0f;
                    mMode = MODE.FADE_ROUND_2_WAIT;
                }
                else
                {
                    float alpha = mCounter / 1000.0f;
                    mIntro1.setAlpha(1.0f - alpha);
                    mIntro2.setAlpha(alpha);
                }

                mBarSwoosh.tick(diff);

                break;
            }
            case SHOW_CHASER_STEPS_WAIT:
            {
                mStepsSwoosh.tick(diff);

                break;
            }
            case FADE_ROUND_2_WAIT:
            {
                // The end of the bar swoosh here leads to FADE_DOWN_FOR_CHASER_IN.
                mBarSwoosh.tick(diff);

                break;
            }
            // Fades the second logo and the steps display out, then hands over to the chaser
            // fade-in.
            case FADE_DOWN_FOR_CHASER_IN:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mIntro2.setAlpha(0.0f);
                    mStepsButton.setAlpha(0.0f);
                    mStepsLabel.setAlpha(0.0f);
                    mMode = MODE.SETUP_CHASER_FADE_IN;
                    setOneShotAnim(BackAnim.BACK_ANIM.SWEEP, 1);

                    loadMusic(SoundIds.MUSIC_ID_MOVE_INTO_CHASE_IS_ON, false);

                    setTextureIDs(TextureDefines.CHASER_ANIMS_REST[mActivityCallbackListener.getChaserID()]);

                    setTextureIDs(TextureDefines.FC_CHASER_ANSWER_PRELOAD[mHD]);

                    // Reset here because the early return skips any later reset for this frame.
                    mCounter = 0.0f;

                    // skips the clock and name updates for this tick
                    return;
                }
                else
                {
                    float alpha = 1.0f - mCounter / 1000.0f;
                    mIntro2.setAlpha(alpha);
                    mStepsButton.setAlpha(alpha);
                    mStepsLabel.setAlpha(alpha);
                }

                break;
            }
            // Returning before the clock block keeps everything frozen after the results are sent.
            case IDLE:
            {
                return;
            }
            // Entered with mCounter preset by the caller so the fade continues from the current
            // alpha. The counter is not reset at 1000, so FINISHED continues from it.
            case FINISH_FADE_QUESTION:
            {
                mCounter += diff;

                if (mCounter > 1000.0f)
                {
                    mQuestion.setAlpha(0.0f);
                    mAnswers[0].setAlpha(0.0f);
                    mAnswers[1].setAlpha(0.0f);
                    mAnswers[2].setAlpha(0.0f);
                    mAnswers[3].setAlpha(0.0f);
                    mChaserAnswer.setAlpha(0.0f);
                    mQuestionSwoosh.setAlpha(0.0f);
                    mMode = MODE.FINISHED;
                    removePreloadIDs(TextureDefines.FC_GAMEPLAY_FINISHED_REMOVE);
                }
                else
                {
                    float alpha = 1.0f - mCounter / 1000.0f;
                    mQuestion.setAlpha(alpha);
                    mAnswers[0].setAlpha(alpha);
                    mAnswers[1].setAlpha(alpha);
                    mAnswers[2].setAlpha(alpha);
                    mAnswers[3].setAlpha(alpha);
                    mChaserAnswer.setAlpha(alpha);
                    mQuestionSwoosh.setAlpha(alpha);
                }

                break;
            }
            // Moving to IDLE right after finishFCGameplay means the results are sent only once.
            case FINISHED:
            {
                // the counter keeps running from the question fade
                mCounter += diff;

                if (mCounter > mFinishDelay)
                {
                    finishFCGameplay();
                    mMode = MODE.IDLE;
                }

                return;
            }
        }

        // Runs after the switch for every state that does not return early.
        if (mTimeRunning)
        {
            mTimeLeft -= diff;
            // ceil keeps the label on a second until that second has fully gone: 65400 ms gives
            // 66, shown as "1:06". A slightly negative time gives 0, and the >= 0 check skips
            // anything lower.
            int timeSec = (int) Math.ceil(mTimeLeft / 1000.0f);

            if (timeSec != mLastTime && timeSec >= 0)
            {
                mClock.setText(timeSec / 60 + ":" + (timeSec % 60 < 10 ? "0" : "") + (timeSec % 60));
                mLastTime = timeSec;
            }

            // mTimeLeft stays at or below zero from here on, so this block runs again on every
            // tick until a branch stops the clock.
            if (mTimeLeft <= 0.0f)
            {
                if (mFirstStage)
                {
                    if (!mClaxonDone)
                    {
                        playSFX(SoundIds.SFX_ID_CASH_BUILDER_TIME_UP);
                        mClaxonDone = true;
                    }

                    // If time runs out while an answer is being pressed, scored or revealed, the
                    // stage change waits. It happens on the first tick whose state is outside
                    // these four, such as QUESTION_FADE_OUT right after the pause.
                    if (mMode != MODE.PLAYER_INPUT_WAIT &&
                        mMode != MODE.PLAYER_INPUT_PAUSE &&
                        mMode != MODE.INPUT_REVEAL_WAIT &&
                        mMode != MODE.QUESTION_FADE_OUT_PAUSE)
                    {
                        mFirstStage = false;
                        mMode = MODE.SETUP_CHASER;
                        mCounter = 0.0f;
                        // The second stage gets a fresh clock, or the debug chaser time in a short
                        // game.
                        mTimeLeft = INITIAL_FINAL_CHASE_PLAYERS_ANSWERING_TIME_LEFT;

                        if (MainActivity.DEBUG_VARS.isShortGame(getMAContext()))
                        {
                            mTimeLeft = MainActivity.DEBUG_VARS.getFCChaserTime(getMAContext());

                            int extraSteps = MainActivity.DEBUG_VARS.getFCExtraSteps(getMAContext());

                            for (int i = 0; i < extraSteps; ++i)
                            {
                                mBars.advancePlayer(getSoundLib());
                            }
                        }

                        // Switches the question source for the second stage.
                        setBank(QuestionHandler.QUESTION_MODE.FCC);

                        // The chaser is given the players' step total. Only one achievement is
                        // sent: 9 for 25 or more steps, 10 for 20 to 24.
                        int num_blue_sections = mBars.getPlayerSteps();

                        mChaser.setPlayerSteps(num_blue_sections);
                        mChaser.setCanPass(true);

                        setOneShotAnim(BackAnim.BACK_ANIM.SWEEP, 1);

                        if (num_blue_sections >= 25)
                        {
                            getMAContext().gcSendAchievement(9);
                        }
                        else if (num_blue_sections >= 20)
                        {
                            getMAContext().gcSendAchievement(10);
                        }

                        // The clock stays stopped until the first second-stage question swoosh
                        // ends.
                        mTimeRunning = false;
                    }
                }
                else
                {
                    // The chaser ran out of time, so the players win. The preset counter resumes
                    // the fade: a question alpha of 0.4 gives 600, leaving 400 ms.
                    mMode = MODE.FINISH_FADE_QUESTION;
                    mChaser.setChaserAnim(3);
                    mCounter = 1000 - mQuestion.getAlpha() * 1000;
                    mPlayerWon = true;
                    mFinishDelay = FINAL_CHASE_GAMEPLAY_SHOW_CHASER_FINAL_ACTION_BEFORE_QUITTING_NUM_SECONDS;

                    mTimeRunning = false;
                }
            }
        }

        // Fades all names together over 1000 ms using mFadeCounter.
        if (mFadeNames)
        {
            int i;

            if (mFadeInNames || mFadeOutNames)
            {
                mFadeCounter += diff;

                if (mFadeCounter > 1000.0f)
                {
                    mFadeCounter = 0.0f;

                    for (i = 0; i < mNumPlayers; ++i)
                    {
                        if (mFadeInNames)
                        {
                            mNameButtons[i].setAlpha(1.0f);
                        }
                        else if (mFadeOutNames)
                        {
                            mNameButtons[i].setAlpha(0.0f);
                        }
                    }
                    // Cleared after every name has its final alpha.
                    if (!mFadeInNames)
                    {
                        // After a fade in, mFadeNames stays true so the swooshes below keep
                        // ticking until name swoosh 0 ends and animationFinished clears it.
                        mFadeNames = false;
                    }
                    mFadeInNames = false;
                    mFadeOutNames = false;
                }
                else
                {
                    // Linear in both directions: at 300 ms a fade in is at 0.3 and a fade out at
                    // 0.7.
                    for (i = 0; i < mNumPlayers; ++i)
                    {
                        if (mFadeInNames)
                        {
                            mNameButtons[i].setAlpha(mFadeCounter / 1000.0f);
                        }
                        else if (mFadeOutNames)
                        {
                            mNameButtons[i].setAlpha(1.0f - mFadeCounter / 1000.0f);
                        }
                    }
                }
            }

            // These swooshes are ticked here only while mFadeNames is true; in NAME_SWOOSH and
            // NAME_SWOOSH_WAIT the switch ticks them.
            for (i = 0; i < mNumPlayers; ++i)
            {
                mNameSwooshs[i].tick(diff);
            }
        }
    }

    /**
     * The pause is 3500 ms in the first stage and 4500 ms in the second, measured on mCounter.
     */
    private boolean isPreQuestionPauseFinished()
    {
        float delay = FINAL_CHASE_GAMEPLAY_CHASER_ANSWERING_SECONDS_BEFORE_FIRST_QUESTION;

        if (mFirstStage)
        {
            delay = FINAL_CHASE_GAMEPLAY_SECONDS_BEFORE_FIRST_QUESTION;
        }

        return mCounter > delay;
    }

    /**
     * Whole seconds left, truncated; a time a few milliseconds below zero gives 0.
     */
    private void finishFCGameplay()
    {
        int timeSec = (int)(mTimeLeft / 1000.0f);
        mActivityCallbackListener.fcGameplayFinished(mPlayerWon, mBars.getPlayerSteps(), mBars.getChaserSteps(), mPlayerCorrect, mPlayerAnswered, mChaserCorrect, mChaserAnswered, mBars.getPushbackCount(), timeSec, mChaser.getNumContestantSteps());
    }

    /**
     * Called from PRE_QUESTION_PAUSE, QUESTION_FADE_OUT and a correct chaser answer. It loads and
     * shuffles the next question, then picks the question swoosh or, after a rebound,
     * CHASER_FADE_IN.
     */
    public void newQuestion()
    {
        mWasCorrect = false;

        int i;

        // Puts every answer back on its start rectangle, hidden and reset, so that the next move()
        // starts from the same place.
        for (i = 0; i < 4; ++i)
        {
            mAnswers[i].setPosAndSize(ANSWER_X[i][mScreenType], ANSWER_Y[i][mScreenType], ANSWER_W[i][mScreenType], ANSWER_H[i][mScreenType]);
            mAnswers[i].setAlpha(0.0f);
            mAnswers[i].reset();
        }

        mQ = super.getQuestion();

        // This check only logs; the question is used either way.
        if (mMode == MODE.FADE_DOWN_FOR_CHASER_IN)
        {
            if (!isQuestionOK(mQ, QuestionHandler.QUESTION_MODE.FCC))
            {
                MainActivity.DEBUG_VARS.log("Chose unusable chaser question");
            }
        }

        mQuestion.setText(mQ.mQuestion);
        // mShuffledCorrect is read after shuffle so that it matches the order of the returned
        // texts.
        String s[] = mQ.shuffle(4);
        mCorrectAnswer = mQ.mShuffledCorrect;

        for (i = 0; i < 4; ++i)
        {
            // Debug aid: marks the correct answer in yellow.
            if (MainActivity.DEBUG_VARS.HIGHLIGHT_ANSWER)
            {
                if (mCorrectAnswer == i)
                {
                    mAnswers[i].setFontColour(1.0f, 1.0f, 0.0f);
                }
            }

            mAnswers[i].setText(s[i]);
        }

        if (!mChaserWon)
        {
            mMode = MODE.CHASER_FADE_IN;
            mChaser.reset();
            mChaser.setChaserAnim(2);
            mChaserWon = true;
        }
        else
        {
            mQuestion.setAlpha(0.0f);
            mQuestionSwoosh.start();
            mQuestionSwoosh.setAlpha(1.0f);
            mQuestionSwoosh.setAnimationFinishedListener(this);
            mMode = MODE.QUESTION_SWOOSH;
            playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
            mCounter = 0.0f;
        }

        // No answer is selected until the next press.
        mSelectedIndex = -1;

        if (!mFirstStage)
        {
            // Runs before mChaser.newQuestion, so a force set here is already in place when the
            // chaser is given this question.
            setChaserLastSprintIfNeeded();

            mChaser.newQuestion(mQ, false);

            mChaserAnswerTime = mChaser.getAnswerTime();

            // add a delay per character of the question text
            int num_question_title_characters = mQ.mQuestion.length();

            // For example, an answer time of 2000 ms and a 45-character question give 2000 + 450 =
            // 2450 ms.
            mChaserAnswerTime += num_question_title_characters * FINAL_CHASE_QUESTION_CHASER_DELAY_PER_CHARACTER;
            mChaser.addUnsureTime(num_question_title_characters * FINAL_CHASE_QUESTION_CHASER_DELAY_PER_CHARACTER);

            // The box goes back on the question rectangle, hidden and cleared, ready for the next
            // slide down.
            mChaserAnswer.setPosAndSize(CHASER_ANSWER_X[mScreenType], QUESTION_BUTTON_Y[mScreenType], CHASER_ANSWER_W[mScreenType], QUESTION_BUTTON_H[mScreenType]);

            mChaserAnswer.setAlpha(0.0f);
            mChaserAnswer.setText(null);
            mChaserAnswer.reset();
        }
    }

    /**
     * Once less than a minute remains, the chaser is forced to answer every question correctly if
     * it would need more time than is left to close the gap.
     */
    private void setChaserLastSprintIfNeeded()
    {
        // if we haven't been passed yet
        if (!mChaser.isForceAllAnswersCorrect())
        {
            // and it's last sprint
            int num_seconds_remaining = (int)mTimeLeft / 1000;

            if (num_seconds_remaining < 60)
            {
                int player_steps = mBars.getPlayerSteps();
                int chaser_steps = mBars.getChaserSteps();
                // Five seconds are allowed per step. With 40 s left, a 12 to 2 gap needs 50 s,
                // which is more than 40 + 6 = 46, so the force is set; a 12 to 3 gap needs 45 s,
                // so it is not.
                int seconds_to_catch_player = (player_steps - chaser_steps) * 5;

                if (seconds_to_catch_player > num_seconds_remaining + 6)
                {
                    // set all answers correct
                    mChaser.setForceAllAnswersCorrect();
                }
            }
        }
    }

    public void fadeComplete(float currentFade)
    {

    }

    public void reload()
    {

    }

    public void hardwareBackPressed()
    {
        mActivityCallbackListener.pause();
    }

    /**
     * Works out which animation ended by comparing chase IDs and moves the state on. The
     * name-swoosh and bar-swoosh checks come first, then one chain in which only the first match
     * acts.
     */
    public void animationFinished(GLSquare anim)
    {
        int chaseID = anim.getChaseID();

        if (chaseID == mNameSwooshs[0].getChaseID())
        {
            // In the first stage the end of the name swoosh starts the bar swoosh and returns, so
            // no later check sees this event.
            if (mFirstStage)
            {
                mActivityCallbackListener.pauseEnabled(true);

                mMode = MODE.BAR_SWOOSH;
                mBarSwoosh.start();
                mBarSwoosh.setAnimationFinishedListener(this);
                mBarSwoosh.setAlpha(1.0f);
                mBars.setAlpha(0.0f);
                mClock.setAlpha(0.0f);
                mCounter = 0.0f;
                return;
            }
            else
            {
                mFadeInNames = false;
                mFadeNames = false;
                mFadeOutNames = false;
            }
        }

        // The mode check keeps the bar swoosh's later reuse in FADE_ROUND_2 from reaching this
        // branch.
        if (mMode == MODE.BAR_SWOOSH_WAIT && chaseID == mBarSwoosh.getChaseID())
        {
            mMode = MODE.PRE_QUESTION_PAUSE;
            mCounter = 0.0f;
        }

        if (chaseID == mQuestionSwoosh.getChaseID())
        {
            // The clock is started only here, or in CHASER_KICKBACK_WAIT; the analytics timer
            // starts only at the first second-stage question.
            if (!mTimeRunning)
            {
                startPreparedMusic();
                mTimeRunning = true;

                if (!mFirstStage)
                {
                    getMAContext().flurryStartTimedEvent("play_final_chase_result");
                }
            }

            // The players' stage reveals the answers by moving them into rows; the chaser's stage
            // slides the answer box out instead.
            if (mFirstStage)
            {
                mMode = MODE.WAIT_FOR_ANSWER_REVEAL;
                mAnswers[0].setAlpha(1.0f);
                mAnswers[1].setAlpha(1.0f);
                mAnswers[2].setAlpha(1.0f);
                mAnswers[3].setAlpha(1.0f);

                mAnswers[0].move(ANSWER_X[0][mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[0][mScreenType], ANSWER_H[0][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                mAnswers[1].move(ANSWER_X[1][mScreenType], DEST_ANSWER_1_2_Y[mScreenType], ANSWER_W[1][mScreenType], ANSWER_H[1][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                mAnswers[2].move(ANSWER_X[2][mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[2][mScreenType], ANSWER_H[2][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                mAnswers[3].move(ANSWER_X[3][mScreenType], DEST_ANSWER_3_4_Y[mScreenType], ANSWER_W[3][mScreenType], ANSWER_H[3][mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);

                mAnswers[0].setAnimationFinishedListener(this);
            }
            else
            {
                mMode = MODE.WAIT_FOR_CHASER_ANSWER_REVEAL;
                mChaserAnswer.setAlpha(1.0f);
                mChaserAnswer.move(CHASER_ANSWER_END_X[mScreenType], CHASER_ANSWER_END_Y[mScreenType], CHASER_ANSWER_END_W[mScreenType], CHASER_ANSWER_END_H[mScreenType], FINAL_CHASE_TRANSLATE_ANSWERS_NUM_SECONDS);
                mChaserAnswer.setAnimationFinishedListener(this);
            }
        }
        else if (chaseID == mAnswers[0].getChaseID() && mMode == MODE.WAIT_FOR_ANSWER_REVEAL)
        {
            // Reached when answer 0 finishes its move; all four moves share one duration.
            mMode = MODE.PLAYER_INPUT;
        }
        else if (mMode == MODE.PLAYER_INPUT_WAIT && chaseID == mAnswers[mSelectedIndex].getChaseID())
        {
            // The mode is checked first, so mSelectedIndex is used only after answerPressed has
            // set it.
            mMode = MODE.PLAYER_INPUT_PAUSE;
        }
        else if (mMode == MODE.INPUT_REVEAL_WAIT && chaseID == mAnswers[mCorrectAnswer].getChaseID())
        {
            // The correct button's reveal has ended, so the question is scored on the bars.
            mMode = MODE.QUESTION_FADE_OUT_PAUSE;
            mCounter = 0.0f;

            if (mSelectedIndex == mCorrectAnswer)
            {
                mBars.advancePlayer(getSoundLib());

                if (!mFirstStage)
                {
                    ++mConsecutiveCorrectAnswers;

                    // Sent exactly when the run reaches 20, so once per unbroken run.
                    if (mConsecutiveCorrectAnswers == 20)
                    {
                        getMAContext().gcSendAchievement(14);
                    }
                }
            }
            else
            {
                mConsecutiveCorrectAnswers = 0;
            }
        }
        else if (mMode == MODE.WAIT_FOR_CHASER_ANSWER_REVEAL && chaseID == mChaserAnswer.getChaseID())
        {
            // The chaser's thinking time starts once its answer box has slid into place.
            mMode = MODE.WAIT_FOR_CHASER;
            mCounter = 0.0f;
            mChaser.setQuestionActive(true);
        }
        else if (mMode == MODE.SHOW_CHASER_STEPS_WAIT && chaseID == mStepsSwoosh.getChaseID())
        {
            // Reuses the bar swoosh on the one-player name rectangle to cover the logo crossfade.
            mIntro2.setAlpha(0.0f);
            mBarSwoosh.setPosAndSize(ONE_PLAYER_SWOOSH_X[mScreenType], ONE_PLAYER_SWOOSH_Y[mScreenType], ONE_PLAYER_SWOOSH_W[mScreenType], ONE_PLAYER_SWOOSH_H[mScreenType]);
            mBarSwoosh.setAlpha(1.0f);
            mBarSwoosh.start();

            playSFX(SoundIds.SFX_ID_SHOW_QUESTION);

            mBarSwoosh.setAnimationFinishedListener(this);
            mMode = MODE.FADE_ROUND_2;
        }
        else if (mMode == MODE.FADE_ROUND_2_WAIT && chaseID == mBarSwoosh.getChaseID())
        {
            mMode = MODE.FADE_DOWN_FOR_CHASER_IN;
        }
    }

    /**
     * Counts the chaser's answer (passes included) and plays the result. A hit moves the chaser
     * forward; a miss stops the clock and music until CHASER_KICKBACK_WAIT.
     */
    private void answerAnimFinished()
    {
        mMode = MODE.CHASER_REVEAL;
        mCounter = 0.0f;

        ++mChaserAnswered;

        int sfx = SoundIds.SFX_ID_INCORRECT_ANSWER_SELECTED;

        if (mChaserAnswerInt == mCorrectAnswer)
        {
            sfx = SoundIds.SFX_ID_CORRECT_ANSWER_SELECTED;
        }

        if (mChaserAnswerInt == mCorrectAnswer)
        {
            ++mChaserCorrect;

            mChaserAnswer.start(TextureDefines.FC_CHASER_ANSWER_CORRECT[mHD], this);

            playSFX(sfx);

            mBars.advanceChaser(getSoundLib());
        }
        else
        {
            playSFX(sfx);

            mChaserAnswer.start(TextureDefines.FC_CHASER_ANSWER_INCORRECT[mHD], this);

            // The clock stays stopped while the players answer the missed question.
            mTimeRunning = false;

            playSFX(SoundIds.SFX_ID_FINAL_CHASE_STOP_THE_CLOCK);
            toggleMusic(false);
            mMusicPaused = true;
        }

        mChaserAnswer.setFontColour(1.0f, 1.0f, 1.0f);
    }

    public void animationHalfFinished(GLSquare anim)
    {

    }

    public void animationFinished(int chaseID)
    {

    }

    /**
     * Ends the game as a loss and stops the clock. The question fade continues from its current
     * alpha, as in the time-up path.
     */
    public void playerLost()
    {
        mTimeRunning = false;
        mChaser.setChaserAnim(6);
        mCounter = 1000 - mQuestion.getAlpha() * 1000;
        mPlayerWon = false;
        mFinishDelay = FINAL_CHASE_GAMEPLAY_SHOW_CHASER_FINAL_ACTION_BEFORE_QUITTING_NUM_SECONDS;
        mMode = MODE.FINISH_FADE_QUESTION;
    }

    public void shown()
    {

    }

    /**
     * True once the second stage has begun.
     */
    public boolean getFinalMode()
    {
        return !mFirstStage;
    }

    /**
     * The declared order is not the order of play; the transitions are set in tick,
     * animationFinished, answerPressed, newQuestion, answerAnimFinished and playerLost.
     */
    private enum MODE
    {
        ENTRY,
        NAME_SWOOSH,
        NAME_SWOOSH_WAIT,
        BAR_SWOOSH,
        BAR_SWOOSH_WAIT,
        QUESTION_SWOOSH,
        QUESTION_SWOOSH_WAIT,
        WAIT_FOR_ANSWER_REVEAL,
        PLAYER_INPUT,
        PLAYER_INPUT_WAIT,
        INPUT_REVEAL_WAIT,
        QUESTION_FADE_OUT,
        WAIT_FOR_CHASER,
        CHASER_REVEAL,
        QUESTION_FADE_OUT_PAUSE,
        SETUP_CHASER,
        SETUP_CHASER_FADE_IN,
        CHASER_REVEAL_WAIT,
        PLAYER_INPUT_PAUSE,
        WAIT_FOR_CHASER_ANSWER_REVEAL,
        SHOW_CHASER_STEPS,
        SHOW_ROUND_2,
        FADE_ROUND_2,
        SHOW_CHASER_STEPS_WAIT,
        FADE_ROUND_2_WAIT,
        FADE_DOWN_FOR_CHASER_IN,
        FINISHED,
        CHASER_ANSWER_FADE,
        CHASER_FADE_IN,
        FINISH_FADE_QUESTION,
        IDLE,
        PRE_QUESTION_PAUSE,
        CHASER_KICKBACK_WAIT,
        CHASER_ANSWER_FADE_WAIT
    }

}
