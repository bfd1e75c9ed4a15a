/*
 * Defines the row indexes and display labels for two detailed stats leaderboards, one for chasers
 * and one for players. Each row is addressed by an int index, and most rows have a matching String
 * label. Both index sets start at 0 with the name row. The chaser and player sets use the same
 * numbers for the rows they share, from appearances or games at 1 through the final chase count at
 * 11. A few indexes have no label, and each row-count constant is smaller than the highest index,
 * so some indexes fall outside a table sized by that count.
 */
package com.zaltatia.chasefree;

public class StatsDefines {

	// ////////Chaser Stats///////////

	// Chaser Row Indexes
	public final static int CHASER_STATS_SCREEN_ENTRY_NAME_INDEX = 0;
	/**
	 * Equal to the name index, 0, so code using either constant addresses the same row.
	 */
	public final static int CHASER_STATS_SCREEN_ENTRY_DEFAULT_ENTRY = 0;
	public final static int CHASER_STATS_SCREEN_ENTRY_TOTAL_APPEARANCES_INDEX = 1;
	public final static int CHASER_STATS_SCREEN_ENTRY_OVERALL_WINS_INDEX = 2;
	public final static int CHASER_STATS_SCREEN_ENTRY_OVERALL_LOSSES_INDEX = 3;
	/**
	 * Each win rate row sits right after the wins and losses rows it pairs with: overall at 2, 3
	 * and 4, individual chases at 5, 6 and 7, and final chases at 8, 9 and 10.
	 */
	public final static int CHASER_STATS_SCREEN_ENTRY_OVERALL_WIN_RATE_INDEX = 4;
	public final static int CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WON_INDEX = 5;
	public final static int CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_LOST_INDEX = 6;
	public final static int CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WIN_RATE_INDEX = 7;
	public final static int CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_WON_INDEX = 8;
	public final static int CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_LOST_INDEX = 9;
	public final static int CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_WIN_RATE_INDEX = 10;
	/**
	 * Has no label string below; the only other chaser rows without one are the name row at 0 and
	 * total answers at 20.
	 */
	public final static int CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_NUMBER_INDEX = 11;
	public final static int CHASER_STATS_SCREEN_ENTRY_HIGHEST_FINAL_CHASE_STEPS_INDEX = 12;
	public final static int CHASER_STATS_SCREEN_ENTRY_LOWEST_FINAL_CHASE_STEPS_INDEX = 13;
	public final static int CHASER_STATS_SCREEN_ENTRY_HIGHEST_OFFER_INDEX = 14;
	public final static int CHASER_STATS_SCREEN_ENTRY_BIGGEST_FINAL_CHASE_LOSS_INDEX = 15;
	public final static int CHASER_STATS_SCREEN_ENTRY_TOTAL_CASH_LOST_INDEX = 16;
	public final static int CHASER_STATS_SCREEN_ENTRY_AVERAGE_LOSS_INDEX = 17;
	/**
	 * Equals 18, the same value as the total correct answers index just below, so a table of this
	 * many rows holds indexes 0 through 17 and leaves out 18, 19 and 20.
	 */
	public final static int CHASER_STATS_DETAIL_ENTRY_NUM_ROWS = 18;// number of row
																// in the
																// detailed
																// leaderboard
	public final static int CHASER_STATS_SCREEN_ENTRY_TOTAL_CORRECT_ANSWERS_INDEX = 18;
	public final static int CHASER_STATS_SCREEN_ENTRY_CORRECT_ANSWER_PERCENTAGE_INDEX = 19;
	public final static int CHASER_STATS_SCREEN_ENTRY_TOTAL_ANSWERS_INDEX = 20;
	/**
	 * One past the last chaser index, 20, so any index from 0 up to but not including this value
	 * names a chaser row.
	 */
	public final static int INVALID_CHASER_STATS_SCREEN_ENTRY_INDEX = 21;

