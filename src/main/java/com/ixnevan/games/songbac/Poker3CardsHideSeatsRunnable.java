/*
 * Disables the seats in the Poker3Cards seat holder view. It is a runnable so that callers can run
 * this view change on the UI thread.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;

final class Poker3CardsHideSeatsRunnable implements Runnable {
        final Poker3CardsActivity activity;
        Poker3CardsHideSeatsRunnable(Poker3CardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(false);
        }
    }
