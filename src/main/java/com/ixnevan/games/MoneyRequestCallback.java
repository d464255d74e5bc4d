/*
 * Network callback that rebuilds the table from a reply. The "ok" array is parsed with the flag
 * false and the activity's gameId before the loading indicator is hidden, so a JSONException from
 * parsing leaves the indicator as it was. A non-null record gets title tableId and subtitle gameId
 * and is posted to uiHandler as a MoneyRequestRunnable. Timeouts show the message; failures are
 * ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;

import org.json.JSONException;

final class MoneyRequestCallback implements TransportCallback {
    final GameActivity activity;

    MoneyRequestCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        GameRecord gameData = GameTableDataFactory.createTableData(response.getJsonArray("ok"), false, this.activity.gameId);
        activity.setLoadingVisible(false);
        if (gameData != null) {
            gameData.title = this.activity.tableId;
            gameData.subtitle = this.activity.gameId;
            this.activity.uiHandler.post(new MoneyRequestRunnable(this, gameData));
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
