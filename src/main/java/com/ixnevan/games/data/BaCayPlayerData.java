/*
 * Fills the inherited entry fields from a positional JSON array: key, enabled (1 means true),
 * amount, index, label and metadata, then copies the nested array at slot 6 into values.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.utils.Logger;

public final class BaCayPlayerData extends GameEntry {
	public long[] values;

	public BaCayPlayerData(JSONArray data) {
		try {
			key = data.getString(0);
			enabled = (data.getInt(1) == 1);
			amount = data.getLong(2);
			index = data.getInt(3);
			label = data.getString(4);
			metadata = data.getString(5);
			values = new long[data.getJSONArray(6).length()];
			for (int i = 0; i < values.length; ++i)
				values[i] = data.getJSONArray(6).getLong(i);
			return;
		} catch (JSONException e) {
			// Fields read before the failing slot keep their values, and metadata falls back to an
			// empty JSON object.
			metadata = "{}";
			Logger.logError("com.ixnevan_v2.games.data.BaCayPlayerData", "Error:"
					+ e.getMessage(), e);
		}
	}
}
