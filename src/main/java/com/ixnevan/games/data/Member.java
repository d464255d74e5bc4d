/*
 * Parses a player's table data into BaseTableData fields. The array holds balance, a flag, a tier,
 * status, name, one card group, a list of earlier card groups, the cards, a count and a raw JSON
 * string.
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class Member extends BaseTableData {
    public boolean valid;
    public int tier;
    public Card[] cards3;
    public ArrayList<Card[]> history;

    public Member(JSONArray array) {
        this.valid = false;
        this.tier = 0;
        this.history = new ArrayList<>();
        try {
            this.balance = array.getLong(0);
            this.valid = array.getBoolean(1);
            this.tier = array.getInt(2);
            this.status = array.getInt(3);
            this.name = array.getString(4);
            this.cards3 = Card.fromJsonArray(array.getJSONArray(5));
            JSONArray history = array.getJSONArray(6);
            for (int i = 0; i < history.length(); i++) {
                this.history.add(Card
                        .fromJsonArray(history.getJSONArray(i)));
            }
            this.cards = Card.fromJsonArray(array.getJSONArray(7));

            // Element 8 is skipped. The count comes from element 9 and the raw JSON from element
            // 10.
            this.cardCount = array.getInt(9);
            this.rawJson = array.getString(10);
        } catch (Exception e) {
            this.rawJson = "{}";
            e.printStackTrace();
        }
    }
}
