/*
 * Runs through runOnUiThread after an authentication request fails: it shows the error text in a
 * network dialog, then hides the list_loading overlay (8 is View.GONE).
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class AuthFailureRunnable implements Runnable {
    final AuthResponseHandler parent;
    final String message;

    AuthFailureRunnable(AuthResponseHandler parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.activity.createNetworkDialog(message).show();
        ((RelativeLayout) parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
