/*
 * Runs the whole game from one Activity. onCreate restores serialized settings and owned products,
 * classifies the screen, and builds the sound, player and result objects, the renderer and the GL
 * view. It then shows the splash and starts a background download of the more-games list. Screen
 * changes go from loadActivity through a fade to fadeComplete, which builds the next screen and
 * hands it to the renderer. Touches and back presses are queued onto the GL thread and dropped
 * while input is off, and keyboard keys are queued there too. Ownership and settings are written
 * back to private files as they change.
 */
package com.zaltatia.chasefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zaltatia.chasefree.activities.ChaserDefines;
import com.zaltatia.chasefree.activities.ChaserStats;
import com.zaltatia.chasefree.activities.FlurryHelper;
import com.zaltatia.chasefree.activities.GameCenterHelper;
import com.zaltatia.chasefree.activities.HowToPlayActivity;
import com.zaltatia.chasefree.activities.InfoActivity;
import com.zaltatia.chasefree.activities.MainMenuActivity;
import com.zaltatia.chasefree.activities.MoreGamesActivity;
import com.zaltatia.chasefree.activities.PlayGameActivity;
import com.zaltatia.chasefree.activities.SettingsActivity;
import com.zaltatia.chasefree.activities.SplashActivity;
import com.zaltatia.chasefree.activities.StatisticsActivity;
import com.zaltatia.chasefree.activities.TextureDefines;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.BuyListener;
import com.zaltatia.chasefree.interfaces.FadeCallbackReceiver;
import com.zaltatia.chasefree.interfaces.KeyboardInputReceiver;
import com.zaltatia.chasefree.players.Players;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import standin.Analytics;
import standin.GameServices;
import standin.LicenceService;
import standin.StoreService;

/**
 * The one Android Activity. It owns the GL view and renderer, the saved data and the sound
 * library, and switches the top-level screens. Touches and back presses run on the GL thread.
 */
public class MainActivity extends Activity implements FadeCallbackReceiver {

	/**********************ENUMS***************************/
	public enum PACK_ID {PACK_ID_GEN, PACK_ID_MOVIES, PACK_ID_TV, PACK_ID_SPORT}

	/**
	 * The first four follow PACK_ID. The order matches FlurryHelper's IAP tables.
	 */
	public enum PRODUCT_ID {
		/**
		 * Each entry holds the store SKU, the button subtitle, the description and the shown
		 * price, then the packs it unlocks. isPackUnlocked reads only that trailing pack list.
		 */
		PACK_GENERAL("general_booster", "BUY PACK", "2,000 MORE GENERAL QUESTIONS", "$1.99", PACK_ID.PACK_ID_GEN),
		PACK_MOVIES("movies_pack", "BUY PACK", "1,000 MOVIE QUESTIONS", "$0.99", PACK_ID.PACK_ID_MOVIES),
		PACK_TV("tv_pack", "BUY PACK", "1,000 TV QUESTIONS", "$0.99", PACK_ID.PACK_ID_TV),
		PACK_SPORT("sport_pack", "BUY PACK", "1,000 SPORT QUESTIONS", "$0.99", PACK_ID.PACK_ID_SPORT),
		/**
		 * Owning a multipack makes isPackUnlocked true for every pack it lists. For example,
		 * owning PACK_THREE_MULTIPACK unlocks movies, TV and sport, but not the general booster.
		 */
		PACK_FOUR_MULTIPACK("four_multipack", "BUY ALL", "ALL 4 PACKS: 5,000 QUESTIONS", "$2.99",
				PACK_ID.PACK_ID_GEN, PACK_ID.PACK_ID_MOVIES, PACK_ID.PACK_ID_TV, PACK_ID.PACK_ID_SPORT),
		PACK_THREE_MULTIPACK("three_multipack", "BUY ALL", "MOVIE, TV AND SPORT: 3,000 QUESTIONS", "$1.99",
				PACK_ID.PACK_ID_MOVIES, PACK_ID.PACK_ID_TV, PACK_ID.PACK_ID_SPORT),
		/**
		 * Unlocks the same four packs as PACK_FOUR_MULTIPACK, but under its own SKU, so the store
		 * treats it as a separate product.
		 */
		PACK_ONE_TIME_OFFER("special_offer", "BUY ALL", "5,000 BRAND NEW QUESTIONS", "$1.99",
				PACK_ID.PACK_ID_GEN, PACK_ID.PACK_ID_MOVIES, PACK_ID.PACK_ID_TV, PACK_ID.PACK_ID_SPORT);

		/**
		 * mSku is the only value sent to the store. The price text is fixed here and returned as
		 * it is by getPackPriceString.
		 */
		final String mSku, mSubtitle, mDesc, mPrice;
		final PACK_ID[] mPacks;

