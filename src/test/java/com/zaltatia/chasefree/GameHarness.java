package com.zaltatia.chasefree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.Analytics;
import standin.FrameDriver;
import standin.GameServices;
import standin.StoreService;

/**
 * Starts MainActivity under Robolectric and drives it the way a device would: the stand-in
 * display runs the game's renderer on the GL thread, and taps are given in layout units.
 */
class GameHarness {
	/** Real time between paced frames; the renderer's fades run on real time. */
	static final long FRAME_MILLIS = 60;

	ActivityController<MainActivity> controller;
	MainActivity activity;
	FrameDriver driver;
	int width;
	int height;

	/** Each test starts with empty stand-in recorders and an unpaid store. */
	GameHarness() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Analytics.clear();
		GameServices.clear();
		StoreService.setCheckout(null);
	}

	/** Launches the activity and gives the stand-in display its surface. */
	GameHarness start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		driver = new FrameDriver(activity.mGLView, activity.mRenderer);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = Math.min(dm.widthPixels, dm.heightPixels);
		height = Math.max(dm.widthPixels, dm.heightPixels);
		driver.surface(width, height);
		return this;
	}

	/** Starts and runs frames until the main menu is up and takes input. */
	GameHarness startToMenu() {
		start();
		waitFor(com.zaltatia.chasefree.activities.MainMenuActivity.class);
		return this;
	}

	GLActivity screen() {
		return activity.mCurrentActivity;
	}

	/**
	 * Runs paced frames until the current top-level screen is of the given class, has been
	 * switched to and takes input.
	 */
	void waitFor(Class<? extends GLActivity> screenClass) {
		for (int i = 0; i < 200; i++) {
			frames(1);
			if (screenClass.isInstance(activity.mCurrentActivity) && activity.mInputEnabled) {
				return;
			}
		}
		throw new AssertionError("never reached " + screenClass.getSimpleName() + ", still on "
				+ activity.mCurrentActivity.getClass().getSimpleName());
	}

	/** Runs paced frames until done holds; a frame gap over 100 ms counts as only 20 ms of tick time. */
	void until(String what, BooleanSupplier done) {
		for (int i = 0; i < 150; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			frames(1);
		}
		throw new AssertionError("timed out: " + what);
	}

	/** Inside a game: runs paced frames until its current screen is id and the crossfade is over. */
	void waitForChild(int id) {
		frames(1);
		until("screen " + id, () -> activity.getActivityID() == id && !(Boolean) get(screen(), "mCrossfading"));
	}

	void frames(int count) {
		driver.frames(count, FRAME_MILLIS);
		idleMain();
	}

	/** Ticks the current screen with explicit milliseconds on the GL thread, then draws a frame. */
	void tick(final float millis, final int times) {
		driver.run(() -> {
			for (int i = 0; i < times; i++) {
				activity.mCurrentActivity.tick(millis);
			}
		});
		driver.frames(1);
		idleMain();
	}

	void onGL(Runnable r) {
		driver.run(r);
	}

	void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap (down then up) at layout coordinates; a frame runs after it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void touch(int action, float x, float y) {
		float offset = activity.mRenderer.getLayoutWidthOffset();
		float layoutWidth = GLActivity.WIDTH[activity.getScreenType()];
		float layoutHeight = GLActivity.HEIGHT[activity.getScreenType()];
		float px = (x - offset) * width / (layoutWidth - 2 * offset);
		float py = y * height / layoutHeight;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The device's back key, as the GL view receives it. */
	void pressBack() {
		activity.mGLView.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	void finish() {
		if (activity != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		ShadowMediaPlayer.resetStaticState();
	}

	/** The latest analytics record of this kind and name, or null. */
	static Analytics.Event logged(String kind, String name) {
		Analytics.Event latest = null;
		for (Analytics.Event e : Analytics.events()) {
			if (e.kind.equals(kind) && e.name.equals(name)) {
				latest = e;
			}
		}
		return latest;
	}

	/** A field of o or of one of its superclasses. */
	static Object get(Object o, String name) {
		try {
			return field(o.getClass(), name).get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o.getClass(), name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
