/*
 * Network callback for sending feedback. A result whose code matches the feedback command and
 * whose type is 0 goes to the activity's handleFeedbackResult. Other results, failures and
 * timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.LocalizedText;

final class SendCallback implements TransportCallback {
    final SendClickListener owner;

    SendCallback(final SendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ObjectPacket response) {
        if (LocalizedText.arraysEqual(response.code, CommandCodes.FEEDBACK)) {
            // Only type 0 is handled; any other type falls through to the empty default.
            switch (response.type) {
                case 0:
                    this.owner.activity.handleFeedbackResult(response);
                    break;

                default: break;
            }
        }
    }

    @Override
    public final void onFailure(final String command, final int type) {
        // DO NOTHING
    }

    @Override
    public final void onTimeout(final String command, final int type) {
        // DO NOTHING
    }

}
