/*
 * Completes sending a single card to a seat and reports the seat's message. Unlike the other
 * listeners, it does its work directly in onAnimationEnd instead of posting to a handler. It
 * detaches the animation, removes the view from the game layout and adds the card to the seat at
 * index. Then it passes the seat's playerInfo.message to the callback.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SendCardMessageAnimationListener implements Animation.AnimationListener {
    final Card card;
    final MessageCallback callback;
    final GameCardControllerRemi controller;
    final CardView cardView;
    final int index;
    final PhomSeat seat;

    SendCardMessageAnimationListener(GameCardControllerRemi controller, CardView cardView, PhomSeat phomSeat, Card card, int index, MessageCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.seat = phomSeat;
        this.card = card;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            if (false) {
                throw (GameException) null;
            }
            // Detaches the finished animation from the view before the view is removed from the
            // layout.
            this.cardView.clearAnimation();
            this.controller.gameCardLayout.removeView(this.cardView);
            this.seat.addCard(this.card, this.index);
        } catch (GameException e) {
            // A GameException is logged under the GameCardControllerRemi tag, and the message
            // callback below still runs.
            Logger.logError("GameCardControllerRemi", "Error@sendCard:" + e.getMessage(), e);
        }
        // The callback is optional; a null callback skips the message report.
        if (this.callback != null) {
            this.callback.onMessage(this.seat.playerInfo.message);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
