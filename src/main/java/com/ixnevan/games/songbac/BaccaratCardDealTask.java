/*
 * Deals one card of a baccarat hand, read from a JSON array of cards, and adds its value to the
 * activity's playerScore. It then hands the card to the card controller. Only index 1 passes true
 * and a PlayerDealDoneListener, which later drives the point reveal.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class BaccaratCardDealTask implements Runnable {
    final BaccaratActivity activity;
    final JSONArray data;
    final int index;

    BaccaratCardDealTask(BaccaratActivity activity, JSONArray data, int i) {
        this.activity = activity;
        this.data = data;
        index = i;
    }

    @Override
    public final void run() {
        try {
            // A missing or malformed entry throws JSONException, which is caught below, so a bad
            // card only prints a trace and changes no score.
            Card card = new Card(data.getJSONArray(index));
            // ranks above 9 count as zero
            activity.playerScore += ((card.getIntValue() > 9) ? 0
                    : card.getIntValue());
            // The position argument is index * 2, so index 0 maps to 0 and index 1 maps to 2.
            Logger.logDebug(
                    "BaccaratActivity",
                    card.toString());
            ((GameCardControllerBaccarat) activity.cardController)
                    .dealCard(card, activity.boxCard1View, index * 2,
                            index == 1,
                            (index == 1) ? new PlayerDealDoneListener(this) : null,
                            activity.isActive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
