/*
 * Holds one process-wide IabHelper, plus the activity that launches purchase flows, in static
 * fields. prepare must run before requestPurchase. Later prepare calls only swap the activity.
 * dispose clears both, so the next prepare binds afresh. Outcomes reach callers through
 * TransportCallback.
 */
package com.ixnevan.billing;

import android.app.Activity;
import android.content.Intent;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.Logger;

/**
 * The chip shop's link to in-app billing. prepare binds the billing service, attach sets the
 * screen that starts purchase flows, requestPurchase buys one item; the signed purchase is sent to
 * the game server (ApiService.sendSignedData) and consumed once the server accepted it.
 * handleActivityResult must get the screen's activity results first.
 */
public final class ActivityResultHelper {
    public static final int REQUEST_CODE = 10001;

    static IabHelper helper;
    static Activity activity;

    private ActivityResultHelper() {
    }

    public static void prepare(Activity act) {
        activity = act;
        // The service is bound once; calling prepare again with a new activity does not rebind.
        if (helper == null) {
            helper = new IabHelper(act);
            helper.startSetup(new SetupListener());
        }
    }

    public static void attach(Activity act) {
        prepare(act);
    }

    public static void requestPurchase(TransportCallback callback, String sku) {
        if (helper == null || activity == null) {
            // Fails at once through onTimeout with the billing-unavailable code instead of
            // throwing.
            callback.onTimeout("Billing is not set up.", IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return;
        }
        try {
            helper.launchPurchaseFlow(activity, sku, REQUEST_CODE, new PurchaseListener(callback));
        } catch (IllegalStateException e) {
            Logger.logError("ActivityResultHelper", e.getMessage(), e);
            callback.onTimeout(e.getMessage(), IabHelper.IABHELPER_UNKNOWN_ERROR);
        }
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // false when no helper exists or the request code is not the pending purchase's, so the
        // screen can handle the result itself.
        return helper != null && helper.handleActivityResult(requestCode, resultCode, data);
    }

    public static void dispose() {
        if (helper != null) {
            helper.dispose();
        }
        helper = null;
        activity = null;
    }
}
