/*
 * Sets action state 11 on the UI thread once ProtocolListenerSync has stored the groupings.
 */
package com.ixnevan.games.songbai;

final class ShowPhaseElevenTask implements Runnable {
    final ProtocolListenerSync owner;

    ShowPhaseElevenTask(ProtocolListenerSync owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.actionControls.applyState(11);
    }
}
