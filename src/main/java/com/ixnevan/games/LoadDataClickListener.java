package com.ixnevan.games;

import android.view.View;

import com.ixnevan.net.request.GameRequest;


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
        // The table's seat-order request (slot12 type 9 with the table id); the reply's notice is
        // shown to the user.
        GameRequest.sendNotification(activity.tableId, new LoadDataCallback(this));
    }
}
