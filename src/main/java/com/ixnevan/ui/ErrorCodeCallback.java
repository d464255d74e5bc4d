/*
 * Watches one kind of server reply: when the status is 101 and the command equals
 * CommandCodes.slot53, it posts a ShowJsonDialogRunnable to the activity's UI handler.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;

final class ErrorCodeCallback implements TransportCallback {
    final NotificationListDeleteClickListener parent;

    ErrorCodeCallback(NotificationListDeleteClickListener messagePanel) {
        this.parent = messagePanel;
    }

    @Override
    public void onFailure(String param, int code) {

    }

    @Override
    public void onResult(ObjectPacket objectPacket) {
        // Both tests must hold; any other reply, and every failure or timeout, leaves the UI
        // unchanged.
        if (objectPacket.status == 101 && LocalizedText.arraysEqual(objectPacket.command, CommandCodes.slot53)) {
            this.parent.activity.uiHandler.post(new ShowJsonDialogRunnable(this, objectPacket));
        }
    }

    @Override
    public void onTimeout(String param, int code) {

    }
}