		PRODUCT_ID(String sku, String subtitle, String desc, String price, PACK_ID... packs) {
			mSku = sku;
			mSubtitle = subtitle;
			mDesc = desc;
			mPrice = price;
			mPacks = packs;
		}
	}
	/**********************ENUMS***************************/

	/**********************CONSTANTS***************************/
	public static final int NUM_PACKS = PACK_ID.values().length;

	/**
	 * Public so that shouldSkipPack can compare file names with it and hold this file back until
	 * the general pack is unlocked.
	 */
	public static final String GENERAL_EXTRA_QUESTIONS = "questions/general_extra.csv";
	/**
	 * Rows are indexed by PACK_ID ordinal, so they must stay in that enum's order.
	 * getQuestionFiles returns one row; for example, ordinal 0 gives the general pack its two
	 * files.
	 */
	private static final String[][] QUESTION_FILES = {
		{"questions/general.csv", GENERAL_EXTRA_QUESTIONS},
		{"questions/movies.csv"},
		{"questions/tv.csv"},
		{"questions/sport.csv"}};

	protected static final String MORE_GAMES_URL = "http://downloads.example/quiz/moregames.php";
	private static final String SUPPORT_EMAIL = "support@studio.example";

	/**
	 * Names of private files that hold serialized objects: the SaveData, the owned product set and
	 * the more-games map.
	 */
	private static final String SETTINGS_FILE = "settings";
	private static final String OWNED_PRODUCTS_FILE = "owned_products";
	private static final String MORE_GAMES_FILE = "more_games";

	/**
	 * Sentinel for mPendingActivityID meaning no screen switch is waiting.
	 */
	private static final int NO_ACTIVITY = -1;
	/**********************CONSTANTS***************************/

	/**********************STATIC MEMBER VARS***************************/
	public static volatile boolean gHalfImport = false;
	/**
	 * Static copy of mQuestionPack that setQuestionPack keeps in step. It is volatile so that code
	 * reading it without the activity sees the latest pack from any thread.
	 */
	public static volatile PACK_ID gQuestionPack = PACK_ID.PACK_ID_GEN;
	public static String lowerStoreName = "google";
	/**********************STATIC MEMBER VARS***************************/

	/**
	 * Debug switches, all off in release.
	 */
	public static final class DEBUG_VARS {
		private static final String TAG = "ChaseFree";

		public static final boolean SKIP_TO_ACTIVITY = false;
		public static final int ACTIVITY_TO_SKIP_TO = 12;
		public static final boolean ALLOW_CHEATS = false;
		public static final boolean HIGHLIGHT_ANSWER = false;
		public static final boolean FIRST_ANSWER_CORRECT = false;
		public static final boolean LOG_UNUSUALS = false;
		public static final boolean RESET_BANNED = false;
		public static final boolean TEST_BANNED_QUESTION = false;
		public static final boolean REBUILD_QUESTIONS = false;
		public static final float CB_TIME = 10000f;
		public static final float FC_CHASER_TIME = 10000f;
		public static final int CHASE_STEPS = 2;

		public static void log(String msg) {
			Log.d(TAG, msg);
		}

		public static void logWithTag(String tag, String msg) {
			Log.d(tag, msg);
		}

		/**
		 * Only logs a warning; execution carries on.
		 */
		public static void doAssert(String msg) {
			Log.w(TAG, msg);
		}

		public static void trace() {
		}

		public static void logMemAlloc(String name, int bytes) {
		}

		public static void logMemFree(String name, int bytes) {
		}

		public static void startProfile() {
		}

		public static void endProfile() {
		}

		public static void checkNameCheats() {
		}

		public static boolean canAutoPlay(MainActivity m) {
			return false;
		}

		public static boolean isShortGame(MainActivity m) {
			return false;
		}

		public static boolean isQuestionTest(MainActivity m) {
			return false;
		}

		public static boolean isSkipToFinalChase(MainActivity m) {
			return false;
		}

		public static boolean isSkipToIndividualChase(MainActivity m) {
			return false;
		}

		public static float getFCPlayerTime(MainActivity m) {
			return 30000f;
		}

		public static float getFCChaserTime(MainActivity m) {
			return 30000f;
		}

		public static int getFCExtraSteps(MainActivity m) {
			return 0;
		}
	}

	/**********************MEMBER VARS***************************/
	public SaveData mSaveData;
	public Players mPlayers;
	public IndividualResults mIndResults;
	public TeamResults mTeamResults;
	public ChaserStats mChasers;

	SoundLib mSoundLib;
	GLRenderer mRenderer;
	GLSurfaceViewExtended mGLView;
	/**
	 * The screen that receives back presses. It is replaced in onCreate, loadMenu and
	 * fadeComplete, each time followed by a call into the renderer.
	 */
	GLActivity mCurrentActivity;

