/*
 * Shows the saved screenshot as a custom toast at the bottom of the screen. The toast carries a
 * message naming the folder and a preview of the bitmap. The activity's toast field holds the
 * current toast: any earlier toast is cancelled first, and a delayed runnable later cancels this
 * one.
 */
package com.ixnevan.games;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class ScreenshotToastRunnable implements Runnable {
    final ScreenshotSaveThread saveThread;

    ScreenshotToastRunnable(ScreenshotSaveThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public final void run() {
        // Cancelling the previous toast stops toasts from repeated screenshots queuing up behind
        // each other.
        if (((GameActivity) saveThread.screenshotTask.activity).toast != null) {
            ((GameActivity) saveThread.screenshotTask.activity).toast.cancel();
        }

        View toast_view = saveThread.screenshotTask.activity.getLayoutInflater().inflate(R.layout.toast_save_scrshot, null);
        final TextView label = (TextView)toast_view.findViewById(R.id.msg);
        // The message is formatted with the folder name, not the full file path.
        label.setText(saveThread.screenshotTask.activity.getString(R.string.game_save_screenshot, saveThread.fileName));
        ImageView captured = (ImageView)toast_view.findViewById(R.id.bitmap);
        captured.setImageBitmap(saveThread.bitmap);

        ((GameActivity) saveThread.screenshotTask.activity).toast = new Toast(saveThread.screenshotTask.activity.getApplicationContext());
        ((GameActivity) saveThread.screenshotTask.activity).toast.setGravity(Gravity.BOTTOM, 0, 0);
        ((GameActivity) saveThread.screenshotTask.activity).toast.setDuration(5000);
        ((GameActivity) saveThread.screenshotTask.activity).toast.setView(toast_view);
        ((GameActivity) saveThread.screenshotTask.activity).toast.show();

        // After 5200 ms the dismiss runnable cancels this toast. It clears the field only if the
        // field still refers to this toast.
        saveThread.screenshotTask.activity.uiHandler.postDelayed(new ToastDismissRunnable(this, ((GameActivity) saveThread.screenshotTask.activity).toast), 5200);
    }
}
