/*
 * Deals one banker card from a JSON card list by index. It adds the card's point value to the
 * activity's running banker score and hands the card to the card controller for display. Only
 * index 1 gets a BankerDealDoneListener.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

 final class CardDealRunnable implements Runnable {
    final BaccaratActivity activity;
    final JSONArray cardData;
    final int index;

    CardDealRunnable(BaccaratActivity baccaratActivity, JSONArray cardArray, int i) {
        this.activity = baccaratActivity;
        this.cardData = cardArray;
        this.index = i;
    }

    @Override
    public void run() {
        try {
            // The controller receives slot position index*2+1, so index 0 and 1 map to slots 1 and
            // 3.
            Card card = new Card(this.cardData.getJSONArray(this.index));
            BaccaratActivity baccaratActivity = this.activity;
            // The score is read, updated in a local and written back; e.g. a score of 4 plus a
            // card of 7 stores 11, with no modulo applied here.
            int intValue = this.activity.bankerScore;
            // Cards above 9 count as zero
            if (card.getIntValue() <= 9) {
                intValue += card.getIntValue();
            }
            baccaratActivity.bankerScore = intValue;
            ((GameCardControllerBaccarat) this.activity.cardController).dealCard(card, this.activity.boxCard1View, (this.index * 2) + 1, this.index == 1, this.index == 1 ? new BankerDealDoneListener(this) : null, this.activity.isActive);
        } catch (JSONException e) {
            // A malformed entry is only printed, and both the score update and the deal are
            // skipped for that index.
            e.printStackTrace();
        }
    }
}
