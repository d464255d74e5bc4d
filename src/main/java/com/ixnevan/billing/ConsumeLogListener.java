/*
 * Consume listener that only writes the sku and result to the debug log under the
 * ActivityResultHelper tag; failures are not retried.
 */
package com.ixnevan.billing;

import com.ixnevan.utils.Logger;

/**
 * Logs the outcome of consuming a credited purchase.
 */
final class ConsumeLogListener implements OnConsumeFinishedListener {
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Logger.logDebug("ActivityResultHelper", "consume " + purchase.sku + ": " + result);
    }
}
