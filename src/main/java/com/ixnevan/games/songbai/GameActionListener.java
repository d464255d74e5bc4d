/*
 * Turns timed alert events from the game table into actions. It handles six event codes, 0 through
 * 5. Events 0 and 1 send the flag request with true or false, each with its own reply handler.
 * Event 2 sets up the layout once all seats are ready, event 3 steps through pending dealt-card
 * results or asks the server for the default arrangement, event 4 sends the player's current cards
 * as their arrangement, and event 5 sends arrangement index 1 unless too little time remains.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.request.CardDealRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

final class GameActionListener implements AlertStateCallback {
   final MauBinhActivity activity;

   GameActionListener(MauBinhActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onDataReceived(HashMap<String, Object> data) {
      // Returning false leaves received data to other handlers.
      return false;
   }

   @Override
   public final void onStatus(int status) {
   }

   /**
    * Returns true for event codes 0 to 5 and false for any other code, so unknown events stay
    * unhandled.
    */
   @Override
   public final boolean onTimedEvent(int event, long time) {
      boolean handled;
      switch(event) {
      case 0:
         try {
            if(false) {
               throw (JSONException)null;
            }
            // Flag true uses ActionResponseHandler, whose timeout shows the message with its code.
            GameRequest.sendFlag(new ActionResponseHandler(this), true);
         } catch (JSONException e) {
         }

         handled = true;
         break;
      case 1:
         try {
            if(false) {
               throw (JSONException)null;
            }
            // Flag false uses ActionErrorHandler, whose timeout posts a network notice instead.
            GameRequest.sendFlag(new ActionErrorHandler(this), false);
         } catch (JSONException e) {
         }

         handled = true;
         break;
      case 2:
         // While some seat is not ready, the controls go back to state 2 on the UI thread, and
         // setupLayout is not called.
         if(!this.activity.allSeatsReady()) {
            this.activity.uiHandler.post(new RetryStateTask(this));
            handled = true;
            break;
         }

         this.activity.setupLayout();
         handled = true;
         break;
      case 3:
         try {
            if(this.activity.pendingResults != null) {
               // Advance to the next pending result, wrapping back to the first
               this.activity.pendingIndex = this.activity.pendingIndex < this.activity.pendingResults.length() - 1 ? this.activity.pendingIndex + 1 : 0;
               // Length 3 with index 2 wraps to 0, and index 0 steps to 1, so this check passes.
               // With length 0 the index becomes 0, the check fails, and control falls through to
               // the default arrangement.
               if(this.activity.pendingIndex < this.activity.pendingResults.length()) {
                  this.activity.handleDealtCards(this.activity.pendingResults.getJSONArray(this.activity.pendingIndex));
                  handled = true;
                  break;
               }
            }

            // Reached when there are no pending results or none are left; chiShown is set before
            // the default arrangement request is sent.
            this.activity.chiShown = true;
            CardDealRequest.sendArrangeDefault(this.activity.serverListener);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         handled = true;
         break;
      case 4:
         // Locks on the interned string literal, so it excludes only other blocks synchronized on
         // that same literal.
         synchronized("MauBinhActivity") {
            this.activity.autoMovementActive = true;
         }

         this.activity.chiShown = true;
         // The user's own seat is found by the profile's message field, which seats are keyed by.
         ArrayList<Card> cards = ((PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message)).getCards();

         try {
            CardDealRequest.sendArrange(this.activity.serverListener, cards);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         handled = true;
         break;
      case 5:
         this.activity.chiShown = true;
         PlayerSeat seat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
         // Compares getBet against the seconds left. With totalDuration 60000 and round 10 the
         // limit is 60 - 10 = 50, so a value of 40 shows the sort-timeout notice, applies state 5
         // and sends nothing.
         if(seat.getBet() < ProgressView.totalDuration / 1000 - this.activity.tableData.round) {
            this.activity.showNetworkNotice(this.activity.getString(R.string.gamecontrol_maubinh_sort_card_timeout));
            this.activity.actionControls.applyState(5);
            handled = true;
            break;
         }

         try {
            if(false) {
               throw (JSONException)null;
            }
            // Requests arrangement index 1; a JSONException is printed and the local layout steps
            // below still run.
            CardDealRequest.sendArrangeIndex(this.activity.serverListener, 1);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         // Lays out the cards, switches to the user-sort layout, applies control state 7 and then
         // ends sorting with false, in that order.
         seat.layoutCards();
         this.activity.setLayoutToUserSort(true);
         this.activity.actionControls.applyState(7);
         seat.onSortDone(false);
         handled = true;
         break;
      default:
         handled = false;
         break;
      }

      return handled;
   }
}
