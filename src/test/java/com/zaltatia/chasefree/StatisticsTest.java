/*
 * Checks the statistics screen end to end. The first test seeds players, results and one chaser's
 * record through MainActivity's managers, saves them and finishes that game. It then starts a
 * fresh harness at the menu and taps fixed screen points. After each tap it waits until the
 * screen's mState names the expected view, then reads label lists by field name. The other tests
 * check the order getStatsPlayers gives and that a 21-row list opens and closes a detail view.
 */
package com.zaltatia.chasefree;

import static com.zaltatia.chasefree.GameHarness.get;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.zaltatia.chasefree.activities.ChaserStatBlock;
import com.zaltatia.chasefree.activities.StatisticsActivity;
import com.zaltatia.chasefree.players.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** J12: the statistics screen shows what a finished game saved (screen type 1 layout). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	/**
	 * JUnit builds a new instance per test, so each test starts with its own harness; tearDown
	 * finishes whichever harness the field holds last.
	 */
	private GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void statisticsShowWhatAFinishedGameSaved() {
		game.start();
		MainActivity a = game.activity;
		played(a, "ANN", 1, 4000);
		played(a, "BOB", 2, 9000);
		a.mPlayers.getPlayer("CAT");                     // never played: not listed
		a.mPlayers.savePlayers();
		a.mIndResults.addIndividualResult("BOB", new Date(), 9000);
		a.mIndResults.addIndividualResult("ANN", new Date(), 4000);
		a.mIndResults.saveResults();
		a.mTeamResults.addTeamResult("BOB, ANN", new Date(), 13000);
		a.mTeamResults.saveResults();
		ChaserStatBlock chaser = a.mChasers.mChasers[0];
		chaser.overallWins = 3;
		chaser.overallLosses = 1;
		chaser.highestOffer = 60000;
		a.mChasers.saveData();
		// Only the saved data is meant to reach the statistics screen of the new harness started
		// next.
		game.finish();

		// Reassigned so tearDown finishes this second harness.
		game = new GameHarness().startToMenu();
		game.tap(150, 400);
		game.waitFor(StatisticsActivity.class);
		GLActivity stats = game.screen();

		game.tap(160, 165);                              // Players
		waitState("PLAYER");
		// BOB comes first because his 9000 cash beats ANN's 4000.
		assertEquals(Arrays.asList("BOB", "ANN"), texts(get(stats, "mPlayerNames")));
		assertEquals(Arrays.asList("2", "1"), texts(get(stats, "mPlayerGames")));
		// A 30-pixel drag must leave the list in PLAYER rather than open a row.
		game.touch(MotionEvent.ACTION_DOWN, 100, 200);   // a drag on the list opens nothing
		game.touch(MotionEvent.ACTION_MOVE, 100, 230);
		game.touch(MotionEvent.ACTION_UP, 100, 230);
		game.frames(2);
		assertEquals("PLAYER", get(stats, "mState").toString());
		// Rows sit 27 pixels apart: the first row is at y 179, as the last test shows, and the
		// second at 206.
		game.tap(100, 206);                              // the second row: ANN
		waitState("PLAYER_DETAIL");
		assertEquals("ANN", ((GLButton) get(stats, "mPlayerDetailName")).getText());
		List<String> values = texts(get(stats, "mPlayerValues"));
		assertEquals("1", values.get(0));
		// Index 15 of the detail values holds total cash won, in pounds with a thousands
		// separator.
		assertEquals("\u00A34,000", values.get(15));
		game.pressBack();
		waitState("PLAYER");
		game.pressBack();
		waitState("ENTRY");

		game.tap(160, 246);                              // Chasers
		waitState("CHASER_DETAIL");
		values = texts(get(stats, "mChaserValue"));
		// Three wins plus one loss gives 4 games, and 3 / 4 gives 75.0%.
		assertEquals(Arrays.asList("4", "3", "1", "75.0%"), values.subList(0, 4));
		assertEquals("\u00A360,000", values.get(11));
		game.pressBack();
		waitState("ENTRY");

		game.tap(160, 327);                              // Individual results
		waitState("INDIVIDUAL");
		assertEquals(Arrays.asList("BOB", "ANN"), texts(get(stats, "mLeaderboardINames")));
		assertEquals(Arrays.asList("\u00A39,000", "\u00A34,000"), texts(get(stats, "mLeaderboardIWinnings")));
		game.tap(160, 437);                              // Done
		waitState("ENTRY");

		game.tap(160, 407);                              // Team results
		waitState("TEAM");
		assertEquals(Arrays.asList("BOB, ANN"), texts(get(stats, "mLeaderboardTNames")));
		assertEquals(Arrays.asList("\u00A313,000"), texts(get(stats, "mLeaderboardTWinnings")));
		game.tap(160, 437);
		waitState("ENTRY");
	}

	/** Cash won, highest first; equal cash by name; a player in a name slot is listed once. */
	@Test
	public void playersAreSortedByCashThenNameAndListedOnce() {
		// BEN and ZED tie at 7000, so name order puts BEN first. AMY and DEE tie at 500, so AMY
		// comes before DEE. CAL with 0 cash comes last. NED is not listed.
		game.start();
		MainActivity a = game.activity;
		played(a, "DEE", 1, 500);
		played(a, "ZED", 1, 7000);
		played(a, "AMY", 3, 500);
		played(a, "BEN", 2, 7000);
		played(a, "CAL", 1, 0);
		a.mPlayers.getPlayer("NED");
		// ZED and AMY are now also in name slots but must still appear once each.
		a.mPlayers.setPlayers(new String[] {"ZED", "AMY"});
		List<String> names = new ArrayList<String>();
		for (Player p : a.mPlayers.getStatsPlayers()) {
			names.add(p.name());
		}
		assertEquals(Arrays.asList("BEN", "ZED", "AMY", "DEE", "CAL"), names);
	}

	/** S1: more than 19 listed players; opening one and leaving the list must not crash. */
	@Test
	public void aListOfTwentyPlayersOpensAndClosesDetails() {
		game.startToMenu();
		// P0 to P20 win 0 to 20000. P20 has the most and so fills the first row.
		for (int i = 0; i < 21; i++) {
			played(game.activity, "P" + i, 1, 1000 * i);
		}
		game.tap(150, 400);
		game.waitFor(StatisticsActivity.class);
		game.tap(160, 165);
		waitState("PLAYER");
		game.tap(100, 179);                              // the first row: P20
		waitState("PLAYER_DETAIL");
		assertEquals("P20", ((GLButton) get(game.screen(), "mPlayerDetailName")).getText());
		game.pressBack();
		waitState("PLAYER");
		game.pressBack();
		waitState("ENTRY");
	}

	/**
	 * Sets the counters in memory only. The first test saves them itself with savePlayers.
	 */
	private static void played(MainActivity a, String name, int games, int cash) {
		Player p = a.mPlayers.getPlayer(name);
		p.numGames = games;
		p.totalCashWon = cash;
	}

	private void waitState(String state) {
		// One frame first lets the tap or back press just sent be handled before mState is polled.
		game.frames(1);
		game.until(state, () -> get(game.screen(), "mState").toString().equals(state));
	}

	private static List<String> texts(Object labels) {
		List<String> texts = new ArrayList<String>();
		for (Object label : (List<?>) labels) {
			// Any entry that is neither a GLLabel nor a GLButton fails the cast.
			texts.add(label instanceof GLLabel ? ((GLLabel) label).getText() : ((GLButton) label).getText());
		}
		return texts;
	}
}
