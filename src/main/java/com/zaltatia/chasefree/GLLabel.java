/*
 * A text-only GLSquare: draw just calls drawText, which sets the font, premultiplied colour and
 * blend, turns scissoring on if set, and draws at mid height plus mListOffset. Left and right
 * justification draw one scaled line. Centred text fits one line within 90 percent of the width,
 * or when mNumLines is above one it is split by GLText on the first draw and cached in
 * mStoredString. setText and setNumLines clear that cache.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.font.GLText;

import javax.microedition.khronos.opengles.GL10;

public class GLLabel extends GLSquare
{
	private GLText.FONTID mFont;
	private String mString;
	private float mFontColourR;
	private float mFontColourG;
	private float mFontColourB;
	// -1 left, 1 right, anything else centred
	private int mJustify = GLText.JUSTIFY_CENTRAL;
	private int mNumLines = 1;
	private float mScale = 1.0f;
	private String mStoredString[] = null;
	
	public GLLabel(String label, GLText.FONTID font)
	{
		// Starts with white text, centred on one line.
		super(GL_SQUARE_NOTEXTURE);
		mFont = font;
		mString = label;
		mFontColourG = 1.0f;
		mFontColourB = 1.0f;
		mFontColourR = 1.0f;
		mStoredString = null;
	}
	
	@Override
	public boolean draw(GL10 gl, GLText glText, TextureHandler th, float colourAlphaMux, float fAlphaMux)
	{
		drawText(gl, glText, colourAlphaMux, fAlphaMux);
		return false;
	}
	
	public void drawText(GL10 gl, GLText glText, float colourAlphaMux, float fAlphaMux)
	{
		if ((mString != null) && this.isVisible())
		{
			if (mScissor )
			{
				gl.glEnable(GL10.GL_SCISSOR_TEST);
			}
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
			
			glText.setFont(mFont);
			
			float fAlpha = getEffectiveAlpha();
			fAlpha = fAlpha * fAlphaMux;
			float colourAlpha = colourAlphaMux * fAlpha;
			glText.begin(mFontColourR * colourAlpha, mFontColourG * colourAlpha, mFontColourB * colourAlpha, fAlpha);
			
			switch (mJustify)
			{
			case GLText.JUSTIFY_LEFT:
				glText.drawLScaled(mString, mX, mY + (mH/2) + mListOffset, mScale);
				break;
			case GLText.JUSTIFY_RIGHT:
				glText.drawRScaled(mString, mX + mW, mY + (mH/2) + mListOffset, mScale);
				break;
			default:
				if (mNumLines == 1)
				{
					glText.drawCScaledToFit(mString, mX + (mW/2), mY + (mH/2) + mListOffset, mScale, mW * 0.9f);
				}
				else
				{
					if (mStoredString != null)
					{
						glText.drawCScaled(mStoredString, mX + (mW/2), mY + (mH/2) + mListOffset, mScale);
					}
					else
					{
						// The returned array can end in nulls; copying stops at the first null, so
						// the remaining cache slots stay null.
						String tString[] = glText.drawCScaledNumLines(mString, mX + (mW/2), mY + (mH/2) + mListOffset, mScale, mNumLines);
						mStoredString = new String[tString.length];
						for (int i = 0; i < tString.length; i++)
						{
							if (tString[i] != null)
							{
								mStoredString[i] = new String(tString[i]);
							}
							else 
							{
								break;
							}
						}
					}
				}
				break;
			}
			
			glText.end(colourAlphaMux, colourAlphaMux, colourAlphaMux, fAlphaMux);
			gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
			
			if (mScissor )
			{
				gl.glDisable(GL10.GL_SCISSOR_TEST);
			}
		}
	}
	
	public void setText(String string)
	{
		mString = string;
		mStoredString = null;
	}
	
	public void setText(String string, GLText.FONTID font)
	{
		mFont = font;
		mString = string;
		mStoredString = null;
	}
	
	public void setFontColour(float r, float g, float b)
	{
		mFontColourR = r;
		mFontColourG = g;
		mFontColourB = b;
	}
	
	public void setTextScale(float scale)
	{
		mScale = scale;
	}
	
	public String getText()
	{
		return mString;
	}
	
	public void justify(int jus)
	{
		mJustify = jus;
	}
	
	public void setNumLines(int numLines)
	{
		mNumLines = numLines;
		// Clearing the cache makes the next draw split the text again for the new line count.
		mStoredString = null;
	}
}
