package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class AuthSuccessRunnable implements Runnable {
    final AuthResponseHandler parent;
    final String message;

    AuthSuccessRunnable(AuthResponseHandler parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        // Shows the server message, then hides the loading overlay (8 is View.GONE). The
        // authenticated flag is the one AuthResponseHandler set from the reply's code.
        parent.activity.createNetworkDialog(message).show();
        Logger.logTagged("BaseActivity", "Authentication status = " + parent.activity.app.isLoggedIn());
        ((RelativeLayout) parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
