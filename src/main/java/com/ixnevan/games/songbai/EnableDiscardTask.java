/*
 * Re-enables the discard button when the current player's discard request times out.
 */
package com.ixnevan.games.songbai;

final class EnableDiscardTask implements Runnable {
    final CardReplyHandler parent;

    EnableDiscardTask(CardReplyHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.activity.actionControls.discardButton.setEnabled(true);
    }
}
