package com.zaltatia.chasefree;

import static com.zaltatia.chasefree.GameHarness.get;
import static com.zaltatia.chasefree.GameHarness.set;

import com.zaltatia.chasefree.activities.PlayGameActivity;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays a game through its own screens on the type-1 layout (320x480): taps answers and offers
 * where the screens draw them and ticks long timers with explicit milliseconds.
 */
class GamePlay {
	static final float TICK = 50;
	/** Answer button centres, type 1: cash builder and final chase (2x2), chase (3 rows). */
	static final float[][] GRID = {{84.5f, 356.5f}, {237.5f, 356.5f}, {84.5f, 403.9f}, {237.5f, 403.9f}};
	static final float[][] FC_GRID = {{84.5f, 367.5f}, {237.5f, 367.5f}, {84.5f, 414.9f}, {237.5f, 414.9f}};
	static final float[] CHASE_ROWS = {351.5f, 398.9f, 446.4f};
	/** Offer rows of the chase board, type 1: high, the cash builder amount, low. */
	static final float[] OFFERS = {148f, 202f, 252f};

	final GameHarness game;

	GamePlay(GameHarness game) {
		this.game = game;
	}

	PlayGameActivity pga() {
		return (PlayGameActivity) game.screen();
	}

	GLActivity child() {
		return (GLActivity) get(pga(), "mCurrentActivity");
	}

	int id() {
		return pga().getID();
	}

	String mode() {
		return String.valueOf(get(child(), "mMode"));
	}

	/** From the main menu: Play, the free half of the general pack, the number of players. */
	void toNames(int players) {
		game.tap(150, 320);
		game.waitFor(PlayGameActivity.class);
		game.tap(80, 152);
		untilId(7);
		game.tap(160, 63 + 113 * (players - 1));
		untilId(8);
	}

	/**
	 * What PlayGameActivity.nameChangeFinished does past its licence check: counts the game, marks
	 * the unused player slots and fades to the first cash builder intro. Given chase results (the
	 * amount taken, or -1 for caught), each player's chase is then reported through the game's own
	 * callbacks instead, which leads on to the final chase or to "Game Over".
	 */
	void pastGate(int... chases) {
		game.onGL(() -> {
			PlayGameActivity p = pga();
			int n = p.getNumPlayers();
			game.activity.mSaveData.mTotalGames++;
			game.activity.saveSettings();
			set(p, "mCurrentPlayer", 0);
			for (int i = n + 1; i <= 4; i++) {
				set(p, "mPlayer" + i + "Playing", false);
			}
			if (chases.length == 0) {
				try {
					Method getActivity = PlayGameActivity.class.getDeclaredMethod("getActivity", int.class);
					getActivity.setAccessible(true);
					set(p, "mNextActivity", getActivity.invoke(p, 9));
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
				p.crossfadeToNext();
				return;
			}
			p.setChaserID(0);
			for (int amount : chases) {
				p.cbMoneyPicked(amount);
				p.tcioResultsFinished(amount >= 0);
			}
		});
	}

	/**
	 * Runs frames on the GL thread, each first ticking the screen and the background animation by
	 * TICK milliseconds, until cond holds there.
	 */
	void until(BooleanSupplier cond, int maxTicks) {
		boolean[] met = new boolean[1];
		BackAnim back = (BackAnim) get(game.activity.mRenderer, "mBackgroundAnimation");
		GL10 gl = (GL10) get(game.driver, "mGL");
		game.onGL(() -> {
			for (int i = 0; i < maxTicks && !(met[0] = cond.getAsBoolean()); i++) {
				game.activity.mCurrentActivity.tick(TICK);
				back.tick(TICK);
				game.activity.mRenderer.onDrawFrame(gl);
			}
		});
		game.frames(1);
		if (!met[0]) {
			throw new AssertionError("stuck on " + id() + " in " + mode());
		}
	}

	void untilId(int id) {
		until(() -> id() == id && !(Boolean) get(pga(), "mCrossfading"), 2000);
	}

	Question question() {
		return (Question) get(child(), id() == 10 ? "mQuestion" : "mQ");
	}

	/** The button index to tap for a right or a wrong answer to the shown question. */
	int pick(boolean right, int answers) {
		int c = question().mShuffledCorrect;
		return right ? c : (c + 1) % answers;
	}

	/** Cash builder: answers every question (right or wrong) until the clock ends the round. */
	int cashBuilder(boolean right) {
		untilId(10);
		int answered = 0;
		while (true) {
			until(() -> id() != 10 || mode().equals("INPUT"), 4000);
			if (id() != 10) {
				return answered;
			}
			float[] b = GRID[pick(right, 4)];
			game.tap(b[0], b[1]);
			answered++;
		}
	}

	/** Waits for the chase board's offers and takes one (0 high, 1 middle, 2 low). */
	void takeOffer(int offer) {
		untilId(12);
		until(() -> {
			Object board = get(child(), "mBoard");
			return game.activity.mInputEnabled && String.valueOf(get(board, "mState")).equals("CHOSE_MONEY");
		}, 1000);
		game.tap(160, OFFERS[offer]);
	}

	/** The chase: answers every question until the player is home or caught. */
	void chase(boolean right) {
		untilId(13);
		while (true) {
			until(() -> id() != 13 || mode().equals("INPUT") || mode().equals("INPUT_WAIT_FOR_PLAYER"), 4000);
			if (id() != 13) {
				return;
			}
			game.tap(160, CHASE_ROWS[pick(right, 3)]);
		}
	}

	/**
	 * The final chase: answers every question of the players' two minutes right, then each
	 * push-back question the chaser's misses bring, until the chase ends.
	 */
	void finalChase() {
		untilId(16);
		while (true) {
			until(() -> id() != 16 || mode().equals("PLAYER_INPUT"), 6000);
			if (id() != 16) {
				return;
			}
			float[] b = FC_GRID[pick(true, 4)];
			game.tap(b[0], b[1]);
		}
	}

	/** Waits for the won final chase's results to take input (Done and Share). */
	void resultsInput() {
		untilId(17);
		until(() -> mode().equals("INPUT"), 1000);
	}
}
