package com.ixnevan.vip;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives the downloaded avatar and hands it to the UI thread, then stops listening.
 */
final class AvatarDownloadCallback implements Observer {
    final UpdateAvatarRunnable updater;

    AvatarDownloadCallback(UpdateAvatarRunnable updater) {
        this.updater = updater;
    }

    @Override
    public final void update(Observable observable, Object data) {
        updater.activity.runOnUiThread(new SetAvatarBitmapRunnable(this, data));
        observable.deleteObserver(this);
    }
}
