/*
 * Hides the winAlertView of the seat held by the posting PlayerSeatHideListener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

final class PlayerSeatHideTask implements Runnable {
    final PlayerSeatHideListener listener;


    PlayerSeatHideTask(PlayerSeatHideListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the alert also gives up its layout space.
        this.listener.seat.winAlertView.setVisibility(8);
    }
}
