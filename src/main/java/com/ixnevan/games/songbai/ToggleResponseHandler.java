/*
 * Handles the server reply to the lock toggle. On success it flips dialogState locally and posts
 * UpdateToggleOkRunnable. On failure or timeout it leaves the state unchanged and posts
 * UpdateToggleErrorRunnable. Both runnables re-enable the button and pick its icon from
 * dialogState.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ToggleResponseHandler implements TransportCallback {
   final ToggleClickListener listener;

   ToggleResponseHandler(ToggleClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onFailure(String message, int code) {
      // A failure is handled exactly like a timeout.
      this.onTimeout(message, code);
   }

    @Override
    public final void onResult(ObjectPacket response) {
      // The flip happens before posting, so the UI runnable draws the icon for the new state.
      this.listener.activity.dialogState = this.listener.activity.dialogState == 0?1:0;
      this.listener.activity.runOnUiThread(new UpdateToggleOkRunnable(this));
    }

   @Override
   public final void onTimeout(String message, int code) {
      this.listener.activity.runOnUiThread(new UpdateToggleErrorRunnable(this));
   }
}
