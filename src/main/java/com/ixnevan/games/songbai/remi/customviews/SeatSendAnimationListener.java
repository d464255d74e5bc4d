/*
 * Follows one card from a batch being sent to a seat. When the animation ends, it posts a
 * SeatSendRunnable to the controller's handler. That runnable removes the flying view, adds
 * cards[index] to the seat only if the seat is a phom PlayerSeat, and notifies the callback after
 * the last card.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;

final class SeatSendAnimationListener implements Animation.AnimationListener {
    final ActionCallback callback;
    final GameCardControllerRemi controller;
    final Card[] cards;
    final CardView cardView;
    final int index;
    /**
     * Declared as PhomSeat; the runnable checks the seat's concrete type before adding the card.
     */
    final PhomSeat seat;

    SeatSendAnimationListener(GameCardControllerRemi controller, CardView cardView, PhomSeat phomSeat, Card[] cards, int index, ActionCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.seat = phomSeat;
        this.cards = cards;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.controller.handler.post(new SeatSendRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
