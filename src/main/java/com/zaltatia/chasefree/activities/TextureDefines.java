/*
 * Maps every screen's images to Android drawable resource ids and bundles those ids into preload
 * lists, one list per screen or stage. Most image fields are two-slot arrays: the *_SD preload
 * lists read slot 0 and the *_HD lists read slot 1. Each *_PRELOAD aggregate then holds the SD
 * list at index 0 and the HD list at index 1, so one quality index picks a whole list. Some
 * aggregates add a stage index before the entry index. Everything is static final and set up once
 * during class initialization, with no methods and no state changed afterwards by this class.
 */
package com.zaltatia.chasefree.activities;

import com.zaltatia.chasefree.R;

/**
 * Only static fields, initialized in textual order when the class first loads. Java rejects a
 * simple-name read of a static field before its declaration, so each preload list must stay below
 * the arrays it indexes. Reads such as PACK_BTN[0][0] copy the int value at load time, so a
 * preload entry does not follow later writes to the source array. Assigning one array to another
 * field, as the *_HD aliases do, shares a single array object instead. Writing an element through
 * either name changes what both show, because final only fixes the reference.
 */
public class TextureDefines {
    
    /** The unneeded texture */
    private static final int UNNEEDED = R.drawable.blank;
    
    /** Sprites with single texture individual anims */
    public static final int[] CHASER_BEAT = {R.drawable.ach_beat_beast};
    
    /**
     * From here on a two-slot array holds the SD id in slot 0 and the HD id in slot 1. Today both
     * slots name the same drawable, so either quality yields the same id. Giving one slot a
     * different drawable changes only the lists built from that slot. For example, BACK_BUTTON[1]
     * feeds ALWAYS_PRELOAD_HD and BACK_BUTTON[0] feeds ALWAYS_PRELOAD_SD.
     */
    public static final int[] FULL_MASK_RES_ID = {R.drawable.bg_mask, R.drawable.bg_mask};
    /**
     * BACK_BUTTON and its _HIGH partner are both copied into the two ALWAYS_PRELOAD lists below. A
     * new back-button image must therefore be set in both slots of both arrays to reach both
     * qualities.
     */
    public static final int[] BACK_BUTTON = {R.drawable.btn_back, R.drawable.btn_back};
    public static final int[] BACK_BUTTON_HIGH = {R.drawable.btn_back_high, R.drawable.btn_back_high};
    /**
     * SPLASH_WS and SPLASH use the same two-slot layout but are not copied into any preload table
     * in this class.
     */
    public static final int[] SPLASH_WS = {R.drawable.splash_ws, R.drawable.splash_ws};
    public static final int[] SPLASH = {R.drawable.splash, R.drawable.splash};
    public static final int[] HOW_TO_PLAY_BG = {R.drawable.bg_how, R.drawable.bg_how};
    public static final int[] BG_DOT = {R.drawable.bg_dot, R.drawable.bg_dot};
    /**
     * Not a two-slot pair. This is an ordered run of eight slides where index i holds the drawable
     * with suffix i+1, so index 0 is bg_how_01 and index 7 is bg_how_08. Reordering entries
     * reorders the slides for anyone who walks the array by index.
     */
    public static final int[]HOW_TO_PLAY_SLIDES_SD = {
    R.drawable.bg_how_01,
    R.drawable.bg_how_02,
    R.drawable.bg_how_03,
    R.drawable.bg_how_04,
    R.drawable.bg_how_05,
    R.drawable.bg_how_06,
    R.drawable.bg_how_07,
    R.drawable.bg_how_08,
    };
    
    /**
     * Holds the same array object as HOW_TO_PLAY_SLIDES_SD, not a copy, so the two qualities
     * cannot diverge unless this line gets its own array literal.
     */
    public static final int[]HOW_TO_PLAY_SLIDES_HD = HOW_TO_PLAY_SLIDES_SD;
    
    /**
     * Indexed as [quality][slide]. For example, HOW_TO_PLAY_SLIDES[1][3] resolves to bg_how_04,
     * the same int as HOW_TO_PLAY_SLIDES[0][3], because both rows are one array.
     */
    public static final int[][] HOW_TO_PLAY_SLIDES = {HOW_TO_PLAY_SLIDES_SD,HOW_TO_PLAY_SLIDES_HD};
    
    //Ad
    public static final int[] MG_TITLE = {R.drawable.mg_title, R.drawable.mg_title};
    /**
     * MG_TITLE and the INFO_* pairs keep the two-slot layout. None of them is copied into a
     * preload table in this class.
     */
    public static final int[] INFO_BG = {R.drawable.info_bg, R.drawable.info_bg};
    public static final int[] INFO_ITV = {R.drawable.btn_gsn, R.drawable.btn_gsn};
    public static final int[] INFO_SILVERBALL = {R.drawable.info_btn_silverball,R.drawable.info_btn_silverball};
    public static final int[] INFO_BARNSTORM = {R.drawable.info_btn_barnstorm, R.drawable.info_btn_barnstorm};
    public static final int[] INFO_CREATIVE = {R.drawable.info_btn_creative_uk, R.drawable.info_btn_creative_uk};
    public static final int[] INFO_SUPPORT = {R.drawable.info_btn_support, R.drawable.info_btn_support};
    /**
     * INFO_SUPPORT_HIGH is the _HIGH partner of INFO_SUPPORT. As with every *_HIGH field here, it
     * is a separate pair with its own SD and HD slots.
     */
    public static final int[] INFO_SUPPORT_HIGH = {R.drawable.info_btn_support_high, R.drawable.info_btn_support_high};
    
    /** Main Menu */
    public static final int[] MORE_GAMES_BUTTON_MM = {R.drawable.btn_mm_more, R.drawable.btn_mm_more};
    /**
     * Main-menu buttons come in plain and _HIGH pairs. MORE_GAMES_BUTTON_MM is the plain partner
     * of this one, declared on the previous line.
     */
    public static final int[] MORE_GAMES_BUTTON_HIGH_MM = {R.drawable.btn_mm_more_high, R.drawable.btn_mm_more_high};
    /**
     * The two "new" icons differ only by colour in their drawable names and are separate pairs.
     * Neither appears in a preload list.
     */
    public static final int[] ICN_NEW_RED = {R.drawable.icn_new_red, R.drawable.icn_new_red};
    public static final int[] ICN_NEW_BLUE = {R.drawable.icn_new_blue, R.drawable.icn_new_blue};
    /**
     * HOW_BUTTON_MM and its _HIGH partner follow the plain/_HIGH pairing used by the other
     * main-menu buttons.
     */
    public static final int[] HOW_BUTTON_MM = {R.drawable.btn_mm_how, R.drawable.btn_mm_how};
    public static final int[] HOW_BUTTON_HIGH_MM = {R.drawable.btn_mm_how_high, R.drawable.btn_mm_how_high};
    
    /**
     * Although grouped with the main menu, PLAY_BUTTON and PLAY_BUTTON_HIGH are also the last two
     * entries of both START_PRELOAD lists. Changing their slots changes what those lists load.
     */
    public static final int[] PLAY_BUTTON = {R.drawable.btn_mm_play, R.drawable.btn_mm_play};
    public static final int[] PLAY_BUTTON_HIGH = {R.drawable.btn_mm_play_high, R.drawable.btn_mm_play_high};
    
    /**
     * STATS_BUTTON and its _HIGH partner use the same two-slot layout.
     */
    public static final int[] STATS_BUTTON = {R.drawable.btn_mm_stats, R.drawable.btn_mm_stats};
    public static final int[] STATS_BUTTON_HIGH = {R.drawable.btn_mm_stats_high, R.drawable.btn_mm_stats_high};
    
    /**
     * ITV_BUTTON_MM has no _HIGH partner, unlike most neighbouring buttons.
     */
    public static final int[] ITV_BUTTON_MM = {R.drawable.btn_mm_gsn, R.drawable.btn_mm_gsn};
    
    /**
     * SETTINGS_BUTTON and SETTINGS_BUTTON_HIGH follow the same pairing.
     */
    public static final int[] SETTINGS_BUTTON = {R.drawable.btn_mm_settings, R.drawable.btn_mm_settings};
    public static final int[] SETTINGS_BUTTON_HIGH = {R.drawable.btn_mm_settings_high, R.drawable.btn_mm_settings_high};

    /**
     * INFO_BUTTON and INFO_BUTTON_HIGH are separate from STATS_INFO_BUTTON further down, which
     * uses different drawables.
     */
    public static final int[] INFO_BUTTON = {R.drawable.btn_mm_info, R.drawable.btn_mm_info};
    public static final int[] INFO_BUTTON_HIGH = {R.drawable.btn_mm_info_high, R.drawable.btn_mm_info_high};

    /**
     * BG_MAIN_MENU and BG_MAIN_MENU_NARROW are two separate backgrounds, each with the same id in
     * both quality slots.
     */
    public static final int[] BG_MAIN_MENU = {R.drawable.bg_main_menu, R.drawable.bg_main_menu};
    public static final int[] BG_MAIN_MENU_NARROW = {R.drawable.bg_main_menu_narrow, R.drawable.bg_main_menu_narrow};
    /**
     * MAIN_MENU_MASK points at its own mask drawable, distinct from FULL_MASK_RES_ID above.
     */
    public static final int[] MAIN_MENU_MASK = {R.drawable.bg_mask_main_menu,R.drawable.bg_mask_main_menu};
    
    // Settings Screen
    public static final int[] TITLE_SETTINGS = {R.drawable.bg_title_settings, R.drawable.bg_title_settings};
    /**
     * BG_SETTINGS sits beside TITLE_SETTINGS, declared on the line above, and both use the
     * two-slot layout.
     */
    public static final int[] BG_SETTINGS = {R.drawable.bg_settings, R.drawable.bg_settings};
    
    /**
     * Music uses four pairs: on/off crossed with plain/_HIGH. Choosing an id therefore needs both
     * the on/off state and the highlight flag. For example, music off and highlighted gives
     * MUSIC_OFF_HIGH.
     */
    public static final int[] MUSIC_OFF = {R.drawable.btn_music_off, R.drawable.btn_music_off};
    public static final int[] MUSIC_OFF_HIGH = {R.drawable.btn_music_off_high, R.drawable.btn_music_off_high};
    public static final int[] MUSIC_ON = {R.drawable.btn_music_on, R.drawable.btn_music_on};
    public static final int[] MUSIC_ON_HIGH = {R.drawable.btn_music_on_high, R.drawable.btn_music_on_high};
    
    /**
     * Sound effects repeat the music scheme exactly: four pairs from on/off crossed with
     * plain/_HIGH.
     */
    public static final int[] SFX_OFF = {R.drawable.btn_sfx_off, R.drawable.btn_sfx_off};
    public static final int[] SFX_OFF_HIGH = {R.drawable.btn_sfx_off_high, R.drawable.btn_sfx_off_high};
    public static final int[] SFX_ON = {R.drawable.btn_sfx_on, R.drawable.btn_sfx_on};
    public static final int[] SFX_ON_HIGH = {R.drawable.btn_sfx_on_high, R.drawable.btn_sfx_on_high};
    
    /* Stats */
    public static final int[] STATS_TITLE = {R.drawable.bg_stats_title, R.drawable.bg_stats_title};
    /**
     * STATS_PLAYERS and STATS_CHASERS each have a plain and a _HIGH pair, giving four pairs for
     * these two buttons.
     */
    public static final int[] STATS_PLAYERS = {R.drawable.btn_stats_players, R.drawable.btn_stats_players};
    public static final int[] STATS_PLAYERS_HIGH = {R.drawable.btn_stats_players_high, R.drawable.btn_stats_players_high};
    public static final int[] STATS_CHASERS = {R.drawable.btn_stats_chasers, R.drawable.btn_stats_chasers};
    public static final int[] STATS_CHASERS_HIGH = {R.drawable.btn_stats_chasers_high, R.drawable.btn_stats_chasers_high};

    /**
     * The _02 variants mirror the four pairs above with different drawables. They are independent
     * fields, so changing one set leaves the other untouched.
     */
    public static final int[] STATS_PLAYERS_02 = {R.drawable.btn_stats_players_02, R.drawable.btn_stats_players_02};
    public static final int[] STATS_PLAYERS_HIGH_02 = {R.drawable.btn_stats_players_high_02, R.drawable.btn_stats_players_high_02};
    public static final int[] STATS_CHASERS_02 = {R.drawable.btn_stats_chasers_02, R.drawable.btn_stats_chasers_02};
    public static final int[] STATS_CHASERS_HIGH_02 = {R.drawable.btn_stats_chasers_high_02, R.drawable.btn_stats_chasers_high_02};
    
    
    /**
     * STATS_INDIVIDUALS and STATS_TEAM follow the plain/_HIGH scheme.
     */
    public static final int[] STATS_INDIVIDUALS = {R.drawable.btn_individuals, R.drawable.btn_individuals};
    public static final int[] STATS_INDIVIDUALS_HIGH = {R.drawable.btn_individuals_high, R.drawable.btn_individuals_high};
    public static final int[] STATS_TEAM = {R.drawable.btn_team, R.drawable.btn_team};
    public static final int[] STATS_TEAM_HIGH = {R.drawable.btn_team_high, R.drawable.btn_team_high};

