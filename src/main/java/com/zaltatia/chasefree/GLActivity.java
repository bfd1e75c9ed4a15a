package com.zaltatia.chasefree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.ChaseActivityCallbackListener;
import com.zaltatia.chasefree.interfaces.KeyboardInputReceiver;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;
import com.zaltatia.chasefree.interfaces.Touchable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for each screen. It owns a render queue that is drawn with this screen's mAlpha. A screen
 * built from a MainActivity gets its own TextureHandler. A child screen shares its parent's
 * TextureHandler and SoundLib.
 */
public abstract class GLActivity implements Renderable, Touchable, Tickable
{
	/*****CONSTANTS******/
	public static final int SCREEN_TYPE_WS		= 0;
	public static final int SCREEN_TYPE_NORMAL 	= 1;
	public static final int SCREEN_TYPE_TAB 	= 2;
	public static final float IPHONE_TO_IPAD_X_FACTOR = 2.4f;
	//links
	public final static String ITV_WEB_LINK			= "http://www.tv-network.example/shows/quiz";
	public final static String BARNSTORM_WEB_LINK 	= "http://www.studio-one.example";
	public final static String CREATIVE_WEB_LINK 	= "http://partner-two.example";
	
	/**
	 * Each background is centred over the screen WIDTH. For WS, 426 = 320 + 2*53, so x = -53. For
	 * NORMAL, 360 = 320 + 2*20, so x = -20. TAB matches 768 exactly.
	 */
	public static final float [] BACKGROUND_X = {-53f,-20f,0f};
	public static final float [] BACKGROUND_Y = {0f,0f,0f};
	public static final float [] BACKGROUND_W = {426f,360f,768f};
	public static final float [] BACKGROUND_H = {568f,480f,1024f};
	/**
	 * This array has a single entry, so index it only with SCREEN_TYPE_WS.
	 */
	public static final float [] WS_DOT_HACK = {14f};//a HACK to fix some very unattractive screen edge artefacts
	
	public static final float [] BACK_BUTTON_X = { 0f, 0f, 0f};
	public static final float [] BACK_BUTTON_Y = {4f, 4f, 8f};
	public static final float [] BACK_BUTTON_W = {50f,50f,106f};
	public static final float [] BACK_BUTTON_H = {50f,50f,106f};	
	public static final float [] PAUSE_BUTTON_W = {41f,41f,88f};
	public static final float [] PAUSE_BUTTON_H = {41f,41f,88f};
	
	public static final float [] ANIM_H = {718.875f,607.5f,1296f};
	public static final float [] ANIM_Y_OFFSET = {-3.328125f,-3.266f,-6f};
	/**
	 * This pins the bottom of the animation near the bottom of the background. For WS it gives 568
	 * - 718.875 + 3.328125 = -147.546875. For TAB it gives 1024 - 1296 + 6 = -266.
	 */
	public static final float [] ANIM_Y = {	BACKGROUND_H[0] - ANIM_H[0] - ANIM_Y_OFFSET[0],
											BACKGROUND_H[1] - ANIM_H[1] - ANIM_Y_OFFSET[1],
											BACKGROUND_H[2] - ANIM_H[2] - ANIM_Y_OFFSET[2]};
	
	protected static final float[] HEIGHT 				= {568f,480f,1024f};
	protected static final float[] WIDTH 				= {320f,320f,768f};
	public static final float[] DOT_WIDTH				= {13.3125f,11.25f,24f};
	
	public static final float FADE_TIME = 1000;
	public static final float QUESTION_FADE= 333;
	
	/***END CONSTANTS****/
	//link to the main activity
	private MainActivity mContext;

	protected GLActivity mParent;
	
	//Sound library
	private SoundLib mSL;

	//texture handler
	private TextureHandler mTH;
	//the render queue
	private GLRenderQueue mRQ;
	//whether this class responds to hardware back presses or not (disables feature when animating between elements)
	protected boolean mBackEnabled = true;
	
	//as well as being used as a LayeredPanel, many RenderableContainers want to use this as an overall alpha fading effect dependent on its Parent's alpha/fade in status
    //since this should be a static, unaltered value, it felt more sensible to place here
	public float mAlpha = 1f;
	public int mLayer = 0;
	public int mSublayer = 0;
	//id this activity
	public int mActivityID = 0;
	//is this activity visible?
	private boolean mVisible = true;
	//1 when running in HD
	public int mHD;
	