	// Chaser Strings
	public final static String CHASER_STATS_SCREEN_ENTRY_TOTAL_APPEARANCES_STRING = "Appearances";
	public final static String CHASER_STATS_SCREEN_ENTRY_OVERALL_WINS_STRING = "Overall Wins";
	public final static String CHASER_STATS_SCREEN_ENTRY_OVERALL_LOSSES_STRING = "Overall Losses";
	public final static String CHASER_STATS_SCREEN_ENTRY_OVERALL_WIN_RATE_STRING = "Overall Win Rate";
	public final static String CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WON_STRING = "Chase Wins";
	public final static String CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_LOST_STRING = "Chase Losses";
	public final static String CHASER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WIN_RATE_STRING = "Chase Win Rate";
	public final static String CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_WON_STRING = "Final Chase Wins";
	public final static String CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_LOST_STRING = "Final Chase Losses";
	public final static String CHASER_STATS_SCREEN_ENTRY_FINAL_CHASES_WIN_RATE_STRING = "Final Chase Win Rate";
	public final static String CHASER_STATS_SCREEN_ENTRY_HIGHEST_FINAL_CHASE_STEPS_STRING = "Best Final Chase";
	public final static String CHASER_STATS_SCREEN_ENTRY_LOWEST_FINAL_CHASE_STEPS_STRING = "Worst Final Chase";
	public final static String CHASER_STATS_SCREEN_ENTRY_HIGHEST_OFFER_STRING = "Highest Offer";
	/**
	 * Reads "Answers" where the matching player label reads "Questions", so the two leaderboards
	 * do not share this text.
	 */
	public final static String CHASER_STATS_SCREEN_ENTRY_TOTAL_CORRECT_ANSWERS_STRING = "Total Correct Answers";
	public final static String CHASER_STATS_SCREEN_ENTRY_CORRECT_ANSWER_PERCENTAGE_STRING = "Correct Percentage";
	public final static String CHASER_STATS_SCREEN_ENTRY_BIGGEST_FINAL_CHASE_LOSS_STRING = "Biggest Loss";
	public final static String CHASER_STATS_SCREEN_ENTRY_TOTAL_CASH_LOST_STRING = "Total Lost";
	public final static String CHASER_STATS_SCREEN_ENTRY_AVERAGE_LOSS_STRING = "Average Loss";

	// Chaser suffixes
	public final static String STATS_DETAIL_ENTRY_STEP_SUFFIX = "Step";
	public final static String STATS_DETAIL_ENTRY_STEPS_SUFFIX = "Steps";

	// ////////Player Stats///////////

