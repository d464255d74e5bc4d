/*
 * Final step of the experience popup: it removes the popup from the root layout and sets it GONE
 * once FloatUpListener sees the animation end.
 */
package com.ixnevan.games;

import android.view.View;

final class FloatUpEndRunnable implements Runnable {

    final FloatUpListener parent;

    FloatUpEndRunnable(final FloatUpListener parent) {
        this.parent = parent;
    }

    public final void run() {
        parent.parent.gameActivity.rootLayout.removeView(parent.parent.exp);
        parent.parent.exp.setVisibility(View.GONE);
    }
}
