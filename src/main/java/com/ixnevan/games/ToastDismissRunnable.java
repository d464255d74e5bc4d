/*
 * Cancels the screenshot toast once its delay has passed.
 */
package com.ixnevan.games;

import android.widget.Toast;

final class ToastDismissRunnable implements Runnable {
    private final ScreenshotToastRunnable toastRunnable;
    private final Toast toast;

    ToastDismissRunnable(ScreenshotToastRunnable toastRunnable, Toast toast) {
        this.toastRunnable = toastRunnable;
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.cancel();
        // The field is cleared only if it still holds this toast. A newer screenshot toast stored
        // in the meantime is left in place.
        if (((GameActivity) toastRunnable.saveThread.screenshotTask.activity).toast == toast) {
            ((GameActivity) toastRunnable.saveThread.screenshotTask.activity).toast = null;
        }
    }
}
