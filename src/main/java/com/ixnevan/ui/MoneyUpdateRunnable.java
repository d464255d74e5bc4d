/*
 * Applies the money value delivered by MoneyUpdateCallback to the lobby balance. It is posted with
 * runOnUiThread, so the view change happens on the UI thread.
 */
package com.ixnevan.ui;

final class MoneyUpdateRunnable implements Runnable {
    final MoneyUpdateCallback owner;
    final long             money;

    MoneyUpdateRunnable(final MoneyUpdateCallback owner, final long money) {
        this.owner = owner;
        this.money = money;
    }

    @Override
    public final void run() {
        BaseLobby.updateBalance(this.owner.activity, this.money);
    }

}
