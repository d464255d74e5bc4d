/*
 * Runs on the adapter's handler and sets the delivered data, cast to Bitmap, as the icon of the
 * row whose holder the observer was created with.
 */
package com.ixnevan.ui.adapters;

import android.graphics.Bitmap;

final class AvatarUpdater implements Runnable {
    final AvatarObserver observer;

    final Object data;

    AvatarUpdater(final AvatarObserver observer, final Object data) {
        this.observer = observer;
        this.data = data;
    }

    // Runnable
    @Override
    public final void run() {
        this.observer.holder.icon.setImageBitmap((Bitmap) this.data);
    }
}
