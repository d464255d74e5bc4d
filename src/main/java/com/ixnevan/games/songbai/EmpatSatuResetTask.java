/*
 * After a timed-out request, reapplies action state 21 only when nextPlayerId equals the user
 * profile's message, replacing the state -1 set before sending; otherwise the controls stay as
 * they are.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuResetTask implements Runnable {
    final EmpatSatuRequestListener outer;
    
    EmpatSatuResetTask(EmpatSatuRequestListener outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        if (outer.outer.activity.nextPlayerId.equals(outer.outer.activity.app.getUserProfile().message)) {
            outer.outer.activity.actionControls.applyState(21);
        }
    }
}
