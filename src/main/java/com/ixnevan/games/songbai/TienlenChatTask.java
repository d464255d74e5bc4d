/*
 * Shows alerts and chat labels for a play update. Index 4 holds an alert code for the acting seat:
 * it is shown as an alert, turned into a chat label, and may trigger a win alert. Index 5, when
 * present, lists seat ids. Each seated id gets the label for code -1 as chat, with the same
 * win-alert check.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class TienlenChatTask
  implements Runnable
{
  final JSONArray data;
  final PlayerSeat seat;
  final TienlenActivity seatHost;
  
  TienlenChatTask(TienlenActivity activity, JSONArray json, PlayerSeat seat)
  {
    this.seatHost = activity;
    this.data = json;
    this.seat = seat;
  }
  
  public final void run()
  {
    try
    {
      // Both a non-null code and a seat are needed. A missing seat skips only this part, not the
      // list at index 5.
      if ((!this.data.isNull(4)) && (this.seat != null))
      {
        if ((this.seat instanceof PlayerSeat)) {
          this.seatHost.resultAlertController.showAlert(this.data.getInt(4), this.seat, this.seatHost.getWindowManager());
        }
        String text = this.seatHost.resultAlertController.getLabelFor(this.data.getInt(4));
        if ((text != null) && (text.equals(this.seatHost.getString(R.string.game_alert_nhat)))) {
          this.seat.showWinAlert(this.seatHost.isActive);
        }
        this.seatHost.chatController.showChatMessage(this.seat, text);
      }
      if (!this.data.isNull(5))
      {
        JSONArray usersActions = this.data.getJSONArray(5);
        for (int i = 0; i < usersActions.length(); i++)
        {
          String seatId = usersActions.getString(i);
          // Ids not found among the table's seats are skipped.
          boolean wasChat = this.seatHost.seats.containsKey(seatId);
          if (wasChat)
          {
            String text = this.seatHost.resultAlertController.getLabelFor(-1);
            if ((text != null) && (text.equals(this.seatHost.getString(R.string.game_alert_nhat)))) {
              this.seatHost.seats.get(seatId).showWinAlert(this.seatHost.isActive);
            }
            this.seatHost.chatController.showChatMessage(this.seatHost.seats.get(seatId), text);
          }
        }
      }
    }
    catch (JSONException e)
    {
      // A JSON or game error stops the rest of the ids, while labels already shown stay on screen.
      Logger.logError("TienLenActivity_JDOE", "Error@TL0UserDanhBai:" + e.getMessage(), e);
    }
    catch (GameException e) {
      Logger.logError("TienLenActivity_JDOE", "Error@TL0UserDanhBai:" + e.getMessage(), e);
    }
  }
}