	//chaseactivity callback listener
	protected ChaseActivityCallbackListener mActivityCallbackListener;
	//a means to pull out what the high offer on the previous GLActivity was and if it was won or not
	private int mPrevHighOffer = 0;
	private boolean mPrevHighOfferWon = false;
	
	public int mScreenType;
	
	private float mBarWidth = 0.0f;
	

	//A pointer to MainActivity can be used in other constructors instead of SoundLib and TextureHandler (both of which MainActivity hold anyway)
	public GLActivity(MainActivity mAct, SoundLib soundLib, boolean setupBars)
	{
		mContext = mAct;
		mTH = new TextureHandler(mContext);
		mRQ = new GLRenderQueue();
		mSL = soundLib;
		mScreenType = mContext.getScreenType();		
		// mHD is left at 0 when the device is not HD.
		if (isHD()) mHD = 1;
		
		if (setupBars)
			setupBars();
		
	}
	
	/*Should be a callback to MainActivity, e.g. for tablets to scroll to the correct position*/
	public void setChaseActivityCallbackListener(ChaseActivityCallbackListener cacl)
	{
		mActivityCallbackListener = cacl;
	}

	public void setupBars()
	{
		//implement to setup bars
	}
	
	public void setBarLayerAndSublayer()
	{
		//set layer of bar backgrounds, in dervived classes
	}
	

	//parent constructor
	public GLActivity(GLActivity parent, boolean isCACL)
	{
		mParent = parent;
		if (isCACL)
			setChaseActivityCallbackListener((ChaseActivityCallbackListener)mParent);
		
		//since pointers to SoundLib and TextureHandler are required, we have cheat and get them from our parent using Parent pointers		
		mContext = mParent.getMainAct();
		// The handler is shared, so close(gl) on a child closes the parent's textures too.
		mTH = mParent.getTextureHandler();
		mSL = mParent.getSoundLib();
		// Each child still gets its own render queue, so it draws independently of its parent.
		mRQ = new GLRenderQueue();
		mScreenType = mContext.getScreenType();		
		if (isHD()) mHD = 1;
		setupBars();
	
	}
	
	protected MainActivity getMainAct()
	{
		return mContext;
	}	
	
	protected MainActivity getMAContext()
	{
		return mContext;
	}
	
	
	/************START SoundLib functions*****************/
	public void loadMusic(int musicID, boolean restart)
	{
		if (mSL != null)
		{
			//use musicID to grab correct resource ID
			MainActivity.DEBUG_VARS.log("Playing trackID:" + musicID + " loop:" + restart);
			mSL.loadMusic(SoundIds.MUSIC_FILENAME[musicID], restart);
		}
	}
	
	/**
	 * This has no null check, unlike most of the other sound calls, so a SoundLib must be present.
	 */
	public void startPreparedMusic()
	{
		mSL.startPreparedMusic();
	}
	
	/**
	 * Like startPreparedMusic, this needs a non-null SoundLib.
	 */
	public void prepareMusic(int music, boolean autoplay)
	{
		mSL.prepareMusic(SoundIds.MUSIC_FILENAME[music], autoplay);
	}
	
	
	public void loadMusicFromTime(int musicID,boolean restart, int time)
	{
		if (mSL != null)
		{
			//use musicID to grab correct resource ID
			MainActivity.DEBUG_VARS.log("Playing trackID:" + musicID + " loop:" + restart + " from:" + time);
			mSL.loadMusicFromTime(SoundIds.MUSIC_FILENAME[musicID], restart,time);
		}		
	}
	
	
	public void stopMusic()
	{
		if (mSL != null)
			mSL.stopMusic();	
	}
	
	public void toggleMusic()
	{
		if (mSL != null)
			mSL.toggleMusic();			
	}
	
	public void toggleMusic(boolean play)
	{
		if (mSL != null)
			mSL.toggleMusic(play);			
	}
	
	
	public void playMusic(boolean resume, boolean pause)
	{
		if (mSL != null)
			mSL.playMusic(resume, pause);		
	}			
	

	public boolean isMusicPlaying()
	{
		if (mSL != null)
			return mSL.isMusicPlaying();
		
		return false;
	}
	
	/**
	 * Returns -1 when there is no SoundLib. Otherwise it returns the stream id to pass to stopSFX.
	 */
	public int playSFX(int soundID)
	{
		if (mSL != null)
		{
			return mSL.playSfx(soundID);
		}
		
		return -1;
	}
	
	protected void stopSFX(int streamID)
	{
		if (mSL != null)		
			mSL.stopSfx(streamID);
	}
/************END SoundLib functions*****************/
	
