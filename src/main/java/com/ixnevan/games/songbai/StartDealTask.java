/*
 * Takes element 1 of the start reply as a card array and passes the parsed cards to the activity's
 * setupCards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Deals the own cards of the start's reply (result[1]) to the user's seat.
 */
final class StartDealTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray result;

	StartDealTask(TienlenActivity activity, JSONArray result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			// If element 1 is missing or not an array, getJSONArray throws JSONException; it is
			// logged and no cards are set.
			this.activity.setupCards(Card.fromJsonArray(this.result.getJSONArray(1)));
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
