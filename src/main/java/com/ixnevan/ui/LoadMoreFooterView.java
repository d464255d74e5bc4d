/*
 * Footer row for the notification list that switches between a load-more prompt and a loading
 * state. It inflates item_loading into itself. Its loadMoreable flag tells
 * NotificationListRetryClickListener whether a tap should start another fetch, and showLoading
 * clears the flag so taps during a fetch are ignored.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressBarChipSilver;

final class LoadMoreFooterView extends RelativeLayout {

    private TextView titleView;
    private ProgressBarChipSilver progressBar;

    final NotificationListActivity activity;

    /**
     * Starts false, so a new footer ignores taps until showLoadMoreable is called.
     */
    private boolean loadMoreable = false;

    public LoadMoreFooterView(
            final NotificationListActivity activity, final Context context) {
        super(context);
        this.activity = activity;

        activity.getLayoutInflater()
                .inflate(R.layout.item_loading, this);

        titleView = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);

        setBackgroundResource(R.drawable.list_selector);
    }

    public final boolean isLoadMoreable() {
        return loadMoreable;
    }

    public final void showLoadMoreable() {
        titleView.setText(R.string.general_loadmoreable);
        // INVISIBLE rather than GONE keeps the spinner's space, so the title does not shift
        // between the two states.
        progressBar.setVisibility(View.INVISIBLE);

        loadMoreable = true;
    }

    public final void showLoading() {
        titleView.setText(R.string.general_loading);
        progressBar.setVisibility(View.VISIBLE);

        loadMoreable = false;
    }
}
