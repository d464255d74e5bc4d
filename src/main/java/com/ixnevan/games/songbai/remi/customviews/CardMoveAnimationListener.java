/*
 * Tracks one card as it animates toward a GameCardControllerRemi's card array. When the animation
 * ends, it posts a CardMoveRunnable to the controller's handler. That runnable removes the moving
 * view, adds the card to the array and then notifies the callback.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class CardMoveAnimationListener implements Animation.AnimationListener {
    final GameCardControllerRemi controller;
    /**
     * The card added to the array once the move ends; cardView is only the temporary view that
     * carries the animation.
     */
    final Card card;
    final ActionCallback callback;
    final CardView cardView;

    CardMoveAnimationListener(GameCardControllerRemi controller, CardView cardView, Card card, ActionCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.card = card;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.controller.handler.post(new CardMoveRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
