/*
 * Shows the chip form in a locked state after the bounds request fails: the progress bar and
 * message view are hidden (8 is GONE), the form is made visible (0 is VISIBLE), the recipient,
 * amount and submit views are disabled, and the error text fills the info line.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.dewakartu.indo.R;

final class ChipBuyHideRunnable implements Runnable {
    final ChipBuyCallback parent;
    final String text;

    ChipBuyHideRunnable(ChipBuyCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        parent.activity.findViewById(R.id.progressbar).setVisibility(8);
        parent.activity.findViewById(R.id.message).setVisibility(8);
        parent.activity.findViewById(R.id.buychip_form).setVisibility(0);
        parent.activity.receivedPlayerRow.setEnabled(false);
        parent.activity.chipNumberRow.setEnabled(false);
        parent.activity.submitButton.setEnabled(false);
        ((TextView) parent.activity.findViewById(R.id.text_info)).setText(text);
    }
}
