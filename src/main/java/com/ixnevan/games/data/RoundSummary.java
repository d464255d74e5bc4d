/*
 * Builds a round summary record whose items are ResultItem rows. The form without the byte
 * argument also reads a Member as table data from element 2. The byte form leaves it out and moves
 * each later index down by one. Both read the bet last, so any earlier failure leaves bet at 0.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;

import org.json.JSONArray;
import org.json.JSONException;

public final class RoundSummary extends GameRecord {

    /**
     * The implicit GameRecord() call runs first, so any field not reached keeps its defaults.
     */
    public RoundSummary(JSONArray array) {
        try {
            this.type = array.getInt(0);
            this.active = this.type == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.tableData = new Member(array.getJSONArray(2));
            JSONArray array2 = array.getJSONArray(3);
            // The runtime array type is ResultItem[], so storing any other GameEntry kind into
            // items would throw ArrayStoreException.
            this.items = new ResultItem[array2.length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new ResultItem(
                        array2.getJSONArray(i));
            }
            // A JSON null name keeps the default empty string.
            if (!array.isNull(4)) {
                this.name = array.getString(4);
            }
            setLevel(array.getInt(5));
            this.seat = array.getInt(6);
            this.bet = array.getLong(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RoundSummary(JSONArray array, byte param) {
        try {
            this.type = array.getInt(0);
            this.active = this.type == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            JSONArray array2 = array.getJSONArray(2);
            this.items = new ResultItem[array2.length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new ResultItem(
                        array2.getJSONArray(i));
            }
            // Same null rule as above, here at element 3.
            if (!array.isNull(3)) {
                this.name = array.getString(3);
            }
            setLevel(array.getInt(4));
            this.seat = array.getInt(5);
            this.bet = array.getLong(6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
