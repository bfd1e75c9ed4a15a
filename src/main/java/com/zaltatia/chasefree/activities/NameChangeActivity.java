/*
 * Runs the player-name screen: one name button per player, a title, a back button and a continue
 * button, laid out from per-screen-type tables and by player count. Tapping a name button sets a
 * rename index and a fade state, and tick() cross-fades the hidden rename button in while
 * everything else fades out, then opens the keyboard. keyUp() builds the upper-case name one key
 * at a time, and endRename() either stores and saves it or discards it before fading back. mState,
 * mChangeTime and mRenameAlpha are shared by touch, tick and keyUp, so a rename must begin through
 * rename() and end through endRename().
 */
package com.zaltatia.chasefree.activities;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.KeyboardInputReceiver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NameChangeActivity extends GLActivity implements KeyboardInputReceiver {

	/**
	 * touch() acts in READY and RENAME, and tick() animates the two FADE states; input during a
	 * fade is ignored.
	 */
	public static final int STATE_READY = 0;
	public static final int STATE_FADE_RENAME = 1;
	public static final int STATE_RENAME = 2;
	public static final int STATE_FADE_READY = 3;

	/**
	 * Each layout table has three entries, indexed by mScreenType.
	 */
	private static final float[] SMALL_BUTTON_W = {142.0f, 142.0f, 302.0f};
	private static final float[] SMALL_BUTTON_H = {57.0f, 57.0f, 121.0f};

	private static final float[] RENAME_X = {34.0f, 34.0f, 116.0f};
	private static final float[] RENAME_Y = {120.0f, 90.0f, 192.0f};
	private static final float[] RENAME_W = {252.0f, 252.0f, 537.0f};
	private static final float[] RENAME_H = {100.0f, 100.0f, 214.0f};

	private static final float[] ONE_PLAYER_X = {34.0f, 34.0f, 116.0f};
	private static final float[] ONE_PLAYER_Y = {245.0f, 205.0f, 437.0f};
	private static final float[] ONE_PLAYER_W = {252.0f, 252.0f, 537.0f};
	private static final float[] ONE_PLAYER_H = {100.0f, 100.0f, 214.0f};

	private static final float[] TWO_PLAYER_ONE_X = {9.0f, 9.0f, 61.0f};
	private static final float[] TWO_PLAYER_ONE_Y = {268.0f, 228.0f, 487.0f};

	private static final float[] TWO_PLAYER_TWO_X = {169.0f, 169.0f, 404.0f};
	private static final float[] TWO_PLAYER_TWO_Y = {268.0f, 228.0f, 487.0f};

	private static final float[] THREE_PLAYER_ONE_X = {9.0f, 9.0f, 61.0f};
	private static final float[] THREE_PLAYER_ONE_Y = {233.0f, 193.0f, 412.0f};

	private static final float[] THREE_PLAYER_TWO_X = {169.0f, 169.0f, 404.0f};
	private static final float[] THREE_PLAYER_TWO_Y = {233.0f, 193.0f, 412.0f};

	private static final float[] THREE_PLAYER_THREE_X = {89.0f, 89.0f, 233.0f};
	private static final float[] THREE_PLAYER_THREE_Y = {304.0f, 264.0f, 563.0f};

	/**
	 * These share the three-player array objects, so the top two slots are the same in the three-
	 * and four-player layouts.
	 */
	private static final float[] FOUR_PLAYER_ONE_X = THREE_PLAYER_ONE_X;
	private static final float[] FOUR_PLAYER_ONE_Y = THREE_PLAYER_ONE_Y;

	private static final float[] FOUR_PLAYER_TWO_X = THREE_PLAYER_TWO_X;
	private static final float[] FOUR_PLAYER_TWO_Y = THREE_PLAYER_TWO_Y;

	private static final float[] FOUR_PLAYER_THREE_X = {9.0f, 9.0f, 60.0f};
	private static final float[] FOUR_PLAYER_THREE_Y = {304.0f, 264.0f, 563.0f};

	private static final float[] FOUR_PLAYER_FOUR_X = {169.0f, 169.0f, 404.0f};
	private static final float[] FOUR_PLAYER_FOUR_Y = {304.0f, 264.0f, 563.0f};

	private static final float[] CONTINUE_X = {33.0f, 33.0f, 112.0f};
	private static final float[] CONTINUE_Y = {421.0f, 361.0f, 771.0f};
	private static final float[] CONTINUE_W = {255.0f, 255.0f, 543.0f};
	private static final float[] CONTINUE_H = {91.0f, 91.0f, 194.0f};

	private static final float[] TITLE_X = {21.0f, 21.0f, 88.0f};
	private static final float[] TITLE_Y = {41.0f, 16.0f, 35.0f};
	private static final float[] TITLE_W = {278.0f, 278.0f, 592.0f};
	private static final float[] TITLE_H = {144.0f, 144.0f, 308.0f};

	/**
	 * Rename button opacity, from 0 to 1; the other widgets are drawn at 1 minus this value.
	 */
	private float mRenameAlpha = 0.0f;
	/**
	 * Sum of tick diffs since the current fade began, reset to 0 when a fade completes.
	 */
	private float mChangeTime = 0.0f;
	private int mState = STATE_READY;

	/**
	 * Index of the player being renamed, or -1 when no rename is in progress.
	 */
	private int mRenaming;
	private String mRenameString;

	private String[] mPlayerNames;
	private GLButton[] mNameButtons;
	private GLButton mBackButton, mContinueButton, mRenameButton;
	private GLSquare mTitle;

	public NameChangeActivity(GLActivity parent, int players){
		super(parent, true);
		MainActivity.DEBUG_VARS.trace();
		mActivityID = 8;
		mNameButtons = new GLButton[players];
		mRenaming = -1;
		mTitle = new GLSquare(TextureDefines.NAME_CHANGE_TITLE[mHD]);
		mBackButton = new GLButton(new int[]{TextureDefines.BACK_BUTTON[mHD], TextureDefines.BACK_BUTTON_HIGH[mHD]},null,null);
		// Names are loaded before the buttons are built because each button takes its player's
		// name as its text.
		mPlayerNames = getPlayerNames(players);
		for (int i = 0; i < players; i++) {
			// A single player gets the large name box with the full font offset; two to four
			// players get small boxes with half the offset.
			if (players == 1) {
				mNameButtons[i] = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], mPlayerNames[i], GLText.FONTID.GAME_NAME_LARGE);
				mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
				mNameButtons[i].setNameButton();
			} else {
				mNameButtons[i] = new GLButton(TextureDefines.TCIO_BG_NAME_LARGE[mHD], mPlayerNames[i], GLText.FONTID.GAME_NAME_SMALL);
				mNameButtons[i].setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType] / 2.0f);
				mNameButtons[i].setSmallNameButton();
			}
		}
		mContinueButton = new GLButton(new int[]{TextureDefines.PLAY_BUTTON[mHD], TextureDefines.PLAY_BUTTON_HIGH[mHD]},null,null);
		// The rename button shows the name as it is typed and starts at alpha 0 on layer 2, above
		// the layer-1 widgets.
		mRenameButton = new GLButton(TextureDefines.LARGE_NAME_BACK[mHD], "name", GLText.FONTID.GAME_NAME_LARGE);
		mRenameButton.setFontOffsetY(GLButton.NAME_BOX_OFFSET[mScreenType]);
		mBackButton.setPosAndSize(
				BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(),
				BACK_BUTTON_Y[mScreenType],
				BACK_BUTTON_W[mScreenType],
				BACK_BUTTON_H[mScreenType]);
		mTitle.setPosAndSize(
				TITLE_X[mScreenType],
				TITLE_Y[mScreenType],
				TITLE_W[mScreenType],
				TITLE_H[mScreenType]);
		mContinueButton.setPosAndSize(
				CONTINUE_X[mScreenType],
				CONTINUE_Y[mScreenType],
				CONTINUE_W[mScreenType],
				CONTINUE_H[mScreenType]);
		mRenameButton.setPosAndSize(
				RENAME_X[mScreenType],
				RENAME_Y[mScreenType],
				RENAME_W[mScreenType],
				RENAME_H[mScreenType]);

		// Name buttons are laid out by player count
		switch (players) {
			case 1:
				mNameButtons[0].setPosAndSize(
						ONE_PLAYER_X[mScreenType],
						ONE_PLAYER_Y[mScreenType],
						ONE_PLAYER_W[mScreenType],
						ONE_PLAYER_H[mScreenType]);
				break;
			case 2:
				mNameButtons[0].setPosAndSize(
						TWO_PLAYER_ONE_X[mScreenType],
						TWO_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[1].setPosAndSize(
						TWO_PLAYER_TWO_X[mScreenType],
						TWO_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 3:
				mNameButtons[0].setPosAndSize(
						THREE_PLAYER_ONE_X[mScreenType],
						THREE_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[1].setPosAndSize(
						THREE_PLAYER_TWO_X[mScreenType],
						THREE_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[2].setPosAndSize(
						THREE_PLAYER_THREE_X[mScreenType],
						THREE_PLAYER_THREE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
			case 4:
				mNameButtons[0].setPosAndSize(
						FOUR_PLAYER_ONE_X[mScreenType],
						FOUR_PLAYER_ONE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[1].setPosAndSize(
						FOUR_PLAYER_TWO_X[mScreenType],
						FOUR_PLAYER_TWO_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[2].setPosAndSize(
						FOUR_PLAYER_THREE_X[mScreenType],
						FOUR_PLAYER_THREE_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				mNameButtons[3].setPosAndSize(
						FOUR_PLAYER_FOUR_X[mScreenType],
						FOUR_PLAYER_FOUR_Y[mScreenType],
						SMALL_BUTTON_W[mScreenType],
						SMALL_BUTTON_H[mScreenType]);
				break;
		}

		mBackButton.setLayerAndSublayer(1, 0);
		mContinueButton.setLayerAndSublayer(1, 0);
		mTitle.setLayerAndSublayer(1, 0);
		mRenameButton.setLayerAndSublayer(2, 0);

		addToRenderQueue(mBackButton);
		addToRenderQueue(mContinueButton);
		addToRenderQueue(mTitle);
		addToRenderQueue(mRenameButton);

		//Set rename button invisible
		mRenameButton.setAlpha(0);

		for (int i = 0; i < players; i++) {
			mNameButtons[i].setLayerAndSublayer(2, 0);
			addToRenderQueue(mNameButtons[i]);
		}

		setAnim(BackAnim.BACK_ANIM.STANDARD);
	}

	@Override
	public void touch(MotionEvent e){
		Touch t = convertTouch(e);
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// The label lets a name-button hit leave the whole switch, so the same tap cannot also
			// reach the continue-button check.
			states:
			switch (mState) {
			case STATE_READY:
				if(mBackButton.hit(t)){
					goBack();
					break;
				}
				// The loop bound comes from the listener's player count rather than
				// mNameButtons.length, so the two must agree.
				for (int i = 0; i < mActivityCallbackListener.getNumPlayers(); i++){
					if(mNameButtons[i].hit(t)){
						playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
						rename(i);
						break states;
					}
				}
				if(mContinueButton.hit(t)) {
					playPressed();
				}
				break;
			case STATE_RENAME:
				// Any tap during a rename reopens the keyboard, in case it was dismissed.
				showKeyboard(this);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shared by the continue button and by debug auto-play in tick().
	 */
	private void playPressed() {
		playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		mActivityCallbackListener.nameChangeFinished();
	}

	/**
	 * Only starts the fade; tick() changes the state to RENAME and opens the keyboard once the
	 * fade completes.
	 */
	public void rename(int player){
		mRenaming = player;
		mState = STATE_FADE_RENAME;
		// The input buffer starts empty, so a rename never begins from the old name.
		mRenameString = "";
		mRenameButton.setText(mRenameString);
	}

	@Override
	public void tick(float diff) {
		switch (mState) {
		case STATE_READY:
			// Debug auto-play moves straight on
			if (MainActivity.DEBUG_VARS.canAutoPlay(getMAContext()) && getMAContext().getActivityID() != 9) {
				playPressed();
			}
            break;
		case STATE_FADE_RENAME:
			mChangeTime+=diff;
			// A fade lasts 1000 units of diff. With diff = 250, alpha goes 0.25, 0.5, 0.75, 1.0
			// and then 1.0 again, because at exactly 1000 the else branch still runs. The fifth
			// tick pushes the total to 1250, which snaps alpha to 1 and switches state.
			if(mChangeTime>1000){
				mRenameAlpha = 1.0f;
				mState = STATE_RENAME;
				mChangeTime = 0.0f;
				showKeyboard(this);
			}
			else{
				mRenameAlpha = mChangeTime/1000;
			}
			mRenameButton.setAlpha(mRenameAlpha);
			setOthers(1.0f - mRenameAlpha);
			break;
		case STATE_FADE_READY:
			mChangeTime+=diff;
			if(mChangeTime>1000){
				mRenameAlpha = 0.0f;
				mState = STATE_READY;
				mChangeTime = 0.0f;
				// Back is enabled again only here, after the fade out of a rename, so hardware
				// back is ignored from its first press until the screen is ready again.
				mBackEnabled = true;
			}
			else{
				mRenameAlpha = 1-(mChangeTime/1000);
			}
			mRenameButton.setAlpha(mRenameAlpha);
			setOthers(1.0f - mRenameAlpha);
			break;
		}
	}

	/**
	 * Applies one alpha to every widget except the rename button, so the two groups cross-fade.
	 */
	public void setOthers(float alpha) {
		mTitle.setAlpha(alpha);
		mContinueButton.setAlpha(alpha);
		mBackButton.setAlpha(alpha);
		for (int i = 0; i < mActivityCallbackListener.getNumPlayers(); i++){
			mNameButtons[i].setAlpha(alpha);
		}
	}

	@Override
	public void fadeComplete(float currentFade) {
	}

	@Override
	public void reload() {
        setAnim(BackAnim.BACK_ANIM.STANDARD);
	}
	public void goBack() {
		playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
		// During a rename, back cancels the rename without saving. Otherwise it returns to
		// activity 7, the ID that NumberOfPlayersActivity gives itself.
		if(mState==STATE_RENAME){
			this.endRename(false);
        } else {
			mActivityCallbackListener.backToActivity(7);
		}
	}

	@Override
	public void shown(){
	}

	/**
	 * Whether or not the name is kept, this hides the keyboard, clears the rename index and starts
	 * the fade back to READY.
	 */
	public void endRename(boolean nameChanged){
		hideKeyboard();
        if (nameChanged) {
			// Must run before mRenaming is set to -1 below, because it indexes the arrays by the
			// current player.
			mPlayerNames[mRenaming] = mRenameString;
			mNameButtons[mRenaming].setText(mRenameString);

			Map<String, String> articleParams = new HashMap<String, String>();
			// The analytics event records the total games started and the player index, both
			// converted to strings.
			articleParams.put("total_games_started", "" + getMAContext().mSaveData.mTotalGames);
			articleParams.put("player", "" + mRenaming);
			getMAContext().flurryEvent("play_name_changed",articleParams);

			saveNames(mPlayerNames);
		}
		mRenaming = -1;
		mState = STATE_FADE_READY;
	}

	@Override
	public void hardwareBackPressed() {
		if(mBackEnabled){
			mBackEnabled = false;
			goBack();
		}
	}

	@Override
	public void keyUp(KeyEvent event) {
		// Keys are handled only once the rename fade has finished. Enter saves the name only if it
		// is non-empty, Delete removes the last character, and any other key goes through
		// isKeyValidForName().
		if (mState == STATE_RENAME) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				if (mRenameString.length() > 0) {
					endRename(true);
				} else {
					popup("Names must have at least one character");
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				if (mRenameString.length() > 0) {
					setRenameString(mRenameString.substring(0, mRenameString.length() - 1));
				}
			} else if (isKeyValidForName(event)) {
				// The check comes before the append, so a name is never longer than 9 characters.
				if (mRenameString.length() < 9) {
					setRenameString(mRenameString + (char) event.getUnicodeChar());
				}
			}
			// Longer names shrink the text to fit: 8 characters use a scale of 8/9 and 9
			// characters use 7/9. Every other length, including 0 after Delete, is reset to 1.
			switch (mRenameString.length()) {
			case 8:
				mRenameButton.setTextScale(0.8888889f);
				break;
			case 9:
				mRenameButton.setTextScale(0.7777778f);
                break;
            default:
				mRenameButton.setTextScale(1.0f);
                break;
			}
		}
	}

	/**
	 * Accepts letters and digits, and a space only when the name is not empty, so a name cannot
	 * start with a space.
	 */
	private boolean isKeyValidForName(KeyEvent event) {
		int keyCode = event.getKeyCode();
		return (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) ||
				(keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) ||
				(mRenameString.length() > 0 && keyCode == KeyEvent.KEYCODE_SPACE);
	}

	@Override
	public void reset() {
		mBackEnabled = true;
	}

	@SuppressLint("DefaultLocale")
	private void setRenameString(String string) {
		// Every change to the name goes through here, so the buffer and the shown text stay upper
		// case in the UK locale, which keeps the result independent of the device locale.
		mRenameString = string.toUpperCase(Locale.UK);
		mRenameButton.setText(mRenameString);
	}


}
