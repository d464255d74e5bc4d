/*
 * Handles a tap on one level button of the table action menu. It selects that position in the
 * MGallery and fires the gallery's item click, then marks the menu as closed by a choice before
 * dismissing it.
 */
package com.ixnevan.customviews.popup;

import android.view.View;

import com.ixnevan.customviews.v2.MGallery;

/**
 * A level button of TableActionMenu: selects that level in the slider as a tap on it would, then
 * closes the menu.
 */
final class BetLevelClickListener implements View.OnClickListener {
	final TableActionMenu menu;
	final MGallery gallery;
	final int index;

	BetLevelClickListener(TableActionMenu menu, MGallery gallery, int index) {
		this.menu = menu;
		this.gallery = gallery;
		this.index = index;
	}

	public final void onClick(View view) {
		gallery.setSelection(index, true);
		// performItemClick runs the gallery's item click listener as a real tap would, using the
		// view now selected.
		gallery.performItemClick(gallery.getSelectedView(), index, gallery.getItemIdAtPosition(index));
		// Set before dismiss() so the flag is already in place when the menu's dismiss handling
		// runs.
		menu.suppressDismiss = true;
		menu.dismiss();
	}
}
