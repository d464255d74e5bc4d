/*
 * Notified when BitmapLoader finishes an image. It posts an ImageLoadedTask carrying the loaded
 * data to the image view's handler.
 */
package com.ixnevan.customviews.homenotification;

import java.util.Observable;
import java.util.Observer;

final class ImageLoadObserver implements Observer {
    final NotificationImageView owner;
    
    ImageLoadObserver(NotificationImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void update(Observable observable, Object data) {
        owner.handler.post(new ImageLoadedTask(this, data));
    }
}
