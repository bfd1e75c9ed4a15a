/*
 * Runs the intro shown before a chase as a timed state machine. Each call to tick advances mMode
 * by adding diff to mCounter, and mCounter is reset whenever the mode changes; callbacks from the
 * board and from the name swoosh move the machine out of its waiting states. A first player sees
 * the board fade in and stays there until the board calls finishIntro. The board then fades out,
 * and the title, name and cash amount fade in with swooshes before tcioIntroFinished hands the
 * board back. Any other player first sees a chaser reveal sequence, which a tap skips, and then
 * joins the same board path.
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
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;
import com.zaltatia.chasefree.interfaces.ChaseBoardCallbackListener;

public class TheChaseIsOnIntroActivity extends GLActivity implements AnimationFinishedListener, ChaseBoardCallbackListener {
	/**
	 * Passed to setTextScale for the label and the prize button; PRIZE_SCALE also shrinks the
	 * prize font offset.
	 */
	private final static float PLAYING_FOR_SCALE	= 0.9f;
	private final static float PRIZE_SCALE			= 0.8f;
	/**
	 * With zero delay, REACT_TO_INPUT and WAIT_FOR_ANIM move on at the first tick whose diff is
	 * positive, because the test is mCounter > 0.
	 */
	private final static float DELAY_AFTER_CHOICE		= 0.0f;

	/**
	 * START_DELAY compares the accumulated mCounter against this threshold.
	 */
	private final static float DELAY_MS					= 100;

	/**
	 * Every layout table has three entries indexed by mScreenType, so mScreenType must be 0, 1 or
	 * 2; for example, type 2 puts the title at (0, -17) with size 768 x 483.
	 */
	public final static float[]	TITLE_X = {				-19, -19,  0 };
	public final static float[]	TITLE_Y = {				 18,  -7, -17 };
	public final static float[]	TITLE_W = {				360, 360,768 };
	public final static float[]	TITLE_H = {				226, 226,483 };

	public final static float[]	NAME_SWOOSH_X = {		-19, -19,  0 };
	public final static float[]	NAME_SWOOSH_Y = {		238, 201, 429 };
	public final static float[]	NAME_SWOOSH_W = {		360, 360,768 };
	public final static float[]	NAME_SWOOSH_H = {		120, 120,455 };

	public final static float[]	NAME_BUTTON_X = {		 34,  34,116 };
	public final static float[]	NAME_BUTTON_Y = {		248, 211,450 };
	public final static float[]	NAME_BUTTON_W = {		252, 252,537 };
	public final static float[]	NAME_BUTTON_H = {		100, 100,214 };
	
	public final static float[]	PRIZE_SWOOSH_X = {		-19, -19,  0 };
	public final static float[]	PRIZE_SWOOSH_Y = {		380, 328,700 };
	public final static float[]	PRIZE_SWOOSH_W = {		360, 360,768 };
	public final static float[]	PRIZE_SWOOSH_H = {		120, 120,255 };

	public final static float[]	PLAYING_FOR_BUTTON_X = {	34,  34,116 };
	public final static float[]	PLAYING_FOR_BUTTON_Y = {	390, 338,721 };
	/**
	 * The label sits above the prize button: for type 0 at y 365 against the button's 390, and for
	 * type 2 at 671 against 721.
	 */
	public final static float[]	PLAYING_FOR_LABEL_Y =  {	365, 313,671 };
	public final static float[]	PLAYING_FOR_BUTTON_W = {	252, 252,537 };
	public final static float[]	PLAYING_FOR_BUTTON_H = {	100, 100,214 };

	/**
	 * Scaled by PRIZE_SCALE before use, so type 2 gives a font offset of 35 * 0.8 = 28.
	 */
	public final static float[]	PRIZE_OFFSET =			 {  15, 15, 35 };

	/**
	 * Only some modes tick the board; PICK_CHASER, PICK_CHASER_INTRO_2, DELAY_OUT and the reveal
	 * modes leave it untouched.
	 */
	private enum MODE {
		START_DELAY,
		START_MEET_WAIT,
		SHOW_BOARD,
		INPUT,
		REACT_TO_INPUT,
		WAIT_FOR_ANIM,
		SHOW_TITLE,
		DELAY_OUT,
		PICK_CHASER,
		PICK_CHASER_INTRO,
		BOARD_ANIMATING,
		WAIT_SWOOSH,
		PICK_CHASER_INTRO_2,
		REACT_TO_INPUT_2,
		CHASER_PICKED,
		PICK_CHASER_REVEAL,
		PICK_CHASER_WAIT
	};
	
	private ChaseBoardActivity mBoard;
	private MODE mMode;
	
	/**
	 * Indexes CHASER_NICKNAMES and CHASER_NAMES below, so it must be a valid index into both.
	 */
	private int						mChaserId			= -1;
	private Chaser					mChaser;
	private GLSquare				mTitle;
	private GLAnimSquare			mNameSwoosh;
	private GLAnimSquare			mPrizeSwoosh;
	private GLButton				mName;
	private GLButton				mPrize;
	private GLLabel					mPlayingFor;
	
	/**
	 * Shared by every timed mode and reset on each transition; the non-first-player branch seeds
	 * it with 1000.
	 */
	private float					mCounter			= 0;
	
	public TheChaseIsOnIntroActivity(GLActivity parent, String name) {
		super(parent, true);
		
		MainActivity.DEBUG_VARS.trace();
		
		// Read straight after super, so the GLActivity constructor must already have set
		// mActivityCallbackListener.
		mChaserId = mActivityCallbackListener.getChaserID();
		
		// The cast throws a ClassCastException if parent does not implement
		// ChaseActivityCallbackListener.
		mBoard = new ChaseBoardActivity(this, (ChaseActivityCallbackListener)parent, mChaserId);
		mBoard.setLayerAndSublayer(3, 0);	// In front of GLSquarees
		mBoard.setAlpha(1.0f);
		mBoard.setCallback(this);	// Recieve certain callbacks from the board
		
		// Make a chaser render to fade in
		mChaser = new Chaser(TextureDefines.CHASER_ANIMS, mChaserId, false, 0.0f, 0.0f, mScreenType);
		// The chaser stays hidden and fully transparent until PICK_CHASER makes it visible and
		// PICK_CHASER_REVEAL fades it in.
		addToRenderQueue(mChaser);
		mChaser.setVisibility(false);
		mChaser.setAlpha(0.0f);
		
		addToRenderQueue(mBoard);
		// Both branches at the end of the constructor overwrite this mode.
		mMode = MODE.START_DELAY;
		
		mActivityID = 12;

		// Setup the intro UI
		mTitle = new GLSquare(TextureDefines.TCIO_BG_LOGO[mHD]);
		mNameSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		mPrizeSwoosh = new GLAnimSquare(TextureDefines.ANIM_SWOOSH[mHD]);
		
		mName = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], name, GLText.FONTID.GAME_NAME_LARGE);
		mName.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mName.setNameButton();
		
		// Shows the chaser's nickname during the reveal; WAIT_FOR_ANIM later replaces this text
		// with the cash string.
		mPrize = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], ChaserDefines.CHASER_NICKNAMES[mChaserId], GLText.FONTID.GAME_NAME_LARGE);
		mPrize.oneLine();
		mPrize.setFontOffsetY(PRIZE_OFFSET[mScreenType] * PRIZE_SCALE);

		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		mNameSwoosh.setPosAndSize(NAME_SWOOSH_X[mScreenType], NAME_SWOOSH_Y[mScreenType], NAME_SWOOSH_W[mScreenType], NAME_SWOOSH_H[mScreenType]);
		mPrizeSwoosh.setPosAndSize(PRIZE_SWOOSH_X[mScreenType], PRIZE_SWOOSH_Y[mScreenType], PRIZE_SWOOSH_W[mScreenType], PRIZE_SWOOSH_H[mScreenType]);
		// Shows the chaser's name during the reveal; WAIT_FOR_ANIM later replaces it with "Playing
		// for".
		mPlayingFor = new GLLabel(ChaserDefines.CHASER_NAMES[mChaserId], GLText.FONTID.GAME_QUESTION);
		mPlayingFor.setPosAndSize(PLAYING_FOR_BUTTON_X[mScreenType], PLAYING_FOR_LABEL_Y[mScreenType], PLAYING_FOR_BUTTON_W[mScreenType], PLAYING_FOR_BUTTON_H[mScreenType]);

		mName.setPosAndSize(NAME_BUTTON_X[mScreenType], NAME_BUTTON_Y[mScreenType], NAME_BUTTON_W[mScreenType], NAME_BUTTON_H[mScreenType]);
		mPrize.setPosAndSize(PLAYING_FOR_BUTTON_X[mScreenType], PLAYING_FOR_BUTTON_Y[mScreenType], PLAYING_FOR_BUTTON_W[mScreenType], PLAYING_FOR_BUTTON_H[mScreenType]);
		
		mName.setAlpha(0.0f);
		mPrize.setAlpha(0.0f);
		mPlayingFor.setAlpha(0.0f);
		
		// All intro UI sits on layer 0, behind the board on layer 3; the swooshes take sublayer 3
		// and the label sublayer 2, over the title and buttons on sublayer 1.
		mTitle.setLayerAndSublayer(0, 1);
		mName.setLayerAndSublayer(0, 1);
		mNameSwoosh.setLayerAndSublayer(0, 3);
		mPrize.setLayerAndSublayer(0, 1);
		mPrizeSwoosh.setLayerAndSublayer(0, 3);
		mPlayingFor.setLayerAndSublayer(0, 2);
		
		mTitle.setAlpha(0.0f);
		mName.setAlpha(0.0f);
		mNameSwoosh.setAlpha(0.0f);
		mPrizeSwoosh.setAlpha(0.0f);
		mPlayingFor.setTextScale(PLAYING_FOR_SCALE);
		mPrize.setAlpha(0.0f);
		mPlayingFor.setAlpha(0.0f);
		mPrize.setTextScale(PRIZE_SCALE);
		
		addToRenderQueue(mTitle);
		addToRenderQueue(mName);
		addToRenderQueue(mNameSwoosh);
		addToRenderQueue(mPrize);
		addToRenderQueue(mPrizeSwoosh);
		addToRenderQueue(mPlayingFor);
		
		// Only a player who is not first goes through the chaser reveal.
		if(!mActivityCallbackListener.isFirstPlayer()){
			mBoard.moneyChooser();
			mMode = MODE.PICK_CHASER_INTRO_2;
			mBoard.setAlpha(0);
			// With mCounter already at 1000, the first tick with a positive diff passes the 1000
			// test in PICK_CHASER_INTRO_2 and jumps to PICK_CHASER without a fade, since the board
			// alpha is already 0.
			mCounter = 1000;
			mNameSwoosh.setAlpha(0.001f);
		} else {
			start_board();
		}
		
		MainActivity.DEBUG_VARS.logWithTag("CONSTRUCT", this.getClass().getName());
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		MainActivity.DEBUG_VARS.logWithTag("DESTRUCT", this.getClass().getName());
	} 
	
	@Override
	public void	touch(MotionEvent e) {
		// Only ACTION_DOWN is handled; move and up events never reach the board.
		if(e.getAction() == MotionEvent.ACTION_DOWN) {
			// A tap in any chaser-reveal mode skips the rest of the reveal and goes straight to
			// fading the board in.
			if(mMode == MODE.PICK_CHASER || mMode == MODE.PICK_CHASER_INTRO_2 ||mMode == MODE.PICK_CHASER_REVEAL ||
			   mMode == MODE.PICK_CHASER_WAIT || mMode == MODE.CHASER_PICKED ) {
				start_board();
				return;
			}else{
				// Pass only down events to the board
				mBoard.touch(e);
			}
		}
	}
	
	/**
	 * Resets mCounter and the board alpha so that SHOW_BOARD fades from zero. It is called from
	 * the constructor and from touch.
	 */
	private void start_board() {
		mCounter = 0.0f;
		mBoard.setAlpha(0);
		mBoard.moneyChooser();
		mMode = MODE.SHOW_BOARD;
		
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
	}
	
	@Override
	public void	tick(float diff) {
		switch(mMode) {
			case START_DELAY:
				mCounter += diff;
				mBoard.tick(diff);
				// After DELAY_MS the mode becomes START_MEET_WAIT, which tick never leaves; it
				// only keeps ticking the board.
				if(mCounter > DELAY_MS){
					mCounter = 0.0f;
					mMode = MODE.START_MEET_WAIT;
				}
				break;
				
			case START_MEET_WAIT:
				mBoard.tick(diff);
				break;
				
			// Fades the board in linearly, so mCounter 250 gives alpha 0.25. After 1000 it hides
			// the reveal items, enables input and waits in BOARD_ANIMATING for a board callback.
			case SHOW_BOARD:
				mCounter += diff;
				mBoard.tick(diff);
				if(mCounter > 1000.0f) {
					mBoard.setAlpha(1.0f);
					mPrize.setAlpha(0.0f);
					mPlayingFor.setAlpha(0.0f);
					mChaser.setVisibility(false);
					mChaser.setAlpha(0.0f);
					mCounter = 0.0f;
					mMode = MODE.BOARD_ANIMATING;
					this.getMAContext().setInputEnabled(true);
				} else {
					mBoard.setAlpha(mCounter / (1000.0f));
				}
				break;
				
			// Entered from finishIntro; the title appears at once, and the board then fades out in
			// REACT_TO_INPUT_2.
			case REACT_TO_INPUT:
				mCounter += diff;
				mBoard.tick(diff);
				if(mCounter > DELAY_AFTER_CHOICE) {
					mTitle.setAlpha(1.0f);
					mCounter = 0.0f;
					mMode = MODE.REACT_TO_INPUT_2;
				}
				break;
			
			// Fills in the cash amount and the label text and starts both swooshes. The finished
			// listener is set only on the name swoosh, so only its end leads to DELAY_OUT.
			case WAIT_FOR_ANIM:
				mBoard.tick(diff);
				mCounter += diff;
				if(mCounter > DELAY_AFTER_CHOICE) {
					mMode = MODE.SHOW_TITLE;
					int amount = mActivityCallbackListener.getCurrentAmount();
					mPrize.setText(MainActivity.getCashString(amount));
					mNameSwoosh.start();
					mPlayingFor.setText("Playing for");
					mNameSwoosh.setAnimationFinishedListener(this);
					mPrizeSwoosh.start();
					playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
					mCounter = 0;
				}
				break;
			
			// Fades in the name, prize and label together while advancing both swooshes; at
			// mCounter 500 all three are at alpha 0.5.
			case SHOW_TITLE:
				mCounter += diff;
				mBoard.tick(diff);
				if(mCounter > 1000.0f) {
					mName.setAlpha(1.0f);
					mPrize.setAlpha(1.0f);
					mPlayingFor.setAlpha(1.0f);
					mMode = MODE.WAIT_SWOOSH;
					mCounter = 0.0f;
				} else {
					float alpha = mCounter / (1000.0f);
					mName.setAlpha(alpha);
					mPrize.setAlpha(alpha);
					mPlayingFor.setAlpha(alpha);
					mNameSwoosh.tick(diff);
					mPrizeSwoosh.tick(diff);
				}
				break;
				
			// The swooshes are no longer ticked here; once 500 has passed, the board is handed to
			// the listener through tcioIntroFinished.
			case DELAY_OUT:
				mCounter += diff;
				if(mCounter > 500.0f) {
					mActivityCallbackListener.tcioIntroFinished(mBoard);
				}
				break;
				
			// Nothing is ticked while waiting 3500. The reveal then shows the chaser, restarts the
			// prize swoosh and hides the prize and label so they can fade in.
			case PICK_CHASER:
				mCounter += diff;
				if(mCounter > 3500.0f) {
					mMode = MODE.PICK_CHASER_REVEAL;
					mPrizeSwoosh.start();
					mPrize.setAlpha(0.0f);
					mChaser.setVisibility(true);
					mPlayingFor.setAlpha(0.0f);
					playSFX(SoundIds.SFX_ID_SHOW_QUESTION);
					mCounter = 0.0f;
				}
				break;
				
			// Entered from animationFinished(int). After 200 it re-enables input and fades the
			// board out in PICK_CHASER_INTRO_2.
			case PICK_CHASER_INTRO:
				mCounter += diff;
				mBoard.tick(diff);
				if(mCounter >= 200.0f) {
					mCounter = 0.0f;
					mMode = MODE.PICK_CHASER_INTRO_2;
					this.getMAContext().setInputEnabled(true);
				}
				break;
			
			// Stays here until the board calls finishIntro or animationFinished(int).
			case BOARD_ANIMATING:
				mBoard.tick(diff);
				break;
				
			case WAIT_SWOOSH:
				mNameSwoosh.tick(diff);
				mPrizeSwoosh.tick(diff);
				break;
				
			// Fades the board out, so mCounter 400 gives alpha 0.6. It then switches to the red
			// reveal background and the chaser-revealed music.
			case PICK_CHASER_INTRO_2:
				mCounter += diff;
				if(mCounter > 1000.0f) {
					mCounter = 0.0f;
					mBoard.setAlpha(0.0f);
					mMode = MODE.PICK_CHASER;
					setAnim(BackAnim.BACK_ANIM.RED_REVEAL);
					loadMusic(SoundIds.MUSIC_ID_CHASER_REVEALED, false);
				} else {
					mBoard.setAlpha(1.0f - (mCounter / (1000.0f)));
				}
				break;
				
			// Mirrors the fade-out of PICK_CHASER_INTRO_2, but keeps ticking the board while it
			// fades.
			case REACT_TO_INPUT_2:
				mCounter += diff;
				mBoard.tick(diff);
				if(mCounter > 1000.0f) {
					mBoard.setAlpha(0.0f);
					mMode = MODE.WAIT_FOR_ANIM;
					mCounter = 0;
				} else {
					mBoard.setAlpha(1.0f - (mCounter / (1000.0f)));
				}
				break;
			
			// After 4500 it does what start_board does, except set the board alpha; SHOW_BOARD
			// overwrites that alpha on its next tick.
			case CHASER_PICKED:
				mCounter += diff;
				mChaser.tick(diff);
				if(mCounter > 4500.0f) {
					mCounter = 0.0f;
					mBoard.moneyChooser();
					mMode = MODE.SHOW_BOARD;
					loadMusic(SoundIds.MUSIC_ID_MENUS, true);
				}
				break;
				
			// Fades in the chaser, the nickname button and the name label together over 1000.
			case PICK_CHASER_REVEAL:
				mPrizeSwoosh.tick(diff);
				mCounter += diff;
				if(mCounter >= 1000.0f) {
					mChaser.setAlpha(1.0f);
					mPrize.setAlpha(1.0f);
					mPlayingFor.setAlpha(1.0f);
					mMode = MODE.PICK_CHASER_WAIT;
					mCounter = 0.0f;
				} else {
					float alpha = mCounter / (1000.0f);
					mChaser.setAlpha(alpha);
					mPrize.setAlpha(alpha);
					mPlayingFor.setAlpha(alpha);
				}
				break;
				
			// Holds the revealed chaser for 4000 before switching its animation and moving to
			// CHASER_PICKED.
			case PICK_CHASER_WAIT:
				mCounter += diff;
				mPrizeSwoosh.tick(diff);
				if(mCounter > 4000.0f) {
					mChaser.setChaserAnim(1);
					mMode = MODE.CHASER_PICKED;
					mCounter = 0.0f;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void fadeComplete(float currentFade) {
		
	}

	@Override
	public void reload() {
		
	}

	/**
	 * Reacts only when the id matches the board's own chase id.
	 */
	@Override
	public void animationFinished(int chaseID) {
		if(chaseID == mBoard.getChaseID()) {
			setAnim(BackAnim.BACK_ANIM.RED_REVEAL);
			mMode = MODE.PICK_CHASER_INTRO;
			mCounter = 0.0f;
		}
	}

	/**
	 * Only the name swoosh's chase id is matched, so it alone ends the title sequence.
	 */
	@Override
	public void animationFinished(GLSquare anim) {
		if(anim.getChaseID() == mNameSwoosh.getChaseID()) {
			mMode = MODE.DELAY_OUT;
		}
	}

	@Override
	public void animationHalfFinished(GLSquare anim) {
		
	}

	/**
	 * Called by the board; it restarts the timer for REACT_TO_INPUT and switches to the standard
	 * background.
	 */
	@Override
	public void finishIntro(ChaseBoardActivity chaseBoardActivity) {
		mMode = MODE.REACT_TO_INPUT;
		mCounter = 0.0f;
		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	@Override
	public void playerMoveComplete() {
		
	}

	@Override
	public void chaserMoveComplete() {
		
	}

	/**
	 * Changes only the chaser render's animation, which is visible only after PICK_CHASER.
	 */
	@Override
	public void playerWin(String cash) {
		mChaser.setChaserAnim(3);
	}

	@Override
	public void playerCaught() {
		mChaser.setChaserAnim(6);
	}

	@Override
	public void shown() {
		
	}

	@Override
	public void hardwareBackPressed() {
		
	}
}
