/*
 * Locks the transfer form on the UI thread after the bounds refresh times out, disabling the
 * recipient, amount and submit views and showing the timeout message in the info line; the form's
 * visibility is not touched.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.dewakartu.indo.R;

final class ChipLimitDisableRunnable implements Runnable {
    final ChipLimitCallback parent;
    final String text;

    ChipLimitDisableRunnable(ChipLimitCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        parent.parent.parent.parent.activity.receivedPlayerRow.setEnabled(false);
        parent.parent.parent.parent.activity.chipNumberRow.setEnabled(false);
        parent.parent.parent.parent.activity.submitButton.setEnabled(false);
        ((TextView) parent.parent.parent.parent.activity.findViewById(R.id.text_info)).setText(text);
    }
}
