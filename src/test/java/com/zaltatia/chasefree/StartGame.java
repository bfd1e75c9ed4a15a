package com.zaltatia.chasefree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.DownloadServer;

/**
 * The README's start command (not part of the test suite): starts the stand-in download server
 * with the sample files in stubs/server, launches the game under Robolectric through the stand-in
 * display and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		DownloadServer server = new DownloadServer(new File("stubs/server"));
		server.start();
		server.useAsProxy();
		GameHarness game = new GameHarness().start();
		try {
			String shown = "";
			for (int frame = 0; frame < 60; frame++) {
				game.frames(1);
				String screen = game.screen().getClass().getSimpleName();
				if (!screen.equals(shown)) {
					System.out.println("screen: " + screen);
					shown = screen;
				}
			}
			System.out.println("more games listed: " + game.activity.getMoreGames().keySet());
		} finally {
			game.finish();
			server.stop();
		}
	}
}
