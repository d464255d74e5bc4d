/*
 * UI-thread step posted by JoinTableCallback that calls BaseActivity.autoCreateAccountCallback on
 * the callback's activity.
 */
package com.ixnevan.ui;

final class OnJoinedRunnable implements Runnable {
    final JoinTableCallback parent;

    OnJoinedRunnable(JoinTableCallback parent) {
        this.parent = parent;
    }

    public void run() {
        BaseActivity.autoCreateAccountCallback(this.parent.activity);
    }
}