    /**
     * The achievements and leaderboards buttons each have a plain and a _HIGH pair. The field
     * names are spelled as they stand.
     */
    public static final int[] STATS_ACHEIVEMENTS = {R.drawable.btn_gc_achievements, R.drawable.btn_gc_achievements};
    public static final int[] STATS_ACHEIVEMENTS_HIGH = {R.drawable.btn_gc_achievements_high, R.drawable.btn_gc_achievements_high};
    public static final int[] STATS_LEADERBOARDS = {R.drawable.btn_gc_leaderboards, R.drawable.btn_gc_leaderboards};
    public static final int[] STATS_LEADERBOARDS_HIGH = {R.drawable.btn_gc_leaderboards_high, R.drawable.btn_gc_leaderboards_high};

    /**
     * STATS_INFO_BUTTON uses btn_info, not the btn_mm_info drawable of INFO_BUTTON.
     */
    public static final int[] STATS_INFO_BUTTON = {R.drawable.btn_info, R.drawable.btn_info};
    public static final int[] STATS_INFO_BUTTON_HIGH = {R.drawable.btn_info_high, R.drawable.btn_info_high};

    /**
     * CHASER_STATS_BG is a single background pair.
     */
    public static final int[] CHASER_STATS_BG = {R.drawable.bg_chaser_stats, R.drawable.bg_chaser_stats};
    
    /**
     * The chaser and player stats screens each get a separate title background pair.
     */
    public static final int[] CHASER_STATS_TITLE_BG = {R.drawable.bg_title_chaser_stats, R.drawable.bg_title_chaser_stats};
    public static final int[] PLAYER_STATS_TITLE_BG = {R.drawable.bg_title_player_stats, R.drawable.bg_title_player_stats};

    
    /**
     * STATS_DETAIL_TABLE_BG, STATS_DETAIL_BG and STATS_DETAIL_BG_HIGH are copied into both
     * FC_LEADERBOARDS_PRELOAD lists. A change here also changes what those lists load.
     */
    public static final int[] STATS_DETAIL_TABLE_BG = {R.drawable.bg_results, R.drawable.bg_results};
    public static final int[] STATS_DETAIL_BG = {R.drawable.bg_results_item, R.drawable.bg_results_item};
    public static final int[] STATS_DETAIL_BG_HIGH = {R.drawable.bg_results_item_high, R.drawable.bg_results_item_high};

    /**
     * The team title uses the _02 drawable and the individual title the _01 drawable. The suffix
     * order is therefore the reverse of the declaration order here.
     */
    public static final int[] STATS_TEAM_TITLE = {R.drawable.bg_results_title_02, R.drawable.bg_results_title_02};
    public static final int[] STATS_INDIVIDUAL_TITLE = {R.drawable.bg_results_title_01,R.drawable.bg_results_title_01};

    /**
     * Both done-button pairs are also the last two entries of the FC_LEADERBOARDS_PRELOAD lists.
     */
    public static final int[] STATS_DONE_BUTTON = {R.drawable.btn_results_done, R.drawable.btn_results_done};
    public static final int[] STATS_DONE_BUTTON_HIGH = {R.drawable.btn_results_done_high, R.drawable.btn_results_done_high};
    
    /** Choose a pack */
    // Purchase Widgets
    public static final int[] CHOOSE_AND_BUY_TITLE = {R.drawable.questions_title, R.drawable.questions_title};

    /** QUESTION_PACK 4 types */
    public static final int[][] PACK_BTN = {
        {R.drawable.btn_qm_general, R.drawable.btn_qm_general},
        {R.drawable.btn_qm_movies, R.drawable.btn_qm_movies},
        {R.drawable.btn_qm_tv, R.drawable.btn_qm_tv},
        {R.drawable.btn_qm_sport, R.drawable.btn_qm_sport},
    };
    /**
     * PACK_BTN on the lines above and this table are indexed [pack][quality]. Rows are ordered by
     * drawable name: general, movies, tv, sport. PACK_BTN_HIGH[2][0], for example, is
     * btn_qm_tv_high. The preload list reads only column 0 of each row.
     */
    public static final int[][] PACK_BTN_HIGH = {
        {R.drawable.btn_qm_general_high, R.drawable.btn_qm_general_high},
        {R.drawable.btn_qm_movies_high, R.drawable.btn_qm_movies_high},
        {R.drawable.btn_qm_tv_high, R.drawable.btn_qm_tv_high},
        {R.drawable.btn_qm_sport_high, R.drawable.btn_qm_sport_high},
    };
    
    /**
     * Indexed [pack][quality] in the same row order. Row 0 holds the btn_qm_general_small drawable
     * rather than a _locked one. A locked general image is kept separately in
     * PACK_GEN2_LOCKED_BTN.
     */
    public static final int[][] PACK_LOCKED_BTN = {
        {R.drawable.btn_qm_general_small, R.drawable.btn_qm_general_small},
        {R.drawable.btn_qm_movies_locked, R.drawable.btn_qm_movies_locked},
        {R.drawable.btn_qm_tv_locked, R.drawable.btn_qm_tv_locked},
        {R.drawable.btn_qm_sport_locked, R.drawable.btn_qm_sport_locked},
    };
    
    /**
     * The _HIGH counterpart of PACK_LOCKED_BTN, with the same row order. Row 0 is again the small
     * general image.
     */
    public static final int[][] PACK_LOCKED_BTN_HIGH = {
        {R.drawable.btn_qm_general_small_high, R.drawable.btn_qm_general_small_high},
        {R.drawable.btn_qm_movies_locked_high, R.drawable.btn_qm_movies_locked_high},
        {R.drawable.btn_qm_tv_locked_high, R.drawable.btn_qm_tv_locked_high},
        {R.drawable.btn_qm_sport_locked_high, R.drawable.btn_qm_sport_locked_high},
    };
    
    /**
     * A flat two-slot pair, not a table, so it is read as PACK_GEN2_LOCKED_BTN[0] rather than with
     * a pack index.
     */
    public static final int[] PACK_GEN2_LOCKED_BTN = {R.drawable.btn_qm_general_small_locked, R.drawable.btn_qm_general_small_locked};

    /**
     * The _HIGH partner of PACK_GEN2_LOCKED_BTN, also a flat pair.
     */
    public static final int[] PACK_GEN2_LOCKED_BTN_HIGH = {R.drawable.btn_qm_general_small_locked_high, R.drawable.btn_qm_general_small_locked_high};

    /** QUESTION_PACK LOADING. Each preload entry holds the resource id, followed by a 0 */
    public static final int[][] CHOOSE_PACK_PRELOAD_SD = {
        //first 4
        {PACK_BTN[0][0], 0},
        {PACK_BTN[1][0], 0},
        {PACK_BTN[2][0], 0},
        {PACK_BTN[3][0], 0},
        //next 4
        {PACK_BTN_HIGH[0][0], 0},
        {PACK_BTN_HIGH[1][0], 0},
        {PACK_BTN_HIGH[2][0], 0},
        {PACK_BTN_HIGH[3][0], 0},

        {PACK_LOCKED_BTN[0][0], 0},
        {PACK_LOCKED_BTN[1][0], 0},
        {PACK_LOCKED_BTN[2][0], 0},
        {PACK_LOCKED_BTN[3][0], 0},
        
        {PACK_GEN2_LOCKED_BTN[0], 0},
        
        {PACK_LOCKED_BTN_HIGH[0][0], 0},
        {PACK_LOCKED_BTN_HIGH[1][0], 0},
        {PACK_LOCKED_BTN_HIGH[2][0], 0},
        {PACK_LOCKED_BTN_HIGH[3][0], 0},
        
        {PACK_GEN2_LOCKED_BTN_HIGH[0], 0},
    };
    //HD is Same as SD
    public static final int[][]CHOOSE_PACK_PRELOAD_HD  =CHOOSE_PACK_PRELOAD_SD;
    /**
     * CHOOSE_PACK_PRELOAD_SD, declared above, holds 18 entries in this order: four plain pack
     * buttons, four high, four locked, the gen2 locked, four locked high, then the gen2 locked
     * high. Every id comes from slot 0. Index 1 here holds the same array object as index 0, so an
     * HD read returns those same 18 entries.
     */
    public static final int[][][]CHOOSE_PACK_PRELOAD = { CHOOSE_PACK_PRELOAD_SD,CHOOSE_PACK_PRELOAD_HD};
    
    // QUESTION_BUY PACK
    public static final int[] BUY_PACK_IMAGE_BG = {R.drawable.question_fan, R.drawable.question_fan};
    /**
     * Indexed [pack][quality], with rows in the same general, movies, tv, sport order as PACK_BTN.
     * A pack index chosen for a button therefore also picks the matching foreground.
     * BUY_PACK_IMAGE_BG above is one shared background pair for all packs.
     */
    public static final int[][] BUY_PACK_IMAGE_FG = {
        {R.drawable.question_fan_front_gen, R.drawable.question_fan_front_gen},
        {R.drawable.question_fan_front_mov, R.drawable.question_fan_front_mov},
        {R.drawable.question_fan_front_tv, R.drawable.question_fan_front_tv},
        {R.drawable.question_fan_front_sport, R.drawable.question_fan_front_sport},
    };
    
    /**
     * BUY_PACK_BTN and BUY_ALL_BTN are separate pairs. Their _HIGH partners follow two lines
     * below.
     */
    public static final int[] BUY_PACK_BTN = {R.drawable.btn_qm_buy, R.drawable.btn_qm_buy};
    public static final int[] BUY_ALL_BTN = {R.drawable.btn_qm_buy_all, R.drawable.btn_qm_buy_all};

    /**
     * The _HIGH partners of the two buy buttons above, in the same order.
     */
    public static final int[] BUY_PACK_BTN_HIGH = {R.drawable.btn_qm_buy_high, R.drawable.btn_qm_buy_high};
    public static final int[] BUY_ALL_BTN_HIGH = {R.drawable.btn_qm_buy_all_high, R.drawable.btn_qm_buy_all_high};

    /**
     * Names the same drawable as BOUGHT_ONETIME_OFFER_BG further down. Changing one field does not
     * change the other, because each is its own array.
     */
    public static final int[] BOUGHT_PACK_BG = {R.drawable.thanks_popup, R.drawable.thanks_popup};
    /**
     * OWNED_THECHASE_BG is not part of BUY_PACK_PRELOAD.
     */
    public static final int[] OWNED_THECHASE_BG = {R.drawable.own_chase_popup, R.drawable.own_chase_popup};

    /** QUESTION_BUY PACK LOADING **/
    public static final int[][] BUY_PACK_PRELOAD_SD = {
        {BUY_PACK_IMAGE_BG[0], 0},
        {BUY_PACK_IMAGE_FG[0][0], 0},
        {BUY_PACK_IMAGE_FG[1][0], 0},
        {BUY_PACK_IMAGE_FG[2][0], 0},
        {BUY_PACK_IMAGE_FG[3][0], 0},

        {BUY_PACK_BTN[0], 0},
        {BUY_ALL_BTN[0], 0},

        {BUY_PACK_BTN_HIGH[0], 0},
        {BUY_ALL_BTN_HIGH[0], 0},

        {BOUGHT_PACK_BG[0], 0},
    };
    
    /**
     * BUY_PACK_PRELOAD_SD, declared above, has ten entries: the shared background, the four pack
     * foregrounds in pack order, the two buy buttons, their two _HIGH partners, and the bought
     * popup. All ids come from slot 0. This HD name is the same array object, not a copy.
     */
    public static final int[][] BUY_PACK_PRELOAD_HD  = BUY_PACK_PRELOAD_SD;
    /**
     * Quality-indexed. Both slots resolve to the one ten-entry list.
     */
    public static final int[][][]BUY_PACK_PRELOAD = {BUY_PACK_PRELOAD_SD,BUY_PACK_PRELOAD_HD};
    
    
    /**
     * A one-entry list holding just the choose-and-buy title, read from slot 0.
     */
    public static final int[][] CHOOSE_AND_BUY_PRELOAD_SD = {{CHOOSE_AND_BUY_TITLE[0], 0}};
    public static final int[][] CHOOSE_AND_BUY_PRELOAD_HD  = CHOOSE_AND_BUY_PRELOAD_SD;
    /**
     * Quality-indexed like the others. Both slots share the one-entry array through the alias
     * above.
     */
    public static final int[][][]CHOOSE_AND_BUY_PRELOAD = {CHOOSE_AND_BUY_PRELOAD_SD, CHOOSE_AND_BUY_PRELOAD_HD};
    
