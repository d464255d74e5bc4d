/*
 * Network callback for the card-game request sent by TimeoutCallback. A result passes the "ok"
 * array to CangKuLanActivity.onOwnDiscard. A timeout shows the message as a toast and posts
 * ShowTurnRunnable to the UI thread. A failure does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class DealCallback implements TransportCallback {
   final TimeoutCallback callback;

   DealCallback(TimeoutCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onFailure(String message, int code) {
   }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        CangKuLanActivity.onOwnDiscard(this.callback.activity, response.getJsonArray("ok"));
    }

   @Override
   public final void onTimeout(String message, int code) {
      this.callback.activity.showToast(message);
      // ShowTurnRunnable sets action state 8 only when the current player is the local user.
      this.callback.activity.runOnUiThread(new ShowTurnRunnable(this));
   }
}
