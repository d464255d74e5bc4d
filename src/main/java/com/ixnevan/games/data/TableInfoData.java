/*
 * Reads table info from a six-element JSON array into BaseTableData fields plus a list of long
 * ticks. hasCards is true only when index 0 is 1.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

public final class TableInfoData extends BaseTableData {
	public long[] ticks;
	
	public TableInfoData(JSONArray arr) {
		try {
        	hasCards = (arr.getInt(0) == 1);
        	ticks = new long[arr.getJSONArray(1).length()];
			for (int i = 0; i < ticks.length; i++) {
				ticks[i] = arr.getJSONArray(1).getLong(i);
			}
			timeout = arr.getLong(2);
			status = arr.getInt(3);
			name = arr.getString(4);
			rawJson = arr.getString(5);
		} catch (JSONException e) {
			// A JSONException sets rawJson to an empty JSON object.
			this.rawJson = "{}";
			e.printStackTrace();
		}
	}
}
