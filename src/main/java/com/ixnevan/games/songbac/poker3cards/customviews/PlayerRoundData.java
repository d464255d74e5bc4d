/*
 * Parses one player's round record from a positional JSON array. It fills the inherited GameRecord
 * fields and its own: amounts, label, seat index, card sets, result items, chip bets and a
 * message. Card sets and result items are built from nested arrays by their own classes.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.ResultItemRecord;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayerRoundData extends GameRecord {
    public String message;
    // Cards
    public PlayerCards[] cardSets;
    // Bets
    public ChipBetData[] bets;
    public String label = "";
    public int seatIndex;
    public long[] amounts;

    public PlayerRoundData(JSONArray dataRaw) {
        this(dataRaw, (byte) 0);
    }

    public PlayerRoundData(JSONArray dataRaw, byte flag) {
        try {
            type = dataRaw.getInt(0);
            // Element 0 feeds both type and the active flag, which is true only when that element
            // equals 1.
            active = dataRaw.getInt(0) == 1;
            bet = dataRaw.getLong(1);
            JSONArray data = dataRaw.getJSONArray(2);
            amounts = new long[data.length()];
            for (int i = 0; i < amounts.length; i++) {
                amounts[i] = data.getLong(i);
            }
            label = dataRaw.getString(3);
            seatIndex = dataRaw.getInt(4);
            level = dataRaw.getInt(5);
            // card items
            data = dataRaw.getJSONArray(6);
            cardSets = new PlayerCards[data.length()];
            for (int i = 0; i < cardSets.length; i++) {
                cardSets[i] = new PlayerCards(data.getJSONArray(i));
            }
            // Result item records
            data = dataRaw.getJSONArray(7);
            items = new ResultItemRecord[data.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new ResultItemRecord(data.getJSONArray(i));
            }
            // Chip bets
            data = dataRaw.getJSONArray(8);
            bets = new ChipBetData[data.length()];
            for (int i = 0; i < bets.length; i++) {
                JSONArray betsData = data.getJSONArray(i);
                // Each bet entry is read as [string, long, long], with a fixed 1f passed as the
                // second constructor argument.
                bets[i] = new ChipBetData(betsData.getString(0), 1f, betsData.getLong(1), betsData.getLong(2));
            }
            // message
            message = dataRaw.getString(9);
            seat = 6;
        } catch (JSONException je) {
            // A malformed record is not rejected: the stack trace is printed, fields read before
            // the failure keep their values, and later ones, including seat, are left unset.
            je.printStackTrace();
        }
    }
}
