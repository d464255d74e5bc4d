/*
 * Deals one face-down card to a single seat. run asks the card controller to send a hidden card to
 * that seat, and a callback built from this runnable adds the card when the move finishes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.GameException;

final class MauBinhDealRunnable implements Runnable {

    final MauBinhActivity activity;
    final MauBinhSeat seat;

    MauBinhDealRunnable(MauBinhActivity activity, MauBinhSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    public final void run() {
        try {
            activity.cardController.sendHideCardToDefault(seat, new MauBinhDealCallback(MauBinhDealRunnable.this), true);
        } catch (GameException ex) {
        }
    }
}
