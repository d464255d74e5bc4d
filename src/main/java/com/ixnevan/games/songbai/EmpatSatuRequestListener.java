/*
 * Transport callback for the show-cards request. A result passes the packet's "ok" array to
 * handleTurnMove, a failure is ignored, and a timeout shows the message as a toast and schedules
 * EmpatSatuResetTask on the UI thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class EmpatSatuRequestListener implements TransportCallback {
    final EmpatSatuStartCallback outer;
    
    EmpatSatuRequestListener(EmpatSatuStartCallback outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        outer.activity.handleTurnMove(packet.getJsonArray("ok"));
    }
    
    @Override
    public final void onFailure(String msg, int code) {}
    
    @Override
    public final void onTimeout(String msg, int code) {
        // Only the reset step is moved to the UI thread; showToast is called on the thread that
        // delivers the timeout.
        outer.activity.showToast(msg);
        outer.activity.runOnUiThread(new EmpatSatuResetTask(this));
    }
}
