package com.zaltatia.chasefree.interfaces;

/**
 * Holds an object which receives a callback when the queue has been made dirty (some value significant to the position in the queue has been modified)
 */
public interface QueueDirtyListener {

    /**
     * r is the item whose position in the queue may now be out of date.
     */
    public void callback( Renderable r );
}
