/*
 * Re-enables the discard button on the UI thread after mode 12 finds more than one card.
 */
package com.ixnevan.games.songbai;

final class PhomEnableFooterErrorRunnable
        implements Runnable {

    final PhomActionHandler owner;

    PhomEnableFooterErrorRunnable(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.actionControls.discardButton.setEnabled(true);
    }
}
