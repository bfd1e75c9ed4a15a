/*
 * Drives the main menu's sub-screens end to end: each test reaches the menu, taps fixed type-1
 * layout coordinates, waits for the expected screen class, and reads private fields by reflection
 * through get. The swipe and assertView helpers hold the gesture and view-intent checks that
 * several tests share. The harness field holds the running game, and the settings test swaps it
 * for a fresh harness to show that saved choices outlive a restart. Taps that miss every button
 * are checked to change nothing before the real button is pressed.
 */
package com.zaltatia.chasefree;

import static com.zaltatia.chasefree.GameHarness.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.zaltatia.chasefree.activities.HowToPlayActivity;
import com.zaltatia.chasefree.activities.InfoActivity;
import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.SettingsActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.Analytics;

/** Menu jobs J8, J13, J14, J15 and the app's pause and resume, on screen type 1 (320x480 layout). */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	/**
	 * Not final: the settings test finishes this harness and assigns a new one, so tearDown always
	 * closes whichever game is current.
	 */
	private GameHarness game = new GameHarness();

	/**
	 * Runs after every test, failed or not, so no test inherits a running game from the one
	 * before.
	 */
	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void howToPlaySwipesToTheEighthPageAndBackReturns() {
		game.startToMenu();
		// 150,250 is the How to play button in this layout.
		game.tap(150, 250);
		game.waitFor(HowToPlayActivity.class);
		GLActivity howTo = game.screen();

		swipe(200, 470, 100);                            // starts below the slide area: no page turn
		// Index 0 shows that the swipe starting at y 470 was ignored outright, not merely treated
		// as too short.
		assertEquals(0, get(howTo, "mCurrentPageIndex"));
		// Each swipe moves 100 pixels left, from 250 to 150, and advances one page, so indexes 1
		// to 7 cover eight pages in all.
		for (int page = 1; page < 8; page++) {
			swipe(250, 250, 150);
			assertEquals(page, get(howTo, "mCurrentPageIndex"));
		}
		// Reaching the last page closes the timed analytics event that carries its name.
		assertNotNull(GameHarness.logged(Analytics.TIMED_END, "howtoplay_lastpage"));

		game.pressBack();
		game.waitFor(MainMenuActivity.class);
	}

	@Test
	public void settingsTogglesAreSavedAndMusicOffStaysOffAfterARestart() {
		game.startToMenu();
		// The settings button sits 20 pixels right of the layout's left edge, so its x follows
		// that offset.
		game.tap(game.activity.getLeftEdge() + 20, 460);
		game.waitFor(SettingsActivity.class);
		// Read once; the volume checks below all use this instance.
		SoundLib sound = game.activity.mSoundLib;

		game.tap(160, 420);                              // below both buttons: nothing changes
		assertTrue(game.activity.mSaveData.mMusicOn && game.activity.mSaveData.mSFXOn);
		game.tap(106, 278);                              // Music off
		// Music off is checked twice: as a zero volume in the sound library and as the saved flag.
		assertEquals(0f, sound.getMusicVol(), 0f);
		assertFalse(game.activity.mSaveData.mMusicOn);
		game.tap(214, 278);                              // Sound effects off
		assertEquals(0f, sound.getSFXVol(), 0f);
		assertFalse(game.activity.mSaveData.mSFXOn);
		game.tap(214, 278);                              // and on again
		// Turning effects back on restores a volume of exactly 1.
		assertEquals(1f, sound.getSFXVol(), 0f);
		assertNotNull(GameHarness.logged(Analytics.EVENT, "settings_music_off_button_pressed"));
		// Finishing this harness before starting a new one is the restart; the flags read below
		// come only from what was saved.
		game.finish();

		// Reassigned so that tearDown finishes this second game.
		game = new GameHarness().startToMenu();
		assertFalse(game.activity.mSaveData.mMusicOn);
		assertTrue(game.activity.mSaveData.mSFXOn);
		// With music saved as off, the menu's track must not start when the game starts again.
		assertFalse("the menu's music stays off", game.activity.mSoundLib.isMusicPlaying());
		game.tap(game.activity.getLeftEdge() + 20, 460);
		game.waitFor(SettingsActivity.class);
		game.tap(106, 278);                              // Music on again starts the track
		assertTrue(game.activity.mSaveData.mMusicOn);
		assertTrue(game.activity.mSoundLib.isMusicPlaying());
	}

	@Test
	public void infoShowsThePackageVersionAndOpensBothLinks() throws Exception {
		game.startToMenu();
		// The Info button's x is taken from the left edge too, but mirrored from the other side:
		// 279 minus the edge, plus 20.
		game.tap(279 - game.activity.getLeftEdge() + 20, 460);
		game.waitFor(InfoActivity.class);
		// The expected label is built from the installed package's versionName, so the check holds
		// for any version number.
		String version = game.activity.getPackageManager().getPackageInfo(game.activity.getPackageName(), 0).versionName;
		assertEquals("Version " + version, ((GLLabel) get(game.screen(), "mVersion")).getText());

		game.tap(160, 300);                              // between the links: no intent
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		// The left and right links at y 370 each start one view intent; assertView consumes it, so
		// each check sees only its own tap.
		game.tap(86, 370);
		assertView("http://www.broadcaster.example/shows/quizshow");
		game.tap(233, 370);
		assertView("http://www.studio.example");

		game.pressBack();
		game.waitFor(MainMenuActivity.class);
	}

	@Test
	public void menuWebButtonOpensItsPageAndTheMenuStays() {
		game.startToMenu();
		GLActivity menu = game.screen();
		game.tap(160, 150);                              // the title: nothing
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		// 160,452 is the menu's web link.
		game.tap(160, 452);
		assertView("http://www.network.example/shows/thechase");
		// Fifteen frames give a screen change time to happen; the same menu object must still be
		// on screen afterwards.
		game.frames(15);
		assertSame(menu, game.screen());
		assertTrue("music is not toggled", game.activity.mSoundLib.isMusicPlaying());
		assertNotNull(GameHarness.logged(Analytics.EVENT, "mainmenu_press_link"));
	}

	@Test
	public void appPauseReleasesTheMusicAndANewSurfaceReloadsTexturesAndFonts() {
		game.startToMenu();
		// Pausing the controller must stop the music straight away.
		game.controller.pause();
		assertFalse(game.activity.mSoundLib.isMusicPlaying());
		game.controller.resume();
		// One frame after resume is enough to start the track again.
		game.frames(1);
		assertTrue(game.activity.mSoundLib.isMusicPlaying());
		MediaPlayer player = (MediaPlayer) get(game.activity.mSoundLib, "mMusicPlayer");
		// The resumed player's left volume and its looping flag are read through the Robolectric
		// shadow.
		assertEquals(0.6f, shadowOf(player).getLeftVolume(), 0f);
		assertTrue("the menu music still loops", player.isLooping());

		// The second font and the first loaded texture's bitmap are captured now, so the identity
		// checks below can tell a reload from reuse.
		Object text = get(game.activity.mRenderer, "mGLTextRenderer");
		Object font = ((Object[]) get(text, "mFonts"))[1];
		SparseArray<?> textures = (SparseArray<?>) get(get(game.screen(), "mTH"), "mLoadedTextureList");
		Object bitmap = get(textures.valueAt(0), "bitmap");
		// A new surface of unchanged size is what triggers the reload; two frames let it complete.
		game.driver.surface(game.width, game.height);
		game.frames(2);
		assertNotSame("fonts reloaded", font, ((Object[]) get(text, "mFonts"))[1]);
		assertNotSame("textures reloaded", bitmap, get(textures.valueAt(0), "bitmap"));
		// After the reload, input must be enabled again and a menu tap must still open How to
		// play.
		assertTrue(game.activity.mInputEnabled);
		game.tap(150, 250);                              // the menu still works
		game.waitFor(HowToPlayActivity.class);
	}

	@Test
	public void soundClosedAndRestartedPlaysMusicAgain() {
		game.startToMenu();
		SoundLib sound = game.activity.mSoundLib;
		// After close and restart the player must not be in END state, since a MediaPlayer in that
		// state cannot be used again.
		sound.close();
		sound.restart();
		MediaPlayer player = (MediaPlayer) get(sound, "mMusicPlayer");
		assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		sound.loadMusic(SoundIds.MUSIC_FILENAME[SoundIds.MUSIC_ID_MENUS], true);
		assertTrue(sound.isMusicPlaying());
	}

	/**
	 * Sends down, one move and up along a single row, then runs a frame and polls until the
	 * screen's mAutoPage flag is false, so the page index has settled when the caller reads it.
	 */
	private void swipe(float fromX, float y, float toX) {
		game.touch(MotionEvent.ACTION_DOWN, fromX, y);
		game.touch(MotionEvent.ACTION_MOVE, toX, y);
		game.touch(MotionEvent.ACTION_UP, toX, y);
		game.frames(1);
		game.until("the page turn ends", () -> !(Boolean) get(game.screen(), "mAutoPage"));
	}

	/**
	 * Idles the main looper so the started intent has been recorded, then removes it and checks
	 * that it is a view intent for the given URL.
	 */
	private void assertView(String url) {
		game.idleMain();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

}
