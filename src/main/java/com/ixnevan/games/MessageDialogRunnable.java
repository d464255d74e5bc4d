/*
 * Shows a server message. Type 1 appears as a dialog offering a chip purchase, and any other type
 * as a short toast.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.utils.LocalizedText;

final class MessageDialogRunnable implements Runnable {

    final String message;
    final int type;

    final GameActivity gameActivity;

    MessageDialogRunnable(final GameActivity activity, final int n, final String message) {
        this.gameActivity = activity;
        this.type = n;
        this.message = message;
    }

    public final void run() {
        if (this.type == 1) {
            CustomDialogBuilder negativebutton = new CustomDialogBuilder(this.gameActivity);
            negativebutton.setNotCancelable();
            negativebutton.setMessage(this.message);
            // The positive button opens chip purchase through BuyChipClickListener; the negative
            // button only closes the dialog, through DismissClickListener.
            negativebutton.setPositiveButton(LocalizedText.getLocalizedString(this.gameActivity, R.string.buychip_title), new BuyChipClickListener(this));
            negativebutton.setNegativeButton(LocalizedText.getLocalizedString(this.gameActivity, R.string.general_close), new DismissClickListener(this));
            negativebutton.createLinearDialog().show();
        }
        else if (this.message.length() > 0) {
            // Empty messages show nothing, and duration 0 is Toast.LENGTH_SHORT. A null message
            // would throw at the length check.
            Toast.makeText(this.gameActivity, this.message, 0).show();
        }
    }
}
