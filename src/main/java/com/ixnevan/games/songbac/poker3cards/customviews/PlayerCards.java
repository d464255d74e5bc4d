/*
 * Builds one seat's card data from a JSON array read by position: an int, then two card arrays,
 * each parsed through Card.fromJsonArray.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One seat's cards in a Poker3Cards snapshot: [seat index, the seat's cards, the cards shown on
 * the table]. Cards the user may not see arrive empty.
 */
public final class PlayerCards {
    public int seatIndex;
    public Card[] cards = new Card[0];
    public Card[] shownCards = new Card[0];

    public PlayerCards(JSONArray data) {
        // Parsing stops at the first JSONException, which is printed and not thrown; fields not
        // yet set keep their defaults, seat 0 and empty arrays.
        try {
            seatIndex = data.getInt(0);
            cards = Card.fromJsonArray(data.getJSONArray(1));
            shownCards = Card.fromJsonArray(data.getJSONArray(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
