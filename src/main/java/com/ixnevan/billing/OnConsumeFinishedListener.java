/*
 * Receives a consumed purchase and its result; IabResult.isSuccess tells whether the consume
 * worked.
 */
package com.ixnevan.billing;

/**
 * Callback that notifies when a consumption operation finishes.
 *
 */
public interface OnConsumeFinishedListener {
    public void onConsumeFinished(Purchase purchase, IabResult result);
}
