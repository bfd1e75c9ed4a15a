/*
 * A tappable button built from two layers: a static GLSquare using the first texture, drawn
 * underneath, and a GLAnimSquare holding the text and any frame animation, drawn on top. Position,
 * size, movement, alpha and ticking are passed to both layers. Text, font and animation calls go
 * only to the top layer. A hit is tested on the background and turns the text black. reset puts
 * back the first texture and white text.
 */
package com.zaltatia.chasefree.activities;

import com.zaltatia.chasefree.GLAnimSquare;
import com.zaltatia.chasefree.GLSquare;
import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.Touch;
import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;
import com.zaltatia.chasefree.interfaces.Tickable;

import javax.microedition.khronos.opengles.GL10;

//a GLAnimSquare over a static background, with a tap effect on the font colour

public class CBButton implements Renderable, Tickable {
    public static final float HIGHLIGHT_ANSWER = 1.0f,
                            HIGHLIGHT_ANSWER_R = HIGHLIGHT_ANSWER,
                            HIGHLIGHT_ANSWER_G = HIGHLIGHT_ANSWER,
                            HIGHLIGHT_ANSWER_B = HIGHLIGHT_ANSWER;

    private GLAnimSquare mButton;
    private GLSquare mBackground;

    private int mLayer;
    private int mSublayer;
    private int mResetID;

    public CBButton(int[] textures, String s, GLText.FONTID fontID) {
        // The first texture serves both as the fixed background and as the texture reset restores
        // on the animated layer.
        mResetID = textures[0];
        mButton = new GLAnimSquare(textures, s, fontID);
        mButton.oneLine();

        mBackground = new GLSquare(textures[0]);
    }

    public void setText(String s) {
        mButton.setText(s);
    }

    /**
     * Replaces the animation frames and registers the listener before starting. The overload below
     * starts the animation without setting a listener.
     */
    public void start(int[] textures, final AnimationFinishedListener afl) {
        mButton.setAnim(textures);
        mButton.setAnimationFinishedListener(afl);
        mButton.start(1);
    }

    public void start(int[] textures) {
        mButton.setAnim(textures);
        mButton.start(1);
    }

    public void setPosAndSize(float x, float y, float w, float h) {
        mButton.setPosAndSize(x, y, w, h);
        mBackground.setPosAndSize(x, y, w, h);
    }

    public boolean hit(Touch t) {
        // Hit-testing goes through the background square with factors 0.9 and 0.8. A hit also
        // turns the text black, and it stays black until reset or setFontColour changes it.
        if(mBackground.hit(t, 0.9f, 0.8f)) {
            mButton.setFontColour(0.0f, 0.0f, 0.0f);
            return true;
        }

        return false;
    }

    @Override public void tick(float diff) {
        mButton.tick(diff);
        mBackground.tick(diff);
    }

    /**
     * Draws the background first so the animated layer covers it. Returns true if either draw
     * returned true, and false when hidden.
     */
    @Override public boolean draw(GL10 gl, GLText renderer, TextureHandler tH, float colourAlphaMux, float alpha) {
        boolean retVal = false;
        if(isVisible()) {
            retVal |= mBackground.draw(gl, renderer, tH, colourAlphaMux, alpha);
            retVal |= mButton.draw(gl, renderer, tH, colourAlphaMux, alpha);
        }

        return retVal;
    }

    @Override public int getLayer() {
        return mLayer;
    }

    @Override public int getSublayer() {
        return mSublayer;
    }

    @Override public void setLayerAndSublayer(int layer, int sublayer) {
        mLayer = layer;
        mSublayer = sublayer;
    }

    /**
     * Does nothing, so layer changes made through setLayerAndSublayer are stored but not reported
     * to any listener.
     */
    @Override public void addQueueDirtyListener(QueueDirtyListener queueDirtyListener) {
    }

    @Override
    public boolean isVisible() {
        // Visibility follows the background square alone.
        return mBackground.isVisible();
    }

    public void setFontOffset(float y) {
        mButton.setFontOffsetY(y);
    }
    
    public void setAlpha(float alpha) {
        mButton.setAlpha(alpha);
        mBackground.setAlpha(alpha);
    }
    
    /**
     * Resets the animated layer, restores the first texture and sets the text back to white,
     * undoing a start call and the colour change from a hit.
     */
    public void reset() {
        mButton.reset();
        mButton.setTexture(mResetID);
        mButton.setFontColour(1.0f, 1.0f, 1.0f);
    }

    public void move(float x, float y, float w, float h, float time) {
        mButton.move(x, y, w, h, time);
        mBackground.move(x, y, w, h, time);
    }
    
    public void setAnimationFinishedListener(AnimationFinishedListener afl) {
        mButton.setAnimationFinishedListener(afl);
    }

    public int getChaseID() {
        return mButton.getChaseID();
    }
    
    public void setBackTexture(int texId) {
        mBackground.setTexture(texId);
    }

    public void setFontColour(float r, float g, float b) {
        mButton.setFontColour(r, g, b);
    }

    public String getText() {
        return mButton.getText();
    }

    public void setLeftOffset(float x) {
        mButton.setLeftOffset(x);
    }

    public void setJustify(int justify) {
        mButton.setJustify(justify);
    }
}
