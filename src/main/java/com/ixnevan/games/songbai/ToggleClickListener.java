/*
 * Click handler for the lock button. It disables the button until the server answers, then
 * requests the opposite of the current dialogState.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.net.request.GameRequest;

final class ToggleClickListener implements View.OnClickListener {
   final BaiVietActivity activity;

   ToggleClickListener(BaiVietActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.lockButton.setEnabled(false);
      // Example: state 0 sends 1, and any other state, 1 or otherwise, sends 0.
      GameRequest.sendLevel(new ToggleResponseHandler(this), this.activity.dialogState == 0?1:0);
   }
}
