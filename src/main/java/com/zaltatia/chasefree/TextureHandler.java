/*
 * Tracks textures through three lists (IDs to preload, to load and to unload) and a map of loaded
 * textures keyed by resource ID, which is also the GL texture name. Callers queue IDs with
 * setTextureIDs or the add methods. The first setTexture call then decodes and uploads the queues
 * before binding the requested texture. Preloaded entries stay queued so reLoadTextures can upload
 * them again, while removePreload moves an entry to the unload list that checkAndUnloadTextures
 * deletes from GL.
 */
package com.zaltatia.chasefree;

import android.app.ActivityManager;
import android.content.Context;
import android.util.SparseArray;

import com.zaltatia.chasefree.interfaces.Tickable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TextureHandler implements Tickable {
	public static final int SWIPE_TEXTURE_ID = -10;
	private ArrayList<Texture> mToBeLoadedTextureList;
	private ArrayList<Texture> mToBePreLoadedTextureList;
	private SparseArray<Texture> mLoadedTextureList;
	private ArrayList<Texture> mToBeUnloadedTextureList;
	private boolean mPreloaded = false;
	private boolean mNewTextureIDs = true;
	private boolean mKeepTick = false;
	private Context mContext;
	
	public TextureHandler(Context c) {
		mContext = c;
		
		mLoadedTextureList = new SparseArray<Texture>();
		mToBeLoadedTextureList = new ArrayList<Texture>();
		mToBePreLoadedTextureList = new ArrayList<Texture>();
		mToBeUnloadedTextureList = new ArrayList<Texture>();
	}
	
	public static int generateID(GL10 gl) {
		int[] glIds = new int[1];
		// skip IDs that collide with the drawable resource ID range
		do {
			// Calls glGenTextures again for each name inside the inclusive bounds and returns the
			// first name outside them.
			gl.glGenTextures(1, glIds, 0);
		} while (glIds[0] >= 2130837504 && glIds[0] <= 2130837873);
		return glIds[0];
	}
	
	/**
	 * Each row is {resource ID, filter}; setting mNewTextureIDs makes the next setTexture call
	 * load the queued rows.
	 */
	public void addTextureIDs(int[][] texIDsAndParams) {
		for (int i = 0; i < texIDsAndParams.length; i++) {
			Texture t = new Texture(texIDsAndParams[i][0]);
			t.mTextureMaxFilter = texIDsAndParams[i][1];
			mToBeLoadedTextureList.add(t);
		}
		mNewTextureIDs = true;
	}
	
	public void addPreloadIDs(int[][] texIDsAndParams) {
		for (int i = 0; i < texIDsAndParams.length; i++) {
			Texture t = new Texture(texIDsAndParams[i][0]);
			t.mTextureMaxFilter = texIDsAndParams[i][1];
			mToBePreLoadedTextureList.add(t);
		}
	}
	
	public void setTextureIDs(int[][] ids) {
		setTextureIDs(ids, false);
	}
	
	/**
	 * Queues the same rows on both lists, so the first setTexture decodes and uploads each of them
	 * once in the preload pass and once in the load pass.
	 */
	public void setTextureIDs(int[][] ids, boolean keepTick) {
		addPreloadIDs(ids);
		addTextureIDs(ids);
		mKeepTick = keepTick;
	}
	
	public void removePreloadIDs(int[][] texIDsAndParams) {
		for (int i = 0; i < texIDsAndParams.length; i++) {
			removePreload(texIDsAndParams[i][0]);
		}
	}
	
	public void removePreload(int id) {
		// Moves only the first entry with a matching ID; the break also stops the loop from
		// skipping an element after the removal.
		for (int i = 0; i < mToBePreLoadedTextureList.size(); i++) {
			
			if (mToBePreLoadedTextureList.get(i).mResourceID == id) {
				mToBeUnloadedTextureList.add(mToBePreLoadedTextureList
						.remove(i));
				break;
			}
		}
	}
	
	public void preloadTextures(GL10 gl) {
		if (mToBePreLoadedTextureList.size() == 0) {
			return;
		}
		
		for (int i = 0; i < mToBePreLoadedTextureList.size(); i++) {
			Texture t = mToBePreLoadedTextureList.get(i);
			if (t.loadBitmap(mContext)) {
				t.loadToGL(gl);
			} else {
				MainActivity.DEBUG_VARS.log("Unable to load textureID: "
						+ t.mResourceID);
			}
			// Stored even when the bitmap failed to load, so setTexture still binds its ID.
			mLoadedTextureList.put(t.mResourceID, t);
		}
	}
	
	public void loadTextures(GL10 gl) {
		if (mToBeLoadedTextureList.size() == 0) {
			return;
		}
		
		for (int i = 0; i < mToBeLoadedTextureList.size(); i++) {
			Texture t = mToBeLoadedTextureList.get(i);
			if (t.loadBitmap(mContext)) {
				t.loadToGL(gl);
			}
			mLoadedTextureList.put(t.mResourceID, t);
		}
		
		// Unlike the preload list, this list is emptied, so these textures are uploaded only once.
		mToBeLoadedTextureList.clear();
		
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
	}
	
	public boolean setTexture(int id, GL10 gl) {
		boolean retVal = false;
		if (!mPreloaded) {
			preloadTextures(gl);
			mPreloaded = true;
		}
		// The method returns true only on the call that loads newly queued IDs while keepTick is
		// false; clearing the flag makes later calls only bind.
		if (mNewTextureIDs) {
			if (!mKeepTick) {
				retVal = true;
			}
			loadTextures(gl);
			mNewTextureIDs = false;
		}
		
		if (mLoadedTextureList.size() > 0) {
			
			// SparseArray.get returns null for IDs never stored, which leads to logging the
			// resource entry name instead of a bind.
			Texture t = mLoadedTextureList.get(id);
			if (t != null) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, t.mResourceID);
			} else {
				MainActivity.DEBUG_VARS.log("texture not loaded "
						+ mContext.getResources().getResourceEntryName(id));
			}
		}
		return retVal;
	}
	
	private void clearTextures(GL10 gl) {
		// Deletes every key of the map as a GL texture name and then empties the map; the preload
		// list is left in place, so reLoadTextures can upload it again.
		int[] glIds = new int[mLoadedTextureList.size()];
		for (int i = 0; i < mLoadedTextureList.size(); i++) {
			int key = mLoadedTextureList.keyAt(i);
			glIds[i] = key;
		}
		gl.glDeleteTextures(glIds.length, glIds, 0);
		gl.glFlush();
		mLoadedTextureList.clear();
		
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
	}
	
	public void reLoadTextures(GL10 gl) {
		if (mPreloaded) {
			preloadTextures(gl);
		}
	}
	
	public void close(GL10 gl) {
		clearTextures(gl);
	}
	
	/**
	 * Has no per-tick work; loading and unloading happen only in the methods that take a GL10.
	 */
	@Override
	public void tick(float diff) {
		
	}
	
	public boolean checkAndUnloadTextures(GL10 gl) {
		boolean unloaded = false;
		if (mToBeUnloadedTextureList.size() == 0) {
			return unloaded;
		}
		
		// Deletes the queued textures' GL names and clears the queue, leaving their entries in the
		// loaded map in place; the method returns true only when something was queued.
		int[] glIds = new int[mToBeUnloadedTextureList.size()];
		for (int i = 0; i < mToBeUnloadedTextureList.size(); i++) {
			Texture tTex = mToBeUnloadedTextureList.get(i);
			glIds[i] = tTex.mResourceID;
		}
		gl.glDeleteTextures(glIds.length, glIds, 0);
		gl.glFlush();
		unloaded = true;
		
		mToBeUnloadedTextureList.clear();
		return unloaded;
	}
}
