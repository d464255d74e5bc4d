/*
 * Parses a positional JSON array into Remi table state and keeps a reference to the room the table
 * belongs to.
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

public final class RemiTableData extends BaseTableData {
	final ExtendedRoom owner;

	public boolean enabled = false;
	public int status2 = 0;
	public ArrayList<Card[]> bets = new ArrayList<Card[]>();
	public int count;

	public RemiTableData(ExtendedRoom sessionManager, JSONArray remiTableData) {
		owner = sessionManager;
		try {
			balance = remiTableData.getLong(0);
			status2 = remiTableData.getInt(1);
			// Slot 2 may hold JSON null, which maps to status 0 so that getInt does not throw.
			status = (remiTableData.get(2) == JSONObject.NULL ? 0 : remiTableData.getInt(2));
			name = remiTableData.getString(3);
			JSONArray array = remiTableData.getJSONArray(4);
			cards = Card.fromJsonArray(array);
			// Slot 5 is a boolean, stored into cardCount as 1 or 0.
			cardCount = (remiTableData.getBoolean(5) ? 1 : 0);
			Logger.logDebug("RemiTableData", "init action: " + cardCount);
			count = remiTableData.getInt(6);
			rawJson = remiTableData.getString(7);
		} catch (Exception e) {
			// On any failure, fields read earlier stay set and rawJson becomes an empty JSON
			// object.
			rawJson = "{}";
			e.printStackTrace();
		}
	}

}
