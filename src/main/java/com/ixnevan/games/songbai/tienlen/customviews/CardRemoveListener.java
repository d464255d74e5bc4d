/*
 * Waits for a card view's animation to end, then posts a CardRemoveRunnable to the controller's
 * handler, so the removal runs as its own message on that handler's thread. The constructor
 * captures what the runnable needs: the card view, its index in the dealt batch, the whole batch,
 * and the layout arguments that are later passed on to revealCenterLayout.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class CardRemoveListener implements Animation.AnimationListener {
    final GameCardControllerTienLen controller;
    final CardView cardView;
    /**
     * Position of this card within cards; the runnable compares it with cards.length - 1 to detect
     * the final card of the batch.
     */
    final int index;
    final Card[] cards;
    final RelativeLayout.LayoutParams layoutParams;
    final LinearLayout container;
    final int[] positions;
    final ActionCallback callback;

    CardRemoveListener(GameCardControllerTienLen controller, CardView cardView, int index, Card[] cards, RelativeLayout.LayoutParams layoutParams, LinearLayout container, int[] positions, ActionCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.index = index;
        this.cards = cards;
        this.layoutParams = layoutParams;
        this.container = container;
        this.positions = positions;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Deferred through the handler, so the view is removed after this callback has returned.
        controller.handler.post(new CardRemoveRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
