/*
 * Reads one result entry from a five-element JSON array into GameEntry fields and always marks it
 * enabled. A JSONException sets metadata to an empty JSON object.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultItemRecord extends GameEntry {
    public ResultItemRecord(JSONArray arr) {
		try {
            this.key = arr.getString(0);
            this.enabled = true;
            this.amount = arr.getLong(1);
            // A JSON null index is stored as -1 instead of making getInt fail; a number such as 3
            // is kept as 3.
            this.index = arr.get(2) == JSONObject.NULL ? -1 : arr.getInt(2);
            this.label = arr.getString(3);
            this.metadata = arr.getString(4);
        } catch (JSONException e) {
            this.metadata = "{}";
            e.printStackTrace();
        }
	}
}
