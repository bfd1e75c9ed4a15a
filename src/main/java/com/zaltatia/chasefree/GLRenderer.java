/*
 * Drives an OpenGL ES 1.x scene that shows one GLActivity at a time over a shared background
 * animation. Each frame clears the screen, advances a brightness fade, ticks and draws the current
 * activity, and swaps in an activity queued by nextActivity. onSurfaceChanged maps a fixed
 * portrait layout size onto the screen with an orthographic projection. The offsets and widths it
 * stores are then used to turn touches into layout units and layout boxes into pixel scissor
 * values. After the first surface, onSurfaceCreated reloads fonts and textures into the new
 * context.
 */
package com.zaltatia.chasefree;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.MotionEvent;

import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.FadeCallbackReceiver;
import com.zaltatia.chasefree.interfaces.Touchable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer, Touchable {
  private MainActivity mContext;
  private GLActivity     mActivity;
  private GLActivity     mNextActivity;
  private GLText mGLTextRenderer;
  private BackAnim mBackgroundAnimation;

  /**
   * Set by nextActivity; the next frame closes mActivity and installs mNextActivity.
   */
  private boolean        mCloseOld = false;

  /**
   * Stay -1 until onSurfaceChanged runs; after it, mWidth is always the shorter side.
   */
  private float          mWidth = -1;
  private float          mHeight = -1;

  private long           mLastTime;
  /**
   * Fade durations are in nanoseconds and are reduced by the per-frame System.nanoTime difference.
   */
  private long           mFadeTimeRemaining = 0;
  private long           mFadeTimeStart = 0;
  private boolean        mFading = false;
  /**
   * While above zero, each frame decrements it and the fade alpha does not move.
   */
  private int            mFadeCountdown = 0;

  private float          mFadeStartingAlpha = 1.0f;
  /**
   * Used as the RGB of glColor4f and passed to every draw, so 0 is black and 1 is full brightness.
   */
  private float          mFadeCurrentAlpha = 1.0f;
  private float          mFadeFinishAlpha = 1.0f;

  /**
   * Lets the first activity switch skip its fade-in; cleared once that switch happens.
   */
  private boolean        mNoFade = true;
  private boolean        mBGAnimsEnabled = false;
  private boolean        mFirstLoad = true;
  private boolean        mBoardFontLoaded = false;

  private float          mLayoutWidth;
  private float          mLayoutHeight;
  private float          mLayoutWidthActual;
  private float          mLayoutHeightAspected;
  private float          mLayoutWidthAspected;
  private float          mLayoutWidthOffset;
  private float          mLayoutHeightOffset;

  private FadeCallbackReceiver mFCR;

  public GLRenderer(MainActivity context) {
    mContext = context;
    mBackgroundAnimation = new BackAnim(mContext);
    mFirstLoad = true;
  }

  public void setActivity(GLActivity a) {
    mActivity = a;
  }

  public void onDrawFrame(GL10 gl) {
    try {
      _onDrawFrame(gl);
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }

  private void _onDrawFrame(GL10 gl) {
    long t = System.nanoTime();
    long diff = t - mLastTime;
    mLastTime = t;

    // Read once so the swap step and the post-draw step below act on the same value within this
    // frame.
    boolean closing = mCloseOld;

    gl.glClearColor(0, 0, 0, 0);
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();

    float perc;
    if (mFading) {
      if (mFadeCountdown > 0) {
        mFadeCountdown--;
      }
      else {
        // perc falls from 1 toward 0 as time runs out. For a fade from 0 to 1 with 125 ms of 500
        // ms left, perc is 0.25 and alpha is 1 - 0.25 * 1 = 0.75. The remaining time is cut only
        // after alpha is set, so alpha trails by one frame.
        perc = (float) mFadeTimeRemaining / mFadeTimeStart;
        float fadeDiff = (mFadeFinishAlpha - mFadeStartingAlpha);
        mFadeCurrentAlpha = mFadeFinishAlpha - (perc * fadeDiff);
        mFadeTimeRemaining -= diff;
        if (mFadeTimeRemaining < 0) {
          mFadeCurrentAlpha = mFadeFinishAlpha;
          mFading = false;
          if (mFCR != null) {
            mFCR.fadeComplete(mFadeCurrentAlpha);
          }
        }
      }
    }
    
    gl.glColor4f(mFadeCurrentAlpha, mFadeCurrentAlpha, mFadeCurrentAlpha, 1.0f);

    if (mActivity != null) {
      // Converts nanoseconds to milliseconds; a gap over 100 ms is replaced by 20 ms, so activity
      // and background step a bounded amount after a stall.
      float milliseconds = diff / 1000000.0f;
      if (milliseconds > 100.0f) {
        milliseconds = 20.0f;
      }

      mActivity.tick(milliseconds);
      mBackgroundAnimation.tick(milliseconds);

      // Swap: close the old activity with the GL context, give the new one a single fixed 33 ms
      // tick, then mark it shown.
      if (closing) {
        mActivity.close(gl);
        mActivity = mNextActivity;
        mNextActivity = null;
        mCloseOld = false;
        mActivity.tick(TICK_TIME_MS);
        mActivity.shown();
        mBGAnimsEnabled = true;
      }

      if (mBGAnimsEnabled) {
        mBackgroundAnimation.draw(gl, null, null, mFadeCurrentAlpha, 1.0f);
      }      
      
      boolean done = mActivity.draw(gl, mGLTextRenderer, mFadeCurrentAlpha);

      // Restarting the clock here keeps the time spent in this frame out of the next frame's diff.
      if (done) {
        mLastTime = System.nanoTime();
      }

      // After a swap, fade to full brightness unless this is the first switch, hold the fade for 3
      // frames, and restart the clock. Input is re-enabled for every activity except ID 12.
      if (closing) {
        if (!mNoFade) {
          fade(1.0f, FADE_TIME, null);
        }
        else {
          mNoFade = false;
        }
        mFadeCountdown = 3;
        mLastTime = System.nanoTime();
        
        if (mActivity.getID() != 12) {
          mContext.setInputEnabled(true);
        }
      }
    }
    gl.glFlush();
  }

  public void onSurfaceChanged(GL10 gl, int width, int height) {
    if(Build.MANUFACTURER.contains("Amazon") && Build.MODEL.contains("Kindle Fire")) { 
      mHeight = 1004;
      mWidth = 600;
    }
    else {
      mWidth = width;
      mHeight = height;
    }

    // Landscape sizes are swapped, so layout math always treats the screen as portrait.
    if (mWidth > mHeight) {
      float tWidth = mWidth;
      mWidth = mHeight;
      mHeight = tWidth;
    }

    gl.glViewport(0, 0, (int) mWidth, (int) mHeight);

    int[] max = new int[1];
    gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, max, 0);

    int screenType = mContext.getScreenType(max[0], (int) mHeight);

    switch (screenType) {
      case GLActivity.SCREEN_TYPE_WS:
        mLayoutWidth = 320;
        mLayoutHeight = 568;
        break;
      case GLActivity.SCREEN_TYPE_NORMAL:
        mLayoutWidth = 320;
        mLayoutHeight = 480;
        break;
      case GLActivity.SCREEN_TYPE_TAB:
        mLayoutWidth = 768;
        mLayoutHeight = 1024;
        break;
    }

    // The text renderer is created once, with the sizes of the first surface only.
    if (mGLTextRenderer == null) {
      mGLTextRenderer = new GLText(gl, mContext.getAssets());
      mGLTextRenderer.screenSize(mWidth, mHeight, mLayoutWidth, mLayoutHeight);
    }

    gLayoutHeight = mLayoutHeight;

    mLayoutWidthAspected = mLayoutWidth;
    mLayoutHeightAspected = mLayoutHeight;
    mLayoutWidthOffset = 0;
    mLayoutHeightOffset = 0;
    
    // pixelWidth is the screen width the layout aspect would need at this height. At 720x1280 with
    // a 320x480 layout it is 853.33, giving an aspected width of 379.26 and an offset of 29.63.
    // The projection then shows x from 29.63 to 290.37, cropping the sides equally.
    float pixelWidth = mHeight  * (mLayoutWidth / mLayoutHeight);
    mLayoutWidthAspected = (pixelWidth / mWidth) * mLayoutWidth;
    mLayoutWidthOffset = (mLayoutWidthAspected - mLayoutWidth) / 2.0f;
    float rightRatioed = mLayoutWidth - mLayoutWidthOffset;
    // Bottom is mLayoutHeight and top is 0, so layout y grows downward like touch y.
    gl.glOrthof(mLayoutWidthOffset, rightRatioed, mLayoutHeight, 0, 0, 1);
    
    mLayoutWidthActual = rightRatioed - mLayoutWidthOffset; 

    // Non-tablet screens report the cropped visible x range; tablets report the full layout width.
    if (screenType != GLActivity.SCREEN_TYPE_TAB) {
      mContext.setEdges(mLayoutWidthOffset, rightRatioed);
    }
    else {
      mContext.setEdges(0, mLayoutWidth);
    }
  }

  /**
   * A new context holds no earlier textures, so after the first call fonts, activity textures and,
   * if previously loaded, the board font are rebuilt. This uses mHeight from the previous surface,
   * because onSurfaceChanged comes later. mActivity must be set by then.
   */
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    if (mBackgroundAnimation == null) {
      mBackgroundAnimation = new BackAnim(mContext);
    }

    mBackgroundAnimation.reloadTextures(gl);

    if (!mFirstLoad) {
      loadFonts();
      mActivity.reloadTextures(gl);
      mActivity.reload();
      if (mBoardFontLoaded) {
        loadBoardFont();
      }
    }
    gl.glEnable(GL10.GL_TEXTURE_2D);
    gl.glShadeModel(GL10.GL_SMOOTH);

    gl.glClearColor(0, 0, 0, 1);
    gl.glClearDepthf(1.0f);

    gl.glEnable(GL10.GL_DEPTH_TEST);
    gl.glDepthFunc(GL10.GL_LEQUAL);

    gl.glEnable(GL10.GL_BLEND);
    gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    
    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    
    mLastTime = System.nanoTime();
    
    if (!mFirstLoad) {
      mContext.setInputEnabled(true);
    }
    
    mFirstLoad = false;
  }

  /**
   * Pixels to layout units. At 720 wide, x 360 gives 0.5 * 260.74 + 29.63 = 160, the layout
   * centre.
   */
  public Touch convertTouch(MotionEvent ev) {
    return new Touch((ev.getX() / mWidth * mLayoutWidthActual) + mLayoutWidthOffset,
        ev.getY() / mHeight * mLayoutHeightAspected + mLayoutHeightOffset);
  }

  /**
   * The target is clamped to 0..1, and the callback is replaced even when no fade starts. If the
   * current alpha already equals the target, nothing starts and fcr is never called. time is in
   * nanoseconds.
   */
  public void fade(float finalAlpha, long time, FadeCallbackReceiver fcr) {

    if (finalAlpha > 1.0f) {
      finalAlpha = 1.0f;
    }
    if (finalAlpha < 0.0f) {
      finalAlpha = 0.0f;
    }

    mFCR = fcr;
    if (mFadeCurrentAlpha != finalAlpha) {
      mFadeFinishAlpha = finalAlpha;
      mFading = true;
      mFadeTimeStart = time;
      mFadeTimeRemaining = time;
      mFadeStartingAlpha = mFadeCurrentAlpha;
    }
  }

  /**
   * Takes effect on the next frame; a second call before then replaces the queued activity.
   */
  public void nextActivity(GLActivity toOpen) {
    mNextActivity = toOpen;
    mCloseOld = true;
  }

  public float getLayoutWidth() {
    return mLayoutWidthAspected;
  }
  
  public float getLayoutWidthOffset() {
    return mLayoutWidthOffset;
  }
  
  /**
   * Static copy of the last layout height, available without a renderer instance.
   */
  public static float gLayoutHeight = 568;
  public static final long TICK_TIME_NS = 33000000;
  public static final long TICK_TIME_MS = 33;
  /**
   * 500,000,000 ns, half a second.
   */
  public static final long FADE_TIME = 500000000;

  public void setAnim(BackAnim.BACK_ANIM anim1, BackAnim.BACK_ANIM anim2, AnimationFinishedListener afl) {
    mBackgroundAnimation.setAnim(anim1, anim2, afl);
  }
  
  public void setOneShotAnim(BackAnim.BACK_ANIM anim, int cycles) {
    mBackgroundAnimation.playOneShotBackAnim(anim, cycles);
  }
  
  public void stopOneShotAnim() {
    mBackgroundAnimation.stopOneShot();
  }

  /**
   * Rethrows with the cause appended to the message, so both appear in the crash text.
   */
  public void touch(MotionEvent ev) {
    try {
      mActivity.touch(ev);
    }
    catch(Exception e) {
      e.printStackTrace();
      String reason = e.getMessage();
      if (e.getCause() != null) {
        reason += " : " + e.getCause();
      }
      throw new RuntimeException(reason);
    }
  }

  public void setAnim(BackAnim.BACK_ANIM anim) {
    mBackgroundAnimation.setAnim(anim);
  }
  
  /**
   * dim 0 is a left x in pixels, rounded up by the 0.99 after removing the offset. dim 2 is a
   * width, dim 1 is a top-down y flipped to GL's bottom-up y, and other odd values give a height.
   * At 1280 high with a 480 layout, dim 1 with val 120 gives 1280 - 320 = 960.
   */
  public int getScissor(int dim, float val) {
    int fReturn = (int) val;
    
    if (dim % 2 == 0) {
      if (dim == 0) {
        fReturn = (int) (0.99 + ((val - mLayoutWidthOffset) * mWidth / mLayoutWidthActual));
      }
      else {
        fReturn = (int) (val * mWidth / mLayoutWidthActual);
      }
    }
    else {
      if (dim == 1) {
        fReturn = (int) (mHeight - (mHeight * (val / mLayoutHeight)));
      }
      else {
        fReturn = (int) (mHeight * (val / mLayoutHeight));
      }
    }
    
    return fReturn;
  }
  
  public void enableBGanim() {
    mBGAnimsEnabled = true;
  }
  
  /**
   * Restarting the clock keeps the paused time out of the first tick.
   */
  public void resume() {
    mLastTime = System.nanoTime();
    
    if (mActivity != null) {
      mActivity.reload();
    }
  }
  
  public boolean isNarrowMenu() {
    boolean isNarrow = false;
    
    // 720x1280 gives 1.78 and counts as narrow; 768x1024 gives 1.33.
    if (mHeight/mWidth >= 1.6f) {
      isNarrow = true;
    }
    
    return isNarrow;
  }
  
  public void newTick() {
    mLastTime = System.nanoTime();
  }
  
  /**
   * Sizes scale with height relative to 1280; at 1280 they are 74, 52 and 110 with scales 1, 0.632
   * and 1.486. Only small is clamped to 40..100. Its clamp ratio becomes smallScale, and the other
   * scales are multiplied by it. At 1920 high, small 111 becomes 100 with scale 1.11, and large
   * stays 165 with scale 1.65.
   */
  public void loadFonts() {
    MainActivity.DEBUG_VARS.trace();
    
    float small = 74 * (mHeight / 1280.0f);
    float question = 52 * (mHeight / 1280.0f);
    float large = 110 * (mHeight / 1280.0f);
    
    float smallScale = 1;
    float questionScale = question/small * 0.9f;
    float largeScale = large/small;

    if (small > 100) {
      smallScale = small/100;
      questionScale = smallScale * questionScale;
      largeScale = smallScale * largeScale;
      small = 100;
    }
    else if (small < 40) {
      smallScale = small/40;
      questionScale = 1.1f * smallScale * questionScale;
      largeScale = smallScale * largeScale;
      small = 40;
    }
    
    mGLTextRenderer.load("malleable_grotesque_bold.ttf", (int)(0.5f + large), 1, 1, GLText.FONTID.GAME_NAME_LARGE, 32, 253, largeScale);
    mGLTextRenderer.load("malleable_grotesque_bold.ttf", (int)(0.5f + small), 1, 1, GLText.FONTID.GAME_NAME_SMALL, 32, 253, smallScale);
    mGLTextRenderer.load("malleable_grotesque_bold.ttf", (int)(0.5f + question), 1, 1, GLText.FONTID.GAME_QUESTION, 32, 253, questionScale);
  }
  
  /**
   * Capped at 80 px with the scale making up the difference; smaller screens get a smaller font at
   * scale 1.
   */
  public void loadBoardFont() {
    float board = 80 * (mHeight / 1280.0f);
    float boardScale = 1;
    if (board > 80.0f) {
      boardScale = board/80.0f;
      board = 80;
    }
    
    mGLTextRenderer.load("malleable_grotesque_bold.ttf", (int)(0.5f + board), 1, 1, GLText.FONTID.CHASE_BOARD, 32, 122, boardScale);
    mBoardFontLoaded = true;
  }
  
  public void unloadBoardFont() {
    mGLTextRenderer.unloadBoard();
    mBoardFontLoaded = false;
  }

  /**
   * Forwards to the activity; mActivity must already be set.
   */
  public void pause() {
    mActivity.pause();
  }
}
