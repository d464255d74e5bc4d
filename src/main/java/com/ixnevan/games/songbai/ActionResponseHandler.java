/*
 * Handles the reply to the flag request that GameActionListener sends with true. A result hands
 * the "ok" JSON array to the activity's table update. A timeout shows the message with its code
 * and then posts an EmptyTask, and failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionResponseHandler implements TransportCallback {
   final GameActionListener parent;

   ActionResponseHandler(GameActionListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onFailure(String message, int code) {
   }

   @Override
   public final void onResult(ObjectPacket packet) throws JSONException {
      this.parent.activity.postTableUpdate(packet.getJsonArray("ok"));
   }

   @Override
   public final void onTimeout(String message, int code) {
      // showMessage is called directly on the callback thread with both the text and the code,
      // unlike the error handler, which posts its notice.
      this.parent.activity.showMessage(message, code);
      this.parent.activity.uiHandler.post(new EmptyTask(this));
   }
}
