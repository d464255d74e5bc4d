/*
 * Runs on the UI thread after a transfer failure: it empties the amount field and shows the
 * server's message in a network dialog.
 */
package com.ixnevan.ui;

final class ChipTransferErrorRunnable implements Runnable {
    final ChipTransferCallback parent;
    final String message;

    ChipTransferErrorRunnable(ChipTransferCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.parent.parent.activity.chipNumberRow.setText("");
        parent.parent.parent.activity.createNetworkDialog(message).show();
    }
}
