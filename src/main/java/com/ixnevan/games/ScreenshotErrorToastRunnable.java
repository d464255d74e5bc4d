package com.ixnevan.games;

import android.widget.Toast;

import com.dewakartu.indo.R;

/**
 * Error toast for a screenshot that failed before saving began.
 */
final class ScreenshotErrorToastRunnable implements Runnable {
    private final ScreenshotClickListener screenshotTask;

    ScreenshotErrorToastRunnable(ScreenshotClickListener screenshotTask) {
        this.screenshotTask = screenshotTask;
    }

    @Override
    public final void run() {
        Toast.makeText(screenshotTask.activity.getApplicationContext(), screenshotTask.activity.getString(R.string.game_save_screenshot_error), 5000).show();
    }
}
