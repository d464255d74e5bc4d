/*
 * Runs on uiHandler for each Observer update and reacts to the turn state. The user id from
 * app.getUserProfile().message is compared with currentPlayerId, which must be non-null.
 */
package com.ixnevan.games;

import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.SeatGeneral;

final class ObserverUpdateRunnable implements Runnable {
    final GameActivityObserver parent;
    final Object value;

    ObserverUpdateRunnable(final GameActivityObserver parent, final Object value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void run() {
        // The instanceof test comes first, so a null or non-Integer value falls to the other
        // branches instead of failing the unboxing. A value of -1 closes the chat dialog only when
        // the local user is current; otherwise it does nothing.
        if ((this.value instanceof Integer) && ((Integer) value == -1)) {
            if (this.parent.activity.currentPlayerId.equals(this.parent.activity.app.getUserProfile().message) && this.parent.activity.chatDialog != null) {
                final InputMethodManager imm = (InputMethodManager) this.parent.activity.getSystemService("input_method");
                if (imm != null && this.parent.activity.chatDialog.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this.parent.activity.chatDialog.getCurrentFocus().getWindowToken(), 0);
                }
                this.parent.activity.chatDialog.dismiss();
            }
        } else if (this.parent.activity.currentPlayerId.equals(this.parent.activity.app.getUserProfile().message)) {
            this.parent.activity.waitForTurn();
        } else {
            final SeatGeneral seat = this.parent.activity.seats.get(this.parent.activity.currentPlayerId);
            if (seat != null) {
                seat.onReset();
            }
        }
    }
}