    // Purchase Widgets
    public static final int[] ONETIME_OFFER_TITLE = {R.drawable.so_title, R.drawable.so_title};
    /**
     * The background names the same drawable as BUY_PACK_IMAGE_BG. The foreground uses
     * question_fan_front with no pack suffix, unlike the per-pack BUY_PACK_IMAGE_FG rows.
     */
    public static final int[] ONETIME_OFFER_IMAGE_BG = {R.drawable.question_fan, R.drawable.question_fan};
    public static final int[] ONETIME_OFFER_IMAGE_FG = {R.drawable.question_fan_front,R.drawable.question_fan_front};
    /**
     * ONETIME_OFFER_PACK_BG is a single background pair.
     */
    public static final int[] ONETIME_OFFER_PACK_BG = {R.drawable.so_small_bg, R.drawable.so_small_bg};
    /**
     * The yes and no buttons each come with a _HIGH partner, giving four pairs in total.
     */
    public static final int[] ONETIME_OFFER_BUY_BTN = {R.drawable.btn_so_yes,R.drawable.btn_so_yes};
    public static final int[] ONETIME_OFFER_BUY_BTN_HIGH= {R.drawable.btn_so_yes_high, R.drawable.btn_so_yes_high};
    public static final int[] ONETIME_OFFER_NO_BTN = {R.drawable.btn_so_no, R.drawable.btn_so_no};
    public static final int[] ONETIME_OFFER_NO_BTN_HIGH = {R.drawable.btn_so_no_high, R.drawable.btn_so_no_high};
    /**
     * Names the same drawable as BOUGHT_PACK_BG. If both the one-time-offer and buy-pack lists are
     * loaded, that id appears in each.
     */
    public static final int[] BOUGHT_ONETIME_OFFER_BG = {R.drawable.thanks_popup, R.drawable.thanks_popup};

    /**
     * Nine entries, all read from slot 0. The foreground is listed before the background, which is
     * the reverse of their declaration order above.
     */
    public static final int[][] ONE_TIME_OFFER_PRELOAD_SD = {
        {ONETIME_OFFER_TITLE[0], 0},
        {ONETIME_OFFER_IMAGE_FG[0], 0},
        {ONETIME_OFFER_IMAGE_BG[0], 0},

        {ONETIME_OFFER_PACK_BG[0], 0},
        {ONETIME_OFFER_BUY_BTN[0], 0},
        {ONETIME_OFFER_BUY_BTN_HIGH[0], 0},
        {ONETIME_OFFER_NO_BTN[0], 0},
        {ONETIME_OFFER_NO_BTN_HIGH[0], 0},

        {BOUGHT_ONETIME_OFFER_BG[0], 0},
    };
    //HD is Same as SD
    public static final int[][] ONE_TIME_OFFER_PRELOAD_HD = ONE_TIME_OFFER_PRELOAD_SD; 
    /**
     * Both quality slots reach the same nine-entry list, because ONE_TIME_OFFER_PRELOAD_HD on the
     * line above is an alias of it.
     */
    public static final int[][][]ONE_TIME_OFFER_PRELOAD = {ONE_TIME_OFFER_PRELOAD_SD, ONE_TIME_OFFER_PRELOAD_HD};
    
    /** Choose the number of players */
    public static final int[] NUM_PLAYERS_1 = {R.drawable.btn_player_01, R.drawable.btn_player_01};
    /**
     * Player-count buttons come as plain and _HIGH pairs for counts 1 to 4. All eight pairs go
     * into both START_PRELOAD lists, ordered by count and then plain before _HIGH.
     */
    public static final int[] NUM_PLAYERS_1_HIGH = {R.drawable.btn_player_01_high, R.drawable.btn_player_01_high};
    public static final int[] NUM_PLAYERS_2 = {R.drawable.btn_player_02, R.drawable.btn_player_02};
    public static final int[] NUM_PLAYERS_2_HIGH = {R.drawable.btn_player_02_high, R.drawable.btn_player_02_high};
    public static final int[] NUM_PLAYERS_3 = {R.drawable.btn_player_03, R.drawable.btn_player_03};
    public static final int[] NUM_PLAYERS_3_HIGH = {R.drawable.btn_player_03_high, R.drawable.btn_player_03_high};
    public static final int[] NUM_PLAYERS_4 = {R.drawable.btn_player_04, R.drawable.btn_player_04};
    public static final int[] NUM_PLAYERS_4_HIGH = {R.drawable.btn_player_04_high, R.drawable.btn_player_04_high};
    /**
     * LARGE_NAME_BACK is copied into both ALWAYS_PRELOAD lists and both FC_LEADERBOARDS_PRELOAD
     * lists.
     */
    public static final int[] LARGE_NAME_BACK = {R.drawable.bg_cb_name, R.drawable.bg_cb_name};
    /**
     * TCIO_BG_NAME_LARGE is copied into both ALWAYS_PRELOAD lists, next to TCIO_BG_NAME.
     */
    public static final int[] TCIO_BG_NAME_LARGE = {R.drawable.bg_tcio_name_large, R.drawable.bg_tcio_name_large};
    /**
     * NAME_CHANGE_TITLE goes into both START_PRELOAD lists, between the player-count buttons and
     * the play buttons.
     */
    public static final int[] NAME_CHANGE_TITLE = {R.drawable.bg_players_title, R.drawable.bg_players_title};
    
    /* Pause Menu */ 
    public static final int[] PAUSE_BG = { R.drawable.bg_pause_menu, R.drawable.bg_pause_menu };
    /**
     * Every pause-menu pair is copied into both ALWAYS_PRELOAD lists: the background, resume, quit
     * and the pause button, each with its _HIGH partner where one exists.
     */
    public static final int[] PAUSE_BTN_RESUME = { R.drawable.btn_pause_resume, R.drawable.btn_pause_resume };
    public static final int[] PAUSE_BTN_RESUME_HIGH = { R.drawable.btn_pause_resume_high, R.drawable.btn_pause_resume_high };
    public static final int[] PAUSE_BTN_QUIT = { R.drawable.btn_pause_quit, R.drawable.btn_pause_quit };
    public static final int[] PAUSE_BTN_QUIT_HIGH = { R.drawable.btn_pause_quit_high, R.drawable.btn_pause_quit_high };
    /**
     * PAUSE_BTN and its _HIGH partner are the last pause entries in the ALWAYS_PRELOAD lists.
     */
    public static final int[] PAUSE_BTN = { R.drawable.btn_pause, R.drawable.btn_pause };
    public static final int[] PAUSE_BTN_HIGH = { R.drawable.btn_pause_high, R.drawable.btn_pause_high };
    
    /** Animations */
    // CHASER ACHIEVEMENT
    public static final int[] ACH_CHASER_BEAT = { R.drawable.ach_beat_beast };

    // CHASER ANIMATIONS
    public static final int[] ANIM_HAPPY_LEFT = { R.drawable.anim_beast_happy_01_left };
    /**
     * From ACH_CHASER_BEAT down to ANIM_WIN_RIGHT, each animation array has one element, not an
     * SD/HD pair. Only index 0 exists, and reading index 1 throws ArrayIndexOutOfBoundsException.
     * ACH_CHASER_BEAT and CHASER_BEAT name the same drawable. The happy set starts with
     * ANIM_HAPPY_LEFT on the line above.
     */
    public static final int[] ANIM_HAPPY_CENTER = { R.drawable.anim_beast_happy_01 };
    public static final int[] ANIM_HAPPY_RIGHT = { R.drawable.anim_beast_happy_01_right};
    
    /**
     * Idle frames follow the left, center, right naming: the center has no suffix, and the sides
     * add _left and _right.
     */
    public static final int[] ANIM_IDLE_LEFT = { R.drawable.anim_beast_idle_01_left };
    public static final int[] ANIM_IDLE_CENTER = { R.drawable.anim_beast_idle_01 };
    public static final int[] ANIM_IDLE_RIGHT = { R.drawable.anim_beast_idle_01_right };
    
    /**
     * Lose frames use the same three-way naming.
     */
    public static final int[] ANIM_LOSE_LEFT = { R.drawable.anim_beast_lose_01_left };
    public static final int[] ANIM_LOSE_CENTER = { R.drawable.anim_beast_lose_01 };
    public static final int[] ANIM_LOSE_RIGHT = { R.drawable.anim_beast_lose_01_right };

    /**
     * Sad frames use the same three-way naming.
     */
    public static final int[] ANIM_SAD_LEFT = { R.drawable.anim_beast_sad_01_left };
    public static final int[] ANIM_SAD_CENTER = { R.drawable.anim_beast_sad_01 };
    public static final int[] ANIM_SAD_RIGHT = { R.drawable.anim_beast_sad_01_right };

    /**
     * The TCIO answer frames become index 0 of CHASER_ANIMS, ahead of the happy set even though
     * that set is declared first.
     */
    public static final int[] ANIM_TCIO_ANSWER_LEFT = { R.drawable.anim_beast_tcio_answer_01_left };
    public static final int[] ANIM_TCIO_ANSWER_CENTER = { R.drawable.anim_beast_tcio_answer_01 };
    public static final int[] ANIM_TCIO_ANSWER_RIGHT = { R.drawable.anim_beast_tcio_answer_01_right };

    /**
     * Unsure frames use the same three-way naming.
     */
    public static final int[] ANIM_UNSURE_LEFT = { R.drawable.anim_beast_unsure_01_left };
    public static final int[] ANIM_UNSURE_CENTER = { R.drawable.anim_beast_unsure_01 };
    public static final int[] ANIM_UNSURE_RIGHT = { R.drawable.anim_beast_unsure_01_right };

    /**
     * Win frames use the same three-way naming.
     */
    public static final int[] ANIM_WIN_LEFT = { R.drawable.anim_beast_win_01_left };
    public static final int[] ANIM_WIN_CENTER = { R.drawable.anim_beast_win_01 };
    public static final int[] ANIM_WIN_RIGHT = { R.drawable.anim_beast_win_01_right };

    /**
     * Each set is indexed [side][0], with side 0 left, 1 center and 2 right. For example,
     * ANIM_HAPPY[2][0] is anim_beast_happy_01_right. The trailing [0] is needed because every side
     * is a one-element array.
     */
    public static final int[][] ANIM_HAPPY = {ANIM_HAPPY_LEFT, ANIM_HAPPY_CENTER, ANIM_HAPPY_RIGHT};
    public static final int[][] ANIM_IDLE = {ANIM_IDLE_LEFT, ANIM_IDLE_CENTER, ANIM_IDLE_RIGHT};
    public static final int[][] ANIM_LOSE = {ANIM_LOSE_LEFT, ANIM_LOSE_CENTER, ANIM_LOSE_RIGHT};
    public static final int[][] ANIM_SAD = {ANIM_SAD_LEFT, ANIM_SAD_CENTER, ANIM_SAD_RIGHT};
    /**
     * Same [side][0] layout, built from the TCIO answer frames.
     */
    public static final int[][] ANIM_TCIO_ANSWER = {ANIM_TCIO_ANSWER_LEFT, ANIM_TCIO_ANSWER_CENTER, ANIM_TCIO_ANSWER_RIGHT};
    public static final int[][] ANIM_UNSURE = {ANIM_UNSURE_LEFT, ANIM_UNSURE_CENTER, ANIM_UNSURE_RIGHT};
    /**
     * ANIM_WIN completes the seven sets that CHASER_ANIMS indexes.
     */
    public static final int[][] ANIM_WIN = {ANIM_WIN_LEFT, ANIM_WIN_CENTER, ANIM_WIN_RIGHT};
    
    /**
     * Indexed [anim][side][0]. Index 0 is the TCIO answer set, then 1 happy, 2 idle, 3 lose, 4
     * sad, 5 unsure, 6 win. Index 7 is the same ANIM_HAPPY object as index 1. The preload lists
     * below use indices 0 to 6 only, so index 7 adds no ids of its own. For example,
     * CHASER_ANIMS[3][2][0] is anim_beast_lose_01_right.
     */
    public static final int[][][] CHASER_ANIMS = {ANIM_TCIO_ANSWER, ANIM_HAPPY, ANIM_IDLE, ANIM_LOSE, ANIM_SAD, ANIM_UNSURE, ANIM_WIN, ANIM_HAPPY};
    
