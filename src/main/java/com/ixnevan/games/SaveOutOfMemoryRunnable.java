/*
 * Shows the same screenshot-save error text as the I/O case. The save thread posts it when saving
 * runs out of memory, so both failures look alike to the user.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class SaveOutOfMemoryRunnable implements Runnable {
    private final ScreenshotSaveThread saveThread;

    SaveOutOfMemoryRunnable(ScreenshotSaveThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public final void run() {
        Toast.makeText(saveThread.screenshotTask.activity.getApplicationContext(), saveThread.screenshotTask.activity.getString(R.string.game_save_screenshot_error), 5000).show();
    }
}