	public final static int PLAYER_STATS_SCREEN_ENTRY_DEFAULT_ENTRY = 0;
	public final static int PLAYER_STATS_SCREEN_ENTRY_NAME_INDEX = 0;
	public final static String PLAYER_STATS_SCREEN_ENTRY_GAMES_STRING = "Games Played";
	public final static int PLAYER_STATS_SCREEN_ENTRY_GAMES_INDEX = 1;
	public final static String PLAYER_STATS_SCREEN_ENTRY_OVERALL_WINS_STRING = "Overall Wins";
	public final static int PLAYER_STATS_SCREEN_ENTRY_OVERALL_WINS_INDEX = 2;
	public final static String PLAYER_STATS_SCREEN_ENTRY_OVERALL_LOSSES_STRING = "Overall Losses";
	public final static int PLAYER_STATS_SCREEN_ENTRY_OVERALL_LOSSES_INDEX = 3;
	public final static String PLAYER_STATS_SCREEN_ENTRY_OVERALL_WIN_RATE_STRING = "Overall Win Rate";
	public final static int PLAYER_STATS_SCREEN_ENTRY_OVERALL_WIN_RATE_INDEX = 4;
	public final static String PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WON_STRING = "Chase Wins";
	public final static int PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WON_INDEX = 5;
	public final static String PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_LOST_STRING = "Chase Losses";
	public final static int PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_LOST_INDEX = 6;
	public final static String PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WIN_RATE_STRING = "Chase Win Rate";
	public final static int PLAYER_STATS_SCREEN_ENTRY_INDIVIDUAL_CHASES_WIN_RATE_INDEX = 7;
	public final static String PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_WON_STRING = "Final Chase Wins";
	public final static int PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_WON_INDEX = 8;
	public final static String PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_LOST_STRING = "Final Chase Losses";
	public final static int PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_LOST_INDEX = 9;
	public final static String PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_WIN_RATE_STRING = "Final Chase Win Rate";
	public final static int PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_WIN_RATE_INDEX = 10;
	/**
	 * Has no label, like total final chase steps at 16, total answers at 22 and the name row at 0.
	 */
	public final static int PLAYER_STATS_SCREEN_ENTRY_FINAL_CHASES_NUMBER_INDEX = 11;
	public final static String PLAYER_STATS_SCREEN_ENTRY_BEST_CASHBUILDER_TOTAL_STRING = "Best Cash Builder";
	public final static int PLAYER_STATS_SCREEN_ENTRY_BEST_CASHBUILDER_TOTAL_INDEX = 12;
	public final static String PLAYER_STATS_SCREEN_ENTRY_BEST_INDIVIDUAL_CHASE_STRING = "Best Chase";
	public final static int PLAYER_STATS_SCREEN_ENTRY_BEST_INDIVIDUAL_CHASE_INDEX = 13;
	public final static String PLAYER_STATS_SCREEN_ENTRY_BEST_FINAL_CHASE_STEPS_STRING = "Best Final Chase";
	public final static int PLAYER_STATS_SCREEN_ENTRY_BEST_FINAL_CHASE_STEPS_INDEX = 14;
	public final static String PLAYER_STATS_SCREEN_ENTRY_AVERAGE_FINAL_CHASE_STEPS_STRING = "Average Final Chase";
	public final static int PLAYER_STATS_SCREEN_ENTRY_AVERAGE_FINAL_CHASE_STEPS_INDEX = 15;
	public final static int PLAYER_STATS_SCREEN_ENTRY_TOTAL_FINAL_CHASE_STEPS_INDEX = 16;
	public final static String PLAYER_STATS_SCREEN_ENTRY_HIGHEST_WINNINGS_STRING = "Highest Winnings";
	public final static int PLAYER_STATS_SCREEN_ENTRY_HIGHEST_WINNINGS_INDEX = 17;
	public final static String PLAYER_STATS_SCREEN_ENTRY_TOTAL_WINNINGS_STRING = "Total Winnings";
	public final static int PLAYER_STATS_SCREEN_ENTRY_TOTAL_WINNINGS_INDEX = 18;
	public final static String PLAYER_STATS_SCREEN_ENTRY_AVERAGE_WINNINGS_STRING = "Average Winnings";
	public final static int PLAYER_STATS_SCREEN_ENTRY_AVERAGE_WINNINGS_INDEX = 19;
	/**
	 * Here the index comes before its label, unlike the label-then-index order used for most
	 * player rows.
	 */
	public final static int PLAYER_STATS_SCREEN_ENTRY_TOTAL_CORRECT_ANSWERS_INDEX = 20;
	public final static String PLAYER_STATS_SCREEN_ENTRY_TOTAL_CORRECT_ANSWERS_STRING = "Total Correct Questions";
	public final static String PLAYER_STATS_SCREEN_ENTRY_CORRECT_ANSWER_PERCENTAGE_STRING = "Correct Percentage";
	public final static int PLAYER_STATS_SCREEN_ENTRY_CORRECT_ANSWER_PERCENTAGE_INDEX = 21;
	public final static int PLAYER_STATS_SCREEN_ENTRY_TOTAL_ANSWERS_INDEX = 22;
	/**
	 * Set to 19, so a table of this many rows holds indexes 0 through 18 and leaves out average
	 * winnings at 19 and the answer rows at 20 to 22.
	 */
	public final static int PLAYER_STATS_DETAIL_ENTRY_NUM_ROWS = 19;// number of row
																// in the
																// detailed
																// leaderboard

}
