/*
 * Moves a clicked friend from the available list to the chosen list, but only while the invite
 * limit allows.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.utils.Logger;

final class SelectedFriendClickListener implements AdapterView.OnItemClickListener {

	final FacebookInviteActivity activity;
	
	SelectedFriendClickListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> adapter, View itemView, int position, long id) {
        Logger.logTagged("BaseActivity", "On Item click int " + position);
        // For example, with invitedCount 4 and maxInvites 5, one more friend is added and 5 is
        // shown; further clicks are ignored until a friend is removed.
        if (activity.invitedCount < activity.maxInvites) {
            FacebookFriend friend = (FacebookFriend) activity.availableAdapter.getItem(position);
            activity.availableFriends.remove(friend);
            activity.sendableFriends.add(friend);
            Logger.logTagged("BaseActivity", "current = " + activity.invitedCount);
            // The pre-increment stores the new count before it is passed on.
            activity.updateInvitedCount(++activity.invitedCount);
            activity.availableAdapter.notifyDataSetChanged();
            activity.sendableAdapter.notifyDataSetChanged();
        }
    }
}
