/*
 * Relays timed player actions and status changes to BaiToActivity. onTimedEvent maps an action
 * code to a fold, call, raise or check, then marks the round closed. onStatus reacts only to
 * status 102, copying the biggest raise into the current bet. Data events are not handled and
 * return false.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.utils.Logger;

import java.util.HashMap;

final class GameEventListener implements AlertStateCallback {
   final BaiToActivity activity;

   GameEventListener(BaiToActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStatus(int status) {
      switch(status) {
      case 102:
         this.activity.currentBet = this.activity.biggestRaiseCash;
         return;
      default:
      }
   }

   @Override
   public final boolean onDataReceived(HashMap<String, Object> data) {
      return false;
   }

   @Override
   public final boolean onTimedEvent(int action, long amount) {
      try {
         // An unknown code runs no action, but the round is still marked closed below.
         switch(action) {
         case 101:
            this.activity.doFold();
            break;
         case 102:
            this.activity.doCall();
            break;
         case 103:
            // Sets the watching flag before sharing the raise path with code 104.
            this.activity.isWatching = true;
            // falls through to the raise
         case 104:
            this.activity.doRaise(amount);
            break;
         // Codes 200 and 201 form a second pair, mapped to check and call.
         case 200:
            this.activity.doCheck();
            break;
         case 201:
            this.activity.doCall();
         }

         // This locks on an interned string literal, so every block in the process that
         // synchronizes on "BaiToActivity" shares this one monitor.
         synchronized("BaiToActivity") {
            this.activity.isRoundClosed = true;
         }
      } catch (Exception e) {
         // Any exception from an action is logged here, and the method still returns true.
         Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
      }

      return true;
   }
}