	//add something to the render queue - enforces that an Object's Renderer is automatically added to the hierarchy
	public void addToRenderQueue(Renderable toAdd)
	{
		mRQ.addRenderable(toAdd);
	}

	//remove something from the render queue
	public void removeFromRenderQueue(Renderable toRemove)
	{
		mRQ.remove(toRemove);
	}
	
	//accessor to the textureHandler for anything outside this family of classes that implements the Renderable interface
	protected TextureHandler getTextureHandler()
	{
		return mTH;
	}
	
	protected SoundLib getSoundLib()
	{
		return mSL;
	}	

	/** override this too **/
	public abstract void shown();
	
	/*addTextureIDs & removeTextureIDs only pass straight through to the TextureHandler*/
	public void addTextureIDs(int[][] textureIDs)
	{
		mTH.addTextureIDs(textureIDs);
	}
	
	public void addPreloadIDs(int[][] textureIDs)
	{
		mTH.addPreloadIDs(textureIDs);
	}	

	public void removePreloadIDs(int[][] textureIDs)
	{
		mTH.removePreloadIDs(textureIDs);
	}		
	
	/**Set more than one set of IDs (passes straight through to TextureHandler)*/
	public void setTextureIDs(int[][] idSet)
	{
		mTH.setTextureIDs(idSet);
	}
		
	/**Set more than one set of IDs (passes straight through to TextureHandler)*/
	public void setTextureIDs(int[][] textID, boolean ignoreReload)
	{
		mTH.setTextureIDs(textID,ignoreReload);
	}		
	
	public abstract void reload(); //to be used by texture reloads and anything else you might want to do after waking from pause

	//Convert a screen touch to a percentage touch (gets a Touch object from Touchable interface
	public Touch convertTouch(MotionEvent touch)
	{
		return mContext.convertToPercent(touch);
	}
	
	public void launchWebPage(String url)
	{				
		// The string "android.intent.action.VIEW" is Intent.ACTION_VIEW.
		Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		try
		{		
			mContext.startActivity(browserIntent);
		} catch (ActivityNotFoundException anfe)
		{
			MainActivity.DEBUG_VARS.log("Unable to process link:" + url);
			anfe.printStackTrace();
		}		
	}

	public abstract void hardwareBackPressed();
	
	/**Draw the render queue using this activity's texture handler and alpha**/
	public boolean draw(GL10 gl, GLText textRenderer, float colourAlphaMux)
	{		
		return mRQ.draw(gl, mTH, textRenderer, colourAlphaMux, mAlpha);
	}
	
	@Override
	/**Complicated draw routine that takes in mAlpha from GLActivity calls (mAlpha is a field of GLActivity)*/
	public boolean draw(GL10 gl, GLText textRenderer, TextureHandler textureHandler,float colourAlphaMux,float alpha)
	{
		return mRQ.draw(gl, textureHandler, textRenderer, colourAlphaMux,mAlpha*alpha);

		
	}	

	@Override
	public int getLayer()
	{
		return mLayer;
	}

	@Override
	public int getSublayer()
	{
		return mSublayer;
	}

	@Override
	public void setLayerAndSublayer(int layer, int sublayer)
	{
		mLayer = layer;
		mSublayer = sublayer;
	}

	/**
	 * The listener is discarded, so no queue-dirty notifications come from here.
	 */
	@Override
	public void addQueueDirtyListener(QueueDirtyListener qdl)
	{
		
	}	

	
	public void reloadTextures(GL10 gl)
	{
		mTH.reLoadTextures(gl);
	}

	/** Load the GLActivity with activity_id \a activityID **/
	public void loadActivity(int activityID)
	{
		mContext.loadActivity(activityID);
	}	

	public void close(GL10 gl)
	{
		mTH.close(gl);		
		//clear render queue		
	    mRQ.clearQueue();
	}
	
	/** Reset... optionally override **/
	public void reset()
	{
		
	}

	/**return the screen type. **/
	public int getScreenType()
	{
		return mContext.getScreenType();
	}

	public boolean isHD()
	{
		return mContext.isHD();
	}
	/**Catch fade complete... every activity must implement this**/
	public abstract void fadeComplete(float alpha);
	
	/**Return whether this Activity is visible or not... anything that implements this interface must override this and return true/false as appropriate.
	 * Visible objects are both added to the tick queue and the render queue.**/
	@Override
	public boolean isVisible()
	{
		// A fully faded screen, with mAlpha at 0 or below, counts as invisible even while mVisible
		// is true.
		return mVisible && mAlpha > 0;
	}	

	
	public void setMusicVol(float vol)
	{
		if (mSL != null)
			mSL.setMusicVol(vol);
	}
	
