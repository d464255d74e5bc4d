/*
 * UI task posted by EmpatSatuDealCallbackB: when the message equals the user profile's message, it
 * clears the deal task's seat card array and then removes the dealt card.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class EmpatSatuDealPostTaskB implements Runnable {
    final EmpatSatuDealCallbackB outer;
    final String message;

    EmpatSatuDealPostTaskB(EmpatSatuDealCallbackB outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        // The seat is cast to PlayerSeat for clearCardArray, so the deal task's seat must be one
        // whenever the message matches; other messages change nothing.
        if (message.equals(outer.outer.activity.app.getUserProfile().message)) {
            try {
                ((PlayerSeat) outer.outer.seat).clearCardArray();
                outer.outer.seat.removeCardAt(outer.outer.card, -1);
            } catch (com.ixnevan.utils.GameException e) {
            }
        }
    }
}
