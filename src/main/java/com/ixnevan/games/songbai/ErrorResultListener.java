/*
 * Transport callback whose result hands the packet's "ok" array to TienlenActivity.processGameEnd.
 * Failures are ignored. A timeout shows the message with its code, then posts EnableButtonTask2 to
 * re-enable the continue button.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ErrorResultListener implements TransportCallback {
   final TienlenActionListener activity;

   ErrorResultListener(TienlenActionListener listener) {
      this.activity = listener;
   }

   @Override
   public final void onFailure(String message, int code) {
   }

   @Override
   public final void onResult(ObjectPacket packet) throws JSONException {
      TienlenActivity.processGameEnd(this.activity.activity, packet.getJsonArray("ok"));
   }

   @Override
   public final void onTimeout(String message, int code) {
      // The message is shown at once, while the button is enabled only later, when the UI handler
      // runs the posted task.
      this.activity.activity.showMessage(message, code);
      this.activity.activity.uiHandler.post(new EnableButtonTask2(this));
   }
}
