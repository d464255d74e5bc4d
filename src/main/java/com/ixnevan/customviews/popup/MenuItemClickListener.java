/*
 * Handles a tap on one BackMenu row. It passes the row's SpinnerItem to the menu's item listener
 * when one is set, then flags the menu before dismissing it.
 */
package com.ixnevan.customviews.popup;

import android.view.View;

/**
 * An item row of BackMenu: reports the item to the menu's listener, then closes the menu.
 */
final class MenuItemClickListener implements View.OnClickListener {
	final SpinnerItem item;
	final BackMenu menu;

	MenuItemClickListener(SpinnerItem item, BackMenu menu) {
		this.item = item;
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (menu.itemListener != null) {
			menu.itemListener.onItemSelected(item);
		}
		// Raised before dismiss() so the flag is already set during dismissal.
		menu.suppressDismiss = true;
		menu.dismiss();
	}
}
