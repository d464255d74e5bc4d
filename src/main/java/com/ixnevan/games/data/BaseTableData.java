/*
 * Holds the table-level fields shared by the player and table info subclasses, with defaults so a
 * default-built or partly parsed object still has usable values. The JSONArray constructor reads
 * positions 0 to 8 in order. Positions 5 to 7 are read only when element 0 is true; otherwise
 * cardCount, description and cards stay 0, empty and null.
 */
package com.ixnevan.games.data;

import java.io.Serializable;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public class BaseTableData implements Serializable {
    public boolean hasCards = false;
    public long balance = 0;
    public long timeout = 0;
    public int status = 0;
    public String name = "";
    public int cardCount = 0;
    public String description = "";
    public Card[] cards = null;
    public String rawJson = "{}";

    public BaseTableData() {
    }

    public BaseTableData(JSONArray consts) {
        try {
            hasCards = consts.getBoolean(0);
            balance = consts.getLong(1);
            timeout = consts.getLong(2);
            this.status = consts.getInt(3);
            name = consts.getString(4);
            if (hasCards) {
                cardCount = consts.getInt(5);
                description = consts.getString(6);
                cards = new Card[consts.getJSONArray(7)
                        .length()];
                for (int i = 0; i < cards.length; i++) {
                    cards[i] = new Card(
                            consts.getJSONArray(7)
                                    .getJSONArray(i));
                }
            }
            rawJson = consts.getString(8);
        } catch (JSONException e) {
            // Any parse error resets rawJson to an empty JSON object, while fields read before the
            // error keep their values.
            this.rawJson = "{}";
            e.printStackTrace();
        }
    }
}
