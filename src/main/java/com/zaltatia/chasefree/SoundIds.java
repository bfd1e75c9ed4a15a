/*
 * Gives each music track and sound effect a small integer id, and maps that id through parallel
 * arrays to a raw resource, a volume multiplier and a length. Each counter hands out ids in
 * declaration order, so an id is also the index into every array of its group. The alias constants
 * reuse those ids so that several game events can share one sound. SoundLib reads SFX_FILENAME and
 * SFX_VOL_MUX by these ids, so every array in a group must keep the same order and length as its
 * constants.
 */
package com.zaltatia.chasefree;

public class SoundIds {
	/* MUSIC */
	private static int nextMusicId = 0;
	/**
	 * Each post-increment hands out the next index, so declaration order fixes the ids:
	 * BEAST_WINS_10S is 0 and THE_FINAL_CHASE is 11. The arrays below must list their entries in
	 * this same order.
	 */
	public static final int MUSIC_ID_BEAST_WINS_10S = nextMusicId++;
	public static final int MUSIC_ID_BEAST_WINS_5S = nextMusicId++;
	public static final int MUSIC_ID_CASH_BUILDER = nextMusicId++;
	public static final int MUSIC_ID_CASH_BUILDER_RESULTS = nextMusicId++;
	public static final int MUSIC_ID_CHASE_INTRO = nextMusicId++;
	public static final int MUSIC_ID_INTRO_7S = nextMusicId++;
	public static final int MUSIC_ID_MAIN_MENU = nextMusicId++;
	public static final int MUSIC_ID_OPTIONS_AND_BETWEEN_ROUNDS = nextMusicId++;
	public static final int MUSIC_ID_PLAYER_WINS_CHASE_8S = nextMusicId++;
	public static final int MUSIC_ID_PLAYER_WINS_FINAL_CHASE = nextMusicId++;
	public static final int MUSIC_ID_THE_CHASE = nextMusicId++;
	public static final int MUSIC_ID_THE_FINAL_CHASE = nextMusicId++;
	/**
	 * The aliases add no new slot and only reuse an existing index; for example, MUSIC_ID_MENUS is
	 * 7. MUSIC_ID_CASH_BOARD_CHASER_WINS goes through another alias and ends at 0.
	 */
	public static final int MUSIC_ID_MENUS=MUSIC_ID_OPTIONS_AND_BETWEEN_ROUNDS;
	public static final int MUSIC_ID_CASH_BUILDER_GAMEPLAY=MUSIC_ID_CASH_BUILDER;
	public static final int MUSIC_ID_CHASE_IS_ON_GAMEPLAY=MUSIC_ID_THE_CHASE;
	public static final int MUSIC_ID_FINAL_CHASE_GAMEPLAY=MUSIC_ID_THE_FINAL_CHASE;
	public static final int MUSIC_ID_CASH_BOARD_PLAYER_WINS=MUSIC_ID_PLAYER_WINS_CHASE_8S;
	public static final int MUSIC_ID_FINAL_CHASE_PLAYERS_LOSE_LONG=MUSIC_ID_BEAST_WINS_10S;
	public static final int MUSIC_ID_FINAL_CHASE_PLAYERS_LOSE_SHORT=MUSIC_ID_BEAST_WINS_5S;
	public static final int MUSIC_ID_FINAL_CHASE_PLAYERS_WIN=MUSIC_ID_PLAYER_WINS_FINAL_CHASE;
	public static final int MUSIC_ID_MOVE_INTO_CASH_BUILDER=MUSIC_ID_INTRO_7S;
	public static final int MUSIC_ID_MOVE_INTO_CHASE_IS_ON=MUSIC_ID_CHASE_INTRO;
	public static final int MUSIC_ID_CASH_BOARD_CHASER_WINS=MUSIC_ID_FINAL_CHASE_PLAYERS_LOSE_LONG;
	/**
	 * Both DUMMY_MUSIC_ID and MUSIC_ID_CHASER_REVEALED resolve to index 7, the options and
	 * between-rounds track.
	 */
	public static final int DUMMY_MUSIC_ID = MUSIC_ID_OPTIONS_AND_BETWEEN_ROUNDS;
	public static final int MUSIC_ID_CHASER_REVEALED = DUMMY_MUSIC_ID;
	
