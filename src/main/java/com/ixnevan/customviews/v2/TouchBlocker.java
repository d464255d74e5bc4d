/*
 * Touch listener that consumes every event by returning true, so the touch handling of the view it
 * is set on never runs.
 */
package com.ixnevan.customviews.v2;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
    final GameNotificationText text;

    TouchBlocker(GameNotificationText text) {
        this.text = text;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
