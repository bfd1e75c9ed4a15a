/*
 * Plays whole games through the real screens with GamePlay, which taps where answers and offers
 * are drawn and ticks timers. Afterwards it reads back what was recorded in fresh Players,
 * ChaserStats, IndividualResults and TeamResults objects and in the "settings" file. A tap on
 * Continue leaves the game on screen 8 behind a licence dialog. So every game passes through
 * pastGate, which does by reflection what the name screen does once past that check. The screen
 * ids waited on form the game's path: 7 and 8 for the player count and names, 10 for the cash
 * builder, 12 for the chase board, 13 for the chase, 15 and 16 for the final chase, and 17 for the
 * end. Other tests cover pausing, the analytics outcomes, the share and rate intents, and how the
 * question banks are drawn.
 */
package com.zaltatia.chasefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zaltatia.chasefree.activities.ChaserStatBlock;
import com.zaltatia.chasefree.activities.ChaserStats;
import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.StatisticsActivity;
import com.zaltatia.chasefree.interfaces.BuyListener;
import com.zaltatia.chasefree.players.Player;
import com.zaltatia.chasefree.players.Players;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.ObjectInputStream;

import standin.Analytics;
import standin.StoreService;

/** Whole games played through the game's own screens, behind the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	/**
	 * Both objects share one harness; GamePlay taps and ticks through it.
	 */
	private final GameHarness game = new GameHarness();
	private final GamePlay play = new GamePlay(game);
	/**
	 * The four modes drawBanks draws questions for, in turn.
	 */
	private static final QuestionHandler.QUESTION_MODE[] MODES = {QuestionHandler.QUESTION_MODE.CB,
			QuestionHandler.QUESTION_MODE.TCIO, QuestionHandler.QUESTION_MODE.FCP, QuestionHandler.QUESTION_MODE.FCC};

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void onePlayerWinsTheFinalChaseAndReturnsToTheMenu() throws Exception {
		game.startToMenu();
		play.toNames(1);
		game.tap(160, 406);                              // Continue: the licence gate holds
		game.idleMain();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The game is still on screen 8, the names, so the gate kept it from starting.
		assertEquals(8, play.id());
		// With no chase results, pastGate fades to the first cash builder intro, as the game
		// itself would.
		play.pastGate();

		// Each answer is right, so this count later gives the best cash builder total.
		int answered = play.cashBuilder(true);
		assertTrue(answered > 5);
		play.takeOffer(2);                               // low offer: all right answers get home
		// The amount carried into the chase, read once the low offer is taken.
		int pot = play.pga().getCurrentAmount();
		play.chase(true);
		assertEquals("won", GameHarness.logged(Analytics.TIMED_END, "play_chase_result").params.get("outcome"));
		play.untilId(15);
		// With a single player home, the final chase total is exactly that player's amount.
		assertEquals(pot, play.pga().getCurrentFCTotal());
		play.finalChase();
		assertEquals(Boolean.TRUE, GameHarness.get(play.pga(), "mWonFC"));
		assertEquals("won", GameHarness.logged(Analytics.TIMED_END, "play_final_chase_result").params.get("outcome"));

		play.resultsInput();
		game.tap(237.5f, 431.5f);                        // Done: the rate popup on the first win
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		game.tap(160.5f, 263);                           // enjoying it: yes
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		game.tap(160.5f, 263);                           // review
		game.idleMain();
		// The review answer opens a view intent at the store page for the game's own package.
		Intent store = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zaltatia.chasefree", store.getDataString());
		play.until(() -> play.mode().equals("INPUT"), 200);
		game.tap(237.5f, 431.5f);                        // Done: the team leaderboard
		play.until(() -> play.child() instanceof StatisticsActivity, 100);
		game.tap(160.5f, 437);                           // its Done
		game.waitFor(MainMenuActivity.class);

		// Fresh objects built from the activity after the game show what it recorded for the
		// player, the chaser and the leaderboards.
		Player p = new Players(game.activity, false).getPlayer("PLAYER 1");
		assertEquals(1, p.numGames);
		assertEquals(1, p.TCIOWon);
		assertEquals(1, p.FCWon);
		assertEquals(pot, p.totalCashWon);
		// Every right cash builder answer is worth 5000; for example, eight answers give a best
		// total of 40000.
		assertEquals(answered * 5000, p.bestCBTotal);
		ChaserStatBlock chaser = new ChaserStats(game.activity).mChasers[0];
		// The first chaser's block records the player's chase and final chase wins as its losses.
		assertEquals(1, chaser.TCIOLosses);
		assertEquals(1, chaser.FCLosses);
		assertEquals(pot, new IndividualResults(game.activity).mResults.get(0).amount);
		assertEquals("PLAYER 1", new TeamResults(game.activity).mResults.get(0).name);
		// The "settings" file holds a serialized SaveData, read back here with ObjectInputStream.
		SaveData saved = (SaveData) new ObjectInputStream(game.activity.openFileInput("settings")).readObject();
		assertEquals(1, saved.mTotalGames);
		assertEquals(1, saved.mWins);
		assertEquals(pot, saved.mTotalCashWon);
	}

	@Test
	public void onePlayerCaughtInTheChaseEndsOnGameOver() {
		game.startToMenu();
		play.toNames(1);
		play.pastGate();
		play.cashBuilder(false);
		play.takeOffer(0);                               // high offer: two steps ahead of the chaser
		play.chase(false);
		// mTcioWin false means the chaser caught the player.
		assertEquals(Boolean.FALSE, GameHarness.get(play.pga(), "mTcioWin"));
		assertEquals("caught", GameHarness.logged(Analytics.TIMED_END, "play_chase_result").params.get("outcome"));
		// A lone caught player goes straight to screen 17, whose mPlayerWon is false: game over
		// rather than a final chase.
		play.untilId(17);
		assertFalse((Boolean) GameHarness.get(play.child(), "mPlayerWon"));
		play.until(() -> play.mode().equals("EXIT"), 400);
		game.waitFor(MainMenuActivity.class);

		Player p = new Players(game.activity, false).getPlayer("PLAYER 1");
		assertEquals(1, p.TCIOLost);
		assertEquals(1, p.numGames);
		assertEquals(1, p.overallLosses);
		// No right answers were given, so the best cash builder total stays 0.
		assertEquals(0, p.bestCBTotal);
		ChaserStatBlock chaser = new ChaserStats(game.activity).mChasers[0];
		assertEquals(1, chaser.TCIOWins);
		assertEquals(1, chaser.overallWins);
		// Nothing was won, so there are no individual results.
		assertTrue(new IndividualResults(game.activity).mResults.isEmpty());
		assertEquals(0, game.activity.mSaveData.mWins);
	}

	@Test
	public void teamTakesTurnsAndTheWinnersShareThePot() {
		game.startToMenu();
		play.toNames(3);
		play.pastGate();
		// The running total the winning players carry home; the caught player adds nothing to it.
		int[] pot = new int[1];
		for (int i = 0; i < 3; i++) {
			boolean wins = i != 1;                       // the second player is caught
			play.cashBuilder(wins);
			if (i > 0) {                                 // later players see the chaser revealed first
				play.untilId(12);
				play.until(() -> play.mode().equals("PICK_CHASER"), 100);
			}
			play.takeOffer(wins ? 2 : 0);
			pot[0] += wins ? play.pga().getCurrentAmount() : 0;
			play.chase(wins);
			// After each chase, the current player index still matches the loop's turn.
			assertEquals(i, play.pga().getCurrentPlayer());
		}
		play.untilId(15);
		// The final chase total is the pot but never below 1000; for example, a pot of 600 becomes
		// 1000.
		assertEquals(Math.max(pot[0], 1000), play.pga().getCurrentFCTotal());
		// Players 1 and 3 got home, so two of the three go through.
		assertEquals(2, play.pga().getNumPlayersThroughToFinalChase());
		play.finalChase();
		play.resultsInput();
		game.tap(237.5f, 431.5f);                        // Done, then the rate popup: no, skip
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		game.tap(160.5f, 325);
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		game.tap(160.5f, 325);
		play.until(() -> play.mode().equals("INPUT"), 200);
		game.tap(237.5f, 431.5f);
		play.until(() -> play.child() instanceof StatisticsActivity, 100);
		game.tap(160.5f, 437);
		game.waitFor(MainMenuActivity.class);

		// The two winners split the total with integer division; for example, 1000 gives 500 each.
		int share = Math.max(pot[0], 1000) / 2;
		IndividualResults ind = new IndividualResults(game.activity);
		assertEquals(2, ind.mResults.size());
		for (IndividualResult r : ind.mResults) {
			assertEquals(share, r.amount);
		}
		TeamResult team = new TeamResults(game.activity).mResults.get(0);
		// The team entry joins the winners' names in player order, separated by a comma and a
		// space.
		assertEquals("PLAYER 1, PLAYER 3", team.name);
		assertEquals(Math.max(pot[0], 1000), team.amount);
		Players players = new Players(game.activity, false);
		assertEquals(share, players.getPlayer("PLAYER 3").totalCashWon);
		// The caught player has one chase loss and no final chase win.
		assertEquals(1, players.getPlayer("PLAYER 2").TCIOLost);
		assertEquals(0, players.getPlayer("PLAYER 2").FCWon);
	}

	@Test
	public void teamAllCaughtEndsOnGameOver() {
		game.startToMenu();
		play.toNames(2);
		play.pastGate();
		// Each player answers wrong and takes the high offer, so both are caught.
		for (int i = 0; i < 2; i++) {
			play.cashBuilder(false);
			play.takeOffer(0);
			play.chase(false);
		}
		play.untilId(17);
		// The game over screen lists both players.
		assertEquals(2, ((Object[]) GameHarness.get(play.child(), "mPlayers")).length);
		play.until(() -> play.mode().equals("EXIT"), 400);
		game.waitFor(MainMenuActivity.class);
		// The chaser wins both chases.
		assertEquals(2, new ChaserStats(game.activity).mChasers[0].TCIOWins);
	}

	@Test
	public void wonFinalChaseSharesRatesAndShowsTheTeamLeaderboard() throws Exception {
		game.startToMenu();
		play.toNames(1);
		play.pastGate(20000);                            // behind the gate: the chase is won
		// One player home on 20000 skips the cash builder and chase, so the final chase follows at
		// once.
		play.finalChase();
		play.resultsInput();

		game.tap(82.5f, 431.5f);                         // Share
		game.idleMain();
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared picture is chaser 0's, the chaser pastGate set.
		assertEquals(game.activity.getChaserURI(0), picture);
		InputStream in = game.activity.getContentResolver().openInputStream(picture);
		// At least one byte can be read through the content resolver, so the shared URI resolves
		// to real data.
		assertTrue(in.read() >= 0);
		in.close();

		game.tap(237.5f, 431.5f);                        // Done, then the rate popup: no, feedback
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		game.tap(160.5f, 325);
		play.until(() -> play.mode().equals("RATE_INPUT"), 200);
		// After no at 325, the second step's 263 asks for feedback instead of a review.
		game.tap(160.5f, 263);
		game.idleMain();
		Intent email = shadowOf(game.activity).getNextStartedActivity();
		Intent sendTo = email.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
		// Feedback is a mailto SENDTO intent, wrapped in a chooser.
		assertTrue(sendTo.getDataString().startsWith("mailto:"));

		play.until(() -> play.mode().equals("INPUT"), 200);
		game.tap(237.5f, 431.5f);                        // Done: the team leaderboard
		play.until(() -> play.child() instanceof StatisticsActivity, 100);
		// mHighlighted 0 marks the team's fresh result as the leaderboard's top row.
		assertEquals(0, GameHarness.get(play.child(), "mHighlighted"));
		game.tap(160.5f, 437);
		game.waitFor(MainMenuActivity.class);
	}

	@Test
	public void pauseStopsTheRoundsResumeGoesOnAndQuitReturnsToTheMenu() {
		// The pause button sits 20 units in from the left edge of the layout, near the top.
		Runnable pauseButton = () -> game.tap(game.activity.getLeftEdge() + 20, 20);
		game.startToMenu();
		play.toNames(1);
		play.pastGate();
		play.untilId(10);
		// Pausing before the cash builder clock starts would leave mTimerLeft nothing to prove.
		play.until(() -> (Boolean) GameHarness.get(play.child(), "mTimeStarted"), 400);
		pauseAndResume(pauseButton, "mTimerLeft");
		play.cashBuilder(true);
		play.takeOffer(2);
		play.untilId(13);
		// The chase only takes a pause once mPauseable is set.
		play.until(() -> (Boolean) GameHarness.get(play.pga(), "mPauseable"), 400);
		pauseAndResume(game::pressBack, "mCounter");    // hardware back pauses too
		play.chase(true);
		// The chase win is counted at once in the in-memory players.
		assertEquals(1, game.activity.mPlayers.getPlayer("PLAYER 1").TCIOWon);
		play.untilId(16);
		// The final chase clock, mTimeLeft, only moves once mTimeRunning is set.
		play.until(() -> (Boolean) GameHarness.get(play.child(), "mTimeRunning"), 1000);
		pauseAndResume(pauseButton, "mTimeLeft");
		pauseButton.run();
		// Pause again, then Quit from the pause menu.
		game.tap(160.5f, 355);                           // Quit
		game.waitFor(MainMenuActivity.class);
		// Quitting reloads the players, which drops the chase win counted mid-game, but the game
		// count pastGate saved stays at 1.
		assertEquals(0, game.activity.mPlayers.getPlayer("PLAYER 1").TCIOWon);  // reloaded
		assertEquals(1, game.activity.mSaveData.mTotalGames);
	}

	/** While paused neither the screen's mode nor its clock moves; after Resume the clock runs. */
	private void pauseAndResume(Runnable pause, String clock) {
		pause.run();
		assertTrue((Boolean) GameHarness.get(play.pga(), "mPaused"));
		String mode = play.mode();
		Object time = GameHarness.get(play.child(), clock);
		// One hundred 50 ms ticks, five seconds of game time, must leave both the mode and the
		// clock unchanged.
		game.tick(100, 50);
		assertEquals(mode, play.mode());
		assertEquals(time, GameHarness.get(play.child(), clock));
		game.tap(160.5f, 279.5f);                        // Resume
		assertFalse((Boolean) GameHarness.get(play.pga(), "mPaused"));
		// A single 20 ms tick after Resume is enough to move the clock.
		game.tick(20, 1);
		assertNotEquals(time, GameHarness.get(play.child(), clock));
	}

	@Test
	public void questionBanksNeverRunDry() throws Exception {
		game.start();
		// Every pack is drawn through before any purchase.
		for (MainActivity.PACK_ID pack : MainActivity.PACK_ID.values()) {
			drawBanks(pack);
		}
		// The general pack's extra file joins once the booster is bought.
		game.activity.setQuestionPack(MainActivity.PACK_ID.PACK_ID_GEN);
		int free = game.activity.getNumQuestions();
		// The checkout approves any item, so buyPack succeeds without a purchase flow; it is
		// cleared right after so the approval goes no further.
		StoreService.setCheckout(sku -> true);
		game.activity.buyPack(MainActivity.PRODUCT_ID.PACK_GENERAL, new BuyListener() {
			public void onSuccess() {
			}

			public void onFailure() {
			}
		});
		StoreService.setCheckout(null);
		// The purchase adds questions on top of the free count.
		assertTrue(game.activity.getNumQuestions() > free);
		drawBanks(MainActivity.PACK_ID.PACK_ID_GEN);
	}

	@Test
	public void aDifficultyWithNoQuestionForTheModeIsLeftOutOfItsBanks() {
		game.start();
		QuestionHandler handler = ((QuestionHandler[]) GameHarness.get(game.activity, "mQuestionHandlers"))[0];
		// Empties the hard list of the first question handler.
		GameHarness.set(handler, "mHard", new java.util.ArrayList<Question>());
		// Runs on the GL thread.
		game.onGL(() -> {
			game.activity.setBank(QuestionHandler.QUESTION_MODE.FCC);
			// Thirty FCC draws with no hard question show that the empty difficulty is left out of
			// the bank.
			for (int i = 0; i < 30; i++) {
				assertNotEquals(QuestionHandler.I_HARD, game.activity.getQuestion().mDifficulty);
			}
		});
	}

	/** Draws six or more banks of every mode; each question must suit its mode. */
	private void drawBanks(MainActivity.PACK_ID pack) throws InterruptedException {
		MainActivity a = game.activity;
		a.setQuestionPack(pack);
		assertTrue(a.getNumQuestions() > 0);             // reads the files and saves them
		// The reads may start save threads, which finish before any question is drawn.
		savesDone();
		for (QuestionHandler.QUESTION_MODE mode : MODES) {
			a.setBank(mode);
			// 48 draws per mode.
			for (int i = 0; i < 48; i++) {
				// isQuestionOK decides whether a drawn question suits the mode it was drawn for.
				assertTrue(a.isQuestionOK(a.getQuestion(), mode));
				// Any draw may start a save thread, so each one is joined before the next draw.
				savesDone();
			}
		}
	}

	/** Waits for the question lists' save threads, as the pace of a game would. */
	private static void savesDone() throws InterruptedException {
		// Scans every live thread and joins each SaveQuestionsThread; joining one that has already
		// ended returns at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof QuestionHandler.SaveQuestionsThread) {
				t.join();
			}
		}
	}
}
