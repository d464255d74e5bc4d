/*
 * Parses a ranked player row into GameEntry fields. Elements 0 to 7 hold key, amount, a vip flag,
 * score, index, label, rank and metadata. Enabled, multiplier and note keep their defaults.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;

public final class PlayerItem extends GameEntry {
    public int score;
    public boolean vip;
    public int rank;

    public PlayerItem(JSONArray array) {
        this.vip = false;
        this.score = 0;
        this.rank = 0;
        try {
            this.key = array.getString(0);
            this.amount = array.getLong(1);
            this.vip = array.getBoolean(2);
            this.score = array.getInt(3);
            this.index = array.getInt(4);
            this.label = array.getString(5);
            this.rank = array.getInt(6);
            this.metadata = array.getString(7);
        } catch (Exception e) {
            this.metadata = "{}";
            e.printStackTrace();
        }
    }
}
