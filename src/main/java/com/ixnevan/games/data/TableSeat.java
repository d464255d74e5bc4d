/*
 * Builds a seat-level table record whose items are OwnerRecord rows, with an optional seat index
 * and dealer id after the shared fields. The byte form inserts a PlayerBrief as table data at
 * element 6 and moves each later index up by one. Neither form sets type, so it stays 0. Only the
 * plain form also writes the error message through Logger.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public final class TableSeat extends GameRecord {
    
    /**
     * A value of -1 means no seat index was given. Every constructor sets it to -1 before parsing.
     */
    public int seatIndex;

    /**
     * Id of the dealer's seat player, from the optional element after the seat index; "" when
     * absent.
     */
    public String dealerId = "";
    
    /**
     * Only seatIndex is set here; the rest keep GameRecord's defaults.
     */
    public TableSeat() {
        this.seatIndex = -1;
    }

    /**
     * Layout: 0 active flag (only 1 means true), 1 duration in seconds, 2 start, 3 end, 4 bet, 5
     * expiry, 6 owner rows, 7 ids, 8 optional name, 9 level, 10 seat, 11 optional seat index, 12 optional dealer id. On a
     * JSONException, fields read before the failing index keep their values.
     */
    public TableSeat(JSONArray array) {
        this.seatIndex = -1;
        try {
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.bet = array.getLong(4);
            this.expiry = array.getLong(5);
            // OwnerRecord[] is assigned to a GameEntry[] field, so OwnerRecord is a GameEntry
            // subtype. Only OwnerRecord instances can later be stored in this array.
            this.items = new OwnerRecord[array.getJSONArray(6).length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new OwnerRecord(array.getJSONArray(6).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(7).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(7).getLong(j);
            }
            if (!array.isNull(8)) {
                this.name = array.getString(8);
            }
            setLevel(array.getInt(9));
            this.seat = array.getInt(10);
            // JSONArray.isNull also returns true past the end, so an array of length 11 leaves
            // seatIndex at -1 instead of throwing.
            if (!array.isNull(11)) {
                this.seatIndex = array.getInt(11);
            }
            // With the length check paired with isNull, an array that ends after element 11 or 12
            // still parses without error.
            if (array.length() > 12 && !array.isNull(12)) {
                this.dealerId = array.getString(12);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The message goes to Logger as well as to the stack trace. The byte form prints only
            // the stack trace.
            Logger.logTagged(getClass().getName(),
                    new StringBuilder("Error:").append(e.getMessage()).toString());
        }
    }

    public TableSeat(JSONArray array, byte param) {
        this.seatIndex = -1;
        try {
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.bet = array.getLong(4);
            this.expiry = array.getLong(5);
            this.tableData = new PlayerBrief(array.getJSONArray(6));
            this.items = new OwnerRecord[array.getJSONArray(7).length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new OwnerRecord(array.getJSONArray(7).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(8).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(8).getLong(j);
            }
            if (!array.isNull(9)) {
                this.name = array.getString(9);
            }
            setLevel(array.getInt(10));
            this.seat = array.getInt(11);
            // Index 12 here plays the part of 11 in the other form, and past the end it also
            // counts as null.
            if (!array.isNull(12)) {
                this.seatIndex = array.getInt(12);
            }
            if (array.length() > 13 && !array.isNull(13)) {
                this.dealerId = array.getString(13);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
