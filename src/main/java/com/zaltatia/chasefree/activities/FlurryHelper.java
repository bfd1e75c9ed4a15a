/*
 * Collects the analytics event names, parameter keys and parameter values used by the app as
 * static constants, so every call site sends the same strings. Some events are grouped into arrays
 * whose positions carry meaning, such as per-pack purchase events or final chase step buckets. The
 * caller picks an entry by index, and several arrays share one position order. Two static helpers
 * turn game data into parameter values: one maps a numeric chaser ID to a chaser name, the other
 * turns a chaser-won flag into an outcome word. Every field is declared final and neither helper
 * reads or writes any state.
 */
package com.zaltatia.chasefree.activities;

/**
 * All members are static, so the class is used through its name and holds no per-instance data.
 */
public class FlurryHelper 
{
	// Flurry keys for restore, license and main menu screen tracking
	public final static String FLURRY_IAP_RESTORE_PRESSED = "iap_restore_purchases_pressed";
	/**
	 * Restore events form a pressed/succeeded pair; the casual purchase group further down keeps
	 * its own separate pair with different strings.
	 */
	public final static String FLURRY_IAP_RESTORE_SUCCESS = "iap_restore_purchases_succeeded";
	public final static String FLURRY_LICENSE_POPUP_CHECK = "license_popup_check";
	public final static String FLURRY_LICENSE_POPUP_INVALID = "license_popup_invalid";
	public final static String FLURRY_LICENSE_POPUP_RETRY = "license_popup_retry";
	public final static String FLURRY_LICENSE_GOOGLE_RETRY = "license_google_retry";
	public final static String FLURRY_LICENSE_GOOGLE_UNLICENSED = "license_google_unlicensed";
	public final static String FLURRY_MAIN_MENU_APPEAR = "mainmenu_appear";
	public final static String FLURRY_MAIN_MENU_PRESS_PLAY = "mainmenu_press_play";
	public final static String FLURRY_MAIN_MENU_PRESS_MOREGAMES = "mainmenu_press_moregames";
	public final static String FLURRY_MAIN_MENU_PRESS_HOWTOPLAY = "mainmenu_press_howtoplay";
	public final static String FLURRY_MAIN_MENU_PRESS_STATISTICS = "mainmenu_press_statistics";
	public final static String FLURRY_MAIN_MENU_PRESS_LINK = "mainmenu_press_link";
	public final static String FLURRY_MAIN_MENU_PRESS_INFO = "mainmenu_press_info";
	public final static String FLURRY_MAIN_MENU_PRESS_SETTINGS = "mainmenu_press_settings";
	
	// Flurry IAP extra events
	public final static String[] FLURRY_IAP_BUY_BUTTON_PRESSED = {"iap_general_buy_button_pressed",
																	"iap_movies_buy_button_pressed",
																	"iap_tv_buy_button_pressed",
																	"iap_sport_buy_button_pressed",
																	"iap_four_multipack_buy_button_pressed",
																	"iap_three_multipack_buy_button_pressed",
																	"iap_special_offer_yes_button_pressed"};
	
	/**
	 * Seven entries in the same order as the buy-button array above: general, movies, tv, sport,
	 * four multipack, three multipack, special offer. Index 1 therefore gives the movies
	 * buy-button event there and the movies purchase event here.
	 */
	public final static String[] FLURRY_IAP_PACK_PURCHASED = {"iap_general_booster_questions_purchased",
																	"iap_movies_questions_purchased",
																	"iap_tv_questions_purchased",
																	"iap_sport_questions_purchased",
																	"iap_four_multipack_purchased",
																	"iap_three_multipack_purchased",
																	"iap_special_offer_purchased"};
	
	/**
	 * Holds only four entries, matching the first four positions of the two arrays above. The
	 * multipack and special offer positions have no locked-button event here, so an index of 4 or
	 * more falls outside this array and throws.
	 */
	public final static String[] FLURRY_IAP_BUTTON_PRESSED_WHEN_LOCKED = {"iap_general_button_pressed_when_locked",
																	"iap_movies_button_pressed_when_locked",
																	"iap_tv_button_pressed_when_locked",
																	"iap_sport_button_pressed_when_locked"};
	
