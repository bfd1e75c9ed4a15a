/*
 * Drives the screens inside PlayGameActivity through GameHarness: text entry on the names screen,
 * the hardware back key through the screens before a game, and pausing with the app. Key presses
 * reach mGLView as key-up events, each followed by one frame, and the soft keyboard's state is
 * read from the shadowed InputMethodManager. The screen ids waited on are 18 for the pack choice,
 * 19 for the shop, 21 for the offer a repeated question earns, 7 for the number of players, 8 for
 * the names, 9 for the intro and 10 for the cash builder.
 */
package com.zaltatia.chasefree;

import static com.zaltatia.chasefree.GameHarness.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.zaltatia.chasefree.activities.PlayGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Inside PlayGameActivity: J4 player names, J17 back, and app pause in a running game (type 1 layout). */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
	/**
	 * A fresh harness per test, finished in tearDown.
	 */
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void aTypedNameIsSavedAndKeptForTheNextGame() {
		toNameEntry();
		game.tap(160, 255);                              // the name box
		waitKeyboard(true);
		key(KeyEvent.KEYCODE_ENTER);                     // an empty name is refused
		assertEquals("Names must have at least one character", ShadowToast.getTextOfLatestToast());
		// A refused name leaves the keyboard up for another try.
		assertTrue(keyboardUp());
		key(KeyEvent.KEYCODE_A);
		key(KeyEvent.KEYCODE_B);
		key(KeyEvent.KEYCODE_X);
		// Deleting one character before the cursor through a new input connection removes the X,
		// so the saved name is ABC.
		game.activity.mGLView.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
		key(KeyEvent.KEYCODE_C);
		key(KeyEvent.KEYCODE_ENTER);
		waitKeyboard(false);
		assertEquals("ABC", game.activity.getPlayerNames(1)[0]);

		waitNames();                                     // the fade back to the names
		game.pressBack();                                // to the number of players
		game.waitForChild(7);
		// Back at the player count, one player again leads to fresh names.
		game.tap(160, 60);                               // one player again
		game.waitForChild(8);
		// The saved name comes back on the first name button.
		assertEquals("ABC", ((GLButton[]) get(child(), "mNameButtons"))[0].getText());
	}

	/** S6: back while renaming cancels the rename and closes the keyboard. */
	@Test
	public void backWhileRenamingCancelsAndClosesTheKeyboard() {
		toNameEntry();
		game.tap(160, 255);
		waitKeyboard(true);
		// A letter is typed, then the rename is cancelled.
		key(KeyEvent.KEYCODE_Q);
		game.pressBack();
		waitKeyboard(false);
		// Back only cancelled the rename; the game is still on screen 8.
		assertEquals(8, game.activity.getActivityID());
		waitNames();
		// The name is unchanged and the typed Q is dropped.
		assertEquals("PLAYER 1", ((GLButton[]) get(child(), "mNameButtons"))[0].getText());

		game.tap(160, 255);                              // the next rename opens it again
		waitKeyboard(true);
		key(KeyEvent.KEYCODE_Z);
		key(KeyEvent.KEYCODE_ENTER);
		waitKeyboard(false);
		// The cancelled Q is not carried over, so only Z is saved.
		assertEquals("Z", game.activity.getPlayerNames(1)[0]);
	}

	@Test
	public void hardwareBackStepsBackThroughTheGameScreens() {
		game.startToMenu();
		game.tap(150, 320);
		game.waitFor(PlayGameActivity.class);
		game.tap(240, 152);                              // more general questions: the shop
		game.waitForChild(19);
		// Back from the shop returns to the pack choice.
		game.pressBack();
		game.waitForChild(18);
		game.activity.mSaveData.mRepeated = true;        // a repeated question earns the offer
		// With mRepeated set, the free general pack goes to the offer, screen 21, rather than to
		// the player count.
		game.tap(80, 152);
		game.waitForChild(21);
		game.pressBack();
		game.waitForChild(18);
		// Once backed out of, the offer is not shown again, and the same tap goes straight to
		// screen 7.
		game.tap(80, 152);
		game.waitForChild(7);
		game.pressBack();
		game.waitForChild(18);
		game.tap(80, 152);
		game.waitForChild(7);
		game.tap(160, 60);
		game.waitForChild(8);
		// Back from the names returns to the player count.
		game.pressBack();
		game.waitForChild(7);
	}

	@Test
	public void aRunningGamePausesWithTheAppAndSurvivesANewSurface() throws Exception {
		toNameEntry();
		final PlayGameActivity play = (PlayGameActivity) game.screen();
		game.tap(160, 400);                              // Play: no licence, the game stays
		// The licence dialog is up.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(8, game.activity.getActivityID());

		new GamePlay(game).pastGate();                   // the state nameChangeFinished leaves past its check
		game.waitForChild(9);
		game.pressBack();                                // the intro ignores back
		assertEquals(9, game.activity.getActivityID());
		// Ticks in bursts of three 60 ms ticks plus a frame, up to 300 rounds, until the game
		// becomes pausable.
		for (int i = 0; i < 300 && !(Boolean) get(play, "mPauseable"); i++) {
			game.tick(60, 3);
			game.frames(1);
		}
		// It first becomes pausable on the cash builder, screen 10, with the music playing.
		assertEquals(10, game.activity.getActivityID());
		assertTrue(game.activity.mSoundLib.isMusicPlaying());

		// Pausing the app pauses the game and stops the music.
		game.controller.pause();
		assertTrue((Boolean) get(play, "mPaused"));
		assertFalse(game.activity.mSoundLib.isMusicPlaying());
		game.controller.resume();
		game.driver.surface(game.width, game.height);    // a new surface reloads the paused game
		game.frames(3);
		assertTrue((Boolean) get(play, "mPaused"));
		assertFalse("music waits for Resume", game.activity.mSoundLib.isMusicPlaying());

		game.tap(160, 280);                              // Resume
		assertFalse((Boolean) get(play, "mPaused"));
		assertTrue(game.activity.mSoundLib.isMusicPlaying());
		game.pressBack();                                // back pauses a pausable game
		assertTrue((Boolean) get(play, "mPaused"));
	}

	/** Menu → Play → general pack → one player → the name screen (screen 8). */
	private void toNameEntry() {
		game.startToMenu();
		game.tap(150, 320);
		game.waitFor(PlayGameActivity.class);
		game.tap(80, 152);
		game.waitForChild(7);
		game.tap(160, 60);
		game.waitForChild(8);
	}

	private GLActivity child() {
		// The screen PlayGameActivity is showing inside itself.
		return (GLActivity) get(game.screen(), "mCurrentActivity");
	}

	private void waitNames() {
		// mState 0 is taken as the names list showing again once its fade has ended.
		game.until("the names", () -> (Integer) get(child(), "mState") == 0);
	}

	private void key(int code) {
		// A key-up on the GL view, then one frame so the screen handles it.
		game.activity.mGLView.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		game.frames(1);
	}

	private boolean keyboardUp() {
		InputMethodManager imm = (InputMethodManager) game.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		return shadowOf(imm).isSoftInputVisible();
	}

	private void waitKeyboard(boolean up) {
		// Checks once per frame, for up to 150 frames, before failing.
		game.until("keyboard up " + up, () -> keyboardUp() == up);
	}
}
