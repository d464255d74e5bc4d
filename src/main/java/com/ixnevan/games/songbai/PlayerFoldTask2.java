/*
 * Applies a server notice that a player folded in the Bai To game on the UI thread. It reads the
 * player id, status text, a flag and the next player id from the response array. It marks the
 * folded seat inactive, then either starts dealing or passes the turn on and wakes the thread
 * waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class PlayerFoldTask2 implements Runnable {
   final BaiToActivity activity;
   final ArrayPacket response;

   PlayerFoldTask2(BaiToActivity activity, ArrayPacket response) {
      this.activity = activity;
      this.response = response;
   }

   @Override
   public final void run() {
      try {
         if(false) {
            throw (GameException)null;
         }
         String playerId = this.response.getString(0);
         BaiToSeat seat = (BaiToSeat)this.activity.seats.get(playerId);
         // A player id with no seat skips everything, including the notify, so a thread waiting on
         // pauseLock is not woken by this push.
         if(seat != null) {
            // Index 2 holds the text shown on the folded seat.
            seat.setStatusText(this.response.getString(2));
            seat.setActive(false);
            seat.onUpdate();
            // Index 3 true starts dealing; false hands the turn to the player at index 4.
            if(this.response.getBoolean(3)) {
               this.activity.startDealing();
            } else {
               this.activity.setNextPlayerId(this.response.getString(4));
               this.activity.onTimerTick();
               // notify must run while holding the same monitor, or Java throws
               // IllegalMonitorStateException.
               Object lock = this.activity.pauseLock;
               synchronized(lock) {
                  this.activity.pauseLock.notify();
               }
            }
         }
      } catch (JSONException e) {
         // JSON read errors are logged with the class name as the tag and the exception message
         // appended to the prefix.
         String tag = this.getClass().getName();
         StringBuilder builder = (new StringBuilder()).append("Erorr@serverPushAPlayerFold:");
         String detail = e.getMessage();
         String text = builder.append(detail).toString();
         Logger.logError(tag, text, e);
      } catch (GameException e) {
         // A GameException is logged the same way with a shorter prefix.
         String tag = this.getClass().getName();
         StringBuilder builder = (new StringBuilder()).append("Erorr:");
         String detail = e.getMessage();
         String text = builder.append(detail).toString();
         Logger.logError(tag, text, e);
      }

   }
}
