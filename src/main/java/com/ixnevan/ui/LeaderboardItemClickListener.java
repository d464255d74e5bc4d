/*
 * Opens LeaderboardCateActivity for the tapped category, passing the adapter's item at that
 * position as a Parcelable extra under the EXTRA_CATE key.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

final class LeaderboardItemClickListener implements AdapterView.OnItemClickListener {
    final LeaderBoardActivity activity;

    LeaderboardItemClickListener(final LeaderBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), (Class)LeaderboardCateActivity.class);
        // The cast requires LeaderBoardCategory to implement Parcelable, and the receiving
        // activity must read the same key string.
        intent.putExtra("com.ixnevan.us.LeaderboardCateActivity.EXTRA_CATE", (Parcelable)this.activity.categoryAdapter.getItem(position));
        this.activity.startActivity(intent);
    }
}
