/*
 * Opens the friend list for a tapped notification row only when its status is exactly SMS_INVITED;
 * taps on any other row do nothing.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FreeChipsListActivity activity;

    FriendItemClickListener(FreeChipsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem item = activity.notificationAdapter.getItem(position);
        if (item.status.equals("SMS_INVITED")) {
            activity.openFriendList(item);
        }
    }
}
