/*
 * Reads one owner entry from a JSON array into GameEntry fields. The boolean at index 1 decides
 * whether multiplier, note and cards at positions 5 to 7 are read at all. A JSONException sets
 * metadata to an empty JSON object and keeps the fields read before it.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class OwnerRecord extends GameEntry {
    public OwnerRecord(JSONArray array) {
		try {
            this.key = array.getString(0);
            this.enabled = array.getBoolean(1);
            this.amount = array.getLong(2);
            this.index = array.getInt(3);
            this.label = array.getString(4);
            if (this.enabled) {
                this.multiplier = array.getInt(5);
                this.note = array.getString(6);
                // Cards need at least eight elements. With exactly eight, the cards are read but
                // index 8 then fails, so metadata falls back to an empty JSON object.
                if (array.length() >= 8) {
                    JSONArray cardList = array.getJSONArray(7);
                    this.cards = new Card[cardList.length()];
                    for (int i = 0; i < this.cards.length; i++) {
                        this.cards[i] = new Card(cardList.getJSONArray(i));
                    }

                }
            }
            this.metadata = array.getString(8);
        } catch (JSONException e) {
            this.metadata = "{}";
            e.printStackTrace();
        }
	}
}
