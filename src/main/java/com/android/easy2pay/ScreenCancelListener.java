/*
 * Cancel-button handler for an Easy2PayScreen: reports the screen's merchant and order IDs to the
 * static shared listener if set, then finishes the screen either way.
 */
package com.android.easy2pay;

import android.view.View;

final class ScreenCancelListener implements android.view.View.OnClickListener {

    final Easy2PayScreen screen;

    ScreenCancelListener(Easy2PayScreen iScreen) {
        screen = iScreen;
    }

    public final void onClick(@SuppressWarnings("unused") View v) {
        if (Easy2PayScreen.listener != null) {
            Easy2PayScreen.listener.onCancel(screen.merchantId, screen.orderId);
        }
        screen.finish();
    }
}
