/*
 * Parses the LONGHO table state from a positional JSON array into GameRecord fields, plus session
 * ids, two int index lists, a dealer index, balances and an open flag. The one-argument layout
 * starts with type at index 0. The byte layout reads no type, logs the raw array first, and
 * inserts a TableInfoData block at index 3, which moves every later field one position higher.
 * Both layouts parse player entries as BaCayPlayerData.
 */
package com.ixnevan.games.data;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public final class LonghoTableData extends GameRecord {
	public long[] sessionIds;
	public int[] bigBetIndices;
	public int[] smallBetIndices;
	public int dealerIndex;
	public long[] balances;
	public boolean isOpen;
	public int tableState;
	
	/**
	 * Parses nothing, so fields keep whatever the no-argument GameRecord constructor leaves.
	 */
	public LonghoTableData() {
		super();
	}
	
	public LonghoTableData(JSONArray consts) {
		try {
			type = consts.getInt(0);
			active = (consts.getInt(0) == 1);
			tableState = consts.getInt(1);
			// Each long at index 2 is copied in order; an element that is not a number throws and
			// ends the parse, leaving later fields at their defaults.
			sessionIds = new long[consts.getJSONArray(2).length()];
			for (int i = 0; i < consts.getJSONArray(2).length(); i ++) {
				sessionIds[i] = consts.getJSONArray(2).getLong(i);
			}
			items = new BaCayPlayerData[consts.getJSONArray(3).length()];
			for (int i = 0; i < items.length; i++) {
				items[i] = new BaCayPlayerData(consts.getJSONArray(3).getJSONArray(i));
			}
			bet = consts.getLong(4);
			bigBetIndices = new int[consts.getJSONArray(5).length()];
			for (int i = 0; i < bigBetIndices.length; i++) {
				bigBetIndices[i] = consts.getJSONArray(5).getInt(i);
			}
			smallBetIndices = new int[consts.getJSONArray(6).length()];
			for (int i = 0; i < smallBetIndices.length; i++) {
				smallBetIndices[i] = consts.getJSONArray(6).getInt(i);
			}
			dealerIndex = consts.getInt(7);
			balances = new long[consts.getJSONArray(8).length()];
			for (int i = 0; i < balances.length; i++) {
				balances[i] = consts.getJSONArray(8).getLong(i);
			}
			extraJson = consts.getString(9);
			seat = 9;
			// Any nonzero value at index 10 counts as open; for example, 2 gives true.
			isOpen = (consts.getInt(10)!=0);
			level = consts.getInt(11);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public LonghoTableData(JSONArray arr, byte i) {
		// The raw array is logged before parsing, so it is recorded even if parsing then fails.
		Logger.logTagged("SongBaiTableData", arr.toString());
		try {
			// Unlike the one-argument form, this does not set type; only active is derived from
			// index 0.
			active = (arr.getInt(0) == 1);
			tableState = arr.getInt(1);
			sessionIds = new long[arr.getJSONArray(2).length()];
			for (int j = 0; j < arr.getJSONArray(2).length(); j ++) {
				sessionIds[j] = arr.getJSONArray(2).getLong(j);
			}
			// The TableInfoData block at index 3 goes into the inherited tableData field and
			// pushes the player entries to index 4.
			tableData = new TableInfoData(arr.getJSONArray(3));
			items = new BaCayPlayerData[arr.getJSONArray(4).length()];
			for (int j = 0; j < items.length; j++) {
				items[j] = new BaCayPlayerData(arr.getJSONArray(4).getJSONArray(j));
			}
			bet = arr.getLong(5);
			bigBetIndices = new int[arr.getJSONArray(6).length()];
			for (int j = 0; j < bigBetIndices.length; j++) {
				bigBetIndices[j] = arr.getJSONArray(6).getInt(j);
			}
			smallBetIndices = new int[arr.getJSONArray(7).length()];
			for (int j = 0; j < smallBetIndices.length; j++) {
				smallBetIndices[j] = arr.getJSONArray(7).getInt(j);
			}
			dealerIndex = arr.getInt(8);
			balances = new long[arr.getJSONArray(9).length()];
			for (int j = 0; j < balances.length; j++) {
				balances[j] = arr.getJSONArray(9).getLong(j);
			}
			extraJson = arr.getString(10);
			seat = 9;
			isOpen = (arr.getInt(11)!=0);
			level = arr.getInt(12);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
