/*
 * Builds and runs a one-time offer screen. The constructor lays out title, images, buttons, four
 * pack tiles with struck-through prices and a combined price label, picking sizes and positions by
 * mScreenType and textures by mHD, and queues each for rendering. The thank-you overlay (shade
 * plus bought-pack background) is created hidden. On a touch-down the No button logs an event and
 * returns to activity 18, and the Buy button starts a purchase whose success shows the overlay.
 * While the overlay is up, mThankYouActive makes any touch-down leave the screen.
 */
package com.zaltatia.chasefree.activities;

import android.view.MotionEvent;

import com.zaltatia.chasefree.BackAnim;
import com.zaltatia.chasefree.GLActivity;
import com.zaltatia.chasefree.GLButton;
import com.zaltatia.chasefree.GLLabel;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.R;
import com.zaltatia.chasefree.SoundIds;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.BuyListener;

public class OneTimeOfferActivity extends GLActivity
{
	
// STATIC VARIABLES START
	// fixed parameters
	private static final int NUM_PRICE_LINES = 1;
	/**
	 * Drawn on one line by mPriceLabel; the old total is crossed out by mPriceStrike, whose
	 * offsets come from the _PRICE_STRIKE_* values.
	 */
	private static final String PRICE_TEXT = "$4.96 ALL FOR $1.99";
	private static final int NUM_SUBTITLE_LINES = 2;
	private static final String SUBTITLE_TEXT = "QUESTIONS REPEATING?\nGET 5,000 BRAND NEW QUESTIONS!";
	private static final int NUM_PACK_DESC_LINES = 4;
	
