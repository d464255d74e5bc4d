/*
 * Reports a successful transfer on the UI thread by emptying the amount field and showing index 2
 * of the reply array in a network dialog. If that entry is missing, the field stays cleared, the
 * stack trace is printed, and no dialog appears.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

final class ChipTransferSuccessRunnable implements Runnable {
    final ChipTransferCallback parent;
    final JSONArray array;

    ChipTransferSuccessRunnable(ChipTransferCallback parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            parent.parent.parent.activity.chipNumberRow.setText("");
            parent.parent.parent.activity.createNetworkDialog(array.getString(2)).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
