/*
 * Shows the chip form ready for use after the bounds arrive: the progress bar and message view are
 * hidden (8 is GONE), the form is made visible (0 is VISIBLE), the recipient, amount and submit
 * views are enabled, and the server's message fills the info line.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.dewakartu.indo.R;

final class ChipBuyShowRunnable implements Runnable {
    final ChipBuyCallback parent;
    final String text;

    ChipBuyShowRunnable(ChipBuyCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        parent.activity.findViewById(R.id.progressbar).setVisibility(8);
        parent.activity.findViewById(R.id.message).setVisibility(8);
        parent.activity.findViewById(R.id.buychip_form).setVisibility(0);
        parent.activity.receivedPlayerRow.setEnabled(true);
        parent.activity.chipNumberRow.setEnabled(true);
        parent.activity.submitButton.setEnabled(true);
        ((TextView) parent.activity.findViewById(R.id.text_info)).setText(text);
    }
}
