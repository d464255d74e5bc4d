/*
 * Writes a captured screenshot to a folder under external storage, off the UI thread. It creates
 * the folder if missing, replaces any file of the same name and saves the bitmap as JPEG at
 * quality 100. On success it posts a toast showing the image. Exceptions and out-of-memory errors
 * are caught separately, and each posts its own error runnable.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

final class ScreenshotSaveThread extends Thread {
    final ScreenshotClickListener screenshotTask;
    final Bitmap bitmap;
    private final String imageName;
    final String fileName;

    ScreenshotSaveThread(ScreenshotClickListener screenshotTask, String fileName, String imageName, Bitmap bitmap) {
        this.screenshotTask = screenshotTask;
        this.imageName = imageName;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            Logger.logDebug("GameActivity", "MKDIR: " + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName);
            screenshotTask.activity.getApplicationContext();
            {
                String folderName = fileName;

                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folderName);
                // mkdir creates only the last level of the path.
                if (!file.exists()) {
                    file.mkdir();
                }
                // If the folder still does not exist, file becomes null. The exists call below
                // then throws, and the Exception handler posts the error toast.
                if(!file.exists()) {
                    file = null;
                } else {
                    String imageName = this.imageName;
                    file = new File(file.getAbsolutePath() + File.separator + imageName);
                }

                // Deleting an older file of the same name lets createNewFile start from an empty
                // file.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // A null bitmap from a failed capture throws here and ends in the error toast.
                    // The stream is closed in finally either way.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
            }

            // The success toast is posted only after the stream has been closed.
            screenshotTask.activity.runOnUiThread(new ScreenshotToastRunnable(this));

            Logger.logDebug("GameActivity", "Screenshot path: " + screenshotTask.activity.getString(R.string.game_save_screenshot, fileName));
        } catch (Exception e) {
            e.printStackTrace();
            screenshotTask.activity.runOnUiThread(new SaveIoErrorRunnable(this));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            screenshotTask.activity.runOnUiThread(new SaveOutOfMemoryRunnable(this));
        }
    }
}
