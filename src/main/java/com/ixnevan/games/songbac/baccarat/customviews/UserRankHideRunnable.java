/*
 * Hides the user rank text of the controller reached through the given UserRankFadeListener, using
 * INVISIBLE so that its layout space is kept.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class UserRankHideRunnable implements Runnable {
    final UserRankFadeListener owner;
    UserRankHideRunnable(UserRankFadeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.controller.userRank.setVisibility(View.INVISIBLE);
    }
}
