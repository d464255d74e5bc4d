/*
 * Layout listener that sets the slider's cell width once, as soon as the slider has a real width.
 */
package com.ixnevan.ui;

import android.view.ViewTreeObserver;

import com.ixnevan.customviews.filter.LobbyTableAdapter;

/**
 * Once the slider has its size, gives the bet-level cells a fifth of its width each (the level
 * popup also lays five levels in a row).
 */
final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LobbyActivity_v2 activity;

    GridLayoutListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int width = activity.slider.getWidth();
        // Before the first layout the width is 0; the listener stays registered and tries again on
        // the next layout pass.
        if (width <= 0) {
            return;
        }
        // Removed once a width is known, so later layouts do not reset the cell width and redraw
        // the list.
        activity.slider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LobbyTableAdapter adapter = (LobbyTableAdapter) activity.slider.getAdapter();
        // Integer division: a 1082 px slider gives 216 px cells, with 2 px left over.
        adapter.itemWidth = width / 5;
        adapter.notifyDataSetChanged();
    }
}