    /**
     * Seven entries: the center frame of animation 0, then all three sides of animations 1 and 2.
     * Together with the two lists below, each of the 21 side frames of animations 0 to 6 appears
     * in exactly one list.
     */
    public static final int[][]CHASER_ANIM_PRELOAD_SMALL_BEAST_1 = {
        {CHASER_ANIMS[0][1][0], 0},

        {CHASER_ANIMS[1][0][0], 0},
        {CHASER_ANIMS[1][1][0], 0},
        {CHASER_ANIMS[1][2][0], 0},

        {CHASER_ANIMS[2][0][0], 0},
        {CHASER_ANIMS[2][1][0], 0},
        {CHASER_ANIMS[2][2][0], 0},
    };
    
    /**
     * Six entries: the center frames of animations 3 to 6, then two chaser-top drawables that
     * belong to no animation table. anim_chaser_top is also the last entry of both
     * CHASE_BOARD_PRELOAD stage-6 lists.
     */
    public static final int[][] CHASER_ANIM_PRELOAD_SMALL_BEAST_2 = {
        {CHASER_ANIMS[3][1][0], 0},
        {CHASER_ANIMS[4][1][0], 0},
        {CHASER_ANIMS[5][1][0], 0},
        {CHASER_ANIMS[6][1][0], 0},
        
        {R.drawable.anim_chaser_top_small, 0},
        {R.drawable.anim_chaser_top, 0},
    };
    
    /**
     * Ten entries: the left and right frames of animations 0, 3, 4, 5 and 6. These are the side
     * frames not covered by the two SMALL_BEAST lists. Adding a new animation to CHASER_ANIMS
     * means extending one of the three lists by hand.
     */
    public static final int[][] CHASER_ANIM_PRELOAD_REST_BEAST = {
        {CHASER_ANIMS[0][0][0], 0},
        {CHASER_ANIMS[0][2][0], 0},

        {CHASER_ANIMS[3][0][0], 0},
        {CHASER_ANIMS[3][2][0], 0},

        {CHASER_ANIMS[4][0][0], 0},
        {CHASER_ANIMS[4][2][0], 0},
        
        {CHASER_ANIMS[5][0][0], 0},
        {CHASER_ANIMS[5][2][0], 0},

        {CHASER_ANIMS[6][0][0], 0},
        {CHASER_ANIMS[6][2][0], 0},
    };
    
    /**
     * Wraps set one in a single-element outer array, so CHASER_ANIMS_SMALL_1[0] is the preload
     * list itself.
     */
    public static final int[][][] CHASER_ANIMS_SMALL_1 = {CHASER_ANIM_PRELOAD_SMALL_BEAST_1}; 
    /**
     * The same single-element wrapper around set two.
     */
    public static final int[][][] CHASER_ANIMS_SMALL_2 = {CHASER_ANIM_PRELOAD_SMALL_BEAST_2}; 
    /**
     * Indexed [set][0][entry][0 or 1]. The outer index picks set one or set two, not SD or HD. For
     * example, CHASER_ANIMS_SMALL[1][0][4][0] is anim_chaser_top_small, the fifth entry of set
     * two.
     */
    public static final int[][][][] CHASER_ANIMS_SMALL = {CHASER_ANIMS_SMALL_1, CHASER_ANIMS_SMALL_2};

    /**
     * Wraps the remaining side frames in the same way, so CHASER_ANIMS_REST[0] is that ten-entry
     * list.
     */
    public static final int[][][] CHASER_ANIMS_REST = {CHASER_ANIM_PRELOAD_REST_BEAST}; 
    
    // GENERIC ANIMATIONS
    public static final int[][] ANIM_SWOOSH = {
        {   R.drawable.anim_swoosh00,R.drawable.anim_swoosh01,R.drawable.anim_swoosh02,R.drawable.anim_swoosh03,R.drawable.anim_swoosh04,R.drawable.anim_swoosh05,R.drawable.anim_swoosh06,R.drawable.anim_swoosh07,
            R.drawable.anim_swoosh08,R.drawable.anim_swoosh09,R.drawable.anim_swoosh10,R.drawable.anim_swoosh11,R.drawable.anim_swoosh12,R.drawable.anim_swoosh13,R.drawable.anim_swoosh14,R.drawable.anim_swoosh15,
            R.drawable.anim_swoosh16,R.drawable.anim_swoosh17,R.drawable.anim_swoosh18,R.drawable.anim_swoosh19,R.drawable.anim_swoosh20,R.drawable.anim_swoosh21,R.drawable.anim_swoosh22,R.drawable.anim_swoosh23,
            R.drawable.anim_swoosh24,R.drawable.anim_swoosh25
        },
        {   R.drawable.anim_swoosh00,R.drawable.anim_swoosh01,R.drawable.anim_swoosh02,R.drawable.anim_swoosh03,R.drawable.anim_swoosh04,R.drawable.anim_swoosh05,R.drawable.anim_swoosh06,R.drawable.anim_swoosh07,
            R.drawable.anim_swoosh08,R.drawable.anim_swoosh09,R.drawable.anim_swoosh10,R.drawable.anim_swoosh11,R.drawable.anim_swoosh12,R.drawable.anim_swoosh13,R.drawable.anim_swoosh14,R.drawable.anim_swoosh15,
            R.drawable.anim_swoosh16,R.drawable.anim_swoosh17,R.drawable.anim_swoosh18,R.drawable.anim_swoosh19,R.drawable.anim_swoosh20,R.drawable.anim_swoosh21,R.drawable.anim_swoosh22,R.drawable.anim_swoosh23,
            R.drawable.anim_swoosh24,R.drawable.anim_swoosh25
        },
    };
    
    /**
     * These board arrays are not SD/HD pairs. Each holds four state slots, 0 to 3, whose drawables
     * for row 3 end in dark, light, red and green. Where a row has no image for a state, the slot
     * holds R.drawable.blank, so every row keeps exactly four slots. Row 1 has a real drawable
     * only in slot 2.
     */
    public static final int[] CHASE_BOARD_BUTTON_1 = { R.drawable.blank, R.drawable.blank, R.drawable.btn_chase_board_01_red,R.drawable.blank };
    public static final int[] CHASE_BOARD_BUTTON_2 = { R.drawable.blank, R.drawable.btn_chase_board_02_light,R.drawable.btn_chase_board_02_red,R.drawable.btn_chase_board_02_green};
    public static final int[] CHASE_BOARD_BUTTON_3 = { R.drawable.btn_chase_board_03_dark, R.drawable.btn_chase_board_03_light, R.drawable.btn_chase_board_03_red,R.drawable.btn_chase_board_03_green};
    public static final int[] CHASE_BOARD_BUTTON_4 = { R.drawable.blank, R.drawable.btn_chase_board_04_light, R.drawable.btn_chase_board_04_red,R.drawable.btn_chase_board_04_green};
    public static final int[] CHASE_BOARD_BUTTON_5 = { R.drawable.blank, R.drawable.btn_chase_board_05_light, R.drawable.btn_chase_board_05_red,R.drawable.btn_chase_board_05_green};
    public static final int[] CHASE_BOARD_BUTTON_6 = { R.drawable.blank, R.drawable.btn_chase_board_06_light, R.drawable.btn_chase_board_06_red,R.drawable.btn_chase_board_06_green};
    public static final int[] CHASE_BOARD_BUTTON_7 = { R.drawable.blank, R.drawable.btn_chase_board_07_light, R.drawable.btn_chase_board_07_red, R.drawable.btn_chase_board_07_green};
    
    /**
     * Each HD row is the same array object as its SD row, so both qualities always resolve a board
     * state to the same id.
     */
    public static final int[] CHASE_BOARD_BUTTON_HD_1 = CHASE_BOARD_BUTTON_1;
    public static final int[] CHASE_BOARD_BUTTON_HD_2 = CHASE_BOARD_BUTTON_2;
    public static final int[] CHASE_BOARD_BUTTON_HD_3 = CHASE_BOARD_BUTTON_3;
    public static final int[] CHASE_BOARD_BUTTON_HD_4 = CHASE_BOARD_BUTTON_4;
    public static final int[] CHASE_BOARD_BUTTON_HD_5 = CHASE_BOARD_BUTTON_5;
    public static final int[] CHASE_BOARD_BUTTON_HD_6 = CHASE_BOARD_BUTTON_6;
    public static final int[] CHASE_BOARD_BUTTON_HD_7 = CHASE_BOARD_BUTTON_7;

    /**
     * Indexed [row][state], with rows 0 to 6 taken from CHASE_BOARD_BUTTON_1 to _7 in that order.
     */
    public static final int[][] CHASE_BOARD_BUTTONS_SD = { CHASE_BOARD_BUTTON_1, CHASE_BOARD_BUTTON_2, CHASE_BOARD_BUTTON_3, CHASE_BOARD_BUTTON_4, CHASE_BOARD_BUTTON_5, CHASE_BOARD_BUTTON_6, CHASE_BOARD_BUTTON_7 };
    /**
     * Same rows as the SD table, through the aliases above.
     */
    public static final int[][] CHASE_BOARD_BUTTONS_HD = { CHASE_BOARD_BUTTON_HD_1, CHASE_BOARD_BUTTON_HD_2, CHASE_BOARD_BUTTON_HD_3, CHASE_BOARD_BUTTON_HD_4, CHASE_BOARD_BUTTON_HD_5, CHASE_BOARD_BUTTON_HD_6, CHASE_BOARD_BUTTON_HD_7 };
    /**
     * Indexed [quality][row][state]. For example, CHASE_BOARD_BUTTONS[0][2][3] is
     * btn_chase_board_03_green, and CHASE_BOARD_BUTTONS[1][0][1] is blank.
     */
    public static final int[][][] CHASE_BOARD_BUTTONS = {CHASE_BOARD_BUTTONS_SD, CHASE_BOARD_BUTTONS_HD};
    
    /**
     * CHASE_BOARD is the first entry of chase-board stage 2 at both qualities. CHASE_BOARD_MASK is
     * in no preload list here.
     */
    public static final int[] CHASE_BOARD = { R.drawable.bg_chase_board, R.drawable.bg_chase_board };
    public static final int[] CHASE_BOARD_MASK = { R.drawable.bg_chase_board_mask, R.drawable.bg_chase_board_mask };

    /**
     * CHASER_ARROW makes up the whole of chase-board stage 1.
     */
    public static final int[] CHASER_ARROW = { R.drawable.chaser_arrow, R.drawable.chaser_arrow };
    
    /** Cash Builder */
    public static final int[] CASH_BUILDER_BUTTON_ANSWER = { R.drawable.btn_cb_answer, R.drawable.btn_cb_answer };
    /**
     * The answer button, timer, logo and question background pairs feed different lists. The
     * question background is in ALWAYS_PRELOAD, the logo in CB_INTRO_PRELOAD, and the button and
     * timer in CB_GAMEPLAY_PRELOAD.
     */
    public static final int[] CASH_BUILDER_TIMER = { R.drawable.bg_cb_cash_timer, R.drawable.bg_cb_cash_timer };
    public static final int[] CASH_BUILDER_LOGO = { R.drawable.bg_cb_logo, R.drawable.bg_cb_logo };
    public static final int[] CASH_BUILDER_QUESTION_BG = { R.drawable.bg_cb_question, R.drawable.bg_cb_question };
    /**
     * Feeds CB_RESULTS_PRELOAD. The field name is spelled as it stands.
     */
    public static final int[] CASH_BULDER_RESULTS_LOGO = {R.drawable.bg_cb_results_logo,R.drawable.bg_cb_results_logo };
                                        
    /**
     * Indexed [quality][column]: two rows of nine columns that all hold the same id. The preload
     * lists read only column 0, and any column yields the same value today.
     */
    public static final int[][] CASH_BUILDER_ANSWER_SELECTED = { {R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected }
    , { R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected, R.drawable.btn_cb_answer_selected } };
    /**
     * A single-element array, not a pair. The HD preload lists read its index 0, because index 1
     * does not exist.
     */
    public static final int[] CASH_BUILDER_ANSWER_GREY = { R.drawable.btn_cb_answer_grey };
    /**
     * Same two-by-nine layout as CASH_BUILDER_ANSWER_SELECTED, with every cell holding the
     * correct-answer id.
     */
    public static final int[][] CASH_BUILDER_ANSWER_CORRECT = { {R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct }
    , { R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct, R.drawable.btn_cb_answer_correct } };
    /**
     * Same two-by-nine layout, with every cell holding the incorrect-answer id.
     */
    public static final int[][] CASH_BUILDER_ANSWER_INCORRECT = { {R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect }
    , { R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect, R.drawable.btn_cb_answer_incorrect } };
    
