/*
 * Click handler for one game tile: it records the item as the selected game, then dismisses the
 * owner with a listener that carries this item.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.object.ActivityEntry;

final class GameItemClickListener implements View.OnClickListener {
	final ListGameView owner;
	final ActivityEntry item;

	GameItemClickListener(ListGameView owner, ActivityEntry item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		GameItemDismissListener dismissListener = new GameItemDismissListener(this);
		owner.setSelectedGame(item);
		owner.dismiss(dismissListener);
	}
}
