/*
 * Seat show callback that tells the Poker3Cards activity to submit its cards when onShow fires.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbai.lieng.customviews.SeatShowCallback;

final class Poker3CardsRoundEndListener implements SeatShowCallback {

    final Poker3CardsActivity activity;

    Poker3CardsRoundEndListener(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        activity.submitCards();
    }
}
