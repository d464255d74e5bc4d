/*
 * Lookup callback for SeatProfileListener. Any result, whatever its content, posts an
 * UpdateSeatRunnable to uiHandler for that listener's seat. A timeout shows the message; a failure
 * is ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class SeatProfileCallback implements TransportCallback {
    final SeatProfileListener parent;

    SeatProfileCallback(final SeatProfileListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) {
        this.parent.activity.uiHandler.post(new UpdateSeatRunnable(this));
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        this.parent.activity.showMessage(message, errorCode);
    }

    @Override
    public final void onFailure(String message, int errorCode) {
    }
}
