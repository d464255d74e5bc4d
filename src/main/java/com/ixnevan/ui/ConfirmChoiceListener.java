/*
 * Records the answer to a yes-or-no dialog in the activity's pendingLogin flag. The positive
 * button sets it true and the negative button false, while any other button, such as neutral,
 * leaves it unchanged; this listener does not dismiss the dialog itself.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ConfirmChoiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ConfirmChoiceListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                activity.pendingLogin = false;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.pendingLogin = true;
                break;
            default:
                break;
        }
    }
}
