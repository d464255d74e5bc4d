/*
 * Animates the card at the given index to the seat keyed by the user profile's message with
 * sendShowCardToDefault, passing the supplied callback through; index must lie within the cards
 * array.
 */
package com.ixnevan.games.songbai;

final class MauBinhDealTask implements Runnable {
    final MauBinhActivity activity;
    final com.ixnevan.object.Card[] cards;
    final int index;
    final com.ixnevan.customviews.base.MessageCallback callback;

    MauBinhDealTask(MauBinhActivity activity, com.ixnevan.object.Card[] cards, int index, com.ixnevan.customviews.base.MessageCallback callback) {
        this.activity = activity;
        this.cards = cards;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // A GameException from the card controller is dropped silently.
            activity.cardController.sendShowCardToDefault(cards[index], activity.seats.get(activity.app.getUserProfile().message), callback, false, true);
        }
        catch (com.ixnevan.utils.GameException e) {}
    }
}
