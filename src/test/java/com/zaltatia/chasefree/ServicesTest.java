/*
 * Covers what the game hands to outside services: the licence check, in-app purchases, the
 * analytics log, the game services and the support email. Tests reach each screen by tapping
 * type-1 coordinates, then read the activity's ID, its saved data and the recorded analytics
 * events. StoreService.setCheckout decides whether a purchase is paid; until it is set, a buy tap
 * is only logged. Restarts use a second GameHarness, finished in its own finally block, while
 * tearDown finishes the first.
 */
package com.zaltatia.chasefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zaltatia.chasefree.activities.InfoActivity;
import com.zaltatia.chasefree.activities.PlayGameActivity;
import com.zaltatia.chasefree.activities.StatisticsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import standin.Analytics;
import standin.GameServices;
import standin.StoreService;

/** Type-1 layout coordinates (Robolectric's default 320x470 display) unless a test says so. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.finish();
	}

	/**
	 * Shared route for the store tests: the menu, then Play, which opens the pack chooser.
	 */
	private void playToPackChooser() {
		game.startToMenu();
		game.tap(150, 320);
		game.waitFor(PlayGameActivity.class);
	}

	@Test
	public void withoutALicencePlayOnNameEntryShowsTheDialogAndStays() {
		playToPackChooser();
		game.tap(80, 150);                               // the free general questions
		game.waitForChild(7);
		game.tap(160, 60);                               // one player
		game.waitForChild(8);
		// Total games is read before Play, so the test can show that the refused start counted no
		// game.
		int games = game.activity.mSaveData.mTotalGames;
		game.tap(160, 400);                              // Play
		// Frames run so the dialog has been shown before it is looked up.
		game.frames(15);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(game.activity.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle().toString());
		// The screen stays on 8, where Play was tapped.
		assertEquals(8, game.activity.getActivityID());
		assertEquals(games, game.activity.mSaveData.mTotalGames);
		assertFalse(game.activity.hasValidLicense());
		assertNotNull(GameHarness.logged(Analytics.EVENT, "license_popup_invalid"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();     // Retry: asked again, refused again
		game.idleMain();
		assertNotNull(GameHarness.logged(Analytics.EVENT, "license_popup_retry"));
		assertFalse(game.activity.hasValidLicense());
		assertEquals(8, game.activity.getActivityID());
		// Each button closes its dialog, so licenceDialogAfterPlay taps Play again to get a fresh
		// one.
		licenceDialogAfterPlay().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();   // Buy
		game.idleMain();
		// Buy opens the game's own store page.
		assertEquals("market://details?id=com.zaltatia.chasefree", shadowOf(game.activity).getNextStartedActivity().getDataString());
		licenceDialogAfterPlay().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();  // Quit
		game.idleMain();
		assertTrue(game.activity.isFinishing());
	}

	/**
	 * Taps Play and returns the newest dialog; comparing it with the one recorded before the tap
	 * proves that a new dialog appeared.
	 */
	private AlertDialog licenceDialogAfterPlay() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		game.tap(160, 400);
		game.frames(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != before && dialog.isShowing());
		return dialog;
	}

	@Test
	public void buyingALockedPackFailsUnpaidAndUnlocksItWhenPaid() {
		playToPackChooser();
		game.tap(160, 235);                              // Movies, locked
		game.waitForChild(19);
		game.tap(80, 400);                               // Buy pack only
		game.frames(3);
		// With no checkout set, the tap is logged but nothing is bought, and the buy screen stays.
		assertEquals(19, game.activity.getActivityID());
		assertFalse(game.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_MOVIES));
		assertNotNull(GameHarness.logged(Analytics.EVENT, "iap_movies_buy_button_pressed"));
		assertNull(GameHarness.logged(Analytics.EVENT, "iap_movies_questions_purchased"));

		List<String> paid = new ArrayList<String>();
		// The checkout records each SKU; ArrayList.add returns true, which marks the purchase as
		// paid.
		StoreService.setCheckout(sku -> paid.add(sku));
		game.tap(80, 400);
		game.frames(3);
		// One tap makes exactly one purchase request.
		assertEquals(1, paid.size());
		assertNotNull(GameHarness.logged(Analytics.EVENT, "iap_movies_questions_purchased"));
		game.tap(160, 240);                              // any tap closes the thank-you overlay
		game.waitForChild(18);
		// Only the movies pack unlocks; TV stays locked.
		assertTrue(game.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_MOVIES));
		assertFalse(game.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_TV));
	}

	@Test
	public void theBoughtGeneralBoosterJoinsTheQuestionsAndStaysBought() {
		playToPackChooser();
		// Question count before the purchase, for comparison.
		int free = game.activity.getNumQuestions();
		// A checkout that returns true pays every purchase.
		StoreService.setCheckout(sku -> true);
		game.tap(240, 150);                              // "+ 2,000 QUESTIONS"
		game.waitForChild(19);
		game.tap(80, 400);
		game.frames(3);
		assertTrue(game.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_GEN));
		// The count rises by exactly 60 here.
		assertEquals(free + 60, game.activity.getNumQuestions());
		game.finish();

		GameHarness again = new GameHarness().start();
		try {
			assertTrue(again.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_GEN));
			assertFalse(again.activity.isPackUnlocked(MainActivity.PACK_ID.PACK_ID_SPORT));
		} finally {
			again.finish();
		}
	}

	@Test
	public void theOneTimeOfferIsDeclinedOnceAndNotOfferedAgain() {
		playToPackChooser();
		// Set directly so that the offer condition holds.
		game.activity.mSaveData.mRepeated = true;        // a question has come round again
		game.tap(160, 235);
		// With mRepeated set, a locked pack opens screen 21, the one-time offer, first.
		game.waitForChild(21);
		game.tap(270, 430);                              // No
		game.waitForChild(18);
		assertNotNull(GameHarness.logged(Analytics.EVENT, "iap_special_offer_no_button_pressed"));
		game.tap(160, 235);
		game.waitForChild(19);                                // straight to the locked pack's buy screen
		// The offer is marked as made, which is why the second tap skipped it.
		assertTrue(game.activity.mSaveData.offeredOneTime);
	}

	@Test
	public void menuButtonsAndQuestionsAreRecorded() {
		game.startToMenu();
		assertNotNull(GameHarness.logged(Analytics.EVENT, "mainmenu_appear"));
		// 150,400 is the Statistics button.
		game.tap(150, 400);
		game.waitFor(StatisticsActivity.class);
		assertNotNull(GameHarness.logged(Analytics.EVENT, "mainmenu_press_statistics"));
		// A cash-builder question is drawn on the GL thread so that the asked event is logged.
		game.onGL(() -> {
			game.activity.setBank(QuestionHandler.QUESTION_MODE.CB);
			game.activity.getQuestion();
		});
		Analytics.Event asked = GameHarness.logged(Analytics.EVENT, "play_question_asked_new_algorithm");
		assertNotNull(asked);
		// The asked event records its pack as the string 0 for this bank.
		assertEquals("0", asked.params.get("question_pack"));
	}

	@Test
	@Config(qualifiers = "w600dp-h1004dp")
	public void onAKindleFireStatisticsReachTheGameServices() {
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("Kindle Fire HD");
		game.startToMenu();
		assertEquals(GLActivity.SCREEN_TYPE_WS, game.activity.getScreenType());
		game.tap(150, 470);                              // Statistics (type 0)
		game.waitFor(StatisticsActivity.class);
		game.tap(150, 480);                              // Leaderboards
		game.tap(150, 410);                              // Achievements
		// Each tap opens one overlay, recorded in order.
		assertEquals(List.of(GameServices.LEADERBOARDS_OVERLAY, GameServices.ACHIEVEMENTS_OVERLAY), GameServices.overlays());
		game.activity.gcSendAchievement(3);
		// Achievement 3 is sent under the id ach_10_in_row.
		assertEquals(List.of("ach_10_in_row"), GameServices.achievements());
	}

	@Test
	public void withoutGameServicesNothingIsSent() {
		// On the default device neither call reaches the game services, so nothing is recorded.
		game.start();
		game.activity.gcSendAchievement(3);
		game.activity.submitTeamScore(1000);
		assertTrue(GameServices.achievements().isEmpty());
		assertTrue(GameServices.scores().isEmpty());
	}

	@Test
	public void infoSupportStartsAnEmail() {
		game.startToMenu();
		float left = game.activity.getLeftEdge();
		// Info button: 279 minus the left edge, plus 20.
		game.tap(279 - left + 20, 460);
		game.waitFor(InfoActivity.class);
		game.tap(160, 445);                              // Support
		game.idleMain();
		// The email is wrapped in a chooser; the inner SENDTO intent has a mailto address and the
		// app's message text.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		assertEquals(game.activity.getString(R.string.email_message), email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
