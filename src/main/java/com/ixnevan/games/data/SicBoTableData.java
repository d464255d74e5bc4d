/*
 * Parses the SICBO and XOCDIA table state from a positional JSON array: 0 type, 1 bet, 2 scores, 3
 * ResultItemRecord entries, 4 ChipBetData options, 5 level, 6 results and 7 token. The
 * one-argument constructor passes a zero byte to the other, so both forms parse identically. A
 * JSONException stops parsing and leaves later fields at their defaults.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

public final class SicBoTableData extends GameRecord {
	public long[] scores;
	public String token;
	public ChipBetData[] bets;
	public int[] results;

	public SicBoTableData(JSONArray data) {
		this(data, (byte) 0);
	}

	public SicBoTableData(JSONArray data, byte unused) {
		try {
            type = data.getInt(0);
            // active comes from the same element as type and is true only when that value is 1.
            active = (data.getInt(0) == 1);
            bet = data.getLong(1);
            JSONArray scoreArray = data.getJSONArray(2);
            scores = new long[scoreArray.length()];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = scoreArray.getLong(i);
            }
            JSONArray itemArray = data.getJSONArray(3);
            items = new ResultItemRecord[itemArray.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new ResultItemRecord(itemArray.getJSONArray(i));
            }
            JSONArray betArray = data.getJSONArray(4);
            this.bets = new ChipBetData[betArray.length()];
            for (int i = 0; i < bets.length; i++) {
                bets[i] = new ChipBetData(betArray.getJSONArray(i));
            }
            level = data.getInt(5);
            JSONArray resultArray = data.getJSONArray(6);
            this.results = new int[resultArray.length()];
            for (int i = 0; i < results.length; i++) {
                this.results[i] = resultArray.getInt(i);
            }
            token = data.getString(7);
            // seat is not read; it is fixed at 9.
            seat = 9;
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

}
