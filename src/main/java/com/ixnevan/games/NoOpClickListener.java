/*
 * Click listener whose handler does nothing, so a view given it consumes taps without any effect.
 */
package com.ixnevan.games;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final GameActivity activity;

    NoOpClickListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
