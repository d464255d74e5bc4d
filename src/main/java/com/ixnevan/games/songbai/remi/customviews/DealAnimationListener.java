/*
 * Follows one card of a dealt batch as it animates across the controller's game layout. When the
 * animation ends, it posts a DealRunnable to the controller's handler. That runnable removes this
 * card's view and, for the last card of the batch only, notifies the batch callback.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class DealAnimationListener implements Animation.AnimationListener {
    final ActionCallback callback;
    final GameCardControllerRemi controller;
    final Card[] cards;
    final CardView cardView;
    /**
     * Position of this card in cards; only index cards.length - 1 triggers the callback, for
     * example index 4 in a five-card deal.
     */
    final int index;

    DealAnimationListener(GameCardControllerRemi controller, CardView cardView, int index, Card[] cards, ActionCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.index = index;
        this.cards = cards;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.controller.handler.post(new DealRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
