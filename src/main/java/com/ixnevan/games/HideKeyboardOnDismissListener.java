/*
 * Dismiss listener that hides the soft keyboard when a dialog closes, using the window token of
 * whichever view holds focus in the stored AlertDialogWrapper.
 */
package com.ixnevan.games;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.AlertDialogWrapper;

final class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;
    final InputMethodManager inputManager;
    final AlertDialogWrapper dialog;

    HideKeyboardOnDismissListener(final GameActivity activity, final InputMethodManager inputManager, final AlertDialogWrapper dialog) {
        this.activity = activity;
        this.inputManager = inputManager;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // With no manager or no focused view, nothing happens.
        if (this.inputManager != null && this.dialog.getCurrentFocus() != null) {
            // Focus is taken from the stored wrapper rather than from the DialogInterface
            // argument; flag 0 asks for no special hide behavior.
            this.inputManager.hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
