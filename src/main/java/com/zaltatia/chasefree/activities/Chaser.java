/*
 * Drives one on-screen chaser character: it builds textured squares (a top strip and a main body,
 * plus left and right panels outside small mode) and decides per question whether and when the
 * chaser answers. Textures come from mResID indexed as [action][panel][chaser], where panel 1 is
 * the main square and panels 0 and 2 are the left and right ones. Each question goes through
 * newQuestion, which draws random numbers to choose whether the chaser knows the answer, whether
 * it will pass, whether it shows an unsure action, and the delays for each. tick then counts down
 * the unsure delay and switches to the unsure animation, while getAnswerTime and isGoingToPass
 * expose the chosen timing and pass decision to the caller.
 */
package com.zaltatia.chasefree.activities;

import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.Question;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;

import javax.microedition.khronos.opengles.GL10;

public class Chaser implements Renderable, Tickable, AnimationFinishedListener {
	public static final int CHASER_ACTION_ANSWER 						= 0;
	public static final int	CHASER_ACTION_HAPPY							= 1;
	public static final int CHASER_ACTION_IDLE							= 2;
	public static final int CHASER_ACTION_LOSE							= 3;
	public static final int CHASER_ACTION_SAD							= 4;
	public static final int CHASER_ACTION_UNSURE						= 5;
	public static final int CHASER_ACTION_WIN							= 6;
	public static final int CHASER_ACTION_HAPPY_WITHOUT_RETURN			= 7;
	
	public static final int CHASER_RANDOM								= -1;
	public static final int CHASER_BEAST								= 0;
	public static final int CHASER_DESTROYER							= 1;
	public static final int CHASER_GOVERNESS							= 2;
	public static final int CHASER_SINNER								= 3;
	
	/**
	 * Every layout array is indexed by the constructor's type argument (0 to 2), and its values
	 * are offsets and sizes added to the chaser's x and y.
	 */
	public static final float[]	TOP_X									= {0,		0,		0};
	public static final float[]	TOP_Y									= {-4,		-26,	-55};
	public static final float[]	TOP_W									= {481,		481,	1024};
	public static final float[]	TOP_H									= {58,		58,		124};
	public static final float[]	LEFT_X									= {0,		0,		0};
	public static final float[]	LEFT_Y									= {54,		32,		69};
	public static final float[]	LEFT_W									= {134,		134,	286};
	public static final float[]	LEFT_H									= {270,		270,	576};
	public static final float[]	RIGHT_X									= {347,		347,	740};
	public static final float[]	RIGHT_Y									= {54,		32,		69};
	public static final float[]	RIGHT_W									= {134,		134,	286};
	public static final float[]	RIGHT_H									= {270,		270,	576};
	public static final float[]	MAIN_X									= {134,		134,	286};
	public static final float[]	MAIN_Y									= {54,		32,		69};
	public static final float[]	MAIN_W									= {213,		213,	454};
	public static final float[]	MAIN_H									= {270,		270,	576};
	/**
	 * Added to x in large mode, so with type 0 and x = 100 the left panel starts at 20, the main
	 * square at 154 and the right panel at 367.
	 */
	public static final float[]	LARGE_OFFSET							= {-80, 	-80,	-128};
	

	private int										mLayer 				= 0;
	private int										mSubLayer			= 0;
	private boolean									mVisible			= true;
	private float     								mX					= 0;
	private float									mY					= 0;
	private boolean									mSmallMode			= false;
	private Question								mCurrentQuestion	= null;
	private boolean									mKnowsAnswer		= false;
	private boolean									mUnsure				= false;
	private boolean									mShouldPass			= false;
	private float									mNumSecsBeforeAnswer		= 0;
	private float									mNumSecsBeforeUnsure		= 0;
	private float									mNumSecsAfterUnsure			= 0;
	private int										mContestantSteps	= -1;
	
	// may need to make these constant
	private float									mSuccessModifier	= 0f;
	private float									mUnsureCounter		= 0f;

	private float									mAlpha				= 1.0f;
	
	private boolean    								mAllCorrect       	= false;

