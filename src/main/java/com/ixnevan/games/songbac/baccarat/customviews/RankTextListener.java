/*
 * Waits for the revealing slide to end and then hands the stored rank text to the controller. It
 * picks the dealer side or the user side from the flag fixed at construction. Start and repeat
 * events do nothing.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * Shows the rank of the dealer's or the user's cards once the revealing slide has ended.
 */
final class RankTextListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;
    final boolean isDealer;
    final String rank;

    RankTextListener(GameCardControllerBaccarat controller, boolean isDealer, String rank) {
        this.controller = controller;
        this.isDealer = isDealer;
        this.rank = rank;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The rank is applied inside the animation callback itself, without a handler post: true
        // goes to showDealerRank and false to showUserRank.
        if (isDealer) {
            controller.showDealerRank(rank);
        } else {
            controller.showUserRank(rank);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