	// Casual IAP flurry tracking
	public final static String FLURRY_IAP_CASUAL_BUY_BUTTON_PRESSED = "iap_casual_buy_button_pressed";
	public final static String FLURRY_IAP_CASUAL_QUESTIONS_PURCHASED = "iap_casual_questions_purchased";
	public final static String FLURRY_IAP_CAUSUAL_BUTTON_PRESSED_WHEN_LOCKED = "iap_casual_button_pressed_when_locked";
	public final static String FLURRY_IAP_CASUAL_QUESTIONS_PURCHASED_DATE = "iap_casual_questions_purchased_date";	// parameters: purchased date
	public final static String FLURRY_IAP_CASUAL_RESTORE_PURCHASES_PRESSED = "iap_casual_restore_purchases_pressed";
	public final static String FLURRY_IAP_CASUAL_RESTORE_PURCHASES_SUCCEEDED = "iap_casual_restore_purchases_succeeded";
	
	
	// Flurry events for the question pack selected when a game starts
	public final static String[] FLURRY_PLAY_PACK_SELECTED = 				{"play_general_pack_questions",
																		"play_movies_pack_questions",
																		"play_tv_pack_questions",
																		"play_sport_pack_questions"};
	
	// Flurry events for game results
	public final static String FLURRY_PLAY_FIRST_REPEATED_QUESTION = 				"play_first_repeated_question";

	/**
	 * Seventeen step buckets: position 0 covers 10 steps or fewer, position k for k from 1 to 15
	 * covers exactly 10 + k steps, and position 16 covers 26 or more. For 15 steps the index is 15
	 * - 10 = 5, giving the _15_steps string. A step count must be reduced by 10 and clamped into
	 * 0..16 before indexing, or the lookup falls outside the array.
	 */
	public final static String[] FLURRY_PLAY_FINAL_CHASE_XX_STEPS_EVENTS = 		{"play_final_chase_result_10_or_less_steps",
																			"play_final_chase_result_11_steps",
																			"play_final_chase_result_12_steps",
																			"play_final_chase_result_13_steps",
																			"play_final_chase_result_14_steps",
																			"play_final_chase_result_15_steps",
																			"play_final_chase_result_16_steps",
																			"play_final_chase_result_17_steps",
																			"play_final_chase_result_18_steps",
																			"play_final_chase_result_19_steps",
																			"play_final_chase_result_20_steps",
																			"play_final_chase_result_21_steps",
																			"play_final_chase_result_22_steps",
																			"play_final_chase_result_23_steps",
																			"play_final_chase_result_24_steps",
																			"play_final_chase_result_25_steps",
																			"play_final_chase_result_26_or_more_steps"};
	
	/**
	 * Has five entries, one more than the pack selection array above. Positions 1 to 3 line up
	 * with movies, tv and sport there, while position 0 holds a general booster result and
	 * position 4 a general pack result, so index 0 does not mean the same pack in both arrays.
	 */
	public final static String[] FLURRY_PLAY_PACK_RESULTS = 						{"play_general_booster_questions_result",
																			"play_movies_pack_questions_result",
																			"play_tv_pack_questions_result",
																			"play_sport_pack_questions_result",
																			"play_general_pack_questions_result"};
	
	
	