	private int mScreenType;
	private boolean mHD;
	/**
	 * Horizontal bounds from setEdges. They span 0 to 320 until setEdges is first called.
	 */
	private volatile float mLeftEdge = 0;
	private volatile float mRightEdge = 320;

	volatile boolean mInputEnabled = false;
	/**
	 * Holds the requested screen id between loadActivity and fadeComplete. While it is set,
	 * further loadActivity calls and back presses are ignored, so fades cannot be stacked.
	 */
	private volatile int mPendingActivityID = NO_ACTIVITY;
	private boolean mMenuLoaded = false;
	private boolean mBoardFontLoaded = false;
	private boolean mKeyboardShown = false;
	/**
	 * Records whether music was playing at the last onPause, so onResume restarts music only if
	 * the player had it on.
	 */
	private boolean mResumeMusic = false;

	private PACK_ID mQuestionPack = PACK_ID.PACK_ID_GEN;
	/**
	 * One handler per pack, indexed by PACK_ID ordinal and built on first use. Once built it
	 * stays, so switching packs back and forth reuses it.
	 */
	private QuestionHandler[] mQuestionHandlers = new QuestionHandler[NUM_PACKS];

	/**
	 * Holds PRODUCT_ID enum names, not SKUs, because isPackUnlocked looks up product.name().
	 */
	private HashSet<String> mOwnedProducts;
	/**
	 * Volatile because downloadMoreGames builds a new map on its own thread and swaps it in whole.
	 * Readers see either the old map or the finished new one.
	 */
	private volatile HashMap<String, MoreGame> mMoreGames = new HashMap<String, MoreGame>();

	private LicenceService mLicence;
	/**
	 * Stays false until the licence callback allows access.
	 */
	private volatile boolean mLicensed = false;
	private StoreService mStore;
	private GameServices mGameServices;
	/**********************MEMBER VARS***************************/

	/**********************LIFECYCLE***************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait and fullscreen before the view exists, so the first surface size is final.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// A missing or unreadable file gives null. A fresh SaveData is then built and written at
		// once, so the file exists on the next run.
		mSaveData = (SaveData) loadObject(SETTINGS_FILE);
		if (mSaveData == null) {
			mSaveData = new SaveData();
			saveSettings();
		}

		// The screen type must be known before the renderer builds its background animation.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float shortSide = Math.min(dm.widthPixels, dm.heightPixels);
		float longSide = Math.max(dm.widthPixels, dm.heightPixels);
		// Long side over short side, so the orientation does not matter. For example, 1920x1080
		// gives 1.78 and 800x480 gives 1.67, both wide; 480x320 gives 1.5, normal; 1024x768 gives
		// 1.33, tablet.
		float aspect = longSide / shortSide;
		if (aspect >= 1.6f) {
			mScreenType = GLActivity.SCREEN_TYPE_WS;
		} else if (aspect >= 1.42f) {
			mScreenType = GLActivity.SCREEN_TYPE_NORMAL;
		} else {
			mScreenType = GLActivity.SCREEN_TYPE_TAB;
		}
		// Tablets always count as HD; other screens count when the long side reaches 960 pixels.
		// For example, 960x540 is HD but 854x480 is not.
		mHD = mScreenType == GLActivity.SCREEN_TYPE_TAB || longSide >= 960;

		mSoundLib = new SoundLib(this, mSaveData.mMusicOn, mSaveData.mSFXOn);
		mPlayers = new Players(this, false);
		mIndResults = new IndividualResults(this);
		mTeamResults = new TeamResults(this);
		mChasers = new ChaserStats(this);

		// Same fallback as the settings: nothing saved means nothing owned. This must run before
		// setQuestionPack, which calls isPackUnlocked.
		mOwnedProducts = (HashSet<String>) loadObject(OWNED_PRODUCTS_FILE);
		if (mOwnedProducts == null) {
			mOwnedProducts = new HashSet<String>();
		}
		mStore = new StoreService();
		// Outside the devices this manufacturer check accepts, mGameServices stays null, and the
		// achievement and score submit methods skip it.
		if (canUseGameCircle()) {
			mGameServices = new GameServices();
		}

		// Builds the general pack's handler now, so its questions are read before the first game.
		setQuestionPack(PACK_ID.PACK_ID_GEN);

		mRenderer = new GLRenderer(this);
		mGLView = new GLSurfaceViewExtended(this);
		mGLView.setRenderer(mRenderer);
		setContentView(mGLView);
		mGLView.setFocusableInTouchMode(true);
		mGLView.requestFocus();

		// The splash goes straight to the renderer rather than through loadActivity, so no fade
		// runs before it; loadMenu replaces it later.
		mCurrentActivity = new SplashActivity(this);
		mRenderer.setActivity(mCurrentActivity);

		mLicence = new LicenceService();
		checkLicence();

		// The download runs off the UI thread. Its result shows only once mMoreGames is swapped,
		// and a failure leaves the empty map.
		new Thread() {
			@Override
			public void run() {
				downloadMoreGames();
			}
		}.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The screen pauses first, so a running game records its music before it is released.
		mRenderer.pause();
		// Sampled before the sounds are paused, so it records whether music was playing when the
		// app left the screen.
		mResumeMusic = mSoundLib.isMusicPlaying();
		mGLView.onPause();
		mSoundLib.pauseAllSounds();
		// Settings are written on every pause, because Android may end a background process
		// without calling onDestroy.
		saveSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		// The renderer's resume is queued to the GL thread, like all other renderer work started
		// from here.
		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.resume();
			}
		});
		mSoundLib.resumeAllSounds(mResumeMusic);
	}

	@Override
	protected void onDestroy() {
		mSoundLib.close();
		super.onDestroy();
	}
	/**********************LIFECYCLE***************************/

