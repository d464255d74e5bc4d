/*
 * Parses a result row into GameEntry fields: key, amount, a flag, a tier, index and label. Then
 * come one card group, a list of earlier card groups, the cards, and metadata at element 9.
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class ResultItem extends GameEntry {
    public boolean valid;
    public int tier;
    public Card[] cards2;
    public ArrayList<Card[]> history;

    public ResultItem(JSONArray array) {
        this.valid = false;
        this.tier = 0;
        // It is created before the try block, so it is never null. It holds one Card array per
        // inner array of element 7, in order.
        this.history = new ArrayList<>();
        try {
            this.key = array.getString(0);
            this.amount = array.getLong(1);
            this.valid = array.getBoolean(2);
            this.tier = array.getInt(3);
            this.index = array.getInt(4);
            this.label = array.getString(5);
            this.cards2 = Card.fromJsonArray(array.getJSONArray(6));
            JSONArray array2 = array.getJSONArray(7);
            for (int i = 0; i < array2.length(); i++) {
                this.history.add(Card
                        .fromJsonArray(array2.getJSONArray(i)));
            }
            this.cards = Card.fromJsonArray(array.getJSONArray(8));
            this.metadata = array.getString(9);
        } catch (Exception e) {
            // Any exception is caught, so a failure in a card parse also resets metadata to "{}"
            // and leaves the later fields unread.
            this.metadata = "{}";
            e.printStackTrace();
        }
    }
}
