/*
 * Handles a table-data response. It builds a GameRecord from the "ok" array, labels the record
 * with the table id and name, and opens the matching game screen with the record attached as an
 * extra. Failures and timeouts do nothing.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameIntentFactory;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class GameTableListener implements TransportCallback {

    final LoadingActivity activity;

    final String tableId;

    final String tableName;

    GameTableListener(LoadingActivity activity, String tableId, String tableName) {
        this.activity = activity;
        this.tableId = tableId;
        this.tableName = tableName;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        // The table id goes to the factory and is reused below as the game type. A null record
        // means nothing is launched.
        GameRecord data = GameTableDataFactory.createTableData(response.getJsonArray("ok"), true, tableId);
        String gameType = tableId;

        Intent gameIntent = GameIntentFactory.createGameIntent(gameType, activity.getApplicationContext());
        if (data != null) {
            data.subtitle = gameType;
            data.title = tableName;
            // If the factory has no intent for this game type, the record is built and labelled
            // but no screen opens.
            if (gameIntent != null) {
                gameIntent.putExtra("com.iwin.games.data.tabledata.id", data);
                // REORDER_TO_FRONT brings an existing instance of the game activity forward
                // instead of stacking a new one.
                gameIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(gameIntent);
            }
        }
    }

    @Override
    public final void onFailure(String message, int tag) {
    }

    @Override
    public final void onTimeout(String message, int tag) {
    }
}
