/*
 * Reads the card list at index 2 of a server JSON array, converts it with Card.fromJsonArray and
 * passes the cards to BaiVietActivity.setupCards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

final class ParseCardsRunnable implements Runnable {
   final BaiVietActivity activity;
   final JSONArray data;

   ParseCardsRunnable(BaiVietActivity activity, JSONArray data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public final void run() {

      try {
         // If index 2 is missing or is not an array, the JSONException skips setupCards and leaves
         // the current cards as they were.
         Card[] cards = Card.fromJsonArray(this.data.getJSONArray(2));
         this.activity.setupCards(cards);
      } catch (JSONException e) {
      }

   }
}
