/*
 * Renders text in OpenGL ES 1.x from glyph atlases built at run time. load rasterizes a font
 * asset's characters into equal-sized cells of an ALPHA_8 bitmap, uploads it as a texture and
 * records each character's advance width and texture region in a Font. setFont chooses which Font
 * slot and which scale slot every later measure and draw call reads, so it must come first.
 * Drawing goes begin, then any number of draw calls that queue one sprite per character into the
 * SpriteBatch, then end. The layout helpers measure with the same widths to centre, left-align,
 * right-align, wrap into lines or shrink text to a width.
 */
package com.zaltatia.chasefree.font;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.TextureHandler;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps NUM_FONTS atlas slots but one scale per FONTID. setFont maps four ids onto two slots, so
 * several ids share one atlas and differ only in scale.
 */
public class GLText
{
    /**
     * setFont maps CHASE_BOARD to slot 0 and scale 0. GAME_QUESTION, GAME_NAME_LARGE and
     * GAME_NAME_SMALL all use slot 1, with scales 3, 1 and 2.
     */
    public enum FONTID {CHASE_BOARD, GAME_QUESTION, GAME_NAME_LARGE, GAME_NAME_SMALL};

    //Constants to deal with string size
    public static final int NUM_FONTS = 2;
    public static final int NUM_FONT_SCALES = 4;

    /**
     * draw adds chrHgt / 2.35 to the start y, where x only gets half a cell; a 47-unit cell at
     * unit scale shifts y by 20.
     */
    public static final float YOffsetFactor = 2.35f;

    // Character Constants
    public static final int LOWEST_CHR = ' '; //32
    public static final int HIGHEST_CHR = 253;
    public static final int CHAR_POUND_ASCII = 163;
    public static final int CHAR_oe_ASCII = 339;
    /**
     * getIndex maps characters it cannot find to this glyph's cell, so '.' must lie inside
     * CHAR_START..CHAR_END.
     */
    public static final int CHAR_UNKNOWN_ASCII = '.';

    public static final int CHAR_BATCH_SIZE = 100; // Number of Characters to Render Per Batch

    public static final int JUSTIFY_RIGHT = 1;
    public static final int JUSTIFY_CENTRAL = 0;
    public static final int JUSTIFY_LEFT = -1;

    public static final int DEFAULT_JUSTIFY = JUSTIFY_CENTRAL;
    public static final int QA_JUSTIFY = JUSTIFY_LEFT;

    public static final int FONT_SIZE_MIN = 6;
    public static final int FONT_SIZE_MAX = 180;

    // Index of the active font
    int mFontIndex = 0;

    // Fonts
    Font[] mFonts = new Font[NUM_FONTS];
    //font scale factor
    float[] mFontScales = new float[NUM_FONT_SCALES];
    /**
     * Chooses which mFontScales entry scales every width, height and draw; setFont always sets it
     * together with mFontIndex.
     */
    int mFontScaleIndex;

    // GL10 Instance
    GL10 mGL;

    // Asset Manager
    AssetManager mAssets;

    // Batch Instance
    SpriteBatch mBatch;

    // Text Scale
    float mScaleX;
    /**
     * A global scale applied on top of the per-font scale; setScale and screenSize overwrite it.
     */
    float mScaleY;

    // Text X Space
    float mSpaceX;

    /**
     * Only creates the batch. mFonts entries stay null and mFontScales entries stay 0 until load
     * runs, so begin, draw and the measure methods need load first for the active slot.
     */
    public GLText(GL10 gl, AssetManager assets) {
        // Set GL10 Instance
        this.mGL = gl;

        // Set Asset Manager
        this.mAssets = assets;

        // Create Sprite Batch (with Defined Size)
        mBatch = new SpriteBatch(gl, CHAR_BATCH_SIZE);

        mScaleX = 1.0f;            // Default Scale = 1 (Unscaled)
        mScaleY = 1.0f;            // Default Scale = 1 (Unscaled)
        mSpaceX = 0.0f;            // Default Spacing = 0 (Unscaled)
    }

