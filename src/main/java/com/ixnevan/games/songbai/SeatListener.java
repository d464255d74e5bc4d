/*
 * Seat listener for the card activity; it declares no methods of its own and only keeps the
 * activity.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeatListener;

final class SeatListener implements PhomSeatListener {
    final EmpatSatuActivity activity;

    SeatListener(EmpatSatuActivity activity) {
        this.activity = activity;
    }
}
