/*
 * Removes the activity's networkNotifyView from the activity_root layout when that view is
 * non-null.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class RemoveViewRunnable implements Runnable {
    final GameActivity activity;

    RemoveViewRunnable(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelativeLayout glayout = (RelativeLayout) this.activity.findViewById(R.id.activity_root);
        // Only the removal is guarded here; the root lookup and its RelativeLayout cast above run
        // outside the try, so their failures are not logged by it.
        try {
            if(activity.networkNotifyView!=null) {
                glayout.removeView(this.activity.networkNotifyView);
            }
        } catch (Exception e) {
            Logger.logError("GameActivity", e.getMessage(), e);
        }
    }
}
