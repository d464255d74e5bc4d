/*
 * Collects the ids of all friends chosen to invite, in list order, into a JSON array and hands it
 * to the activity's sendInvites.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class InviteSubmitClickListener implements View.OnClickListener {

    final FacebookInviteActivity activity;

    InviteSubmitClickListener(FacebookInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.logTagged("BaseActivity", activity.sendableFriends.toString());
        JSONArray ids = new JSONArray();
        // When no friends are chosen, an empty array is still sent.
        for (FacebookFriend friend : activity.sendableFriends) {
            Logger.logTagged("BaseActivity", friend.toString());
            ids.put(friend.id);
        }
        activity.sendInvites(ids);
    }
}
