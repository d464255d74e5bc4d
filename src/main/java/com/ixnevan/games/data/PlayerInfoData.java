/*
 * Reads one player's table info from a nine-element JSON array. It reuses BaseTableData's balance,
 * status, name, cards and rawJson fields and adds a banker flag, seat number, bonus and level.
 * Cards stay null when index 6 is JSON null. Any Exception stops parsing, leaving earlier fields
 * set and later ones at their defaults.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class PlayerInfoData extends BaseTableData {
    public boolean isBanker = false;
    public int seatNumber = 0;
    public int bonus = 0;
    public int level = 0;

    public PlayerInfoData(JSONArray jSONArray) {
        try {
            this.balance = jSONArray.getLong(0);
            this.isBanker = jSONArray.getBoolean(1);
            this.seatNumber = jSONArray.getInt(2);
            this.status = jSONArray.getInt(3);
            this.name = jSONArray.getString(4);
            this.bonus = jSONArray.getInt(5);
            if (!jSONArray.isNull(6)) {
                this.cards = Card.fromJsonArray(jSONArray.getJSONArray(6));
            }
            this.level = jSONArray.getInt(7);
            this.rawJson = jSONArray.getString(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
