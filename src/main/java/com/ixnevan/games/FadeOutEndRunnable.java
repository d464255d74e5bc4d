/*
 * Final step of the level alert fade: it removes the alert from the root layout and hides it once
 * FadeOutListener sees the animation end.
 */
package com.ixnevan.games;

import android.view.View;

final class FadeOutEndRunnable implements Runnable {

    final FadeOutListener parent;

    FadeOutEndRunnable(final FadeOutListener parent) {
        this.parent = parent;
    }

    public final void run() {
        this.parent.parent.gameActivity.rootLayout.removeView(this.parent.parent.alert);
        this.parent.parent.alert.setVisibility(View.GONE);
    }
}
