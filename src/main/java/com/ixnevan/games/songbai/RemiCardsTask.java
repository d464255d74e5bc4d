/*
 * Parses the card array at index 1 of a JSON packet, shows the center card and passes the cards to
 * RemiActivity.setupCards; any exception stops the remaining steps.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;

final class RemiCardsTask implements Runnable {
	final RemiActivity activity;
	final JSONArray data;
	
	RemiCardsTask(RemiActivity activity, JSONArray data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		// Update list of cards
		Card[] arr;
		try {
			arr = Card.fromJsonArray(data.getJSONArray(1));
			activity.cardController.setCenterCardVisible(true);
			activity.setupCards(arr);
		} catch (Exception e) {
		}
	}
}