    /** TCIO widgets */
    public static final int[][] TCIO_ANSWER_CORRECT = { {R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct }
    , { R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct, R.drawable.btn_tcio_answer_correct } };
    /**
     * Indexed [quality][column] with eight columns per row, one fewer than the cash-builder
     * tables. TCIO_ANSWER_CORRECT on the lines above has the same shape.
     */
    public static final int[][] TCIO_ANSWER_INCORRECT = { {R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect }
    , { R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect, R.drawable.btn_tcio_answer_incorrect } };
    /**
     * Same two-by-eight shape. The TCIO preload lists read only column 0.
     */
    public static final int[][] TCIO_ANSWER_SELECTED = { {R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected }
    , { R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected, R.drawable.btn_tcio_answer_selected } };
    /**
     * Single element, like CASH_BUILDER_ANSWER_GREY, so TCIO_GAMEPLAY_PRELOAD_HD reads index 0.
     */
    public static final int[] TCIO_ANSWER_NOT_SELECTED = {  R.drawable.btn_tcio_answer_grey };

    /**
     * Two rows of nine columns, unlike the eight-column TCIO answer tables just above. Only column
     * 0 is preloaded.
     */
    public static final int[][] TCIO_CHASER_ANSWER = { {R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser }
    , { R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser, R.drawable.btn_tcio_answer_chaser } };

    /** Final Chase widgets */
    public static final int[][] FC_CHASER_ANSWER_CORRECT = { {R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct,  }
    , { R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct, R.drawable.btn_fc_answer_correct,  } };
    /**
     * Two rows of seven columns. FC_CHASER_ANSWER_CORRECT above has the same shape.
     * FC_CHASER_ANSWER_PRELOAD reads column 0 of each.
     */
    public static final int[][] FC_CHASER_ANSWER_INCORRECT = { {R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect,  }
    , { R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect, R.drawable.btn_fc_answer_incorrect} };

    /**
     * Both chaser backgrounds are the first two entries of TCIO_GAMEPLAY_PRELOAD at each quality.
     */
    public static final int[] TCIO_BG_CHASER = { R.drawable.bg_tcio_chaser, R.drawable.bg_tcio_chaser };
    public static final int[] TCIO_BG_CHASER_LARGE = { R.drawable.bg_tcio_chaser_large_bg, R.drawable.bg_tcio_chaser_large_bg };
    /**
     * TCIO_BG_LOGO is the first entry of chase-board stage 6. TCIO_BG_NAME goes into
     * ALWAYS_PRELOAD, and TCIO_BG_RESULTS into TCIO_RESULTS_PRELOAD.
     */
    public static final int[] TCIO_BG_LOGO = { R.drawable.bg_tcio_logo, R.drawable.bg_tcio_logo };
    public static final int[] TCIO_BG_NAME = { R.drawable.bg_tcio_name, R.drawable.bg_tcio_name };
    public static final int[] TCIO_BG_RESULTS = { R.drawable.bg_tcio_results_logo, R.drawable.bg_tcio_results_logo };
    /**
     * TCIO_BUTTON_ANSWER is in TCIO_GAMEPLAY_PRELOAD at each quality.
     */
    public static final int[] TCIO_BUTTON_ANSWER = { R.drawable.btn_tcio_answer, R.drawable.btn_tcio_answer };
    
    /**
     * Indexed [quality][frame], 40 frames per row. The frame index equals the four-digit suffix,
     * so FINAL_CHASE_BAR_NUMBERS[1][12] is anim_fc_bar_numbers0012. The FC_GAMEPLAY lists copy all
     * 40 frames of their quality row.
     */
    public static final int[][] FINAL_CHASE_BAR_NUMBERS = {
        {R.drawable.anim_fc_bar_numbers0000, R.drawable.anim_fc_bar_numbers0001, R.drawable.anim_fc_bar_numbers0002, R.drawable.anim_fc_bar_numbers0003, R.drawable.anim_fc_bar_numbers0004, R.drawable.anim_fc_bar_numbers0005, R.drawable.anim_fc_bar_numbers0006, R.drawable.anim_fc_bar_numbers0007, R.drawable.anim_fc_bar_numbers0008, R.drawable.anim_fc_bar_numbers0009, R.drawable.anim_fc_bar_numbers0010, R.drawable.anim_fc_bar_numbers0011, R.drawable.anim_fc_bar_numbers0012, R.drawable.anim_fc_bar_numbers0013, R.drawable.anim_fc_bar_numbers0014, R.drawable.anim_fc_bar_numbers0015, R.drawable.anim_fc_bar_numbers0016, R.drawable.anim_fc_bar_numbers0017, R.drawable.anim_fc_bar_numbers0018, R.drawable.anim_fc_bar_numbers0019, R.drawable.anim_fc_bar_numbers0020, R.drawable.anim_fc_bar_numbers0021, R.drawable.anim_fc_bar_numbers0022, R.drawable.anim_fc_bar_numbers0023, R.drawable.anim_fc_bar_numbers0024, R.drawable.anim_fc_bar_numbers0025, R.drawable.anim_fc_bar_numbers0026, R.drawable.anim_fc_bar_numbers0027, R.drawable.anim_fc_bar_numbers0028, R.drawable.anim_fc_bar_numbers0029, R.drawable.anim_fc_bar_numbers0030, R.drawable.anim_fc_bar_numbers0031, R.drawable.anim_fc_bar_numbers0032, R.drawable.anim_fc_bar_numbers0033, R.drawable.anim_fc_bar_numbers0034, R.drawable.anim_fc_bar_numbers0035, R.drawable.anim_fc_bar_numbers0036, R.drawable.anim_fc_bar_numbers0037, R.drawable.anim_fc_bar_numbers0038, R.drawable.anim_fc_bar_numbers0039 }
        ,
        {R.drawable.anim_fc_bar_numbers0000, R.drawable.anim_fc_bar_numbers0001, R.drawable.anim_fc_bar_numbers0002, R.drawable.anim_fc_bar_numbers0003, R.drawable.anim_fc_bar_numbers0004, R.drawable.anim_fc_bar_numbers0005, R.drawable.anim_fc_bar_numbers0006, R.drawable.anim_fc_bar_numbers0007, R.drawable.anim_fc_bar_numbers0008, R.drawable.anim_fc_bar_numbers0009, R.drawable.anim_fc_bar_numbers0010, R.drawable.anim_fc_bar_numbers0011, R.drawable.anim_fc_bar_numbers0012, R.drawable.anim_fc_bar_numbers0013, R.drawable.anim_fc_bar_numbers0014, R.drawable.anim_fc_bar_numbers0015, R.drawable.anim_fc_bar_numbers0016, R.drawable.anim_fc_bar_numbers0017, R.drawable.anim_fc_bar_numbers0018, R.drawable.anim_fc_bar_numbers0019, R.drawable.anim_fc_bar_numbers0020, R.drawable.anim_fc_bar_numbers0021, R.drawable.anim_fc_bar_numbers0022, R.drawable.anim_fc_bar_numbers0023, R.drawable.anim_fc_bar_numbers0024, R.drawable.anim_fc_bar_numbers0025, R.drawable.anim_fc_bar_numbers0026, R.drawable.anim_fc_bar_numbers0027, R.drawable.anim_fc_bar_numbers0028, R.drawable.anim_fc_bar_numbers0029, R.drawable.anim_fc_bar_numbers0030, R.drawable.anim_fc_bar_numbers0031, R.drawable.anim_fc_bar_numbers0032, R.drawable.anim_fc_bar_numbers0033, R.drawable.anim_fc_bar_numbers0034, R.drawable.anim_fc_bar_numbers0035, R.drawable.anim_fc_bar_numbers0036, R.drawable.anim_fc_bar_numbers0037, R.drawable.anim_fc_bar_numbers0038, R.drawable.anim_fc_bar_numbers0039 }
    };
    
    /**
     * A flat 40-frame array with no quality index. Index i holds the frame with suffix i, so index
     * 39 is the black0039 frame. Both FC_GAMEPLAY lists copy the same 40 ids from here.
     */
    public static final int[] FINAL_CHASE_PLAYER_NUMBERS = {
        R.drawable.anim_fc_bar_numbers_black0000, R.drawable.anim_fc_bar_numbers_black0001, R.drawable.anim_fc_bar_numbers_black0002, R.drawable.anim_fc_bar_numbers_black0003, R.drawable.anim_fc_bar_numbers_black0004, R.drawable.anim_fc_bar_numbers_black0005, R.drawable.anim_fc_bar_numbers_black0006, R.drawable.anim_fc_bar_numbers_black0007, R.drawable.anim_fc_bar_numbers_black0008, R.drawable.anim_fc_bar_numbers_black0009, R.drawable.anim_fc_bar_numbers_black0010, R.drawable.anim_fc_bar_numbers_black0011, R.drawable.anim_fc_bar_numbers_black0012, R.drawable.anim_fc_bar_numbers_black0013, R.drawable.anim_fc_bar_numbers_black0014, R.drawable.anim_fc_bar_numbers_black0015, R.drawable.anim_fc_bar_numbers_black0016, R.drawable.anim_fc_bar_numbers_black0017, R.drawable.anim_fc_bar_numbers_black0018, R.drawable.anim_fc_bar_numbers_black0019, R.drawable.anim_fc_bar_numbers_black0020, R.drawable.anim_fc_bar_numbers_black0021, R.drawable.anim_fc_bar_numbers_black0022, R.drawable.anim_fc_bar_numbers_black0023, R.drawable.anim_fc_bar_numbers_black0024, R.drawable.anim_fc_bar_numbers_black0025, R.drawable.anim_fc_bar_numbers_black0026, R.drawable.anim_fc_bar_numbers_black0027, R.drawable.anim_fc_bar_numbers_black0028, R.drawable.anim_fc_bar_numbers_black0029, R.drawable.anim_fc_bar_numbers_black0030, R.drawable.anim_fc_bar_numbers_black0031, R.drawable.anim_fc_bar_numbers_black0032, R.drawable.anim_fc_bar_numbers_black0033, R.drawable.anim_fc_bar_numbers_black0034, R.drawable.anim_fc_bar_numbers_black0035, R.drawable.anim_fc_bar_numbers_black0036, R.drawable.anim_fc_bar_numbers_black0037, R.drawable.anim_fc_bar_numbers_black0038, R.drawable.anim_fc_bar_numbers_black0039
    };

    /**
     * Indexed [quality][frame], with 11 frames, 0000 to 0010, per row. Both FC_RESULTS lists copy
     * all 11 frames of their quality row after the seven static images.
     */
    public static final int[][] FINAL_CHASE_ANIM_YOU_WIN = {
        {R.drawable.anim_fc_you_win0000, R.drawable.anim_fc_you_win0001, R.drawable.anim_fc_you_win0002, R.drawable.anim_fc_you_win0003, R.drawable.anim_fc_you_win0004, R.drawable.anim_fc_you_win0005, R.drawable.anim_fc_you_win0006, R.drawable.anim_fc_you_win0007, R.drawable.anim_fc_you_win0008, R.drawable.anim_fc_you_win0009, R.drawable.anim_fc_you_win0010}
        ,
        {R.drawable.anim_fc_you_win0000, R.drawable.anim_fc_you_win0001, R.drawable.anim_fc_you_win0002, R.drawable.anim_fc_you_win0003, R.drawable.anim_fc_you_win0004, R.drawable.anim_fc_you_win0005, R.drawable.anim_fc_you_win0006, R.drawable.anim_fc_you_win0007, R.drawable.anim_fc_you_win0008, R.drawable.anim_fc_you_win0009, R.drawable.anim_fc_you_win0010}
    };

    /**
     * The blue, outline and red bar backgrounds and the chaser-arrow background all go into
     * FC_GAMEPLAY_PRELOAD. They are listed outline first there, then blue, red and arrow.
     */
    public static final int[] FINAL_CHASE_BAR_BG_BLUE = { R.drawable.bg_fc_bar_blue, R.drawable.bg_fc_bar_blue };
    public static final int[] FINAL_CHASE_BAR_BG_OUTLINE = { R.drawable.bg_fc_bar_outline, R.drawable.bg_fc_bar_outline };
    public static final int[] FINAL_CHASE_BAR_BG_RED = { R.drawable.bg_fc_bar_red, R.drawable.bg_fc_bar_red };
    public static final int[] FINAL_CHASE_CHASER_ARROW_BG = { R.drawable.bg_fc_bar_chaser_arrow, R.drawable.bg_fc_bar_chaser_arrow };
    
