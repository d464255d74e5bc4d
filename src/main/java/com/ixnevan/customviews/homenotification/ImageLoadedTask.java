/*
 * Puts a loaded bitmap on the owner of the observer it holds.
 */
package com.ixnevan.customviews.homenotification;

import android.graphics.Bitmap;

/**
 * Shows a downloaded notification image.
 */
final class ImageLoadedTask implements Runnable {
    final ImageLoadObserver parent;
    final Object data;

    ImageLoadedTask(ImageLoadObserver parent, Object data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        // Data that is not a Bitmap is ignored, and the owner keeps its current image.
        if (data instanceof Bitmap)
            parent.owner.setImageBitmap((Bitmap) data);
    }
}
