/*
 * Shows one player's result cards. It sets the controls to state -1, converts the JSON array at
 * index 2 into Card objects and passes them to the activity for delayed sending to the seat
 * position. Any error is printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;

final class MauBinhResultRunnable implements Runnable {

    final JSONArray array;
    final int position;
    final MauBinhActivity activity;
    final String message;

    MauBinhResultRunnable(MauBinhActivity activity, JSONArray orig, int defaultSid, String message) {
        this.activity = activity;
        this.array = orig;
        this.position = defaultSid;
        this.message = message;
    }

    public final void run() {
        try {
            activity.actionControls.applyState(-1);
            JSONArray cards = array.getJSONArray(2);
            Card[] pCards = Card.fromJsonArray(cards);
            activity.sendCardsDelayed(position, message, pCards);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
