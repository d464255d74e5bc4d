/*
 * Network callback that turns a reply into a GameRecord for the UI. On a result, the "ok" array is
 * parsed by GameTableDataFactory with the flag true and this.key, and a null record is dropped.
 * Otherwise the record's subtitle and title are set to key and value, and a GiftResponseRunnable
 * is posted to uiHandler. Timeouts show the message; failures are ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;

import org.json.JSONException;

final class GiftResponseCallback implements TransportCallback {
    final GameActivity activity;
    final String key;
    final String value;

    GiftResponseCallback(final GameActivity activity, final String key, final String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        GameRecord gameData = GameTableDataFactory.createTableData(response.getJsonArray("ok"), true, this.key);
        if (gameData != null) {
            gameData.subtitle = this.key;
            gameData.title = this.value;
            this.activity.uiHandler.post(new GiftResponseRunnable(this, gameData));
        }
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        this.activity.showMessage(message, errorCode);
    }

    @Override
    public final void onFailure(String message, int errorCode) {
    }
}
