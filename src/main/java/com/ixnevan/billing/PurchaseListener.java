/*
 * Connects the billing flow's finish callback to the network layer. The caller's TransportCallback
 * is wrapped once more, in a PurchaseVerifyCallback together with the purchase, so the server's
 * reply returns through that wrapper.
 */
package com.ixnevan.billing;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.ApiService;

/**
 * Sends a finished purchase (data + signature) to the game server for crediting; a failed or
 * cancelled purchase goes to the caller's error path.
 */
final class PurchaseListener implements OnPurchaseFinishedListener {
    final TransportCallback callback;

    PurchaseListener(TransportCallback callback) {
        this.callback = callback;
    }

    public final void onPurchaseFinished(IabResult result, Purchase purchase) {
        // A null purchase counts as a failure even when the result reports success. The message
        // and code are passed through onTimeout, not onFailure.
        if (result.isFailure() || purchase == null) {
            callback.onTimeout(result.message, result.responseCode);
            return;
        }
        // The raw JSON and signature are read from the Purchase fields and sent unmodified.
        ApiService.sendSignedData(new PurchaseVerifyCallback(callback, purchase), purchase.originalJson, purchase.signature);
    }
}