	// positioning - X
		// helpers for centering on screen
	private static final float[] TITLE_W				= { 360           , 360          , 768            };
	private static final float[] TITLE_H				= { 133           , 133          , 283            };
	private static final float[] TITLE_X				= { 160f - TITLE_W[0] / 2f, 160f - TITLE_W[1] / 2f  , 384f - TITLE_W[2] / 2f  };
	private static final float[] TITLE_Y				= { 52f - TITLE_H[0] / 2f , 52f - TITLE_H[1] / 2f   , 106f - TITLE_H[2] / 2f  }; 
	private static final float[] SUBTITLE_W			    = { 291f, 291f, 620f };
	private static final float[] SUBTITLE_H			    = { 84f, 84f, 179f };
	/**
	 * Not final, but only read in the static initializers below, so changing it after class load
	 * moves nothing; the third layout scales it by 2.4.
	 */
	private static float SUBTITLE_Y_OFFSET				= 10f;
	private static final float[] SUBTITLE_X			    = {                      (160f - SUBTITLE_W[0] / 2f),  (160f - SUBTITLE_W[1] / 2f),  (384f - SUBTITLE_W[2] / 2f)};
	/**
	 * Worked example for layout 0: 127 + 10 - 84/2 = 95.
	 */
	private static final float[] SUBTITLE_Y			    = {127f + SUBTITLE_Y_OFFSET - (SUBTITLE_H[0]) / 2f, 112f + SUBTITLE_Y_OFFSET - (SUBTITLE_H[1]) / 2f, 238f + (SUBTITLE_Y_OFFSET * 2.4f) - (SUBTITLE_H[2]) / 2f}; 
	private static final GLText.FONTID SUBTITLE_FONT			= GLText.FONTID.GAME_QUESTION;
	private static float SUBTITLE_SCALE						= 1.25f;
	//---------
	private static final float[] IMAGE_FG_W		= { 126.f 		 , 106.f 		  ,  226.f  };
	private static final float[] IMAGE_FG_H		= { 162.f 		 , 136.f 		  ,  290.f  };
	private static final float[] IMAGE_FG_X		= { 160f - IMAGE_FG_W[0] / 2f,  160f - IMAGE_FG_W[1] / 2f , 384f - IMAGE_FG_W[2] / 2f};
	private static final float[] IMAGE_FG_Y		= { 238.f - IMAGE_FG_H[0] / 2f                  ,  208.f - IMAGE_FG_H[1] / 2f                  , 443f - IMAGE_FG_H[2] / 2f};
	//---------
	private static final float[] IMAGE_BG_W		= { 294.f		 , 253.f 		  ,  539.f };
	private static final float[] IMAGE_BG_H		= { 143.f   	 , 123.f 		  ,  262.f };
	private static final float[] IMAGE_BG_X		= { 160f - IMAGE_BG_W[0] / 2f,  160f - IMAGE_BG_W[1] / 2f       , 384f - IMAGE_BG_W[2] / 2f};
	private static final float[] IMAGE_BG_Y		= { 238.f - IMAGE_BG_H[0] / 2f  , 208.f - IMAGE_BG_H[1] / 2f  , 442f - IMAGE_BG_H[2] / 2f};
	//---------
	private static final float[] PACK_BG_W		= { 75.f         , 75.f           ,  161.f        };
	private static final float[] PACK_BG_H		= { 64.f        , 64.f         ,  137.f        };
	/**
	 * One row per pack, indexed [pack][mScreenType]. The constructor loop runs to
	 * MainActivity.NUM_PACKS, so that count must not exceed these four rows or the four
	 * PACK_DESC_TEXT entries.
	 */
	private static final float[][] PACK_BG_X	= { { 44f  - PACK_BG_W[0] / 2f   , 44f - PACK_BG_W[1] / 2f    , 136f - PACK_BG_W[2] / 2f   },
													{ 122f - PACK_BG_W[0] / 2f   , 122f - PACK_BG_W[1] / 2f    , 302f  - PACK_BG_W[2] / 2f  },
													{ 198f - PACK_BG_W[0] / 2f   , 198f - PACK_BG_W[1] / 2f    , 466f - PACK_BG_W[2] / 2f   },
													{ 276f - PACK_BG_W[0] / 2f   , 276f - PACK_BG_W[1] / 2f    , 632f - PACK_BG_W[2] / 2f   }, };
	private static final float[] PACK_BG_Y		= { 369f - PACK_BG_H[0] / 2f  , 319f - PACK_BG_H[1] / 2f   , 682f - PACK_BG_H[2] / 2f  };
	//---------
	// BUY BUTTON ----------
	private static final float[] BUY_BTN_W		= { 223.f       , 223.f          ,  475f         };
	private static final float[] BUY_BTN_H		= { 67.f       , 67f            , 143f          };
	private static final float[] BUY_BTN_X		= { 116f - BUY_BTN_W[0] / 2f  , 116f - BUY_BTN_W[1] / 2f  , 290f - BUY_BTN_W[2] / 2f  };
	/**
	 * Top edges of the buy button for each layout, from centers 512, 432 and 924.
	 */
	private static final float[] BUY_BTN_Y		= { 512f- BUY_BTN_H[0] / 2f   , 432f - BUY_BTN_H[0] / 2f  , 924f - BUY_BTN_H[0] / 2f  }; 	
	// ---------------------
	// NO BUTTON --------
	private static final float[] NO_BTN_W		= { 89.f         , 89.f          ,  190f         };
	/**
	 * The No button reuses the buy button's height and Y arrays, so both sit on the same row.
	 */
	private static final float[] NO_BTN_H		= BUY_BTN_H;
	private static final float[] NO_BTN_X		= { 270f- NO_BTN_W[0] / 2f    , 270f - NO_BTN_W[1] / 2f   , 620f - NO_BTN_W[2] / 2f   };
	private static final float[] NO_BTN_Y		= BUY_BTN_Y;
	
	// bought pack/ thank you background --------
	private static final float[] BOUGHT_BG_X		= { 13.f        , 13.f        ,  70.f        };
	private static final float[] BOUGHT_BG_Y		= { 116.f          , 72.f   , 153.f          };
	private static final float[] BOUGHT_BG_W		= { 294.f        , 294.f        ,  627.f        };
	private static final float[] BOUGHT_BG_H		= { 337.f          , 337.f   , 718.f          };
	
	// pack desc 
	private static final float[] PACK_DESC_W		= { 75.f         , 75.f           ,  161.f        };
	private static final float[] PACK_DESC_H		= { 64.f        , 64.f         ,  137.f        };
	private static final float[][] PACK_DESC_X	= { { 44f  - PACK_DESC_W[0] / 2f   , 44f - PACK_DESC_W[1] / 2f    , 136f - PACK_DESC_W[2] / 2f   },
													{ 122f - PACK_DESC_W[0] / 2f   , 122f - PACK_DESC_W[1] / 2f    , 302f  - PACK_DESC_W[2] / 2f  },
													{ 198f - PACK_DESC_W[0] / 2f   , 198f - PACK_DESC_W[1] / 2f    , 466f - PACK_DESC_W[2] / 2f   },
													{ 276f - PACK_DESC_W[0] / 2f   , 276f - PACK_DESC_W[1] / 2f    , 632f - PACK_DESC_W[2] / 2f   }, };
 
