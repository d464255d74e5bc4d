/*
 * Re-enables the discard button on the UI thread after mode 12 finds no card.
 */
package com.ixnevan.games.songbai;

final class PhomEnableFooterRunnable
        implements Runnable {

    final PhomActionHandler owner;

    PhomEnableFooterRunnable(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.actionControls.discardButton.setEnabled(true);
    }
}
