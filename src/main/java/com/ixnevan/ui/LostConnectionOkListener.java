/*
 * OK button of the lost-connection dialog: dismisses it, opens LoadingActivity with the reconnect
 * extra set to true, and finishes LoginHomeActivity so the reconnect starts from the loading
 * screen.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class LostConnectionOkListener implements DialogInterface.OnClickListener {

    final LostConnectionRunnable parent;

    LostConnectionOkListener(final LostConnectionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(parent.activity.getApplicationContext(), LoadingActivity.class);
        intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
