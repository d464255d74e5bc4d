/*
 * Parses a player summary into BaseTableData fields. The card details are present only when the
 * leading flag is true.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayerBrief extends BaseTableData {
    public String label;
    public int rank;

    public PlayerBrief(JSONArray array) {
        try {
            this.hasCards = array.getBoolean(0);
            this.balance = array.getLong(1);
            this.timeout = array.getLong(2);
            this.status = array.getInt(3);
            this.name = array.getString(4);
            // When hasCards is false, elements 5 to 9 are not read. Cards stays as BaseTableData
            // leaves it, and rank and label keep 0 and null. RawJson is read from element 10
            // either way.
            if (this.hasCards) {
                this.cardCount = array.getInt(5);
                this.description = array.getString(6);
                this.cards = new Card[array.getJSONArray(7).length()];
                // A JSONException while reading a card ends the parse, and rawJson is set to "{}".
                for (int i = 0; i < this.cards.length; i++) {
                    this.cards[i] = new Card(array.getJSONArray(7).getJSONArray(i));
                }
                this.rank = array.getInt(8);
                this.label = array.getString(9);
            }
            this.rawJson = array.getString(10);
        } catch (JSONException e) {
            this.rawJson = "{}";
            e.printStackTrace();
        }
    }
}