	// Play Small Result Game Parameters
	public final static String FLURRY_PLAY_CHOOSE_PLAYERS = "play_choose_players";
	public final static String FLURRY_PLAY_CASHBUILDER_RESULT = "play_cashbuilder_result";
	public final static String FLURRY_PLAY_CHASER_OFFER = "play_chaser_offer";
	public final static String FLURRY_PLAY_CHASE_RESULT = "play_chase_result";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT = "play_final_chase_result";
	/**
	 * Each of these seventeen constants holds the same string as the matching entry of the
	 * step-bucket array above; this one equals position 0 and the 26-or-more one equals position
	 * 16. Changing one side without the other makes the two ways of naming a bucket disagree.
	 */
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_10_OR_LESS_STEPS = "play_final_chase_result_10_or_less_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_11_STEPS = "play_final_chase_result_11_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_12_STEPS = "play_final_chase_result_12_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_13_STEPS = "play_final_chase_result_13_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_14_STEPS = "play_final_chase_result_14_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_15_STEPS = "play_final_chase_result_15_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_16_STEPS = "play_final_chase_result_16_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_17_STEPS = "play_final_chase_result_17_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_18_STEPS = "play_final_chase_result_18_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_19_STEPS = "play_final_chase_result_19_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_20_STEPS = "play_final_chase_result_20_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_21_STEPS = "play_final_chase_result_21_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_22_STEPS = "play_final_chase_result_22_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_23_STEPS = "play_final_chase_result_23_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_24_STEPS = "play_final_chase_result_24_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_25_STEPS = "play_final_chase_result_25_steps";
	public final static String FLURRY_PLAY_FINAL_CHASE_RESULT_26_OR_MORE_STEPS = "play_final_chase_result_26_or_more_steps";
	/**
	 * Won and caught are sent here as two separate events. The won and caught outcome values
	 * further down carry the same split as a parameter value instead.
	 */
	public final static String FLURRY_PLAY_FINAL_CHASE_WON = "play_final_chase_won";
	public final static String FLURRY_PLAY_FINAL_CHASE_CAUGHT = "play_final_chase_caught";
	public final static String FLURRY_INFO_BARNSTORM_BUTTON_PRESSED = "info_barnstorm_button_pressed";
	public final static String FLURRY_INFO_EMAIL_BUTTON_PRESSED = "info_email_button_pressed";
	public final static String FLURRY_INFO_SILVERBALL_BUTTON_PRESSED = "info_silverball_button_pressed";
	public final static String FLURRY_INFO_ITV_BUTTON_PRESSED = "info_itv_button_pressed";
	public final static String FLURRY_SETTINGS_MUSIC_ON_BUTTON_PRESSED = "settings_music_on_button_pressed";
	public final static String FLURRY_SETTINGS_MUSIC_OFF_BUTTON_PRESSED = "settings_music_off_button_pressed";
	public final static String FLURRY_SETTINGS_SFX_ON_BUTTON_PRESSED = "settings_sfx_on_button_pressed";
	public final static String FLURRY_SETTINGS_SFX_OFF_BUTTON_PRESSED = "settings_sfx_off_button_pressed";
	public final static String FLURRY_PLAY_NAME_CHANGED = "play_name_changed";
	public final static String FLURRY_MORE_GAMES_GAME_PRESSED = "moregames_game_pressed";
	public final static String FLURRY_HOW_TO_PLAY_FIRSTPAGE = "howtoplay_firstpage";
	public final static String FLURRY_HOW_TO_PLAY_LASTPAGE = "howtoplay_lastpage";
	public final static String FLURRY_PLAY_QUESTION_ASKED_NEW_ALGORITHM = "play_question_asked_new_algorithm";
	public final static String FLURRY_SHARING_BUTTON_PRESSED = "sharing_button_pressed";
	public final static String FLURRY_DEBUG_SAVE_WAS_NOT_CORRECT = "debug_save_was_not_correct";
	public final static String FLURRY_DEBUG_QUESTION_USED_TWICE_IN_A_ROW = "debug_question_used_twice_in_a_row";
	
	// Statistics Screen main buttons
	public final static String FLURRY_STATISTICS_PRESS_PLAYER_STATS = "statistics_press_player_stats";
	public final static String FLURRY_STATISTICS_PRESS_CHASER_STATS = "statistics_press_chaser_stats";
	public final static String FLURRY_STATISTICS_PRESS_TEAM_RESULTS = "statistics_press_team_results";
	public final static String FLURRY_STATISTICS_PRESS_INDIVIDUAL_RESULTS = "statistics_press_individual_results";
	public final static String FLURRY_STATISTICS_PRESS_LEADERBOARDS = "statistics_press_leaderboards";
	public final static String FLURRY_STATISTICS_PRESS_ACHIEVEMENTS = "statistics_press_achievements";
	
