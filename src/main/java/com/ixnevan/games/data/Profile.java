/*
 * Parses a player's profile into BaseTableData fields: balance, a verified flag, gems, status,
 * name, optional cards and a raw JSON string.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class Profile extends BaseTableData {
    public int gems;
    public boolean verified;

    public Profile(JSONArray array) {
        this.verified = false;
        this.gems = 0;
        try {
            this.balance = array.getLong(0);
            this.verified = array.getBoolean(1);
            this.gems = array.getInt(2);
            this.status = array.getInt(3);
            this.name = array.getString(4);
            // A JSON null at element 5 leaves cards as BaseTableData set it, and rawJson is still
            // read from element 6.
            if (!array.isNull(5)) {
                this.cards = Card.fromJsonArray(array.getJSONArray(5));
            }
            this.rawJson = array.getString(6);
        } catch (Exception e) {
            // On any exception, rawJson is not reset.
            e.printStackTrace();
        }
    }
}
