/*
 * Runnable that parses the element at index 2 of a JSON array as cards and passes them to
 * setupCards; a JSONException silently skips the setup.
 */
package com.ixnevan.games.songbai;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.object.Card;

final class ReadPlayerCardsTask implements Runnable {
	final RemiStandardActivity activity;
	final JSONArray array;

	ReadPlayerCardsTask(final RemiStandardActivity activity, final JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		try {
			final Card[] cc = Card.fromJsonArray(array.getJSONArray(2));
			activity.setupCards(cc);
		} catch (final JSONException e) {
		}
	}
}
