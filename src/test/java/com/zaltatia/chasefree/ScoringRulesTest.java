/*
 * Plays through GamePlay helpers up to the final chase and checks its money and step rules. The
 * first test builds the pot from the offers of the players past the gate and splits it. The
 * push-back test moves the FinalChaseBarActivity by hand on the GL thread and reads its counts.
 * The last test forces a catch while time is still left. toFinalChase holds the shared setup, and
 * barMove keeps the move-then-settle order.
 */
package com.zaltatia.chasefree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatia.chasefree.activities.FinalChaseBarActivity;
import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.PlayGameActivity;
import com.zaltatia.chasefree.players.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Analytics;


/** The final chase's pot, shares, push-backs and the caught-or-won rule. */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {
	private final GameHarness game = new GameHarness();
	/**
	 * GamePlay wraps this same harness, so both act on one running game.
	 */
	private final GamePlay play = new GamePlay(game);

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void potIsTheWinnersOffersAtLeast1000AndWinnersShareItEqually() {
		game.startToMenu();
		play.toNames(1);
		play.pastGate(0);                                // the only winner took nothing
		// With nothing taken, the pot is raised to the 1000 minimum.
		assertEquals(1000, play.pga().getCurrentFCTotal());
		// Quitting back to the menu lets the same harness start a second game.
		game.onGL(() -> game.activity.quit());
		game.waitFor(MainMenuActivity.class);

		play.toNames(3);
		play.pastGate(30000, -1, 7001);                  // the second player is caught
		PlayGameActivity p = play.pga();
		// 30000 + 7001 = 37001; the caught player's entry adds nothing.
		assertEquals(37001, p.getCurrentFCTotal());
		assertArrayEquals(new String[] {"PLAYER 1", "PLAYER 3"}, p.getPlayerNamesFC(2));
		game.onGL(() -> p.fcGameplayFinished(true, 40, 20, 40, 40, 20, 25, 0, 0, 40));

		// Each winner gets 37001 / 2 = 18500 by integer division.
		for (IndividualResult r : game.activity.mIndResults.mResults) {
			assertEquals(18500, r.amount);               // the remainder is dropped
		}
		assertEquals(2, game.activity.mIndResults.mResults.size());
		TeamResult team = game.activity.mTeamResults.mResults.get(0);
		assertEquals("PLAYER 1, PLAYER 3", team.name);
		assertEquals(37001, team.amount);
		// The caught player gets no final-chase win, and the saved total counts the whole pot of
		// 37001, not one share.
		assertEquals(18500, game.activity.mPlayers.getPlayer("PLAYER 3").totalCashWon);
		assertEquals(0, game.activity.mPlayers.getPlayer("PLAYER 2").FCWon);
		assertEquals(37001, game.activity.mSaveData.mTotalCashWon);
	}

	@Test
	public void aPushBackTakesTheChaserBackOrMovesThePlayersOnAndEqualStepsAreCaught() {
		toFinalChase();
		// The bar is read by reflection from the current child screen's mBars field.
		FinalChaseBarActivity bar = (FinalChaseBarActivity) GameHarness.get(play.child(), "mBars");
		SoundLib sound = game.activity.mSoundLib;
		// Moves are made only once the child is paused before a question.
		play.until(() -> play.mode().equals("PRE_QUESTION_PAUSE"), 400);

		barMove(() -> bar.advancePlayer(sound));         // right answer, chaser on 0: players on
		assertSteps(bar, 2, 0, 0);
		barMove(() -> bar.advanceChaser(sound));
		// With the chaser one step in, a right answer pushes the chaser back instead of moving the
		// players: players stay at 2, the chaser returns to 0, and there is one push-back.
		barMove(() -> bar.advancePlayer(sound));         // right answer: the chaser goes back
		assertSteps(bar, 2, 0, 1);
		// Two chaser steps bring it to 2, level with the players, and equal steps count as caught.
		barMove(() -> {
			bar.advanceChaser(sound);
			bar.advanceChaser(sound);
		});
		assertTrue(play.mode().startsWith("FINISH"));     // caught
		play.untilId(17);
		assertEquals(Boolean.FALSE, GameHarness.get(play.pga(), "mWonFC"));
		assertEquals(1, game.activity.mPlayers.getPlayer("PLAYER 1").FCLost);
	}

	@Test
	public void aTeamCaughtInTheLastSecondLoses() {
		toFinalChase();
		// Waits for the final chase's chaser turn.
		play.until(() -> play.pga().getFinalMode() && play.mode().equals("WAIT_FOR_CHASER"), 4000);
		// The time left and the catch are set in one GL-thread run, so the catch happens with 500
		// still on the clock.
		game.onGL(() -> {
			GameHarness.set(play.child(), "mTimeLeft", 500f);
			play.pga().fcGameplayPlayerLost();           // the chaser catches the team
		});
		play.untilId(17);
		assertEquals(Boolean.FALSE, GameHarness.get(play.pga(), "mWonFC"));
		Player p = game.activity.mPlayers.getPlayer("PLAYER 1");
		// A catch with time left is still a loss: no cash, no saved win, no team result, and the
		// logged outcome is caught.
		assertEquals(1, p.FCLost);
		assertEquals(0, p.totalCashWon);
		assertEquals(0, game.activity.mSaveData.mWins);
		assertTrue(game.activity.mTeamResults.mResults.isEmpty());
		assertEquals("caught", GameHarness.logged(Analytics.TIMED_END, "play_final_chase_result").params.get("outcome"));
	}

	/** One player behind the gate whose chase was won, on to the final chase. */
	private void toFinalChase() {
		game.startToMenu();
		play.toNames(1);
		play.pastGate(10000);
		play.untilId(16);
	}

	/** Moves the bar on the GL thread, then lets its numbers settle. */
	private void barMove(Runnable move) {
		game.onGL(move);
		game.tick(GamePlay.TICK, 12);
	}

	/**
	 * Checks the player steps, chaser steps and push-backs, in that order.
	 */
	private static void assertSteps(FinalChaseBarActivity bar, int players, int chaser, int pushBacks) {
		assertEquals(players, bar.getPlayerSteps());
		assertEquals(chaser, bar.getChaserSteps());
		assertEquals(pushBacks, bar.getPushbackCount());
	}
}
