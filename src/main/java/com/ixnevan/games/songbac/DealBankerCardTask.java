/*
 * Reads the card at index from a JSON array of card arrays and adds its value to the activity's
 * playerScore. It logs the card and deals a fresh Card from the same entry into the even slot
 * index*2, so indexes 0, 1, 2 land in slots 0, 2, 4.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class DealBankerCardTask implements Runnable {
    final BaccaratActivity activity;
    final JSONArray array;
    final int index;

    DealBankerCardTask(BaccaratActivity activity, JSONArray array, int index) {
        this.activity = activity;
        this.array = array;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            Card card = new Card(array.getJSONArray(index));
            // Values above 9 add nothing: a value of 12 adds 0 and a 7 adds 7; UpdatePointsTask
            // later keeps only the last digit of the total.
            activity.playerScore = activity.playerScore + (card.getIntValue() > 9 ? 0 : card.getIntValue());
            Logger.logDebug("BaccaratActivity", card.toString());
            ((GameCardControllerBaccarat) activity.cardController).dealCard(new Card(array.getJSONArray(index)), activity.boxCard1View, index * 2, true, null, activity.isActive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
