/*
 * Runs when a card's removal animation finishes. It clears the animation from the card view and
 * takes the view off the controller's gameCardLayout. Then, if a callback was supplied, it passes
 * the seat's playerInfo message to that callback.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.MessageCallback;

final class CardRemoveAnimationListener implements Animation.AnimationListener {
    final GameCardControllerCangKuLan controller;
    final com.ixnevan.customviews.game.CardView view;
    final MessageCallback callback;
    final PlayerSeat seat;


    CardRemoveAnimationListener(GameCardControllerCangKuLan controller, com.ixnevan.customviews.game.CardView view, MessageCallback callback, PlayerSeat seat) {
        this.controller = controller;
        this.view = view;
        this.callback = callback;
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        this.controller.gameCardLayout.removeView(this.view);
        // The callback is optional: with null, the view is still removed and no message is sent.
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
