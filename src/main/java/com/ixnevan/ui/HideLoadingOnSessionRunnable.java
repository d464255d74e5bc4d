/*
 * Hides the challenge screen's list_loading overlay (8 is View.GONE) when the Facebook session
 * status changes; it is posted just before the activity handles the new session.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class HideLoadingOnSessionRunnable implements Runnable {
    final FacebookSessionCallback3 parent;

    HideLoadingOnSessionRunnable(FacebookSessionCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ((RelativeLayout) parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
