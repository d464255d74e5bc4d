/*
 * Runnable that hides the indicator, puts the action controls in state -1 and passes the cards
 * parsed from element 1 of data to setupCards.
 */
package com.ixnevan.games.songbai;

import org.json.JSONArray;

import com.ixnevan.object.Card;

final class PlayerListUpdateTask implements Runnable {

    public final void run() {
        // Any exception, such as a missing or malformed element 1, silently ends the run, so
        // setupCards is then never reached.
        try {
            this.activity.cardController.setIndicatorVisible(false);
            this.activity.actionControls.applyState(-1);
            Card[] cards = Card.fromJsonArray(this.data.getJSONArray(1));
            this.activity.setupCards(cards);
            return;
        } catch (Exception e) {
        }
    }

    PlayerListUpdateTask(CangKuLanActivity activity,
            JSONArray data) {
        this.activity = activity;
        this.data = data;
    }

    final JSONArray data;
    final CangKuLanActivity activity;
}
