/*
 * Reads the card at index from a JSON array of card arrays and adds its value to the activity's
 * bankerScore. It deals the card into the odd slot index*2+1, so these cards interleave with
 * DealBankerCardTask's even slots.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

final class DealPlayerCardTask implements Runnable {
    final BaccaratActivity activity;
    final JSONArray array;
    final int index;

    DealPlayerCardTask(BaccaratActivity activity, JSONArray array, int index) {
        this.activity = activity;
        this.array = array;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            Card card = new Card(array.getJSONArray(index));
            // Values above 9 count as 0, so with index 1 a value of 11 adds nothing and the card
            // goes to slot 3.
            activity.bankerScore = activity.bankerScore + (card.getIntValue() > 9 ? 0 : card.getIntValue());
            ((GameCardControllerBaccarat) activity.cardController).dealCard(card, activity.boxCard1View, index * 2 + 1, true, null, activity.isActive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