	/**
	 * Holds the raw resource id for each music index. SoundLib's music methods pass their argument
	 * straight to openRawResourceFd and MediaPlayer.create, so they need an entry from this array
	 * and not an index.
	 */
	public static final int[] MUSIC_FILENAME = new int[]{
		R.raw.mus_beast_wins_10s,
		
		R.raw.mus_beast_wins_5s,
		
		R.raw.mus_cash_builder,
		
		R.raw.mus_cash_builder_results,
		
		R.raw.mus_chase_intro,
		
		R.raw.mus_intro_7s,
		
		R.raw.mus_main_menu,
		
		R.raw.mus_options_and_between_rounds,
		
		R.raw.mus_player_wins_chase_8s,
		
		R.raw.mus_player_wins_final_chase,
		
		R.raw.mus_the_chase,
		
		R.raw.mus_the_final_chase, //11
	};

	/**
	 * Holds one multiplier per music index, 12 in all. Only index 0 is reduced, to 0.7.
	 */
	public  static final float[] MUSIC_VOL_MUX = new float[]{
		0.7f,//0
		
		1f,//1
		
		1f,//2
		
		1f,//3
		
		1f,//4
		
		1f,//5
		
		1f,//6
		
		1f,//7
		
		1f,//8
		
		1f,//9
		
		1f,//10
		
		1f,//11
		
	}; 
	
	/**
	 * Holds one length per music index, written as seconds times 1000; for example, index 11 is
	 * 129*1000 = 129000.
	 */
	public static final float[] MUSIC_LENGTH = new float[]{
		10*1000,
		
		5*1000,
		
		64*1000,
		
		7*1000,
		
		8*1000,
		
		7*1000,
		
		20*1000,
		
		58*1000,
		
		9*1000,
		
		36*1000,
		
		73*1000,
		
		129*1000,
	};

	/* SFX */
	private static int nextSfxId = 0;
	/**
	 * The SFX counter is separate from the music counter and also starts at 0. Its 13 ids run from
	 * BASE_MONEY_REVEALED at 0 to WRONG_ANSWER at 12.
	 */
	public static final int SFX_ID_BASE_MONEY_REVEALED = nextSfxId++;
	public static final int SFX_ID_BEAST_ANSWER_REVEALED = nextSfxId++;
	public static final int SFX_ID_BEAST_MOVES_DOWN_BOARD = nextSfxId++;
	public static final int SFX_ID_BEAST_OFFERS_REVEALED = nextSfxId++;
	public static final int SFX_ID_BEAST_PUSHED_BACK = nextSfxId++;
	public static final int SFX_ID_CORRECT_ANSWER = nextSfxId++;
	public static final int SFX_ID_PLAYER_LOCK_IN_ANSWER = nextSfxId++;
	public static final int SFX_ID_PLAYER_LOCK_IN_ANSWER_PING = nextSfxId++;
	public static final int SFX_ID_PLAYER_MOVES_DOWN_BOARD = nextSfxId++;
	public static final int SFX_ID_SHOW_QUESTION = nextSfxId++;
	public static final int SFX_ID_STOP_THE_CLOCK = nextSfxId++;
	public static final int SFX_ID_TIME_UP = nextSfxId++;
	public static final int SFX_ID_WRONG_ANSWER = nextSfxId++;
	/**
	 * Several events share one effect through these aliases; for example, CORRECT_ANSWER at index
	 * 5 also serves money counting, the cash pot and both divider-added events.
	 */
	public static final int SFX_ID_CONTESTANT_CHOOSES_AMOUNT = SFX_ID_BASE_MONEY_REVEALED;
	public static final int SFX_ID_MONEY_COUNTING_UP = SFX_ID_CORRECT_ANSWER;
	public static final int SFX_ID_BACK_BUTTON = SFX_ID_WRONG_ANSWER;
	public static final int SFX_ID_CASH_BUILDER_TIME_UP = SFX_ID_TIME_UP;
	public static final int SFX_ID_CASH_BUILDER_CASH_POT = SFX_ID_CORRECT_ANSWER;
	public static final int SFX_ID_ANSWER_SELECTED = SFX_ID_PLAYER_LOCK_IN_ANSWER_PING;
	public static final int SFX_ID_CORRECT_ANSWER_SELECTED = SFX_ID_CORRECT_ANSWER;
	public static final int SFX_ID_INCORRECT_ANSWER_SELECTED = SFX_ID_WRONG_ANSWER;
	public static final int SFX_ID_CASH_BOARD_CHASER_MOVES = SFX_ID_BEAST_MOVES_DOWN_BOARD;
	public static final int SFX_ID_CASH_BOARD_PLAYER_MOVES = SFX_ID_PLAYER_MOVES_DOWN_BOARD;
	public static final int SFX_ID_FINAL_CHASE_STOP_THE_CLOCK = SFX_ID_STOP_THE_CLOCK;
	public static final int SFX_ID_CHASE_IS_ON_CHASER_ANSWER_SELECTED = SFX_ID_PLAYER_LOCK_IN_ANSWER;
	public static final int SFX_ID_CHASE_IS_ON_PLAYER_ANSWER_SELECTED = SFX_ID_PLAYER_LOCK_IN_ANSWER_PING;
	public static final int SFX_ID_CHASE_IS_ON_PLAYER_ANSWER_REVEALED = SFX_ID_BEAST_ANSWER_REVEALED;
	public static final int SFX_ID_CASH_BOARD_CASH_CHOSEN = SFX_ID_BASE_MONEY_REVEALED;
	public static final int SFX_ID_CASH_BOARD_OFFERS_REVEALED = SFX_ID_BEAST_OFFERS_REVEALED;
	public static final int SFX_ID_FINAL_CHASE_BLUE_DIVIDER_ADDED = SFX_ID_CORRECT_ANSWER;
	public static final int SFX_ID_FINAL_CHASE_RED_DIVIDER_ADDED = SFX_ID_CORRECT_ANSWER;
	public static final int SFX_ID_FINAL_CHASE_RED_DIVIDER_SUBTRACTED = SFX_ID_BEAST_PUSHED_BACK;
	public static final int SFX_ID_CASH_BOARD_CASH_REVEALED = SFX_ID_BASE_MONEY_REVEALED;
	
