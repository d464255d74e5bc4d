/*
 * Reacts to a server event array whose index 6 holds an int code for one seat. For the local
 * user's own seat it shows a result alert. For any seat it looks up a label for the code, shows it
 * as a win alert when one exists, and passes it to the chat controller. JSON and game errors are
 * logged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class ShowChatRunnable implements Runnable {
   final CangKuLanActivity activity;
   final JSONArray data;
   final PlayerSeat seat;

   ShowChatRunnable(CangKuLanActivity activity, JSONArray data, PlayerSeat seat) {
      this.activity = activity;
      this.data = data;
      this.seat = seat;
   }

   @Override
   public final void run() {
      try {
         // org.json's isNull is also true when the array has fewer than seven entries, in which
         // case nothing runs.
         if(!this.data.isNull(6) && this.seat != null) {
            // Only the local user's own seat gets the result alert overlay.
            if(this.seat instanceof PlayerSeat && this.seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
               this.activity.resultAlertController.showAlert(this.data.getInt(6), this.seat, this.activity.getWindowManager());
            }

            // A null label skips only the win alert; the chat call below still runs.
            String giftText = this.activity.resultAlertController.getLabelFor(this.data.getInt(6));
            if(giftText != null) {
               this.seat.showWinAlert(this.activity.isActive, giftText);
            }

            GameChatController controller = this.activity.chatController;
            PlayerSeat seat = this.seat;
            this.activity.getWindowManager().getDefaultDisplay();
            controller.showChatMessage(seat, giftText);
            return;
         }
      } catch (JSONException e) {
         Logger.logError("CangKuLanActivity", "Error@TL0UserDanhBai:" + e.getMessage(), e);
         return;
      } catch (GameException e) {
         Logger.logError("CangKuLanActivity", "Error@TL0UserDanhBai:" + e.getMessage(), e);
         return;
      }

   }
}
