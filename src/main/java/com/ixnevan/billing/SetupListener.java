/*
 * Only logs the setup result under the tag "ActivityResultHelper"; a failed setup is neither
 * retried nor reported anywhere else.
 */
package com.ixnevan.billing;

import com.ixnevan.utils.Logger;

/**
 * Logs the outcome of binding the billing service.
 */
final class SetupListener implements OnSetupFinishedListener {
    public final void onSetupFinished(IabResult result) {
        Logger.logDebug("ActivityResultHelper", "billing setup: " + result);
    }
}
