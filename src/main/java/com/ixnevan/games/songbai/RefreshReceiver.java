/*
 * Broadcast receiver that calls refreshLanguageViews on its PokerActivity for every broadcast it
 * receives; the context and intent are not read.
 */
package com.ixnevan.games.songbai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends
		BroadcastReceiver {
	final PokerActivity activity;
	
	RefreshReceiver(PokerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context,
			Intent intent) {
		activity.refreshLanguageViews();
	}
}