    /**
     * Chaser-answer background, clock, divider, logos and shine feed the final-chase lists. The
     * plain logo is in ALWAYS_PRELOAD, the round-one logo in FC_INTRO_PRELOAD, and the round-two
     * logo in FC_GAMEPLAY_PRELOAD.
     */
    public static final int[] FINAL_CHASE_BG_CHASER_ANSWER = { R.drawable.bg_fc_chaser_answer, R.drawable.bg_fc_chaser_answer  };
    public static final int[] FINAL_CHASE_CLOCK_BG = { R.drawable.bg_fc_clock, R.drawable.bg_fc_clock };
    public static final int[] FINAL_CHASE_DIVIDER = { R.drawable.bg_fc_divider, R.drawable.bg_fc_divider };
    public static final int[] FINAL_CHASE_BG_LOGO = { R.drawable.bg_fc_logo, R.drawable.bg_fc_logo };
    public static final int[] FINAL_CHASE_ROUND_ONE_LOGO = { R.drawable.bg_fc_logo_r1, R.drawable.bg_fc_logo_r1 };
    public static final int[] FINAL_CHASE_ROUND_TWO_LOGO = { R.drawable.bg_fc_logo_r2, R.drawable.bg_fc_logo_r2 };
    /**
     * FINAL_CHASE_SHINE is the last entry of FC_GAMEPLAY_PRELOAD and also appears in
     * FC_RESULTS_PRELOAD at each quality.
     */
    public static final int[] FINAL_CHASE_SHINE = { R.drawable.bg_fc_shine, R.drawable.bg_fc_shine };
    
    /**
     * Done and share go into FC_RESULTS_PRELOAD with their _HIGH partners. The skip pairs are in
     * no preload list here.
     */
    public static final int[] FINAL_CHASE_BUTTON_DONE = { R.drawable.btn_fc_done, R.drawable.btn_fc_done };
    public static final int[] FINAL_CHASE_BUTTON_DONE_HIGH = { R.drawable.btn_fc_done_high, R.drawable.btn_fc_done_high };
    public static final int[] FINAL_CHASE_BUTTON_SHARE = { R.drawable.btn_fc_share, R.drawable.btn_fc_share };
    public static final int[] FINAL_CHASE_BUTTON_SHARE_HIGH = { R.drawable.btn_fc_share_high, R.drawable.btn_fc_share_high };
    public static final int[] FINAL_CHASE_BUTTON_SKIP = { R.drawable.btn_fc_skip, R.drawable.btn_fc_skip };
    public static final int[] FINAL_CHASE_BUTTON_SKIP_HIGH = { R.drawable.btn_fc_skip_high, R.drawable.btn_fc_skip_high };
    
    /**
     * The lose and win images head both FC_RESULTS lists, lose first.
     */
    public static final int[] FINAL_CHASE_YOU_LOSE = { R.drawable.fc_you_lose, R.drawable.fc_you_lose };
    public static final int[] FINAL_CHASE_YOU_WIN = { R.drawable.fc_you_win, R.drawable.fc_you_win };
    
    /**
     * RATE_BG and the ten button pairs below make up both RATE_PRELOAD lists.
     */
    public static final int[] RATE_BG  = {  R.drawable.bg_rate_app, R.drawable.bg_rate_app };
    
    /**
     * Five rate buttons, each a plain pair followed by its _HIGH pair, in the order feedback, no,
     * yes, review, skip.
     */
    public static final int[] RATE_BUTTON_FEEDBACK  = { R.drawable.btn_rate_feedback, R.drawable.btn_rate_feedback };
    public static final int[] RATE_BUTTON_FEEDBACK_HIGH  = { R.drawable.btn_rate_feedback_high, R.drawable.btn_rate_feedback_high };
    public static final int[] RATE_BUTTON_NO  = { R.drawable.btn_rate_no, R.drawable.btn_rate_no };
    public static final int[] RATE_BUTTON_NO_HIGH  = { R.drawable.btn_rate_no_high, R.drawable.btn_rate_no_high };
    public static final int[] RATE_BUTTON_YES  = { R.drawable.btn_rate_yes, R.drawable.btn_rate_yes };
    public static final int[] RATE_BUTTON_YES_HIGH  = { R.drawable.btn_rate_yes_high, R.drawable.btn_rate_yes_high };
    public static final int[] RATE_BUTTON_REVIEW  = { R.drawable.btn_rate_review, R.drawable.btn_rate_review };
    public static final int[] RATE_BUTTON_REVIEW_HIGH  = { R.drawable.btn_rate_review_high, R.drawable.btn_rate_review_high };
    public static final int[] RATE_BUTTON_SKIP  = { R.drawable.btn_rate_skip, R.drawable.btn_rate_skip };
    public static final int[] RATE_BUTTON_SKIP_HIGH  = { R.drawable.btn_rate_skip_high, R.drawable.btn_rate_skip_high };
    
    
    
    /**
     * Eleven entries, all from slot 1: the four player counts, each plain then _HIGH, then the
     * name-change title, then the play button and its _HIGH partner.
     */
    public static final int[][] START_PRELOAD_HD = {
        {NUM_PLAYERS_1[1], 0},
        {NUM_PLAYERS_1_HIGH[1], 0},
        {NUM_PLAYERS_2[1], 0},
        {NUM_PLAYERS_2_HIGH[1], 0},

        {NUM_PLAYERS_3[1], 0},
        {NUM_PLAYERS_3_HIGH[1], 0},
        {NUM_PLAYERS_4[1], 0},
        {NUM_PLAYERS_4_HIGH[1], 0},
        {NAME_CHANGE_TITLE[1], 0},

        {PLAY_BUTTON[1], 0},
        {PLAY_BUTTON_HIGH[1], 0},
    };
    
    /**
     * Mirrors START_PRELOAD_HD entry for entry but reads slot 0. Entry i of either list therefore
     * comes from the same source array. A new entry has to be added to both lists at the same
     * position.
     */
    public static final int[][] START_PRELOAD_SD = {
        {NUM_PLAYERS_1[0], 0},
        {NUM_PLAYERS_1_HIGH[0], 0},
        {NUM_PLAYERS_2[0], 0},
        {NUM_PLAYERS_2_HIGH[0], 0},

        {NUM_PLAYERS_3[0], 0},
        {NUM_PLAYERS_3_HIGH[0], 0},
        {NUM_PLAYERS_4[0], 0},
        {NUM_PLAYERS_4_HIGH[0], 0},
        {NAME_CHANGE_TITLE[0], 0},

        {PLAY_BUTTON[0], 0},
        {PLAY_BUTTON_HIGH[0], 0},
    };
    
    /**
     * SD sits at index 0 even though its list is declared after the HD list. Declaration order
     * does not set the aggregate's order.
     */
    public static final int[][][]START_PRELOAD = {START_PRELOAD_SD,START_PRELOAD_HD};
    //always load
    public static final int[][] ALWAYS_PRELOAD_SD = {
            {R.drawable.black, 0},
            {R.drawable.white, 0},
    		/** Swoosh */
            {ANIM_SWOOSH[0][0], 0},
            {ANIM_SWOOSH[0][1], 0},
            {ANIM_SWOOSH[0][2], 0},
            {ANIM_SWOOSH[0][3], 0},
            {ANIM_SWOOSH[0][4], 0},
            {ANIM_SWOOSH[0][5], 0},
            {ANIM_SWOOSH[0][6], 0},
            {ANIM_SWOOSH[0][7], 0},
            {ANIM_SWOOSH[0][8], 0},
            {ANIM_SWOOSH[0][9], 0},
            {ANIM_SWOOSH[0][10], 0},
            {ANIM_SWOOSH[0][11], 0},
            {ANIM_SWOOSH[0][12], 0},
            {ANIM_SWOOSH[0][13], 0},
            {ANIM_SWOOSH[0][14], 0},
            {ANIM_SWOOSH[0][15], 0},
            {ANIM_SWOOSH[0][16], 0},
            {ANIM_SWOOSH[0][17], 0},
            {ANIM_SWOOSH[0][18], 0},
            {ANIM_SWOOSH[0][19], 0},
            {ANIM_SWOOSH[0][20], 0},
            {ANIM_SWOOSH[0][21], 0},
            {ANIM_SWOOSH[0][22], 0},
            {ANIM_SWOOSH[0][23], 0},
            {ANIM_SWOOSH[0][24], 0},
            {ANIM_SWOOSH[0][25], 0},

            {BACK_BUTTON[0], 0},
            {BACK_BUTTON_HIGH[0], 0},

            {CASH_BUILDER_QUESTION_BG[0], 0},
            {FINAL_CHASE_BG_LOGO[0], 0},

            {LARGE_NAME_BACK[0], 0},

            {PAUSE_BG[0], 0},
            {PAUSE_BTN_RESUME[0], 0},
            {PAUSE_BTN_RESUME_HIGH[0], 0},
            {PAUSE_BTN_QUIT[0], 0},
            {PAUSE_BTN_QUIT_HIGH[0], 0},
            {PAUSE_BTN[0], 0},
            {PAUSE_BTN_HIGH[0], 0},

            {TCIO_BG_NAME[0], 0},
            {TCIO_BG_NAME_LARGE[0], 0},
    };
    
    /**
     * ALWAYS_PRELOAD_SD above and this list each hold 42 entries: black and white, the 26 swoosh
     * frames of their quality row, back and back _HIGH, the cash-builder question background, the
     * final-chase logo, the large name back, seven pause entries and two TCIO name backgrounds.
     * Black and white are plain resource ids, not pairs, so both lists share them as written.
     */
    public static final int[][] ALWAYS_PRELOAD_HD = {
    		{R.drawable.black, 0},
    		{R.drawable.white, 0},
    		/** Swoosh */
            {ANIM_SWOOSH[1][0], 0},
            {ANIM_SWOOSH[1][1], 0},
            {ANIM_SWOOSH[1][2], 0},
            {ANIM_SWOOSH[1][3], 0},
            {ANIM_SWOOSH[1][4], 0},
            {ANIM_SWOOSH[1][5], 0},
            {ANIM_SWOOSH[1][6], 0},
            {ANIM_SWOOSH[1][7], 0},
            {ANIM_SWOOSH[1][8], 0},
            {ANIM_SWOOSH[1][9], 0},
            {ANIM_SWOOSH[1][10], 0},
            {ANIM_SWOOSH[1][11], 0},
            {ANIM_SWOOSH[1][12], 0},
            {ANIM_SWOOSH[1][13], 0},
            {ANIM_SWOOSH[1][14], 0},
            {ANIM_SWOOSH[1][15], 0},
            {ANIM_SWOOSH[1][16], 0},
            {ANIM_SWOOSH[1][17], 0},
            {ANIM_SWOOSH[1][18], 0},
            {ANIM_SWOOSH[1][19], 0},
            {ANIM_SWOOSH[1][20], 0},
            {ANIM_SWOOSH[1][21], 0},
            {ANIM_SWOOSH[1][22], 0},
            {ANIM_SWOOSH[1][23], 0},
            {ANIM_SWOOSH[1][24], 0},
            {ANIM_SWOOSH[1][25], 0},
            
            {BACK_BUTTON[1], 0},
            {BACK_BUTTON_HIGH[1], 0},

            {CASH_BUILDER_QUESTION_BG[1], 0},
            {FINAL_CHASE_BG_LOGO[1], 0},
            
            {LARGE_NAME_BACK[1], 0},

            {PAUSE_BG[1], 0},
            {PAUSE_BTN_RESUME[1], 0},
            {PAUSE_BTN_RESUME_HIGH[1], 0},
            {PAUSE_BTN_QUIT[1], 0},
            {PAUSE_BTN_QUIT_HIGH[1], 0},
            {PAUSE_BTN[1], 0},
            {PAUSE_BTN_HIGH[1], 0},

            {TCIO_BG_NAME[1], 0},
            {TCIO_BG_NAME_LARGE[1], 0},
    };
    
    //array of SD HD
    public static final int[][][] ALWAYS_PRELOAD = {ALWAYS_PRELOAD_SD, ALWAYS_PRELOAD_HD};
    
    /* Cash Builder - Intro */
    public static final int[][] CB_INTRO_PRELOAD_SD = {{ CASH_BUILDER_LOGO[0], 0 }};
    /**
     * One entry each: CASH_BUILDER_LOGO from slot 0 for SD, from slot 1 for HD.
     */
    public static final int[][] CB_INTRO_PRELOAD_HD = {{ CASH_BUILDER_LOGO[1], 0 }};

    /**
     * Quality-indexed. Unlike the aliased lists, SD and HD here are separate arrays that happen to
     * hold the same id.
     */
    public static final int[][][] CB_INTRO_PRELOAD = {CB_INTRO_PRELOAD_SD,CB_INTRO_PRELOAD_HD};

    /* Cash Builder - Gameplay */
    public static final int[][] CB_GAMEPLAY_PRELOAD_SD = {
        { CASH_BUILDER_BUTTON_ANSWER[0], 0 },
        { CASH_BUILDER_TIMER[0], 0 },
        { CASH_BUILDER_ANSWER_SELECTED[0][0], 0 },
        { CASH_BUILDER_ANSWER_CORRECT[0][0], 0 },
        { CASH_BUILDER_ANSWER_INCORRECT[0][0], 0 },
        { CASH_BUILDER_ANSWER_GREY[0], 0 },
    };
    
