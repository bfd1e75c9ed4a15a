/*
 * Runs the player-count menu: four buttons choose 1 to 4 players, and a back button returns to an
 * earlier screen. Positions come from per-screen-type tables in which all four buttons share X,
 * width and height and differ only in Y. A choice goes to setNumPlayers(), and debug auto-play
 * always picks four.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.Touch;

public class NumberOfPlayersActivity extends GLActivity {
	private GLButton mBackButton, mOnePlayerButton, mTwoPlayersButton, mThreePlayersButton, mFourPlayersButton;

	/**
	 * With screen index 0, the four buttons sit at Y 38, 166, 293 and 426, each 98 high, so they
	 * do not overlap.
	 */
	private static final float[] ONE_PLAYER_X = {64.0f, 64.0f, 180.0f};
	private static final float[] ONE_PLAYER_Y = {38.0f, 14.0f, 30.0f};
	private static final float[]  ONE_PLAYER_W = {191.0f, 191.0f, 407.0f};
	private static final float[]  ONE_PLAYER_H = {98.0f, 98.0f, 210.0f};

	private static final float[]  TWO_PLAYER_X = {64.0f, 64.0f, 180.0f};
	private static final float[]  TWO_PLAYER_Y = {166.0f, 127.0f, 270.0f};
	private static final float[]  TWO_PLAYER_W = {191.0f, 191.0f, 407.0f};
	private static final float[]  TWO_PLAYER_H = {98.0f, 98.0f, 210.0f};

	private static final float[]  THREE_PLAYER_X = {64.0f, 64.0f, 180.0f};
	private static final float[]  THREE_PLAYER_Y = {293.0f, 239.0f, 510.0f};
	private static final float[]  THREE_PLAYER_W = {191.0f, 191.0f, 407.0f};
	private static final float[]  THREE_PLAYER_H = {98.0f, 98.0f, 210.0f};

	private static final float[]  FOUR_PLAYER_X = {64.0f, 64.0f, 180.0f};
	private static final float[]  FOUR_PLAYER_Y = {426.0f, 352.0f, 750.0f};
	private static final float[]  FOUR_PLAYER_W = {191.0f, 191.0f, 407.0f};
	private static final float[]  FOUR_PLAYER_H = {98.0f, 98.0f, 210.0f};

	public NumberOfPlayersActivity(GLActivity parent) {
		super(parent, true);
		MainActivity.DEBUG_VARS.trace();
		mActivityID = 7;
		mBackButton = new GLButton(new int[]{TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD]},null,null);
		mOnePlayerButton = new GLButton(new int[]{TextureDefines.NUM_PLAYERS_1[mHD], TextureDefines.NUM_PLAYERS_1_HIGH[mHD]},null,null);
		mTwoPlayersButton = new GLButton(new int[]{TextureDefines.NUM_PLAYERS_2[mHD], TextureDefines.NUM_PLAYERS_2_HIGH[mHD]},null,null);
		mThreePlayersButton = new GLButton(new int[]{TextureDefines.NUM_PLAYERS_3[mHD], TextureDefines.NUM_PLAYERS_3_HIGH[mHD]},null,null);
		mFourPlayersButton = new GLButton(new int[]{TextureDefines.NUM_PLAYERS_4[mHD], TextureDefines.NUM_PLAYERS_4_HIGH[mHD]},null,null);

		mBackButton.setPosAndSize(
				BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(),
				BACK_BUTTON_Y[mScreenType],
				BACK_BUTTON_W[mScreenType],
				BACK_BUTTON_H[mScreenType]);
		mOnePlayerButton.setPosAndSize(
				ONE_PLAYER_X[mScreenType],
				ONE_PLAYER_Y[mScreenType],
				ONE_PLAYER_W[mScreenType],
				ONE_PLAYER_H[mScreenType]);
		mTwoPlayersButton.setPosAndSize(
				TWO_PLAYER_X[mScreenType],
				TWO_PLAYER_Y[mScreenType],
				TWO_PLAYER_W[mScreenType],
				TWO_PLAYER_H[mScreenType]);
		mThreePlayersButton.setPosAndSize(
				THREE_PLAYER_X[mScreenType],
				THREE_PLAYER_Y[mScreenType],
				THREE_PLAYER_W[mScreenType],
				THREE_PLAYER_H[mScreenType]);
		mFourPlayersButton.setPosAndSize(
				FOUR_PLAYER_X[mScreenType],
				FOUR_PLAYER_Y[mScreenType],
				FOUR_PLAYER_W[mScreenType],
				FOUR_PLAYER_H[mScreenType]);

		mBackButton.setLayerAndSublayer(1, 0);
		mOnePlayerButton.setLayerAndSublayer(1, 0);
		mTwoPlayersButton.setLayerAndSublayer(1, 0);
		mThreePlayersButton.setLayerAndSublayer(1, 0);
		mFourPlayersButton.setLayerAndSublayer(1, 0);

		addToRenderQueue(mBackButton);
		addToRenderQueue(mOnePlayerButton);
		addToRenderQueue(mTwoPlayersButton);
		addToRenderQueue(mThreePlayersButton);
		addToRenderQueue(mFourPlayersButton);

		// Starts the menu music as soon as the screen is built.
		loadMusic(SoundIds.MUSIC_ID_MENUS, true);
	}

	@Override
	public void touch(MotionEvent e){
		Touch t = convertTouch(e);
		// Each button is checked with its own if and not else-if, so every button the touch hits
		// gets its action; the layout keeps the boxes apart so that only one can match.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if(mBackButton.hit(t)){
				goBack();
			}
			if(mOnePlayerButton.hit(t)){
				setNumPlayers(1);
			}
			if(mTwoPlayersButton.hit(t)){
				setNumPlayers(2);
			}
			if(mThreePlayersButton.hit(t)){
				setNumPlayers(3);
			}
			if(mFourPlayersButton.hit(t)){
				setNumPlayers(4);
			}
		}
	}

	@Override
	public void tick(float diff) {
		// Auto-play calls setNumPlayers(4) on every tick until the context's activity ID becomes
		// 8, which is the ID NameChangeActivity gives itself.
		if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext()) && getMAContext().getActivityID() != 8) {
			setNumPlayers(4);
		}
	}

	@Override
	public void fadeComplete(float currentFade) {
	}

	@Override
	public void reload() {
        setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	@Override
	public void reset() {
		// Puts every count button back to state 0 so that none stays highlighted when the screen
		// is shown again; the back button is left as it is.
		mOnePlayerButton.setState(0);
		mTwoPlayersButton.setState(0);
		mThreePlayersButton.setState(0);
		mFourPlayersButton.setState(0);
	}
	public void goBack() {
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		// With more than one pack the screen returns to activity 18; with one pack or fewer it
		// loads activity 4 directly.
		if (MainActivity.NUM_PACKS > 1) {
			mActivityCallbackListener.backToActivity(18);
		} else {
			loadActivity(4);
		}
	}
	@Override	
	public void hardwareBackPressed() {
		if(mBackEnabled){
			// The flag is cleared before goBack(), so repeated hardware back presses do nothing
			// until mBackEnabled is set true again.
			mBackEnabled = false;
			goBack();
		}
	}

	@Override
	public void shown() {
	}
}
