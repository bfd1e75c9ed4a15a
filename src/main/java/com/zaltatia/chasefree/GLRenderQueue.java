/*
 * Keeps renderables in draw order, sorted ascending by layer and then by sublayer, and draws the
 * visible ones from the start of the list each frame. As a QueueDirtyListener it is told when an
 * item's layer changes, and it moves that item by removing it and inserting it again.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLRenderQueue implements QueueDirtyListener
{
	ArrayList<Renderable> mQueue = new ArrayList<Renderable>();
	
	/**
	 * Linear insertion before the first item with an equal or higher layer and sublayer, so a
	 * newcomer with the same key lands ahead of existing items and draws first. For example, with
	 * layers [1, 3], adding layer 2 puts it at index 1, and adding another layer 3 puts it before
	 * the old one.
	 */
	public void addRenderable(Renderable in)
	{
		Renderable item;
		int compare;
		int i;
		for (i = 0; i < mQueue.size(); i++)
		{
			item = mQueue.get(i);
			compare = item.getLayer() - in.getLayer();
			if (compare == 0)
			{
				compare = item.getSublayer() - in.getSublayer();
			}
			if (compare >= 0)
			{
				//Insert before the first item at or above this layer and sublayer
				mQueue.add(i, in);
				return;
			}
		}
		// Reached when every item sorts lower, or when the queue is empty.
		mQueue.add(mQueue.size(), in);
	}
	
	/**
	 * Removes the first equal entry and then reinserts it; an item not yet queued is simply added.
	 */
	public void sort(Renderable object)
	{
		mQueue.remove(object);
		addRenderable(object);
	}

	public void clearQueue()
	{
		mQueue.clear();
	}
	
	public boolean draw(GL10 gl, TextureHandler tH, GLText glText, float colourAlphaMux, float alpha)
	{
		Renderable item;
		
		// Texture unloading runs before any item draws, and its result counts toward the return
		// value along with any item whose draw returns true.
		boolean boolReturn = tH.checkAndUnloadTextures(gl);
		
		for (int i = 0; i < mQueue.size(); i++)
		{
			item = mQueue.get(i);
			if (item.isVisible())
			{
				if (item.draw(gl, glText, tH, colourAlphaMux, alpha))
				{
					boolReturn = true;
				}
			}
		}
		return boolReturn;
	}
	
	@Override
	public void callback(Renderable isDirty)
	{
		sort(isDirty);
	}
	
	public void remove(Renderable toRemove)
	{
		mQueue.remove(toRemove);
	}
}
