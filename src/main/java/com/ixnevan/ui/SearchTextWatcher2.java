/*
 * Re-filters the friend list after each edit of the search box, then shows either the clear button
 * or the search icon depending on whether any text remains.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {
    final FriendListActivity activity;

    SearchTextWatcher2(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Stays empty in mode 1 and in any mode other than 0; only mode 0 picks a prefix.
        CharSequence statsKey = "";
        // In mode 0 the search key depends on the selected filter tab
        if (activity.mode == 0) {
            // Tab ids 0 to 3 pick the all, online, offline or playing prefix; any other id returns
            // without filtering or changing the buttons.
            switch (activity.filterSpinner.getSelectedItem().getItemId()) {
                case 0:
                    statsKey = FriendListActivity.filterPrefixAll;
                    break;
                case 1:
                    statsKey = FriendListActivity.filterPrefixOnline;
                    break;
                case 2:
                    statsKey = FriendListActivity.filterPrefixOffline;
                    break;
                case 3:
                    statsKey = FriendListActivity.filterPrefixPlaying;
                    break;
                default:
                    return;
            }
        } else if (activity.mode == 1) {
            statsKey = "";
        }
        FriendListActivity.applyFilter(activity, statsKey, s.toString());
        if (s.toString().length() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE: while there is text, the clear button shows in
            // place of the search icon.
            activity.clearButton.setVisibility(0);
            activity.searchIcon.setVisibility(8);
        } else {
            activity.clearButton.setVisibility(8);
            activity.searchIcon.setVisibility(0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
