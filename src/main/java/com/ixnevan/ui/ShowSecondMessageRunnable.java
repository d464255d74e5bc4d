/*
 * Toasts element 1 of a server message array on the friend list screen. An index or type error is
 * logged instead of thrown, so a short array shows no toast.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class ShowSecondMessageRunnable implements Runnable {
	
	final FriendListActivity activity;
	final JSONArray msgArray;
	
	ShowSecondMessageRunnable(FriendListActivity activityObj, JSONArray arr) {
		this.activity = activityObj;
		this.msgArray = arr;
	}
	
	@Override
	public final void run() {
		try {
			Toast.makeText(activity.getApplicationContext(), msgArray.getString(1), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
	
}
