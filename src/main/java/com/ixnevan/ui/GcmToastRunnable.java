/*
 * Shows a debug toast with at most the first ten characters of the GCM id, or an empty-id note
 * when the id is null or zero-length.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.widget.Toast;

final class GcmToastRunnable implements Runnable {

    final ReplaceDomainListener outer;

    final Context context;
    final String gcmId;

    GcmToastRunnable(ReplaceDomainListener outer, Context context, String gcmId) {
        this.outer = outer;
        this.context = context;
        this.gcmId = gcmId;
    }

    @Override
    public final void run() {
        // Math.min keeps substring in range, so a 4-character id shows all 4 characters followed
        // by "...".
        String msg = "get gcm: " + (gcmId != null && gcmId.length() != 0 ? "gcm_id = " + gcmId.substring(0, Math.min(10, gcmId.length())) + "..." : "gcm_id is empty.");
        Toast.makeText(context, msg, 5000).show();
    }
}
