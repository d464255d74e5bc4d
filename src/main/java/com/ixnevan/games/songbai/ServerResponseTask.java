/*
 * Runnable that passes the "ok" array of a server reply to the activity's handleJsonUpdate. A
 * missing or malformed "ok" entry, or a GameException from the update, is logged and dropped, so
 * run never throws either checked exception to the thread that executes it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class ServerResponseTask implements Runnable {
    final BaiToActivity activity;
    final ObjectPacket response;

    ServerResponseTask(BaiToActivity activity, ObjectPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            activity.handleJsonUpdate(response.getJsonArray("ok"));
        } catch (JSONException e) {
            Logger.logError(this.getClass().getName(), "Erorr@processServerResponse:" + e.getMessage(), e);
        } catch (GameException e) {
            Logger.logError(this.getClass().getName(), "Erorr@processServerResponse:" + e.getMessage(), e);
        }
    }
}
