/*
 * Transport callback that, on success, loads pending deals from the "ok" array through
 * TienlenActivity.loadPendingDeals and then posts ActionPanelRefreshTask. On a timeout it posts
 * StatusUpdateTask with the message. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class GameResultListener implements TransportCallback {
   final TienlenActionListener activity;

   GameResultListener(TienlenActionListener listener) {
      this.activity = listener;
   }

   @Override
   public final void onFailure(String message, int code) {
   }

   @Override
   public final void onResult(ObjectPacket packet) throws JSONException {
      // Deals are loaded before the refresh is posted, so the panel change runs after the new
      // state is in place.
      TienlenActivity.loadPendingDeals(this.activity.activity, packet.getJsonArray("ok"));
      this.activity.activity.uiHandler.post(new ActionPanelRefreshTask(this));
   }

   @Override
   public final void onTimeout(String message, int code) {
      this.activity.activity.uiHandler.post(new StatusUpdateTask(this, message));
   }
}