	/**
	 * Each of these chains through another alias: BUTTON_PRESSED goes to ANSWER_SELECTED and then
	 * to index 7, and BACK_BUTTON_PRESSED goes to INCORRECT_ANSWER_SELECTED and then to index 12.
	 */
	public static final int BUTTON_PRESSED_SFX_ID = SFX_ID_ANSWER_SELECTED;
	public static final int BACK_BUTTON_PRESSED_SFX_ID = SFX_ID_INCORRECT_ANSWER_SELECTED;
	
	/**
	 * This is a literal and does not come from the counter, so it only matches index 1 because
	 * that is the value written here.
	 */
	public final static int DUMMY_SFX = 1;
	
	/**
	 * Holds the raw resource id for each SFX index. SoundLib.preloadAllSFX loads every entry,
	 * while preloadSfx and playSfx index into it by SFX id.
	 */
	public final static int[] SFX_FILENAME = new int[] {
		R.raw.sfx_base_money_revealed_and_contestant_chooses_amount,
		
		R.raw.sfx_beast_answer_revealed,
		
		R.raw.sfx_beast_moves_down_board,
		
		R.raw.sfx_beast_offers_revealed,
		
		R.raw.sfx_beast_pushed_back,
		
		R.raw.sfx_correct_answer_and_money_counting_up,
		
		R.raw.sfx_player_lock_in_answer,
		
		R.raw.sfx_player_lock_in_answer_ping,
		
		R.raw.sfx_player_moves_down_board,
		
		R.raw.sfx_show_question_short,
		
		R.raw.sfx_stop_the_clock, //10
		
		R.raw.sfx_time_up,
		
		R.raw.sfx_wrong_answer_and_back_button, //12
	};
	/**
	 * Each multiplier is multiplied by SoundLib's SFX volume in playSfx. All 13 are 1f, so the
	 * played volume equals the global SFX volume.
	 */
	public  static final float[] SFX_VOL_MUX = new float[]{
		1f,
		
		1f,
		
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
				
		1f,
		
		1f,
		
	}; 
	/**
	 * Holds one length per SFX index, 13 entries, written as seconds times 1000; for example,
	 * index 10, stop the clock, is 8*1000 = 8000.
	 */
	public static final float[] SFX_LENGTH = new float[] {
		5*1000,
		
		3*1000,
		
		4*1000,
		
		4*1000,
		
		4*1000,
		
		2*1000,
		
		3*1000,
		
		3*1000,
		
		3*1000,
		
		1*1000,
		
		8*1000,
		
		2*1000,
		
		3*1000,
	}; //13 


}
