/*
 * Receives only the result; isSuccess or isFailure tells the caller whether setup can continue.
 */
package com.ixnevan.billing;

/**
 * Callback that notifies when a setup operation finishes.
 *
 */
public interface OnSetupFinishedListener {
    public void onSetupFinished(IabResult result);
}
