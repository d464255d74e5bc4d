/*
 * UI-thread step run when the check answers "1". It shows the language wrapper view and sets the
 * language to "en".
 */
package com.ixnevan.ui;

import android.view.View;

final class OnLocationPassedRunnable implements Runnable {

    final LocationCheckThread thread;

    OnLocationPassedRunnable(LocationCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.langWrapper.setVisibility(View.VISIBLE);
        thread.activity.setLanguage("en");
    }
}
