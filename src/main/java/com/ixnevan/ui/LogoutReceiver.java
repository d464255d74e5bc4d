/*
 * Broadcast receiver that rebuilds the out-game activity's views when a registered broadcast
 * arrives. It does not examine the intent's action or extras.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver extends BroadcastReceiver {
    final BaseActivityOutGame activity;

    LogoutReceiver(final BaseActivityOutGame activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context c, final Intent i) {
        this.activity.initViews();
    }

}
