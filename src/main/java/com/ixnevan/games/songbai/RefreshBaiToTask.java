/*
 * Runnable that calls startDealing on its BaiToActivity when run, so the deal can be posted onto a
 * handler.
 */
package com.ixnevan.games.songbai;

final class RefreshBaiToTask implements Runnable {
    final BaiToActivity activity;

    RefreshBaiToTask(BaiToActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startDealing();
    }
}