	private static float PACK_DESC_Y_OFFSET				= 4f;
	/**
	 * Uses the same centers as PACK_BG_Y plus a small offset, so each label sits over its tile:
	 * layout 0 gives 369 + 4 - 32 = 341.
	 */
	private static final float[] PACK_DESC_Y			    = { 369f + PACK_DESC_Y_OFFSET - PACK_DESC_H[0] / 2f, 319f + PACK_DESC_Y_OFFSET - PACK_DESC_H[1] / 2f, 682f + (PACK_DESC_Y_OFFSET *2.4f) - PACK_DESC_H[2] / 2f};
	/**
	 * Each entry has four lines to match NUM_PACK_DESC_LINES; the fourth line is the price that
	 * mPackPriceStrike crosses out.
	 */
	private static final String[] PACK_DESC_TEXT = { "2,000\nGENERAL\nQUESTIONS\n$1.99" , "1,000\nMOVIE\nQUESTIONS\n$0.99", "1,000\nTV\nQUESTIONS\n$0.99" , "1,000\nSPORT\nQUESTIONS\n$0.99"};
	private static final GLText.FONTID PACK_DESC_FONT				= GLText.FONTID.GAME_QUESTION;
	private static float PACK_DESC_SCALE						= .55f;
	
	// $4.96 all for $1.99
	private static final GLText.FONTID PRICE_FONT				= GLText.FONTID.GAME_QUESTION;
	private static float PRICE_SCALE					= 2f;
	private static final float[] PRICE_W				= { 291f, 291f, 620f };
	private static final float[] PRICE_H				= { 60f, 60f, 127f };
	private static final float[] PRICE_X				= {160f - PRICE_W[0] / 2f, 160f - PRICE_W[1] / 2f  , 384f - PRICE_W[2] / 2f  };
	private static final float[] PRICE_Y			    = {427f - PRICE_H[0] / 2f , 376f - PRICE_H[1] / 2f   , 802f - PRICE_H[2] / 2f  }; 

	/**
	 * Base strike offset and size relative to the price label's top-left; the constructor uses
	 * them as-is for the first two layouts and multiplies them by 2.4 for the third.
	 */
	private static float _PRICE_STRIKE_X = 16;
	private static float _PRICE_STRIKE_Y = 28;
	private static float _PRICE_STRIKE_W = 80;
	private static float _PRICE_STRIKE_H = 4;
	
	// small strike through for pack description price
	private static float[] PACK_STRIKE_H = { 1, 1, 2.4f };
	/**
	 * The strike's width is 0.33 of the description width, and its top is at 0.75 of the
	 * description height, near the fourth (price) line.
	 */
	private static float PACK_STRIKE_X_FACTOR = .33f; // factor of desc width
	private static float PACK_STRIKE_Y_FACTOR = .75f; // factor of desc height
	
// STATIC VARIABLES END
	
	
//// DYNAMIC VARIABLES START
	private GLSquare mTitle;
	private GLLabel mSubtitleLabel;
	private GLSquare mImageFG;
	private GLSquare mImageBG;
	private GLButton mBuyButton;
	private GLButton mNoButton;
	/**
	 * Sized by NUM_PACKS and filled one slot per pack in the constructor loop.
	 */
	private GLSquare[] mPackBG = new GLSquare[MainActivity.NUM_PACKS];
	private GLLabel[] mPackDescLabel = new GLLabel[MainActivity.NUM_PACKS];
	private GLLabel mPriceLabel;
	private GLSquare mPriceStrike;
	
	// small strike through for pack description price
	private GLSquare[] mPackPriceStrike = new GLSquare[MainActivity.NUM_PACKS];

	/**
	 * Read by touch(): while true, any touch-down leaves the screen instead of hitting buttons.
	 */
	private boolean mThankYouActive; // set when thank you window is shown on buy press
	
	private GLSquare mShadeBackground; // black transparent square used when thank you window is showing
	private GLSquare mBoughtPackBG;
	
//// DYNAMIC VARIABLES END
	
