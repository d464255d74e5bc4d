/*
 * Parses the card array at index 1 of a JSON packet, shows the center card and passes the cards to
 * PhomActivity.setupCards; any exception stops the remaining steps.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;

final class DealCardsArrayTask implements Runnable {
	final PhomActivity activity;
	final JSONArray data;
	
	DealCardsArrayTask(PhomActivity activity, JSONArray data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		try {
			Card[] arr = Card
					.fromJsonArray(data
							.getJSONArray(1));
			activity.cardController
					.setCenterCardVisible(true);
			activity.setupCards(arr);
		} catch (Exception ge) {
		}
	}
}
