/*
 * Closes the dialog held by a DialogCountdownTimer if it is still showing. Any exception from the
 * check or the dismissal is printed and swallowed.
 */
package com.ixnevan.ui;

final class DialogDismissRunnable implements Runnable {

    final DialogCountdownTimer dialog;

    DialogDismissRunnable(DialogCountdownTimer dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            if (dialog.dialog.isShowing()) {
                dialog.dialog.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
