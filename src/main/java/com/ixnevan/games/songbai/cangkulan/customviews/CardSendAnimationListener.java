/*
 * Completes a card-send animation. The moving view is cleared and removed from the controller's
 * gameCardLayout, and the card is then placed into the seat at the stored index. Any GameException
 * from these steps is caught and logged.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class CardSendAnimationListener implements Animation.AnimationListener {
    final GameCardControllerCangKuLan controller;
    final com.ixnevan.customviews.game.CardView view;
    final PlayerSeat seat;
    final Card card;
    final int index;
    final MessageCallback callback;


    CardSendAnimationListener(GameCardControllerCangKuLan controller, com.ixnevan.customviews.game.CardView view, PlayerSeat seat, Card card, int index, MessageCallback callback) {
        this.controller = controller;
        this.view = view;
        this.seat = seat;
        this.card = card;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.view.clearAnimation();
            this.controller.gameCardLayout.removeView(this.view);
            // The card is placed only after the animated view is off the layout, so the seat's own
            // copy takes over from the moving one.
            this.seat.placeCard(this.card, this.index);
        } catch (GameException e) {
            Logger.logError("GameCardControllerPhom_JDOE", "Error@sendCard:" + e.getMessage(), e);
        }

        // This runs whether or not placeCard failed, so a callback, if present, still gets the
        // seat's playerInfo message.
        if(this.callback != null) {
            this.callback.onMessage(this.seat.playerInfo.message);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
