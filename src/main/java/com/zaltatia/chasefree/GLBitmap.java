/*
 * Shows an image fetched from a URL as a textured quad, with a spinning loading graphic over a
 * background square until the image arrives. The constructor builds the vertex and texture
 * buffers. It then starts a background thread that runs loadBitmap, which downloads and decodes
 * the image, stretches it to a 512 by 512 bitmap and sets the volatile mIsLoaded flag. draw runs
 * on the GL thread and draws the spinner while mLoading is set. On the first frame after loading,
 * draw uploads the bitmap to a texture, resets the width to the image's aspect ratio and drops the
 * spinner. setPosition, hit and draw all work from the same mVertices array.
 */
package com.zaltatia.chasefree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLBitmap implements Renderable
{
	private static final boolean TEXTURE_FILTER = true;
	private static final int LOADING_IMAGE = R.drawable.loading;
	private static final int LOADING_BACKGROUND = R.drawable.black;
	private static final int X_INDEX = 0, Y_INDEX = 1;
	/**
	 * Offsets into mVertices of each corner's x, y, z triple, in the bottom-left, top-left,
	 * bottom-right, top-right order that GL_TRIANGLE_STRIP needs to cover the quad with two
	 * triangles.
	 */
	private static final int BOTTOM_LEFT_INDEX = 0, TOP_LEFT_INDEX = 3, BOTTOM_RIGHT_INDEX = 6, TOP_RIGHT_INDEX = 9;
	private static final int TEXTURE_W = 512;
	private static final int TEXTURE_H = 512;
	private String mImageUrl;
	private Bitmap mBitmap = null;
	private float mOriginalW = 0;
	private float mOriginalH = 0;
	private float mW = 0;
	private float mH = 0;
	private float mX = 0;
	private float mY = 0;
	private int[] mTextureHandle;
	/**
	 * Placeholder corners until setVertices first runs; each row is x, y, z, in the order given by
	 * the corner index constants.
	 */
	private float[] mVertices = {
			0.0f, 10.0f, 0.0f, // 0 bottom left
			0.0f, 90.0f, 0.0f, // 1 top left
			90.0f, 10.0f, 0.0f, // 2 bottom right
			90.0f, 90.0f, 0.0f // 3 top right
		};
	/**
	 * One u, v pair per vertex in the same corner order, so the whole texture maps onto the quad.
	 */
	private float[] mTextureCoords = {
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f
		};
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTextureBuffer;
	private float mBaseAlpha = 1.0f;
	private float mFadeAlpha = 1.0f;
	/**
	 * The loader thread writes this only after filling mBitmap and the original size; because it
	 * is volatile, a GL thread that reads true also sees those values.
	 */
	private volatile boolean mIsLoaded = false;
	private GLSquare mLoading = null;
	private GLSquare mLoadingBack = null;
	private float mLoadingRadius;
	private float mRotation = 0;
	private static float ROTATION_SPEED = 7.5f;
	private QueueDirtyListener mQueueDirtyListener = null;
	private int mLayer = 0;
	private int mSubLayer = 0;
	private boolean mScissor = false;
	
	/**
	 * w and h set the box used by the spinner and its background; the height is kept, but the
	 * width is replaced once the image arrives. Loading starts at the end of the constructor,
	 * after the URL and buffers are set.
	 */
	public GLBitmap(String imageUrl, float w, float h, float loadingRadius)
	{
		mImageUrl = imageUrl;
		mW = w;
		mH = h;
		mLoading = new GLSquare(LOADING_IMAGE);
		mLoadingBack = new GLSquare(LOADING_BACKGROUND);
		mLoadingRadius = loadingRadius;
		
		// Four bytes per float, in a direct buffer with native byte order, because glVertexPointer
		// reads this memory directly.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		mVertexBuffer = byteBuffer.asFloatBuffer();
		mVertexBuffer.put(mVertices);
		mVertexBuffer.position(0);
		
		ByteBuffer buf = ByteBuffer.allocateDirect(mTextureCoords.length * 4);
		buf.order(ByteOrder.nativeOrder());
		mTextureBuffer = buf.asFloatBuffer();
		mTextureBuffer.put(mTextureCoords);
		mTextureBuffer.position(0);
		
		Thread thread = new Thread()
		{
			@Override public void run()
			{
				loadBitmap();
			}
		};
		
		thread.start();
	}
	
	/**
	 * Runs off the GL thread and makes no GL calls; it only fills mBitmap and the original size
	 * and then raises mIsLoaded. On a malformed URL, a read error or undecodable content it
	 * returns without raising the flag, and draw keeps showing the spinner.
	 */
	private void loadBitmap()
	{
		try
		{
			//This is where the web transaction happens
			InputStream in = (InputStream) new URL(mImageUrl).getContent();
			Bitmap bitmap;
			try
			{
				bitmap = BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
			
			//Content that can't be decoded as an image gives no bitmap
			if (bitmap == null)
			{
				return;
			}
			
			MainActivity.DEBUG_VARS.log("bitmap:" + bitmap.toString() + " (" + bitmap.getWidth() + "," + bitmap.getHeight() + ")");
			// The original size is kept because the texture bitmap below is stretched to a fixed
			// square and loses the aspect ratio.
			mOriginalW = bitmap.getWidth();
			mOriginalH = bitmap.getHeight();
			//We're doing a load of the scaling down of this bitmap here before allocating a texture from it.
			//This will save memory, although it will mean less than ideal visual quality
			mBitmap = Bitmap.createScaledBitmap(bitmap, TEXTURE_W, TEXTURE_H, true);
			//Only recycle the original if scaling produced a new bitmap
			if (mBitmap != bitmap)
			{
				bitmap.recycle();
			}
			mIsLoaded = true;
		}
		catch (MalformedURLException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e2)
		{
			e2.printStackTrace();
		}
	}
	
	/**
	 * Places the quad with mX as its horizontal centre and mY as its bottom edge; for example mX
	 * 100, mY 10, mW 40 and mH 30 give x from 80 to 120 and y from 10 to 40.
	 */
	private void setVertices()
	{
		float left = mX - (mW / 2);
		
		mVertices[TOP_LEFT_INDEX + X_INDEX] = left;
		mVertices[TOP_LEFT_INDEX + Y_INDEX] = mY + mH;
		
		mVertices[BOTTOM_LEFT_INDEX + X_INDEX] = left;
		mVertices[BOTTOM_LEFT_INDEX + Y_INDEX] = mY;
		
		mVertices[TOP_RIGHT_INDEX + X_INDEX] = left + mW;
		mVertices[TOP_RIGHT_INDEX + Y_INDEX] = mY + mH;
		
		mVertices[BOTTOM_RIGHT_INDEX + X_INDEX] = left + mW;
		mVertices[BOTTOM_RIGHT_INDEX + Y_INDEX] = mY;
		
		//Don't put buffers here, this is called often.
	}
	
	public void setPosition(float x, float y)
	{
		mX = x;
		mY = y;
		setVertices();
	}
	
	/**
	 * Needs a current GL context on the calling thread, because the texture is created here rather
	 * than in the loader.
	 */
	@Override public boolean draw(GL10 gl, GLText glText, TextureHandler th, float colourAlphaMux, float fAlphaMux)
	{
		boolean hasChanged = false;

		if (mScissor)
		{
			gl.glEnable(GL10.GL_SCISSOR_TEST);
		}

		if (mLoading != null)
		{
			// The spinner is a square mLoadingRadius on each side, centred at mX and at half the
			// box height, and it turns ROTATION_SPEED further each frame; the background fills the
			// whole box at half alpha.
			mLoading.setPosAndSize(mX - (mLoadingRadius / 2), mY + (mH / 2) - (mLoadingRadius / 2), mLoadingRadius, mLoadingRadius);
			mLoadingBack.setPosAndSize(mX - (mW / 2), mY, mW, mH);
			mLoading.setRotation(mRotation);
			mRotation += ROTATION_SPEED;
			gl.glPushMatrix();
			mLoadingBack.draw(gl, glText, th, colourAlphaMux, 0.5f);
			gl.glPopMatrix();
			mLoading.draw(gl, glText, th, colourAlphaMux, fAlphaMux);
		}

		if (mIsLoaded)
		{
			if (mBitmap != null)
			{
				// The upload happens once: mBitmap is nulled at the end, so later frames skip
				// straight to drawing with the stored handle.
				mLoading = null;
				mLoadingBack = null;
				
				// Generate a texture holder.
				mTextureHandle = new int[1];
				
				// Size is scaled to current screen. This code calculates what size would be if the bitmaps height were the same as the space available.
				mW = (mOriginalW * mH) / mOriginalH;
				// For example an 800 by 600 image in a box 300 high gives mW = 800 × 300 / 600 =
				// 400, and setVertices rebuilds the corners from that width.
				setVertices();
				
				// Ask for an OPEN GL ID ( our texture holder )
				gl.glGenTextures(1, mTextureHandle, 0);
				
				// Bind to this new texture ID
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureHandle[0]);
				
				// Set some texture rendering parameters - most importantly the filter parameters.
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
				
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				
				// Call GLUtils to complete the binding
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
				
				// The texture now holds the pixels, so the bitmap can be freed
				mBitmap.recycle();
				mBitmap = null;
			}
			// Copies the vertex and texture arrays into the buffers on every loaded frame, which
			// picks up any setPosition made since the last one.
			updateBuffers();
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureHandle[0]);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glFrontFace(GL10.GL_CW);
			// Colour is premultiplied by alpha to suit a ONE, ONE_MINUS_SRC_ALPHA blend; for
			// example fAlpha 0.5 and colourAlphaMux 1 give colour 0.5 and alpha 0.5.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			float fAlpha = getEffectiveAlpha();
			fAlpha = fAlpha * fAlphaMux;
			float colourAlpha = colourAlphaMux * fAlpha;
			gl.glColor4f(colourAlpha, colourAlpha, colourAlpha, fAlpha);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			
			// mVertices.length / 3 is 4 vertices, one per corner.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertices.length / 3);
			// Leaves the blend function and colour set the same way GLButton and GLLabel leave
			// them after drawing text.
			gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(colourAlphaMux, colourAlphaMux, colourAlphaMux, 1.0f);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);	
		}

		if (mScissor)
		{
			gl.glDisable(GL10.GL_SCISSOR_TEST);
		}
		
		return hasChanged;
	}
	
	private void updateBuffers()
	{
		mVertexBuffer.clear();
		mVertexBuffer.put(mVertices);
		mVertexBuffer.position(0);
		
		mTextureBuffer.clear();
		mTextureBuffer.put(mTextureCoords);
		mTextureBuffer.position(0);
	}
	
	@Override public int getLayer()
	{
		return mLayer;
	}
	
	@Override public int getSublayer()
	{
		return mSubLayer;
	}
	
	@Override public void setLayerAndSublayer(int layer, int subLayer)
	{
		mLayer = layer;
		mSubLayer = subLayer;
		if (mQueueDirtyListener != null)
		{
			mQueueDirtyListener.callback(this);
		}
	}
	
	@Override public void addQueueDirtyListener(QueueDirtyListener listener)
	{
		mQueueDirtyListener = listener;
	}
	
	@Override public boolean isVisible()
	{
		return true;
	}
	
	public void setScissoring(boolean scissor)
	{
		mScissor = scissor;
	}
	
	public void setFade(float fade)
	{
		mFadeAlpha = fade;
	}
	
	protected float getEffectiveAlpha()
	{
		return mBaseAlpha * mFadeAlpha;
	}
	
	public float getHeight()
	{
		return mH;
	}
	
	/**
	 * Tests against the quad's current corners, and a touch exactly on an edge counts as a hit;
	 * before the first setPosition the placeholder corners are used.
	 */
	public boolean hit(Touch touchPosition)
	{	
		if ((touchPosition.mY < mVertices[BOTTOM_LEFT_INDEX+Y_INDEX])||(touchPosition.mY > mVertices[TOP_LEFT_INDEX+Y_INDEX])||
				(touchPosition.mX < mVertices[BOTTOM_LEFT_INDEX+X_INDEX])||(touchPosition.mX > mVertices[BOTTOM_RIGHT_INDEX+X_INDEX]))
		{
			return false;
		}
		
		return true;
	}
}
