/*
 * On tap, captures the whole window as a bitmap and builds a folder name and a file name from the
 * current time. It then starts a background thread that writes the JPEG. If the capture runs out
 * of memory, it posts an error toast and starts no thread.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.view.View;

import com.dewakartu.indo.R;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

final class ScreenshotClickListener implements View.OnClickListener {
    final GameActivity activity;

    ScreenshotClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String finalPath;
        String imageName;
        Bitmap screenshot = null;
        try {
            View mainview = activity.screenshotButton.getRootView();
            // Enabling the drawing cache lets getDrawingCache return a bitmap of the root view.
            // That bitmap is copied before the cache is destroyed.
            mainview.setDrawingCacheEnabled(true);
            Bitmap cache = mainview.getDrawingCache();
            // If no cache is produced, screenshot stays null and is still passed to the save
            // thread.
            if(cache != null) {
                screenshot = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight());
                mainview.destroyDrawingCache();
            }

            Date currentTime = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentTime);

            final String fileName = activity.getString(R.string.default_folder_name) + File.separator;
            // The fields are joined without padding. For example, second 5, minute 7, hour 14, day
            // 3 and MONTH 2 (shown as 3) give "screenshot-5714-33", followed by the year and
            // ".jpg".
            imageName = "screenshot-" + cal.get(Calendar.SECOND) + cal.get(Calendar.MINUTE) + cal.get(Calendar.HOUR_OF_DAY) + "-" + cal.get(Calendar.DAY_OF_MONTH) + (cal.get(Calendar.MONTH)+1) + cal.get(Calendar.YEAR) + ".jpg";
            // Only the folder name, which ends in a separator, is passed on. The save thread joins
            // it to the external storage root.
            finalPath = fileName;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.runOnUiThread(new ScreenshotErrorToastRunnable(this));
            return;
        }
        new ScreenshotSaveThread(this, finalPath, imageName, screenshot).start();
    }
}
