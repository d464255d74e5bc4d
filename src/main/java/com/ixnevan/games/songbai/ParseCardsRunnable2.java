/*
 * Parses the card list at index 2 of the stored JSON array and passes it to the activity's
 * setupCards. If parsing throws, setupCards is not called and nothing is reported.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import org.json.JSONArray;
import org.json.JSONException;

final class ParseCardsRunnable2 implements Runnable {
	final JSONArray cardArray;
	final RemiActivity activity;

	ParseCardsRunnable2(RemiActivity activity, JSONArray cardArray) {
		this.activity = activity;
		this.cardArray = cardArray;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			Card[] parsedCards = Card
					.fromJsonArray(this.cardArray
							.getJSONArray(2));
			this.activity.setupCards(parsedCards);
		} catch (JSONException e) {
		}
	}
}
