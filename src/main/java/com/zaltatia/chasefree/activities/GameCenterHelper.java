package com.zaltatia.chasefree.activities;

/**
 * Maps each ACHIEVEMENT_ID_* number to its label in ACHIEVEMENT_LABELS.
 */
public class GameCenterHelper {
    /**
     * Position is the ID: entry n must be the label for the constant whose value is n, from 0 to
     * 29. Inserting or reordering entries shifts every later achievement. This order also differs
     * from FlurryHelper's achievement keys; for example, ON_A_ROLL is 3 here.
     */
    public final static String[] ACHIEVEMENT_LABELS = {
            "ach_0k",                    // ACHIEVEMENT_ID_KEITH
            GameCenterHelper.ACH_10_GRAND,                // ACHIEVEMENT_ID_10_GRAND
            GameCenterHelper.ACH_TAKE_IT_TO_THE_MAX,        // ACHIEVEMENT_ID_TAKE_IT_TO_THE_MAX
            "ach_10_in_row",            // ACHIEVEMENT_ID_ON_A_ROLL
            "ach_all_right",            // ACHIEVEMENT_ID_PERFECT_RUN
            "ach_high_offer",            // ACHIEVEMENT_ID_HIGH_FLYER
            "ach_middle_offer",            // ACHIEVEMENT_ID_STEADY_DOES_IT
            "ach_low_offer",            // ACHIEVEMENT_ID_PLAY_IT_SAFE
            "ach_four_through",            // ACHIEVEMENT_ID_FULL_HOUSE
            "ach_25_steps",                // ACHIEVEMENT_ID_MARATHON
            "ach_20_steps",                // ACHIEVEMENT_ID_HALF_MARATHON
            "ach_push_back",            // ACHIEVEMENT_ID_PUSH_BACK
            "ach_3_push_backs",            // ACHIEVEMENT_ID_TRIPLE_PUSH
            "ach_push_to_start",        // ACHIEVEMENT_ID_RESTART
            GameCenterHelper.ACH_SUPER_CHAIN,            // ACHIEVEMENT_ID_SUPER_CHAIN
            "ach_beat_on_own",            // ACHIEVEMENT_ID_WHO_NEEDS_FRIENDS
            "ach_beat_all_four",        // ACHIEVEMENT_ID_FOUR_OF_A_KIND
            "ach_beat_beast",            // ACHIEVEMENT_ID_BEAST_BEATER
            "ach_beat_sinnerman",        // ACHIEVEMENT_ID_SINNER_SQUASHER
            "ach_beat_governess",        // ACHIEVEMENT_ID_GOVERNESS_GAZUMPER
            "ach_beat_destroyer",        // ACHIEVEMENT_ID_DESTROYER_DESTROYER
            "ach_three_in_row",            // ACHIEVEMENT_ID_3_IN_A_ROW
            GameCenterHelper.ACH_MILLION,                // ACHIEVEMENT_ID_MILLIONNAIRE
            GameCenterHelper.ACH_BREAK_THE_BANK,            // ACHIEVEMENT_ID_BREAK_THE_BANK
            "ach_1000_answers",            // ACHIEVEMENT_ID_THE_KILO
            "ach_10_wins",                // ACHIEVEMENT_ID_XTATIC
            "ach_casual_star",            // ACHIEVEMENT_ID_CASUAL_STAR
            "ach_movie_star",            // ACHIEVEMENT_ID_MOVIE_STAR
            "ach_tv_star",                // ACHIEVEMENT_ID_TV_STAR
            "ach_sports_star"            // ACHIEVEMENT_ID_SPORTS_STAR
    };

    /**
     * The valid range is 0 to 29, which equals ACHIEVEMENT_LABELS.length - 1. A new ID needs its
     * label appended at the same index.
     */
    public final static int ACHIEVEMENT_ID_KEITH = 0;
    public final static int ACHIEVEMENT_ID_10_GRAND = 1;
    public final static int ACHIEVEMENT_ID_TAKE_IT_TO_THE_MAX = 2; // Win £75K
    public final static int ACHIEVEMENT_ID_ON_A_ROLL = 3; // 10 questions in a row correct.
    public final static int ACHIEVEMENT_ID_PERFECT_RUN = 4;
    public final static int ACHIEVEMENT_ID_HIGH_FLYER = 5; // Accept the highest offer of cash from the chaser in one quiz
    public final static int ACHIEVEMENT_ID_STEADY_DOES_IT = 6; // Accept the middle offer of cash from the chaser.
    public final static int ACHIEVEMENT_ID_PLAY_IT_SAFE = 7; // Accept the worst offer of cash from the chaser
    public final static int ACHIEVEMENT_ID_FULL_HOUSE = 8;
    public final static int ACHIEVEMENT_ID_MARATHON = 9; // 25 questions answered correctly
    public final static int ACHIEVEMENT_ID_HALF_MARATHON = 10;
    public final static int ACHIEVEMENT_ID_PUSH_BACK = 11; // Use a push back
    public final static int ACHIEVEMENT_ID_TRIPLE_PUSH = 12; // Use 3 push backs in one game.
    public final static int ACHIEVEMENT_ID_RESTART = 13;
    public final static int ACHIEVEMENT_ID_SUPER_CHAIN = 14; // 20 questions in a row correct.
    public final static int ACHIEVEMENT_ID_WHO_NEEDS_FRIENDS = 15; // Play and win when playing on own.
    public final static int ACHIEVEMENT_ID_FOUR_OF_A_KIND = 16; // If the user ever beats all Chasers
    public final static int ACHIEVEMENT_ID_BEAST_BEATER = 17; // First time the user beats the chaser
    public final static int ACHIEVEMENT_ID_SINNER_SQUASHER = 18; // First time the user beats the chaser
    public final static int ACHIEVEMENT_ID_GOVERNESS_GAZUMPER = 19; // First time the user beats the chaser
    public final static int ACHIEVEMENT_ID_DESTROYER_DESTROYER = 20; // First time the user beats the chaser
    public final static int ACHIEVEMENT_ID_3_IN_A_ROW = 21; // First time the user wins the game 3 times in a row
    public final static int ACHIEVEMENT_ID_MILLIONNAIRE = 22; // Win £5,000,000
    public final static int ACHIEVEMENT_ID_BREAK_THE_BANK = 23; // Win £250,000
    public final static int ACHIEVEMENT_ID_THE_KILO = 24; // Give answers to 1000 questions
    public final static int ACHIEVEMENT_ID_XTATIC = 25; // Win 10 times
    public final static int ACHIEVEMENT_ID_CASUAL_STAR = 26;
    public final static int ACHIEVEMENT_ID_MOVIE_STAR = 27; // Complete a Casual game playing Movies Pack
    public final static int ACHIEVEMENT_ID_TV_STAR = 28; // Complete a Casual game playing TV Pack
    public final static int ACHIEVEMENT_ID_SPORTS_STAR = 29; // Complete a Casual game playing Sports Pack

    /**
     * The array above reads these before they are declared. This works only because they are
     * compile-time constants, whose values are inlined. If one were computed at run time, its slot
     * in ACHIEVEMENT_LABELS would be null.
     */
    public final static String ACH_10_GRAND = "ach_50k";
    public final static String ACH_TAKE_IT_TO_THE_MAX = "ach_75k";
    public final static String ACH_SUPER_CHAIN = "ach_20_in_row";
    public final static String ACH_MILLION = "ach_five_million";
    public final static String ACH_BREAK_THE_BANK = "ach_250k";
}
