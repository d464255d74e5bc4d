/*
 * Sets action state 11 on the UI thread after a grouping request times out for the next or current
 * player.
 */
package com.ixnevan.games.songbai;

final class ShowPhaseElevenAltTask implements Runnable {
    final ProtocolListenerSync owner;

    ShowPhaseElevenAltTask(ProtocolListenerSync owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.actionControls.applyState(11);
    }
}