	public OneTimeOfferActivity(GLActivity parent)
	{
		super(parent, true);
		MainActivity.DEBUG_VARS.trace();
		
		mActivityID = 21;
		
		// Each element takes its texture by mHD and its geometry by mScreenType. Layers used are 1
		// for images and buttons, 2 for labels, 3 for strike bars, and 4 and 5 for the overlay.
		mTitle = new GLSquare(TextureDefines.ONETIME_OFFER_TITLE[mHD]);
		mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
		mTitle.setLayerAndSublayer(1, 0);
		addToRenderQueue(mTitle);
		
		mSubtitleLabel = new GLLabel(SUBTITLE_TEXT, SUBTITLE_FONT);
		mSubtitleLabel.setPosAndSize(SUBTITLE_X[mScreenType], SUBTITLE_Y[mScreenType], SUBTITLE_W[mScreenType], SUBTITLE_H[mScreenType]);
		mSubtitleLabel.setTextScale(SUBTITLE_SCALE);
		mSubtitleLabel.setNumLines(NUM_SUBTITLE_LINES);
		mSubtitleLabel.setLayerAndSublayer(2, 0);
		addToRenderQueue(mSubtitleLabel);
		
		mImageFG = new GLSquare(TextureDefines.ONETIME_OFFER_IMAGE_FG[mHD]);
		mImageFG.setPosAndSize(IMAGE_FG_X[mScreenType], IMAGE_FG_Y[mScreenType], IMAGE_FG_W[mScreenType], IMAGE_FG_H[mScreenType]);
		mImageFG.setLayerAndSublayer(1, 0);
		addToRenderQueue(mImageFG);
		
		mImageBG = new GLSquare(TextureDefines.ONETIME_OFFER_IMAGE_BG[mHD]);
		mImageBG.setPosAndSize(IMAGE_BG_X[mScreenType], IMAGE_BG_Y[mScreenType], IMAGE_BG_W[mScreenType], IMAGE_BG_H[mScreenType]);
		mImageBG.setLayerAndSublayer(1, 0);
		addToRenderQueue(mImageBG);
		
		// Two textures per button, normal and highlighted.
		int[] tintButtonBuy = {TextureDefines.ONETIME_OFFER_BUY_BTN[mHD], TextureDefines.ONETIME_OFFER_BUY_BTN_HIGH[mHD] };
		mBuyButton = new GLButton(tintButtonBuy, null, null);
		mBuyButton.setPosAndSize(BUY_BTN_X[mScreenType], BUY_BTN_Y[mScreenType], BUY_BTN_W[mScreenType], BUY_BTN_H[mScreenType]);
		mBuyButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mBuyButton);
		
		int[] tintButtonNo = {TextureDefines.ONETIME_OFFER_NO_BTN[mHD], TextureDefines.ONETIME_OFFER_NO_BTN_HIGH[mHD] };
		mNoButton = new GLButton(tintButtonNo, null, null);
		mNoButton.setPosAndSize(NO_BTN_X[mScreenType], NO_BTN_Y[mScreenType], NO_BTN_W[mScreenType], NO_BTN_H[mScreenType]);
		mNoButton.setLayerAndSublayer(1, 0);
		addToRenderQueue(mNoButton);
		
