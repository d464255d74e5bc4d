/*
 * Sits between ApiService and the caller while a purchase is verified. onResult may start
 * consuming the purchase before forwarding the reply, while failures and timeouts are forwarded
 * unchanged. It reads the static ActivityResultHelper.helper, so no consumption happens when that
 * helper is null.
 */
package com.ixnevan.billing;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The server's answer to a purchase: when it accepted it (code 0, or no code) the item is
 * consumed so it can be bought again; the answer is then passed on to the caller.
 */
final class PurchaseVerifyCallback implements TransportCallback {
    final TransportCallback callback;
    final Purchase purchase;

    PurchaseVerifyCallback(TransportCallback callback, Purchase purchase) {
        this.callback = callback;
        this.purchase = purchase;
    }

    @Override
    public final void onResult(ObjectPacket result) throws JSONException {
        // Consumption needs both server acceptance and a non-null helper. For example, a reply of
        // {"code":3} skips consumption but still reaches the caller below.
        if ((!result.has("code") || result.getInt("code") == 0) && ActivityResultHelper.helper != null) {
            List purchases = new ArrayList();
            purchases.add(purchase);
            try {
                // consumeAsync takes a list, here of one purchase. An IllegalStateException from
                // it is only printed, so the caller is still told the result.
                ActivityResultHelper.helper.consumeAsync(purchases, new ConsumeLogListener());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, after any consume request has been started, not after it has
        // finished.
        callback.onResult(result);
    }

    @Override
    public final void onFailure(String errorCode, int statusCode) {
        callback.onFailure(errorCode, statusCode);
    }

    @Override
    public final void onTimeout(String errorCode, int statusCode) {
        callback.onTimeout(errorCode, statusCode);
    }
}
