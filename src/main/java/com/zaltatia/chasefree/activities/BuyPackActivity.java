/*
 * Shows the purchase screen for the selected pack: a title, a pack image, a buy button with its
 * description and price and, when an offer product exists, a second buy button beside it. The
 * constructor builds every square, button and label, sizes them from per-screen-type layout tables
 * and textures picked by mHD, and adds them to the render queue. Taps on ACTION_DOWN start a
 * purchase through buySku. A successful purchase, or an outside call to boughtCallback, turns on a
 * dimmed thank-you overlay. While that overlay is up, the next tap returns to activity 18.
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

public class BuyPackActivity extends GLActivity{
    private static final float SUBTITLE_SCALE = 1.0f;
    private static final float DESC_SCALE = 1.0f;
    /**
     * The text offset inside a buy button is the button height times this factor; for screen type
     * 0 that is 67 * 0.6 = 40.2.
     */
    private static final float FONT_Y_OFFSET_FACTOR = 0.6f;
    private static final int NUM_DESC_LINES = 3;

    /**
     * Shared by the single-pack price label and the offer price label.
     */
    private static float PRICE_SCALE = 1.5f;

    private static final GLText.FONTID SUBTITLE_FONT = GLText.FONTID.GAME_QUESTION;
    private static final GLText.FONTID DESC_FONT = GLText.FONTID.GAME_QUESTION;
    private static final GLText.FONTID PRICE_FONT = GLText.FONTID.GAME_QUESTION;

    /**
     * Every layout table has three entries indexed by mScreenType. X and Y are a centre point
     * minus half the size, so TITLE_X[0] = 160 - 300/2 = 10 and TITLE_Y[0] = 87 - 124/2 = 25. The
     * first two types centre on 160 and the third on 384.
     */
    private static final float TITLE_W[] =              {300,              300,                    639};
    private static final float TITLE_H[] =              {124,              124,                    264};
    private static final float TITLE_X[] =              {160 - TITLE_W[0]/2, 160 - TITLE_W[1]/2,                384 - TITLE_W[2]/2};
    private static final float TITLE_Y[] =              {87 - TITLE_H[0]/2,  72 - TITLE_H[1]/2,                    153 - TITLE_H[2]/2};

    private static final float IMAGE_BG_W[] =           {314,              314,                    670};
    private static final float IMAGE_BG_H[] =           {153,              153,                    326};
    private static final float IMAGE_BG_X[] =           {160 - IMAGE_BG_W[0]/2, 160 - IMAGE_BG_W[1]/2,          384 - IMAGE_BG_W[2]/2};
    private static final float IMAGE_BG_Y[] =           {226 - IMAGE_BG_H[0]/2,  186 - IMAGE_BG_H[1]/2,            397 - IMAGE_BG_H[2]/2};


    private static final float IMAGE_FG_W[] =           {132,              132,                    282};
    private static final float IMAGE_FG_H[] =           {169,              169,                    360};
    private static final float IMAGE_FG_X[] =           {160 - IMAGE_FG_W[0]/2, 160 - IMAGE_FG_W[1]/2,          384 - IMAGE_FG_W[2]/2};
    private static final float IMAGE_FG_Y[] =           {226 - IMAGE_FG_H[0]/2,  186 - IMAGE_FG_H[1]/2,            397 - IMAGE_FG_H[2]/2};

    private static final float BUY_DESC_W[] =           {158,              158,                    336};
    private static final float BUY_DESC_H[] =           {84,              84,                    179};
    private static final float BUY_DESC_X[] =           {160 - BUY_DESC_W[0]/2,    160 - BUY_DESC_W[1]/2,    384 - BUY_DESC_W[2]/2};
    private static final float BUY_DESC_Y[] =           {357 - BUY_DESC_H[0]/2,    302 - BUY_DESC_H[1]/2,    644 - BUY_DESC_H[2]/2};

    private static final float BUY_PRICE_W[] =          {158,               158,                   336};
    private static final float BUY_PRICE_H[] =          {39,                39,                    83};
    private static final float BUY_PRICE_X[] =          {160 - BUY_PRICE_W[0]/2,    160 - BUY_PRICE_W[1]/2,    384 - BUY_PRICE_W[2]/2};
    private static final float BUY_PRICE_Y[] =          {404 - BUY_PRICE_H[0]/2,    350 - BUY_PRICE_H[1]/2,    744 - BUY_PRICE_H[2]/2};

    private static final float BUY_BTN_W[] =            {157,                157,                    335};
    private static final float BUY_BTN_H[] =            {67,                67,                    143};
    private static final float BUY_BTN_X[] =            {160 - BUY_BTN_W[0]/2,    160 - BUY_BTN_W[1]/2,        384 - BUY_BTN_W[2]/2};
    private static final float BUY_BTN_Y[] =            {462 - BUY_BTN_H[0]/2,    402 - BUY_BTN_H[1]/2,    858 - BUY_BTN_H[2]/2};

    /**
     * The offer layout puts the two buttons in two columns centred at 80 and 240, or 212 and 556
     * for type 2. For example, OFFER_BUY_PACK_BTN_X[0] = 80 - 78.5 = 1.5 and
     * OFFER_BUY_ALL_BTN_X[0] = 240 - 78.5 = 161.5, while Y stays shared with the single layout.
     */
    private static final float OFFER_BUY_PACK_BTN_X[] =    {80 - BUY_BTN_W[0]/2,    80 - BUY_BTN_W[1]/2,        212 - BUY_BTN_W[2]/2};
    private static final float OFFER_BUY_ALL_BTN_X[] =    {240 - BUY_BTN_W[0]/2,    240 - BUY_BTN_W[1]/2,       556 - BUY_BTN_W[2]/2};

    private static final float OFFER_BUY_PACK_DESC_X[] =    {80 - BUY_DESC_W[0]/2,    80 - BUY_DESC_W[1]/2,        212 - BUY_DESC_W[2]/2};
    private static final float OFFER_BUY_ALL_DESC_X[] =        {240 - BUY_DESC_W[0]/2,    240 - BUY_DESC_W[1]/2,    556 - BUY_DESC_W[2]/2};

    private static final float OFFER_BUY_PACK_PRICE_X[] =    {80 - BUY_PRICE_W[0]/2,    80 - BUY_PRICE_W[1]/2,        212 - BUY_PRICE_W[2]/2};
    private static final float OFFER_BUY_ALL_PRICE_X[] =        {240 - BUY_PRICE_W[0]/2,    240 - BUY_PRICE_W[1]/2,    556 - BUY_PRICE_W[2]/2};

    /**
     * Unlike the tables above, these are stored directly as top-left corner and size, not derived
     * from a centre.
     */
    private static final float BOUGHT_BG_X[] =            {13,                13,                        70};
    private static final float BOUGHT_BG_Y[] =            {116,                72,                        153};
    private static final float BOUGHT_BG_W[] =            {294,                294,                    627};
    private static final float BOUGHT_BG_H[] =            {337,                337,                    718};

    private GLSquare mTitle;
    private GLSquare mImageBG;
    private GLSquare mImageFG;

    private GLButton mBackButton;
    private GLButton mBuyButton;
    /**
     * Stays null when there is no offer, so touch must check for null before hit-testing it.
     */
    private GLButton mBuyAllButton = null;
    private GLLabel mBuyDescLabel;
    private GLLabel mBuyPriceLabel;
    private GLLabel mBuyAllDescLabel;
    private GLLabel mBuyAllPriceLabel;

    private GLSquare mShadeBackground;
    private GLSquare mBoughtPackBG;
    /**
     * True while the thank-you overlay is shown; it switches touch from button handling to leaving
     * the screen.
     */
    private boolean mThankYouActive;

    /**
     * Null means only the selected pack is sold. Otherwise it is the second product, and it
     * decides both the layout branch and whether the second set of controls is created.
     */
    private MainActivity.PRODUCT_ID mOffer;

    private MainActivity.PRODUCT_ID mProduct;

    public BuyPackActivity(GLActivity parent) {
        super(parent, true);
        MainActivity.DEBUG_VARS.trace();
        mActivityID = 19;

        mProduct = getMAContext().getSelectedPackSku();

        //Title
        mTitle = new GLSquare(TextureDefines.CHOOSE_AND_BUY_TITLE[mHD]);
        mTitle.setPosAndSize(TITLE_X[mScreenType], TITLE_Y[mScreenType], TITLE_W[mScreenType], TITLE_H[mScreenType]);
        mTitle.setLayerAndSublayer(1, 0);
        addToRenderQueue(mTitle);

        //Pack images
        mImageBG = new GLSquare(TextureDefines.BUY_PACK_IMAGE_BG[mHD]);
        mImageBG.setPosAndSize(IMAGE_BG_X[mScreenType], IMAGE_BG_Y[mScreenType], IMAGE_BG_W[mScreenType], IMAGE_BG_H[mScreenType]);
        mImageBG.setLayerAndSublayer(1, 0);
        addToRenderQueue(mImageBG);

        // The pack's ordinal selects the row of foreground textures, and mHD then selects the
        // column.
        int pack = getMAContext().getQuestionPack().ordinal();
        mImageFG = new GLSquare(TextureDefines.BUY_PACK_IMAGE_FG[pack][mHD]);
        mImageFG.setPosAndSize(IMAGE_FG_X[mScreenType], IMAGE_FG_Y[mScreenType], IMAGE_FG_W[mScreenType], IMAGE_FG_H[mScreenType]);
        mImageFG.setLayerAndSublayer(2, 0);
        addToRenderQueue(mImageFG);

        //Back button
        int[] tintButton1 = {
            TextureDefines.BACK_BUTTON[mHD],
            TextureDefines.BACK_BUTTON_HIGH[mHD]
        };

        mBackButton = new GLButton(tintButton1, null, null);
        // Only the back button's X is shifted by the left positioning edge; the other controls use
        // the table values as given.
        mBackButton.setPosAndSize(BACK_BUTTON_X[mScreenType] + getLeftPositioningEdge(), BACK_BUTTON_Y[mScreenType],
            BACK_BUTTON_W[mScreenType], BACK_BUTTON_H[mScreenType]);
        mBackButton.setLayerAndSublayer(1, 0);
        addToRenderQueue(mBackButton);

        //Buy button
        mOffer = getMAContext().getOffer();     
        
        int[] tintButtonBuy = {
                TextureDefines.BUY_PACK_BTN[mHD],
                TextureDefines.BUY_PACK_BTN_HIGH[mHD]
            };
        // The button's caption is the product's subtitle. Position is set later, because it
        // depends on whether an offer exists.
        mBuyButton = new GLButton(tintButtonBuy, getMAContext().getPackSubtitle(mProduct), SUBTITLE_FONT);
        mBuyButton.setTextScale(SUBTITLE_SCALE);
        mBuyButton.oneLine();
        mBuyButton.setFontOffsetY(BUY_BTN_H[mScreenType] * FONT_Y_OFFSET_FACTOR);
        mBuyButton.setLayerAndSublayer(1, 0);
        addToRenderQueue(mBuyButton);
        
        //buy descriptions
        mBuyDescLabel = new GLLabel(getMAContext().getPackDesc(mProduct), DESC_FONT);
        mBuyDescLabel.setTextScale(DESC_SCALE);
        mBuyDescLabel.setNumLines(NUM_DESC_LINES);
        mBuyDescLabel.setLayerAndSublayer(1, 0);
        addToRenderQueue(mBuyDescLabel);

        //buy prices
        mBuyPriceLabel = new GLLabel(getMAContext().getPackPriceString(mProduct), PRICE_FONT);
        mBuyPriceLabel.setTextScale(PRICE_SCALE);
        mBuyPriceLabel.setLayerAndSublayer(1, 0);
        addToRenderQueue(mBuyPriceLabel);

        // With no offer, the three pack controls sit centred. With an offer, they move to the left
        // column and the offer's button, description and price fill the right column at the same
        // heights.
        if (mOffer == null) { //if no buy all
            mBuyButton.setPosAndSize(BUY_BTN_X[mScreenType], BUY_BTN_Y[mScreenType], BUY_BTN_W[mScreenType], BUY_BTN_H[mScreenType]);
            mBuyDescLabel.setPosAndSize(BUY_DESC_X[mScreenType], BUY_DESC_Y[mScreenType], BUY_DESC_W[mScreenType], BUY_DESC_H[mScreenType]);
            mBuyPriceLabel.setPosAndSize(BUY_PRICE_X[mScreenType], BUY_PRICE_Y[mScreenType], BUY_PRICE_W[mScreenType], BUY_PRICE_H[mScreenType]);
        } else {
            //Adjust 'Buy Pack Only' button position
            mBuyButton.setPosAndSize(OFFER_BUY_PACK_BTN_X[mScreenType], BUY_BTN_Y[mScreenType], BUY_BTN_W[mScreenType], BUY_BTN_H[mScreenType]);
            mBuyDescLabel.setPosAndSize(OFFER_BUY_PACK_DESC_X[mScreenType], BUY_DESC_Y[mScreenType], BUY_DESC_W[mScreenType], BUY_DESC_H[mScreenType]);
            mBuyPriceLabel.setPosAndSize(OFFER_BUY_PACK_PRICE_X[mScreenType], BUY_PRICE_Y[mScreenType], BUY_PRICE_W[mScreenType], BUY_PRICE_H[mScreenType]);

            // Buy All button
            int[] tintButtonBuyAll = {
                    TextureDefines.BUY_ALL_BTN[mHD],
                    TextureDefines.BUY_ALL_BTN_HIGH[mHD]
                };
            mBuyAllButton = new GLButton(tintButtonBuyAll, getMAContext().getPackSubtitle(mOffer), SUBTITLE_FONT);            
            mBuyAllButton.setTextScale(SUBTITLE_SCALE);
            mBuyAllButton.oneLine();
            mBuyAllButton.setFontOffsetY(BUY_BTN_H[mScreenType] * FONT_Y_OFFSET_FACTOR);
            mBuyAllButton.setLayerAndSublayer(1, 0);

            addToRenderQueue(mBuyAllButton);                    
            mBuyAllButton.setPosAndSize(OFFER_BUY_ALL_BTN_X[mScreenType], BUY_BTN_Y[mScreenType], BUY_BTN_W[mScreenType], BUY_BTN_H[mScreenType]);
            
            //buy all descriptions
            mBuyAllDescLabel = new GLLabel(getMAContext().getPackDesc(mOffer), DESC_FONT);
            mBuyAllDescLabel.setTextScale(DESC_SCALE);
            mBuyAllDescLabel.setNumLines(NUM_DESC_LINES);
            mBuyAllDescLabel.setLayerAndSublayer(1, 0);
            mBuyAllDescLabel.setPosAndSize(OFFER_BUY_ALL_DESC_X[mScreenType], BUY_DESC_Y[mScreenType], BUY_DESC_W[mScreenType], BUY_DESC_H[mScreenType]);
            addToRenderQueue(mBuyAllDescLabel);

            //buy all prices
            mBuyAllPriceLabel = new GLLabel("Only " + getMAContext().getPackPriceString(mOffer), PRICE_FONT);
            mBuyAllPriceLabel.setTextScale(PRICE_SCALE);
            mBuyAllPriceLabel.setLayerAndSublayer(1, 0);
            mBuyAllPriceLabel.setPosAndSize(OFFER_BUY_ALL_PRICE_X[mScreenType], BUY_PRICE_Y[mScreenType], BUY_PRICE_W[mScreenType], BUY_PRICE_H[mScreenType]);
            addToRenderQueue(mBuyAllPriceLabel);   
        }

        //shaded background
        mShadeBackground = new GLSquare(R.drawable.black);
        mShadeBackground.setPosAndSize(GLActivity.BACKGROUND_X[mScreenType], GLActivity.BACKGROUND_Y[mScreenType], GLActivity.BACKGROUND_W[mScreenType], GLActivity.BACKGROUND_H[mScreenType]);
        mShadeBackground.setLayerAndSublayer(2, 0);
        addToRenderQueue(mShadeBackground);

        //Bought Pack message
        mBoughtPackBG = new GLSquare(TextureDefines.BOUGHT_PACK_BG[mHD]);
        mBoughtPackBG.setPosAndSize(BOUGHT_BG_X[mScreenType], BOUGHT_BG_Y[mScreenType], BOUGHT_BG_W[mScreenType], BOUGHT_BG_H[mScreenType]);
        mBoughtPackBG.setLayerAndSublayer(3, 0);
        addToRenderQueue(mBoughtPackBG);

        loadMusic(SoundIds.MUSIC_ID_MENUS, true);
        // This call must come after both overlay squares are created, because it sets their alpha.
        hide_thanks();
    }



    /**
     * Hides the overlay by setting alpha to zero and clears the flag, so touch goes back to button
     * handling.
     */
    private void hide_thanks() {
        mBoughtPackBG.setAlpha(0);
        mShadeBackground.setAlpha(0);
        this.mThankYouActive = false;
    }

    /**
     * Shows the thank-you box fully opaque over a black layer at 0.8 alpha, which dims the screen
     * behind it.
     */
    private void show_thanks() {
        mBoughtPackBG.setAlpha(1);
        mShadeBackground.setAlpha(.8f);
        this.mThankYouActive = true;
    }

    @Override
    public void touch(MotionEvent e) {
        final Touch t = convertTouch(e);

        // Only the initial press counts, so a single tap does not also act on move or release
        // events.
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            // While the overlay is shown, any press anywhere leaves to activity 18, and the
            // buttons are not tested.
            if(mThankYouActive) {
                    mActivityCallbackListener.backToActivity(18);
            } else {
                if(mBackButton.hit(t)) {
                    goBack();
                }
                
                if(mBuyButton.hit(t)) {
                    // The button is recorded before buySku, because both purchase callbacks reset
                    // whatever mPressedButton holds at that moment.
                    mPressedButton = mBuyButton;
                    buySku(mProduct);
                }
                
                if(mBuyAllButton != null) {
                    if(mBuyAllButton.hit(t)) {
                        mPressedButton = mBuyAllButton;
                        buySku(mOffer);
                    }
                }
            }
        }
    }
    
    /**
     * Logs a button-pressed event indexed by the sku's ordinal, then asks the main activity to buy
     * the sku. On success it logs a purchase event at the same index, shows the overlay and resets
     * the pressed button's state to 0. On failure it only resets that state.
     */
    private void buySku(final MainActivity.PRODUCT_ID sku) {
        getMAContext().flurryEvent(FlurryHelper.FLURRY_IAP_BUY_BUTTON_PRESSED[sku.ordinal()]);
        getMAContext().buyPack(sku, new BuyListener() {
            @Override
            public void onSuccess() {            
                getMAContext().flurryEvent(FlurryHelper.FLURRY_IAP_PACK_PURCHASED[sku.ordinal()]);
                show_thanks(); 
                mPressedButton.setState(0);
            }
            
            @Override
            public void onFailure() {
                mPressedButton.setState(0);
            }
        });
    }
    
    /**
     * Read by the purchase callbacks when they run, not when buySku is called, so it refers to the
     * button pressed most recently.
     */
    private GLButton mPressedButton;
    
    /**
     * Shows the thank-you overlay without going through a buy listener.
     */
    public void boughtCallback() {
        show_thanks();
    }
    
    @Override
    public void shown() {
    }

    @Override
    public void tick(float diff) {
    }
    
    @Override
    public void fadeComplete(float currentFade) {
    }

    @Override
    public void reload() {
        setAnim(BackAnim.BACK_ANIM.STANDARD);
    }

    @Override
    public void reset() {
        // Resets the state of the pack buy button; the offer button is not reset here.
        mBuyButton.setState(0);
    }

    /**
     * Plays the back sound, then returns to activity 18.
     */
    public void goBack() {
        playSFX(SoundIds.BACK_BUTTON_PRESSED_SFX_ID);
        mActivityCallbackListener.backToActivity(18);
    }

    @Override
    public void hardwareBackPressed() {
        // The flag is cleared before goBack, so further hardware back presses are ignored while it
        // stays false.
        if(mBackEnabled) {
            mBackEnabled = false;
            goBack();
        }
    }

}
