/*
 * Asks the bitmap loader for url and hands it an ImageLoadObserver for late delivery. A non-null
 * return means the image was ready at once, and that case is handled here.
 */
package com.ixnevan.games;

import com.ixnevan.object.BitmapLoader;

import org.json.JSONArray;

/**
 * Fetches one image of a list. Only the last index shows helpButton, either at once or through
 * ImageLoadObserver.
 */
final class ImageLoadRunnable implements Runnable {

    final int index;
    final JSONArray array;
    final String url;

    final GameActivity gameActivity;
    ImageLoadRunnable(final GameActivity activity, final int index, final JSONArray array, final String url) {
        this.gameActivity = activity;
        this.index = index;
        this.array = array;
        this.url = url;
    }

    @Override
    public void run() {
        final Object fetch = BitmapLoader.getInstance().fetch(new ImageLoadObserver(this), this.url);
        if (fetch != null) {
            final int index = this.index;
            final JSONArray array = this.array;
            // The last index is length - 1. With 3 entries, only index 2 shows the button; an
            // empty array gives -1, which no index matches.
            if (index == array.length() - 1) {
                gameActivity.runOnUiThread(new ShowRunnable(this));
            }
        }
    }

}