	/**********************INPUT***************************/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Android reuses the event once this returns, so a copy goes to the GL thread. The copy is
		// recycled there whether or not input is enabled.
		final MotionEvent touch = MotionEvent.obtain(event);
		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mInputEnabled) {
					mRenderer.touch(touch);
				}
				touch.recycle();
			}
		});
		// Every touch counts as consumed, even one dropped because input is off.
		return true;
	}

	/**
	 * The current screen decides what back does; the main menu ignores it.
	 */
	@Override
	public void onBackPressed() {
		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				// Ignored while a switch is pending, so the outgoing screen cannot react to back.
				// Since super is never called, back never finishes the activity by default.
				if (mInputEnabled && mPendingActivityID == NO_ACTIVITY) {
					mCurrentActivity.hardwareBackPressed();
				}
			}
		});
	}

	public void setInputEnabled(boolean enabled) {
		mInputEnabled = enabled;
	}

	/**
	 * The view toggles the keyboard, so it is only shown when it is not already up. Keys reach the
	 * receiver on the GL thread.
	 */
	public void showKeyboard(final KeyboardInputReceiver kir) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mKeyboardShown is read and set only on the UI thread, here and in hideKeyboard,
				// so the check and the set cannot interleave.
				if (!mKeyboardShown) {
					mKeyboardShown = true;
					mGLView.showKeyboard(new KeyboardInputReceiver() {
						@Override
						public void keyUp(final KeyEvent event) {
							// Keys from the view are moved onto the GL thread, where the screens
							// handle all other input.
							mGLView.queueEvent(new Runnable() {
								@Override
								public void run() {
									kir.keyUp(event);
								}
							});
						}
					});
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(mGLView);
				}
			}
		});
	}

	public void hideKeyboard() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mKeyboardShown) {
					mKeyboardShown = false;
					mGLView.hideKeyboard();
				}
			}
		});
	}

	public void popup(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**********************INPUT***************************/

	/**********************SCREENS***************************/
	/**
	 * The splash hands over to the menu once, with no fade out.
	 */
	public void loadMenu() {
		// Repeated calls from the splash build the menu only once. The fonts load before the menu
		// screen that draws with them.
		if (!mMenuLoaded) {
			mMenuLoaded = true;
			mRenderer.loadFonts();
			mCurrentActivity = new MainMenuActivity(this, mSoundLib, true);
			mRenderer.nextActivity(mCurrentActivity);
		}
	}

	/**
	 * Fades out, then fadeComplete builds the screen. Input stays off until the renderer has
	 * switched to it.
	 */
	public void loadActivity(int activityID) {
		// A request made while another is pending is dropped, not queued; for example, two quick
		// taps give one switch.
		if (mPendingActivityID == NO_ACTIVITY) {
			mPendingActivityID = activityID;
			setInputEnabled(false);
			// Fades to alpha 0 over FADE_TIME with this activity as the receiver, which leads to
			// fadeComplete.
			mRenderer.fade(0f, GLRenderer.FADE_TIME, this);
		}
	}

	/**
	 * Ends the game and returns to the main menu.
	 */
	public void quit() {
		// The flag is checked so the renderer is only asked to unload a font it has loaded.
		if (mBoardFontLoaded) {
			unloadBoardFont();
		}
		// Goes through the normal fade, so a quit made while another switch is pending is ignored
		// like any other request.
		loadActivity(4);
	}

	@Override
	public void fadeComplete(float alpha) {
		// The outgoing screen hears the fade result first, before it is replaced.
		mCurrentActivity.fadeComplete(alpha);
		GLActivity next;
		switch (mPendingActivityID) {
		case 1:
			next = new HowToPlayActivity(this, mSoundLib);
			break;
		case 2:
			next = new StatisticsActivity(this, mSoundLib);
			break;
		case 3:
			next = new InfoActivity(this, mSoundLib);
			break;
		case 5:
			next = new SettingsActivity(this, mSoundLib);
			break;
		case 6:
			next = new PlayGameActivity(this, mSoundLib);
			break;
		case 20:
			next = new MoreGamesActivity(this, mSoundLib);
			break;
		// Any id without a case, including the 4 that quit sends, builds the main menu.
		default:
			next = new MainMenuActivity(this, mSoundLib);
			break;
		}
		mCurrentActivity = next;
		mRenderer.nextActivity(next);
		// Cleared last, so until the new screen is with the renderer, back presses and
		// getActivityID still treat the switch as pending.
		mPendingActivityID = NO_ACTIVITY;
	}

	/**
	 * While a switch is pending this is the requested id, otherwise the current screen's.
	 */
	public int getActivityID() {
		// Read once into a local, because another thread may clear the field between the test and
		// the return.
		int pending = mPendingActivityID;
		return pending != NO_ACTIVITY ? pending : mCurrentActivity.getID();
	}

	public void setAnim(BackAnim.BACK_ANIM anim) {
		mRenderer.setAnim(anim);
	}

	public void setAnim(BackAnim.BACK_ANIM changeover, BackAnim.BACK_ANIM oneShot, AnimationFinishedListener listener) {
		mRenderer.setAnim(changeover, oneShot, listener);
	}

	public void setOneShotAnim(BackAnim.BACK_ANIM anim, int repeats) {
		mRenderer.setOneShotAnim(anim, repeats);
	}

	public void stopOneShotAnim() {
		mRenderer.stopOneShotAnim();
	}

	public void loadBoardFont() {
		mRenderer.loadBoardFont();
		mBoardFontLoaded = true;
	}

	public void unloadBoardFont() {
		mRenderer.unloadBoardFont();
		mBoardFontLoaded = false;
	}
	/**********************SCREENS***************************/

	/**********************SCREEN GEOMETRY***************************/
	public int getScreenType() {
		return mScreenType;
	}

	/**
	 * Called on every surface change. The type stays the one worked out at start.
	 */
	public int getScreenType(int maxTextureSize, int surfaceHeight) {
		// For example, a 1024 texture limit sets gHalfImport true and 4096 sets it false. The
		// returned type is never recalculated here.
		gHalfImport = maxTextureSize < 2048;
		return mScreenType;
	}

	public boolean isHD() {
		return mHD;
	}

	public void setEdges(float left, float right) {
		mLeftEdge = left;
		mRightEdge = right;
	}

	public float getLeftEdge() {
		return mLeftEdge;
	}

	public float getRightEdge() {
		return mRightEdge;
	}

	public int getScissor(int scissorType, float value) {
		return mRenderer.getScissor(scissorType, value);
	}

	public Touch convertToPercent(MotionEvent e) {
		return mRenderer.convertTouch(e);
	}

	public boolean isNarrowMenu() {
		return mRenderer.isNarrowMenu();
	}

	private static boolean isKindleFire() {
		return Build.MANUFACTURER.contains("Amazon") && Build.MODEL.contains("Kindle Fire");
	}

	public static boolean isKindleFireExceptUS() {
		return isKindleFire() && !"US".equals(Locale.getDefault().getCountry());
	}

	public static boolean canUseGameCircle() {
		return isKindleFire();
	}
	/**********************SCREEN GEOMETRY***************************/

	/**********************SAVED DATA***************************/
	public synchronized void saveSettings() {
		// Synchronized together with saveObject, so writes from different threads to the private
		// files happen one at a time.
		saveObject(SETTINGS_FILE, mSaveData);
	}

	private synchronized void saveObject(String file, Object o) {
		try {
			// MODE_PRIVATE replaces the whole file each time. An IOException is printed and not
			// passed to the caller.
			ObjectOutputStream oos = new ObjectOutputStream(openFileOutput(file, Context.MODE_PRIVATE));
			oos.writeObject(o);
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing or unreadable.
	 */
	private Object loadObject(String file) {
		try {
			ObjectInputStream ois = new ObjectInputStream(openFileInput(file));
			Object o = ois.readObject();
			ois.close();
			return o;
		} catch (Exception e) {
			DEBUG_VARS.log("Nothing read from " + file);
			return null;
		}
	}

	public String[] getPlayerNames(int numPlayers) {
		return mPlayers.getPlayerNames(numPlayers);
	}

	public void saveNames(String[] names) {
		mPlayers.setPlayers(names);
	}

	public int[] getValidChasers() {
		// Every chaser id from 0 to NUM_CHASERS - 1, in order; for example, 4 chasers would give
		// {0, 1, 2, 3}.
		int[] chasers = new int[ChaserDefines.NUM_CHASERS];
		for (int i = 0; i < chasers.length; i++) {
			chasers[i] = i;
		}
		return chasers;
	}

	public void setLastChaser(int chaserId) {
		mSaveData.lastChaser = chaserId;
		// Saved at once rather than at the next pause.
		saveSettings();
	}

	/**
	 * Pounds with comma-grouped thousands, e.g. 75000 gives "£75,000".
	 */
	public static String getCashString(int cash) {
		// Locale.UK keeps the comma grouping whatever the device's locale is, and the sign follows
		// the symbol, so -500 gives the symbol then "-500".
		return "\u00A3" + String.format(Locale.UK, "%,d", cash);
	}

	public String getVersion() {
		try {
			return "Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return getString(R.string.no_version);
		}
	}
	/**********************SAVED DATA***************************/

	/**********************QUESTIONS***************************/
	public static String[] getQuestionFiles(int packId) {
		// packId is a PACK_ID ordinal; any other value throws ArrayIndexOutOfBoundsException.
		return QUESTION_FILES[packId];
	}

	/**
	 * The general pack's extra file is read only once that pack is bought.
	 */
	public boolean shouldSkipPack(String questionFile) {
		// Only the general extra file can be skipped; every other file returns false, whether its
		// pack is locked or not.
		return questionFile.equals(GENERAL_EXTRA_QUESTIONS) && !isPackUnlocked(PACK_ID.PACK_ID_GEN);
	}

	public boolean isSingleSubject(int packId) {
		// Every pack except general counts as single subject.
		return packId != PACK_ID.PACK_ID_GEN.ordinal();
	}

	/**
	 * A playable pack's questions are read and saved when it is chosen, well before its first bank
	 * is filled. A locked pack's are not, so its saved questions never lack the locked files.
	 */
	public void setQuestionPack(PACK_ID pack) {
		// The field and the static copy change even for a locked pack; in that case only the
		// handler build is skipped.
		mQuestionPack = pack;
		gQuestionPack = pack;
		if (pack == PACK_ID.PACK_ID_GEN || isPackUnlocked(pack)) {
			getQuestionHandler();
		}
	}

	public PACK_ID getQuestionPack() {
		return mQuestionPack;
	}

	private QuestionHandler getQuestionHandler() {
		int pack = mQuestionPack.ordinal();
		// Builds the handler for the current pack on the first call and returns the same one
		// afterwards. Every question method below goes through here.
		if (mQuestionHandlers[pack] == null) {
			mQuestionHandlers[pack] = new QuestionHandler(this, pack);
		}
		return mQuestionHandlers[pack];
	}

	public Question getQuestion() {
		return getQuestionHandler().getQuestion();
	}

	public Question getQuestionTest(int index) {
		return getQuestionHandler().getQuestionTest(index);
	}

	public int getNumQuestions() {
		return getQuestionHandler().getNumQuestions();
	}

	public boolean isQuestionOK(Question q, QuestionHandler.QUESTION_MODE mode) {
		return getQuestionHandler().isQuestionOKForMode(q, mode);
	}

	public void setBank(QuestionHandler.QUESTION_MODE mode) {
		getQuestionHandler().setBank(mode);
	}
	/**********************QUESTIONS***************************/

	/**********************LICENCE***************************/
	public boolean hasValidLicense() {
		return mLicensed;
	}

	private void checkLicence() {
		mLicence.checkAccess(new LicenceService.Callback() {
			@Override
			public void allow() {
				mLicensed = true;
			}

			@Override
			public void dontAllow() {
				mLicensed = false;
				flurryEvent(FlurryHelper.FLURRY_LICENSE_GOOGLE_UNLICENSED);
			}
		});
	}

	public void showNoLicenseDialog() {
		flurryEvent(FlurryHelper.FLURRY_LICENSE_POPUP_INVALID);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
					.setTitle(R.string.unlicensed_dialog_title)
					.setMessage(R.string.unlicensed_dialog_body)
					.setCancelable(false)
					.setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							flurryEvent(FlurryHelper.FLURRY_LICENSE_POPUP_RETRY);
							checkLicence();
						}
					})
					.setNeutralButton(R.string.buy_button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openStorePage();
						}
					})
					.setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.show();
			}
		});
	}
	/**********************LICENCE***************************/

	/**********************PACKS AND PURCHASES***************************/
	public boolean isPackUnlocked(PACK_ID pack) {
		// Scans every owned product, not just the pack's own one, so multipacks count. For
		// example, owning only PACK_FOUR_MULTIPACK unlocks all four packs. Nothing owned gives
		// false.
		for (PRODUCT_ID product : PRODUCT_ID.values()) {
			if (mOwnedProducts.contains(product.name())) {
				for (PACK_ID unlocked : product.mPacks) {
					if (unlocked == pack) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public PRODUCT_ID getSelectedPackSku() {
		// Relies on the first four PRODUCT_ID constants following PACK_ID order; for example,
		// PACK_ID_TV, ordinal 2, maps to PACK_TV.
		return PRODUCT_ID.values()[getQuestionPack().ordinal()];
	}

	/**
	 * Everything while nothing is owned, the three themed packs while only the general booster is,
	 * otherwise no offer.
	 */
	public PRODUCT_ID getOffer() {
		// For example, owning only PACK_GENERAL gives PACK_THREE_MULTIPACK, and owning PACK_SPORT
		// gives null.
		boolean themedOwned = isPackUnlocked(PACK_ID.PACK_ID_MOVIES) || isPackUnlocked(PACK_ID.PACK_ID_TV)
				|| isPackUnlocked(PACK_ID.PACK_ID_SPORT);
		if (themedOwned) {
			return null;
		}
		return isPackUnlocked(PACK_ID.PACK_ID_GEN) ? PRODUCT_ID.PACK_THREE_MULTIPACK : PRODUCT_ID.PACK_FOUR_MULTIPACK;
	}

	public String getPackSubtitle(PRODUCT_ID product) {
		return product.mSubtitle;
	}

	public String getPackDesc(PRODUCT_ID product) {
		return product.mDesc;
	}

	public String getPackPriceString(PRODUCT_ID product) {
		return product.mPrice;
	}

	/**
	 * Ownership is saved before the listener hears of it, and question files the purchase unlocks
	 * join the packs already loaded. The listener is called on the GL thread.
	 */
	public void buyPack(final PRODUCT_ID product, final BuyListener listener) {
		mStore.purchase(product.mSku, new StoreService.PurchaseListener() {
			@Override
			public void purchased(String sku) {
				// Still-locked files are collected before ownership changes. Afterwards, the files
				// this purchase unlocked can be told apart from those that were already open.
				ArrayList<String> locked = new ArrayList<String>();
				for (String[] files : QUESTION_FILES) {
					for (String file : files) {
						if (shouldSkipPack(file)) {
							locked.add(file);
						}
					}
				}
				// Saved at once, so the purchase is kept even if the process ends before the next
				// onPause.
				mOwnedProducts.add(product.name());
				saveObject(OWNED_PRODUCTS_FILE, mOwnedProducts);
				for (int pack = 0; pack < NUM_PACKS; pack++) {
					for (String file : getQuestionFiles(pack)) {
						// Only handlers already built get the new file. For example, buying the
						// general booster while the general handler exists adds
						// GENERAL_EXTRA_QUESTIONS to it.
						if (mQuestionHandlers[pack] != null && locked.contains(file) && !shouldSkipPack(file)) {
							mQuestionHandlers[pack].addQuestions(file);
						}
					}
				}
				// The listener is queued to the GL thread, where the screens run, whatever thread
				// the store called back on.
				mGLView.queueEvent(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess();
					}
				});
			}

			@Override
			public void failed(String sku) {
				mGLView.queueEvent(new Runnable() {
					@Override
					public void run() {
						listener.onFailure();
					}
				});
			}
		});
	}

	/**
	 * Offered once, to a player who has seen a question repeat and owns no pack.
	 */
	public boolean shouldDoOneTimeOffer() {
		if (!mSaveData.offeredOneTime && mSaveData.mRepeated && mOwnedProducts.isEmpty()) {
			// The flag is set and saved before returning true, so the offer cannot show twice,
			// even if the app closes straight after.
			mSaveData.offeredOneTime = true;
			saveSettings();
			return true;
		}
		return false;
	}

	/**
	 * True once per install when the full game (package com.zaltatia.chase) is on this device
	 * and its thank-you has not been shown yet.
	 */
	public boolean shouldShowThanks() {
		if (mSaveData.ownedTheChase)
			return false;
		try {
			// Only tests whether that package is installed; a missing package throws
			// NameNotFoundException.
			getPackageManager().getPackageInfo("com.zaltatia.chase", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void shownThanks() {
		mSaveData.ownedTheChase = true;
		saveSettings();
	}
	/**********************PACKS AND PURCHASES***************************/

	/**********************ANALYTICS***************************/
	public void flurryEvent(String event) {
		Analytics.logEvent(event, null);
	}

	public void flurryEvent(String event, Map<String, String> params) {
		Analytics.logEvent(event, params);
	}

	public void flurryStartTimedEvent(String event) {
		Analytics.startTimedEvent(event);
	}

	public void flurryEndTimedEvent(String event) {
		Analytics.endTimedEvent(event, null);
	}

	public void flurryEndTimedEvent(String event, Map<String, String> params) {
		Analytics.endTimedEvent(event, params);
	}
	/**********************ANALYTICS***************************/

	/**********************GAME SERVICES***************************/
	public void gcSendAchievement(int id) {
		if (mGameServices != null) {
			// id indexes ACHIEVEMENT_LABELS. Nothing happens where game services were not created.
			mGameServices.unlockAchievement(GameCenterHelper.ACHIEVEMENT_LABELS[id]);
		}
	}

	public void submitIndividualScore(int score) {
		if (mGameServices != null) {
			mGameServices.submitScore(GameServices.INDIVIDUAL_LEADERBOARD, score);
		}
	}

	public void submitTeamScore(int score) {
		if (mGameServices != null) {
			mGameServices.submitScore(GameServices.TEAM_LEADERBOARD, score);
		}
	}

	public void showLeaderboards() {
		mGameServices.showLeaderboards();
	}

	public void showAchievements() {
		mGameServices.showAchievements();
	}
	/**********************GAME SERVICES***************************/

	/**********************LINKS***************************/
	public void supportEmail() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
				Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
				email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				email.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_message));
				startActivity(Intent.createChooser(email, getString(R.string.email_button)));
			}
		});
	}

	public void playStoreLink() {
		flurryEvent(FlurryHelper.FLURRY_RATE_POPUP_LIKE_APP_YES_BUTTON_PRESSED);
		openStorePage();
	}

	private void openStorePage() {
		// Opened through the current screen; this is also reached from the licence dialog's buy
		// button.
		mCurrentActivity.launchWebPage("market://details?id=" + getPackageName());
	}

	/**
	 * Copies the beaten chaser's picture into the cache folder, which ChaserImageProvider shares.
	 */
	public Uri getChaserURI(int chaserId) {
		// Writes the same cache file on every call, under the one name that ChaserImageProvider
		// accepts.
		File picture = new File(getCacheDir(), ChaserDefines.CHASER_BEAST_DEFEATED_IMAGE_NAME);
		try {
			InputStream in = getResources().openRawResource(TextureDefines.CHASER_BEAT[0]);
			FileOutputStream out = new FileOutputStream(picture);
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4096-byte chunks until read reports no more data.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The URI is returned even if the copy threw, because the exception is only printed.
		return ChaserImageProvider.getUri(this, picture.getName());
	}
	/**********************LINKS***************************/

	/**********************NETWORK***************************/
	/**
	 * The body of a successful GET, or null for any other answer.
	 */
	public InputStream openHttpConnection(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// getResponseCode sends the request; any status other than 200, such as 404, gives null.
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return connection.getInputStream();
		}
		return null;
	}

	/**
	 * A game is new when it was not in the list saved at the last visit, or its version changed.
	 * The finished list replaces the old one in one step.
	 */
	private void downloadMoreGames() {
		try {
			InputStream in = openHttpConnection(MORE_GAMES_URL);
			if (in != null) {
				// The \\A delimiter makes the Scanner return the whole body as one token, which is
				// then parsed as a JSON array.
				JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				in.close();
				// The list saved at the last visit, used only for comparison. It is null on the
				// first run, which makes every game new.
				HashMap<String, MoreGame> saved = (HashMap<String, MoreGame>) loadObject(MORE_GAMES_FILE);
				HashMap<String, MoreGame> games = new HashMap<String, MoreGame>();
				for (int i = 0; i < list.length(); i++) {
					MoreGame game = new MoreGame(list.getJSONObject(i));
					MoreGame old = saved == null ? null : saved.get(game.name);
					// For example, a game saved last time at the same version is not new, while a
					// game missing from the saved list is new.
					game.isNew = old == null || game.isNewVersion(old);
					games.put(game.name, game);
				}
				// Swapped in only after the loop, so an exception part way through leaves the old
				// map in place.
				mMoreGames = games;
			}
		} catch (Exception e) {
			DEBUG_VARS.log("More games not loaded: " + e);
		}
	}

	public HashMap<String, MoreGame> getMoreGames() {
		return mMoreGames;
	}

	public boolean isNewMoreGames() {
		// An empty map gives false.
		for (MoreGame game : mMoreGames.values()) {
			if (game.isNew) {
				return true;
			}
		}
		return false;
	}

	public void clearNewMoreGames() {
		// Changes only the flags in memory; nothing is written until saveMoreGames.
		for (MoreGame game : mMoreGames.values()) {
			game.isNew = false;
		}
	}

	public void saveMoreGames() {
		// The map written here becomes the saved list that the next downloadMoreGames compares
		// against to mark games as new.
		saveObject(MORE_GAMES_FILE, mMoreGames);
	}
	/**********************NETWORK***************************/
}
