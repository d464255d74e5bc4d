/*
 * Animation listener for a card flying to its slot. It stores the deal arguments and, when the
 * flight ends, posts a CardFlyEndRunnable built from this listener to the controller's handler.
 * That runnable reads the fields below.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * When a dealt card has flown to its slot, CardFlyEndRunnable puts it in the slot (flipped when asked) and removes the flying view.
 */
final class DealCardAnimationListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;
    final Card card;
    /**
     * Slot position the card is bound for.
     */
    final int index;
    final boolean flip;
    /**
     * Passed along for when the card has landed; it may be null.
     */
    final ActionCallback callback;
    final boolean animate;
    final View flyingView;

    DealCardAnimationListener(GameCardControllerBaccarat controller, Card card, int index, boolean flip, ActionCallback callback, boolean animate, View flyingView) {
        this.controller = controller;
        this.card = card;
        this.index = index;
        this.flip = flip;
        this.callback = callback;
        this.animate = animate;
        this.flyingView = flyingView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the slot update until after the animation's end callback has returned,
        // instead of changing views inside it.
        controller.handler.post(new CardFlyEndRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
