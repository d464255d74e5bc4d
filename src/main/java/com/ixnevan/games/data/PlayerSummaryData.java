/*
 * Reads a player summary from a seven-element JSON array into BaseTableData fields, plus a slot
 * and a seat index, and leaves cards null when index 4 is JSON null. Any Exception ends parsing,
 * so seatIndex, which is read last, stays 0 after any earlier failure.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class PlayerSummaryData extends BaseTableData {
    public int slot = 0;
    public int seatIndex = 0;

    public PlayerSummaryData(JSONArray jSONArray) {
        try {
            this.balance = jSONArray.getLong(0);
            this.slot = jSONArray.getInt(1);
            this.status = jSONArray.getInt(2);
            this.name = jSONArray.getString(3);
            if (!jSONArray.isNull(4)) {
                this.cards = Card.fromJsonArray(jSONArray.getJSONArray(4));
            }
            this.rawJson = jSONArray.getString(5);
            this.seatIndex = jSONArray.getInt(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
