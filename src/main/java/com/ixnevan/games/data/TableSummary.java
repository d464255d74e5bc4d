/*
 * Builds a table summary record whose items are PlayerItem rows, with a round number at element 2.
 * The byte form also reads a Profile as table data at element 3 and moves each later index up by
 * one. Level here has a lower bound only.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;

import org.json.JSONArray;
import org.json.JSONException;

public final class TableSummary extends GameRecord {

    public int round;

    /**
     * The empty body still runs GameRecord's defaults, and round stays 0.
     */
    public TableSummary() {}

    /**
     * Replaces GameRecord's 0..30 clamp with a lower bound only, so 45 stays 45 and -3 becomes 0.
     * The constructors call this method, so this rule holds for every TableSummary.
     */
    @Override
	public final void setLevel(int level) {
        this.level = level;
        this.level = Math.max(0, this.level);
    }

    public TableSummary(JSONArray array) {
        try {
            this.type = array.getInt(0);
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.round = array.getInt(2);
            this.items = new PlayerItem[array.getJSONArray(3)
                    .length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new PlayerItem(array
                        .getJSONArray(3).getJSONArray(i));
            }
            setLevel(array.getInt(4));
            this.seat = array.getInt(5);
            // Bet is read last, so it stays 0 if any earlier element fails.
            this.bet = array.getLong(6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TableSummary(JSONArray array, byte param) {
        try {
            this.type = array.getInt(0);
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.round = array.getInt(2);
            this.tableData = new Profile(array.getJSONArray(3));
            this.items = new PlayerItem[array.getJSONArray(4)
                    .length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new PlayerItem(array
                        .getJSONArray(4).getJSONArray(i));
            }
            setLevel(array.getInt(5));
            this.seat = array.getInt(6);
            // Same as above: bet is read last and stays 0 after any earlier failure.
            this.bet = array.getLong(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
