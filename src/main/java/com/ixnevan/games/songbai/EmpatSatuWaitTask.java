/*
 * Calls resetDrag on the seat keyed by the user profile's message, cast to PlayerSeat; the seat is
 * expected to be present, as the lookup is used directly.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class EmpatSatuWaitTask implements Runnable {
    final EmpatSatuActivity activity;
    
    EmpatSatuWaitTask(EmpatSatuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
    }
}
