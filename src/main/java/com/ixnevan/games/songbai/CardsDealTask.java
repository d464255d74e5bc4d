/*
 * Deals a player's cards from a server message on the UI thread. It puts the action controls into
 * state 5, parses the card array at index 3 of the message and hands it with the seat index and
 * player id to the activity's delayed card send.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

final class CardsDealTask implements Runnable {
   final MauBinhActivity activity;
   final JSONArray message;
   final int seatIndex;
   final String playerId;

   CardsDealTask(MauBinhActivity activity, JSONArray message, int seatIndex, String playerId) {
      this.activity = activity;
      this.message = message;
      this.seatIndex = seatIndex;
      this.playerId = playerId;
   }

   @Override
   public final void run() {
      try {
         // State 5 is applied before parsing, so it holds even when index 3 is missing and the
         // JSONException skips the deal.
         this.activity.actionControls.applyState(5);
         // Index 3 must be a JSON array of cards; otherwise getJSONArray throws and no cards are
         // sent.
         Card[] cards = Card.fromJsonArray(this.message.getJSONArray(3));
         this.activity.sendCardsDelayed(this.seatIndex, this.playerId, cards);
      } catch (JSONException e) {
      }

   }
}
