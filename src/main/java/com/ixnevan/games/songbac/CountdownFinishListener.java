/*
 * Submits the player's cards when the seat view's onShow callback fires.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbai.lieng.customviews.SeatShowCallback;

final class CountdownFinishListener implements SeatShowCallback {
    final Poker3CardsActivity activity;

    CountdownFinishListener(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        activity.submitCards();
    }

}