	// Play Large Result (End Game) parameter names
	public final static String FLURRY_NUM_PLAYERS_PARAM_KEY = "players";				// Params: number of players
	public final static String FLURRY_NUM_ACTIVE_PLAYERS_PARAM_KEY = "players";			// Params: number of active players
	public final static String FLURRY_OUTCOME_PARAM_KEY = "outcome";					// Params: caught or won
	public final static String FLURRY_WINNINGS_PARAM_KEY = "winnings"; 				// Params: winnings
	public final static String 	FLURRY_NUM_PUSHBACK_PARAM_KEY= "push_backs"; 		// Params: number of push backs 	
	public final static String FLURRY_INSTALL_DATE_PARAM_KEY = "install_date";		// Params: Date user installed the app
	public final static String FLURRY_TOTAL_GAMES_STARTED_PARAM_KEY = "total_games_started";
	public final static String FLURRY_NUM_QUESTIONS_CORRECT_PARAM_KEY = "player_steps";
	public final static String FLURRY_CHASER_NUM_QUESTIONS_CORRECT_PARAM_KEY = "chaser_steps";
	public final static String FLURRY_CHASER_NUM_QUESTIONS_INCORRECT_PARAM_KEY = "chaser_mistakes";
	public final static String FLURRY_CHASER_QUESTIONS_WRONG_PARAM_KEY = "chaser_questions_wrong";
	public final static String FLURRY_CHASER_TIME_LEFT_PARAM_KEY = "chaser_time_left";
	public final static String FLURRY_CHASER_STEPS_BEHIND_AT_END_PARAM_KEY = "chaser_steps_behind_at_end";
	public final static String FLURRY_QUESTIONS_ASKED_PARAM_KEY = "questions_asked";
	public final static String FLURRY_QUESTIONS_CORRECT_PARAM_KEY = "questions_correct";	
	/**
	 * One key for each offer level, and the player choice key that follows takes one of the low,
	 * medium or high values declared right after it.
	 */
	public final static String FLURRY_LOW_OFFER_PARAM_KEY = "low_offer";
	public final static String FLURRY_MEDIUM_OFFER_PARAM_KEY = "medium_offer";
	public final static String FLURRY_HIGH_OFFER_PARAM_KEY = "high_offer";
	public final static String FLURRY_PLAYER_CHOICE_PARAM_KEY = "player_choice";
	public final static String FLURRY_PLAYER_CHOICE_LOW = "low";
	public final static String FLURRY_PLAYER_CHOICE_MEDIUM = "medium";
	public final static String FLURRY_PLAYER_CHOICE_HIGH = "high";
	
	// Rate this application pop up windows
	public final static String FLURRY_RATE_POPUP_ENJOYING_APP_DISPLAYED = "rate_popup_enjoying_app_displayed";
	/**
	 * Constant names and string values use different wording in this group: NO maps to dont_like
	 * and YES to like, and in the next pair NO maps to dont_review and YES to review. Search
	 * logged data by the string, not by the constant name.
	 */
	public final static String FLURRY_RATE_POPUP_ENJOYING_APP_NO_BUTTON_PRESSED = "rate_popup_enjoying_app_dont_like_button_pressed";
	public final static String FLURRY_RATE_POPUP_ENJOYING_APP_YES_BUTTON_PRESSED = "rate_popup_enjoying_app_like_button_pressed";
	public final static String FLURRY_RATE_POPUP_LIKE_APP_NO_BUTTON_PRESSED = "rate_popup_like_app_dont_review_button_pressed";
	public final static String FLURRY_RATE_POPUP_LIKE_APP_YES_BUTTON_PRESSED = "rate_popup_like_app_review_button_pressed";
	/**
	 * In the dont-like branch the YES constant sends the send_feedback string and the NO constant
	 * sends the dont_send_feedback string.
	 */
	public final static String FLURRY_RATE_POPUP_DONT_LIKE_APP_YES_BUTTON_PRESSED = "rate_popup_dont_like_app_send_feedback_button_pressed";
	public final static String FLURRY_RATE_POPUP_DONT_LIKE_APP_NO_BUTTON_PRESSED = "rate_popup_dont_like_app_dont_send_feedback_button_pressed";
	
