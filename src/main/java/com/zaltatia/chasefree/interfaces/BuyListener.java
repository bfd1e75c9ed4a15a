package com.zaltatia.chasefree.interfaces;

/**
 * Callback for the outcome of a purchase
 *
 */
public interface BuyListener {

    /**
     * Neither callback carries details, so listeners learn only success or failure.
     */
    void onSuccess();

    void onFailure();
}
