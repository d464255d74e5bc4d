/*
 * Parses the CANGKULAN and CANGKULAN_DL table state from a positional JSON array into GameRecord
 * fields, plus a card pot, a result text and a pot bonus. The one-argument layout carries a
 * PlayerSummaryData block at index 3 and always reads the text. The byte layout has no such block,
 * so its seats, pot, text, name and level sit one position lower, and its bonus comes last. Both
 * constructors reset ProgressView's duration through a static call, parse each seat as an
 * ItemRecord, and keep fields read before a JSONException.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class CangkulanTableData extends GameRecord {
    public Card[] cards = null;
    /**
     * indices and cards are parallel arrays: indices[i] is the number paired with cards[i] in the
     * same pot entry. Both stay null when the pot is empty.
     */
    public int[] indices = null;
    public String resultText = null;
    public int potBonus = 0;

    public CangkulanTableData(JSONArray rawData) {
        try {
            type = rawData.getInt(0);
            active = (type == 1);
            ProgressView.setDurationSeconds(rawData.getInt(1));
            tableData = new PlayerSummaryData(rawData.getJSONArray(3));
            JSONArray seatArr = rawData.getJSONArray(4);
            items = new ItemRecord[seatArr.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new ItemRecord(seatArr.getJSONArray(i));
            }
            if (!rawData.isNull(7)) {
                name = rawData.getString(7);
            }
            setLevel(rawData.getInt(8));
            // The bonus is read before the pot, so a malformed pot entry still leaves potBonus
            // set.
            potBonus = rawData.getInt(9);
            JSONArray potArr = rawData.getJSONArray(5);
            // Each pot entry is a pair [number, cardArray]; for example, [2, [...]] gives
            // indices[i] = 2 and a Card built from the inner array.
            if (potArr.length() > 0) {
                cards = new Card[potArr.length()];
                indices = new int[potArr.length()];
                for (int i = 0; i < potArr.length(); i++) {
                    JSONArray entry = potArr.getJSONArray(i);
                    indices[i] = entry.getInt(0);
                    cards[i] = new Card(entry.getJSONArray(1));
                }
            }
            resultText = rawData.getString(6);
            // seat is fixed at 4 in both layouts.
            seat = 4;
            bet = rawData.getLong(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CangkulanTableData(JSONArray rawData, byte type) {
        try {
            this.type = rawData.getInt(0);
            active = (this.type == 1);
            ProgressView.setDurationSeconds(rawData.getInt(1));
            JSONArray seatArr = rawData.getJSONArray(3);
            items = new ItemRecord[seatArr.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new ItemRecord(seatArr.getJSONArray(i));
            }
            if (!rawData.isNull(6)) {
                name = rawData.getString(6);
            }
            // resultText stays null when this position is JSON null.
            if (!rawData.isNull(5)) {
                resultText = rawData.getString(5);
            }
            setLevel(rawData.getInt(7));
            JSONArray potArr = rawData.getJSONArray(4);
            if (potArr.length() > 0) {
                cards = new Card[potArr.length()];
                indices = new int[potArr.length()];
                for (int i = 0; i < potArr.length(); i++) {
                    JSONArray entry = potArr.getJSONArray(i);
                    indices[i] = entry.getInt(0);
                    cards[i] = new Card(entry.getJSONArray(1));
                }
            }
            seat = 4;
            bet = rawData.getLong(2);
            // potBonus is read last in this layout, so any earlier failure leaves it at 0.
            potBonus = rawData.getInt(8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
