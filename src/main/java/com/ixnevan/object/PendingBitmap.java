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

    /**
     * The JDK's notifyObservers reads the changed flag itself, not hasChanged(), so it is set here.
     */
    @Override
    public final void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
