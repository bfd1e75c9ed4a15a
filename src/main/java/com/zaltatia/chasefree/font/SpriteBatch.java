package com.zaltatia.chasefree.font;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads (x, y, u, v per vertex) and draws them with one glDrawElements call.
 * Colour, blending, matrices and the texture binding are left to the caller.
 */
public class SpriteBatch {

    //************************** Constants ****************************
    static final int VERTICES_PER_SPRITE = 4;
    static final int INDICES_PER_SPRITE = 6;
    static final int FLOATS_PER_VERTEX = 4;            // x, y, u, v
    static final int VERTEX_STRIDE = FLOATS_PER_VERTEX * 4;

    //************************** Data ****************************
    GL10 mGL;
    FloatBuffer mVertices;
    ShortBuffer mIndices;
    int mMaxSprites;
    int mNumSprites;

    //************************** Constructor ****************************
    public SpriteBatch(GL10 gl, int maxSprites) {
        mGL = gl;
        mMaxSprites = maxSprites;
        mVertices = ByteBuffer.allocateDirect(maxSprites * VERTICES_PER_SPRITE * VERTEX_STRIDE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mIndices = ByteBuffer.allocateDirect(maxSprites * INDICES_PER_SPRITE * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();

        // Two triangles per sprite: (i, i+1, i+2) and (i+2, i+3, i)
        for (int s = 0; s < maxSprites; s++) {
            short i = (short) (s * VERTICES_PER_SPRITE);
            mIndices.put(i).put((short) (i + 1)).put((short) (i + 2))
                    .put((short) (i + 2)).put((short) (i + 3)).put(i);
        }
        mIndices.flip();
    }

    //************************** Batch ****************************
    public void beginBatch(int textureId) {
        mGL.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        beginBatch();
    }

    public void beginBatch() {
        mNumSprites = 0;
        mVertices.clear();
    }

    /**
     * (x, y) is the centre of the sprite, in layout units with y growing downward. A full batch is
     * drawn first, keeping the current texture.
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        if (mNumSprites == mMaxSprites) {
            endBatch();
            beginBatch();
        }

        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        float x1 = x - halfWidth;
        float y1 = y - halfHeight;
        float x2 = x + halfWidth;
        float y2 = y + halfHeight;

        mVertices.put(x1).put(y1).put(region.u1).put(region.v1);
        mVertices.put(x2).put(y1).put(region.u2).put(region.v1);
        mVertices.put(x2).put(y2).put(region.u2).put(region.v2);
        mVertices.put(x1).put(y2).put(region.u1).put(region.v2);
        mNumSprites++;
    }

    public void endBatch() {
        if (mNumSprites == 0) {
            return;
        }

        mGL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        mVertices.position(0);
        mGL.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_STRIDE, mVertices);
        mVertices.position(2);
        mGL.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_STRIDE, mVertices);

        mIndices.position(0);
        mGL.glDrawElements(GL10.GL_TRIANGLES, mNumSprites * INDICES_PER_SPRITE, GL10.GL_UNSIGNED_SHORT, mIndices);

        mGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        mGL.glDisableClientState(GL10.GL_VERTEX_ARRAY);

        mNumSprites = 0;
        mVertices.clear();
    }
}
