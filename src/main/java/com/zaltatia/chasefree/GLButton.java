/*
 * A textured square with optional text, whose texture follows a press state. hit leaves the bounds
 * test to GLSquare and, when asked to change state, either shrinks a button that has one image and
 * no text or steps the state forward. A state change swaps to that state's image when one exists.
 * draw paints the square and then the text. drawText colours the text by the same alpha factors
 * and lays it out left, right or centred, either fitted to one line or wrapped once and cached in
 * mStringBuffer until setText.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.font.GLText;

import javax.microedition.khronos.opengles.GL10;

public class GLButton extends GLSquare
{
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PRESSED = 1;
	public static final int STATE_CORRECT = 2;
	public static final int STATE_WRONG = 3;
	public static final float NAME_BOX_OFFSET[] = { 0.0f, 0.0f, 0.0f };
	private int mState;
	/**
	 * Resource ids indexed by state; a state at or beyond the array's length keeps the current
	 * texture.
	 */
	private int mImages[] = null;
	public boolean mSmaller = false;

	private String mString;
	protected float mFontX = 0.0f;
	protected float mFontY = 0.0f;
	protected float mFontColourR = 1.0f;
	/**
	 * Both setters and glText.begin take these in R, G, B order.
	 */
	protected float mFontColourG = 1.0f;
	protected float mFontColourB = 1.0f;
	private float mTextScale;
	private GLText.FONTID mFont;
	private int mNumImages;

	/**
	 * Wrapped lines from the first multi-line draw, reused on later frames; only setText clears
	 * it, so later changes to width or scale don't rewrap the text.
	 */
	private String mStringBuffer[] = null;
	private boolean mOneLine = false;
	// -1 left, 1 right, anything else centred
	private int mJustify = GLText.JUSTIFY_CENTRAL;

	//A single image used for every state
	public GLButton(int resID, String str, GLText.FONTID font)
	{
		super(resID);
		mFont = font;
		mTextScale = 1.0f;
		mString = str;

		mImages = new int[1];
		mImages[STATE_NORMAL] = resID;
		mNumImages = 1;
		mStringBuffer = null;
	}

	//One image per button state
	public GLButton(int[] resID, String str, GLText.FONTID font)
	{
		// The first id is the normal-state texture, so resID needs at least one entry.
		super(resID[0]);
		mTextScale = 1.0f;
		mFont = font;
		mString = str;
		mNumImages = resID.length;
		mImages = resID;
		mStringBuffer = null;
	}

	/**
	 * Shows the first image whatever the current state is, and leaves mState unchanged.
	 */
	public void replaceTextures(int[] resID)
	{
		setTexture(resID[0]);
		mNumImages = resID.length;
		mImages = resID;
	}

	public boolean hit(Touch touchPosition)
	{
		return hit(touchPosition, true);
	}

	public boolean hit(Touch touchPosition, boolean shouldChangeState)
	{
		if (super.hit(touchPosition)) //If it's on the button
		{
			if (shouldChangeState)
			{
				// A button with one image and no text has no other image to show, so it shrinks by
				// 5 percent instead of changing state.
				if (mNumImages == 1 && mString == null)
				{
					this.scale(0.95f);
				}
				else
				{
					switch (mState)
					{
					case STATE_NORMAL:
					case STATE_CORRECT:
						// The increment relies on the constant values: NORMAL 0 becomes PRESSED 1
						// and CORRECT 2 becomes WRONG 3, while pressed or wrong buttons stay as
						// they are.
						mState++;
						setTextureByState(mState);
						break;
					}
					//No need for a default state here. Button should already be in a pressed state.
				}
			}
			return true;
		}
		return false;
	}

	public void setTextureByState(int state)
	{
		if (state < mNumImages)
		{
			setTexture(mImages[state]);
		}
	}

	@Override public boolean draw(GL10 gl, GLText glText, TextureHandler th, float colourAlphaMux, float fAlphaMux)
	{
		boolean hasChanged = false;
		if (this.isVisible())
		{
			hasChanged = super.draw(gl, glText, th, colourAlphaMux, fAlphaMux);
			drawText(gl, glText, colourAlphaMux, fAlphaMux);
		}
		return hasChanged;
	}

	public void setState(int state)
	{
		if (mState != state)
		{
			mState = state;
			setTextureByState(mState);
		}
	}

	public void setText(String newString)
	{
		mString = newString;
		mStringBuffer = null;
	}

	public void drawText(GL10 gl, GLText glText, float colourAlphaMux, float fAlphaMux)
	{
		if (mString != null && this.isVisible())
		{
			// Text uses SRC_ALPHA blending with premultiplied colour; afterwards the blend is set
			// back to the function GLBitmap also leaves behind.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 

			glText.setFont(mFont);

			float fAlpha = getEffectiveAlpha();
			fAlpha = fAlpha * fAlphaMux;
			float colourAlpha = colourAlphaMux * fAlpha;
			// Each channel is scaled by colourAlphaMux and the effective alpha; for example white
			// text at fAlpha 0.5 and colourAlphaMux 1 starts with 0.5, 0.5, 0.5, 0.5.
			glText.begin(mFontColourR * colourAlpha, mFontColourG * colourAlpha, mFontColourB * colourAlpha, fAlpha);

			switch (mJustify)
			{
			case GLText.JUSTIFY_LEFT:
				if (mOneLine)
				{
					// One-line mode fits the text within 95 percent of the width at mid height and
					// never uses the cache.
					glText.drawLScaledToFit(mString, mX + mFontX, mY + mFontY + (mH / 2), mTextScale, mW * 0.95f);
				}
				else
				{
					if (mStringBuffer != null)
					{
						glText.drawLScaledButton(mStringBuffer, mX + mFontX, mY + mFontY + (mH / 2), mTextScale);
					}
					else
					{
						// The first multi-line draw wraps the text at 90 percent of the width,
						// draws it and returns the lines, which are copied into the cache.
						String tString[] = glText.drawLScaledNewlineWidth(mString, mX + mFontX, mY + mFontY + (mH / 2), mTextScale, mW * 0.9f);
						mStringBuffer = new String[tString.length];
						for (int i = 0; i < tString.length; i++)
						{
							mStringBuffer[i] = new String(tString[i]);
						}
					}
				}
				break;
			case GLText.JUSTIFY_RIGHT:
				// Right-justified text ignores mOneLine and the cache and is anchored at mX + mW.
				glText.drawRScaled(mString, mX + mFontX + mW, mY + mFontY + (mH / 2), mTextScale);
				break;
			default:
				if (mOneLine)
				{
					glText.drawCScaledToFit(mString, mX + mFontX + (mW / 2), mY + mFontY + (mH / 2), mTextScale, mW * 0.95f);
				}
				else
				{
					if (mStringBuffer != null)
					{
						glText.drawCScaledButton(mStringBuffer, mX + mFontX + (mW / 2), mY + mFontY + (mH / 2), mTextScale);
					}
					else
					{
						String tString[] = glText.drawCScaledNewlineWidth(mString, mX + mFontX + (mW / 2), mY + mFontY + (mH / 2), mTextScale, mW * 0.9f);
						mStringBuffer = new String[tString.length];
						for (int i = 0; i < tString.length; i++)
						{
							mStringBuffer[i] = new String(tString[i]);
						}
					}
				}
				break;
			}
			glText.end(colourAlphaMux, colourAlphaMux, colourAlphaMux, fAlphaMux);
			gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		}
	}

	public void setFontOffsetY(float offset)
	{
		mFontY = offset;
	}

	public void setFontOffsetX(float offset)
	{
		mFontX = offset;
	}

	public void setFontColour(float r, float g, float b)
	{
		mFontColourR = r;
		mFontColourG = g;
		mFontColourB = b;
	}

	public void setFontColour(float colours[])
	{
		mFontColourR = colours[0];
		mFontColourG = colours[1];
		mFontColourB = colours[2];
	}

	public void setTextScale(float scale)
	{
		mTextScale = scale;
	}

	public String getText()
	{
		return mString;
	}

	public float getAlpha()
	{
		return mBaseAlpha;
	}

	/**
	 * Raises mBaseAlpha to at least alpha: from 0.3, setMinAlpha(0.5) gives 0.5, while from 0.8
	 * nothing changes.
	 */
	public void setMinAlpha(float alpha)
	{
		if (mBaseAlpha < alpha)
		{
			mBaseAlpha = alpha;
		}
	}

	/**
	 * Lowers mBaseAlpha to at most alpha, the mirror of setMinAlpha.
	 */
	public void setMaxAlpha(float alpha)
	{
		if (mBaseAlpha > alpha)
		{
			mBaseAlpha = alpha;
		}
	}

	/**
	 * Both name-button setters only switch to one-line mode.
	 */
	public void setNameButton()
	{
		oneLine();
	}

	public void setSmallNameButton()
	{
		oneLine();
	}

	public void oneLine()
	{
		mOneLine = true;
	}

	public void setJustify(int justify)
	{
		mJustify = justify;
	}

	/**
	 * Writes the same field as setFontOffsetX.
	 */
	public void setLeftOffset(float x)
	{
		mFontX = x;
	}
}
