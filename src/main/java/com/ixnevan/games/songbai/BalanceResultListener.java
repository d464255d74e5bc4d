/*
 * Transport callback that passes the packet's "ok" array to TienlenActivity.processTurnChange.
 * Failures are ignored. On a timeout it posts a BalanceUpdateTask that carries the message.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class BalanceResultListener implements TransportCallback {
   final TienlenActionListener activity;

   BalanceResultListener(TienlenActionListener listener) {
      this.activity = listener;
   }

   @Override
   public final void onFailure(String message, int code) {
   }

   @Override
   public final void onResult(ObjectPacket packet) throws JSONException {
      TienlenActivity.processTurnChange(this.activity.activity, packet.getJsonArray("ok"));
   }

   @Override
   public final void onTimeout(String message, int code) {
      // The task reaches the activity back through this listener's activity field, so that chain
      // must stay set until the handler runs it.
      this.activity.activity.uiHandler.post(new BalanceUpdateTask(this, message));
   }
}
