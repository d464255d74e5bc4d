/*
 * Parses a fixed-position JSON array describing a baccarat table into GameRecord fields, plus its
 * own ids, bet options, results, token and a second level. Both constructors run the same parse,
 * because the one-argument form passes a zero byte to the other. Nested arrays become long ids,
 * RoundResultRecord entries, ChipBetData options and int results. A JSONException stops parsing:
 * fields read before it keep their values and later ones stay at their defaults.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

public final class BaccaratTableData extends GameRecord {
	public long[] ids2;
	public ChipBetData[] bets;
	public int level2;
	public String token;
	public int[] results;

	public BaccaratTableData(JSONArray data) {
		this(data, (byte) 0);
	}

	public BaccaratTableData(JSONArray data, byte unused) {
        try {
            type = data.getInt(0);
            // type and active both come from element 0, so active is true only when that value is
            // 1.
            active = (data.getInt(0) == 1);
            bet = data.getLong(1);
            JSONArray idArray2 = data.getJSONArray(2);
            ids2 = new long[idArray2.length()];
            for (int i = 0; i < ids2.length; i ++) {
                ids2[i] = idArray2.getLong(i);
            }
            JSONArray resultItemArray = data.getJSONArray(3);
            items = new RoundResultRecord[resultItemArray.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new RoundResultRecord(resultItemArray.getJSONArray(i));
            }
            JSONArray chipBetArray = data.getJSONArray(4);
            this.bets = new ChipBetData[chipBetArray.length()];
            for (int i = 0; i < bets.length; i++) {
                bets[i] = new ChipBetData(chipBetArray.getJSONArray(i));
            }
            level = data.getInt(5);
            JSONArray resultArray = data.getJSONArray(6);
            this.results = new int[resultArray.length()];
            for (int i = 0; i < results.length; i++) {
                this.results[i] = resultArray.getInt(i);
            }
            token = data.getString(7);
            // seat is not read from the array; it is always set to 9.
            seat = 9;
            level2 = data.getInt(8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

}