    /* Cash Builder - Gameplay */
    public static final int[][] CB_GAMEPLAY_PRELOAD_HD = {
        { CASH_BUILDER_BUTTON_ANSWER[1], 0 },
        { CASH_BUILDER_TIMER[1], 0 },
        { CASH_BUILDER_ANSWER_SELECTED[1][0], 0 },
        { CASH_BUILDER_ANSWER_CORRECT[1][0], 0 },
        { CASH_BUILDER_ANSWER_INCORRECT[1][0], 0 },
        { CASH_BUILDER_ANSWER_GREY[0], 0 },
    };
    
    /**
     * CB_GAMEPLAY_PRELOAD_SD and _HD above each hold six entries: answer button, timer, column 0
     * of the selected, correct and incorrect tables, and the grey button. The HD list reads
     * GREY[0] because that array has one slot.
     */
    public static final int[][][] CB_GAMEPLAY_PRELOAD = {CB_GAMEPLAY_PRELOAD_SD,CB_GAMEPLAY_PRELOAD_HD};

    /* Cash Builder - Results */
    public static final int[][] CB_RESULTS_PRELOAD_SD = {{ CASH_BULDER_RESULTS_LOGO[0], 0 }};
    /**
     * The HD results list reads slot 1 of the results logo pair, so it is a separate array from
     * the SD list above.
     */
    public static final int[][] CB_RESULTS_PRELOAD_HD = {{ CASH_BULDER_RESULTS_LOGO[1], 0 }};
    /**
     * Quality-indexed pair of one-entry results lists.
     */
    public static final int[][][] CB_RESULTS_PRELOAD = {CB_RESULTS_PRELOAD_SD,CB_RESULTS_PRELOAD_HD};

    /* Chase Board */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_1 = { { CHASER_ARROW[1], 0 }};
    /**
     * Chase-board stage 1, declared on the line above, holds only the arrow. This stage 2 holds 13
     * entries: the board, then states 0 to 2 of rows 0 to 3 in row order. For example, the fifth
     * entry is CHASE_BOARD_BUTTONS[0][1][0], which is blank.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_2 = {
        { CHASE_BOARD[0], 0 },
        { CHASE_BOARD_BUTTONS[0][0][0], 0 },
        { CHASE_BOARD_BUTTONS[0][0][1], 0 },
        { CHASE_BOARD_BUTTONS[0][0][2], 0 },
        { CHASE_BOARD_BUTTONS[0][1][0], 0 },
        { CHASE_BOARD_BUTTONS[0][1][1], 0 },
        { CHASE_BOARD_BUTTONS[0][1][2], 0 },
        { CHASE_BOARD_BUTTONS[0][2][0], 0 },
        { CHASE_BOARD_BUTTONS[0][2][1], 0 },
        { CHASE_BOARD_BUTTONS[0][2][2], 0 },
        { CHASE_BOARD_BUTTONS[0][3][0], 0 },
        { CHASE_BOARD_BUTTONS[0][3][1], 0 },
        { CHASE_BOARD_BUTTONS[0][3][2], 0 },
    };
    /**
     * Stage 3 holds nine entries: states 0 to 2 of rows 4 to 6.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_3 = {
        { CHASE_BOARD_BUTTONS[0][4][0], 0 },
        { CHASE_BOARD_BUTTONS[0][4][1], 0 },
        { CHASE_BOARD_BUTTONS[0][4][2], 0 },
        { CHASE_BOARD_BUTTONS[0][5][0], 0 },
        { CHASE_BOARD_BUTTONS[0][5][1], 0 },
        { CHASE_BOARD_BUTTONS[0][5][2], 0 },
        { CHASE_BOARD_BUTTONS[0][6][0], 0 },
        { CHASE_BOARD_BUTTONS[0][6][1], 0 },
        { CHASE_BOARD_BUTTONS[0][6][2], 0 },
    };
    /**
     * Stage 4 holds state 3 of each of the seven rows. Across stages 2 to 4, every row and state
     * cell of the SD table appears once.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_4 = {
        { CHASE_BOARD_BUTTONS[0][0][3], 0 },
        { CHASE_BOARD_BUTTONS[0][1][3], 0 },
        { CHASE_BOARD_BUTTONS[0][2][3], 0 },
        { CHASE_BOARD_BUTTONS[0][3][3], 0 },
        { CHASE_BOARD_BUTTONS[0][4][3], 0 },
        { CHASE_BOARD_BUTTONS[0][5][3], 0 },
        { CHASE_BOARD_BUTTONS[0][6][3], 0 },
    };
    /**
     * Stage 5 has zero entries. It still fills stage index 4 in CHASE_BOARD_PRELOAD_SD, so stage 6
     * stays at index 5.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_5 = {

    };
    /**
     * Two entries: the TCIO logo from slot 0, then anim_chaser_top. The latter is a plain resource
     * id that is also listed in CHASER_ANIM_PRELOAD_SMALL_BEAST_2.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_SD_6 = {
        { TCIO_BG_LOGO[0], 0 },
        {R.drawable.anim_chaser_top, 0},
    };

    
    /**
     * Stage 1 for HD, again holding only the arrow.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_1 = { { CHASER_ARROW[1], 0 }};
    /**
     * Ten entries: the board, then states 0 to 2 of rows 0 to 2. The HD split differs from SD. Row
     * 3 moves to stage 3 here, so stage sizes are 10 and 12 rather than 13 and 9, while stages 2
     * to 4 still cover every cell once.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_2 = {
        { CHASE_BOARD[1], 0 },
        { CHASE_BOARD_BUTTONS[1][0][0], 0 },
        { CHASE_BOARD_BUTTONS[1][0][1], 0 },
        { CHASE_BOARD_BUTTONS[1][0][2], 0 },
        { CHASE_BOARD_BUTTONS[1][1][0], 0 },
        { CHASE_BOARD_BUTTONS[1][1][1], 0 },
        { CHASE_BOARD_BUTTONS[1][1][2], 0 },
        { CHASE_BOARD_BUTTONS[1][2][0], 0 },
        { CHASE_BOARD_BUTTONS[1][2][1], 0 },
        { CHASE_BOARD_BUTTONS[1][2][2], 0 },
    };
    /**
     * Twelve entries: states 0 to 2 of rows 3 to 6.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_3 = {
        { CHASE_BOARD_BUTTONS[1][3][0], 0 },
        { CHASE_BOARD_BUTTONS[1][3][1], 0 },
        { CHASE_BOARD_BUTTONS[1][3][2], 0 },
        { CHASE_BOARD_BUTTONS[1][4][0], 0 },
        { CHASE_BOARD_BUTTONS[1][4][1], 0 },
        { CHASE_BOARD_BUTTONS[1][4][2], 0 },
        { CHASE_BOARD_BUTTONS[1][5][0], 0 },
        { CHASE_BOARD_BUTTONS[1][5][1], 0 },
        { CHASE_BOARD_BUTTONS[1][5][2], 0 },
        { CHASE_BOARD_BUTTONS[1][6][0], 0 },
        { CHASE_BOARD_BUTTONS[1][6][1], 0 },
        { CHASE_BOARD_BUTTONS[1][6][2], 0 },
    };
    /**
     * State 3 of all seven rows, identical in shape to SD stage 4.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_4 = {
        { CHASE_BOARD_BUTTONS[1][0][3], 0 },
        { CHASE_BOARD_BUTTONS[1][1][3], 0 },
        { CHASE_BOARD_BUTTONS[1][2][3], 0 },
        { CHASE_BOARD_BUTTONS[1][3][3], 0 },
        { CHASE_BOARD_BUTTONS[1][4][3], 0 },
        { CHASE_BOARD_BUTTONS[1][5][3], 0 },
        { CHASE_BOARD_BUTTONS[1][6][3], 0 },
    };
    /**
     * Empty HD stage 5, which keeps stage 6 at index 5 as on the SD side.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_5 = {

    };
    /**
     * HD stage 6 reads slot 1 of TCIO_BG_LOGO and shares the unpaired anim_chaser_top id with SD
     * stage 6.
     */
    public static final int[][] CHASE_BOARD_PRELOAD_HD_6 = {
        { TCIO_BG_LOGO[1], 0 },
        {R.drawable.anim_chaser_top, 0},
    };
    
    /**
     * Six stages, where stage index k holds CHASE_BOARD_PRELOAD_SD_(k+1). For example, index 3 is
     * the state-3 list.
     */
    public static final int[][][] CHASE_BOARD_PRELOAD_SD = {CHASE_BOARD_PRELOAD_SD_1,CHASE_BOARD_PRELOAD_SD_2,CHASE_BOARD_PRELOAD_SD_3,CHASE_BOARD_PRELOAD_SD_4,CHASE_BOARD_PRELOAD_SD_5,CHASE_BOARD_PRELOAD_SD_6};
    /**
     * The HD stages in the same positions as the SD ones.
     */
    public static final int[][][] CHASE_BOARD_PRELOAD_HD = {CHASE_BOARD_PRELOAD_HD_1,CHASE_BOARD_PRELOAD_HD_2,CHASE_BOARD_PRELOAD_HD_3,CHASE_BOARD_PRELOAD_HD_4,CHASE_BOARD_PRELOAD_HD_5,CHASE_BOARD_PRELOAD_HD_6};
    /**
     * Indexed [quality][stage][entry][0 or 1]. For example, CHASE_BOARD_PRELOAD[1][2][1][0] is
     * CHASE_BOARD_BUTTONS[1][3][1], which is btn_chase_board_04_light.
     */
    public static final int[][][][] CHASE_BOARD_PRELOAD = {CHASE_BOARD_PRELOAD_SD,CHASE_BOARD_PRELOAD_HD};

    /* TCIO - Gameplay */
    public static final int[][] TCIO_GAMEPLAY_PRELOAD_SD = {
        { TCIO_BG_CHASER[0], 0 },
        { TCIO_BG_CHASER_LARGE[0], 0 },
        { TCIO_ANSWER_SELECTED[0][0], 0 },
        { TCIO_ANSWER_INCORRECT[0][0], 0 },
        { TCIO_CHASER_ANSWER[0][0], 0 },
        { TCIO_BUTTON_ANSWER[0], 0 },
        { TCIO_ANSWER_CORRECT[0][0], 0 },
        { TCIO_ANSWER_NOT_SELECTED[0], 0 },
    };
    /**
     * Eight entries, mirroring TCIO_GAMEPLAY_PRELOAD_SD above, with the two-slot reads moved to
     * index 1. TCIO_ANSWER_NOT_SELECTED is still read at index 0, because it has one slot.
     */
    public static final int[][] TCIO_GAMEPLAY_PRELOAD_HD = {
        { TCIO_BG_CHASER[1], 0 },
        { TCIO_BG_CHASER_LARGE[1], 0 },
        { TCIO_ANSWER_SELECTED[1][0], 0 },
        { TCIO_ANSWER_INCORRECT[1][0], 0 },
        { TCIO_CHASER_ANSWER[1][0], 0 },
        { TCIO_BUTTON_ANSWER[1], 0 },
        { TCIO_ANSWER_CORRECT[1][0], 0 },
        { TCIO_ANSWER_NOT_SELECTED[0], 0 },
    };
    
    /**
     * Quality-indexed pair of the eight-entry TCIO lists.
     */
    public static final int[][][] TCIO_GAMEPLAY_PRELOAD = {TCIO_GAMEPLAY_PRELOAD_SD, TCIO_GAMEPLAY_PRELOAD_HD};
    
    /* TCIO - Results */
    public static final int[][] TCIO_RESULTS_PRELOAD_SD = {{ TCIO_BG_RESULTS[0], 0 }};
    /**
     * The TCIO results logo from slot 1, paired with the SD list above that reads slot 0.
     */
    public static final int[][] TCIO_RESULTS_PRELOAD_HD = {{ TCIO_BG_RESULTS[1], 0 }};
    /**
     * Quality-indexed pair of one-entry TCIO results lists.
     */
    public static final int[][][] TCIO_RESULTS_PRELOAD = {TCIO_RESULTS_PRELOAD_SD, TCIO_RESULTS_PRELOAD_HD};
    
    /* FINAL CHASE WIDGETS */
    public static final int[][] FC_INTRO_PRELOAD_SD = {
        {FINAL_CHASE_ROUND_ONE_LOGO[0], 0},
    };
    /**
     * The round-one logo from slot 1, matching the one-entry SD intro list above.
     */
    public static final int[][] FC_INTRO_PRELOAD_HD = {
        {FINAL_CHASE_ROUND_ONE_LOGO[1], 0},
    };

    /**
     * Quality-indexed pair of the final-chase intro lists.
     */
    public static final int[][][] FC_INTRO_PRELOAD = {FC_INTRO_PRELOAD_SD, FC_INTRO_PRELOAD_HD};
    
