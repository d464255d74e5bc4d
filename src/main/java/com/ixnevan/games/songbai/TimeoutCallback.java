/*
 * Action timeout handler for CangKuLanActivity. It resets the controls to state -1, then sends a
 * card-game request with argument 1, whose reply or timeout DealCallback handles.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.ActionCallback;
import com.ixnevan.net.request.CardRequest;

import org.json.JSONException;

final class TimeoutCallback implements ActionCallback {
   final CangKuLanActivity activity;

   TimeoutCallback(CangKuLanActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTimeout() {

      try {
         this.activity.actionControls.applyState(-1);
         // A JSONException while sending leaves the controls reset and no request sent.
         CardRequest.sendCardGame(new DealCallback(this), 1);
      } catch (JSONException e) {
      }

   }
}