	// Question parameter keys
	public final static String FLURRY_QUESTION_SUITABILITY_SCORE_PARAM_KEY = "question_suitability_score";
	public final static String FLURRY_QUESTION_CATEGORY_PARAM_KEY = "question_category";
	public final static String FLURRY_QUESTION_INDEX_IN_ARRAY_PARAM_KEY = "question_index_in_array";
	public final static String FLURRY_QUESTION_NUM_TIMES_USED_PARAM_KEY = "question_num_times_used";
	/**
	 * The key string is question_number. The index-in-array key above is a separate parameter with
	 * a different string.
	 */
	public final static String FLURRY_QUESTION_INDEX_PARAM_KEY = "question_number";
	public final static String FLURRY_QUESTION_TIMESTAMP_PARAM_KEY = "question_timestamp";
	public final static String FLURRY_QUESTION_DIFFICULTY_PARAM_KEY = "question_difficulty";
	public final static String FLURRY_QUESTION_PACK_PARAM_KEY = "question_pack";
	public final static String FLURRY_QUESTION_CATEGORY_REPEATED_PARAM_KEY = "question_category_repeated";
	/**
	 * Allowed values for the category-repeated key above, sent as lower-case words rather than
	 * booleans.
	 */
	public final static String FLURRY_QUESTION_CATEGORY_REPEATED_YES = "yes";
	public final static String FLURRY_QUESTION_CATEGORY_REPEATED_NO = "no";
	
	/**
	 * Chaser name values returned by getChaserParameter below. The ID order there (0 beast, 1
	 * destroyer, 2 governess, 3 sinner) differs from the declaration order here.
	 */
	public static final String FLURRY_CHASER_BEAST = "beast";
	public static final String FLURRY_CHASER_SINNER = "sinner";
	public static final String FLURRY_CHASER_GOVERNESS = "governess";
	public static final String FLURRY_CHASER_DESTROYER = "destroyer";
	
	/**
	 * Key that pairs with a name produced by getChaserParameter.
	 */
	public static final String FLURRY_CHASER_PARAM_KEY = "chaser";
	
	public static final String FLURRY_CURRENT_PLAYER_PARAM_KEY = "player";
	
	public static final String FLURRY_MORE_GAMES_GAME_PRESSED_PARAM_KEY = "game";
	
	/**
	 * Outcome values produced by get_player_won_parameters, matching the caught-or-won values
	 * listed for the outcome key above.
	 */
	public static final String FLURRY_FINAL_CHASE_OUTCOME_WON = "won";
	public static final String FLURRY_FINAL_CHASE_OUTCOME_CAUGHT = "caught";
	
