/*
 * Runs on the UI handler for each packet that ConnectionListener receives, and reacts only to
 * packets whose code matches CommandCodes.slot52.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;

import org.json.JSONException;

final class HandleResponseRunnable implements Runnable {

    final ConnectionListener listener;

    final ObjectPacket response;

    HandleResponseRunnable(ConnectionListener listener, ObjectPacket response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // A JSONException thrown by handleResponse is swallowed silently.
        try {
            if (LocalizedText.arraysEqual(response.code, CommandCodes.slot52)) {
                // A matching packet clears the status message whatever its status. Only status 0
                // then reaches the activity's handleResponse, and other statuses are dropped.
                listener.activity.messageView.setText("");

                switch (response.status) {
                    case 0:
                        listener.activity.handleResponse(response);
                        break;
                    default :
                        break;
                }
            }
        }
        catch (JSONException e) {
        }
    }
}
