/*
 * Builds the GameRecord state used for the TIENLEN_NAM, TLMN_DEMLA and BIG2 keys from a positional
 * JSON array, in two layouts. The one-argument layout has an extra PlayerInfoData block at index
 * 2, which moves every later field up one position compared with the byte layout. Both
 * constructors set ProgressView's duration through a static call, so parsing also has an effect
 * outside this object. Both build SeatInfoRecord entries and keep only the last card group at the
 * chip position.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents the state of a Big Two table.
 */
public final class BigTwoTableData extends GameRecord {

    public Card[] cards = null;

    public BigTwoTableData(JSONArray boardData, byte summary) {
        try {
            type = boardData.getInt(0);
            // active follows type: it is true only when type is 1.
            active = (type == 1);
            ProgressView.setDurationSeconds(boardData.getInt(1));
            JSONArray seatArray = boardData.getJSONArray(2);
            items = new SeatInfoRecord[seatArray.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new SeatInfoRecord(seatArray.getJSONArray(i));
            }
            // When this position holds JSON null, name keeps its inherited value.
            if (!boardData.isNull(3)) {
                name = boardData.getString(3);
            }
            setLevel(boardData.getInt(4));
            JSONArray chipArray = boardData.getJSONArray(5);
            // Only the last inner array becomes cards; for example, [[...],[x,y]] yields the cards
            // parsed from [x,y]. An empty outer array leaves cards null.
            if (chipArray.length() > 0) cards = Card.fromJsonArray(chipArray.getJSONArray(chipArray.length() - 1));
            seat = boardData.getInt(6);
            bet = boardData.getLong(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BigTwoTableData(JSONArray tableData) {
        try {
            type = tableData.getInt(0);
            active = (type == 1);
            ProgressView.setDurationSeconds(tableData.getInt(1));
            // The this. prefix is needed here because the parameter tableData shadows the
            // inherited field of the same name.
            this.tableData = new PlayerInfoData(tableData.getJSONArray(2));
            JSONArray seatArray = tableData.getJSONArray(3);
            items = new SeatInfoRecord[seatArray.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new SeatInfoRecord(seatArray.getJSONArray(i));
            }
            if (!tableData.isNull(4)) {
                name = tableData.getString(4);
            }
            setLevel(tableData.getInt(5));
            JSONArray chipArray = tableData.getJSONArray(6);
            if (chipArray.length() > 0) cards = Card.fromJsonArray(chipArray.getJSONArray(chipArray.length() - 1));
            seat = tableData.getInt(7);
            bet = tableData.getLong(8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
