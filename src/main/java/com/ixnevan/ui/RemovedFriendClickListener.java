/*
 * Moves a clicked friend back from the chosen list to the available list and lowers the invited
 * count.
 */
package com.ixnevan.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.utils.Logger;

final class RemovedFriendClickListener implements AdapterView.OnItemClickListener {

	final FacebookInviteActivity activity;
	
	RemovedFriendClickListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> adapter, View itemView, int position, long id) {
		Log.e("BaseActivity", "Position = " + position);
        // The position indexes the chosen-friends adapter, not the available one.
        FacebookFriend friend = (FacebookFriend) activity.sendableAdapter.getItem(position);
        activity.sendableFriends.remove(friend);
        activity.availableFriends.add(friend);
        Logger.logTagged("BaseActivity", "current = " + activity.invitedCount);
        // The pre-decrement stores the new value before it is passed on; for example, a count of 3
        // becomes 2 and 2 is shown.
        activity.updateInvitedCount(--activity.invitedCount);
        activity.availableAdapter.notifyDataSetChanged();
        activity.sendableAdapter.notifyDataSetChanged();
    }
}
