/*
 * Holds one entry row parsed from a positional JSON array: key, enabled flag, amount, index and
 * label. Multiplier and note are read only for enabled rows, and a metadata JSON string comes
 * last. Any field not reached keeps the no-argument defaults.
 */
package com.ixnevan.games.data;

import java.io.Serializable;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public class GameEntry implements Serializable {
    public Card[] cards;
    public String key;
    public String label;
    public int index;
    public String metadata;
    public int multiplier;
    public boolean enabled;
    public String note;
    public long amount;

    public GameEntry() {
        this.key = "";
        this.enabled = false;
        this.amount = 0;
        this.index = 0;
        this.label = "";
        this.multiplier = 0;
        this.note = "";
        this.metadata = "{}";
    }

    public GameEntry(JSONArray array) {
        this.key = "";
        this.enabled = false;
        this.amount = 0;
        this.index = 0;
        this.label = "";
        this.multiplier = 0;
        this.note = "";
        this.metadata = "{}";
        try {
            this.key = array.getString(0);
            this.enabled = array.getBoolean(1);
            this.amount = array.getLong(2);
            this.index = array.getInt(3);
            this.label = array.getString(4);
            // For a disabled row, elements 5 and 6 are skipped but still hold their positions, so
            // metadata is always read from element 7.
            if (this.enabled) {
                this.multiplier = array.getInt(5);
                this.note = array.getString(6);
            }
            this.metadata = array.getString(7);
        } catch (JSONException e) {
            // After any JSONException, metadata is left as "{}", an empty JSON object.
            this.metadata = "{}";
            e.printStackTrace();
        }
    }
}
