/*
 * UI-thread step for an empty check-URL list. It shows the language wrapper view and sets the
 * language to "en".
 */
package com.ixnevan.ui;

import android.view.View;

final class OnLoadingDoneRunnable implements Runnable {

    final LocationCheckThread thread;

    OnLoadingDoneRunnable(LocationCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.langWrapper.setVisibility(View.VISIBLE);
        thread.activity.setLanguage("en");
    }
}
