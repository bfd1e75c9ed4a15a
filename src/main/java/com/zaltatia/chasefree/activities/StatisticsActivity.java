/*
 * Runs a statistics screen made of several sub-screens: an entry menu, chaser stats, a player list
 * with a detail page for each player, and individual and team results tables, all drawn as GL
 * squares and labels. The full constructor builds every element up front at alpha 0 and queues it
 * for rendering, and the fade states of STATE decide which sub-screen is visible by changing alpha
 * over FADE_TIME_STATS while tick adds frame time to mCounter. touch moves from a stable screen
 * into a fade state and tick finishes the fade. In stable list screens tick also applies the
 * shared scroll offset mListOffset, clamped to mListOffsetMin..0, to the rows of the visible list.
 * Each list is clipped by glScissor, which draw applies once whenever a mSetScissor flag is raised
 * on entering that list or in reload. A second constructor builds only the team table, highlights
 * the last added result, and is left through the Done button.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLLabel;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.IndividualResult;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.TeamResult;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.players.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class StatisticsActivity extends GLActivity{

	
	/**
	 * Row backgrounds in every table are drawn at half of the screen's alpha, so a fully shown
	 * table has backgrounds at 0.5; setTeamAlpha exempts the highlighted team row and gives it
	 * full alpha.
	 */
	private static final float BG_ALPHA = 0.5f;
	/**
	 * The doubled single quotes are part of the displayed text; setupChaser appends one of these,
	 * after a space, to the chaser's name.
	 */
	public static final String CHASER_BEAST_NICKNAME		="''The Beast''";
	public static final String CHASER_DESTROYER_NICKNAME	="''Dark Destroyer''";
	public static final String CHASER_GOVERNESS_NICKNAME	="''The Governess''";
	public static final String CHASER_SINNER_NICKNAME		="''The Sinnerman''";
	
	/**
	 * The stable screens are ENTRY, CHASER, CHASER_DETAIL, PLAYER, PLAYER_DETAIL, INDIVIDUAL and
	 * TEAM. Each X_TO_Y value is a fade that tick runs for FADE_TIME_STATS before it switches to
	 * the target screen. touch starts new actions only from stable states, and goBack ignores fade
	 * states through its default branch.
	 */
	private enum STATE{
		ENTRY,
		ENTRY_TO_CHASER,
		CHASER,
		CHASER_TO_DETAIL,
		CHASER_DETAIL,
		DETAIL_TO_CHASER,
		CHASER_TO_ENTRY,
		ENTRY_TO_PLAYER,
		PLAYER,
		PLAYER_TO_DETAIL,
		PLAYER_DETAIL,
		DETAIL_TO_PLAYER,
		PLAYER_TO_ENTRY,
		ENTRY_TO_INDIVIDUAL,
		INDIVIDUAL_TO_ENTRY,
		ENTRY_TO_TEAM,
		TEAM_TO_ENTRY,
		INDIVIDUAL,
		TEAM,
	}
	
	/**
	 * Length of every fade, in the same units as the diff passed to tick. Alpha is mCounter /
	 * FADE_TIME_STATS, so 125 units into a fade the incoming screen is at 0.25 and the outgoing
	 * one at 0.75.
	 */
	private static final float FADE_TIME_STATS	= 500;
	
	// *************************************************************** //
	// ********************** ENTRY SCREEN *************************** //
	// *************************************************************** //
	
	private static final float PLAYERS_NOFIRE_X[] = {29, 29, 104};
	/**
	 * Every layout array has three entries indexed by mScreenType, giving x, y, width and height.
	 * The NOFIRE set stacks the four entry buttons as one full-width column and is used when
	 * MainActivity.canUseGameCircle() is false.
	 */
	private static final float PLAYERS_NOFIRE_Y[] = {155.3f, 131.25f, 280};
	private static final float PLAYERS_NOFIRE_W[] = {263, 263, 560};
	private static final float PLAYERS_NOFIRE_H[] = {69, 69, 147};
	
	private static final float CHASERS_NOFIRE_X[] = {29, 29, 104};
	private static final float CHASERS_NOFIRE_Y[] = {250.7f, 211.9f, 452};
	private static final float CHASERS_NOFIRE_W[] = {263, 263, 560};
	private static final float CHASERS_NOFIRE_H[] = {69, 69, 147};
	
	private static final float INDIVIDUAL_NOFIRE_X[] = {29, 29, 104};
	private static final float INDIVIDUAL_NOFIRE_Y[] = {346.15f, 292.50f, 624};
	private static final float INDIVIDUAL_NOFIRE_W[] = {263, 263, 560};
	private static final float INDIVIDUAL_NOFIRE_H[] = {69, 69, 147};

	private static final float TEAM_NOFIRE_X[] = {29, 29, 104};
	private static final float TEAM_NOFIRE_Y[] = {441.55f, 373.15f, 796};
	private static final float TEAM_NOFIRE_W[] = {263, 263, 560};
	private static final float TEAM_NOFIRE_H[] = {69, 69, 147};

	/**
	 * The title position is shared by both entry layouts.
	 */
	private static final float TITLE_X[] = { 2, 2, 46};
	private static final float TITLE_Y[] = { 13, 7, 0};	
	private static final float TITLE_W[] = { 316, 316, 675};
	private static final float TITLE_H[] = { 140, 140, 298};
	
	/**
	 * These sets apply when MainActivity.canUseGameCircle() is true: players and chasers sit side
	 * by side at half width, and the individual, team, achievements and leaderboards buttons are
	 * stacked beneath them, at y 228, 296, 383 and 451 on type 0.
	 */
	private static final float PLAYERS_X[] = {3, 3, 49};
	private static final float PLAYERS_Y[] = {143, 119, 220};
	private static final float PLAYERS_W[] = {157, 157, 335};
	private static final float PLAYERS_H[] = {69, 69, 147};
	
	private static final float CHASERS_X[] = {160, 160, 384};
	private static final float CHASERS_Y[] = {143, 119, 220};
	private static final float CHASERS_W[] = {157, 157, 335};
	private static final float CHASERS_H[] = {69, 69, 147};
	
	private static final float INDIVIDUAL_X[] = {29, 29, 104};
	private static final float INDIVIDUAL_Y[] = {228, 191, 379};
	private static final float INDIVIDUAL_W[] = {263, 263, 560};
	private static final float INDIVIDUAL_H[] = {69, 69, 147};

	private static final float TEAM_X[] = {29, 29, 104};
	private static final float TEAM_Y[] = {296, 259, 524};
	private static final float TEAM_W[] = {263, 263, 560};
	private static final float TEAM_H[] = {69, 69, 147};

	private static final float ACHIEVEMENTS_X[] = {29, 29, 104};
	private static final float ACHIEVEMENTS_Y[] = {383, 331, 689};
	private static final float ACHIEVEMENTS_W[] = {263, 263, 560};
	private static final float ACHIEVEMENTS_H[] = {69, 69, 147};

	private static final float LEADERBOARDS_X[] = {29, 29, 104};
	private static final float LEADERBOARDS_Y[] = {451, 399, 834};
	private static final float LEADERBOARDS_W[] = {263, 263, 560};
	private static final float LEADERBOARDS_H[] = {69, 69, 147};
	
	// *************************************************************** //
	// ********************** CHASER SCREEN ************************** //
	// *************************************************************** //
	
	private static final float CHASER_TITLE_X[] = {-7, -7, 25};
	/**
	 * Title of the chaser screen; setChaserIntroAlpha fades it, separately from the detail
	 * elements.
	 */
	private static final float CHASER_TITLE_Y[] = {19, 12, -2};
	private static final float CHASER_TITLE_W[] = {337, 337, 718};
	private static final float CHASER_TITLE_H[] = {130, 130, 277};

	/**
	 * Indexed by the same chaser number that setupChaser uses for ChaserDefines.CHASER_NAMES, the
	 * ANIM_IDLE frames and the stat block, so each position must describe the same chaser as those
	 * arrays.
	 */
	public static final String CHASER_NICKNAMES[] = {
		CHASER_BEAST_NICKNAME, CHASER_DESTROYER_NICKNAME, CHASER_GOVERNESS_NICKNAME, CHASER_SINNER_NICKNAME 
	}; 
	
	/**
	 * Added to the text y of leaderboard and player-list rows. On type 0 leaderboard text lands at
	 * row top + 3 - 3, level with the row background.
	 */
	private static final float TEXT_Y_OFFSET[] = {-3, -3, -8};

	private static final float CHASER_DETAIL_NAME_X[] = {28, 28, 102};
	private static final float CHASER_DETAIL_NAME_Y[] = {327, 256, 546};
	private static final float CHASER_DETAIL_NAME_W[] = {265, 265, 565};
	private static final float CHASER_DETAIL_NAME_H[] = {28, 28, 60};
	
	/**
	 * The frame is the touch target for dragging the chaser detail list; the clip area below it is
	 * both the scissor rectangle and the origin of the rows.
	 */
	private static final float CHASER_STATS_FRAME_X[] = {13, 13, 70};
	private static final float CHASER_STATS_FRAME_Y[] = {310, 239, 510};
	private static final float CHASER_STATS_FRAME_W[] = {294, 294, 627};
	private static final float CHASER_STATS_FRAME_H[] = {231, 231, 493};
	
	/**
	 * Rows start at this y and anything drawn outside the area is cut by glScissor. Its height
	 * also bounds scrolling: 17 rows of 27 on type 0 give mListOffsetMin = 176.3 - 459 = -282.7.
	 */
	private static final float CHASER_STATS_CLIP_AREA_X[] = {25, 25, 96};
	private static final float CHASER_STATS_CLIP_AREA_Y[] = {354, 283, 604};
	private static final float CHASER_STATS_CLIP_AREA_W[] = {269, 269, 576};
	private static final float CHASER_STATS_CLIP_AREA_H[] = {176.3f, 176.3f, 376};
	
	/**
	 * Row size shared by the chaser and player detail tables; STATS_DETAIL_H is also the vertical
	 * step between rows.
	 */
	private static final float STATS_DETAIL_W[] = {294, 294, 578};
	private static final float STATS_DETAIL_H[] = {27, 27, 57};
	
	/**
	 * Key and value offsets are relative to the row's origin. Keys are left-justified and values
	 * right-justified inside these boxes.
	 */
	private static final float STATS_DETAIL_KEY_X[] = {16, 16, 31};
	private static final float STATS_DETAIL_KEY_Y[] = {2, 2, 5};
	private static final float STATS_DETAIL_KEY_W[] = {121, 121, 258};
	private static final float STATS_DETAIL_KEY_H[] = {27, 27, 57};

	private static final float STATS_DETAIL_VALUE_X[] = {136, 136, 289};
	private static final float STATS_DETAIL_VALUE_Y[] = {2, 2, 5};
	private static final float STATS_DETAIL_VALUE_W[] = {120, 120, 258};
	private static final float STATS_DETAIL_VALUE_H[] = {27, 27, 57};
	
	// *************************************************************** //
	// *************** PLAYER ENTRY SCREEN ************************** //
	// *************************************************************** //
	
	private static final float PLAYER_SELECT_TITLE_X[] = {-4, -4, 32};
	private static final float PLAYER_SELECT_TITLE_Y[] = {41, 10, 25};
	private static final float PLAYER_SELECT_TITLE_W[] = {330, 330, 704};
	private static final float PLAYER_SELECT_TITLE_H[] = {130, 130, 277};
	
	/**
	 * Background of the player list; a press on it starts a drag and picks the row under the
	 * finger.
	 */
	private static final float PLAYER_SELECT_TABLE_X[] = {13, 13, 70};
	private static final float PLAYER_SELECT_TABLE_Y[] = {182, 127, 275};
	private static final float PLAYER_SELECT_TABLE_W[] = {294, 294, 628};
	private static final float PLAYER_SELECT_TABLE_H[] = {336, 336, 716};
	
	/**
	 * Scissor rectangle and row origin for the player list. Each row is PLAYER_SELECT_ITEM_H tall,
	 * so 15 players on type 0 give mListOffsetMin = 285 - 405 = -120.
	 */
	private static final float PLAYER_SELECT_FRAME_CLIP_X[] = {24, 24, 94};
	private static final float PLAYER_SELECT_FRAME_CLIP_Y[] = {221, 166, 358};
	private static final float PLAYER_SELECT_FRAME_CLIP_W[] = {272, 272, 580};
	private static final float PLAYER_SELECT_FRAME_CLIP_H[] = {285, 285, 609};
	
	/**
	 * Column headers sit above the clip area (y 198 against 221 on type 0), so they stay fixed
	 * while the rows scroll.
	 */
	private static final float PLAYER_SELECT_NAME_X[] = {24, 24, 94};
	private static final float PLAYER_SELECT_NAME_Y[] = {198, 143, 309};
	private static final float PLAYER_SELECT_NAME_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_NAME_H[] = {23, 23, 50};
	
	private static final float PLAYER_SELECT_GAMES_X[] = {108, 108, 273};
	private static final float PLAYER_SELECT_GAMES_Y[] = {198, 143, 309};
	private static final float PLAYER_SELECT_GAMES_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_GAMES_H[] = {23, 23, 50};
	
	private static final float PLAYER_SELECT_TOTAL_X[] = {191, 191, 450};
	private static final float PLAYER_SELECT_TOTAL_Y[] = {198, 143, 309};
	private static final float PLAYER_SELECT_TOTAL_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_TOTAL_H[] = {23, 23, 50};
	
	private static final float PLAYER_SELECT_ITEM_W[] = {270, 270, 578};
	private static final float PLAYER_SELECT_ITEM_H[] = {27, 27, 57};
	
	/**
	 * Column offsets inside a player row, added to PLAYER_SELECT_FRAME_CLIP_X.
	 */
	private static final float PLAYER_SELECT_ITEM_NAME_X[] = {0, 0, 0};
	private static final float PLAYER_SELECT_ITEM_NAME_Y[] = {2, 2, 5};
	private static final float PLAYER_SELECT_ITEM_NAME_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_ITEM_NAME_H[] = {27, 27, 57};
	
	private static final float PLAYER_SELECT_ITEM_GAMES_X[] = {82, 82, 177};
	private static final float PLAYER_SELECT_ITEM_GAMES_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_ITEM_GAMES_H[] = {27, 27, 57};
	
	private static final float PLAYER_SELECT_ITEM_TOTAL_X[] = {166, 166, 356};
	private static final float PLAYER_SELECT_ITEM_TOTAL_W[] = {90, 90, 192};
	private static final float PLAYER_SELECT_ITEM_TOTAL_H[] = {27, 27, 57};
	
	/**
	 * The info icon is a square of side PS_INFO_H at an absolute x, PS_INFO_OFFSET_Y from its
	 * row's top; on type 0, row 0 gives y = 221 - 29 = 192.
	 */
	private static final float PS_INFO_X[] = {235, 235, 530};
	private static final float PS_INFO_H[] = {85, 85, 180};
	private static final float PS_INFO_OFFSET_Y[] = {-29, -29, -62};

	// *************************************************************** //
	// *************** PLAYER DETAIL SCREEN ************************** //
	// *************************************************************** //
	
	private static final float PLAYER_DETAIL_TABLE_BG_X[] = {13, 13, 70};
	/**
	 * Background of the player detail table; a press on it starts a drag of the detail rows.
	 */
	private static final float PLAYER_DETAIL_TABLE_BG_Y[] = {185, 135, 288};
	private static final float PLAYER_DETAIL_TABLE_BG_W[] = {294, 294, 628};
	private static final float PLAYER_DETAIL_TABLE_BG_H[] = {336, 336, 716};
	
	/**
	 * Clip rectangle and row origin of the 19 player detail rows. On type 0 those rows need 19 *
	 * 27 = 513, so mListOffsetMin = 313 - 513 = -200.
	 */
	private static final float PLAYER_DETAIL_CLIP_X[] = {25, 25, 95};
	private static final float PLAYER_DETAIL_CLIP_Y[] = {197, 147, 313};
	private static final float PLAYER_DETAIL_CLIP_W[] = {271, 271, 578};
	private static final float PLAYER_DETAIL_CLIP_H[] = {313, 313, 667};
	
	/**
	 * Box for the selected player's name, above the detail table.
	 */
	private static final float PLAYER_DETAIL_NAME_X[] = {34, 34, 125};
	private static final float PLAYER_DETAIL_NAME_Y[] = {73, 38, 48};
	private static final float PLAYER_DETAIL_NAME_W[] = {252, 252, 537};
	private static final float PLAYER_DETAIL_NAME_H[] = {100, 100, 214};
	
	// *************************************************************** //
	// *************** LEADERBOARD SCREEN **************************** //
	// *************************************************************** //
	
	private static final float LEADERBOARD_TITLE_X[] = {-19, -19, 0};
	private static final float LEADERBOARD_TITLE_Y[] = {-26, -26, -57};
	private static final float LEADERBOARD_TITLE_W[] = {360, 360, 768};
	private static final float LEADERBOARD_TITLE_H[] = {126, 126, 268};
	
	/**
	 * Table background shared by the individual and team tables; touch uses it to start a drag.
	 */
	private static final float LEADERBOARD_TABLE_BG_X[] = {13, 13, 70};
	private static final float LEADERBOARD_TABLE_BG_Y[] = {62, 68, 145};
	private static final float LEADERBOARD_TABLE_BG_W[] = {294, 294, 628};
	private static final float LEADERBOARD_TABLE_BG_H[] = {442, 336, 716};
	
	/**
	 * Rows of both tables start at LEADERBOARD_CLIP_Y and step by LEADERBOARD_RESULT_H. On type 0,
	 * 20 results scroll over -171 to 0 (369 - 540), and 13 or fewer (351 or less) cannot scroll at
	 * all.
	 */
	private static final float LEADERBOARD_CLIP_X[] = {25, 25, 94};
	private static final float LEADERBOARD_CLIP_Y[] = {110, 117, 240};
	private static final float LEADERBOARD_CLIP_W[] = {270, 270, 578};
	private static final float LEADERBOARD_CLIP_H[] = {369, 285, 609};
	
	/**
	 * Done button shared by both tables; it leaves the table or, in results mode, quits.
	 */
	private static final float LEADERBOARD_DONE_X[] = {33, 33, 112};
	private static final float LEADERBOARD_DONE_Y[] = {493, 403, 860};
	private static final float LEADERBOARD_DONE_W[] = {255, 255, 543};
	private static final float LEADERBOARD_DONE_H[] = {68, 68, 144};
	
	/**
	 * Header positions for the three individual columns: name, date and winnings.
	 */
	private static final float LEADERBOARD_I_NAME_X[] = {24, 24, 94};
	private static final float LEADERBOARD_I_NAME_Y[] = {85, 85, 179};
	private static final float LEADERBOARD_I_NAME_W[] = {90, 90, 192};
	private static final float LEADERBOARD_I_NAME_H[] = {23, 23, 50};
	
	private static final float LEADERBOARD_I_DATE_X[] = {115, 115, 288};
	private static final float LEADERBOARD_I_DATE_Y[] = {85, 85, 179};
	private static final float LEADERBOARD_I_DATE_W[] = {90, 90, 192};
	private static final float LEADERBOARD_I_DATE_H[] = {23, 23, 50};
	
	private static final float LEADERBOARD_I_WINNINGS_X[] = {205, 205, 480};
	private static final float LEADERBOARD_I_WINNINGS_Y[] = {85, 85, 179};
	private static final float LEADERBOARD_I_WINNINGS_W[] = {90, 90, 192};
	private static final float LEADERBOARD_I_WINNINGS_H[] = {23, 23, 50};
	
	/**
	 * Header positions for the two team columns: team name and winnings.
	 */
	private static final float LEADERBOARD_T_NAME_X[] = {24, 24, 94};
	private static final float LEADERBOARD_T_NAME_Y[] = {85, 85, 179};
	private static final float LEADERBOARD_T_NAME_W[] = {135, 135, 289};
	private static final float LEADERBOARD_T_NAME_H[] = {23, 23, 50};
	
	private static final float LEADERBOARD_T_WINNINGS_X[] = {160, 160, 383};
	private static final float LEADERBOARD_T_WINNINGS_Y[] = {85, 85, 179};
	private static final float LEADERBOARD_T_WINNINGS_W[] = {135, 135, 289};
	private static final float LEADERBOARD_T_WINNINGS_H[] = {23, 23, 50};
	
	/**
	 * Row geometry for both tables. Text y is row top + LEADERBOARD_RESULT_Y + TEXT_Y_OFFSET, and
	 * the column x values below are offsets from LEADERBOARD_CLIP_X.
	 */
	private static final float LEADERBOARD_RESULT_Y[] = {3, 3, 5};
	private static final float LEADERBOARD_RESULT_W[] = {270, 270, 578};
	private static final float LEADERBOARD_RESULT_H[] = {27, 27, 57};
	
	private static final float LEADERBOARD_RESULT_I_NAME_X[] = {5, 5, 11};
	
	private static final float LEADERBOARD_RESULT_I_DATE_X[] = {90, 90, 192};
	
	private static final float LEADERBOARD_RESULT_I_CASH_X[] = {180, 180, 386};
	
	private static final float LEADERBOARD_RESULT_T_NAME_X[] = {5, 5, 11};
	
	private static final float LEADERBOARD_RESULT_T_CASH_X[] = {135, 135, 383};
	
	private static final float LEADERBOARD_RESULT_I_NAME_W[] = {85, 85, 181};
	private static final float LEADERBOARD_RESULT_I_DATE_W[] = {90, 90, 192};
	private static final float LEADERBOARD_RESULT_I_CASH_W[] = {90, 90, 192};
	private static final float LEADERBOARD_RESULT_T_NAME_W[] = {130, 130, 278};
	private static final float LEADERBOARD_RESULT_T_CASH_W[] = {135, 135, 289};
	
	/**
	 * Height shared by every label in an individual or team row.
	 */
	private static final float LEADERBOARD_RESULT_I_T_H[] = {27, 27, 57};
	
	/**
	 * Drag offset applied to whichever list is visible. A drag may push it past its limits; tick
	 * uses a clamped copy and ACTION_UP clamps the field itself to mListOffsetMin..0. Completed
	 * fades that leave a list reset it to 0.
	 */
	private float mListOffset						= 0;
	
	/**
	 * True only after the team-only constructor. It leaves team rows visible from creation, makes
	 * Done quit the activity and stops touch from testing the on-screen back button.
	 */
	private boolean mResultsMode					= false;
	/**
	 * Set when MainActivity.canUseGameCircle() is true. It guards every use of the achievements
	 * and leaderboards buttons, which are created only in that case and stay null otherwise.
	 */
	private boolean mKindle							= false;
	/**
	 * Countdown set to 500 when an achievements or leaderboards button is pressed; tick lowers it
	 * by diff and, at 0 or below, returns both buttons to state 0.
	 */
	private float mTimeoutCounter 					= 0;

	// *************************************************************** //
	// ************************** VARIABLES ************************** //
	// *************************************************************** //

	
	private STATE mState;
	
	/**
	 * Time spent in the current fade. Every action that starts a fade resets it to 0, and tick
	 * adds diff to it each frame.
	 */
	private float mCounter;
	
	// entry screen
	private GLSquare mTitle;
	private GLButton mBackButton;
	private GLButton mPlayersButton;
	private GLButton mChasersButton;
	
	private GLButton mIndividualsButton;
	private GLButton mTeamButton;
	
	private GLButton mGCLeaderboardsButton;
	private GLButton mGCAchievementsButton;
	
	// chaser details screen
	private GLSquare mChaserTitle;
	private GLSquare mDetailsFrame;
	private GLSquare mChaserTop;
	private GLSquare mChaserLeft;
	private GLSquare mChaserMain;
	private GLSquare mChaserRight;
	private GLLabel mChaserText;
	/**
	 * Parallel lists: index i holds the background, key and value of chaser detail row i.
	 * setupChaserDetail creates the rows once, and setupChaser only rewrites the values.
	 */
	private ArrayList<GLSquare> mChaserEntryBGs;
	private ArrayList<GLLabel> mChaserKey;
	private ArrayList<GLLabel> mChaserValue;
	
	// player list screen
	private GLSquare mPlayerEntryTitle;
	private GLSquare mPlayerEntryBGMain;
	private GLLabel mPlayerNameL;
	private GLLabel mPlayerGamesL;
	private GLLabel mPlayerTotalL;
	/**
	 * Parallel per-row lists for the player list, all filled in mPlayers order by
	 * addPlayerEntryDetail, so a row index is also an index into mPlayers.
	 */
	private ArrayList<GLLabel> mPlayerNames;
	private ArrayList<GLLabel> mPlayerGames;
	private ArrayList<GLLabel> mPlayerTotals;
	private ArrayList<GLSquare> mPlayerEntryBGs;
	private ArrayList<GLSquare> mPlayerEntryInfos;
	private ArrayList<Player> mPlayers;
	
	// player detail screen
	private GLButton mPlayerDetailName;
	private GLSquare mPlayerDetailBG;
	/**
	 * Parallel lists for the 19 player detail rows, created once by setUpPlayerDetail; setupPlayer
	 * rewrites the values for each chosen player.
	 */
	private ArrayList<GLSquare> mPlayerDetailBGs;
	private ArrayList<GLLabel> mPlayerKeys;
	private ArrayList<GLLabel> mPlayerValues;
	
	// leaderboard screens
	private GLSquare mLeaderboardTitle;
	private GLButton mLeaderboardDone;
	private GLSquare mLeaderboardTable;
	
	/**
	 * Header labels of the individual table, faded by setIndividualAlpha.
	 */
	private GLLabel mleaderINameL;
	private GLLabel mleaderIDateL;
	private GLLabel mleaderICashL;
	
	/**
	 * Header labels of the team table, faded by setTeamAlpha.
	 */
	private GLLabel mleaderTNameL;
	private GLLabel mleaderTCashL;
	
	/**
	 * Row lists for the two tables, built once in the constructor from the results tables, one
	 * entry per result, in table order.
	 */
	private ArrayList<GLSquare> mLeaderboardIBGs;
	private ArrayList<GLSquare> mLeaderboardTBGs;
	
	private ArrayList<GLLabel> mLeaderboardINames;
	private ArrayList<GLLabel> mLeaderboardIDates;
	private ArrayList<GLLabel> mLeaderboardIWinnings;
	
	private ArrayList<GLLabel> mLeaderboardTNames;
	private ArrayList<GLLabel> mLeaderboardTWinnings;
	
	/**
	 * Most negative scroll offset for the list last entered: visible clip height minus total row
	 * height, capped at 0 so a list shorter than its clip cannot scroll. It is recomputed each
	 * time a list screen is entered.
	 */
	private float mListOffsetMin					= 0;

	/**
	 * Each flag asks the next draw call to set glScissor to one list's clip area, and draw clears
	 * the flag after use. Flags are raised on entering a list and by reload.
	 */
	private boolean mSetScissorChaserDetails;
	private boolean mSetScissorPlayerList;
	private boolean mSetScissorPlayerDetails;
	private boolean mSetScissorLeaderboard;
	/**
	 * Row index of the highlighted team result, or -1 when there is none.
	 */
	int mHighlighted								= -1;
	
	/**
	 * Tested by touch in the CHASER state, one button per chaser index 0 to 3; mInfos holds the
	 * matching info icons.
	 */
	private GLButton mChasers[];

	/**
	 * Set by ACTION_DOWN on a scrollable table. While it is true, ACTION_MOVE scrolls mListOffset
	 * by the finger's vertical movement since mLastY.
	 */
	private boolean mListHit = false;
	private float mLastY = 0;
	/**
	 * Player row picked by the current press, or -1. A single move of more than 5 cancels it, so a
	 * drag does not open a player, and ACTION_UP opens the player only while it is still set.
	 */
	private int mListIndex							= -1;
	
	private GLSquare mInfos[];
	
	/**
	 * Full statistics constructor. It preloads textures, builds and queues the entry menu, then
	 * the chaser, player list, player detail and leaderboard screens at alpha 0, and starts in
	 * ENTRY. Texture arrays are indexed by mHD and layout arrays by mScreenType, both from the
	 * superclass.
	 */
	public StatisticsActivity(MainActivity mAct, SoundLib soundLib)
	{
		super(mAct, soundLib, true);
		
		MainActivity.DEBUG_VARS.trace();

		// Each pair lists a texture resource to preload, with 0 as its second value; addPreloadIDs
		// takes the whole table.
		int ids[][] = new int[][]{
				{R.drawable.black, 0},
				{TextureDefines.BACK_BUTTON[mHD], 0},
				{TextureDefines.BACK_BUTTON_HIGH[mHD], 0},
				{TextureDefines.STATS_TITLE[mHD], 0},
				
				{TextureDefines.STATS_PLAYERS[mHD], 0},
				{TextureDefines.STATS_PLAYERS_HIGH[mHD], 0},
				{TextureDefines.STATS_CHASERS[mHD], 0},
				{TextureDefines.STATS_CHASERS_HIGH[mHD], 0},
				
				{TextureDefines.STATS_PLAYERS_02[mHD], 0},
				{TextureDefines.STATS_PLAYERS_HIGH_02[mHD], 0},
				{TextureDefines.STATS_CHASERS_02[mHD], 0},
				{TextureDefines.STATS_CHASERS_HIGH_02[mHD], 0},
				
				{TextureDefines.STATS_INDIVIDUALS[mHD], 0},
				{TextureDefines.STATS_INDIVIDUALS_HIGH[mHD], 0},
				{TextureDefines.STATS_TEAM[mHD], 0},
				{TextureDefines.STATS_TEAM_HIGH[mHD], 0},
				
				{TextureDefines.STATS_LEADERBOARDS[mHD], 0},
				{TextureDefines.STATS_LEADERBOARDS_HIGH[mHD], 0},
				{TextureDefines.STATS_ACHEIVEMENTS[mHD], 0},
				{TextureDefines.STATS_ACHEIVEMENTS_HIGH[mHD], 0},
				
				{TextureDefines.STATS_INFO_BUTTON[1], 0},
				{TextureDefines.STATS_INFO_BUTTON_HIGH[1], 0},
				{TextureDefines.CHASER_STATS_BG[mHD], 0},
				{TextureDefines.CHASER_STATS_TITLE_BG[mHD], 0},
				
				{TextureDefines.PLAYER_STATS_TITLE_BG[mHD], 0},
				{TextureDefines.ANIM_IDLE[0][0], 0},
				{TextureDefines.ANIM_IDLE[1][0], 0},
				{TextureDefines.ANIM_IDLE[2][0], 0},
				{R.drawable.anim_chaser_top, 0},
				
				{TextureDefines.STATS_DETAIL_BG[mHD], 0},
				{TextureDefines.STATS_DETAIL_BG_HIGH[mHD], 0},
				{TextureDefines.STATS_DETAIL_TABLE_BG[mHD], 0},
				{TextureDefines.LARGE_NAME_BACK[mHD], 0},
				{TextureDefines.STATS_INDIVIDUAL_TITLE[mHD], 0},
				{TextureDefines.STATS_TEAM_TITLE[mHD], 0},
				
				{TextureDefines.STATS_DONE_BUTTON[mHD], 0},
				{TextureDefines.STATS_DONE_BUTTON_HIGH[mHD], 0},
		};
		addPreloadIDs(ids);
		mTitle = new GLSquare(TextureDefines.STATS_TITLE[mHD]);		

		int idBack[] = new int[] {TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD]};
		mBackButton = new GLButton(idBack, null, null);
		
		int idIndividuals[] = new int[] {TextureDefines.STATS_INDIVIDUALS[mHD], TextureDefines.STATS_INDIVIDUALS_HIGH[mHD]};
		mIndividualsButton = new GLButton(idIndividuals, null, null);
		int idTeam[] = new int[] {TextureDefines.STATS_TEAM[mHD], TextureDefines.STATS_TEAM_HIGH[mHD]};
		mTeamButton = new GLButton(idTeam, null, null);
		
		mTitle.setPosAndSize(TITLE_X[mScreenType], 
				TITLE_Y[mScreenType], 
				TITLE_W[mScreenType], 
				TITLE_H[mScreenType]);
		
		// Picks one of two entry layouts. With game-circle support the achievements and
		// leaderboards buttons are also created, positioned and queued, and mKindle records this
		// for every later use of them.
		if (MainActivity.canUseGameCircle()){
			mKindle = true;
			
			// This branch uses the first set of players and chasers textures; the other branch
			// uses the _02 set.
			int idPlayers2[] = new int[] {TextureDefines.STATS_PLAYERS[mHD], TextureDefines.STATS_PLAYERS_HIGH[mHD]};
			int idChasers2[] = new int[] {TextureDefines.STATS_CHASERS[mHD], TextureDefines.STATS_CHASERS_HIGH[mHD]};
			
			int idLeaderboard[] = new int[] {TextureDefines.STATS_LEADERBOARDS[mHD], TextureDefines.STATS_LEADERBOARDS_HIGH[mHD]};
			int idAchievement[] = new int[] {TextureDefines.STATS_ACHEIVEMENTS[mHD], TextureDefines.STATS_ACHEIVEMENTS_HIGH[mHD]};
			
			mPlayersButton = new GLButton(idPlayers2, null, null);
			mChasersButton = new GLButton(idChasers2, null, null);
			mGCLeaderboardsButton = new GLButton(idLeaderboard, null, null);
			mGCAchievementsButton = new GLButton(idAchievement, null, null);
			
			mPlayersButton.setPosAndSize(PLAYERS_X[mScreenType], 
					PLAYERS_Y[mScreenType], 
					PLAYERS_W[mScreenType], 
					PLAYERS_H[mScreenType]);

			mChasersButton.setPosAndSize(CHASERS_X[mScreenType], 
					CHASERS_Y[mScreenType], 
					CHASERS_W[mScreenType], 
					CHASERS_H[mScreenType]);		

			mIndividualsButton.setPosAndSize(INDIVIDUAL_X[mScreenType], 
					INDIVIDUAL_Y[mScreenType], 
					INDIVIDUAL_W[mScreenType], 
					INDIVIDUAL_H[mScreenType]);
	
			mTeamButton.setPosAndSize(TEAM_X[mScreenType], 
					TEAM_Y[mScreenType], 
					TEAM_W[mScreenType], 
					TEAM_H[mScreenType]);
			
			mGCLeaderboardsButton.setPosAndSize(LEADERBOARDS_X[mScreenType], 
					LEADERBOARDS_Y[mScreenType], 
					LEADERBOARDS_W[mScreenType], 
					LEADERBOARDS_H[mScreenType]);

			mGCAchievementsButton.setPosAndSize(ACHIEVEMENTS_X[mScreenType], 
					ACHIEVEMENTS_Y[mScreenType], 
					ACHIEVEMENTS_W[mScreenType], 
					ACHIEVEMENTS_H[mScreenType]);
					
			mGCLeaderboardsButton.setLayerAndSublayer(1, 0);
			mGCAchievementsButton.setLayerAndSublayer(1, 0);
			
			addToRenderQueue(mGCAchievementsButton);
			addToRenderQueue(mGCLeaderboardsButton);
		}
		else
		{			
			// Without game-circle support only four entry buttons exist, stacked at full width
			// using the NOFIRE arrays.
			int idPlayers[] = new int[] {TextureDefines.STATS_PLAYERS_02[mHD], TextureDefines.STATS_PLAYERS_HIGH_02[mHD]};
			mPlayersButton = new GLButton(idPlayers, null, null);
			int idChasers[] = new int[] {TextureDefines.STATS_CHASERS_02[mHD], TextureDefines.STATS_CHASERS_HIGH_02[mHD]};
			mChasersButton = new GLButton(idChasers, null, null);
			
			mPlayersButton.setPosAndSize(PLAYERS_NOFIRE_X[mScreenType], 
					PLAYERS_NOFIRE_Y[mScreenType], 
					PLAYERS_NOFIRE_W[mScreenType], 
					PLAYERS_NOFIRE_H[mScreenType]);

			mChasersButton.setPosAndSize(CHASERS_NOFIRE_X[mScreenType], 
					CHASERS_NOFIRE_Y[mScreenType], 
					CHASERS_NOFIRE_W[mScreenType], 
					CHASERS_NOFIRE_H[mScreenType]);
					
			mIndividualsButton.setPosAndSize(INDIVIDUAL_NOFIRE_X[mScreenType], 
					INDIVIDUAL_NOFIRE_Y[mScreenType], 
					INDIVIDUAL_NOFIRE_W[mScreenType], 
					INDIVIDUAL_NOFIRE_H[mScreenType]);
	
			mTeamButton.setPosAndSize(TEAM_NOFIRE_X[mScreenType], 
					TEAM_NOFIRE_Y[mScreenType], 
					TEAM_NOFIRE_W[mScreenType], 
					TEAM_NOFIRE_H[mScreenType]);		
		}
		
		// The back button's x is shifted by getLeftPositioningEdge(), so it follows the edge
		// reported by the superclass rather than a fixed coordinate.
		mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), 
				BACK_BUTTON_Y[mScreenType], 
				BACK_BUTTON_W[mScreenType], 
				BACK_BUTTON_H[mScreenType]);
		
		mTitle.setLayerAndSublayer(0, 2);

		mBackButton.setLayerAndSublayer(1, 0);
		mPlayersButton.setLayerAndSublayer(1, 0);
		mChasersButton.setLayerAndSublayer(1, 0);
		mIndividualsButton.setLayerAndSublayer(1, 0);
		mTeamButton.setLayerAndSublayer(1, 0);
		
		addToRenderQueue(mTitle);
		addToRenderQueue(mBackButton);
		addToRenderQueue(mPlayersButton);
		addToRenderQueue(mChasersButton);
		addToRenderQueue(mIndividualsButton);
		addToRenderQueue(mTeamButton);
		
		// Menu music is started from the constructor, before any screen is shown.
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
		
		setAnim(BackAnim.BACK_ANIM.STANDARD);
		
		// *************************************************************** //
		// ********************** CHASER STUFF *************************** //
		// *************************************************************** //

		mChaserTitle = new GLSquare(TextureDefines.CHASER_STATS_TITLE_BG[mHD]);
		mChaserTitle.setPosAndSize(CHASER_TITLE_X[mScreenType], 
				CHASER_TITLE_Y[mScreenType], 
				CHASER_TITLE_W[mScreenType], 
				CHASER_TITLE_H[mScreenType]);

		// Every element of the chaser screens starts at alpha 0; setChaserIntroAlpha and
		// setChaserDetailAlpha fade them in.
		mChaserTitle.setLayerAndSublayer(0, 0);
		mChaserTitle.setAlpha(0);

		addToRenderQueue(mChaserTitle);

		// details frame
		mDetailsFrame = new GLSquare(TextureDefines.CHASER_STATS_BG[mHD]);
		mDetailsFrame.setPosAndSize(CHASER_STATS_FRAME_X[mScreenType], 
				CHASER_STATS_FRAME_Y[mScreenType], 
				CHASER_STATS_FRAME_W[mScreenType], 
				CHASER_STATS_FRAME_H[mScreenType]);

		mDetailsFrame.setLayerAndSublayer(1, 0);
		mDetailsFrame.setAlpha(0);

		addToRenderQueue(mDetailsFrame);
		
		// chasers
		mChaserTop = new GLSquare(R.drawable.anim_chaser_top);
		// The left, main and right parts start with chaser 0's idle frames; setupChaser swaps in
		// the frames of the chosen chaser.
		mChaserLeft = new GLSquare(TextureDefines.ANIM_IDLE[0][0]);
		mChaserMain = new GLSquare(TextureDefines.ANIM_IDLE[1][0]);
		mChaserRight = new GLSquare(TextureDefines.ANIM_IDLE[2][0]);
		
		// Each chaser part reuses Chaser's layout arrays, shifted right by Chaser.LARGE_OFFSET on
		// this screen.
		mChaserTop.setPosAndSize(Chaser.TOP_X[mScreenType] 
				+ Chaser.LARGE_OFFSET[mScreenType], 
				Chaser.TOP_Y[mScreenType],	
				Chaser.TOP_W[mScreenType], 
				Chaser.TOP_H[mScreenType]);
		mChaserLeft.setPosAndSize(Chaser.LEFT_X[mScreenType] 
				+ Chaser.LARGE_OFFSET[mScreenType], 
				Chaser.LEFT_Y[mScreenType],			
				Chaser.LEFT_W[mScreenType], 
				Chaser.LEFT_H[mScreenType]);
		mChaserRight.setPosAndSize(Chaser.RIGHT_X[mScreenType] 
				+ Chaser.LARGE_OFFSET[mScreenType], 
				Chaser.RIGHT_Y[mScreenType],			
				Chaser.RIGHT_W[mScreenType], 
				Chaser.RIGHT_H[mScreenType]);
		mChaserMain.setPosAndSize(Chaser.MAIN_X[mScreenType] 
				+ Chaser.LARGE_OFFSET[mScreenType],
				Chaser.MAIN_Y[mScreenType], 		
				Chaser.MAIN_W[mScreenType], 
				Chaser.MAIN_H[mScreenType]);

		mChaserTop.setLayerAndSublayer(0, 0);
		mChaserLeft.setLayerAndSublayer(0, 0);
		mChaserRight.setLayerAndSublayer(0, 0);
		mChaserMain.setLayerAndSublayer(0, 0);
		
		mChaserTop.setAlpha(0);
		mChaserLeft.setAlpha(0);
		mChaserRight.setAlpha(0);
		mChaserMain.setAlpha(0);
		
		addToRenderQueue(mChaserMain);
		addToRenderQueue(mChaserTop);
		addToRenderQueue(mChaserLeft);
		addToRenderQueue(mChaserRight);
		
		// Placeholder text, which setupChaser replaces with the chaser's name and nickname before
		// the screen fades in.
		mChaserText = new GLLabel("name, nickname",GLText.FONTID.GAME_QUESTION);
		mChaserText.setPosAndSize(CHASER_DETAIL_NAME_X[mScreenType], 
				CHASER_DETAIL_NAME_Y[mScreenType], 
				CHASER_DETAIL_NAME_W[mScreenType], 
				CHASER_DETAIL_NAME_H[mScreenType]);
		
		mChaserText.setLayerAndSublayer(1, 1);
		mChaserText.setAlpha(0);
		
		addToRenderQueue(mChaserText);
		
		// The lists must exist before setupChaserDetail adds the 17 rows to them.
		mChaserEntryBGs = new ArrayList<GLSquare>();
		mChaserKey = new ArrayList<GLLabel>();
		mChaserValue = new ArrayList<GLLabel>();
		setupChaserDetail();
		
		// *************************************************************** //
		// ********************** PLAYER ENTRY *************************** //
		// *************************************************************** //
		
		mPlayerEntryTitle = new GLSquare(TextureDefines.PLAYER_STATS_TITLE_BG[mHD]);
		mPlayerEntryTitle.setPosAndSize(PLAYER_SELECT_TITLE_X[mScreenType], 
				PLAYER_SELECT_TITLE_Y[mScreenType], 
				PLAYER_SELECT_TITLE_W[mScreenType], 
				PLAYER_SELECT_TITLE_H[mScreenType]);

		mPlayerEntryTitle.setLayerAndSublayer(0, 0);
		mPlayerEntryTitle.setAlpha(0);

		addToRenderQueue(mPlayerEntryTitle);
		
		mPlayerEntryBGMain = new GLSquare(TextureDefines.STATS_DETAIL_TABLE_BG[mHD]);
		mPlayerEntryBGMain.setPosAndSize(PLAYER_SELECT_TABLE_X[mScreenType], 
				PLAYER_SELECT_TABLE_Y[mScreenType], 
				PLAYER_SELECT_TABLE_W[mScreenType], 
				PLAYER_SELECT_TABLE_H[mScreenType]);

		mPlayerEntryBGMain.setLayerAndSublayer(0, 0);
		mPlayerEntryBGMain.setAlpha(0);

		addToRenderQueue(mPlayerEntryBGMain);		
		
		// The three column headers of the player list sit on sublayer 1 above the table background
		// and fade with setPlayerIntroAlpha.
		mPlayerNameL = new GLLabel("Name",GLText.FONTID.GAME_QUESTION);
		mPlayerNameL.setPosAndSize(PLAYER_SELECT_NAME_X[mScreenType], 
				PLAYER_SELECT_NAME_Y[mScreenType], 
				PLAYER_SELECT_NAME_W[mScreenType], 
				PLAYER_SELECT_NAME_H[mScreenType]);
		
		mPlayerNameL.setLayerAndSublayer(0, 1);
		mPlayerNameL.setAlpha(0);
		
		addToRenderQueue(mPlayerNameL);
		
		mPlayerGamesL = new GLLabel("Games",GLText.FONTID.GAME_QUESTION);
		mPlayerGamesL.setPosAndSize(PLAYER_SELECT_GAMES_X[mScreenType], 
				PLAYER_SELECT_GAMES_Y[mScreenType], 
				PLAYER_SELECT_GAMES_W[mScreenType], 
				PLAYER_SELECT_GAMES_H[mScreenType]);
		
		mPlayerGamesL.setLayerAndSublayer(0, 1);
		mPlayerGamesL.setAlpha(0);
		
		addToRenderQueue(mPlayerGamesL);
		
		mPlayerTotalL = new GLLabel("Total",GLText.FONTID.GAME_QUESTION);
		mPlayerTotalL.setPosAndSize(PLAYER_SELECT_TOTAL_X[mScreenType], 
				PLAYER_SELECT_TOTAL_Y[mScreenType], 
				PLAYER_SELECT_TOTAL_W[mScreenType], 
				PLAYER_SELECT_TOTAL_H[mScreenType]);
		
		mPlayerTotalL.setLayerAndSublayer(0, 1);
		mPlayerTotalL.setAlpha(0);
		
		addToRenderQueue(mPlayerTotalL);
		
		// setupPlayerEntry reads the stats players now, so the list shows the player data as it
		// was at construction.
		mPlayerNames = new ArrayList<GLLabel>();
		mPlayerGames = new ArrayList<GLLabel>();
		mPlayerTotals = new ArrayList<GLLabel>();
		mPlayerEntryBGs = new ArrayList<GLSquare>();
		mPlayerEntryInfos = new ArrayList<GLSquare>();
		setupPlayerEntry();
		
		// *************************************************************** //
		// ********************** PLAYER DETAIL STUFF ******************** //
		// *************************************************************** //
		
		mPlayerDetailName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], "", GLText.FONTID.GAME_NAME_LARGE);
		// setupPlayer sets the text of this name box; the font offset and setNameButton give it
		// the name-box style.
		mPlayerDetailName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mPlayerDetailName.setPosAndSize(PLAYER_DETAIL_NAME_X[mScreenType], 
				PLAYER_DETAIL_NAME_Y[mScreenType], 
				PLAYER_DETAIL_NAME_W[mScreenType], 
				PLAYER_DETAIL_NAME_H[mScreenType]);
		
		mPlayerDetailName.setLayerAndSublayer(0, 0);
		mPlayerDetailName.setAlpha(0);
		mPlayerDetailName.setNameButton();
		
		addToRenderQueue(mPlayerDetailName);
		
		mPlayerDetailBG = new GLSquare(TextureDefines.STATS_DETAIL_TABLE_BG[mHD]);
		mPlayerDetailBG.setPosAndSize(PLAYER_DETAIL_TABLE_BG_X[mScreenType], 
				PLAYER_DETAIL_TABLE_BG_Y[mScreenType], 
				PLAYER_DETAIL_TABLE_BG_W[mScreenType], 
				PLAYER_DETAIL_TABLE_BG_H[mScreenType]);
		
		mPlayerDetailBG.setLayerAndSublayer(0, 0);
		mPlayerDetailBG.setAlpha(0);
		
		addToRenderQueue(mPlayerDetailBG);
		
		// Creates the 19 detail rows with empty values.
		mPlayerDetailBGs = new ArrayList<GLSquare>();
		mPlayerKeys = new ArrayList<GLLabel>();
		mPlayerValues = new ArrayList<GLLabel>();
		setUpPlayerDetail();
		
		// *************************************************************** //
		// ********************** INDIVIDUAL LEADERBOARD ***************** //
		// *************************************************************** //
		
		mLeaderboardTitle = new GLSquare(TextureDefines.STATS_INDIVIDUAL_TITLE[mHD]);
		// Starts with the individual title; touch switches it to the table being opened.
		mLeaderboardTitle.setPosAndSize(LEADERBOARD_TITLE_X[mScreenType], 
				LEADERBOARD_TITLE_Y[mScreenType], 
				LEADERBOARD_TITLE_W[mScreenType], 
				LEADERBOARD_TITLE_H[mScreenType]);
		
		mLeaderboardTitle.setLayerAndSublayer(0, 0);
		mLeaderboardTitle.setAlpha(0);
		
		addToRenderQueue(mLeaderboardTitle);
		
		int idDone[] = new int[] {TextureDefines.STATS_DONE_BUTTON[mHD], TextureDefines.STATS_DONE_BUTTON_HIGH[mHD]};
		mLeaderboardDone = new GLButton(idDone, null, null);
		mLeaderboardDone.setPosAndSize(LEADERBOARD_DONE_X[mScreenType], 
				LEADERBOARD_DONE_Y[mScreenType], 
				LEADERBOARD_DONE_W[mScreenType], 
				LEADERBOARD_DONE_H[mScreenType]);

		mLeaderboardDone.setLayerAndSublayer(0, 0);
		mLeaderboardDone.setAlpha(0);
		
		addToRenderQueue(mLeaderboardDone);
		
		mLeaderboardTable = new GLSquare(TextureDefines.STATS_DETAIL_TABLE_BG[mHD]);
		mLeaderboardTable.setPosAndSize(LEADERBOARD_TABLE_BG_X[mScreenType], 
				LEADERBOARD_TABLE_BG_Y[mScreenType], 
				LEADERBOARD_TABLE_BG_W[mScreenType], 
				LEADERBOARD_TABLE_BG_H[mScreenType]);
		
		mLeaderboardTable.setLayerAndSublayer(0, 1);
		mLeaderboardTable.setAlpha(0);
		
		addToRenderQueue(mLeaderboardTable);
		
		// individual title
		mleaderINameL = new GLLabel("Name",GLText.FONTID.GAME_QUESTION);
		mleaderINameL.setPosAndSize(LEADERBOARD_I_NAME_X[mScreenType], 
				LEADERBOARD_I_NAME_Y[mScreenType], 
				LEADERBOARD_I_NAME_W[mScreenType], 
				LEADERBOARD_I_NAME_H[mScreenType]);
		
		mleaderINameL.setLayerAndSublayer(0, 2);
		mleaderINameL.setAlpha(0);
		
		addToRenderQueue(mleaderINameL);
		
		mleaderIDateL = new GLLabel("Date",GLText.FONTID.GAME_QUESTION);
		mleaderIDateL.setPosAndSize(LEADERBOARD_I_DATE_X[mScreenType], 
				LEADERBOARD_I_DATE_Y[mScreenType], 
				LEADERBOARD_I_DATE_W[mScreenType], 
				LEADERBOARD_I_DATE_H[mScreenType]);
		
		mleaderIDateL.setLayerAndSublayer(0, 2);
		mleaderIDateL.setAlpha(0);
		
		addToRenderQueue(mleaderIDateL);
		
		mleaderICashL = new GLLabel("Winnings",GLText.FONTID.GAME_QUESTION);
		mleaderICashL.setPosAndSize(LEADERBOARD_I_WINNINGS_X[mScreenType], 
				LEADERBOARD_I_WINNINGS_Y[mScreenType], 
				LEADERBOARD_I_WINNINGS_W[mScreenType], 
				LEADERBOARD_I_WINNINGS_H[mScreenType]);
		
		mleaderICashL.setLayerAndSublayer(0, 2);
		mleaderICashL.setAlpha(0);
		
		addToRenderQueue(mleaderICashL);
		
		// team title
		mleaderTNameL = new GLLabel("Team",GLText.FONTID.GAME_QUESTION);
		mleaderTNameL.setPosAndSize(LEADERBOARD_T_NAME_X[mScreenType], 
				LEADERBOARD_T_NAME_Y[mScreenType], 
				LEADERBOARD_T_NAME_W[mScreenType], 
				LEADERBOARD_T_NAME_H[mScreenType]);
		
		mleaderTNameL.setLayerAndSublayer(0, 2);
		mleaderTNameL.setAlpha(0);
		
		addToRenderQueue(mleaderTNameL);
		
		mleaderTCashL = new GLLabel("Winnings",GLText.FONTID.GAME_QUESTION);
		mleaderTCashL.setPosAndSize(LEADERBOARD_T_WINNINGS_X[mScreenType], 
				LEADERBOARD_T_WINNINGS_Y[mScreenType], 
				LEADERBOARD_T_WINNINGS_W[mScreenType], 
				LEADERBOARD_T_WINNINGS_H[mScreenType]);
		
		mleaderTCashL.setLayerAndSublayer(0, 2);
		mleaderTCashL.setAlpha(0);
		
		addToRenderQueue(mleaderTCashL);
		
		// The row lists must exist before setupLeaderboards fills them; passing false means no
		// team row is highlighted.
		mLeaderboardIBGs = new ArrayList<GLSquare>();
		mLeaderboardTBGs = new ArrayList<GLSquare>();
		
		mLeaderboardINames = new ArrayList<GLLabel>();
		mLeaderboardIDates = new ArrayList<GLLabel>();
		mLeaderboardIWinnings = new ArrayList<GLLabel>();
		
		mLeaderboardTNames = new ArrayList<GLLabel>();
		mLeaderboardTWinnings = new ArrayList<GLLabel>();
		
		setupLeaderboards(false);
		
		// start state
		mState = STATE.ENTRY;
	}
	
	/**
	 * Team-only results constructor. It builds just the team table and its headers, highlights the
	 * most recently added team result, and opens straight in TEAM at full alpha with the scissor
	 * flag raised. The entry, chaser, player and individual elements are not created. The state
	 * stays TEAM until Done quits or goBack loads another activity, and mResultsMode gates the
	 * back button test, so only team elements are reached.
	 */
	public StatisticsActivity(MainActivity mAct, SoundLib soundLib, boolean team)
	{
		super(mAct, soundLib, true);

		// only show team page
		
		mResultsMode = true;
		
		// show the team page first up

		mLeaderboardTitle = new GLSquare(TextureDefines.STATS_TEAM_TITLE[mHD]);
		mLeaderboardTitle.setPosAndSize(LEADERBOARD_TITLE_X[mScreenType], 
				LEADERBOARD_TITLE_Y[mScreenType], 
				LEADERBOARD_TITLE_W[mScreenType], 
				LEADERBOARD_TITLE_H[mScreenType]);
		
		mLeaderboardTitle.setLayerAndSublayer(0, 0);
		mLeaderboardTitle.setAlpha(0);
		
		addToRenderQueue(mLeaderboardTitle);
		
		int idDone[] = new int[] {TextureDefines.STATS_DONE_BUTTON[mHD], TextureDefines.STATS_DONE_BUTTON_HIGH[mHD]};
		mLeaderboardDone = new GLButton(idDone, null, null);
		mLeaderboardDone.setPosAndSize(LEADERBOARD_DONE_X[mScreenType], 
				LEADERBOARD_DONE_Y[mScreenType], 
				LEADERBOARD_DONE_W[mScreenType], 
				LEADERBOARD_DONE_H[mScreenType]);

		mLeaderboardDone.setLayerAndSublayer(0, 0);
		mLeaderboardDone.setAlpha(0);
		
		addToRenderQueue(mLeaderboardDone);
		
		mLeaderboardTable = new GLSquare(TextureDefines.STATS_DETAIL_TABLE_BG[mHD]);
		mLeaderboardTable.setPosAndSize(LEADERBOARD_TABLE_BG_X[mScreenType], 
				LEADERBOARD_TABLE_BG_Y[mScreenType], 
				LEADERBOARD_TABLE_BG_W[mScreenType], 
				LEADERBOARD_TABLE_BG_H[mScreenType]);
		
		mLeaderboardTable.setLayerAndSublayer(0, 1);
		mLeaderboardTable.setAlpha(0);
		
		addToRenderQueue(mLeaderboardTable);
		
		mleaderTNameL = new GLLabel("Team",GLText.FONTID.GAME_QUESTION);
		mleaderTNameL.setPosAndSize(LEADERBOARD_T_NAME_X[mScreenType], 
				LEADERBOARD_T_NAME_Y[mScreenType], 
				LEADERBOARD_T_NAME_W[mScreenType], 
				LEADERBOARD_T_NAME_H[mScreenType]);
		
		mleaderTNameL.setLayerAndSublayer(0, 2);
		mleaderTNameL.setAlpha(0);
		
		addToRenderQueue(mleaderTNameL);
		
		mleaderTCashL = new GLLabel("Winnings",GLText.FONTID.GAME_QUESTION);
		mleaderTCashL.setPosAndSize(LEADERBOARD_T_WINNINGS_X[mScreenType], 
				LEADERBOARD_T_WINNINGS_Y[mScreenType], 
				LEADERBOARD_T_WINNINGS_W[mScreenType], 
				LEADERBOARD_T_WINNINGS_H[mScreenType]);
		
		mleaderTCashL.setLayerAndSublayer(0, 2);
		mleaderTCashL.setAlpha(0);
		
		addToRenderQueue(mleaderTCashL);
		
		mLeaderboardTBGs = new ArrayList<GLSquare>();
		
		mLeaderboardTNames = new ArrayList<GLLabel>();
		mLeaderboardTWinnings = new ArrayList<GLLabel>();
		
		setupTeamLeaderboard(true);
		
		// The rows were created visible because mResultsMode is set, and setTeamAlpha(1) shows the
		// title, table, Done button and headers at once with no fade; the highlighted row gets
		// alpha 1 and the others 0.5.
		mSetScissorLeaderboard = true;
		mState = STATE.TEAM;
		setTeamAlpha(1);

		mLeaderboardTitle.setTexture(TextureDefines.STATS_TEAM_TITLE[mHD]);
		
		// With mBackEnabled false, hardwareBackPressed does not call goBack until something sets
		// it true again.
		mBackEnabled = false;
	}
	
	/**
	 * Builds both tables: team rows first, with optional highlight, then individual rows.
	 */
	private void setupLeaderboards(boolean highlight)
	{	
		setupTeamLeaderboard(highlight);
		setupIndLeaderboard();
	}
	
	/**
	 * Adds one team row per entry of mTeamResults.getTable(), in table order. With highlight true,
	 * the row whose index equals mTeamResults.mLastAdded is highlighted; if mLastAdded matches no
	 * index, no row is.
	 */
	private void setupTeamLeaderboard(boolean highlight)
	{
		ArrayList<TeamResult> tList = getMAContext().mTeamResults.getTable();
		if(highlight)
		{
			int lastAdded = getMAContext().mTeamResults.mLastAdded;
			for(int i = 0; i < tList.size(); ++i)
			{
				if(i == lastAdded)
				{
					addTeamResult(tList.get(i), i, true);
				} else addTeamResult(tList.get(i), i, false);
			}
		} else for(int i = 0; i < tList.size(); ++i) addTeamResult(tList.get(i), i, false);
	}
	
	/**
	 * Adds one individual row per result in table order; individual rows are never highlighted.
	 */
	private void setupIndLeaderboard()
	{
		ArrayList<IndividualResult> tList = getMAContext().mIndResults.getTable();
		for(int i = 0; i < tList.size(); ++i)
		{
			addIndResult(tList.get(i), i);
		}
	}
	
	/**
	 * Creates team row i: background texture alternating by parity, a name label, and a cash label
	 * from MainActivity.getCashString, all at LEADERBOARD_CLIP_Y + i * row height. On type 0, row
	 * 2 has its top at 110 + 54 = 164 and its text at 164 + 3 - 3 = 164.
	 */
	private void addTeamResult(TeamResult teamResult, int i, boolean highlight) 
	{
		GLSquare bg = new GLSquare((i % 2 == 0) ? TextureDefines.STATS_DETAIL_BG[mHD] 
		                                           : TextureDefines.STATS_DETAIL_BG_HIGH[mHD]);
		// A highlighted row replaces its striped texture with plain white and stores its index in
		// mHighlighted; only the last highlighted row is remembered.
		if(highlight)
		{
			bg.setTexture(R.drawable.white);
			mHighlighted = i;
		}
		GLLabel keyL = new GLLabel(teamResult.name, GLText.FONTID.GAME_QUESTION);
		GLLabel valueL = new GLLabel(MainActivity.getCashString(teamResult.amount), GLText.FONTID.GAME_QUESTION);

		bg.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType], 
				LEADERBOARD_CLIP_Y[mScreenType] + i * LEADERBOARD_RESULT_H[mScreenType], 
				LEADERBOARD_RESULT_W[mScreenType], 
				LEADERBOARD_RESULT_H[mScreenType]);
		float textY = LEADERBOARD_CLIP_Y[mScreenType] + i * LEADERBOARD_RESULT_H[mScreenType]
								+ LEADERBOARD_RESULT_Y[mScreenType] + TEXT_Y_OFFSET[mScreenType];
		keyL.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType]
				+ LEADERBOARD_RESULT_T_NAME_X[mScreenType],
				textY,
				LEADERBOARD_RESULT_T_NAME_W[mScreenType],
				LEADERBOARD_RESULT_I_T_H[mScreenType]);

		valueL.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType]
				+ LEADERBOARD_RESULT_T_CASH_X[mScreenType], 
				textY, 
				LEADERBOARD_RESULT_T_CASH_W[mScreenType],
				LEADERBOARD_RESULT_I_T_H[mScreenType]);
		
		bg.setLayerAndSublayer(2, 0);
		keyL.setLayerAndSublayer(2, 1);
		valueL.setLayerAndSublayer(2, 1);
		
		// In results mode the rows keep their initial alpha because the table is shown at once;
		// otherwise they start hidden and fade in later.
		if(!mResultsMode)
		{
			bg.setAlpha(0);
			keyL.setAlpha(0);
			valueL.setAlpha(0);
		}
		
		// Black text is used on the white background of the highlighted row.
		if(highlight)
		{
			keyL.setFontColour(0, 0, 0);
			valueL.setFontColour(0, 0, 0);
		}
		
		addToRenderQueue(bg);
		addToRenderQueue(keyL);
		addToRenderQueue(valueL);

		// Scissoring limits each row to the leaderboard clip area set in draw, so scrolled rows
		// are cut at the table edge.
		bg.setScissoring(true);
		keyL.setScissoring(true);
		valueL.setScissoring(true);
		
		mLeaderboardTBGs.add(bg);
		mLeaderboardTNames.add(keyL);
		mLeaderboardTWinnings.add(valueL);
	}
	
	/**
	 * Creates individual row i like a team row but with a third, date column; it never highlights
	 * and always starts hidden.
	 */
	private void addIndResult(IndividualResult indResult, int i) 
	{
		GLSquare bg = new GLSquare((i % 2 == 0) ? TextureDefines.STATS_DETAIL_BG[mHD] 
		                                           : TextureDefines.STATS_DETAIL_BG_HIGH[mHD]);
		GLLabel keyL = new GLLabel(indResult.name, GLText.FONTID.GAME_QUESTION);
		GLLabel dateL = new GLLabel(indResult.date, GLText.FONTID.GAME_QUESTION);
		GLLabel valueL = new GLLabel(MainActivity.getCashString(indResult.amount), GLText.FONTID.GAME_QUESTION);

		bg.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType], 
				LEADERBOARD_CLIP_Y[mScreenType] + i * LEADERBOARD_RESULT_H[mScreenType], 
				LEADERBOARD_RESULT_W[mScreenType], 
				LEADERBOARD_RESULT_H[mScreenType]);
		float textY = LEADERBOARD_CLIP_Y[mScreenType] + i * LEADERBOARD_RESULT_H[mScreenType]
								+ LEADERBOARD_RESULT_Y[mScreenType] + TEXT_Y_OFFSET[mScreenType];
		keyL.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType]
				+ LEADERBOARD_RESULT_I_NAME_X[mScreenType],
				textY,
				LEADERBOARD_RESULT_I_NAME_W[mScreenType],
				LEADERBOARD_RESULT_I_T_H[mScreenType]);

		valueL.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType]
				+ LEADERBOARD_RESULT_I_CASH_X[mScreenType], 
				textY, 
				LEADERBOARD_RESULT_I_CASH_W[mScreenType],
				LEADERBOARD_RESULT_I_T_H[mScreenType]);
		
		dateL.setPosAndSize(LEADERBOARD_CLIP_X[mScreenType]
				+ LEADERBOARD_RESULT_I_DATE_X[mScreenType], 
				textY, 
				LEADERBOARD_RESULT_I_DATE_W[mScreenType],
				LEADERBOARD_RESULT_I_T_H[mScreenType]);
		
		bg.setLayerAndSublayer(2, 0);
		keyL.setLayerAndSublayer(2, 1);
		valueL.setLayerAndSublayer(2, 1);
		dateL.setLayerAndSublayer(2, 1);
		
		bg.setAlpha(0);
		keyL.setAlpha(0);
		valueL.setAlpha(0);
		dateL.setAlpha(0);
		
		addToRenderQueue(bg);
		addToRenderQueue(keyL);
		addToRenderQueue(valueL);
		addToRenderQueue(dateL);

		bg.setScissoring(true);
		keyL.setScissoring(true);
		valueL.setScissoring(true);
		dateL.setScissoring(true);
		
		mLeaderboardIBGs.add(bg);
		mLeaderboardINames.add(keyL);
		mLeaderboardIWinnings.add(valueL);
		mLeaderboardIDates.add(dateL);
	}	
	
	/**
	 * Applies any pending scissor rectangle before the superclass draws. Flags are tested and
	 * cleared in turn, so when several are pending in one frame the last one here, the
	 * leaderboard, decides the glScissor state.
	 */
	@Override
	public boolean draw(GL10 gl, GLText text, TextureHandler tHandler, float colourMux, float alphaMux)
	{
		if(mSetScissorChaserDetails)
		{
			mSetScissorChaserDetails = false;
			// getScissor is given 0 to 3 for x, y, width and height. The y it gets is the clip
			// area's bottom edge (top plus height), because glScissor measures y from the
			// bottom-left corner of the viewport.
			int scissorX = getScissor(0, CHASER_STATS_CLIP_AREA_X[mScreenType]);
			int scissorY = getScissor(1, CHASER_STATS_CLIP_AREA_Y[mScreenType]
			                                                    +CHASER_STATS_CLIP_AREA_H[mScreenType]);
			int scissorW = getScissor(2, CHASER_STATS_CLIP_AREA_W[mScreenType]);
			int scissorH = getScissor(3, CHASER_STATS_CLIP_AREA_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorPlayerDetails)
		{
			mSetScissorPlayerDetails = false;
			int scissorX = getScissor(0, PLAYER_DETAIL_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, PLAYER_DETAIL_CLIP_Y[mScreenType]
			                                                    +PLAYER_DETAIL_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, PLAYER_DETAIL_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, PLAYER_DETAIL_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorPlayerList)
		{
			mSetScissorPlayerList = false;
			int scissorX = getScissor(0, PLAYER_SELECT_FRAME_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, PLAYER_SELECT_FRAME_CLIP_Y[mScreenType]
			                                                     +PLAYER_SELECT_FRAME_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, PLAYER_SELECT_FRAME_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, PLAYER_SELECT_FRAME_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorLeaderboard)
		{
			mSetScissorLeaderboard = false;
			int scissorX = getScissor(0, LEADERBOARD_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, LEADERBOARD_CLIP_Y[mScreenType]
			                                                 +LEADERBOARD_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, LEADERBOARD_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, LEADERBOARD_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		return super.draw(gl, text, tHandler, colourMux, alphaMux);		
	}
	
	/**
	 * Same scissor handling for the other draw overload; whichever overload runs first uses up the
	 * pending flags.
	 */
	@Override
	public boolean draw(GL10 gl, GLText text, float colourMux)
	{
		if(mSetScissorChaserDetails)
		{
			mSetScissorChaserDetails = false;
			int scissorX = getScissor(0, CHASER_STATS_CLIP_AREA_X[mScreenType]);
			int scissorY = getScissor(1, CHASER_STATS_CLIP_AREA_Y[mScreenType]
			                                                    +CHASER_STATS_CLIP_AREA_H[mScreenType]);
			int scissorW = getScissor(2, CHASER_STATS_CLIP_AREA_W[mScreenType]);
			int scissorH = getScissor(3, CHASER_STATS_CLIP_AREA_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorPlayerDetails)
		{
			mSetScissorPlayerDetails = false;
			int scissorX = getScissor(0, PLAYER_DETAIL_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, PLAYER_DETAIL_CLIP_Y[mScreenType]
			                                                    +PLAYER_DETAIL_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, PLAYER_DETAIL_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, PLAYER_DETAIL_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorPlayerList)
		{
			mSetScissorPlayerList = false;
			int scissorX = getScissor(0, PLAYER_SELECT_FRAME_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, PLAYER_SELECT_FRAME_CLIP_Y[mScreenType]
			                                                     +PLAYER_SELECT_FRAME_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, PLAYER_SELECT_FRAME_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, PLAYER_SELECT_FRAME_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		if(mSetScissorLeaderboard)
		{
			mSetScissorLeaderboard = false;
			int scissorX = getScissor(0, LEADERBOARD_CLIP_X[mScreenType]);
			int scissorY = getScissor(1, LEADERBOARD_CLIP_Y[mScreenType]
			                                                 +LEADERBOARD_CLIP_H[mScreenType]);
			int scissorW = getScissor(2, LEADERBOARD_CLIP_W[mScreenType]);
			int scissorH = getScissor(3, LEADERBOARD_CLIP_H[mScreenType]);

			gl.glScissor(scissorX, scissorY, scissorW, scissorH);
		}
		
		return super.draw(gl, text, colourMux);		
	}
	
	/**
	 * Loads one chaser's text and values, raises the chaser scissor flag and sets the scroll limit
	 * for the 17 rows: on type 0, 176.3 - 17 * 27 = -282.7.
	 */
	private void setupChaserDetails(int chaser)
	{
		mSetScissorChaserDetails = true;
		setupChaser(chaser);
		mListOffsetMin = CHASER_STATS_CLIP_AREA_H[mScreenType] - mChaserEntryBGs.size() * STATS_DETAIL_H[mScreenType];
		if(mListOffsetMin > 0) mListOffsetMin = 0;
	}

	/**
	 * Handles press, drag and release. ACTION_DOWN starts actions according to mState, ACTION_MOVE
	 * scrolls a list grabbed by the press, and ACTION_UP clamps the scroll offset and, in the
	 * player list, opens the tapped player.
	 */
	@Override
	public void touch(MotionEvent e)
	{
		Touch t = convertTouch(e);
		
		if(e.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Each press clears the drag flag; only a press on a scrollable table sets it again.
			mListHit = false;
			
			// **************************************************************** //
			// ************************** ENTRY PAGE *************************** //
			// **************************************************************** //
			if(mState == STATE.ENTRY)
			{
				// Only one of the four main buttons can act per press. Each one sets a fade state,
				// so the later state checks in this method no longer match for the same press.
				if(mPlayersButton.hit(t))
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					// The player list's scissor and scroll limit are set on entry. For example, 8
					// players on type 0 need 216, less than the clip height of 285, so the limit
					// stays 0.
					mSetScissorPlayerList = true;					
					mState = STATE.ENTRY_TO_PLAYER;
					mListOffsetMin = PLAYER_SELECT_FRAME_CLIP_H[mScreenType]
					                 - mPlayerEntryBGs.size() * PLAYER_SELECT_ITEM_H[mScreenType];
					if(mListOffsetMin > 0) mListOffsetMin = 0;
					mCounter = 0;
					// Each menu choice also sends a named event through flurryEvent.
					getMAContext().flurryEvent("statistics_press_player_stats");
				}
				else if(mChasersButton.hit(t))
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					mState = STATE.ENTRY_TO_CHASER;
					// The chasers button loads chaser 0's details right away, and the
					// ENTRY_TO_CHASER fade ends in CHASER_DETAIL.
					setupChaserDetails(0);
					mCounter = 0;
					
					getMAContext().flurryEvent("statistics_press_chaser_stats");
				}
				else if(mIndividualsButton.hit(t))
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					mState = STATE.ENTRY_TO_INDIVIDUAL;
					
					// Both tables share one title square, so its texture is set before every
					// fade-in.
					mLeaderboardTitle.setTexture(TextureDefines.STATS_INDIVIDUAL_TITLE[mHD]);
					
					mListOffsetMin = LEADERBOARD_CLIP_H[mScreenType]
							- mLeaderboardIBGs.size() * LEADERBOARD_RESULT_H[mScreenType];
					if(mListOffsetMin > 0) mListOffsetMin = 0;
					
					mSetScissorLeaderboard = true;
					
					mCounter = 0;
					getMAContext().flurryEvent("statistics_press_individual_results");
				}
				else if(mTeamButton.hit(t))
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					mState = STATE.ENTRY_TO_TEAM;
					
					mLeaderboardTitle.setTexture(TextureDefines.STATS_TEAM_TITLE[mHD]);
					
					mListOffsetMin = LEADERBOARD_CLIP_H[mScreenType]
							- mLeaderboardTBGs.size() * LEADERBOARD_RESULT_H[mScreenType];
					if(mListOffsetMin > 0) mListOffsetMin = 0;
					
					mSetScissorLeaderboard = true;
					
					mCounter = 0;
					getMAContext().flurryEvent("statistics_press_team_results");
				}
				
				// The two game-circle buttons are tested on their own after the main buttons; once
				// tick has counted the 500 down it returns them to state 0.
				if(mKindle)
				{
					if(mGCLeaderboardsButton.hit(t))
					{
						mTimeoutCounter = 500;
						
						playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
						getMAContext().flurryEvent("statistics_press_leaderboards");
						getMAContext().showLeaderboards();
					}
					else if(mGCAchievementsButton.hit(t))
					{
						mTimeoutCounter = 500;
						
						playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
						getMAContext().flurryEvent("statistics_press_achievements");
						getMAContext().showAchievements();
					}
				}
			}
			
			// **************************************************************** //
			// ************************* CHASER PAGE *************************** //
			// **************************************************************** //
			if(mState == STATE.CHASER)
			{
				// Tests the four chaser buttons with hit(t, false). The first hit loads that
				// chaser, highlights its info icon, turns off that icon's scissoring and starts
				// CHASER_TO_DETAIL; return skips the remaining checks for this press.
				for(int i = 0; i < 4; ++i) if(mChasers[i].hit(t, false))
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					setupChaserDetails(i);
					
					mInfos[i].setTexture(TextureDefines.STATS_INFO_BUTTON_HIGH[1]);
					mInfos[i].setScissoring(false);
					
					mState = STATE.CHASER_TO_DETAIL;
					mCounter = 0;
					return;
				}
			}
			
			// **************************************************************** //
			// *************************** LEADERBOARD ************************* //
			// **************************************************************** //
			if(mState == STATE.TEAM || mState == STATE.INDIVIDUAL)
			{
				// Done leaves the table. Normally it starts the fade back to ENTRY and resets the
				// entry button that opened the table; in results mode it quits the activity. Both
				// paths play the back sound and return.
				if(mLeaderboardDone.hit(t))
				{
					if(!mResultsMode)
					{
						mCounter = 0;
						if(mState == STATE.TEAM)
						{
							mState = STATE.TEAM_TO_ENTRY;
							mTeamButton.setState(0);
						}
						if(mState == STATE.INDIVIDUAL)
						{
							mState = STATE.INDIVIDUAL_TO_ENTRY;
							mIndividualsButton.setState(0);
						}
					} else super.quit();
					
					playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
					return;
				}
				else if(mLeaderboardTable.hit(t))
				{
					// assume hit
					mListHit = true;
					// A press on the table body starts a drag from this y.
					mLastY = t.mY;
				}
			}
			
			// **************************************************************** //
			// ************************ PLAYER DETAIL ************************** //
			// **************************************************************** //
			if(mState == STATE.PLAYER_DETAIL)
			{
				if(mPlayerDetailBG.hit(t))
				{
					// assume hit
					mListHit = true;
					mLastY = t.mY;
				}
			}
			
			// **************************************************************** //
			// ************************ CHASER DETAIL ************************** //
			// **************************************************************** //
			if(mState == STATE.CHASER_DETAIL)
			{
				if(mDetailsFrame.hit(t))
				{
					// assume hit
					mListHit = true;
					mLastY = t.mY;
				}
			}
			
			// **************************************************************** //
			// ************************* PLAYER PAGE *************************** //
			// **************************************************************** //
			if(mState == STATE.PLAYER)
			{
				// A press inside the list body starts a drag and records the row under the finger
				// as the candidate to open on release; if several rows report a hit, the last one
				// wins.
				if(mPlayerEntryBGMain.hit(t))
				{
					// assume hit
					mListHit = true;
					mLastY = t.mY;
					for(int i = 0; i < mPlayerEntryBGs.size(); ++i)
					{
						if(mPlayerEntryBGs.get(i).hit(t)) mListIndex = i;
					}
				}
			}
			
			// **************************************************************** //
			// ***************************** BACK PAGE ************************* //
			// **************************************************************** //
			if(!mResultsMode)if(mBackButton.hit(t))
			{
				// Outside results mode the back button is tested on every press; goBack does
				// nothing while a fade is running.
				goBack();
			}
		}
		else if(e.getAction() == MotionEvent.ACTION_MOVE)
		{
			if(mListHit)
			{
				// move the list
				float diffY = t.mY - mLastY;
				// A move of more than 5 between events turns a tap into a drag by clearing the
				// picked row; smaller jitter still scrolls but keeps the row.
				if(Math.abs(diffY) > 5) mListIndex = -1;
				mLastY = t.mY;
				mListOffset += diffY;
			}
		}
		else if(e.getAction() == MotionEvent.ACTION_UP)
		{
			// keep the list onscreen
			if(mListOffset > 0) mListOffset = 0;
			// Clamping happens on every release, whatever screen is shown, using the limit of the
			// last list entered.
			if(mListOffset < mListOffsetMin) mListOffset = mListOffsetMin;
			
			// A release opens a player only if the press hit the list and no large move cleared
			// mListIndex.
			if(mListHit && mListIndex != -1)
			{
				mListHit = false;
				
				if(mState == STATE.PLAYER)
				{
					playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
					
					// setupPlayer fills the detail rows before the fade, and the scroll limit
					// switches to the 19 detail rows: 313 - 513 = -200 on type 0.
					mSetScissorPlayerDetails = true;
					setupPlayer(mListIndex);
					
					mListOffsetMin = PLAYER_DETAIL_CLIP_H[mScreenType]
							- mPlayerDetailBGs.size() * STATS_DETAIL_H[mScreenType];
					if(mListOffsetMin > 0) mListOffsetMin = 0;
					
					// The tapped row's info icon shows its highlighted texture until goBack resets
					// all icons.
					mPlayerEntryInfos.get(mListIndex).setTexture(TextureDefines.STATS_INFO_BUTTON_HIGH[1]);
					
					mState = STATE.PLAYER_TO_DETAIL;
					mCounter = 0;
				}
			}
		}
	}
	
	/**
	 * Creates the 19 player detail rows with empty values. setupPlayer writes values by these same
	 * indices, so adding, removing or reordering a row here must be matched there.
	 */
	private void setUpPlayerDetail()
	{
		addPlayerDetails(0, "Games Played", "");
		addPlayerDetails(1, "Overall Wins", "");
		addPlayerDetails(2, "Overall Losses", "");
		addPlayerDetails(3, "Overall Win Rate", "");
		addPlayerDetails(4, "Chase Wins", "");
		addPlayerDetails(5, "Chase Losses", "");
		addPlayerDetails(6, "Chase Win Rate", "");
		addPlayerDetails(7, "Final Chase Wins", "");
		addPlayerDetails(8, "Final Chase Losses", "");
		addPlayerDetails(9, "Final Chase Win Rate", "");
		addPlayerDetails(10, "Best Cash Builder", "");
		addPlayerDetails(11, "Best Chase", "");
		addPlayerDetails(12, "Best Final Chase", "");
		addPlayerDetails(13, "Average Final Chase", "");
		addPlayerDetails(14, "Highest Winnings", "");
		addPlayerDetails(15, "Total Winnings", "");
		addPlayerDetails(16, "Average Winnings", "");
		addPlayerDetails(17, "Total Correct Questions", "");
		addPlayerDetails(18, "Correct Percentage", "");
	}
	
	/**
	 * Creates detail row i at PLAYER_DETAIL_CLIP_Y + i * STATS_DETAIL_H with a striped background,
	 * a left-justified key and a right-justified value, hidden and scissored.
	 */
	private void addPlayerDetails(int i, String key, String value)
	{
		GLSquare bg = new GLSquare((i % 2 == 0) ? TextureDefines.STATS_DETAIL_BG[mHD] 
		                                           : TextureDefines.STATS_DETAIL_BG_HIGH[mHD]);
		GLLabel keyL = new GLLabel(key, GLText.FONTID.GAME_QUESTION);
		GLLabel valueL = new GLLabel(value, GLText.FONTID.GAME_QUESTION);

		bg.setPosAndSize(PLAYER_DETAIL_CLIP_X[mScreenType], 
				PLAYER_DETAIL_CLIP_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType], 
				STATS_DETAIL_W[mScreenType], 
				STATS_DETAIL_H[mScreenType]);
		// Key and value share the row's y plus their small offsets; on type 0, row 4 puts them at
		// 197 + 108 + 2 = 307.
		keyL.setPosAndSize(CHASER_STATS_CLIP_AREA_X[mScreenType]
				+ STATS_DETAIL_KEY_X[mScreenType],
				PLAYER_DETAIL_CLIP_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType]
								+ STATS_DETAIL_KEY_Y[mScreenType],
				STATS_DETAIL_KEY_W[mScreenType],
				STATS_DETAIL_KEY_H[mScreenType]);

		valueL.setPosAndSize(PLAYER_DETAIL_CLIP_X[mScreenType]
				+ STATS_DETAIL_VALUE_X[mScreenType], 
				PLAYER_DETAIL_CLIP_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType]
								+ STATS_DETAIL_VALUE_Y[mScreenType], 
				STATS_DETAIL_VALUE_W[mScreenType],
				STATS_DETAIL_VALUE_H[mScreenType]);
		
		bg.setLayerAndSublayer(2, 0);
		keyL.setLayerAndSublayer(2, 1);
		valueL.setLayerAndSublayer(2, 1);
		
		bg.setAlpha(0);
		keyL.setAlpha(0);
		valueL.setAlpha(0);
		
		// left justify the key, right justify the value
		keyL.justify(GLText.JUSTIFY_LEFT);
		valueL.justify(GLText.JUSTIFY_RIGHT);
		
		addToRenderQueue(bg);
		addToRenderQueue(keyL);
		addToRenderQueue(valueL);
		
		bg.setScissoring(true);
		keyL.setScissoring(true);
		valueL.setScissoring(true);

		mPlayerDetailBGs.add(bg);
		mPlayerKeys.add(keyL);
		mPlayerValues.add(valueL);
	}
	
	/**
	 * Creates the 17 chaser detail rows; setupChaser writes values by these same indices, so the
	 * two lists must stay in the same order.
	 */
	private void setupChaserDetail()
	{
		addChaserDetails(0, "Appearances", "");
		addChaserDetails(1, "Overall Wins", "");
		addChaserDetails(2, "Overall Losses", "");
		addChaserDetails(3, "Overall Win Rate", "");
		addChaserDetails(4, "Chase Wins", "");
		addChaserDetails(5, "Chase Losses", "");
		addChaserDetails(6, "Chase Win Rate", "");
		addChaserDetails(7, "Final Chase Wins", "");
		addChaserDetails(8, "Final Chase Losses", "");
		addChaserDetails(9, "Final Chase Win Rate", "");
		addChaserDetails(10, "Worst Final Chase", "");
		addChaserDetails(11, "Highest Offer", "");
		addChaserDetails(12, "Biggest Loss", "");
		addChaserDetails(13, "Total Loss", "");
		addChaserDetails(14, "Average Loss", "");
		addChaserDetails(15, "Total Correct Answers", "");
		addChaserDetails(16, "Correct Percentage", "");
	}
	
	/**
	 * Keeps the list from getStatsPlayers() in mPlayers and creates the rows in that order, so a
	 * tapped row index maps back to its Player.
	 */
	private void setupPlayerEntry()
	{
		mPlayers = getMAContext().mPlayers.getStatsPlayers();
		for(int i = 0; i < mPlayers.size(); ++i)
		{
			addPlayerEntryDetail(mPlayers.get(i), i);
		}
	}
	
	/**
	 * Creates one player row: name, number of games and total cash won, plus an info icon. All
	 * five elements are stored at index i of their lists.
	 */
	private void addPlayerEntryDetail(Player player, int i)
	{
		GLSquare bg = new GLSquare((i % 2 == 0) ? TextureDefines.STATS_DETAIL_BG[mHD] 
                                           : TextureDefines.STATS_DETAIL_BG_HIGH[mHD]);
		GLLabel nameL = new GLLabel(player.name(), GLText.FONTID.GAME_QUESTION);
		GLLabel gamesL = new GLLabel(player.numGames + "", GLText.FONTID.GAME_QUESTION);
		GLLabel cashL = new GLLabel(MainActivity.getCashString(player.totalCashWon), GLText.FONTID.GAME_QUESTION);

		bg.setPosAndSize(PLAYER_SELECT_FRAME_CLIP_X[mScreenType], 
				PLAYER_SELECT_FRAME_CLIP_Y[mScreenType] 
				                           + i * PLAYER_SELECT_ITEM_H[mScreenType], 
				PLAYER_SELECT_ITEM_W[mScreenType], 
				PLAYER_SELECT_ITEM_H[mScreenType]);
		// Text y = row top + PLAYER_SELECT_ITEM_NAME_Y + TEXT_Y_OFFSET; on type 0, row 1 gives 221
		// + 27 + 2 - 3 = 247.
		float textY = PLAYER_SELECT_FRAME_CLIP_Y[mScreenType] + i * PLAYER_SELECT_ITEM_H[mScreenType]
								+ PLAYER_SELECT_ITEM_NAME_Y[mScreenType] + TEXT_Y_OFFSET[mScreenType];
		nameL.setPosAndSize(PLAYER_SELECT_FRAME_CLIP_X[mScreenType]
				+ PLAYER_SELECT_ITEM_NAME_X[mScreenType], 
				textY,
				PLAYER_SELECT_ITEM_NAME_W[mScreenType],
				PLAYER_SELECT_ITEM_NAME_H[mScreenType]);
		
		gamesL.setPosAndSize(PLAYER_SELECT_FRAME_CLIP_X[mScreenType]
				+ PLAYER_SELECT_ITEM_GAMES_X[mScreenType], 
				textY,
				PLAYER_SELECT_ITEM_GAMES_W[mScreenType], 
				PLAYER_SELECT_ITEM_GAMES_H[mScreenType]);
		
		cashL.setPosAndSize(PLAYER_SELECT_FRAME_CLIP_X[mScreenType]
				+ PLAYER_SELECT_ITEM_TOTAL_X[mScreenType], 
				textY,
				PLAYER_SELECT_ITEM_TOTAL_W[mScreenType], 
				PLAYER_SELECT_ITEM_TOTAL_H[mScreenType]);

		bg.setLayerAndSublayer(2, 0);
		nameL.setLayerAndSublayer(2, 1);
		gamesL.setLayerAndSublayer(2, 1);
		cashL.setLayerAndSublayer(2, 1);
		
		bg.setAlpha(0);
		nameL.setAlpha(0);
		gamesL.setAlpha(0);
		cashL.setAlpha(0);

		addToRenderQueue(bg);
		addToRenderQueue(nameL);
		addToRenderQueue(gamesL);
		addToRenderQueue(cashL);
		
		bg.setScissoring(true);
		nameL.setScissoring(true);
		gamesL.setScissoring(true);
		cashL.setScissoring(true);
		
		mPlayerEntryBGs.add(bg);
		mPlayerNames.add(nameL);
		mPlayerGames.add(gamesL);
		mPlayerTotals.add(cashL);
		
		// The info icon is scissored like the row, and tick scrolls it with the row through
		// mPlayerEntryInfos.
		GLSquare info = new GLSquare(TextureDefines.STATS_INFO_BUTTON[1]);
		info.setPosAndSize(PS_INFO_X[mScreenType], 
				PLAYER_SELECT_FRAME_CLIP_Y[mScreenType] 
				                           + i * PLAYER_SELECT_ITEM_H[mScreenType]
				                           + PS_INFO_OFFSET_Y[mScreenType],
				PS_INFO_H[mScreenType],
				PS_INFO_H[mScreenType]);
		info.setLayerAndSublayer(2, 1);
		info.setAlpha(0);
		info.setScissoring(true);
		addToRenderQueue(info);
		mPlayerEntryInfos.add(info);
	}
	
	/**
	 * Points the three idle-frame squares at the chosen chaser's frames, sets the name line, and
	 * writes the 17 values from that chaser's stat block in the row order of setupChaserDetail.
	 */
	private void setupChaser(int chaser)
	{
		// set the chaser
		mChaserLeft.setTexture(TextureDefines.ANIM_IDLE[0][chaser]);
		mChaserMain.setTexture(TextureDefines.ANIM_IDLE[1][chaser]);
		mChaserRight.setTexture(TextureDefines.ANIM_IDLE[2][chaser]);
		
		mChaserText.setText(ChaserDefines.CHASER_NAMES[chaser] + " " + CHASER_NICKNAMES[chaser]);
		
		// set all the values
		ChaserStatBlock cStats = getMAContext().mChasers.mChasers[chaser];
		mChaserValue.get(0).setText("" + cStats.getAppearances());
		mChaserValue.get(1).setText("" + cStats.overallWins);
		mChaserValue.get(2).setText("" + cStats.overallLosses);
		// Rates use String.format with the default locale and one decimal place, so 66.666 shows
		// as 66.7% with that locale's decimal separator.
		mChaserValue.get(3).setText(String.format("%.1f", cStats.getOverallWinRate()) + "%");
		mChaserValue.get(4).setText("" + cStats.TCIOWins);
		mChaserValue.get(5).setText("" + cStats.TCIOLosses);
		mChaserValue.get(6).setText(String.format("%.1f", cStats.getTCIOWinRate()) + "%");
		mChaserValue.get(7).setText("" + cStats.FCWins);
		mChaserValue.get(8).setText("" + cStats.FCLosses);
		mChaserValue.get(9).setText(String.format("%.1f", cStats.getFCWinRate()) + "%");
		// The singular is used only for exactly 1: 1 gives 1 Step, while 0 or 3 give Steps.
		mChaserValue.get(10).setText(cStats.lowestFinalChaseSteps + ((cStats.lowestFinalChaseSteps == 1) ? " Step" : " Steps"));
		mChaserValue.get(11).setText(MainActivity.getCashString(cStats.highestOffer));
		mChaserValue.get(12).setText(MainActivity.getCashString(cStats.biggestFCLoss));
		mChaserValue.get(13).setText(MainActivity.getCashString(cStats.totalLost));
		// The average loss is truncated to int before formatting, so 1250.9 is shown as the cash
		// string for 1250.
		mChaserValue.get(14).setText(MainActivity.getCashString((int) cStats.getAverageLoss()));
		mChaserValue.get(15).setText("" + cStats.totalCorrectAnswers);
		mChaserValue.get(16).setText(String.format("%.1f", cStats.getCorrectAnswerPercentage()) + "%");
	}
	
	/**
	 * Writes the chosen player's name and 19 values in the row order of setUpPlayerDetail; index
	 * must be a valid position in mPlayers.
	 */
	private void setupPlayer(int index)
	{
		// set the player
		Player player = mPlayers.get(index);
		
		mPlayerDetailName.setText(player.name());
		
		// set all the values
		mPlayerValues.get(0).setText("" + player.numGames);
		mPlayerValues.get(1).setText("" + player.overallWins);
		mPlayerValues.get(2).setText("" + player.overallLosses);
		mPlayerValues.get(3).setText(String.format("%.1f", player.getOverallWinRate()) + "%");
		mPlayerValues.get(4).setText("" + player.TCIOWon);
		mPlayerValues.get(5).setText("" + player.TCIOLost);
		mPlayerValues.get(6).setText(String.format("%.1f", player.getTCIOWinRate()) + "%");
		mPlayerValues.get(7).setText("" + player.FCWon);
		mPlayerValues.get(8).setText("" + player.FCLost);
		mPlayerValues.get(9).setText(String.format("%.1f", player.getFCWinRate()) + "%");
		mPlayerValues.get(10).setText(MainActivity.getCashString(player.bestCBTotal));
		mPlayerValues.get(11).setText(MainActivity.getCashString(player.highestTCIOCashWon));
		int steps = player.bestFCSteps;
		mPlayerValues.get(12).setText(steps + ((steps == 1) ? " Step" : " Steps"));
		// The average is truncated before the plural check, so 1.8 becomes 1 and shows as 1 Step.
		steps = (int) player.getAverageFCSteps();
		mPlayerValues.get(13).setText(steps + ((steps == 1) ? " Step" : " Steps"));
		mPlayerValues.get(14).setText(MainActivity.getCashString(player.highestWinnings));
		mPlayerValues.get(15).setText(MainActivity.getCashString(player.totalCashWon));
		mPlayerValues.get(16).setText(MainActivity.getCashString(player.getAverageWinnings()));
		mPlayerValues.get(17).setText("" + player.totalCorrectAnswers);
		mPlayerValues.get(18).setText(String.format("%.1f", player.getCorrectAnswerPercentage()) + "%");
	}
	
	/**
	 * Same row layout as addPlayerDetails, but positioned from CHASER_STATS_CLIP_AREA and stored
	 * in the chaser lists; on type 0, row i's top is 354 + i * 27.
	 */
	private void addChaserDetails(int i, String key, String value)
	{
		GLSquare bg = new GLSquare((i % 2 == 0) ? TextureDefines.STATS_DETAIL_BG[mHD] 
		                                           : TextureDefines.STATS_DETAIL_BG_HIGH[mHD]);
		GLLabel keyL = new GLLabel(key, GLText.FONTID.GAME_QUESTION);
		GLLabel valueL = new GLLabel(value, GLText.FONTID.GAME_QUESTION);

		bg.setPosAndSize(CHASER_STATS_CLIP_AREA_X[mScreenType], 
				CHASER_STATS_CLIP_AREA_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType], 
				STATS_DETAIL_W[mScreenType], 
				STATS_DETAIL_H[mScreenType]);
		keyL.setPosAndSize(CHASER_STATS_CLIP_AREA_X[mScreenType]
				+ STATS_DETAIL_KEY_X[mScreenType],
				CHASER_STATS_CLIP_AREA_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType]
								+ STATS_DETAIL_KEY_Y[mScreenType],
				STATS_DETAIL_KEY_W[mScreenType],
				STATS_DETAIL_KEY_H[mScreenType]);

		valueL.setPosAndSize(CHASER_STATS_CLIP_AREA_X[mScreenType]
				+ STATS_DETAIL_VALUE_X[mScreenType], 
				CHASER_STATS_CLIP_AREA_Y[mScreenType] + i * STATS_DETAIL_H[mScreenType]
								+ STATS_DETAIL_VALUE_Y[mScreenType], 
				STATS_DETAIL_VALUE_W[mScreenType],
				STATS_DETAIL_VALUE_H[mScreenType]);
		
		bg.setLayerAndSublayer(2, 0);
		keyL.setLayerAndSublayer(2, 1);
		valueL.setLayerAndSublayer(2, 1);
		
		bg.setAlpha(0);
		keyL.setAlpha(0);
		valueL.setAlpha(0);
		
		// left justify the key, right justify the value
		keyL.justify(GLText.JUSTIFY_LEFT);
		valueL.justify(GLText.JUSTIFY_RIGHT);
		
		addToRenderQueue(bg);
		addToRenderQueue(keyL);
		addToRenderQueue(valueL);
		
		bg.setScissoring(true);
		keyL.setScissoring(true);
		valueL.setScissoring(true);

		mChaserEntryBGs.add(bg);
		mChaserKey.add(keyL);
		mChaserValue.add(valueL);
	}
	
	/**
	 * Cross-fades the chaser details in and the entry menu out; alpha 0.3 puts details at 0.3 and
	 * the menu at 0.7. The chaser title is not touched here.
	 */
	private void setChaserAlphas(float alpha)
	{
		setChaserDetailAlpha(alpha);
		setEntryAlpha(1-alpha);
	}

	/**
	 * Advances the current fade or, in a stable list state, applies the clamped scroll offset to
	 * that list's rows each frame. Fades compute alpha = mCounter / FADE_TIME_STATS only while
	 * mCounter is at most FADE_TIME_STATS, so alpha never exceeds 1; once it passes, they set the
	 * final alphas, switch state and re-enable back.
	 */
	@Override
	public void tick(float diff)
	{
		// A clamped copy is used so rows never scroll past the list ends during a drag;
		// mListOffset itself is clamped only on release.
		float tOffset = mListOffset;
		if(tOffset > 0) tOffset = 0;
		if(tOffset < mListOffsetMin) tOffset = mListOffsetMin;
		
		mCounter += diff;
		
		// In debug autoplay the activity quits as soon as either table is shown.
		if(MainActivity.DEBUG_VARS.canAutoPlay(getMAContext()) && (mState == STATE.TEAM || mState == STATE.INDIVIDUAL))
		{
			super.quit();
			return;
		}
		
		switch(mState)
		{
		// When the fade completes the details are fully shown, the menu is hidden and the back
		// button is re-armed.
		case ENTRY_TO_CHASER:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setChaserAlphas(1);
				mState = STATE.CHASER_DETAIL;
				
				mBackButton.setState(0);
				mBackEnabled = true;
				
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setChaserAlphas(alpha);
			}
			break;
		// Cross-fades the chaser title out and the details in.
		case CHASER_TO_DETAIL:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setChaserIntroAlpha(0);
				setChaserDetailAlpha(1);
				mBackButton.setState(0);
				mState = STATE.CHASER_DETAIL;
				mBackEnabled = true;
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setChaserIntroAlpha(1 - alpha);
				setChaserDetailAlpha(alpha);
			}
			break;
		// Every detail row gets the same clamped offset, so the keys, values and backgrounds
		// scroll together.
		case CHASER_DETAIL:
			// move the list
			for(int i1 = 0; i1 < mChaserEntryBGs.size(); ++i1)
			{
				mChaserEntryBGs.get(i1).setListOffset(tOffset);
				mChaserKey.get(i1).setListOffset(tOffset);
				mChaserValue.get(i1).setListOffset(tOffset);
			}
			break;
		// Fades the title in and the details out; on completion the detail rows are reset to
		// offset 0.
		case DETAIL_TO_CHASER:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setChaserIntroAlpha(1);
				setChaserDetailAlpha(0);
				
				mListOffset = 0;
				
				mBackButton.setState(0);
				
				for(int i2 = 0; i2 < mChaserEntryBGs.size(); ++i2)
				{
					mChaserEntryBGs.get(i2).setListOffset(mListOffset);
					mChaserKey.get(i2).setListOffset(mListOffset);
					mChaserValue.get(i2).setListOffset(mListOffset);
				}
				
				mState = STATE.CHASER_DETAIL;
				mBackEnabled = true;
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setChaserIntroAlpha(alpha);
				setChaserDetailAlpha(1 - alpha);
			}
			break;
		// On completion the chaser detail rows go back to offset 0, so the next visit starts at
		// the top.
		case CHASER_TO_ENTRY:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setChaserAlphas(0);
				mBackButton.setState(0);
				mState = STATE.ENTRY;
				mBackEnabled = true;
				
				mListOffset = 0;
				for(int i2 = 0; i2 < mChaserEntryBGs.size(); ++i2)
				{
					mChaserEntryBGs.get(i2).setListOffset(mListOffset);
					mChaserKey.get(i2).setListOffset(mListOffset);
					mChaserValue.get(i2).setListOffset(mListOffset);
				}
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setChaserAlphas(1 - alpha);
			}
			break;
		// Cross-fades the player list in and the entry menu out; the back button stays visible
		// throughout.
		case ENTRY_TO_PLAYER:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setPlayerIntroAlpha(1);
				setEntryAlpha(0);
				mState = STATE.PLAYER;
				
				mBackButton.setState(0);
				mBackEnabled = true;
				
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setPlayerIntroAlpha(alpha);
				setEntryAlpha(1 - alpha);
			}
			break;
		// Rows, info icons and all three text columns share the clamped offset.
		case PLAYER:
			// move the list
			for(int i1 = 0; i1 < mPlayerEntryBGs.size(); ++i1)
			{
				mPlayerEntryBGs.get(i1).setListOffset(tOffset);
				mPlayerEntryInfos.get(i1).setListOffset(tOffset);
				mPlayerNames.get(i1).setListOffset(tOffset);
				mPlayerGames.get(i1).setListOffset(tOffset);
				mPlayerTotals.get(i1).setListOffset(tOffset);
			}
			break;
		// On completion the list is hidden and reset to offset 0; mListOffset, now 0, then drives
		// the detail rows from the top.
		case PLAYER_TO_DETAIL:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setPlayerIntroAlpha(0);
				setPlayerDetailAlpha(1);
				
				mState = STATE.PLAYER_DETAIL;
				
				mBackButton.setState(0);
				mBackEnabled = true;
				mListOffset = 0;
				for(int i2 = 0; i2 < mPlayerEntryBGs.size(); ++i2)
				{
					mPlayerEntryBGs.get(i2).setListOffset(mListOffset);
					mPlayerEntryInfos.get(i2).setListOffset(mListOffset);
					mPlayerNames.get(i2).setListOffset(mListOffset);
					mPlayerGames.get(i2).setListOffset(mListOffset);
					mPlayerTotals.get(i2).setListOffset(mListOffset);
				}
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setPlayerIntroAlpha(1 - alpha);
				setPlayerDetailAlpha(alpha);
			}
			break;
		case PLAYER_DETAIL:
			// move the list
			for(int i2 = 0; i2 < mPlayerDetailBGs.size(); ++i2)
			{
				mPlayerDetailBGs.get(i2).setListOffset(tOffset);
				mPlayerValues.get(i2).setListOffset(tOffset);
				mPlayerKeys.get(i2).setListOffset(tOffset);
			}
			break;
		// Fades back to the list; on completion the detail rows are reset to offset 0 for the next
		// player.
		case DETAIL_TO_PLAYER:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setPlayerIntroAlpha(1);
				setPlayerDetailAlpha(0);
				
				mListOffset = 0;
				
				for(int i2 = 0; i2 < mPlayerDetailBGs.size(); ++i2)
				{
					mPlayerDetailBGs.get(i2).setListOffset(mListOffset);
					mPlayerKeys.get(i2).setListOffset(mListOffset);
					mPlayerValues.get(i2).setListOffset(mListOffset);
				}
				
				mState = STATE.PLAYER;
				
				mBackButton.setState(0);
				mBackEnabled = true;
				
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setPlayerIntroAlpha(alpha);
				setPlayerDetailAlpha(1 - alpha);
			}
			break;
		// On completion the player list rows are reset to offset 0 and the entry menu is fully
		// shown.
		case PLAYER_TO_ENTRY:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setPlayerIntroAlpha(0);
				setEntryAlpha(1);
				mState = STATE.ENTRY;
				
				mBackButton.setState(0);
				mBackEnabled = true;
				
				mListOffset = 0;
				
				for(int i2 = 0; i2 < mPlayerEntryBGs.size(); ++i2)
				{
					mPlayerEntryBGs.get(i2).setListOffset(mListOffset);
					mPlayerEntryInfos.get(i2).setListOffset(mListOffset);
					mPlayerNames.get(i2).setListOffset(mListOffset);
					mPlayerGames.get(i2).setListOffset(mListOffset);
					mPlayerTotals.get(i2).setListOffset(mListOffset);
				}
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setPlayerIntroAlpha(1 - alpha);
				setEntryAlpha(alpha);
			}
			break;
		// The back button fades out with the entry menu here while the table's Done button fades
		// in, and it fades back in on return.
		case ENTRY_TO_INDIVIDUAL:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setIndividualAlpha(1);
				setEntryAlpha(0);
				
				mBackButton.setAlpha(0);
				
				mState = STATE.INDIVIDUAL;
				mBackButton.setState(0);
				mBackEnabled = true;
				
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setIndividualAlpha(alpha);
				setEntryAlpha(1 - alpha);
				mBackButton.setAlpha(1 - alpha);
			}
			break;
		case INDIVIDUAL_TO_ENTRY:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setIndividualAlpha(0);
				setEntryAlpha(1);
				
				mBackButton.setAlpha(1);
				
				// The Done button is returned to state 0 so it is not left pressed for the next
				// visit.
				mLeaderboardDone.setState(0);
				
				mListOffset = 0;
				
				for(int i2 = 0; i2 < mLeaderboardIBGs.size(); ++i2)
				{
					mLeaderboardIBGs.get(i2).setListOffset(mListOffset);
					mLeaderboardIDates.get(i2).setListOffset(mListOffset);
					mLeaderboardINames.get(i2).setListOffset(mListOffset);
					mLeaderboardIWinnings.get(i2).setListOffset(mListOffset);
				}
				
				mState = STATE.ENTRY;
				mBackButton.setState(0);
				mBackEnabled = true;
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setIndividualAlpha(1 - alpha);
				setEntryAlpha(alpha);
				mBackButton.setAlpha(alpha);
			}
			break;
		case ENTRY_TO_TEAM:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setTeamAlpha(1);
				setEntryAlpha(0);
				
				mBackButton.setAlpha(0);
				
				mState = STATE.TEAM;
				mBackButton.setState(0);
				mBackEnabled = true;
				
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setTeamAlpha(alpha);
				setEntryAlpha(1 - alpha);
				mBackButton.setAlpha(1 - alpha);
			}
			break;
		case TEAM_TO_ENTRY:
			if(mCounter > FADE_TIME_STATS)
			{
				// finished moving
				setTeamAlpha(0);
				setEntryAlpha(1);
				
				mBackButton.setAlpha(1);
				
				mLeaderboardDone.setState(0);
				mState = STATE.ENTRY;
				mBackButton.setState(0);
				mBackEnabled = true;
				
				mListOffset = 0;
				
				for(int i2 = 0; i2 < mLeaderboardTBGs.size(); ++i2)
				{
					mLeaderboardTBGs.get(i2).setListOffset(mListOffset);
					mLeaderboardTNames.get(i2).setListOffset(mListOffset);
					mLeaderboardTWinnings.get(i2).setListOffset(mListOffset);
				}
			} else// do it
			{
				float alpha = mCounter / FADE_TIME_STATS;
				setTeamAlpha(1 - alpha);
				setEntryAlpha(alpha);
				mBackButton.setAlpha(alpha);
			}
			break;
		// Only the rows scroll; the title, headers and Done button stay fixed.
		case INDIVIDUAL:
			for(int i2 = 0; i2 < mLeaderboardIBGs.size(); ++i2)
			{
				mLeaderboardIBGs.get(i2).setListOffset(tOffset);
				mLeaderboardIDates.get(i2).setListOffset(tOffset);
				mLeaderboardINames.get(i2).setListOffset(tOffset);
				mLeaderboardIWinnings.get(i2).setListOffset(tOffset);
			}
			break;
		case TEAM:
			for(int i2 = 0; i2 < mLeaderboardTBGs.size(); ++i2)
			{
				mLeaderboardTBGs.get(i2).setListOffset(tOffset);
				mLeaderboardTNames.get(i2).setListOffset(tOffset);
				mLeaderboardTWinnings.get(i2).setListOffset(tOffset);
			}
			break;
		default:
			break;
		}
		
		// Counts down after a game-circle button press and then returns both buttons to state 0.
		if(mKindle && mTimeoutCounter > 0)
		{
			mTimeoutCounter -= diff;
			if(mTimeoutCounter <= 0)
			{
				mGCAchievementsButton.setState(0);
				mGCLeaderboardsButton.setState(0);
			}
		}
	}
	
	/**
	 * Sets the alpha of the entry title and buttons. The back button is left out, so it stays
	 * visible on the chaser and player screens; the table fades set its alpha themselves.
	 */
	public void setEntryAlpha(float alpha)
	{
		mTitle.setAlpha(alpha);

		mPlayersButton.setAlpha(alpha);
		mChasersButton.setAlpha(alpha);
		
		mIndividualsButton.setAlpha(alpha);
		mTeamButton.setAlpha(alpha);
		
		if(mKindle)
		{
			mGCAchievementsButton.setAlpha(alpha);
			mGCLeaderboardsButton.setAlpha(alpha);
		}
	}
	
	/**
	 * Only the chaser screen title fades here; the details use setChaserDetailAlpha.
	 */
	public void setChaserIntroAlpha(float alpha)
	{
		mChaserTitle.setAlpha(alpha);
	}
	
	/**
	 * Fades the frame, the chaser image parts, the name line and every detail row, with row
	 * backgrounds at BG_ALPHA times alpha.
	 */
	public void setChaserDetailAlpha(float alpha)
	{
		mDetailsFrame.setAlpha(alpha);
		mChaserTop.setAlpha(alpha);
		mChaserLeft.setAlpha(alpha);
		mChaserMain.setAlpha(alpha);
		mChaserRight.setAlpha(alpha);
		mChaserText.setAlpha(alpha);
		
		for(int i = 0; i < mChaserEntryBGs.size(); ++i)
		{
			mChaserEntryBGs.get(i).setAlpha(BG_ALPHA * alpha);
			mChaserKey.get(i).setAlpha(alpha);
			mChaserValue.get(i).setAlpha(alpha);
		}
	}
	
	/**
	 * Fades the player list rows, their info icons, the title, the table background and the
	 * headers together.
	 */
	public void setPlayerIntroAlpha(float alpha)
	{
		// player entry screen
		for(int i = 0; i < mPlayerEntryBGs.size(); ++i)
		{
			mPlayerEntryBGs.get(i).setAlpha(BG_ALPHA * alpha);
			mPlayerEntryInfos.get(i).setAlpha(alpha);
			mPlayerNames.get(i).setAlpha(alpha);
			mPlayerGames.get(i).setAlpha(alpha);
			mPlayerTotals.get(i).setAlpha(alpha);
		}
		
		mPlayerEntryTitle.setAlpha(alpha);
		mPlayerEntryBGMain.setAlpha(alpha);
		mPlayerNameL.setAlpha(alpha);
		mPlayerGamesL.setAlpha(alpha);
		mPlayerTotalL.setAlpha(alpha);
	}
	
	/**
	 * Fades the name box, the table background and the 19 detail rows, with row backgrounds at
	 * half alpha.
	 */
	public void setPlayerDetailAlpha(float alpha)
	{
		mPlayerDetailName.setAlpha(alpha);
		mPlayerDetailBG.setAlpha(alpha);
		for(int i = 0; i < mPlayerDetailBGs.size(); ++i)
		{
			mPlayerDetailBGs.get(i).setAlpha(BG_ALPHA * alpha);
			mPlayerKeys.get(i).setAlpha(alpha);
			mPlayerValues.get(i).setAlpha(alpha);
		}
	}
	
	/**
	 * The title, table and Done button are shared with setTeamAlpha, so whichever of the two runs
	 * last sets their alpha.
	 */
	public void setIndividualAlpha(float alpha)
	{
		mLeaderboardTitle.setAlpha(alpha);
		mLeaderboardTable.setAlpha(alpha);
		mLeaderboardDone.setAlpha(alpha);
		
		mleaderICashL.setAlpha(alpha);
		mleaderINameL.setAlpha(alpha);
		mleaderIDateL.setAlpha(alpha);
		
		for(int i = 0; i < mLeaderboardIBGs.size(); ++i)
		{
			mLeaderboardIBGs.get(i).setAlpha(BG_ALPHA * alpha);
			mLeaderboardINames.get(i).setAlpha(alpha);
			mLeaderboardIDates.get(i).setAlpha(alpha);
			mLeaderboardIWinnings.get(i).setAlpha(alpha);
		}
	}
	
	/**
	 * The highlighted row's background uses the full alpha instead of BG_ALPHA times alpha, so at
	 * alpha 1 it shows at 1 while the other rows show at 0.5.
	 */
	public void setTeamAlpha(float alpha)
	{
		mLeaderboardTitle.setAlpha(alpha);
		mLeaderboardTable.setAlpha(alpha);
		mLeaderboardDone.setAlpha(alpha);
		
		mleaderTCashL.setAlpha(alpha);
		mleaderTNameL.setAlpha(alpha);
		
		for(int i = 0; i < mLeaderboardTBGs.size(); ++i)
		{
			if(i != mHighlighted)mLeaderboardTBGs.get(i).setAlpha(BG_ALPHA * alpha);
			else mLeaderboardTBGs.get(i).setAlpha(alpha);
			mLeaderboardTNames.get(i).setAlpha(alpha);
			mLeaderboardTWinnings.get(i).setAlpha(alpha);
		}
	}

	@Override
	public void fadeComplete(float currentFade)
	{
	}

	/**
	 * Restores the background animation and raises the scissor flag for the list shown in a stable
	 * state, so the next draw sets glScissor again. ENTRY, CHASER and the fade states raise none.
	 */
	@Override
	public void reload()
	{
		setAnim(BackAnim.BACK_ANIM.STANDARD);
		
		switch(mState)
		{
		case INDIVIDUAL:
		case TEAM:
			mSetScissorLeaderboard = true;
			break;
		case CHASER_DETAIL:
			mSetScissorChaserDetails = true;
			break;
		case PLAYER:
			mSetScissorPlayerList = true;
			break;
		case PLAYER_DETAIL:
			mSetScissorPlayerDetails = true;
			break;
		default:
			break;		
		}
	}
	
	/**
	 * Back navigation from stable states. ENTRY, and TEAM in results mode, play the back sound and
	 * call loadActivity(4); the other stable screens start the fade back, most of them resetting
	 * the button that opened them. Fade states fall to default and do nothing.
	 */
	public void goBack()
	{
		switch(mState)
		{
		case ENTRY:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			loadActivity(4);
			mCounter = 0;
			break;
		case CHASER:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			mState = STATE.CHASER_TO_ENTRY;
			mCounter = 0;
			mChasersButton.setState(0);
			break;
		case CHASER_DETAIL:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			mState = STATE.CHASER_TO_ENTRY;
			mCounter = 0;
			break;
		case PLAYER:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			mState = STATE.PLAYER_TO_ENTRY;
			mCounter = 0;
			mPlayersButton.setState(0);
			break;
		case PLAYER_DETAIL:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			// Going back to the list needs its scroll limit again, unhighlighted info icons with
			// scissoring back on, its scissor flag, and a cleared tap state so the release of this
			// press cannot reopen a player.
			mState = STATE.DETAIL_TO_PLAYER;
			mListOffsetMin = PLAYER_SELECT_FRAME_CLIP_H[mScreenType]
			                - mPlayerEntryBGs.size() * PLAYER_SELECT_ITEM_H[mScreenType];
			if(mListOffsetMin > 0) mListOffsetMin = 0;
			// reset the info buttons
			for(int i = 0; i < mPlayerEntryInfos.size(); ++i)
			{
				mPlayerEntryInfos.get(i).setTexture(TextureDefines.STATS_INFO_BUTTON[1]);
				mPlayerEntryInfos.get(i).setScissoring(true);
			}
			mSetScissorPlayerList = true;
			mListIndex = -1;
			mListHit = false;
			
			mCounter = 0;
			break;
		case INDIVIDUAL:
			playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
			mState = STATE.INDIVIDUAL_TO_ENTRY;
			mCounter = 0;
			mIndividualsButton.setState(0);
			break;
		case TEAM:
			if(mResultsMode)
			{
				playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
				loadActivity(4);
				mCounter = 0;
			}
			else
			{
				playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
				mState = STATE.TEAM_TO_ENTRY;
				mCounter = 0;
				mTeamButton.setState(0);
			}
			break;
		default:
			break;
		}	
	}

	/**
	 * Clears mBackEnabled before calling goBack, so repeated presses are ignored until a completed
	 * fade sets it again; after goBack from ENTRY it stays false.
	 */
	@Override
	public void hardwareBackPressed()
	{
		if(mBackEnabled)
		{
			mBackEnabled = false;
			goBack();
		}
	}

	@Override
	public void shown()
	{
	}
	
}
