/*
 * Toasts element 0 of a server message array on the friend list screen. An index or type error is
 * logged instead of thrown, so a bad array shows no toast.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class ShowFirstMessageRunnable implements Runnable {
	
	final FriendListActivity activity;
	final JSONArray msgArray;
	
	ShowFirstMessageRunnable(FriendListActivity activityObj, JSONArray arr) {
		this.activity = activityObj;
		this.msgArray = arr;
	}
	
	@Override
	public final void run() {
		try {
			Toast.makeText(activity.getApplicationContext(), msgArray.getString(0), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
	
}
