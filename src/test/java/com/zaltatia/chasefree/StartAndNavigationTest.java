/*
 * Checks start-up and menu navigation: the splash hand-over, each menu button and the way back,
 * the hardware back key on the menu, saved settings across a restart, and the thank-you overlay
 * shown when the full game's package is installed. Navigation taps use type-1 coordinates, some
 * shifted by the activity's left edge. Restart tests finish the first harness and start a second,
 * whose finish sits in a finally block so that a failed check still closes it.
 */
package com.zaltatia.chasefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.zaltatia.chasefree.activities.HowToPlayActivity;
import com.zaltatia.chasefree.activities.InfoActivity;
import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.PlayGameActivity;
import com.zaltatia.chasefree.activities.SettingsActivity;
import com.zaltatia.chasefree.activities.SplashActivity;
import com.zaltatia.chasefree.activities.StatisticsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndNavigationTest {
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void splashHandsOverToTheMenuOnItsThirdTick() throws Exception {
		game.start();
		assertTrue(game.screen() instanceof SplashActivity);
		// The splash survives two driver frames, and the third replaces it with the menu.
		game.driver.frames(2);
		assertTrue(game.screen() instanceof SplashActivity);
		game.driver.frames(1);
		assertTrue(game.screen() instanceof MainMenuActivity);
		// One more frame enables input once the menu is up.
		game.frames(1);
		assertTrue(game.activity.mInputEnabled);
		Object text = GameHarness.get(game.activity.mRenderer, "mGLTextRenderer");
		assertNotNull("fonts loaded", ((Object[]) GameHarness.get(text, "mFonts"))[1]);
		// The menu's own track is the current music.
		assertEquals(R.raw.mus_main_menu, GameHarness.get(game.activity.mSoundLib, "mCurrentMusic"));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackReturns() {
		game.startToMenu();
		// Left edge of the layout, used for the buttons anchored to it.
		float left = game.activity.getLeftEdge();
		// Layout of screen type 1 (Robolectric's default 320x470 display).
		assertEquals(GLActivity.SCREEN_TYPE_NORMAL, game.activity.getScreenType());

		game.tap(150, 250);                              // How to play
		game.waitFor(HowToPlayActivity.class);
		game.tap(left + 25, 30);                         // its back button
		game.waitFor(MainMenuActivity.class);

		game.tap(150, 400);                              // Statistics
		game.waitFor(StatisticsActivity.class);
		game.pressBack();
		game.waitFor(MainMenuActivity.class);

		game.tap(left + 20, 460);                        // Settings
		game.waitFor(SettingsActivity.class);
		game.pressBack();
		game.waitFor(MainMenuActivity.class);

		game.tap(279 - left + 20, 460);                  // Info
		game.waitFor(InfoActivity.class);
		game.tap(left + 25, 30);
		game.waitFor(MainMenuActivity.class);

		game.tap(150, 320);                              // Play: the pack chooser
		game.waitFor(PlayGameActivity.class);
		// The pack chooser is ID 18 of the play screen.
		assertEquals(18, game.activity.getActivityID());
		game.pressBack();
		game.waitFor(MainMenuActivity.class);
	}

	@Test
	public void hardwareBackOnTheMenuDoesNothing() {
		game.startToMenu();
		GLActivity menu = game.screen();
		// After ten frames, back on the menu has neither changed the screen nor finished the
		// activity.
		game.pressBack();
		game.frames(10);
		assertTrue(game.screen() == menu);
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void settingsSurviveARestart() {
		game.start();
		// A music volume of 0 is saved as music off; the new start reads mMusicOn as false.
		game.activity.mSoundLib.setMusicVol(0);
		game.activity.mSaveData.mTotalGames = 7;
		// Saved explicitly before the harness is finished, so the second start reads these values.
		game.activity.saveSettings();
		game.finish();

		GameHarness again = new GameHarness().start();
		try {
			assertFalse(again.activity.mSaveData.mMusicOn);
			assertEquals(7, again.activity.mSaveData.mTotalGames);
			assertEquals(0f, again.activity.mSoundLib.getMusicVol(), 0f);
		} finally {
			again.finish();
		}
	}

	@Test
	public void owningTheFullGameShowsTheThankYouOnceAndItsTapOnlyClosesIt() {
		// Installing a package under the full game's name makes the menu open with the thank-you
		// overlay.
		PackageInfo fullGame = new PackageInfo();
		fullGame.packageName = "com.zaltatia.chase";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fullGame);
		game.startToMenu();
		GLActivity menu = game.screen();
		assertEquals(true, GameHarness.get(menu, "mThankYouActive"));
		game.tap(150, 320);                              // where Play is
		game.frames(5);
		// The tap closes the overlay without starting Play.
		assertTrue(game.screen() == menu);
		assertEquals(false, GameHarness.get(menu, "mThankYouActive"));
		game.finish();

		// The overlay is shown once only: the next start does not show it.
		GameHarness again = new GameHarness().startToMenu();
		try {
			assertEquals(false, GameHarness.get(again.screen(), "mThankYouActive"));
		} finally {
			again.finish();
		}
	}
}