    /**
     * Builds the atlas for fontId's slot and returns the GL texture id. It returns 1 without
     * building anything for GAME_QUESTION and GAME_NAME_LARGE.
     */
    public int load(String file, int size, int padX, int padY, FONTID fontId, int charStart, int charEnd, float fontScale) {
        setFont(fontId);
        // Stored before the early return, so the two ids that build no atlas still get their own
        // scale while drawing with the slot-1 atlas.
        mFontScales[mFontScaleIndex] = fontScale;

        //Only allow chase font size and gameName small for now
        if ((fontId != FONTID.CHASE_BOARD) && (fontId != FONTID.GAME_NAME_SMALL))
        {
            return 1;
        }

        // The Font sizes its arrays for the range plus any appended pound and oe glyphs.
        mFonts[mFontIndex] = new Font(charStart, charEnd);
        // Setup Requested Variables
        mFonts[mFontIndex].fontPadX = padX;
        mFonts[mFontIndex].fontPadY = padY;

        // Load the font
        Typeface fnt = Typeface.createFromAsset(mAssets, file);

        // Create Paint Instance
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        // Drawn white into an ALPHA_8 bitmap, so only coverage is kept; the visible colour comes
        // from glColor4f in begin.
        paint.setColor(0xffffffff);
        paint.setTypeface(fnt);

        // Get Font Metrics
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Calculate Font Height (Off Bottom to Up Top)
        mFonts[mFontIndex].fontHeight = (float) Math.ceil(Math.abs(fm.descent) + Math.abs(fm.top));

        // Calculate Font Ascent (Down Baseline to Up Top)
        mFonts[mFontIndex].fontAscent = (float) Math.ceil(Math.abs(fm.ascent));

        // Calculate Font Descent (Down Baseline to Off Bottom)
        mFonts[mFontIndex].fontDescent = (float) Math.ceil(Math.abs(fm.descent));

        // Get Character Widths
        char[] s = new char[2];
        // cnt fills charWidths in the same order getIndex uses: range characters first, then the
        // pound sign, then oe.
        int cnt = 0;
        mFonts[mFontIndex].charHeight = 0.0f;
        mFonts[mFontIndex].charWidthMax = 0.0f;

        float w[] = new float[2];
        for (char c = (char) mFonts[mFontIndex].CHAR_START; c <= mFonts[mFontIndex].CHAR_END; c++) {
            s[0] = c;
            paint.getTextWidths(s, 0, 1, w);
            mFonts[mFontIndex].charWidths[cnt] = w[0];
            // The widest glyph sets the cell width, so every character fits one uniform grid cell.
            if (mFonts[mFontIndex].charWidths[cnt] > mFonts[mFontIndex].charWidthMax)
                mFonts[mFontIndex].charWidthMax = mFonts[mFontIndex].charWidths[cnt];
            cnt++;
        }

        // Add pound
        if (mFonts[mFontIndex].CHAR_END < CHAR_POUND_ASCII) {
            s[0] = (char) CHAR_POUND_ASCII;
            paint.getTextWidths(s, 0, 1, w);
            mFonts[mFontIndex].charWidths[cnt] = w[0];
            if (mFonts[mFontIndex].charWidths[cnt] > mFonts[mFontIndex].charWidthMax) {
                mFonts[mFontIndex].charWidthMax = mFonts[mFontIndex].charWidths[cnt];
            }
            cnt++;
        }

        // Add oe
        if (mFonts[mFontIndex].CHAR_END < CHAR_oe_ASCII) {
            s[0] = (char) CHAR_oe_ASCII;
            paint.getTextWidths(s, 0, 1, w);
            mFonts[mFontIndex].charWidths[cnt] = w[0];
            if (mFonts[mFontIndex].charWidths[cnt] > mFonts[mFontIndex].charWidthMax) {
                mFonts[mFontIndex].charWidthMax = mFonts[mFontIndex].charWidths[cnt];
            }
            cnt++;
        }

        // charHeight is just fontHeight, so getCharHeight and getHeight return the same value.
        mFonts[mFontIndex].charHeight = mFonts[mFontIndex].fontHeight;

        // Set Cell Width
        mFonts[mFontIndex].cellWidth = (int) mFonts[mFontIndex].charWidthMax + (2 * mFonts[mFontIndex].fontPadX);

        // Set Cell Height
        mFonts[mFontIndex].cellHeight = (int) mFonts[mFontIndex].charHeight + (2 * mFonts[mFontIndex].fontPadY);

        // Find Max Texture Size (vs. cellSize)
        int maxSize = mFonts[mFontIndex].cellWidth > mFonts[mFontIndex].cellHeight ? mFonts[mFontIndex].cellWidth : mFonts[mFontIndex].cellHeight;

        // Picks the atlas side from the larger cell side; a 34 by 47 cell gives maxSize 47 and a
        // 1024 texture.
        if (maxSize <= 24) {
            mFonts[mFontIndex].textureSize = 256;
        }
        else if (maxSize <= 40) {
            mFonts[mFontIndex].textureSize = 512;
        }
        else if (maxSize <= 80) {
            mFonts[mFontIndex].textureSize = 1024;
        }
        else {
            mFonts[mFontIndex].textureSize = 2048;
        }

        // Create an Empty, Mutable Bitmap
        Bitmap bitmap = Bitmap.createBitmap(mFonts[mFontIndex].textureSize, mFonts[mFontIndex].textureSize, Bitmap.Config.ALPHA_8);

        // Get a Canvas to Draw Character(s) to the bitmap
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(0x00000000);

        // Calculate Rows/Columns
        // NOTE: while not required for anything, these may be useful to have :)
        mFonts[mFontIndex].colCnt = mFonts[mFontIndex].textureSize / mFonts[mFontIndex].cellWidth;
        // Example: 1024 / 34 = 30 columns, and 97 characters need ceil(97 / 30) = 4 rows.
        mFonts[mFontIndex].rowCnt = (int) Math.ceil((float) mFonts[mFontIndex].CHAR_CNT / (float) mFonts[mFontIndex].colCnt);

        // Render Each Character (Starting with Space)
        float x = mFonts[mFontIndex].fontPadX;
        // drawText takes a baseline, so it is set at the cell bottom minus descent and padding to
        // keep descenders inside the cell. A 47-high cell with descent 8 and padY 2 gives 36.
        float y = (mFonts[mFontIndex].cellHeight - 1) - mFonts[mFontIndex].fontDescent - mFonts[mFontIndex].fontPadY;

        for (char c = (char) mFonts[mFontIndex].CHAR_START; c <= mFonts[mFontIndex].CHAR_END; c++) {
            s[0] = c;
            canvas.drawText(s, 0, 1, x, y, paint);
            x += mFonts[mFontIndex].cellWidth;

            // x started at padX, so padX is subtracted back out. This wraps at the same column as
            // the region loop below, which starts at 0, keeping each drawn glyph under its
            // TextureRegion.
            if ((x + mFonts[mFontIndex].cellWidth - mFonts[mFontIndex].fontPadX) > mFonts[mFontIndex].textureSize) {
                x = mFonts[mFontIndex].fontPadX;
                y += mFonts[mFontIndex].cellHeight;
            }
        }

        // Render Pound
        if (mFonts[mFontIndex].CHAR_END < CHAR_POUND_ASCII) {
            s[0] = (char) CHAR_POUND_ASCII;
            canvas.drawText(s, 0, 1, x, y, paint);
            x += mFonts[mFontIndex].cellWidth;
            if ((x + mFonts[mFontIndex].cellWidth - mFonts[mFontIndex].fontPadX) > mFonts[mFontIndex].textureSize) {
                x = mFonts[mFontIndex].fontPadX;
                y += mFonts[mFontIndex].cellHeight;
            }
        }

        // Render oe
        if (mFonts[mFontIndex].CHAR_END < CHAR_oe_ASCII) {
            s[0] = (char) CHAR_oe_ASCII;
            canvas.drawText(s, 0, 1, x, y, paint);
            x += mFonts[mFontIndex].cellWidth;
            if ((x + mFonts[mFontIndex].cellWidth - mFonts[mFontIndex].fontPadX) > mFonts[mFontIndex].textureSize) {
                x = mFonts[mFontIndex].fontPadX;
                y += mFonts[mFontIndex].cellHeight;
            }
        }

        // Generate Texture ID
        mFonts[mFontIndex].textureId = TextureHandler.generateID(mGL);

        // Setup Texture
        mGL.glBindTexture(GL10.GL_TEXTURE_2D, mFonts[mFontIndex].textureId);
        mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Clamping stops sampling at the atlas border from wrapping to the opposite edge.
        mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        // Load the generated bitmap onto the texture
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // Unbinding keeps later texture-parameter calls from changing this atlas.
        mGL.glBindTexture(GL10.GL_TEXTURE_2D, 0);

        // Release the bitmap
        bitmap.recycle();

        // Set dimensions
        // NOTE: frame sizes are "-1" to eliminate edge artifacts!
        x = 0; y = 0;
        for (int i = 0; i < mFonts[mFontIndex].CHAR_CNT; i++) {
            // Regions follow the same row-major grid as the drawing loops, so charRgn[i] pairs
            // with charWidths[i] and with the index from getIndex.
            mFonts[mFontIndex].charRgn[i] = new TextureRegion( mFonts[mFontIndex].textureSize, mFonts[mFontIndex].textureSize, x, y, mFonts[mFontIndex].cellWidth - 1, mFonts[mFontIndex].cellHeight - 1);
            x += mFonts[mFontIndex].cellWidth;
            if ((x + mFonts[mFontIndex].cellWidth) > mFonts[mFontIndex].textureSize) {
                x = 0;
                y += mFonts[mFontIndex].cellHeight;
            }
        }

        // Create full texture region
        mFonts[mFontIndex].textureRgn = new TextureRegion(mFonts[mFontIndex].textureSize, mFonts[mFontIndex].textureSize, 0, 0, mFonts[mFontIndex].textureSize, mFonts[mFontIndex].textureSize);

        return mFonts[mFontIndex].textureId;
    }

