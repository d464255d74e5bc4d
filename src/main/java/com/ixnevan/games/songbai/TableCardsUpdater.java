/*
 * Sets the controls to mode -1 and shows the cards at index 1 in the table centre. Errors are
 * swallowed, so a parse failure leaves mode -1 set with no cards shown.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;

final class TableCardsUpdater implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	TableCardsUpdater(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		try {
			this.activity.actionControls.applyState(-1);
			Card[] cards = Card.fromJsonArray(this.array.getJSONArray(1));
			this.activity.cardController.showCardsInCenter(cards);
		} catch (Exception e) {
		}
	}
}
