/*
 * Restarts the network notice: it stops and detaches networkNotifyView, sets the new text, adds
 * the view back to the layout and starts the given animation.
 */
package com.ixnevan.ui;

import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.Logger;

final class ShowAnimatedTextRunnable implements Runnable {
    final BaseActivity         activity;
    final RelativeLayout       layout;
    final String               text;
    final TranslateAnimation   animation;

    ShowAnimatedTextRunnable(BaseActivity activity, RelativeLayout layout, String text,
                             TranslateAnimation animation) {
        this.activity = activity;
        this.layout = layout;
        this.text = text;
        this.animation = animation;
    }

    public void run() {
        // Removing the view first keeps addView from failing when it still has a parent; an error
        // here is logged and the remaining steps still run.
        try {
            this.activity.networkNotifyView.clearAnimation();
            this.layout.removeView(this.activity.networkNotifyView);
        }
        catch (Exception e) {
            Logger.logError("BaseActivity", e.getMessage(), e);
        }
        this.activity.networkNotifyView.setText(this.text);
        this.layout.addView(this.activity.networkNotifyView);
        this.activity.networkNotifyView.startAnimation(this.animation);
    }
}
