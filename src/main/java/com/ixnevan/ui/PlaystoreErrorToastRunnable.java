/*
 * Shows a short toast saying the store could not be opened, using the activity of the listener
 * that posted it.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class PlaystoreErrorToastRunnable implements Runnable {

    final OpenStoreClickListener parent;

    PlaystoreErrorToastRunnable(OpenStoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(parent.activity.getApplicationContext(), parent.activity.getString(R.string.general_cannot_open_playstore), 0).show();
    }
}
