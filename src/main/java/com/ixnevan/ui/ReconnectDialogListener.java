/*
 * Reconnect button handler: it closes the dialog, shows the localized reconnecting notice and asks
 * the ServerTransport singleton to open the connection again through openConnection2(false).
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;

final class ReconnectDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReconnectDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showNetworkNotice(activity.getString(R.string.connection_reconnecting));
        ServerTransport.getInstance().openConnection2(false);
    }
}
