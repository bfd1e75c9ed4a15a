/*
 * Holds the shared tuning constants for chaser behaviour: success probabilities per knowledge
 * level, a success modifier table indexed by the contestant's step count, the min/max ranges from
 * which Chaser draws its answer and unsure delays, and each chaser's knowledge level per question
 * category.
 */
package com.zaltatia.chasefree.activities;

public class ChaserDefines
{

	public static final int NUM_CHASERS						= 1;

	/**
	 * Chaser clamps the adjusted success probability to this range.
	 */
	public static final float MIN_SUCCESS_PROBABILITY	= 0.0f;
	public static final float MAX_SUCCESS_PROBABILITY	= 1.0f;
	
	/**
	 * Lower levels give lower success on hard questions: 0.0 at level 1, 0.5 at level 2 and 0.75
	 * at level 3.
	 */
	public static final float LEVEL_1_HARD_QUESTIONS_SUCCESS_PROBABILITY 		= 0.0f;
	public static final float LEVEL_1_MEDIUM_QUESTIONS_SUCCESS_PROBABILITY		= 0.33f;
	public static final float LEVEL_1_EASY_QUESTIONS_SUCCESS_PROBABILITY 		= 1.0f;

	public static final float LEVEL_2_HARD_QUESTIONS_SUCCESS_PROBABILITY 		= 0.5f;
	public static final float LEVEL_2_MEDIUM_QUESTIONS_SUCCESS_PROBABILITY 		= 1.0f;
	public static final float LEVEL_2_EASY_QUESTIONS_SUCCESS_PROBABILITY 		= 1.0f;
	
	public static final float LEVEL_3_HARD_QUESTIONS_SUCCESS_PROBABILITY 		= 0.75f;
	public static final float LEVEL_3_MEDIUM_QUESTIONS_SUCCESS_PROBABILITY 		= 1.0f;
	public static final float LEVEL_3_EASY_QUESTIONS_SUCCESS_PROBABILITY 		= 1.0f;

	/**
	 * The modifier table holds one entry for each step count from 10 to 26 inclusive, which is 17
	 * entries.
	 */
	public static final int SUCCESS_MODIFIER_MIN_STEPS_BAND = 10;
	public static final int SUCCESS_MODIFIER_MAX_STEPS_BAND = 26;
	
	/**
	 * Each MIN/MAX pair bounds a uniform random delay computed as MIN + (MAX - MIN) * random.
	 */
	public static final float CHASER_KNOWS_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES		= 250;
	public static final float CHASER_KNOWS_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES		= 1750;
	public static final float CHASER_DOESNT_KNOW_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES		= 500;
	public static final float CHASER_DOESNT_KNOW_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES		= 1750;
	public static final float CHASER_UNSURE_MIN_SELECT_ANSWER_NUM_FRAMES		= 750;
	public static final float CHASER_UNSURE_MAX_SELECT_ANSWER_NUM_FRAMES		= 1250;
	public static final float CHASER_UNSURE_TO_ANSWER_MIN_SELECT_ANSWER_NUM_FRAMES	= 1000;
	public static final float CHASER_UNSURE_TO_ANSWER_MAX_SELECT_ANSWER_NUM_FRAMES	= 1250;
    /**
     * Chance that a chaser who does not know the answer shows the unsure delay path.
     */
    public static final float CHASER_IS_UNSURE_PROBABILITY						= 0.75f;
	public static final float CHASER_AUTO_RETURN_TO_IDLE_NUM_SECONDS = 999.99f;
	public static final float CHASER_START_ACTION_FADE_NUM_SECONDS = 1000;
 
	public static final float AUTO_SWAP_TIMER_NUM_SECONDS = 1000;
	
	public static final String[] CHASER_NAMES = { "Mark Labbett" };

	public static final String[] CHASER_NICKNAMES = { "''The Beast''"};
	
	/**
	 * Added to the base probability when not in small mode; index 0 matches 10 or fewer steps and
	 * index 16 matches 26 or more steps.
	 */
	public static final float[] SUCCESS_MODIFIER = {	-0.10f,		-0.08f,		-0.06f,		-0.05f,		-0.02f,		0.01f,	0.04f,	0.06f,
														0.08f,		0.10f,		0.12f,		0.14f,		0.16f,		0.18f,	0.20f,	0.25f,	0.5f 	};
	
	public static final String CHASER_BEAST_NAME			= "Mark Labbett";
	public static final String CHASER_BEAST_NICKNAME		= "''The Beast''";
	public static final String CHASER_BEAST_DEFEATED_IMAGE_NAME = "ach_beat_beast.png";
	public static final int BEAST_GENERAL_KNOWLEDGE_LEVEL	= 2;
	public static final int BEAST_SCIENCE_KNOWLEDGE_LEVEL	= 1;
	public static final int BEAST_PEOPLE_KNOWLEDGE_LEVEL	= 2;
	public static final int BEAST_ENTERTAINMENT_KNOWLEDGE_LEVEL	= 3;
	public static final int BEAST_MOVIES_KNOWLEDGE_LEVEL	= 2;
	public static final int BEAST_TV_KNOWLEDGE_LEVEL		= 2;
	public static final int BEAST_MUSIC_KNOWLEDGE_LEVEL		= 2;
	public static final int BEAST_SPORT_KNOWLEDGE_LEVEL		= 3;
	
	// knowledge level per question category
	public static final int[] BEAST_CATEGORY_LEVELS = { 
 		 1,  3,  2,   2,   2,   3,  2,  2
 	};
	
	/**
	 * Indexed by chaser id and then by question category; it holds one row, which is read with
	 * chaser id 0.
	 */
	public static final int[][] CHASER_CATEGORY_LEVELS = {  
		BEAST_CATEGORY_LEVELS  
	};
}
