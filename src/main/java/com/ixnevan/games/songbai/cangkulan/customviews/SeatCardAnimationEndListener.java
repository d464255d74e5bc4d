/*
 * When a seat's card animation ends, hands the animated view to the controller's postCardView.
 * Then, if a callback is set, it passes the seat's playerInfo message to that callback.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SeatCardAnimationEndListener implements Animation.AnimationListener {
    final GameCardControllerCangKuLan controller;
    final View view;
    final SeatGeneral seat;
    final MessageCallback callback;


    SeatCardAnimationEndListener(GameCardControllerCangKuLan controller, View view, SeatGeneral seat, MessageCallback callback) {
        this.controller = controller;
        this.view = view;
        this.seat = seat;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.controller.postCardView(this.view);
        } catch (GameException e) {
            // A GameException from postCardView is logged under this listener's runtime class name
            // and not rethrown.
            Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
        }

        // This is reached even after postCardView failed, so the message is still delivered.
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
