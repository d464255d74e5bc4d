/*
 * Forwards a server packet to the activity's game message handler; GameEventHandler posts it to
 * the UI thread.
 */
package com.ixnevan.games;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;

import org.json.JSONException;

final class EventRunnable implements Runnable {
    final ObjectPacket response;
    final GameEventHandler parent;

    EventRunnable(final GameEventHandler parent, final ObjectPacket response) {
        this.parent = parent;
        this.response = response;
    }

    public final void run() {
        try {
            if (false) {
                throw (GameException) null;
            }
            this.parent.gameActivity.handleGameMessage(this.response);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        catch (GameException gameexception) {
            gameexception.printStackTrace();
        }
    }
}
