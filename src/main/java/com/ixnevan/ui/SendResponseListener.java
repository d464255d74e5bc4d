/*
 * Callback for the feedback request that forwards a reply to executeSendFeedbackResult only when
 * its command matches CommandCodes.FEEDBACK and its status is 0; all other replies, failures and
 * timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;

final class SendResponseListener implements TransportCallback {
    final SendButtonClickListener sender;

    SendResponseListener(final SendButtonClickListener sender) {
        super();
        this.sender = sender;
    }

    @Override
    public final void onFailure(final String s, final int n) {
    }

    @Override
    public final void onResult(final ObjectPacket objectPacket) {
        // Commands are compared by content with LocalizedText.arraysEqual, not by reference.
        if (LocalizedText.arraysEqual(objectPacket.command, CommandCodes.FEEDBACK)) {
            switch (objectPacket.status) {
                case 0:
                    this.sender.activity.executeSendFeedbackResult(objectPacket);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onTimeout(final String s, final int n) {
    }
}
