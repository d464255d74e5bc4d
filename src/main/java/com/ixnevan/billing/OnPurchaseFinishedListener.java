/*
 * Receives the result first and then the purchase, the reverse of the consume callback's argument
 * order.
 */
package com.ixnevan.billing;

/**
 * Callback that notifies when a purchase is finished.
 *
 */
public interface OnPurchaseFinishedListener {
    public void onPurchaseFinished(IabResult result, Purchase purchase);
}
