/*
 * Reads one round result from a five-element JSON array (key, amount, index, label, metadata) into
 * GameEntry fields and always marks it enabled. A JSONException sets metadata to an empty JSON
 * object and keeps the fields already read.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

public final class RoundResultRecord extends GameEntry {
    public RoundResultRecord(JSONArray arr) {
		try {
            this.key = arr.getString(0);
            this.enabled = true;
            this.amount = arr.getLong(1);
            this.index = arr.getInt(2);
            this.label = arr.getString(3);
            this.metadata = arr.getString(4);
        } catch (JSONException e) {
            this.metadata = "{}";
            e.printStackTrace();
        }
	}
}
