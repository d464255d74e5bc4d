/*
 * Replaces the local seat's hand with cards parsed from a JSON array. It then removes from the
 * seat's card array each card in the list read before the reload, and re-enables discard. Any
 * exception, including a parse failure, skips the remaining steps and leaves the button as it was.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONArray;

final class SortCardsTask implements Runnable {
    final RemiActivity activity;
    final JSONArray array;

    SortCardsTask(RemiActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    public final void run() {
        try {
            Card[] cardsToSort = Card.fromJsonArray(this.array);
            PlayerSeat sortingSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
            if (sortingSeat != null) {
                // This list is read before clearRow and addCards. The loop below removes each of
                // its cards from the seat's card array.
                ArrayList<Card> sortedCards = sortingSeat.getCardList();
                sortingSeat.clearRow(-1);
                sortingSeat.addCards(cardsToSort, -1);
                for (int sortIndex = 0; sortIndex < sortedCards.size(); sortIndex++) {
                    sortingSeat.removeCardFromArray(sortedCards.get(sortIndex));
                }
                this.activity.actionControls.discardButton.setEnabled(true);
            }
        } catch (Exception ignored) {
        }
    }
}
