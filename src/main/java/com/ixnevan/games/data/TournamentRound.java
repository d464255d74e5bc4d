/*
 * Builds a tournament round record. Element 4 is a pair giving the least and the most bet, and the
 * hands come from a list of card rows. The byte form inserts a BaseTableData at element 6 and
 * moves each later index up by one. Type is never set, so it stays 0; active comes from element 0.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class TournamentRound extends GameRecord {

    /**
     * It is null when the hand list is empty or when any card in it failed to parse. Otherwise it
     * holds one Card per row, in order.
     */
    public Card[] hands;
    public long minBet;
    public long maxBet;

    public TournamentRound(JSONArray array) {
        this.hands = null;
        this.minBet = 0;
        this.maxBet = 0;
        try {
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.minBet = array.getJSONArray(4).getLong(0);
            // The second value of the pair sets both maxBet and bet, so [100, 500] gives minBet
            // 100, maxBet 500 and bet 500. A pair with fewer than two values throws and ends
            // parsing with minBet already set.
            this.maxBet = this.bet = array.getJSONArray(4).getLong(1);
            this.expiry = array.getLong(5);
            this.items = new GameEntry[array.getJSONArray(6).length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new GameEntry(array.getJSONArray(6).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(7).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(7).getLong(j);
            }
            if (!array.isNull(8)) {
                this.name = array.getString(8);
            }
            setLevel(array.getInt(9));
            JSONArray handArray = array.getJSONArray(10);
            // An empty list leaves hands null instead of making an empty array.
            if (handArray.length() > 0) {
                this.hands = new Card[handArray.length()];
                for (int k = 0; k < handArray.length(); k++) {
                    // A bad card is caught here, not by the outer catch. Hands becomes null, the
                    // loop stops, and parsing goes on to extraJson and seat.
                    try {
                        this.hands[k] = new Card(handArray.getJSONArray(k));
                    } catch (JSONException e) {
                        this.hands = null;
                        e.printStackTrace();
                        break;
                    }
                }
            }
            // ExtraJson and seat come after the hand list, so a non-array at element 10 leaves
            // both at their defaults.
            this.extraJson = array.getString(11);
            this.seat = array.getInt(12);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TournamentRound(JSONArray array, byte param) {
        this.hands = null;
        this.minBet = 0;
        this.maxBet = 0;
        try {
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.minBet = array.getJSONArray(4).getLong(0);
            // The same pair rule applies here: the second value sets both maxBet and bet.
            this.maxBet = this.bet = array.getJSONArray(4).getLong(1);
            this.expiry = array.getLong(5);
            this.tableData = new BaseTableData(array.getJSONArray(6));
            this.items = new GameEntry[array.getJSONArray(7).length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new GameEntry(array.getJSONArray(7).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(8).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(8).getLong(j);
            }
            if (!array.isNull(9)) {
                this.name = array.getString(9);
            }
            setLevel(array.getInt(10));
            // The hand list is at element 11 here, and the same rules for empty lists and bad
            // cards apply.
            JSONArray handArray = array.getJSONArray(11);
            if (handArray.length() > 0) {
                this.hands = new Card[handArray.length()];
                for (int k = 0; k < handArray.length(); k++) {
                    try {
                        this.hands[k] = new Card(handArray.getJSONArray(k));
                    } catch (JSONException e) {
                        this.hands = null;
                        e.printStackTrace();
                        break;
                    }
                }
            }
            this.extraJson = array.getString(12);
            this.seat = array.getInt(13);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
