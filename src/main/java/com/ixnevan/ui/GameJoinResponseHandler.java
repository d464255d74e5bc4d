/*
 * Handles the reply to a request to join a game. It builds the game screen intent for the game id
 * and a GameRecord from the ok array. It then hides the loading view and starts the game only when
 * both exist. A timeout shows the error and calls onLocaleReady; a failure does nothing.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameIntentFactory;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class GameJoinResponseHandler implements TransportCallback {
    final BaseActivity activity;
    final String gameId;
    final String gameTitle;

    GameJoinResponseHandler(BaseActivity activity, String gameId, String gameTitle) {
        this.activity = activity;
        this.gameId = gameId;
        this.gameTitle = gameTitle;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        Intent intent = GameIntentFactory.createGameIntent(gameId, activity.getApplicationContext());
        GameRecord gameRecord = GameTableDataFactory.createTableData(packet.getJsonArray("ok"), false, gameId);
        activity.setLoadingVisible(false);
        // If either factory returns null, the loading view is already hidden and no screen opens.
        if (gameRecord != null && intent != null) {
            // Title and subtitle are set from this handler's fields; the subtitle holds the game
            // id.
            gameRecord.title = gameTitle;
            gameRecord.subtitle = gameId;
            intent.putExtra("com.iwin.games.data.tabledata.id", gameRecord);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(String error, int code) {
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showToast(error);
        activity.setLoadingVisible(false);
        activity.onLocaleReady();
    }
}