	public void setSFXVol(float vol)
	{
		if (mSL != null)
			mSL.setSFXVol(vol);
	}

	/**
	 * Returns 0 when there is no SoundLib.
	 */
	public float getMusicVol()
	{			
		if (mSL != null)
			return mSL.getMusicVol();
		
		return 0f;
	}
	
	public float getSFXVol()
	{
		if (mSL != null)
			return mSL.getSFXVol();
		
		return 0f;		
	}

	protected String[] getPlayerNames(int numPlayers)
	{
		return mContext.getPlayerNames(numPlayers);
	}
	
	/**
	 * The button sound plays even when no callback listener is set.
	 */
	protected void setNumPlayers(int numPlayers)
	{
		playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		if (mActivityCallbackListener != null)
			mActivityCallbackListener.numPlayersPicked(numPlayers);		
	}	
	
	protected void choosePack(MainActivity.PACK_ID packID)
	{		
		playSFX(SoundIds.BUTTON_PRESSED_SFX_ID);
		if (mActivityCallbackListener != null)
			mActivityCallbackListener.packChosen(packID);		
		
	}
	
	protected void showKeyboard(KeyboardInputReceiver kir)
	{
		mContext.showKeyboard(kir);
	}
	
	protected void hideKeyboard()
	{		
		mContext.hideKeyboard();
	}
	
	
	
	public void saveNames(String [] names)
	{
		mContext.saveNames(names);
	}
	
	public void setAnim(BackAnim.BACK_ANIM anim)
	{
		mContext.setAnim(anim);
	}

	public void setAlpha(float alpha)
	{
		mAlpha = alpha;
	}
	/**Returns the id of this GLActivity**/
	public int getID()
	{
		return mActivityID;
	}	
	
	protected void setAnim(BackAnim.BACK_ANIM main, BackAnim.BACK_ANIM oneshot, AnimationFinishedListener listener)
	{
		mContext.setAnim(main, oneshot, listener);
	}
	
	protected void setOneShotAnim(BackAnim.BACK_ANIM anim, int direction)
	{
		mContext.setOneShotAnim(anim, direction);
	}
	protected void stopOneShotAnim()
	{
		mContext.stopOneShotAnim();
	}
	
	public void quit()
	{
		mContext.quit();
	}
	
	public Question getQuestionTest(int number)
	{
		return mContext.getQuestionTest(number);
	}
	
	public int getNumQuestions()
	{
		return mContext.getNumQuestions();
	}	
	
	/**Returns the next question in the list for use in the current activity**/
	public Question getQuestion()
	{
		return mContext.getQuestion();
	}
	
	/**Check a question's validity for a given mode, allowing it to be added to a question bank - should only return TRUE if the question has passed for the given mode... reverse pass or
	 * combined pass do not set question to true**/
	public boolean isQuestionOK(Question question, QuestionHandler.QUESTION_MODE mode)
	{		
		return mContext.isQuestionOK(question, mode);
	}
	
	public void setBank(QuestionHandler.QUESTION_MODE mode)
	{
		mContext.setBank(mode);
	}	
	
	public void pause()
	{
		
	}

	
	public int getPreviousHighOffer()
	{
		return mPrevHighOffer;
	}
	
	public void setPreviousHighOffer(int prevHighOffer)
	{
		mPrevHighOffer = prevHighOffer;
	}
	
	public void setPreviousHighOfferWon(boolean prevHighOfferWon)
	{
		mPrevHighOfferWon = prevHighOfferWon;
	}
	
	public boolean getPreviousHighOfferWon()
	{
		return mPrevHighOfferWon;
	}	
	
	/**
	 * Positioning edges sit inward by the bar width on each side. For example, edges at 0 and 320
	 * with a bar of 10 give 10 and 310.
	 */
	public float getRightPositioningEdge()
	{
		return mContext.getRightEdge() - mBarWidth;
	}
	
	public float getLeftPositioningEdge()
	{
		return mBarWidth + mContext.getLeftEdge();
	}
	
	// Get OpenGL drawable dimension in real screen resolution given drawable
	// dimension in percent.
	public int getScissor(int scissorType, float percent)
	{
		return mContext.getScissor(scissorType, percent);
	}	
	
	public boolean getFinalMode()
	{
		return false;
	}
	
	///Pop some useful text up for the user
	public void popup(String text)
	{
		mContext.popup(text);
	}
	
}