	// Achievements keys
	public static final String FLURRY_ACHIEVEMENT_ID_KEITH = "ach_0k";
	/**
	 * Twenty-six achievement identifier strings, one per achievement. This class gives them no
	 * numeric index, so any ordering comes from elsewhere.
	 */
	public static final String FLURRY_ACHIEVEMENT_ID_10_GRAND = "ach_10k";
	public static final String FLURRY_ACHIEVEMENT_ID_TAKE_IT_TO_THE_MAX = "ach_15k";
	public static final String FLURRY_ACHIEVEMENT_ID_SUPER_CHAIN = "ach_20_in_row";
	public static final String FLURRY_ACHIEVEMENT_ID_PERFECT_RUN = "ach_all_right";
	public static final String FLURRY_ACHIEVEMENT_ID_HIGH_FLYER = "ach_high_offer";
	public static final String FLURRY_ACHIEVEMENT_ID_STEADY_DOES_IT = "ach_middle_offer";
	public static final String FLURRY_ACHIEVEMENT_ID_PLAY_IT_SAFE = "ach_low_offer";
	public static final String FLURRY_ACHIEVEMENT_ID_FULL_HOUSE = "ach_four_through";
	public static final String FLURRY_ACHIEVEMENT_ID_MARATHON = "ach_25_steps";
	public static final String FLURRY_ACHIEVEMENT_ID_HALF_MARATHON = "ach_20_steps";
	public static final String FLURRY_ACHIEVEMENT_ID_PUSH_BACK = "ach_push_back";
	public static final String FLURRY_ACHIEVEMENT_ID_TRIPLE_PUSH = "ach_3_push_backs";
	public static final String FLURRY_ACHIEVEMENT_ID_RESTART = "ach_push_to_start";
	public static final String FLURRY_ACHIEVEMENT_ID_WHO_NEEDS_FRIENDS = "ach_beat_on_own";
	public static final String FLURRY_ACHIEVEMENT_ID_FOUR_OF_A_KIND = "ach_beat_all_four";
	public static final String FLURRY_ACHIEVEMENT_ID_BEAST_BEATER = "ach_beat_beast";
	public static final String FLURRY_ACHIEVEMENT_ID_SINNER_SQUASHER = "ach_beat_sinnerman";
	public static final String FLURRY_ACHIEVEMENT_ID_GOVERNESS_GAZUMPER = "ach_beat_governess";
	public static final String FLURRY_ACHIEVEMENT_ID_DESTROYER_DESTROYER = "ach_beat_destroyer";
	public static final String FLURRY_ACHIEVEMENT_ID_3_IN_A_ROW = "ach_three_in_a_row";
	public static final String FLURRY_ACHIEVEMENT_ID_ON_A_ROLL = "ach_10_in_row";
	public static final String FLURRY_ACHIEVEMENT_ID_BREAK_THE_BANK = "ach_100K";
	public static final String FLURRY_ACHIEVEMENT_ID_MILLIONNAIRE = "ach_million";
	public static final String FLURRY_ACHIEVEMENT_ID_THE_KILO = "ach_1000_answers";
	public static final String FLURRY_ACHIEVEMENT_ID_XTATIC = "ach_10_wins";
	
	
	/**
	 * Maps a numeric chaser ID to its name value. IDs 0 to 3 give beast, destroyer, governess and
	 * sinner in that order. Any other value, including a negative one, matches no case and keeps
	 * the beast default, so getChaserParameter(2) returns "governess" and getChaserParameter(7)
	 * returns "beast".
	 */
	public static String getChaserParameter(int chaserID)
	{
		// This initial value is what unmatched IDs receive, since the switch has no default
		// branch. Without it the variable would not be definitely assigned and the return would
		// not compile.
		String chaser = FLURRY_CHASER_BEAST;
		switch(chaserID)
		{
			case 0:
				chaser = FLURRY_CHASER_BEAST;
				break;
			case 1:
				chaser = FLURRY_CHASER_DESTROYER;
				break;
			case 2:
				chaser = FLURRY_CHASER_GOVERNESS;
				break;
			case 3:
				chaser = FLURRY_CHASER_SINNER;
				break;
		}
		
		return chaser;
	}
	
	/**
	 * Turns the chaser-won flag into the outcome value. True means the player was caught and false
	 * means the player won, so a final chase the chaser wins gives "caught". The flag describes
	 * the chaser's side while the returned word describes the player's.
	 */
	public static String get_player_won_parameters(boolean chaser_won)
	{
		String result;
		if(chaser_won)
		{
			result = FlurryHelper.FLURRY_FINAL_CHASE_OUTCOME_CAUGHT;
		}
		else
		{
			result = FlurryHelper.FLURRY_FINAL_CHASE_OUTCOME_WON;
		}
		
		return result;
	}
}
