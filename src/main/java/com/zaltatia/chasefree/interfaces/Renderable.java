package com.zaltatia.chasefree.interfaces;

import com.zaltatia.chasefree.TextureHandler;
import com.zaltatia.chasefree.font.GLText;

import javax.microedition.khronos.opengles.GL10;

/**
 * Interface for an object which can be added to the renderQueue
 *
 */
public interface Renderable {
	 /**
     * perform any required OpenGl commands to draw the current object
     * @param gl
     */
    public boolean draw( GL10 gl, GLText glText, TextureHandler textureHandler, float colourAlphaMux, float alphaMux );
    /**
     * Registers the listener to be told when this item's queue position may need updating.
     */
    public void addQueueDirtyListener(QueueDirtyListener qdl);
    
    /**
     * Layer and sublayer fix the item's place in the render queue.
     */
    public int getLayer();
    public int getSublayer();
    public void setLayerAndSublayer(int layer, int sublayer);
    
    public boolean isVisible();
}
