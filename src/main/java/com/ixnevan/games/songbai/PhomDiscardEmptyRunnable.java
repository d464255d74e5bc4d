/*
 * Posted after a timeout in mode 7; run does nothing, so only the message shown beforehand
 * remains.
 */
package com.ixnevan.games.songbai;

final class PhomDiscardEmptyRunnable implements Runnable {

    final PhomDiscardListener owner;

    PhomDiscardEmptyRunnable(PhomDiscardListener owner) {
        this.owner = owner;
    }

    public final void run() {
    }
}