	/**
	 * Indexed [action][panel][chaser], with action one of the CHASER_ACTION_ values and chaser the
	 * value kept in mChaser.
	 */
	private int[][][]								mResID;
	private GLSquare                    			mTop;
	private int 									mChaser;
	private ChaserFadeSquare            			mMain;
	private ChaserFadeSquare            			mLeft;
	private ChaserFadeSquare            			mRight;
	
	
	private boolean									mQuestionActive = true;

	public Chaser(int[][][] resID, int chaser, boolean smallMode, float x, float y, int type) {
		mResID		= resID;
		mX			= x;
		mY			= y;
		
        mTop = new GLSquare(R.drawable.anim_chaser_top);
        
        mSmallMode = smallMode;
        // Subtracting MAIN_X here cancels the MAIN_X added when placing the main square, so in
        // small mode the main square lands exactly at the x passed in.
        if (smallMode) {
        	mX -= MAIN_X[type];
        } else {
        	mX += LARGE_OFFSET[type];
        }
        
        mChaser		= chaser;
        // A CHASER_RANDOM id of -1 would be an invalid array index, so in this debug mode it is
        // replaced with the beast.
        if( MainActivity.DEBUG_VARS.SKIP_TO_ACTIVITY ) {
			if( mChaser == CHASER_RANDOM ) {
				mChaser = CHASER_BEAST;
			}
		}
		mMain = new ChaserFadeSquare(mResID[CHASER_ACTION_IDLE][1][mChaser]);
       
		// Small mode builds no left or right panels, which is why every later use of mLeft and
		// mRight is guarded by !mSmallMode.
		if( mSmallMode ) {
			mTop.setTexture(R.drawable.anim_chaser_top_small);
			mTop.setPosAndSize(mX + MAIN_X[type], mY + TOP_Y[type], MAIN_W[type], TOP_H[type]);
		} else {
			mTop.setPosAndSize(mX + TOP_X[type], mY + TOP_Y[type], TOP_W[type], TOP_H[type]);
			mLeft	= new ChaserFadeSquare(mResID[CHASER_ACTION_IDLE][0][mChaser]);
            mRight	= new ChaserFadeSquare(mResID[CHASER_ACTION_IDLE][2][mChaser]);
	        mLeft.setPosAndSize(mX + LEFT_X[type], mY + LEFT_Y[type], LEFT_W[type], LEFT_H[type]);
	        mRight.setPosAndSize(mX + RIGHT_X[type], mY + RIGHT_Y[type], RIGHT_W[type], RIGHT_H[type]);
		}
		
        mMain.setPosAndSize(mX + MAIN_X[type], mY + MAIN_Y[type], MAIN_W[type], MAIN_H[type]);
		
	}

	/**
	 * Only narrows when width is below the main width; for type 0 (width 213), a width of 153
	 * gives an offset of 30 and a first texture coordinate of 30 / 213 ≈ 0.14 for both the top and
	 * the main square.
	 */
	public void setSmallModeWidthAndCenter(float width, int type) {
		if( width < MAIN_W[type] ) {
			float offset = (MAIN_W[type] - width) / 2.0f;
			float texturePercent = offset / MAIN_W[type];
			mTop.setTextureCoords(texturePercent, 0, 1, 1, false );
			mMain.setTextureCoords(texturePercent, 0, 1, 1, false );
		}
	}

	@Override
	public void tick(float seconds) {
		
		mMain.tick(seconds);
        mTop.tick(seconds);
        
        if (!mSmallMode) {
        	mLeft.tick(seconds);
        	mRight.tick(seconds);
        }
        
        
		// The unsure countdown runs only while the question is active and mUnsure is set; clearing
		// mUnsure and the counter afterwards makes it fire at most once per question.
		if( mQuestionActive ) {
			if( mUnsure ) {
				mUnsureCounter += seconds;
				if( mUnsureCounter > mNumSecsBeforeUnsure ) {
					boolean should_show_unsure_action = true;
					
					// if is going to pass, may not show unsure action (50% of the time)
					if( mShouldPass ) {
						if( Math.random() > 0.5 ) {
							should_show_unsure_action = true;
						} else {
							should_show_unsure_action = false;
						}
						
					}
					
					if( should_show_unsure_action ) {
						setChaserAnim(CHASER_ACTION_UNSURE);
					}
					mUnsure = false;
					mUnsureCounter = 0;
				}
			}
		}
	}
	
