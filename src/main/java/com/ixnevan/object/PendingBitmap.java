package com.ixnevan.object;

import java.util.Observable;

final class PendingBitmap extends Observable {
    final BitmapLoader loader;

    PendingBitmap(BitmapLoader bitmapLoader) {
        this.loader = bitmapLoader;
    }

    /**
     * Always reporting changed lets notifyObservers deliver without calling the protected
     * setChanged.
     */
    public final boolean hasChanged() {
        return true;
    }
}
