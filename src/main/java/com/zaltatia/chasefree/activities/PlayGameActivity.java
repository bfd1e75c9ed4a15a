/*
 * Runs one game session as a state machine over sub-screens, each known by an integer ID.
 * getActivity builds a screen and queues its textures, and the screen reports back through
 * callbacks such as nameChangeFinished, cbGameplayFinished and tcioResultsFinished. Each callback
 * stores results, puts the following screen in mNextActivity and calls crossfadeToNext. tick then
 * blends the two screens over CROSSFADE_TIME, swaps them, and releases the textures the old screen
 * had queued. Per-player cash builder amounts, the final chase pot and which slots are still in
 * play are kept here across all rounds, and player and chaser statistics are updated in memory and
 * saved when a game ends.
 */
package com.zaltatia.chasefree.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.PauseScreen;
import com.zaltatia.chasefree.Question;
import com.zaltatia.chasefree.QuestionHandler;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.SoundLib;
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;
import com.zaltatia.chasefree.players.Player;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlayGameActivity extends GLActivity implements ChaseActivityCallbackListener
{
	/**
	 * Amount per player slot 0 to 3: first the cash builder result, then replaced by the board
	 * amount from cbMoneyPicked. It is sized 4 so any player count fits.
	 */
	private int[] mCBResults;
	
	/**
	 * Achievement thresholds. The first is compared with lifetime winnings, the second with a
	 * final chase pot, and the last two with a single cash builder result.
	 */
	static final int MILLIONAIRE_CASH=5000000;
	static final int BREAK_THE_BANK_CASH=250000;
	static final int TO_THE_MAX_CASH=75000;
	static final int TO_THE_MIN_CASH=50000;
	
	/**
	 * -1 until a chaser is picked. It indexes chaser stats and chaser texture tables, so those
	 * paths need it set first.
	 */
	private int mChaserId;
	/**
	 * Slot of the player whose round is running, from 0 to mNumPlayers-1. Only tcioResultsFinished
	 * advances it.
	 */
	private int mCurrentPlayer;
	private int mNumPlayers;
	/**
	 * Players who won their individual chase. It is also the divisor when the final pot is shared.
	 */
	private int mNumPlayersThroughToFC;
	/**
	 * Sum of the winners' board amounts. mFCCash holds its display string, or a game-over text.
	 */
	private int mFCCashTotal;
	private String mFCCash;
	/**
	 * Set once any player wins an individual chase. After the last player it decides between the
	 * final chase and game over.
	 */
	private boolean mHasWon;
	private boolean mTcioWin;
	private String mTCIOAmount;
	private boolean mWonFC;
	/**
	 * mPauseable shows the pause button and lets the back key pause. mPaused stops the current
	 * screen's tick and sends taps to the pause screen. mSkippable sends taps to skip instead.
	 */
	private boolean mPauseable;
	private boolean mPaused;
	private boolean mSkippable;

	/**
	 * mLastActivity is the screen faded away from last and is the target of crossfadeBack.
	 * mNextActivity is the screen being faded in.
	 */
	private GLActivity mCurrentActivity;
	private GLActivity mLastActivity;
	private GLActivity mNextActivity;
	
	private PauseScreen mPauseScreen;
	
	// which players are still in the game
	private boolean mPlayer1Playing;
	private boolean mPlayer2Playing;
	private boolean mPlayer3Playing;
	private boolean mPlayer4Playing;
	
	//crossfading
	private boolean mCrossfading = false;
	/**
	 * Counts down from CROSSFADE_TIME in the same units as tick's timeDiff.
	 */
	private float mCrossfadeTime = 0;
	private static final float CROSSFADE_TIME = 500;
	/**
	 * False from crossfadeToNext until the next tick adds the incoming screen to the render queue.
	 */
	private boolean mFadeAdded = true;
	
	private GLButton mPause;
	
	public static final float[] FONT_Y_OFFSET={2,2,4};
	
	public PlayGameActivity(MainActivity mAct, SoundLib soundLib)
	{
		super(mAct, soundLib, true);
		MainActivity.DEBUG_VARS.trace();
		mCrossfading = false;
		mCrossfadeTime = 0;
		mFadeAdded = true;
		mPlayer1Playing = true;
		mPlayer2Playing = true;
		mPlayer3Playing = true;
		mPlayer4Playing = true;
		mPauseable= false;
		mPaused=false;
		mSkippable=false;
    	mCurrentPlayer=0;
    	mFCCashTotal=0;
    	mFCCash="";
    	mHasWon=false;
    	mWonFC=false;
    	mTcioWin=false;
		mTCIOAmount="";
    	mNumPlayersThroughToFC=0;
    	mChaserId=-1;
		mPauseScreen = new PauseScreen(mAct,super.getTextureHandler(), this);
		
		int[] ids = {TextureDefines.PAUSE_BTN[mHD], TextureDefines.PAUSE_BTN_HIGH[mHD]};
		mCBResults=new int[4];
		
		mPause= new GLButton(ids, null, null);
		mPause.setPosAndSize(getLeftPositioningEdge(), 0, PAUSE_BUTTON_H[mScreenType], PAUSE_BUTTON_W[mScreenType]);
		mPause.setLayerAndSublayer(10, 0);
		
		// The button starts invisible. setPausable toggles its alpha, and the button never leaves
		// the render queue.
		mPause.setAlpha(0);
		addToRenderQueue(mPause);
		mPauseScreen.setLayerAndSublayer(10, 1);
		mPauseScreen.setVisibility(false);
		addToRenderQueue(mPauseScreen);
		// Default until NumberOfPlayersActivity reports through numPlayersPicked.
		mNumPlayers=1;
		
		addPreloadIDs(TextureDefines.ALWAYS_PRELOAD[mHD]);
		setAnim(BackAnim.BACK_ANIM.STANDARD);

		// With several question packs the session starts at the pack chooser (18), which leads to
		// the player count screen (7) through packChosen. With one pack it starts at 7.
		int startAct=0;
		
		addPreloadIDs(TextureDefines.START_PRELOAD[mHD]);		
		if(MainActivity.NUM_PACKS > 1)
		{
			startAct=18; // choose pack
		}
		else
		{
			startAct = 7; // number of players
		}
		// A debug jump replaces the start screen and first loads whatever state that screen needs.
		if(MainActivity.DEBUG_VARS.SKIP_TO_ACTIVITY)
		{
			startAct = MainActivity.DEBUG_VARS.ACTIVITY_TO_SKIP_TO;
			skipToActivity(startAct);
		}
		// mCurrentActivity is still null here, so the choose-pack branch also queues the shared
		// choose-and-buy textures.
		mCurrentActivity=getActivity(startAct);
		
        addToRenderQueue(mCurrentActivity);
	}
	/**
	 * Debug setup only. ID 12 needs nothing because getActivity(12) picks a chaser itself. Other
	 * IDs are logged and left alone.
	 */
	private void skipToActivity(int activityID)
	{
		switch(activityID)
		{
			case 12: // the chase is on intro
				break;
			case 15: // final chase intro
				prepareForSkipToActivity();
				setTextureIDs(TextureDefines.FC_INTRO_PRELOAD[mHD]);
				break;
			default:
				MainActivity.DEBUG_VARS.log("Unhandled skip to activity type:"+activityID);
				break;							
		}
	}
	/**
	 * Gives the final chase screens the minimum they read when earlier rounds were skipped: one
	 * finalist with a display pot of 1000 and a random chaser. mFCCashTotal stays 0. The chaser's
	 * small animation textures are queued for every row of CHASER_ANIMS_SMALL.
	 */
	private void prepareForSkipToActivity()
	{	
		if(mNumPlayersThroughToFC==0)
		{
			mNumPlayersThroughToFC=1;
			mFCCash=MainActivity.getCashString(1000);	
			
		}
		if(mChaserId==-1)
		{
			pickChaser();
			for(int i=0; i< TextureDefines.CHASER_ANIMS_SMALL.length; i++)
			{
				setTextureIDs(TextureDefines.CHASER_ANIMS_SMALL[i][mChaserId]);
			}	
		}
	}
	/**
	 * Builds a fresh screen object for an ID and queues its textures; the caller decides when it
	 * is shown. ID 14 and any unlisted ID return null. backToActivity calls reset on the result,
	 * so it needs a listed ID.
	 */
	private GLActivity getActivity(int activityID)
	{
		GLActivity activity=null;
		switch(activityID)
		{
			case 18: // choose pack
				activity = new ChoosePackActivity(this);
				setTextureIDs(TextureDefines.CHOOSE_PACK_PRELOAD[mHD]);
				// Screens 18 and 19 share the choose-and-buy textures. Arriving from 19 they are
				// already loaded, so they are queued only when coming from anywhere else. tick
				// follows the same rule when releasing them.
				if (mCurrentActivity == null || mCurrentActivity.getID() != 19)
					setTextureIDs(TextureDefines.CHOOSE_AND_BUY_PRELOAD[mHD]);
				
				break;
			case 19: // buy pack
				setTextureIDs(TextureDefines.BUY_PACK_PRELOAD[mHD]);
				// shared textures are already loaded when coming from the choose pack screen
				if(mCurrentActivity == null ||
					mCurrentActivity.getID() != 18)
				{
					setTextureIDs(TextureDefines.CHOOSE_AND_BUY_PRELOAD[mHD]);
				}
	        	activity = new BuyPackActivity(this);
	        	
	        	break;
	        case 7:
	        	activity = new NumberOfPlayersActivity(this);
	        	break;
	        case 8:
	        	activity = new NameChangeActivity(this, mNumPlayers);
	        	break;
	        case 9:
	        	// Names come from the base class list for the current player count, indexed by
	        	// mCurrentPlayer.
	        	activity = new CashBuilderIntroActivity(this, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
	        	setTextureIDs(TextureDefines.CB_INTRO_PRELOAD[mHD]);
	        	break;
	        case 10:
	        	activity = new CashBuilderGameplayActivity(this, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
	        	setTextureIDs(TextureDefines.CB_GAMEPLAY_PRELOAD[mHD]);
	        	
	        	break;
	        case 11:
	        	activity = new CashBuilderResultsActivity(this, super.getPlayerNames(mNumPlayers)[mCurrentPlayer], mCBResults[mCurrentPlayer]);
	        	setTextureIDs(TextureDefines.CB_RESULTS_PRELOAD[mHD]);
	
	        	break;
	        case 12:
	        	// Only the first chase intro of a game picks a chaser. Later players face the same
	        	// one because mChaserId is kept.
	        	if(mChaserId==-1)
	        	{
	        		pickChaser();
	        	}
	        	getMAContext().setInputEnabled(false); 
	        	activity = new TheChaseIsOnIntroActivity(this, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
	        	setTextureIDs(new int[][]{{TextureDefines.CHASE_BOARD_MASK[mHD], 0}});
	
				break;
	        case 13:
	        	
	        	// A new board is made and moved to its board state before the gameplay screen
	        	// wraps it. tcioIntroFinished instead reuses the intro's board.
	        	ChaseBoardActivity cba = new ChaseBoardActivity(this, this, mChaserId);
	        	cba.toBoard();
	        	activity = new TheChaseIsOnGameplayActivity(this, cba, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
	        	
	        	setTextureIDs(new int[][]{{TextureDefines.CHASE_BOARD_MASK[mHD], 0}});
	        	break;
	        case 14:
	        	activity=null;
				break;
	        case 15:
	        	activity= new FinalChaseIntroActivity(this, mNumPlayersThroughToFC, mFCCashTotal);
	        	break;
	        case 16:
	          	activity= new FinalChaseGameplayActivity(this,mNumPlayersThroughToFC);
	          	break;
	        case 17:
	        	activity= new FinalChaseResultsActivity(this, true, mNumPlayersThroughToFC, mFCCash);
	            break;
	        case 21:
	        	setTextureIDs(TextureDefines.ONE_TIME_OFFER_PRELOAD[mHD]);
	        	activity= new OneTimeOfferActivity(this);
	        	break;
		}
		return activity;
	}
	/**
	 * Picks uniformly among getValidChasers. For example, with 3 valid IDs, Math.random() in [0,1)
	 * times 3 truncates to index 0, 1 or 2. An empty array makes index 0 out of range. setChaserID
	 * also reports the pick to the context.
	 */
	private void pickChaser()
	{
		// Pick random chaser
		int[] validChasers = getMAContext().getValidChasers();
		int tIndex = (int) (Math.random() * validChasers.length);
		setChaserID(validChasers[tIndex]);
	}
	/**
	 * Only finger-down events count, and none during a crossfade. Otherwise the current screen
	 * gets the tap first, and the pause button is then hit-tested on converted coordinates, so a
	 * tap on the button reaches both.
	 */
	public void touch(android.view.MotionEvent event)
	{
		if(event.getAction()==MotionEvent.ACTION_DOWN && !mCrossfading)
		{
			if(!mPaused)
			{
				if(mSkippable)
				{
					skip();
				}
				else
				{	
 					mCurrentActivity.touch(event);
 					if(mPauseable && mPause.hit(convertTouch(event)))
 					{
 						pause();
 					}
				}
			}
			else
			{
				mPauseScreen.touch(event);
			}
		}
	}
	/**
	 * The texture handler ticks every frame, paused or not. During a fade no screen ticks; only
	 * alphas change.
	 */
	public void tick(float timeDiff)
	{
		super.getTextureHandler().tick(timeDiff);
		if(mCrossfading)
		{	
			// The first tick after crossfadeToNext adds the incoming screen to the render queue,
			// so mNextActivity must be set by then.
			if(!mFadeAdded)
			{
				
				addToRenderQueue(mNextActivity);
				mFadeAdded=true;
			}
			// The fade ends on the tick that takes the remaining time below zero.
			mCrossfadeTime-=timeDiff;		
			if(mCrossfadeTime<0)
			{
				
				mCrossfading=false;
				
				// The outgoing screen is kept in mLastActivity so crossfadeBack can return to it.
				mLastActivity = mCurrentActivity;
				mCurrentActivity=mNextActivity;
				
				removeFromRenderQueue(mLastActivity);
				
				// release the textures of the activity just left
				switch(mLastActivity.getID())
				{
					// Start textures are released only when the name screen leads forward to the
					// cash builder intro (9). Any other move keeps them.
					case 8: // name change
						if(mCurrentActivity.getID() == 9)
							removePreloadIDs(TextureDefines.START_PRELOAD[mHD]);
						break;
					case 9: // cash builder intro
			        	removePreloadIDs(TextureDefines.CB_INTRO_PRELOAD[mHD]);
						break;
					case 10: // cash builder gameplay
			        	removePreloadIDs(TextureDefines.CB_GAMEPLAY_PRELOAD[mHD]);
			        	
						break;
					case 11: // cash builder results
			        	removePreloadIDs(TextureDefines.CB_RESULTS_PRELOAD[mHD]);
	
						break;
					// Leaving chase gameplay releases its own textures, the board mask queued in
					// getActivity, a background logo, and all five board texture rows for mHD.
					case 13: // the chase is on gameplay
						removePreloadIDs(TextureDefines.TCIO_GAMEPLAY_PRELOAD[mHD]);
			        	removePreloadIDs(new int[][]{{TextureDefines.CHASE_BOARD_MASK[mHD], 0},{TextureDefines.TCIO_BG_LOGO[0], 0}} );
			        	removePreloadIDs(TextureDefines.CHASE_BOARD_PRELOAD[mHD][0]);
			        	removePreloadIDs(TextureDefines.CHASE_BOARD_PRELOAD[mHD][1]);
			        	removePreloadIDs(TextureDefines.CHASE_BOARD_PRELOAD[mHD][2]);
			        	removePreloadIDs(TextureDefines.CHASE_BOARD_PRELOAD[mHD][3]);
			        	removePreloadIDs(TextureDefines.CHASE_BOARD_PRELOAD[mHD][4]);
			        	
						break;
					case 14: // the chase is on results
						getMAContext().unloadBoardFont();
			        	removePreloadIDs(TextureDefines.TCIO_RESULTS_PRELOAD[mHD]);
			        	
						break;
					case 15: // final chase intro
			        	removePreloadIDs(TextureDefines.FC_INTRO_PRELOAD[mHD]);
			        	
						break;
					case 16: // final chase gameplay
				        removePreloadIDs(TextureDefines.FC_GAMEPLAY_PRELOAD[mHD]);
				        removePreloadIDs(TextureDefines.FC_CHASER_ANSWER_PRELOAD[mHD]);
						// These chaser animation textures are indexed by mChaserId, not by mHD.
						removePreloadIDs(TextureDefines.CHASER_ANIMS_REST[mChaserId]);							
						break;
					case 17: // final chase results
				        removePreloadIDs(TextureDefines.FC_RESULTS_PRELOAD[mHD]);
				        
						break;
					// The shared choose-and-buy textures go only when leaving the pair 18 and 19.
					// For example, 18 to 7 releases them, but 18 to 19 keeps them.
					case 18: // choose pack
						removePreloadIDs(TextureDefines.CHOOSE_PACK_PRELOAD[mHD]);
						if(mCurrentActivity.getID() != 19)
							removePreloadIDs(TextureDefines.CHOOSE_AND_BUY_PRELOAD[mHD]);
					break;
				case 19: // buy pack
					removePreloadIDs(TextureDefines.BUY_PACK_PRELOAD[mHD]);
					
					if(mCurrentActivity.getID() != 18)
						removePreloadIDs(TextureDefines.CHOOSE_AND_BUY_PRELOAD[mHD]);
					
					break;
				case 21: // one time offer
					removePreloadIDs(TextureDefines.ONE_TIME_OFFER_PRELOAD[mHD]);
					break;
				default:
					// nothing to remove
					break;
					
				}
				// The new screen ends fully opaque and the timer is cleared for the next fade.
				mCurrentActivity.setAlpha(1);
				mCrossfadeTime=0;
			}else
			{
				// Alpha falls linearly. With CROSSFADE_TIME 500 and 125 remaining, the old screen
				// draws at 0.25 and the new one at 0.75.
				float crossfadeAlpha=mCrossfadeTime/CROSSFADE_TIME;
				mCurrentActivity.setAlpha(crossfadeAlpha);
				mNextActivity.setAlpha(1-crossfadeAlpha);
			}
		}
		else
		{
			if(!mPaused)
			{ 
				// An exception from a screen's tick is printed and swallowed, so the frame loop
				// keeps running.
				try
				{
				mCurrentActivity.tick(timeDiff);
				}
				catch(Exception e){
				e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The caller must set mNextActivity first. The new screen starts transparent and joins the
	 * render queue on the next tick. Calling this again mid-fade resets the timer to the full
	 * time.
	 */
	public void crossfadeToNext()
	{
		mNextActivity.setAlpha(0);
		mCrossfading=true;
		mFadeAdded=false;
		mCrossfadeTime=CROSSFADE_TIME;
	}
	
	/**
	 * Reuses the object last faded out. tick has already removed it from the render queue and may
	 * have released its queued textures.
	 */
	public void crossfadeBack()
	{
		mNextActivity = mLastActivity;
		crossfadeToNext();
	}
	
	public void fadeComplete(float current)
	{	
	}
	
	public void reload()
	{
		mCurrentActivity.reload();
	}
	
	/**
	 * While pausable, the back key only opens the pause screen, and only once until unpause sets
	 * mBackEnabled again. Otherwise it goes to the current screen, unless a fade is running.
	 */
	public void hardwareBackPressed()
	{
		if(mPauseable)
		{
			if(mBackEnabled)
			{
				mBackEnabled=false;
				pause();
			}
		}
		else
		{
			if(!mCrossfading)
				mCurrentActivity.hardwareBackPressed();
		}
	}
	/**
	 * Stores the pack, moves to the player count screen (7), and logs an analytics event picked by
	 * the pack's ordinal.
	 */
	public void packChosen(MainActivity.PACK_ID packID)
	{
		getMAContext().setQuestionPack(packID);
		mNextActivity=getActivity(7);
		getMAContext().flurryEvent(FlurryHelper.FLURRY_PLAY_PACK_SELECTED[packID.ordinal()]);
		crossfadeToNext();
	}
	/**
	 * The chosen count sizes every later name lookup. The analytics event carries the
	 * games-started total and the count.
	 */
	public void numPlayersPicked(int num)
	{
		mNumPlayers=num;
    	Map<String,String> articleParams = new HashMap<String,String>();
    	articleParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
    	articleParams.put("players", ""+num);
    	getMAContext().flurryEvent("play_choose_players",articleParams );
		mNextActivity=getActivity(8);
		crossfadeToNext();
	}
	/**
	 * Builds a new object for the ID and resets it before fading. An earlier instance of that
	 * screen is not reused.
	 */
	public void backToActivity(int activityID)
	{
		mNextActivity=getActivity(activityID);
        mNextActivity.reset();
		crossfadeToNext();
	}
	/**
	 * Acts only on a change. The button is shown or hidden through alpha alone.
	 */
	public void setPausable(boolean p)
	{
		if(mPauseable !=p)
		{
			mPauseable=p;
			if(mPauseable)
			{
				mPause.setAlpha(1);
			}
			else
			{
				mPause.setAlpha(0);
			}
		}
	}
	/**
	 * Same as pause() except the back-button sound is optional. Both do nothing unless mPauseable
	 * is set.
	 */
	public void pause(boolean playSFX)
	{
      if(mPauseable)
      {
    	  mPaused=true;
    	  mPauseScreen.reset();
    	  mPauseScreen.setVisibility(true);
    	  super.getSoundLib().lightPause();
    	  if(playSFX)
    		  super.playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
      }
    }
	
	
	public void pause()
	{	
		if(mPauseable)
		{	
			mPaused=true;
			mPauseScreen.reset();
			mPauseScreen.setVisibility(true);
			super.getSoundLib().lightPause();
			super.playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		}
	}
	
	/**
	 * Runs whether or not the game is paused. It re-enables back-key pausing, resumes sound and
	 * hides the overlay.
	 */
	public void unpause()
	{
		mBackEnabled=true;
		super.playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		super.getSoundLib().lightResume();
		mPaused=false;
		mPauseScreen.setVisibility(false);
	}
	
	public void setSkippable(boolean s)
	{
		mSkippable=s;
	}
	
	public void skip()
	{
	}
	
	/**
	 * Without a valid license it shows a dialog and stays on the name screen. Otherwise it counts
	 * and saves a started game and picks the next screen. If both debug checks hold, both setups
	 * run, but the individual chase intro wins because it is assigned last.
	 */
	public void nameChangeFinished()
	{
		if(getMAContext().hasValidLicense())
		{
			MainActivity.DEBUG_VARS.checkNameCheats();
			
			getMAContext().mSaveData.mTotalGames++;
			getMAContext().saveSettings();
			
			int nextActivity=9; // cash builder intro
			if(MainActivity.DEBUG_VARS.isSkipToFinalChase(getMAContext()))
			{
				nextActivity = 15; // final chase intro
				skipToActivity(nextActivity);
			}
			
			if(MainActivity.DEBUG_VARS.isSkipToIndividualChase(getMAContext()))
			{
				nextActivity = 12; // the chase is on intro
				skipToActivity(nextActivity);
			}
			
			mNextActivity=getActivity(nextActivity);
			mCurrentPlayer=0;
			// mark unused player slots; cases fall through
			switch(mNumPlayers)
			{
				// Cases fall through to clear unused slots. For example, 2 players enters at case
				// 2 and clears slots 3 and 4, while 4 players matches no case and leaves all four
				// set.
				case 1:
					mPlayer2Playing= false;
				case 2:
					mPlayer3Playing= false;
				case 3:
					mPlayer4Playing= false;
			}
			
			crossfadeToNext();		
		}else
		{
			getMAContext().showNoLicenseDialog();
		}
	}
	public int getNumPlayers()
	{
		return mNumPlayers;
	}
	public int getCurrentPlayer()
	{
		return mCurrentPlayer;
	}
	/**
	 * The cash builder uses a test question bank when the debug check asks for it, and the CB bank
	 * otherwise.
	 */
	public void cbIntroFinished()
	{
				
		mNextActivity=getActivity(10);
		setQuestionBank(MainActivity.DEBUG_VARS.isQuestionTest(getMAContext()) ? QuestionHandler.QUESTION_MODE.TEST : QuestionHandler.QUESTION_MODE.CB);
		crossfadeToNext();
	}
	/**
	 * Stores the result and adds answer totals with no chaser part. It raises the player's best,
	 * logs analytics and checks achievements. The checks are independent: 80000 sends achievements
	 * 2 and 1, 60000 sends only 1, and 0 sends only 0.
	 */
	public void cbGameplayFinished(int cash, int totalQuestions, int correctQuestions)
	{
		mCBResults[mCurrentPlayer]=cash;
		

		saveStatsGeneral(correctQuestions, totalQuestions, 0, 0, mCurrentPlayer); // no chaser answers in the cash builder
		String activePlayerName = super.getPlayerNames(mNumPlayers)[mCurrentPlayer];
		Player p = getMAContext().mPlayers.getPlayer(activePlayerName);
		if(cash>p.bestCBTotal)
		{
			p.bestCBTotal=cash;
		}
		
		Map<String,String> articleParams = new HashMap<String,String>();
    	articleParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
    	articleParams.put("questions_asked", ""+totalQuestions);
    	articleParams.put("questions_correct", ""+correctQuestions);
    	getMAContext().flurryEvent("play_cashbuilder_result",articleParams );
		
    	if(cash >= TO_THE_MAX_CASH)
		{
			getMAContext().gcSendAchievement(2);
		}
    	if(cash >= TO_THE_MIN_CASH)
		{
			getMAContext().gcSendAchievement(1);
		}
    	if(cash == 0)
    	{
    		getMAContext().gcSendAchievement(0);
    	}
		mNextActivity=getActivity(11);
		crossfadeToNext();
		// Pausing is switched off for the results screen.
		this.pauseEnabled(false);
	}
	public void cbResultsFinished()
	{
		mNextActivity=getActivity(12);
		crossfadeToNext();
	}
	/**
	 * Wraps the board object handed over by the intro instead of calling getActivity(13), which
	 * would build a new board.
	 */
	public void tcioIntroFinished(ChaseBoardActivity board)
	{
		mTcioWin=false;
		mNextActivity= new TheChaseIsOnGameplayActivity(this, board, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
		setTextureIDs(TextureDefines.TCIO_GAMEPLAY_PRELOAD[mHD]);
		setQuestionBank(QuestionHandler.QUESTION_MODE.TCIO);
		crossfadeToNext();
	}
	
	/**
	 * cash is only the display string. The stats use getCurrentAmount, which is the current slot
	 * of mCBResults as last set by cbMoneyPicked.
	 */
	public void tcioGameplayFinished(boolean win, String cash, int playerTotal, int playerCorrect, int chaserTotal, int chaserCorrect)
	{
		mTcioWin=win;
		mTCIOAmount=cash;
		
		mNextActivity= new TheChaseIsOnResultsActivity(this, win, super.getPlayerNames(mNumPlayers)[mCurrentPlayer], ""+cash);
		pauseEnabled(false);
		
		saveTCIOGameplayStats(win, getCurrentAmount());

		saveStatsGeneral(playerCorrect, playerTotal, chaserCorrect, chaserTotal, mCurrentPlayer);
		
		setTextureIDs(TextureDefines.TCIO_RESULTS_PRELOAD[mHD]);
		crossfadeToNext();
		
	}
	
	// Save data for TCIO gameplay
	private void saveTCIOGameplayStats(boolean win, int cash)
	{
		String activePlayerName = super.getPlayerNames(mNumPlayers)[mCurrentPlayer];
		Player p=getMAContext().mPlayers.getPlayer(activePlayerName);
		if(!win)
		{
			p.TCIOLost++;
			p.overallLosses++;
			p.numGames++;// Player is out, so the game counts as played now
		}
		else
		{
			p.TCIOWon++;
			if(cash>p.highestTCIOCashWon)
			{
				p.highestTCIOCashWon=cash;
			}
		}

		ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mChaserId];
		chaserStats.TCIOAppearances++;
		if(!win)
		{
			chaserStats.TCIOWins++;
		}
		else
		{
			chaserStats.TCIOLosses++;
		}
	}
	
	/**
	 * Writes a resumable snapshot to prefs as if the individual chase had just ended. "current"
	 * names the screen to resume on: 15 when this was the last player and someone won, and 9 when
	 * players remain. pg.currentPlayer stores the slot that just played, not the next one.
	 * Player-out flags, mHasWon and mFCCash are set on the fields, and tcioResultsFinished later
	 * sets them to the same values.
	 */
	public void stateTCIOFinished(boolean playerWon, SharedPreferences prefs)
	{
		MainActivity.DEBUG_VARS.trace();
		
		// The count and the pot are advanced only in the saved copies. tcioResultsFinished
		// increments the fields itself, so the two calls do not double count.
		int tNumPlayersThroughToFC= mNumPlayersThroughToFC;
		int tFCCashTotal= mFCCashTotal;

		android.content.SharedPreferences.Editor editor = prefs.edit();
		if(playerWon)
		{
			tFCCashTotal+=mCBResults[mCurrentPlayer];
			if(tFCCashTotal==0)
			{
				mFCCash=MainActivity.getCashString(0);
			}
			mHasWon=true;
			tNumPlayersThroughToFC++;
		}
		else{
		
			// A losing slot is marked out so getPlayerNamesFC skips it.
			switch(mCurrentPlayer)
			{
			case 0:
				mPlayer1Playing=false;
				break;
			case 1:
				mPlayer2Playing=false;
				break;
			case 2:
				mPlayer3Playing=false;
				break;
			case 3:
				mPlayer4Playing=false;
				break;
			}
		}
		
		if(mCurrentPlayer==mNumPlayers-1)
		{	
			if(mHasWon)
			{
				// A winning side with no banked cash plays for 1000.
				if(tFCCashTotal <1)
				{
					tFCCashTotal=1000;
					
				}
				mFCCash=MainActivity.getCashString(tFCCashTotal);
															
				editor.putInt("current", 15);

			}
			else
			{
				ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mChaserId];
				chaserStats.overallWins++;
				getMAContext().mPlayers.savePlayers();
				getMAContext().mChasers.saveData();
				
				chaserStats.overallWins--;// undo the increment after saving
				getMAContext().mIndResults.saveResults();
				getMAContext().mTeamResults.saveResults();
				getMAContext().saveSettings();
				// Editor.clear is applied before the puts on commit, so after a game over the
				// prefs hold only the pg. keys and no "current".
				editor.clear();
				mNextActivity=new FinalChaseResultsActivity(this,false, mNumPlayers,"Game Over");
				setTextureIDs(TextureDefines.FC_RESULTS_PRELOAD[mHD]);
			}
		}
		else
		{	
			editor.putInt("current", 9);
		}
		
		editor.putInt("pg.numPlayers", mNumPlayers);
		editor.putBoolean("pg.pauseable", mPauseable);
		editor.putBoolean("pg.paused", mPaused);
		editor.putBoolean("pg.skippable", mSkippable);
		editor.putInt("pg.currentPlayer", mCurrentPlayer);
		editor.putInt("pg.cbresult0", mCBResults[0]);
		editor.putInt("pg.cbresult1", mCBResults[1]);
		editor.putInt("pg.cbresult2", mCBResults[2]);
		editor.putInt("pg.cbresult3", mCBResults[3]);
		editor.putInt("pg.fcCashTotal", tFCCashTotal);
		editor.putString("pg.fcCash", mFCCash);
		editor.putBoolean("pg.hasWon", mHasWon);
		editor.putInt("pg.numPlayersFC", tNumPlayersThroughToFC);
		editor.putBoolean("pg.player1Playing", mPlayer1Playing);
		editor.putBoolean("pg.player2Playing", mPlayer2Playing);
		editor.putBoolean("pg.player3Playing", mPlayer3Playing);
		editor.putBoolean("pg.player4Playing", mPlayer4Playing);
		editor.putInt("pg.chaserId", mChaserId);
		editor.putBoolean("pg.wonFC", mWonFC);
		editor.putBoolean("pg.wonTCIO" , mTcioWin);
		editor.putString("pg.wonTCIOAmount", mTCIOAmount);
		editor.commit();
	}
	
	/**
	 * Adds the winner's amount to the pot and counts them through, or marks their slot out. After
	 * the last player it goes to the final chase intro if anyone won, or saves all stats and shows
	 * game over; otherwise it moves to the next player. For example, with 3 players, player 0 wins
	 * with 20000, player 1 loses and player 2 wins with 0, giving two finalists and a 20000 pot.
	 */
	public void tcioResultsFinished(boolean playerWon)
	{
		MainActivity.DEBUG_VARS.trace();
		
		if(playerWon)
		{
			mFCCashTotal+=mCBResults[mCurrentPlayer];
			// A zero running total sets the display string to zero cash. The last player's branch
			// overwrites it.
			if(mFCCashTotal==0)
			{
				mFCCash=MainActivity.getCashString(0);
			}
			mHasWon=true;
			mNumPlayersThroughToFC++;
		}
		else{
		
			switch(mCurrentPlayer)
			{
			case 0:
				mPlayer1Playing=false;
				break;
			case 1:
				mPlayer2Playing=false;
				break;
			case 2:
				mPlayer3Playing=false;
				break;
			case 3:
				mPlayer4Playing=false;
				break;
			}
		}
		
		
		if(mCurrentPlayer==mNumPlayers-1)
		{	
			if(mHasWon)
			{
				// If every winner banked 0, the final chase is played for 1000. For example, a
				// lone winner with 0 gets a 1000 pot.
				if(mFCCashTotal <1)
				{
					mFCCashTotal=1000;
					
				}
				mFCCash=MainActivity.getCashString(mFCCashTotal);
				mNextActivity=new FinalChaseIntroActivity(this, mNumPlayersThroughToFC, mFCCashTotal);
				setTextureIDs(TextureDefines.FC_INTRO_PRELOAD[mHD]);
			}
			else
			{
				// Every player lost, so the chaser gets an overall win before all stores are
				// saved.
				ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mChaserId];
				chaserStats.overallWins++;
				getMAContext().mPlayers.savePlayers();
				getMAContext().mChasers.saveData();
				getMAContext().mIndResults.saveResults();
				getMAContext().mTeamResults.saveResults();
				getMAContext().saveSettings();
				mNextActivity=new FinalChaseResultsActivity(this,false, mNumPlayers,"Game Over");
				setTextureIDs(TextureDefines.FC_RESULTS_PRELOAD[mHD]);
			}
		}
		else
		{
			// The only place mCurrentPlayer advances. The next player's round switches the bank
			// straight to CB through setBank.
			mCurrentPlayer++;
			mNextActivity=new CashBuilderIntroActivity(this, super.getPlayerNames(mNumPlayers)[mCurrentPlayer]);
			setBank(QuestionHandler.QUESTION_MODE.CB);
			setTextureIDs(TextureDefines.CB_INTRO_PRELOAD[mHD]);
		}
		crossfadeToNext();	
	}
	public void fcIntroFinished()
	{
		mNextActivity= new FinalChaseGameplayActivity(this, mNumPlayersThroughToFC);
		setTextureIDs(TextureDefines.FC_GAMEPLAY_PRELOAD[mHD]);
		setQuestionBank(QuestionHandler.QUESTION_MODE.FCP);
		crossfadeToNext();
    	
	}
	
	/**
	 * The current screen must be the final chase gameplay screen; any other type throws
	 * ClassCastException at the cast.
	 */
	public void fcGameplayPlayerLost()
	{
		
		((FinalChaseGameplayActivity) mCurrentActivity).playerLost();
	}
	
	/**
	 * Updates lifetime save data and sends achievements on a win, or resets the win streak on a
	 * loss. It then saves statistics, builds the results screen, logs analytics and writes all
	 * stores. The pot counts in full toward lifetime cash and the bank-breaker check, even when
	 * several finalists share it.
	 */
	public void fcGameplayFinished(boolean fcWon, int playerSteps, int chaserSteps,
                                   int playerCorrectAnswers, int playerTotalAnswers, int chaserCorrect,
                                   int chaserTotal, int numPushbacks, int timeLeft, int oStepsPlayer)
	{
		mWonFC=fcWon;
		if(!fcWon)
		{
			mFCCash="Game Over!";
			
			// for achievements
			getMAContext().mSaveData.mWinsInARow = 0;
		}
		else
		{
			getMAContext().mSaveData.mTotalCashWon += mFCCashTotal;
			
			// for achievements
			getMAContext().mSaveData.mWinsInARow++;
			getMAContext().mSaveData.mWins++;
			
			// Millionaire achievement
			if(getMAContext().mSaveData.mTotalCashWon > MILLIONAIRE_CASH)
				getMAContext().gcSendAchievement(22);
			
			// Three win in a row achievement
			if(getMAContext().mSaveData.mWinsInARow >= 3)
			{
				getMAContext().gcSendAchievement(21);
			}
			if(getMAContext().mSaveData.mWins >= 10)
			{
				getMAContext().gcSendAchievement(25);
			}
			
			// bank breaker achievement
			if(mFCCashTotal > BREAK_THE_BANK_CASH)
			{
				getMAContext().gcSendAchievement(23);
			}
			
			//flawless achievement
			if(mNumPlayersThroughToFC == 1)
			{
				getMAContext().gcSendAchievement(15);
			}
			
			// add pack specific achievements - one achievement per pack
			// it doesn't matter what chaser was beaten
			if(getMAContext().getQuestionPack() == MainActivity.PACK_ID.PACK_ID_MOVIES)
				getMAContext().gcSendAchievement(27);
			if(getMAContext().getQuestionPack() == MainActivity.PACK_ID.PACK_ID_TV)
				getMAContext().gcSendAchievement(28);
			if(getMAContext().getQuestionPack() == MainActivity.PACK_ID.PACK_ID_SPORT)
				getMAContext().gcSendAchievement(29);
			
			// Chaser IDs 0 to 3 each have their own achievement and beaten flag. When all four
			// flags are set, another achievement is sent below.
			switch(mChaserId)
			{
				case 0:
					getMAContext().gcSendAchievement(17);
					getMAContext().mSaveData.mBeastBeat = true;
					break;
				case 1:
					getMAContext().gcSendAchievement(20);
					getMAContext().mSaveData.mDestroyerBeat = true;
					break;
				case 2:
					getMAContext().gcSendAchievement(19);
					getMAContext().mSaveData.mGovernessBeat = true;
					break;
				case 3:
					getMAContext().gcSendAchievement(18);
					getMAContext().mSaveData.mSinnerBeat = true;
					break;
			}
			
			if(getMAContext().mSaveData.mBeastBeat &&
				getMAContext().mSaveData.mDestroyerBeat &&
				getMAContext().mSaveData.mGovernessBeat &&
				getMAContext().mSaveData.mSinnerBeat)
			{
				// beat all four chasers
				getMAContext().gcSendAchievement(16);
			}
		}
		
		// Statistics are updated before the results screen is built and before the stores are
		// written at the end.
		saveFCStats(fcWon, playerSteps, chaserSteps, playerCorrectAnswers, playerTotalAnswers, chaserCorrect, chaserTotal);
		
		mNextActivity= new FinalChaseResultsActivity(this, fcWon, mNumPlayersThroughToFC, mFCCash);
		setTextureIDs(TextureDefines.FC_RESULTS_PRELOAD[mHD]);
		
		// The first final chase win also queues the textures in RATE_PRELOAD.
		if( (getMAContext().mSaveData.mWins == 1) && (fcWon) )
			setTextureIDs(TextureDefines.RATE_PRELOAD[mHD]);
		
		crossfadeToNext();
		
		pauseEnabled(false);

		// Reported player steps take one off per finalist. For example, 12 correct with 2
		// finalists reports 10.
		int num_questions_correct = playerCorrectAnswers - mNumPlayersThroughToFC;
		int total_cash_won = mFCCashTotal;
		if(!fcWon)
		{
			total_cash_won = 0;
		}
		// Parameters shared by the final chase result events
		Map<String,String> sharedParams = new HashMap<String,String>();
		sharedParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
		sharedParams.put("chaser", FlurryHelper.getChaserParameter(mChaserId));
		sharedParams.put("players", "" +mNumPlayersThroughToFC);
		sharedParams.put("chaser_steps", "" + chaserCorrect);
		sharedParams.put("player_steps", ""+num_questions_correct);
		sharedParams.put("chaser_mistakes", ""+(chaserTotal- chaserCorrect));
		sharedParams.put("push_backs", ""+numPushbacks);
		sharedParams.put("winnings", ""+total_cash_won);
		int num_seconds_left=timeLeft;
		
		Map<String,String> fcParams = new HashMap<String,String>();
		fcParams.putAll(sharedParams);
		fcParams.put("chaser_time_left", ""+num_seconds_left);
		fcParams.put("outcome", FlurryHelper.get_player_won_parameters(!fcWon));
		getMAContext().flurryEndTimedEvent("play_final_chase_result", fcParams);
		// Limit step events to matching our parameterized events
		int original_num_steps = Math.max(Math.min(oStepsPlayer, 26),10);
		getMAContext().flurryEvent(FlurryHelper.FLURRY_PLAY_FINAL_CHASE_XX_STEPS_EVENTS[original_num_steps-10], fcParams);
		if(!fcWon)
		{
			// Only the caught event adds chaser_time_left. fcParams copied sharedParams earlier,
			// so it is unaffected.
			sharedParams.put("chaser_time_left", ""+timeLeft);
			getMAContext().flurryEvent("play_final_chase_caught", sharedParams);
		}
		else
		{
			getMAContext().flurryEvent("play_final_chase_won", sharedParams);
		}
		
		// Everything changed for this game is written to storage here.
		getMAContext().mPlayers.savePlayers();
		getMAContext().mChasers.saveData();
		getMAContext().mIndResults.saveResults();
		getMAContext().mTeamResults.saveResults();
		getMAContext().saveSettings();
	}
	/**
	 * Adds the chaser's answer totals once, then gives each finalist the same shared answer totals
	 * and steps. Prize cash uses integer division: 100000 shared by 3 gives 33333 each. With no
	 * finalists, only the chaser answer totals change.
	 */
	private void saveFCStats(boolean fcWon, int playerSteps, int chaserSteps,
			int playerCorrectAnswers, int playerTotalAnswers,
			int chaserCorrect, int chaserTotal)
	{
		int currently_playing = getNumPlayersThroughToFinalChase();
		saveStatsGeneralChaser(chaserCorrect, chaserTotal);
		
		// Individuals for FC game
		if(currently_playing > 0)
		{
			String[] activePlayerNames = getPlayerNamesFC(currently_playing);
			for(int i =0; i< currently_playing; i++)
			{
				Player p = getMAContext().mPlayers.getPlayer(activePlayerNames[i]);
				saveStatsGeneralPlayer(playerCorrectAnswers, playerTotalAnswers, p);
				
				int cash_won = 0;
				p.numGames++;// Played all games therefore increment number now
				if(!fcWon)
				{
					p.FCLost++;
					p.overallLosses++;
				}
				else
				{
					p.FCWon++;
					cash_won = mFCCashTotal / currently_playing; // Current playing will be equal to number of winners
					p.overallWins++;
					Date date = new Date();
					getMAContext().mIndResults.addIndividualResult(p.name(), date, mFCCashTotal/currently_playing);
					getMAContext().submitIndividualScore(mFCCashTotal/currently_playing);
				}

				p.totalCashWon += cash_won;// Addition of zero is also okay
				if(p.highestWinnings < cash_won)
				{
					p.highestWinnings = cash_won;
				}
				// Counts one more final chase for each finalist, won or lost.
				p.FCNumberIndex++;
				if(playerSteps> p.bestFCSteps)
				{
					p.bestFCSteps = playerSteps;
				}
				p.totalFCSteps += playerSteps;
			}
		}
		
		// Team results
		if((currently_playing > 0) && (fcWon))
		{
			// Team names are joined with ", ", and the whole pot is recorded for the team.
			String[] activePlayerNames = getPlayerNamesFC(currently_playing);
			String players = "";
			for(int i = 0; i < activePlayerNames.length; i++)
			{
				if(i != 0)
				{
					// if it's the first name, don't put a comma at start
					players += ", ";
				}
				players += activePlayerNames[i];
			}
			
			getMAContext().mTeamResults.addTeamResult(players, new Date(), mFCCashTotal);
			getMAContext().submitTeamScore(mFCCashTotal);
		}
		
		// update chaser
		ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mChaserId];
		if(currently_playing > 0)
		{	
			if(chaserSteps> chaserStats.highestFinalChaseSteps)
			{
				chaserStats.highestFinalChaseSteps = chaserSteps;
			}
			// A lowestFinalChaseSteps of 0 means unset, so the first chaser loss always records
			// its steps.
			if((fcWon) && (chaserSteps< chaserStats.lowestFinalChaseSteps ||
					chaserStats.lowestFinalChaseSteps == 0))// Special case first won game
			{
				chaserStats.lowestFinalChaseSteps = chaserSteps;
			}
			
			// When the players win, the chaser's loss is the whole pot.
			int cash_lost=0;
			if(!fcWon)
			{
				chaserStats.FCWins++;
				chaserStats.overallWins++;
			}
			else
			{
				cash_lost=mFCCashTotal;
				chaserStats.FCLosses++;
				chaserStats.overallLosses++;
			}
			chaserStats.totalLost += cash_lost;
			if(chaserStats.biggestFCLoss < cash_lost)
			{
				chaserStats.biggestFCLoss = cash_lost;
			}

			chaserStats.FCNumberIndex++;
		}
	}
	

	
	/**
	 * A win leads to the statistics screen with its textures queued. A loss quits without a sound.
	 */
	public void fcResultsFinished(boolean playerWon)
	{
		if(playerWon)
		{
			setTextureIDs(TextureDefines.FC_LEADERBOARDS_PRELOAD[mHD]);
			mNextActivity = new StatisticsActivity(getMAContext(), super.getSoundLib(), true);
			crossfadeToNext();
		}
		else
		{
			quit(false);
		}
	}
	
	public void pauseEnabled(boolean enabled)
	{
		setPausable(enabled);
	}
	public void unPause()
	{
		unpause();
	}
	/**
	 * The four stores are reloaded before the base quit runs. The paths that end a game,
	 * tcioResultsFinished and fcGameplayFinished, save them first.
	 */
	public void quit(boolean playSFX)
	{
		if(playSFX)
			super.playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);

	    getMAContext().mChasers.loadData();
	    getMAContext().mPlayers.loadPlayers();
		getMAContext().mIndResults.loadResults();
		getMAContext().mTeamResults.loadResults();
		super.quit();
	}
	public Question getQuestion()
	{
		return(super.getQuestion());
	}
	/**
	 * Returns three slots with only the middle one filled, holding the current player's amount.
	 * Slots 0 and 2 stay 0.
	 */
	public int[] getBoardAmounts()
	{
		int[] amounts = new int[3];
		amounts[1]=mCBResults[mCurrentPlayer];
		return(amounts);
	}
	/**
	 * Overwrites the cash builder result, so the chase stats and the final pot use the chosen
	 * amount from here on.
	 */
	public void cbMoneyPicked(int amount)
	{
		mCBResults[mCurrentPlayer]=amount;
	}
	public int getCurrentAmount()
	{
		return(mCBResults[mCurrentPlayer]);
	}
	public int getCurrentFCTotal()
	{
		return(mFCCashTotal);
	}
	public void setQuestionBank(QuestionHandler.QUESTION_MODE mode)
	{
		setBank(mode);
	}
	public int getNumPlayersThroughToFinalChase()
	{
		return mNumPlayersThroughToFC;
	}
	/**
	 * With n equal to mNumPlayers every name is returned. Otherwise the still-playing slots are
	 * packed in order: 3 players with slot 1 out and n of 2 gives names 0 and 2. n must match the
	 * number of playing slots, or the array overflows or is left with nulls.
	 */
	public String[] getPlayerNamesFC(int n)
	{
		String[] names=super.getPlayerNames(mNumPlayers);
		if(mNumPlayers!=n)
		{
			String[] nn= new String[n];
			int i=0;
			
			if(mPlayer1Playing)
			{
				nn[i]=names[0];
				i++;
			}
			if(mPlayer2Playing)
			{
				nn[i]=names[1];
				i++;
			}
			if(mPlayer3Playing)
			{
				nn[i]=names[2];
				i++;
			}
			if(mPlayer4Playing)
			{
				nn[i]=names[3];
			}
			names=nn;
		}
		return names;
	}
	
	/**
	 * Also records the chaser as the last one played in the main context.
	 */
	public void setChaserID(int cId)
	{
		mChaserId=cId;
		getMAContext().setLastChaser(mChaserId);
	}
	public int getChaserID()
	{
		return(mChaserId);
	}
	/**
	 * The chaser totals are added only when chaserTotal is above 0, so cash builder calls that
	 * pass 0 skip them.
	 */
	public void saveStatsGeneral(int playerCorrectAnswers, int playerTotalAnswers, int chaserCorrect, int chaserTotal, int currentPlayer)
	{
		String activePlayerName = super.getPlayerNames(mNumPlayers)[currentPlayer];
		Player p=getMAContext().mPlayers.getPlayer(activePlayerName);
		saveStatsGeneralPlayer(playerCorrectAnswers, playerTotalAnswers, p);
		if(chaserTotal > 0)
		{
			saveStatsGeneralChaser(chaserCorrect, chaserTotal);
		}
	}
	public void saveStatsGeneralChaser(int chaserCorrect, int chaserTotal)
	{
		ChaserStatBlock chaserStats = getMAContext().mChasers.mChasers[mChaserId];
		chaserStats.totalCorrectAnswers += chaserCorrect;
		chaserStats.totalAnswers += chaserTotal;
	}
	public void saveStatsGeneralPlayer(int playerCorrectAnswers, int playerTotalAnswers, Player p)
	{
		p.totalCorrectAnswers+=playerCorrectAnswers;
		p.totalAnswers += playerTotalAnswers;
	}
	public boolean isFirstPlayer()
	{
		return (mCurrentPlayer == 0);
	}
	
	public void shown()
	{
		mCurrentActivity.shown();
	}
	
	/**
	 * Shares an image and text through the system chooser. Both the image URI and the text depend
	 * on mChaserId, so a chaser must already be picked.
	 */
	public void shareGame()
	{
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, getMAContext().getChaserURI(mChaserId));
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "I won The Chase");
		shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(mChaserId));
 	    getMAContext().startActivity(Intent.createChooser(shareIntent, "Compatible apps:"));
 	   getMAContext().flurryEvent("sharing_button_pressed");

	}
	
	private String getShareText(int chaserID)
	{
		return "I just beat " + ChaserDefines.CHASER_NICKNAMES[chaserID] + " playing The Chase! " +
				"Get the App here: http://www.quizrun.example";
	}
	/**
	 * Reports the current screen's ID. This class has no ID of its own.
	 */
	public int getID()
	{
		return mCurrentActivity.getID();
	}
	public boolean getFinalMode()
	{
		return mCurrentActivity.getFinalMode();
	}
}
