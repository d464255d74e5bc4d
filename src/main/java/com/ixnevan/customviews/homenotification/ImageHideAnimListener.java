/*
 * Reuses the end-of-hide behaviour of HideAnimEndListener and also keeps a reference to the view.
 */
package com.ixnevan.customviews.homenotification;

/**
 * Tells the listener once the hide animation of a notification image has ended.
 */
final class ImageHideAnimListener extends HideAnimEndListener {
    final NotificationImageView view;

    ImageHideAnimListener(NotificationImageView view, DismissListener listener) {
        super(listener);
        this.view = view;
    }
}
