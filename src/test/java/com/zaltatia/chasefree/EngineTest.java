/*
 * Checks four low-level drawing behaviours, reading and writing private fields by reflection
 * through GameHarness.get and set. The texture and move tests build a GLSquare directly and need
 * no running game. The text and texture-load tests start MainActivity first, because the text
 * renderer and the resources come from it. Each test's harness is finished afterwards, so no
 * activity or media player state carries into the next test.
 */
package com.zaltatia.chasefree;

import static com.zaltatia.chasefree.GameHarness.get;
import static com.zaltatia.chasefree.GameHarness.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.zaltatia.chasefree.font.GLText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.lang.reflect.Method;
import java.util.Arrays;

import standin.StandInGL;

/** The drawing rules the screens rest on: texture rectangles, moves, text fitting, texture loads. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * A fresh harness per test; its constructor clears the recorded analytics and game-service
	 * events and resets the store checkout.
	 */
	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void aTextureSubRectangleKeepsItsVerticalStartInEveryFlip() {
		GLSquare square = new GLSquare(R.drawable.aaaaaaaa_first_drawable);
		for (boolean flipX : new boolean[] {false, true}) {
			set(square, "mFlipX", flipX);
			for (boolean flipY : new boolean[] {false, true}) {
				// A vertical start of 0.25 and a size of 0.5 give a span from 0.25 to 0.75. flipY
				// swaps which end each vertex gets, and mFlipX, set before each call, must not
				// change the vertical values at all.
				square.setTextureCoords(0.5f, 0.25f, 0.5f, 0.5f, flipY);
				float[] t = (float[]) get(square, "mTexture");
				// mTexture holds (u, v) pairs, so the odd indices are the four vertices' vertical
				// coordinates.
				float[] v = {t[1], t[3], t[5], t[7]};
				float top = flipY ? 0.75f : 0.25f;
				float bottom = flipY ? 0.25f : 0.75f;
				assertArrayEquals("flipX " + flipX + ", flipY " + flipY,
						new float[] {top, bottom, top, bottom}, v, 0f);
			}
		}
	}

	@Test
	public void aMoveOfAnyLengthEasesFromItsStartToItsEnd() {
		GLSquare square = new GLSquare(R.drawable.aaaaaaaa_first_drawable);
		square.setPosAndSize(0, 0, 10, 10);
		// A 1000 ms move from x 0 to x 100 at an unchanged size of 10 by 10.
		square.move(100, 0, 10, 10, 1000);
		set(square, "mMoveAfterFirstDraw", false);      // as the next draw does
		square.tick(500);                                // each tick places it by the time left before it
		// Before the first tick the full 1000 ms were left, so x is still the start, 0.
		assertEquals(0f, (Float) get(square, "mX"), 0.01f);
		square.tick(250);
		// Before this tick 500 of the 1000 ms were left, the midpoint of the move, so the eased x
		// is halfway, 50.
		assertEquals(50f, (Float) get(square, "mX"), 0.01f);
		square.tick(250);
		// The last tick uses up the remaining time, and the zero tolerance requires the move to
		// land exactly on 100.
		assertEquals(100f, (Float) get(square, "mX"), 0f);
	}

	@Test
	public void textScaledToFitFillsTheWidthWhateverItsScale() throws Exception {
		// The text renderer is taken from the running renderer, so the game must be up to the menu
		// first.
		game.startToMenu();
		GLText text = (GLText) get(game.activity.mRenderer, "mGLTextRenderer");
		// The font in use is the one at mFontIndex in mFonts.
		Object font = ((Object[]) get(text, "mFonts"))[(Integer) get(text, "mFontIndex")];
		Arrays.fill((float[]) get(font, "charWidths"), 10f);  // the host measures no glyphs
		Method fit = GLText.class.getDeclaredMethod("getScaleToFit", String.class, float.class, float.class);
		fit.setAccessible(true);
		String name = "PLAYER NUMBER ONE";
		// The target width is half the length the name has at scale 2.
		float width = text.getLengthScaled(name, 2f) / 2;
		// getScaleToFit is private, so it is looked up and invoked by reflection with the name, 2f
		// and the target width.
		float scale = (Float) fit.invoke(text, name, 2f, width);
		assertEquals(width, text.getLengthScaled(name, scale), 0.01f);
	}

	@Test
	public void aQueuedTextureThatCannotBeDecodedIsSkipped() {
		game.start();
		ShadowBitmapFactory.setAllowInvalidImageData(false);  // as on a device: a sound is no image
		TextureHandler handler = new TextureHandler(game.activity);
		int image = R.drawable.aaaaaaaa_first_drawable;
		handler.addTextureIDs(new int[][] {{R.raw.amazon_gc_prototype, 0}, {image, 0}});
		// Loading the image must still work after the undecodable entry queued ahead of it.
		handler.setTexture(image, StandInGL.create());
		SparseArray<?> loaded = (SparseArray<?>) get(handler, "mLoadedTextureList");
		// The undecodable entry stays in mLoadedTextureList with a null bitmap, while the drawable
		// queued after it gets its bitmap.
		assertNull(get(loaded.get(R.raw.amazon_gc_prototype), "bitmap"));
		assertNotNull(get(loaded.get(image), "bitmap"));
	}
}
