/*
 * Reads one seat entry of eight positional values into GameEntry fields, plus seat, time left and
 * count. It catches any Exception, so a failure at any position leaves earlier values set, later
 * ones at their defaults, and metadata set to an empty JSON object.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;

public final class ItemRecord extends GameEntry {
    public int seat = 0;
    public int timeLeft = 0;
    public int count = 0;

    public ItemRecord(JSONArray jSONArray) {
        try {
            this.key = jSONArray.getString(0);
            this.amount = jSONArray.getLong(1);
            this.seat = jSONArray.getInt(2);
            this.index = jSONArray.getInt(3);
            this.label = jSONArray.getString(4);
            this.timeLeft = jSONArray.getInt(5);
            this.metadata = jSONArray.getString(6);
            this.count = jSONArray.getInt(7);
        } catch (Exception e) {
            metadata = "{}";
            e.printStackTrace();
        }
    }

}
