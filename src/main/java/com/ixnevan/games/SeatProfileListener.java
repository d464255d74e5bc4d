/*
 * Profile-panel callback bound to one seat. The primary action runs handleSeatAction for the seat,
 * and the player action sends a lookup for the given player id with a SeatProfileCallback. Both
 * close the panel, the lookup one without waiting for the reply. The secondary action does
 * nothing.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.us.profile.ProfileCallback;

final class SeatProfileListener implements ProfileCallback {
    final GameActivity activity;
    final SeatGeneral seat;

    SeatProfileListener(final GameActivity activity, final SeatGeneral seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void onPrimaryAction() {
        this.activity.handleSeatAction(this.seat);
        this.activity.profilePanel.dismiss();
    }

    @Override
    public final void onPlayerAction(String playerId) {
        GameRequest.sendLookup(new SeatProfileCallback(this), playerId);
        this.activity.profilePanel.dismiss();
    }

    @Override
    public final void onSecondaryAction() {
    }
}
