/*
 * Carries a balance value parsed by LongResultCallback and, when run on the UI thread, applies it
 * to the lobby through BaseLobby.updateBalance.
 */
package com.ixnevan.ui;

final class LobbyMoneyRunnable implements Runnable {
    final LongResultCallback parent;
    final long             value;

    LobbyMoneyRunnable(final LongResultCallback parent, final long value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void run() {
        BaseLobby.updateBalance(this.parent.activity,
            this.value
        );
    }

}
