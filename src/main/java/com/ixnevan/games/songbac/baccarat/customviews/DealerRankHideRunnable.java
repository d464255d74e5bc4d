/*
 * Hides the dealer rank text of the controller reached through the given DealerRankFadeListener,
 * using INVISIBLE so that its layout space is kept.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class DealerRankHideRunnable implements Runnable {

    final DealerRankFadeListener owner;

    DealerRankHideRunnable(DealerRankFadeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.controller.dealerRank.setVisibility(View.INVISIBLE);
    }
}
