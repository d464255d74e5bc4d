/*
 * Reads one seat result from a nine-element JSON array into GameEntry fields, plus a winner flag,
 * rank, seat index and second multiplier, with seatIndex at 6 before multiplier2 at 7. Any
 * Exception sets metadata to an empty JSON object and keeps the earlier fields.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;

public final class SeatInfoRecord extends GameEntry {
    public boolean isWinner = false;
    public int rank = 0;
    public int multiplier2 = 0;
    public int seatIndex = 0;

    public SeatInfoRecord(JSONArray jSONArray) {
        try {
            this.key = jSONArray.getString(0);
            this.amount = jSONArray.getLong(1);
            this.isWinner = jSONArray.getBoolean(2);
            this.rank = jSONArray.getInt(3);
            this.index = jSONArray.getInt(4);
            this.label = jSONArray.getString(5);
            this.seatIndex = jSONArray.getInt(6);
            this.multiplier2 = jSONArray.getInt(7);
            this.metadata = jSONArray.getString(8);
        } catch (Exception e) {
            metadata = "{}";
            e.printStackTrace();
        }
    }
}
