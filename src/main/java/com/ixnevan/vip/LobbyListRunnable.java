/*
 * Fills the home screen with game items from the server's list on the UI thread. Each entry is an
 * array whose element 0 names the game and element 1 goes with it to addGameItem; only LIENG and
 * POKER, in any case, get an icon and an item, and others are skipped. An empty list shows the
 * load-error text instead.
 */
package com.ixnevan.vip;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.ui.LobbyActivity_v2;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class LobbyListRunnable implements Runnable {

	final VipHomeActivity activity;

	final JSONArray array;

	LobbyListRunnable(VipHomeActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {

		try {
			activity.progressBar.setVisibility(View.GONE);
			if (array.length() == 0) {
				activity.messageText.setVisibility(View.VISIBLE);
				activity.messageText
						.setText(activity.getString(R.string.gamelist_loaderror));
			} else {
				activity.messageText.setVisibility(View.GONE);
				// Old items are removed first, so a repeated list does not add duplicates.
				activity.gameListLayout.removeAllViews();
				int itemId;
				for (int j = 0, len = array.length(); j < len; ++j) {
					JSONArray item = array.getJSONArray(j);
					if (item.getString(0).equalsIgnoreCase("LIENG")) {
						itemId = R.drawable.icon_lieng;
					} else if (item.getString(0).equalsIgnoreCase("POKER")) {
						itemId = R.drawable.icon_poker;
					} else
						continue;

					VipHomeActivity.addGameItem(activity, LobbyActivity_v2.class,
							item.getString(0), item.getString(1), itemId,
							new HomeItemSelectListener(this));
				}
			}
		} catch (Exception e) {
			// A parse error, such as an entry that is not an array, ends the loop and is only
			// logged; items added before it stay on screen.
			Logger.logError(getClass().getName(), "Error@processServerResponse:"
					+ e.getMessage(), e);
		}

	}

}
