/*
 * Parses the BAUCUA table state from a positional JSON array: 0 type, 1 bet, 2 ids, 3 history
 * entries as HistoryItemRecord, 4 ChipBetData options, 5 level, 6 result triples and 7 token. The
 * one-argument constructor passes a zero byte to the other, so both parse the same way. A
 * JSONException ends parsing, and fields read before it are kept.
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class BauCuaTableData extends GameRecord {
	public long[] ids3;
	public String token;
	public ChipBetData[] bets;
	public int[] results;

	public BauCuaTableData(JSONArray data) {
		this(data, (byte) 0);
	}

	public BauCuaTableData(JSONArray data, byte unused) {
        try {
            type = data.getInt(0);
            active = (data.getInt(0) == 1);
            bet = data.getLong(1);
            JSONArray idArray3 = data.getJSONArray(2);
            ids3 = new long[idArray3.length()];
            for (int i = 0; i < ids3.length; i ++) {
                ids3[i] = idArray3.getLong(i);
            }
            JSONArray historyArray = data.getJSONArray(3);
            items = new HistoryItemRecord[historyArray.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new HistoryItemRecord(historyArray.getJSONArray(i));
            }
            JSONArray betArray = data.getJSONArray(4);
            this.bets = new ChipBetData[betArray.length()];
            for (int i = 0; i < bets.length; i++) {
                bets[i] = new ChipBetData(betArray.getJSONArray(i));
            }
            level = data.getInt(5);
            JSONArray tripleArr = data.getJSONArray(6);
            // results gets three slots for each triple.
            this.results = new int[tripleArr.length() * 3];

            // Triples are first flattened into a list in order, then copied into results; for
            // example, [[1,2,3],[4,5,6]] fills results[0..5] with 1 to 6. Only the first three
            // values of each triple are read, and an inner array with fewer than three values
            // throws, which aborts the parse.
            ArrayList<Integer> resultArr = new ArrayList<>();
            for (int i = 0; i < tripleArr.length(); i++) {
                JSONArray resultArr2 = tripleArr.getJSONArray(i);

                resultArr.add(resultArr2.getInt(0));
                resultArr.add(resultArr2.getInt(1));
                resultArr.add(resultArr2.getInt(2));
            }

            for (int i = 0; i < resultArr.size(); i++) {
                results[i] = resultArr.get(i);
            }
            token = data.getString(7);
            // seat is fixed at 9 rather than read.
            seat = 9;
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

}
