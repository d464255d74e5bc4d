/*
 * Builds cards from element 1 of the given JSON array, shows the center card and passes the cards
 * to setupCards.
 */
package com.ixnevan.games.songbai;

import org.json.JSONArray;

final class EmpatSatuDealCardsTask implements Runnable {
    final EmpatSatuActivity activity;
    final JSONArray array;
    
    EmpatSatuDealCardsTask(EmpatSatuActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }
    
    @Override
    public final void run() {
        try {
            // Element 1 must itself be an array of cards; a parse failure skips both following
            // calls, and every exception here is silently dropped.
            com.ixnevan.object.Card[] cards = com.ixnevan.object.Card.fromJsonArray(array.getJSONArray(1));
            activity.cardController.setCenterCardVisible(true);
            activity.setupCards(cards);
        }
        catch (Exception e) {}
    }
}
