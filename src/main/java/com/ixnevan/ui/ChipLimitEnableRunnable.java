/*
 * Unlocks the transfer form on the UI thread once refreshed bounds arrive, enabling the recipient,
 * amount and submit views and showing the server's message in the info line; the form's visibility
 * is not touched.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.dewakartu.indo.R;

final class ChipLimitEnableRunnable implements Runnable {
    final ChipLimitCallback parent;
    final String text;

    ChipLimitEnableRunnable(ChipLimitCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        parent.parent.parent.parent.activity.receivedPlayerRow.setEnabled(true);
        parent.parent.parent.parent.activity.chipNumberRow.setEnabled(true);
        parent.parent.parent.parent.activity.submitButton.setEnabled(true);
        ((TextView) parent.parent.parent.parent.activity.findViewById(R.id.text_info)).setText(text);
    }
}