		// background, description and price strike for each pack
		for (int pack = 0; pack < MainActivity.NUM_PACKS; ++pack) 
		{
			mPackBG[pack] = new GLSquare(TextureDefines.ONETIME_OFFER_PACK_BG[mHD]);
			mPackBG[pack].setPosAndSize(PACK_BG_X[pack][mScreenType], PACK_BG_Y[mScreenType], PACK_BG_W[mScreenType], PACK_BG_H[mScreenType]);
			mPackBG[pack].setLayerAndSublayer(1, 0);
			addToRenderQueue(mPackBG[pack]);
			
			mPackDescLabel[pack] = new GLLabel(PACK_DESC_TEXT[pack], PACK_DESC_FONT);
			mPackDescLabel[pack].setPosAndSize(PACK_DESC_X[pack][mScreenType], PACK_DESC_Y[mScreenType], PACK_DESC_W[mScreenType], PACK_DESC_H[mScreenType]);
			mPackDescLabel[pack].setTextScale(PACK_DESC_SCALE);
			mPackDescLabel[pack].setNumLines(NUM_PACK_DESC_LINES);
			mPackDescLabel[pack].setLayerAndSublayer(2, 0);
			addToRenderQueue(mPackDescLabel[pack]);
			
			// strike through the price line of each pack description
			mPackPriceStrike[pack] = new GLSquare(R.drawable.white);
			// use a fraction of the pack description size to position and size the strike
			float strikeW = PACK_DESC_W[mScreenType] * PACK_STRIKE_X_FACTOR;
			// assume that the single line of text in pack desc is centered, so take half the remaining space and use as center X
			float strikeX = (PACK_DESC_W[mScreenType] - strikeW) / 2f;
			mPackPriceStrike[pack].setPosAndSize(PACK_DESC_X[pack][mScreenType] + strikeX, PACK_DESC_Y[mScreenType] + PACK_DESC_H[mScreenType] * PACK_STRIKE_Y_FACTOR, 
							strikeW, 
							PACK_STRIKE_H[mScreenType]);
			mPackPriceStrike[pack].setLayerAndSublayer(3, 0);
			addToRenderQueue(mPackPriceStrike[pack]);
			
		}
		
		mPriceLabel = new GLLabel(PRICE_TEXT, PRICE_FONT);
		mPriceLabel.setPosAndSize(PRICE_X[mScreenType], PRICE_Y[mScreenType], PRICE_W[mScreenType], PRICE_H[mScreenType]);
		mPriceLabel.setTextScale(PRICE_SCALE);
		mPriceLabel.setNumLines(NUM_PRICE_LINES);
		mPriceLabel.setLayerAndSublayer(2, 0);
		addToRenderQueue(mPriceLabel);
		
		mPriceStrike = new GLSquare(R.drawable.white);
		
		// Built per instance from the base values. For layout 2: width 192, height 9.6, x =
		// PRICE_X[2] + 38.4 = 74 + 38.4 = 112.4, y = 738.5 + 67.2 = 805.7.
		float[] PRICE_STRIKE_W = { _PRICE_STRIKE_W, _PRICE_STRIKE_W, _PRICE_STRIKE_W * 2.4f };
		float[] PRICE_STRIKE_H = { _PRICE_STRIKE_H, _PRICE_STRIKE_H, _PRICE_STRIKE_H * 2.4f };
		float[] PRICE_STRIKE_X = { PRICE_X[0] + _PRICE_STRIKE_X, PRICE_X[1] + _PRICE_STRIKE_X, PRICE_X[2] + (_PRICE_STRIKE_X * 2.4f) };
		float[] PRICE_STRIKE_Y = { PRICE_Y[0] + _PRICE_STRIKE_Y, PRICE_Y[1] + _PRICE_STRIKE_Y, PRICE_Y[2] + (_PRICE_STRIKE_Y * 2.4f) };
		
		mPriceStrike.setPosAndSize(PRICE_STRIKE_X[mScreenType], PRICE_STRIKE_Y[mScreenType], PRICE_STRIKE_W[mScreenType], PRICE_STRIKE_H[mScreenType]);
		mPriceStrike.setLayerAndSublayer(3, 0);
		addToRenderQueue(mPriceStrike);
		
		// Covers the base class background rectangle, so it dims the whole offer when the overlay
		// shows.
		mShadeBackground = new GLSquare(R.drawable.black);
		mShadeBackground.setPosAndSize(BACKGROUND_X[mScreenType], BACKGROUND_Y[mScreenType], BACKGROUND_W[mScreenType], BACKGROUND_H[mScreenType]);
        mShadeBackground.setLayerAndSublayer(4, 0);
        addToRenderQueue(mShadeBackground);
        
        mBoughtPackBG = new GLSquare(TextureDefines.BOUGHT_ONETIME_OFFER_BG[mHD]);
		mBoughtPackBG.setPosAndSize(BOUGHT_BG_X[mScreenType], BOUGHT_BG_Y[mScreenType], BOUGHT_BG_W[mScreenType], BOUGHT_BG_H[mScreenType]);
        mBoughtPackBG.setLayerAndSublayer(5, 0);
        addToRenderQueue(mBoughtPackBG);
		
        loadMusic(SoundIds.MUSIC_ID_MENUS, true);
        
