/*
 * Passes the dismiss listener to its HideAnimEndListener base and keeps the ticker text view it
 * was created for.
 */
package com.ixnevan.customviews.homenotification;

/**
 * Tells the listener once the hide animation of a ticker text has ended.
 */
final class TextShowAnimListener extends HideAnimEndListener {
    final HomeNotificationText view;

    TextShowAnimListener(HomeNotificationText view, DismissListener listener) {
        super(listener);
        this.view = view;
    }
}
