/*
 * Checks the game's two downloads, the banned-text list and the more-games list, against a local
 * DownloadServer that serves files from a temporary folder and is set as the proxy. Each test
 * writes a response file with serve, starts the game, and polls until the download shows up in
 * saved data or in the activity. setUp clears the static banned text so that the first handler
 * built fetches the list again. tearDown finishes the game before it stops the server.
 */
package com.zaltatia.chasefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.MoreGamesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import standin.DownloadServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DownloadServer server;
	private File quiz;
	private GameHarness game = new GameHarness();

	@Before
	public void setUp() throws Exception {
		// Response files are written under this directory; serve stores each one here by name.
		quiz = new File(folder.getRoot(), "downloads.example/quiz");
		quiz.mkdirs();
		// The server reads from the folder root and is set as the proxy, so the app's requests are
		// answered from these files.
		server = new DownloadServer(folder.getRoot());
		server.start();
		server.useAsProxy();
		// The banned list is fetched once per process, by the first question handler built.
		QuestionHandler.mBannedText = null;
	}

	@After
	public void tearDown() {
		game.finish();
		server.stop();
	}

	@Test
	public void aBannedTextWithItsMd5IsSavedAndNeverAsked() throws Exception {
		// Both entries are banned, but only the first carries the MD5 of its own text; the
		// second's hash is of different text, so that entry must not be saved.
		serve("banned.php", "{\"banned\":[{\"text\":\"planet\",\"md5\":\"" + md5("planet") + "\",\"ban\":true},"
				+ "{\"text\":\"river\",\"md5\":\"" + md5("a forged text") + "\",\"ban\":true}]}");
		game.start();
		// Polls up to 100 times at 50 ms, about 5 s, until lastBanCheck is no longer negative,
		// which marks a finished check.
		for (int i = 0; i < 100 && game.activity.mSaveData.lastBanCheck < 0; i++) {
			Thread.sleep(50);
		}
		// The saved file holds a Java-serialised list of the banned texts.
		ObjectInputStream saved = new ObjectInputStream(game.activity.openFileInput("banned_text"));
		List<?> banned = (List<?>) saved.readObject();
		saved.close();
		assertTrue(banned.contains("planet"));
		assertFalse(banned.contains("river"));

		// Every easy and medium question comes round within 100 cash-builder questions.
		game.onGL(() -> {
			// Cash-builder questions are drawn on the GL thread.
			game.activity.setBank(QuestionHandler.QUESTION_MODE.CB);
			for (int i = 0; i < 100; i++) {
				Question q = game.activity.getQuestion();
				// The banned word must not appear in the question, the right answer or any of the
				// three wrong answers.
				assertFalse(q.mQuestion, (q.mQuestion + q.mCorrect + q.mWrong[0] + q.mWrong[1] + q.mWrong[2]).contains("planet"));
			}
		});
	}

	@Test
	public void moreGamesAppearOpenTheirStoreLinksAndStopBeingNew() throws Exception {
		// Two entries are served, both pointing at the same image file.
		serve("moregames.php", "[" + gameJson("Word Ladder") + "," + gameJson("Number Maze") + "]");
		// The image file is copied to word.png in the quiz folder, which is the path named in both
		// image fields of gameJson.
		Files.copy(new File("stubs/server/downloads.example/quiz/images/word_ladder.png").toPath(), new File(quiz, "word.png").toPath());
		game.startToMenu();
		// Up to 100 frames, until the list arrives; two more frames follow before the new flag is
		// read.
		for (int i = 0; i < 100 && game.activity.getMoreGames().isEmpty(); i++) {
			game.frames(1);
		}
		game.frames(2);
		assertTrue(game.activity.isNewMoreGames());

		game.tap(160, 478);                              // More Games, below Info
		game.waitFor(MoreGamesActivity.class);
		// Opening the more-games screen clears the new flag.
		assertFalse(game.activity.isNewMoreGames());
		List<?> bitmaps = (List<?>) GameHarness.get(game.screen(), "mBitmaps");
		// Runs up to 100 frames while the first entry's image is still loading.
		for (int i = 0; i < 100 && !(Boolean) GameHarness.get(bitmaps.get(0), "mIsLoaded"); i++) {
			game.frames(1);
		}
		assertTrue("image fetched", (Boolean) GameHarness.get(bitmaps.get(0), "mIsLoaded"));

		game.tap(160, 190);                              // the first game
		game.idleMain();
		Intent link = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The link comes from the entry's google field, which gameJson builds from the game's id.
		assertTrue(link.getDataString(), link.getDataString().startsWith("market://details?id=com.example."));
		game.pressBack();
		game.waitFor(MainMenuActivity.class);
		game.finish();

		game = new GameHarness().start();
		// This harness is only started, so the loop waits in real time: up to 100 sleeps of 50 ms.
		for (int i = 0; i < 100 && game.activity.getMoreGames().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(2, game.activity.getMoreGames().size());
		assertFalse("still seen after a restart", game.activity.isNewMoreGames());
	}

	private void serve(String name, String body) throws Exception {
		Files.write(new File(quiz, name).toPath(), body.getBytes("UTF-8"));
	}

	/**
	 * Builds one entry whose id is the name without spaces, in lower case: Word Ladder gives
	 * wordladder. Both image fields point at the copied image.
	 */
	private static String gameJson(String name) {
		String id = name.replace(" ", "").toLowerCase();
		return "{\"name\":\"" + name + "\",\"version\":\"1\",\"image\":\"http://downloads.example/quiz/word.png\","
				+ "\"image-lo\":\"http://downloads.example/quiz/word.png\",\"google\":\"market://details?id=com.example." + id + "\"}";
	}

	/**
	 * Hex MD5 of the text's default-charset bytes; %032x pads with leading zeros to 32 digits,
	 * since BigInteger drops them.
	 */
	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
		return String.format("%032x", new BigInteger(1, digest));
	}
}
