/*
 * Re-enables the dealer control; BetResponseCallback runs it with runOnUiThread once a bet
 * response arrives.
 */
package com.ixnevan.games.songbac;

final class ActionEnableTask implements Runnable {
    final BetResponseCallback outer;

    ActionEnableTask(BetResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.outer.activity.actionControls.setDealerEnabled(true);
    }

}
