/*
 * Transport callback for LoginHomeActivity requests whose outcome is not acted on. Result, failure
 * and timeout are all ignored, and none of these methods uses the stored activity.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.TransportCallback;

final class LoginHomeNoOpCallback implements TransportCallback {

    final LoginHomeActivity activity;

    LoginHomeNoOpCallback(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket packet) {

    }

    @Override
    public final void onFailure(final String message, final int tries) {

    }

    @Override
    public final void onTimeout(final String message, final int tries) {

    }
}
