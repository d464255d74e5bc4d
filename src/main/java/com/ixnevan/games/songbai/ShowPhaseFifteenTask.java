/*
 * Sets action state 15 on the UI thread after the type 7 request of event 14 times out.
 */
package com.ixnevan.games.songbai;

final class ShowPhaseFifteenTask implements Runnable {
    final ItemClickListener owner;

    ShowPhaseFifteenTask(ItemClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.activity.actionControls.applyState(15);
    }
}
