/*
 * Runs on the UI thread and changes activity.tableContainer directly. When groups are added in
 * order and only the final one is flagged isLast, dividers fall between groups and none follows
 * the last.
 */
package com.ixnevan.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

/**
 * Adds one bet-level group to the table list, followed by a divider unless it is the last group.
 */
final class AddRowWithDividersRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final LinearLayout group;
    final boolean isLast;

    AddRowWithDividersRunnable(LobbyActivity_v2 activity, LinearLayout group, boolean isLast) {
        this.activity = activity;
        this.group = group;
        this.isLast = isLast;
    }

    @Override
    public final void run() {
        activity.tableContainer.addView(group);
        if (!isLast) {
            ImageView divider = new ImageView(activity.getApplicationContext());
            divider.setImageResource(R.drawable.ic_line);
            // applyDimension turns 2 dp into pixels for this display, and the cast truncates: at
            // density 1.5 it gives 3.0, so 3 px; at 2.625 it gives 5.25, so 5 px.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    activity.getResources().getDisplayMetrics());
            // With a fixed width and MATCH_PARENT height the divider is a strip as tall as the
            // container, and FIT_XY stretches ic_line to fill it.
            divider.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            divider.setScaleType(ImageView.ScaleType.FIT_XY);
            activity.tableContainer.addView(divider);
        }
    }
}
