package com.ixnevan.games;

import android.view.View;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Sends the activity's prepared request and shows the server's reply as a network notice.
 */
final class LoadDataClickListener implements View.OnClickListener {
    final GameActivity activity;

    LoadDataClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The button stays hidden whether or not the request succeeds.
        activity.seatOrderButton.setVisibility(View.GONE);
        try {
            ObjectPacket requestData = activity.requestData;

            GameRequest.sendRequest(requestData, new LoadDataCallback(this));
        } catch (JSONException err) {
            Logger.logError("GameActivity", err.getMessage(), err);
        }
    }
}