        // Called last, after both overlay squares exist. The overlay starts invisible with the
        // flag cleared, and only the offer is seen.
        this.hide_thanks();
	}
	
	private void hide_thanks()
	{
		// Hides by alpha only; both squares stay in the render queue for show_thanks to reveal
		// again.
		mBoughtPackBG.setAlpha(0f);
        mShadeBackground.setAlpha(0f);
        this.mThankYouActive = false;
	}
	
	private void show_thanks()
	{
		mBoughtPackBG.setAlpha(1f);
        // A shade alpha of 0.8 leaves the offer faintly visible behind the fully opaque thank-you
        // background.
        mShadeBackground.setAlpha(.8f);
        this.mThankYouActive = true;
	}
	
	@Override
	public void touch(MotionEvent e)
	{
		Touch t = convertTouch(e);
		
		// Only touch-down is handled; moves and releases fall through with no effect.
		if (e.getAction() == MotionEvent.ACTION_DOWN) // Touch down
		{
			// Exits to activity 18 like goBack but without playing the back sound.
			if (mThankYouActive)
			{
				// exit screen
				this.mActivityCallbackListener.backToActivity(18); 
			}
			else
			{
				// The two hit tests are separate ifs, so both run on every touch-down.
				if (mNoButton.hit(t))
		        {
		        	// no button
					this.getMAContext().flurryEvent("iap_special_offer_no_button_pressed");
		        	goBack();
		        	
		        }
				
				// Starts the one-time-offer purchase; the button's state is reset later by the
				// listener callbacks.
				if (mBuyButton.hit(t))
	        	{
					this.buySku(MainActivity.PRODUCT_ID.PACK_ONE_TIME_OFFER);
        		}
			}
		}
	}

	private void buySku(MainActivity.PRODUCT_ID sku)
	{
		// The event name is looked up by the product's ordinal, so FLURRY_IAP_BUY_BUTTON_PRESSED
		// needs an entry for every PRODUCT_ID value passed here.
		this.getMAContext().flurryEvent(FlurryHelper.FLURRY_IAP_BUY_BUTTON_PRESSED[sku.ordinal()]);
		this.getMAContext().buyPack(sku, new BuyListener() 
		{
			// Fixed to the one-time offer's ordinal whatever sku was passed; the only caller
			// passes that same product.
			final int skuId = MainActivity.PRODUCT_ID.PACK_ONE_TIME_OFFER.ordinal();

			@Override
			public void onSuccess()
			{
				getMAContext().flurryEvent(FlurryHelper.FLURRY_IAP_PACK_PURCHASED[this.skuId]);
				// Shows the overlay, so later touches close the screen, then returns the buy
				// button to state 0.
				show_thanks();
				mBuyButton.setState(0);
			}
			
			// On failure the overlay stays hidden, so the offer can be tried again.
			@Override
			public void onFailure()
			{
				// make sure buy button returns to unpressed state
				mBuyButton.setState(0);
			}
		});
	}
	
	/**
	 * Public way to raise the thank-you overlay; unlike onSuccess it sends no event and leaves the
	 * buy button's state unchanged.
	 */
	public void boughtCallback()
	{
		show_thanks();
	}
	
	/**
	 * No per-frame work; the screen only changes on touch or purchase callbacks.
	 */
	@Override
	public void tick(float diff)
    {
    }

    @Override
    public void fadeComplete(float currentFade)
    {
        // This could be used in the middle of a fade to trigger actions that happen during the fade (like loading another screen)
    }

    @Override
    public void reload()
	{
		// Each reload sets the standard back animation for this screen.
		this.setAnim(BackAnim.BACK_ANIM.STANDARD);
	}
    
    @Override
    public void reset()
    {
    	// Only the buy button's state is restored; a shown thank-you overlay stays visible.
    	mBuyButton.setState(0);
    }
    
    public void goBack()
    {
        // The sound plays before control returns to activity 18.
        playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
        mActivityCallbackListener.backToActivity(18);
    }
    
    @Override
    public void hardwareBackPressed()
    {
        // The flag is cleared before going back so repeated hardware presses trigger goBack only
        // once; nothing here sets it true again.
        if (mBackEnabled)
        {
            mBackEnabled = false;
            goBack();
        }
    }

    /**
     * Nothing runs when the screen is shown; the music and layout are set up in the constructor.
     */
    @Override
    public void shown()
    {
    }
	
}