    /**
     * 94 entries. First come five cash-builder ids, the same ones as CB_GAMEPLAY_PRELOAD minus the
     * timer. Then seven final-chase backgrounds, the 40 flat player-number frames, the divider,
     * the 40 bar-number frames of row 0, and the shine. FC_GAMEPLAY_FINISHED_REMOVE lists the same
     * five cash-builder ids.
     */
    public static final int[][] FC_GAMEPLAY_PRELOAD_SD = {
        // from CB use
        { CASH_BUILDER_ANSWER_SELECTED[0][0], 0 },
        { CASH_BUILDER_ANSWER_CORRECT[0][0], 0 },
        { CASH_BUILDER_ANSWER_INCORRECT[0][0], 0 },
        { CASH_BUILDER_ANSWER_GREY[0], 0 },
        { CASH_BUILDER_BUTTON_ANSWER[0], 0 },
        // rest
        { FINAL_CHASE_BG_CHASER_ANSWER[0], 0 },
        { FINAL_CHASE_CLOCK_BG[0], 0 },
        { FINAL_CHASE_ROUND_TWO_LOGO[0], 0 },
        { FINAL_CHASE_BAR_BG_OUTLINE[0], 0 },
        { FINAL_CHASE_BAR_BG_BLUE[0], 0 },
        { FINAL_CHASE_BAR_BG_RED[0], 0 },
        { FINAL_CHASE_CHASER_ARROW_BG[0], 0 },
        
        { FINAL_CHASE_PLAYER_NUMBERS[0], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[1], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[2], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[3], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[4], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[5], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[6], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[7], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[8], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[9], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[10], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[11], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[12], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[13], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[14], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[15], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[16], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[17], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[18], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[19], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[20], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[21], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[22], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[23], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[24], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[25], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[26], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[27], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[28], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[29], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[30], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[31], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[32], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[33], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[34], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[35], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[36], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[37], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[38], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[39], 0 },
        
        { FINAL_CHASE_DIVIDER[0], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][0], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][1], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][2], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][3], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][4], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][5], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][6], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][7], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][8], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][9], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][10], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][11], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][12], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][13], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][14], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][15], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][16], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][17], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][18], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][19], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][20], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][21], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][22], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][23], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][24], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][25], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][26], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][27], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][28], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][29], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][30], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][31], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][32], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][33], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][34], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][35], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][36], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][37], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][38], 0 },
        { FINAL_CHASE_BAR_NUMBERS[0][39], 0 },

        { FINAL_CHASE_SHINE[0], 0 },
    };

    /**
     * Same 94-entry shape as the SD list. Two-slot reads use index 1, while the grey button and
     * the 40 player-number frames are read exactly as in SD, since those arrays have no quality
     * slot.
     */
    public static final int[][] FC_GAMEPLAY_PRELOAD_HD = {
        // from CB use
        { CASH_BUILDER_ANSWER_SELECTED[1][0], 0 },
        { CASH_BUILDER_ANSWER_CORRECT[1][0], 0 },
        { CASH_BUILDER_ANSWER_INCORRECT[1][0], 0 },
        { CASH_BUILDER_ANSWER_GREY[0], 0 },
        { CASH_BUILDER_BUTTON_ANSWER[1], 0 },
        // rest
        { FINAL_CHASE_BG_CHASER_ANSWER[1], 0 },
        { FINAL_CHASE_CLOCK_BG[1], 0 },
        { FINAL_CHASE_ROUND_TWO_LOGO[1], 0 },
        { FINAL_CHASE_BAR_BG_OUTLINE[1], 0 },
        { FINAL_CHASE_BAR_BG_BLUE[1], 0 },
        { FINAL_CHASE_BAR_BG_RED[1], 0 },
        { FINAL_CHASE_CHASER_ARROW_BG[1], 0 },
        
        { FINAL_CHASE_PLAYER_NUMBERS[0], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[1], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[2], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[3], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[4], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[5], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[6], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[7], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[8], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[9], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[10], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[11], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[12], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[13], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[14], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[15], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[16], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[17], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[18], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[19], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[20], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[21], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[22], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[23], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[24], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[25], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[26], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[27], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[28], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[29], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[30], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[31], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[32], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[33], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[34], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[35], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[36], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[37], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[38], 0 },
        { FINAL_CHASE_PLAYER_NUMBERS[39], 0 },
        
        { FINAL_CHASE_DIVIDER[1], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][0], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][1], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][2], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][3], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][4], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][5], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][6], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][7], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][8], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][9], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][10], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][11], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][12], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][13], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][14], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][15], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][16], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][17], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][18], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][19], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][20], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][21], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][22], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][23], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][24], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][25], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][26], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][27], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][28], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][29], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][30], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][31], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][32], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][33], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][34], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][35], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][36], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][37], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][38], 0 },
        { FINAL_CHASE_BAR_NUMBERS[1][39], 0 },
        
        { FINAL_CHASE_SHINE[1], 0 },
    };
    
    /**
     * Quality-indexed pair of the 94-entry gameplay lists.
     */
    public static final int[][][] FC_GAMEPLAY_PRELOAD = {FC_GAMEPLAY_PRELOAD_SD,FC_GAMEPLAY_PRELOAD_HD};
    /**
     * Two entries, incorrect first and then correct, each from column 0 of its quality row.
     * Position 0 therefore names the incorrect image and position 1 the correct one.
     */
    public static final int[][] FC_CHASER_ANSWERS_HD = {{FC_CHASER_ANSWER_INCORRECT[1][0], 0},{FC_CHASER_ANSWER_CORRECT[1][0], 0}};
    /**
     * Same order as the HD list, read from row 0.
     */
    public static final int[][] FC_CHASER_ANSWERS_SD = {{FC_CHASER_ANSWER_INCORRECT[0][0], 0},{FC_CHASER_ANSWER_CORRECT[0][0], 0}};
    /**
     * Quality-indexed, with SD at 0 and HD at 1. The fields are declared HD first.
     */
    public static final int[][][] FC_CHASER_ANSWER_PRELOAD = {FC_CHASER_ANSWERS_SD, FC_CHASER_ANSWERS_HD};
    /**
     * 18 entries: lose, win, shine, share and share _HIGH, done and done _HIGH, then win-animation
     * frames 0 to 10 from row 0.
     */
    public static final int[][] FC_RESULTS_PRELOAD_SD = {
        { FINAL_CHASE_YOU_LOSE[0], 0 },
        { FINAL_CHASE_YOU_WIN[0], 0 },
        { FINAL_CHASE_SHINE[0], 0 },
        { FINAL_CHASE_BUTTON_SHARE[0], 0 },
        { FINAL_CHASE_BUTTON_SHARE_HIGH[0], 0 },
        { FINAL_CHASE_BUTTON_DONE[0], 0 },
        { FINAL_CHASE_BUTTON_DONE_HIGH[0], 0 },
        
        { FINAL_CHASE_ANIM_YOU_WIN[0][0], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][1], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][2], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][3], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][4], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][5], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][6], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][7], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][8], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][9], 0 },
        { FINAL_CHASE_ANIM_YOU_WIN[0][10], 0 },
    };
    /**
     * Mirrors the SD results list entry for entry, reading slot 1 and row 1 of the win animation.
     */
    public static final int[][] FC_RESULTS_PRELOAD_HD = {
        { FINAL_CHASE_YOU_LOSE[1], 0 },
        { FINAL_CHASE_YOU_WIN[1], 0 },
        { FINAL_CHASE_SHINE[1], 0 },
        { FINAL_CHASE_BUTTON_SHARE[1], 0 },
        { FINAL_CHASE_BUTTON_SHARE_HIGH[1], 0 },
        { FINAL_CHASE_BUTTON_DONE[1], 0 },
        { FINAL_CHASE_BUTTON_DONE_HIGH[1], 0 },
        
        { FINAL_CHASE_ANIM_YOU_WIN[1][0], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][1], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][2], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][3], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][4], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][5], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][6], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][7], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][8], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][9], 0 },
        {  FINAL_CHASE_ANIM_YOU_WIN[1][10], 0 },
    };

    /**
     * Quality-indexed pair of the 18-entry results lists.
     */
    public static final int[][][] FC_RESULTS_PRELOAD = {FC_RESULTS_PRELOAD_SD,FC_RESULTS_PRELOAD_HD};
    
    /**
     * Eight entries: the three stats-detail backgrounds, the large name back, the individual and
     * team titles, and done with its _HIGH partner.
     */
    public static final int[][] FC_LEADERBOARDS_PRELOAD_SD = { 
        { STATS_DETAIL_BG[0], 0 },
        { STATS_DETAIL_BG_HIGH[0], 0 },
        { STATS_DETAIL_TABLE_BG[0], 0 },
        
        { LARGE_NAME_BACK[0], 0 },
        { STATS_INDIVIDUAL_TITLE[0], 0 },
        { STATS_TEAM_TITLE[0], 0 },
        { STATS_DONE_BUTTON[0], 0 },
        { STATS_DONE_BUTTON_HIGH[0], 0 },
    };
    
    /**
     * HD counterpart of the leaderboard list, with the same eight entries read from slot 1.
     */
    public static final int[][] FC_LEADERBOARDS_PRELOAD_HD = { 
        { STATS_DETAIL_BG[1], 0 },
        { STATS_DETAIL_BG_HIGH[1], 0 },
        { STATS_DETAIL_TABLE_BG[1], 0 },

        { LARGE_NAME_BACK[1], 0 },
        { STATS_INDIVIDUAL_TITLE[1], 0 },
        { STATS_TEAM_TITLE[1], 0 },
        { STATS_DONE_BUTTON[1], 0 },
        { STATS_DONE_BUTTON_HIGH[1], 0 },
    };
    
    /**
     * Quality-indexed pair of the eight-entry leaderboard lists.
     */
    public static final int[][][] FC_LEADERBOARDS_PRELOAD = {FC_LEADERBOARDS_PRELOAD_SD, FC_LEADERBOARDS_PRELOAD_HD};
    
    /**
     * Eleven entries: the background, then each of the five rate buttons as plain followed by
     * _HIGH.
     */
    public static final int[][] RATE_PRELOAD_SD = {
        { RATE_BG[0], 0 },
        { RATE_BUTTON_FEEDBACK[0], 0 },
        { RATE_BUTTON_FEEDBACK_HIGH[0], 0 },
        { RATE_BUTTON_NO[0], 0 },
        { RATE_BUTTON_NO_HIGH[0], 0 },
        { RATE_BUTTON_YES[0], 0 },
        { RATE_BUTTON_YES_HIGH[0], 0 },
        { RATE_BUTTON_REVIEW[0], 0 },
        { RATE_BUTTON_REVIEW_HIGH[0], 0 },
        { RATE_BUTTON_SKIP[0], 0 },
        { RATE_BUTTON_SKIP_HIGH[0], 0 },
    };
    
    /**
     * Same eleven entries as the SD rate list, read from slot 1.
     */
    public static final int[][] RATE_PRELOAD_HD = {
        { RATE_BG[1], 0 },
        { RATE_BUTTON_FEEDBACK[1], 0 },
        { RATE_BUTTON_FEEDBACK_HIGH[1], 0 },
        { RATE_BUTTON_NO[1], 0 },
        { RATE_BUTTON_NO_HIGH[1], 0 },
        { RATE_BUTTON_YES[1], 0 },
        { RATE_BUTTON_YES_HIGH[1], 0 },
        { RATE_BUTTON_REVIEW[1], 0 },
        { RATE_BUTTON_REVIEW_HIGH[1], 0 },
        { RATE_BUTTON_SKIP[1], 0 },
        { RATE_BUTTON_SKIP_HIGH[1], 0 },
    };
    
    /**
     * Quality-indexed pair of the rate lists.
     */
    public static final int[][][] RATE_PRELOAD = {RATE_PRELOAD_SD,RATE_PRELOAD_HD};
    
    /**
     * Not quality-indexed. It holds five slot-0 cash-builder ids, the same five that open
     * FC_GAMEPLAY_PRELOAD_SD, in a different order: selected, grey, correct, incorrect, answer
     * button. Because those pairs currently hold equal ids in both slots, the five values also
     * match the HD gameplay list's first five.
     */
    public static final int[][] FC_GAMEPLAY_FINISHED_REMOVE = {
        { CASH_BUILDER_ANSWER_SELECTED[0][0], 0 },
        { CASH_BUILDER_ANSWER_GREY[0], 0 },
        { CASH_BUILDER_ANSWER_CORRECT[0][0], 0 },
        { CASH_BUILDER_ANSWER_INCORRECT[0][0], 0 },
        { CASH_BUILDER_BUTTON_ANSWER[0], 0 },
    };
}
