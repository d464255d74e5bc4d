/*
 * Opens the chosen game once the game list popup has closed, picking the launch path from the
 * item. LOTTERY sends a location query with loading shown, and FOOTBALL starts FootballActivity.
 * Items with extras open externally, items with a non-empty subtitle open as web games, and all
 * others go to startGame.
 */
package com.ixnevan.customviews.v2;

import android.content.Intent;
import android.widget.PopupWindow;

import com.ixnevan.games.football2014.FootballActivity;
import com.ixnevan.net.request.LocationRequest;
import com.ixnevan.vip.a.NetworkConnector;

import java.util.Locale;

final class GameItemDismissListener implements PopupWindow.OnDismissListener {
	final GameItemClickListener parent;

	GameItemDismissListener(GameItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		// Labels are matched exactly and case-sensitively, so the label must be non-null.
		if (parent.item.getLabel().equals("LOTTERY")) {
			parent.owner.activity.setLoadingVisible(true);
			LocationRequest.sendCellQuery(new NetworkConnector(parent.owner.activity, parent.item), parent.item.getLabel().toUpperCase(Locale.getDefault()));
		} else if (parent.item.getLabel().equals("FOOTBALL")) {
			Intent intent = new Intent(parent.owner.activity.getApplicationContext(), FootballActivity.class);
			parent.owner.activity.startActivity(intent);
		} else if (parent.item.extras != null) {
			parent.owner.openExternalGame(parent.item);
		} else if (parent.item.subtitle != null && parent.item.subtitle.length() > 0) {
			parent.owner.openWebGame(parent.item);
		} else {
			// Reached only when no label, extras or subtitle case applies.
			parent.owner.startGame(parent.item);
		}
	}
}
