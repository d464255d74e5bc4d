/*
 * Callback that adds cards[k] to the seat keyed by the user profile's message; unlike
 * MauBinhResultCallback, it neither lays out the cards nor wakes pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

final class MauBinhShowCardCallback implements com.ixnevan.customviews.base.MessageCallback {
    final com.ixnevan.games.songbai.MauBinhActivity activity;
    final com.ixnevan.object.Card[] cards;
    final int k;
    
    MauBinhShowCardCallback(com.ixnevan.games.songbai.MauBinhActivity activity, com.ixnevan.object.Card[] cards, int k) {
        this.activity = activity;
        this.cards = cards;
        this.k = k;
    }
    
    @Override
    public final void onMessage(String msg) {
        ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).addCard(cards[k]);
    }
}