	@Override
	public boolean draw(GL10 gl, GLText text, TextureHandler textureHandler, float colourAlphaMux, float alpha) {
		boolean retVal = false;
		
		// Separate if statements ensure every square is drawn even after one has already returned
		// true; the result is true if any of them returned true.
		if (mMain.draw(gl, text, textureHandler, colourAlphaMux, alpha)) retVal = true;

		if (mTop.draw(gl, text, textureHandler, colourAlphaMux, alpha)) retVal = true;
		
        if (!mSmallMode) {
        	if (mLeft.draw(gl, text, textureHandler, colourAlphaMux, alpha)) retVal = true;
        	if (mRight.draw(gl, text, textureHandler, colourAlphaMux, alpha)) retVal = true;
        }
        
		return retVal;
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
	public boolean isVisible() {
		// A chaser faded to alpha 0 counts as invisible even when mVisible is true.
		return mVisible && mAlpha > 0.0f;
	}
	
	public void setVisibility(boolean visible) {
		mVisible = visible;
	}
	
	public void setChaserAnim( int anim ) {
        // Only the main square is given this object as its listener, and the listener callbacks
        // below do nothing.
        mMain.fadeTo(mResID[anim][1][mChaser], this);
        if (!mSmallMode) {
        	mLeft.fadeTo(mResID[anim][0][mChaser]);
        	mRight.fadeTo(mResID[anim][2][mChaser]);
        }
	}
	
	/**
	 * Answer, happy and sad actions return true, while lose, idle, unsure, win and
	 * happy-without-return return false; any other value is logged and still returns true because
	 * result starts as true.
	 */
	public boolean returnToIdle( int anim ) {
		boolean result = true;
		switch(anim) {
		case CHASER_ACTION_ANSWER:
		case CHASER_ACTION_HAPPY:
		case CHASER_ACTION_SAD:
			result = true;
			break;
			
		case CHASER_ACTION_LOSE:
		case CHASER_ACTION_IDLE:
		case CHASER_ACTION_UNSURE:
		case CHASER_ACTION_WIN:
		case CHASER_ACTION_HAPPY_WITHOUT_RETURN:
			result = false;
			break;
			
		default:
			MainActivity.DEBUG_VARS.log("Invalid chaser action");
			break;
		}
		return result;
	}

	@Override
	public void animationFinished(GLSquare anim) {
		
	}

	@Override
	public void animationHalfFinished(GLSquare anim) {
		
	}

	@Override
	public void animationFinished(int chaseID) {
		
	}

	@Override
	public void addQueueDirtyListener(QueueDirtyListener queueDirtyListener) {
		
	}
	
	public float getSuccessProbability () {

		// no success modifier in small mode
		float returnProbability = getSuccessProbability(mCurrentQuestion.mDifficulty, mCurrentQuestion.mSubject);
		
		// A base of MAX stays MAX in large mode; otherwise, for example, a base of 0.5 with a
		// modifier of 0.04 gives 0.54, and the sum is clamped to the range MIN to MAX.
		if(!mSmallMode && returnProbability != ChaserDefines.MAX_SUCCESS_PROBABILITY) {
			// success modifier is based on number of contestant steps so it is relative to the success probability
			returnProbability = Math.min( Math.max(mSuccessModifier + returnProbability, ChaserDefines.MIN_SUCCESS_PROBABILITY), ChaserDefines.MAX_SUCCESS_PROBABILITY );
		}
		return returnProbability;
	}

	public float getSuccessProbability (int diff, int category) {
		float probability = ChaserDefines.MAX_SUCCESS_PROBABILITY;
		int category_level = getCategoryLevel(category);
		
		// For any question pack other than the general one, the chaser's category level is forced
		// to 2.
		if( MainActivity.gQuestionPack != MainActivity.PACK_ID.PACK_ID_GEN) {
			category_level = 2;
		}
		
		// Difficulty 0 always gives MAX; difficulty 1 gives the level 1 medium value only at level
		// 1 and MAX otherwise; any other difficulty gives the hard value, which is 0.0 at level 1,
		// 0.5 at level 2 and 0.75 at any other level.
		switch (diff) {
		case 0:							//easy is all the same
			probability = ChaserDefines.MAX_SUCCESS_PROBABILITY;
			break;
			
		case 1:
			if( category_level == 1 ) {
				probability = ChaserDefines.LEVEL_1_MEDIUM_QUESTIONS_SUCCESS_PROBABILITY;
			}
			break;
		default:
			probability =	category_level == 1 ? ChaserDefines.LEVEL_1_HARD_QUESTIONS_SUCCESS_PROBABILITY : (category_level == 2 ? ChaserDefines.LEVEL_2_HARD_QUESTIONS_SUCCESS_PROBABILITY: ChaserDefines.LEVEL_3_HARD_QUESTIONS_SUCCESS_PROBABILITY ); 
			break;
		}
		return probability;
	}
	
	private int getCategoryLevel(int category) {
		// A category past the end of the chaser's table falls back to index 4; for example, with
		// the beast's 8-entry table, category 9 reads entry 4, which is level 2.
		if (category >= ChaserDefines.CHASER_CATEGORY_LEVELS[mChaser].length) {
			category = 4;
		}
		
		return ChaserDefines.CHASER_CATEGORY_LEVELS[mChaser][category];
	}

	/**
	 * mShouldPass is only ever set to true in newQuestion, so this reset is what clears a previous
	 * pass decision.
	 */
	public void reset() {
		mKnowsAnswer 				= false;
		mUnsure						= false;
		mShouldPass					= false;
		mNumSecsBeforeAnswer			= 0;
		mNumSecsBeforeUnsure		= 0;
		mNumSecsAfterUnsure			= 0;
		
		mMain.reset(mResID[CHASER_ACTION_IDLE][1][mChaser]);
        if (!mSmallMode) {
        	mLeft.reset(mResID[CHASER_ACTION_IDLE][0][mChaser]);
        	mRight.reset(mResID[CHASER_ACTION_IDLE][2][mChaser]);
        }
	}

	public void newQuestion (Question question, boolean isActive) {
		mQuestionActive = isActive;
		newQuestion(question);
	}

	private void newQuestion (Question question) {
		mCurrentQuestion			= question;

		// knowsAnswer draws a fresh random number, so the result is decided once here and then
		// drives which timing branch is used.
		if (knowsAnswer()) {
			final float chaser_knows_answer_time = ChaserDefines.CHASER_KNOWS_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES - ChaserDefines.CHASER_KNOWS_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES;
			// A delay drawn uniformly between the min and max values, which is 250 to 1750 when
			// the chaser knows the answer.
			mNumSecsBeforeAnswer	= (float) (ChaserDefines.CHASER_KNOWS_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES + ( chaser_knows_answer_time *Math.random())); 
		} else {
			// The pass decision is only made when the chaser does not know the answer.
			if( mCanPass ) {
				// currently pass every 50% of the time, if I can pass
				if( Math.random() > 0.5) {
					mShouldPass = true;
				}
			}
			if(checkIsUnsure()) {
				final float chaser_before_unsure_num_frames = ChaserDefines.CHASER_UNSURE_MAX_SELECT_ANSWER_NUM_FRAMES - ChaserDefines.CHASER_UNSURE_MIN_SELECT_ANSWER_NUM_FRAMES;
				mNumSecsBeforeUnsure = (float) (ChaserDefines.CHASER_UNSURE_MIN_SELECT_ANSWER_NUM_FRAMES + (chaser_before_unsure_num_frames*Math.random()));


				final float chaser_after_unsure_num_frames = ChaserDefines.CHASER_UNSURE_TO_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES - ChaserDefines.CHASER_UNSURE_TO_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES;
				mNumSecsAfterUnsure = (float) (ChaserDefines.CHASER_UNSURE_TO_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES + (chaser_after_unsure_num_frames*Math.random()));

				// The total time after the unsure action also includes the fade length, so with
				// 1100 drawn the after-unsure time becomes 2100.
				mNumSecsAfterUnsure += ChaserDefines.CHASER_START_ACTION_FADE_NUM_SECONDS;
				
				mUnsureCounter = 0;
				mUnsure = true;
			} else {
				final float chaser_doesnt_know_answer_num_frames = ChaserDefines.CHASER_DOESNT_KNOW_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES - ChaserDefines.CHASER_DOESNT_KNOW_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES;
				mNumSecsBeforeAnswer	= (float) (ChaserDefines.CHASER_DOESNT_KNOW_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES + (chaser_doesnt_know_answer_num_frames*Math.random()));
			}
		}
		
	}
	

	private boolean checkIsUnsure() {
		boolean retVal = false;
		
		if( (float) Math.random() < ChaserDefines.CHASER_IS_UNSURE_PROBABILITY) {
			retVal = true; // chaser is unsure for the question 75% of the time
		}
		
		return retVal;
	}
	
	public boolean  knowsAnswer()
	{
		// Forced-correct mode always knows the answer and skips the probability roll.
		if( mAllCorrect ) {
			mKnowsAnswer = true;
		} else {
			float success_probability = getSuccessProbability();
			
			float random_probability = (float) Math.random(); 
			// The answer is known when a uniform draw in [0, 1) falls below the success
			// probability, so a probability of 1.0 always succeeds and 0.0 never does.
			if (random_probability < success_probability)
			{
				mKnowsAnswer = true;
			}
			else
			{
				mKnowsAnswer = false;
			}
		}
		
		return mKnowsAnswer;
	}
	
	boolean mCanPass = false;

	public void setCanPass(boolean canPass) {
		this.mCanPass = canPass;
	}

	public void setPlayerSteps(int steps) {
		mContestantSteps = steps;
		// Steps are clamped to 10 to 26 and then shifted by 10 to index SUCCESS_MODIFIER, so 3
		// steps read index 0 (-0.10), 14 read index 4 (-0.02) and 30 read index 16 (0.5).
		int modifierBand = Math.max( Math.min(steps, ChaserDefines.SUCCESS_MODIFIER_MAX_STEPS_BAND), ChaserDefines.SUCCESS_MODIFIER_MIN_STEPS_BAND);
		mSuccessModifier = ChaserDefines.SUCCESS_MODIFIER[ modifierBand - ChaserDefines.SUCCESS_MODIFIER_MIN_STEPS_BAND ];
	}
	
	public float getAnswerTime() {
		// When unsure, the answer time is the sum of both delays, for example 900 + 2100 = 3000;
		// otherwise it is the single delay chosen in newQuestion.
		if( mUnsure ) {
			return mNumSecsBeforeUnsure + mNumSecsAfterUnsure;
		}
		return mNumSecsBeforeAnswer;
	}
	
	public boolean isGoingToPass() {
		return mShouldPass;
	}
	
	public void setAlpha(float alpha) {
		mAlpha = alpha;
		mTop.setAlpha(alpha);
       
		mMain.setAlpha(alpha);
		if( !mSmallMode ) {
			mLeft.setAlpha(alpha);
			mRight.setAlpha(alpha);	
		}
 	}

	public void setChaserID(int chaser) {
		mChaser = chaser;
	}

	public boolean isForceAllAnswersCorrect() {
		return mAllCorrect ;
	}
	
	public void setForceAllAnswersCorrect() {
		mAllCorrect = true;
	}
	
	public int getNumContestantSteps() {
		return mContestantSteps;
	}
	
	/**
	 * Delays the unsure trigger in tick and, while mUnsure is set, lengthens getAnswerTime by the
	 * same amount.
	 */
	public void addUnsureTime(float extraTime) {
		this.mNumSecsBeforeUnsure += extraTime;
	}
	
	public void setQuestionActive(boolean active) {
		this.mQuestionActive = active;
	}
}
