/*
 * Runs on the UI thread after a transfer timeout: it empties the amount field and shows the
 * timeout message in a network dialog.
 */
package com.ixnevan.ui;

final class ChipTransferFailRunnable implements Runnable {
    final ChipTransferCallback parent;
    final String message;

    ChipTransferFailRunnable(ChipTransferCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.parent.parent.activity.chipNumberRow.setText("");
        parent.parent.parent.activity.createNetworkDialog(message).show();
    }
}
