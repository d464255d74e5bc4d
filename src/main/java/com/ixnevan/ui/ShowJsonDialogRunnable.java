/*
 * UI-thread step from ErrorCodeCallback that builds the send-question dialog from the reply's "ok"
 * array and shows it; a JSONException is printed instead of thrown.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ShowJsonDialogRunnable implements Runnable {
    final ErrorCodeCallback parent;
    final ObjectPacket      message;

    ShowJsonDialogRunnable(ErrorCodeCallback errorCodeCallback, ObjectPacket objectPacket) {
        this.parent = errorCodeCallback;
        this.message = objectPacket;
    }

    public void run() {
        try {
            this.parent.parent.activity.showSendQuestionDialog(this.message.getJsonArray("ok")).show();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
