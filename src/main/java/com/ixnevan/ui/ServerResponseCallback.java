/*
 * Receives the reply to a feedback send made by SubmitClickListener and hands a matching reply to
 * the activity's handleFeedbackResult; failures and timeouts have no effect.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class ServerResponseCallback implements TransportCallback {
    final SubmitClickListener parent;

    ServerResponseCallback(SubmitClickListener submitClickListener) {
        this.parent = submitClickListener;
    }


    @Override
    public void onFailure(String param, int code) {

    }

    /**
     * Only a reply whose command equals CommandCodes.slot47 and whose status is 0 reaches
     * handleFeedbackResponse. Other replies are ignored, and exceptions are logged instead of
     * thrown.
     */
    @Override
    public void onResult(ObjectPacket message) {
        try {
            if (LocalizedText.arraysEqual(message.command, CommandCodes.slot47)) {
                switch (message.status) {
                    case 0:
                        this.parent.activity.handleFeedbackResult(message);
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            // The log uses the BaseActivityBeforeLogin tag, so errors from handleFeedbackResult
            // appear under that activity's name.
            Logger.logError("BaseActivityBeforeLogin", "Error@processServerResponse:" + e.getMessage(), e);
        }
    }

    @Override
    public void onTimeout(String param, int code) {

    }
}
