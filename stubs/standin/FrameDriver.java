package standin;

import android.opengl.GLSurfaceView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's display: the GL thread of a real device calls the renderer when the
 * surface is created and changed, then once per frame. Here each of those calls is queued on the
 * GLSurfaceView's own GL thread (queueEvent), so frames and queued touches run there in order, as
 * on a device. The GL is a StandInGL.
 */
public class FrameDriver {
	private static final long TIMEOUT_SECONDS = 60;

	private final GLSurfaceView mView;
	private final GLSurfaceView.Renderer mRenderer;
	private final GL10 mGL = StandInGL.create();

	public FrameDriver(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
		mView = view;
		mRenderer = renderer;
	}

	/** Creates the surface and gives it its size in pixels. */
	public void surface(final int width, final int height) {
		run(new Runnable() {
			@Override
			public void run() {
				mRenderer.onSurfaceCreated(mGL, null);
				mRenderer.onSurfaceChanged(mGL, width, height);
			}
		});
	}

	/** Runs count frames back to back. */
	public void frames(int count) {
		frames(count, 0);
	}

	/**
	 * Runs count frames, waiting millisBetween real milliseconds before each one, as a device's
	 * display would; the renderer measures its fades in real time.
	 */
	public void frames(int count, long millisBetween) {
		for (int i = 0; i < count; i++) {
			if (millisBetween > 0) {
				sleep(millisBetween);
			}
			run(new Runnable() {
				@Override
				public void run() {
					mRenderer.onDrawFrame(mGL);
				}
			});
		}
	}

	/** Runs r on the GL thread after everything queued before it, and waits for it. */
	public void run(final Runnable r) {
		final Throwable[] failure = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		mView.queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					failure[0] = t;
				}
				done.countDown();
			}
		});
		try {
			if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
				throw new IllegalStateException("the GL thread did not answer");
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (failure[0] != null) {
			throw new IllegalStateException("failed on the GL thread", failure[0]);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
