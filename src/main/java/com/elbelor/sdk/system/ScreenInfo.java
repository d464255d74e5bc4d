/*
 * Reads orientation from an activity's current configuration and the pixel size from a context's
 * display metrics. The size comes back as an immutable width and height pair.
 */
package com.elbelor.sdk.system;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen orientation and size in pixels.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    public static String getOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // Only landscape is named; portrait, square and undefined all give "portrait".
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Raw pixels of the current display metrics, so width and height swap when the orientation
        // changes.
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
