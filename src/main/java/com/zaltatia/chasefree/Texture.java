/*
 * Wraps one drawable resource whose ID is also used as its OpenGL texture name. loadBitmap decodes
 * the resource into bitmap, and loadToGL uploads it and then recycles it, so loadBitmap must run
 * before each loadToGL.
 */
package com.zaltatia.chasefree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	public int mResourceID;
	public int mTextureMaxFilter;
	public Bitmap bitmap = null;
	public int refCount = 0;
	
	public Texture(int resID) {
		mResourceID = resID;
		mTextureMaxFilter = 0;
	}
	
	public Texture(int resID, int textureMaxFilter) {
		mResourceID = resID;
		mTextureMaxFilter = textureMaxFilter;
	}
	
	public void loadToGL(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mResourceID);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		// Filter 0 gives linear magnification and 1 gives nearest; any other value leaves the
		// magnification filter unchanged by this call.
		if (mTextureMaxFilter == 0) {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
		} else if (mTextureMaxFilter == 1) {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		MainActivity.DEBUG_VARS.logMemFree("",
				bitmap.getRowBytes() * bitmap.getHeight());
		// After this the bitmap field refers to recycled pixels, so uploading again needs a fresh
		// loadBitmap.
		bitmap.recycle();
		System.gc();
	}
	
	public boolean loadBitmap(Context c) {
		// load bitmap
		boolean retVal = false;
		if (mTextureMaxFilter == 0 && MainActivity.gHalfImport) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and height, so a 512x256 image becomes 256x128 and takes a
			// quarter of the memory; only filter-0 textures are shrunk.
			options.inSampleSize = 2;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeResource(c.getResources(),
					mResourceID, options);
		} else {
			bitmap = BitmapFactory.decodeResource(c.getResources(), mResourceID);
		}
		// A failed decode leaves bitmap null and makes the method return false.
		if (bitmap == null) {
			Log.e("TEST", "NULL");
		} else {
			MainActivity.DEBUG_VARS.logMemAlloc(c.getResources()
					.getResourceEntryName(mResourceID),
					bitmap.getRowBytes() * bitmap.getHeight());
			retVal = true;
		}
		return retVal;
	}
}