    /**
     * Any id not listed, including CHASE_BOARD, falls to slot 0 and scale 0.
     */
    public void setFont(FONTID fontId) {
        switch (fontId)
        {
            case GAME_QUESTION:     mFontIndex = 1; mFontScaleIndex = 3; break;
            case GAME_NAME_LARGE:   mFontIndex = 1; mFontScaleIndex = 1; break;
            case GAME_NAME_SMALL:   mFontIndex = 1; mFontScaleIndex = 2; break;
            case CHASE_BOARD:
            default:                mFontIndex = 0; mFontScaleIndex = 0;
        }
    }

    public void begin() {
        // white
        begin(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public void begin(float alpha) {
        // white (requested) transparency
        begin(1.0f, 1.0f, 1.0f, alpha);
    }

    /**
     * The colour modulates the alpha-only atlas, so glyphs take this tint. Each draw call for the
     * active font belongs between this and end.
     */
    public void begin(float red, float green, float blue, float alpha) {
        // Set Color
        mGL.glColor4f(red, green, blue, alpha);

        // Set Texture
        mGL.glBindTexture(GL10.GL_TEXTURE_2D, mFonts[mFontIndex].textureId);

        // Begin Batch
        mBatch.beginBatch();
    }


    /**
     * Closes the batch opened by begin, then sets the colour the caller wants for whatever GL
     * drawing follows.
     */
    public void end(float red, float green, float blue, float alpha) {
        // End Batch
        mBatch.endBatch();

        // Set Color
        mGL.glColor4f(red, green, blue, alpha);
    }

    /**
     * Each glyph sprite gets a full cell of chrWid by chrHgt, but the pen advances only by that
     * glyph's width plus mSpaceX, so neighbouring cells overlap. Every size uses the product
     * mScale × font scale × textScale; with all at 1, a 34-wide cell and padX 2, x moves right by
     * 17 − 2 = 15 before the first glyph.
     */
    public void draw(String text, float x, float y, float textScale) {
        // Set Initial Offset Position
        float chrHgt = mFonts[mFontIndex].cellHeight * mScaleY * mFontScales[mFontScaleIndex] * textScale;
        float chrWid = mFonts[mFontIndex].cellWidth * mScaleX * mFontScales[mFontScaleIndex] * textScale;
        int len = text.length();
        x += (chrWid / 2.0f) - mFonts[mFontIndex].fontPadX * mScaleX * mFontScales[mFontScaleIndex] * textScale;
        y += (chrHgt / YOffsetFactor) - mFonts[mFontIndex].fontPadY * mScaleY * mFontScales[mFontScaleIndex] * textScale;

        // Loop through Characters
        for (int i = 0; i < len; i++) {
            // Get Current Character
            char c = text.charAt(i);

            // Get Character Index
            int idx = mFonts[mFontIndex].getIndex(c);

            // Draw
            mBatch.drawSprite(x, y, chrWid, chrHgt, mFonts[mFontIndex].charRgn[idx]);
            // Spacing is added after every character, including the last.
            x += (mFonts[mFontIndex].charWidths[idx] + mSpaceX) * mScaleX * mFontScales[mFontScaleIndex] * textScale;
        }
    }

    /**
     * Centres each entry on x, one unit-scale line height apart, and stops at the first null. y
     * first drops by 0.7 of the line height; entry i then sits at (i − 1) lines. With height 40
     * and scale 1: y − 68, y − 28, y + 12.
     */
    public void drawCScaled(String[] text, float x, float y, float textScale) {
        float len;
        y += (0.0f - getCharHeight() * 0.7f );
        // Each line is drawn one font height below the previous one
        for ( int i=0; i < text.length; i++)
        {
            if (text[i] != null) {
                len = getLengthScaled(text[i], textScale);
                draw(text[i], x - len / 2, y + (i - 1) * textScale * getCharHeight(), textScale);
            }
            else
            {
                break;
            }
        }
    }

    /**
     * Uses at most the first two entries: top at 0.94 and bottom at 0.08 line heights above y, or
     * one line centred on y. An empty array throws on text[0].
     */
    public void drawCScaledButton(String[] text, float x, float y, float textScale) {
        float len;
        if (text.length > 1)
        {
            len = getLengthScaled(text[0], textScale);

            //Top
            draw(text[0], x - len / 2, y - getCharHeight() * textScale * 0.94f, textScale);
            //Bottom
            len = getLengthScaled(text[1], textScale);
            draw(text[1], x - len/ 2, y - getCharHeight() * textScale * 0.08f, textScale);
        }
        else{
            len = getLengthScaled(text[0], textScale);
            draw(text[0], x - len / 2, y - textScale*getCharHeight() / 2.0f, textScale);
        }
    }

    /**
     * Same vertical placement as drawCScaledButton, but every line starts at x.
     */
    public void drawLScaledButton(String[] text, float x, float y, float textScale) {
        if (text.length > 1)
        {
            //Top
            draw(text[0], x, y - getCharHeight() * textScale * 0.94f, textScale);
            //Bottom
            draw(text[1], x, y - getCharHeight() * textScale * 0.08f, textScale);
        }
        else{
            draw(text[0], x, y - textScale*getCharHeight() / 2.0f, textScale);
        }
    }

    /**
     * Splits text into numLines lines and draws them like drawCScaled(String[]); the lines are
     * returned. With newlines, the first numLines pieces are used and missing ones become "".
     * Otherwise words are added greedily until a line reaches 90% of an even share of the width.
     * For a width of 300 and two lines, the limit is 135.
     */
    public String[] drawCScaledNumLines(String text, float x, float y, float textScale, int numLines)
    {
        String[] lines = new String[numLines];
        float len = getLengthScaled(text, textScale);
        float maxLineLen = len/numLines*0.90f;
        String[] words;
        int i;
        int j;

        if (text.contains("\n"))
        {
            words = text.split("\n");
            for (i=0; i<numLines; i++)
            {
                if (i<words.length) {
                    lines[i] = words[i];
                }
                else{
                    lines[i] = "";
                }
            }
        }
        else{
            words = text.split(" ");
            i=0;
            j=0;

            while (i < numLines && j < words.length)
            {
                //Add the word to the current line
                lines[i] =  words[j];
                // The word that pushes a line past the limit stays on it, so a line can be wider
                // than maxLineLen.
                while ((getLengthScaled(lines[i], textScale) < maxLineLen) && (j < words.length))
                {

                    j++; //Skip this one now that we've appended its contents
                    if (j < words.length)
                    {
                        lines[i] += " " + words[j];
                    }
                }
                i++;
                // Moves past the last word appended. Words left over after numLines lines are
                // neither drawn nor returned, and lines never reached stay null.
                j++;
            }
        }
        // A null entry ends this loop, so unfilled lines are skipped.
        y += (0.0f - getCharHeight() * 0.7f );
        // Each line is drawn one font height below the previous one
        for ( int k=0; k < numLines; k++)
        {
            if (lines[k] != null) {
                len = getLengthScaled(lines[k], textScale);
                draw(lines[k], x - len / 2, y + (k - 1) * textScale * getCharHeight(), textScale);
            }
            else
            {
                break;
            }
        }
        return lines;
    }

    /**
     * The shrunk scale goes to the single-string drawCScaled, which centres on both axes.
     */
    public void drawCScaledToFit(String text, float x, float y, float textScale, float xFit) {
        float new_scale = getScaleToFit(text, textScale, xFit);
        drawCScaled(text, x, y, new_scale);
    }

    /**
     * Width grows linearly with textScale, so one proportional step is enough: a width of 250 at
     * scale 1 with xFit 200 gives 0.8. Text that already fits keeps its scale.
     */
    private float getScaleToFit(String text, float textScale, float xFit) {
        float len = getLengthScaled(text, textScale);
        float new_scale = textScale;
        if (len > xFit) {
            new_scale = textScale * xFit / len;
        }
        return new_scale;
    }

    public void drawLScaledToFit(String text, float x, float y, float textScale, float xFit) {
        float new_scale = getScaleToFit(text, textScale, xFit);
        drawLScaled(text, x, y, new_scale);
    }

    /**
     * Text that fits is drawn as one centred line. Otherwise it becomes two centred button-style
     * lines, split at the space nearest half the full width, and those two lines are returned.
     */
    public String[] drawCScaledNewlineWidth(String text, float x, float y, float textScale, float restrictWidth) {
        String[] lines;
        float off = 0.0f;
        float bitLen;
        float len = getLengthScaled(text, textScale);
        String[] words;
        String test = "";
        if(len > restrictWidth) {
            // A large starting distance so the first prefix always counts as an improvement.
            off = 100000.0f;
            words = text.split(" ");
            if (words.length == 1){
                draw(text, x - len / 2, y - textScale*getCharHeight() / 2.0f, textScale);
                return words;
            }
            test = words[0];
            lines = new String[]{"",""};

            // Find the split position closest to half of the text length
            for(int bite=1; bite<=words.length; bite++) {
                bitLen = getLengthScaled(test, textScale);
                float tmpOff = Math.abs(len / 2 - bitLen);
                // The prefix keeps growing while its distance from half keeps shrinking. The first
                // time it doesn't, or the words run out, the split falls before words[bite − 1].
                if (bite < words.length && tmpOff < off) {
                    off = tmpOff;
                    test += " " + words[bite];
                }
                else {
                    //Copy the string before the split starting with firstWord up to the collision word.
                    int firstWord = 0;
                    // This branch is first reached at bite 2 or later, so each line gets at least
                    // one word. Each word keeps a trailing space, and that space counts in len1
                    // and len2.
                    for (int tmpStr = firstWord; tmpStr < (bite - 1); tmpStr++) {
                        lines[0] += words[tmpStr] + " ";
                    }
                    //Then copy the string after the split starting with secondWord starting with the collision word up to last word.
                    int secondWord = (bite - 1);
                    for (int tmpStr = secondWord; tmpStr < words.length; tmpStr++) {
                        lines[1] += words[tmpStr] + " ";
                    }
                    break;
                }
            }
            float len1 = getLengthScaled(lines[0], textScale);
            float len2 = getLengthScaled(lines[1], textScale);
            draw(lines[0], x - len1 / 2, y - getCharHeight() * textScale * 0.94f, textScale);
            draw(lines[1], x - len2 / 2, y - getCharHeight() * textScale * 0.08f, textScale);
            return lines;
        }
        else{
            words = text.split("salfhrvddkserhbuty"); //Yields a single-element array holding the whole text.
            draw(text, x - len / 2, y - textScale*getCharHeight() / 2.0f, textScale);
        }
        return words;
    }

    /**
     * Left-aligned version that fills the first line up to restrictWidth. The word that crosses
     * the limit starts the second line; if the first word alone is too wide, the first line is
     * empty.
     */
    public String[] drawLScaledNewlineWidth(String text, float x, float y, float textScale, float restrictWidth) {
        String[] lines;
        float len = getLengthScaled(text, textScale);
        String[] words;
        float bitLen;
        String test;

        if(len > restrictWidth) {
            words = text.split(" ");
            if (words.length == 1){
                draw(text, x, y - textScale*getCharHeight() / 2.0f, textScale);
                return words;
            }
            test = words[0];
            lines = new String[]{"",""};
            // test holds words 0..i at step i. The full text is wider than restrictWidth, so the
            // break comes at the latest when i is the last index, and words[i + 1] is never read
            // past the end.
            for (int i=0; i<words.length; i++)
            {
                bitLen = getLengthScaled(test, textScale);
                if (bitLen > restrictWidth){
                    for(int tmpStr = 0; tmpStr < i; tmpStr++){
                        lines[0] += words[tmpStr] + " ";
                    }
                    for(int tmpStr = i; tmpStr < words.length; tmpStr++){
                        lines[1] += words[tmpStr] + " ";
                    }

                    // Warn if the second line is still too wide
                    if (getLengthScaled(lines[1], textScale) > restrictWidth){
                        MainActivity.DEBUG_VARS.logWithTag("GLText", "String needs more than 2 lines: " + text);
                    }
                    break;
                }
                test += " " + words[i+1];
            }

            //Left justify these two lines
            draw(lines[0], x, y - getCharHeight() * textScale * 0.94f, textScale);
            draw(lines[1], x, y - getCharHeight() * textScale * 0.08f, textScale);
            return lines;
        }
        else{
            MainActivity.DEBUG_VARS.trace();
            words = text.split("salfhrvddkserhbuty");
            draw(text, x, y - textScale*getCharHeight() / 2.0f, textScale);
        }
        return words;
    }

    /**
     * Centres at unit text scale and returns the unit-scale length, spacing included.
     */
    public float drawC(String text, float x, float y) {
        // Get Text Length
        float len = getLength(text);

        // Draw Text Centered
        draw(text, x - len / 2, y - getCharHeight() / 2, 1.0f);

        // Return Length
        return len;
    }

    /**
     * The length is multiplied by scale only for placement; the returned value is the unscaled
     * getLength.
     */
    public float drawCScaled(String text, float x, float y, float scale) {
        // Get Text Length
        float len = getLength(text);

        // Draw Text Centered
        draw(text, x - scale * len / 2, y - getCharHeight() * scale / 2, scale);

        // Return Length
        return len;
    }

    public float drawLScaled(String text, float x, float y, float scale) {
        // Get Text Length
        float len = getLength(text);

        // Draw Text Left-Aligned
        draw(text, x, y - getCharHeight() * scale / 2, scale);

        // Return Length
        return len;
    }

    /**
     * Right-aligns: the scaled length ends at x.
     */
    public float drawRScaled(String text, float x, float y, float scale) {
        // Get Text Length
        float len = getLength(text);

        // Draw Text Right-Aligned
        draw(text, x - scale * len, y - getCharHeight() * scale / 2, scale);

        // Return Length
        return len;
    }

    /**
     * Centres only horizontally; y is passed to draw unchanged.
     */
    public float drawCX(String text, float x, float y) {
        // Get Text Length
        float len = getLength(text);

        // Draw Text Centered (X-Axis Only)
        draw(text, x - len / 2, y, 1.0f);

        // Return Length
        return len;
    }

    public void drawCY(String text, float x, float y) {
        // Draw Text Centered (Y-Axis Only)
        draw(text, x, y - getCharHeight() / 2, 1.0f);
    }

    public void setScale(float scale) {
        // Set Scale
        mScaleY = scale;
        mScaleX = scale;
    }

    public void setScale(float sx, float sy) {
        // Set Scale
        mScaleX = sx;
        mScaleY = sy;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setSpace(float space) {
        // Set Space
        mSpaceX = space;
    }

    public float getSpace() {
        return mSpaceX;
    }

    /**
     * Adds mSpaceX once per gap between characters, so 5 characters with spacing 2 at unit scale
     * add 8. getLengthScaled, used by the wrapping helpers, adds no spacing.
     */
    public float getLength(String text) {
        // Return Text Length
        int strLen = text.length();
        float len = getLengthScaled(text, 1.0f);
        return len + (strLen > 1 ? ((strLen - 1) * mSpaceX * mFontScales[mFontScaleIndex] * mScaleX) : 0); // Add Space Length
    }

    /**
     * Sums each character's advance width at the combined scale. Characters getIndex cannot find
     * count with the width of '.'.
     */
    public float getLengthScaled(String text, float textScale) {
        Font thisFont = mFonts[mFontIndex];
        float len = 0;
        for (int i=0; i<text.length(); i++) {
            int idx = thisFont.getIndex(text.charAt(i));
            len += thisFont.charWidths[idx] * mFontScales[mFontScaleIndex] * mScaleX * textScale;
        }
        return len;
    }

    public float getCharWidthMax() {
        // Return Scaled Max Character Width
        return mFonts[mFontIndex].charWidthMax * mFontScales[mFontScaleIndex] * mScaleX;
    }

    /**
     * load sets charHeight to fontHeight, so this equals getHeight.
     */
    public float getCharHeight() {
        // Return Scaled Character Height
        return mFonts[mFontIndex].charHeight * mFontScales[mFontScaleIndex] * mScaleY;
    }

    public float getAscent() {
        // Return Scaled Character Ascent
        return mFonts[mFontIndex].fontAscent * mFontScales[mFontScaleIndex] * mScaleY;
    }

    public float getDescent() {
        // Return Scaled Character Descent
        return mFonts[mFontIndex].fontDescent * mFontScales[mFontScaleIndex] * mScaleY;
    }

    public float getHeight() {
        // Return Scaled Font Height
        return mFonts[mFontIndex].fontHeight * mFontScales[mFontScaleIndex] * mScaleY;
    }

    /**
     * Draws the whole square atlas as a width by width sprite from the origin, bound through
     * beginBatch rather than begin.
     */
    public void drawTexture(int width, int height) {
        // Begin Batch (textured)
        mBatch.beginBatch(mFonts[mFontIndex].textureId);

        // Draw Texture
        mBatch.drawSprite(0, 0, width, width, mFonts[mFontIndex].textureRgn);

        // End Batch
        mBatch.endBatch();
    }

    /**
     * Example: 1080 real pixels spanning 720 layout units gives mScaleX 720 / 1080 ≈ 0.667. This
     * replaces any setScale value.
     */
    public void screenSize(float ppux, float ppuy, float phx, float phy) {
        //ppux/ppuy is the real size in pixels, phx/phy the size in layout coordinates
        mScaleX = phx / ppux;
        mScaleY = phy / ppuy;
    }

    /**
     * Deletes slot 0's texture and leaves the active font on CHASE_BOARD. The Font still holds the
     * deleted id, so load must run again before the board font is drawn.
     */
    public void unloadBoard()
    {
        int[] glIds = new int[1];
        setFont(GLText.FONTID.CHASE_BOARD);
        glIds[0] = mFonts[mFontIndex].textureId;
        mGL.glDeleteTextures(1, glIds, 0);
    }

    /**
     * One atlas: its character range, the indices of the appended glyphs, the widths and regions,
     * and the cell and texture sizes that load fills in.
     */
    public class Font {
        // Character Constants
        private final int CHAR_START;
        private final int CHAR_END;
        private final int CHAR_POUND;
        private final int CHAR_oe;
        private final int CHAR_UNKNOWN;
        private final int CHAR_CNT;

        // Character Width
        float[] charWidths;

        // Character Regions
        TextureRegion[] charRgn;

        // Font specific settings
        int fontPadX;
        int fontPadY;
        float fontHeight;
        float fontAscent;
        float fontDescent;
        int textureId;
        int textureSize;

        float charWidthMax;
        float charHeight;
        int cellWidth;
        int cellHeight;
        int rowCnt;
        int colCnt;
        TextureRegion textureRgn;

        public Font(int charStart, int charEnd) {
            // Setup Constant Variables
            this.CHAR_START = charStart;
            this.CHAR_END = charEnd;

            // Save String Image Information
            int cnt = CHAR_END - CHAR_START + 1;            // Pound & oe are appended after the range if not inside it
            // Example: range 32..126 gives 95 cells, pound at 95, oe at 96 and CHAR_CNT 97. With
            // range 32..253, pound falls inside at 131 and oe is appended at 222.
            if (charEnd < CHAR_POUND_ASCII) {
                this.CHAR_POUND = cnt;
                cnt++;
            }
            else {
                this.CHAR_POUND = CHAR_POUND_ASCII - CHAR_START;
            }
            if (charEnd < CHAR_oe_ASCII) {
                this.CHAR_oe = cnt;
                cnt++;
            }
            else {
                this.CHAR_oe = CHAR_oe_ASCII - CHAR_START;
            }
            // The index of '.' within the range; with CHAR_START 32 it is 14.
            this.CHAR_UNKNOWN = CHAR_UNKNOWN_ASCII - CHAR_START;
            CHAR_CNT = cnt;

            // Initialize Variables
            charWidths = new float[CHAR_CNT];

            // Initialize Texture Packer Character Regions
            charRgn = new TextureRegion[CHAR_CNT];

            // Initialize variables to null defaults
            fontPadX = 0;
            fontPadY = 0;

            fontHeight = 0;
            fontAscent = 0;
            fontDescent = 0;

            // Stays -1 until load generates the texture.
            textureId = -1;
            textureSize = 0;

            charWidthMax = 0;
            charHeight = 0;
            cellWidth = 0;
            cellHeight = 0;
            rowCnt = 0;
            colCnt = 0;
        }

        // Get Character Index (from Character)
        public int getIndex(char chr) {
            // Map curly quotes to straight quotes
            if ((chr == 8216) || (chr == 8217))
            {
                chr = (char)0x27;
            }
            // After the quote mapping, pound and oe are matched before the range test, so they
            // reach their own cells even outside the range. Any other character outside
            // CHAR_START..CHAR_END gets the '.' cell.
            if ((chr == 8220) || (chr == 8221))
            {
                chr = (char)0x22;
            }

            // Return Index
            return chr == '\u00A3' ? CHAR_POUND : chr == '\u0153' ? CHAR_oe : (chr < CHAR_START || chr > CHAR_END ? CHAR_UNKNOWN : chr - CHAR_START);
        }
    }
}
