package com.ixnevan.vip;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One card type of the cash-out form: its name and, pair by pair, the card values with the gold
 * each costs. The server sends a type as an array of [value, gold] pairs.
 */
final class CardType {
    final VipCashOutActivity activity;
    final String name;
    final long[] denominations;
    final long[] golds;

    CardType(VipCashOutActivity activity, String name, JSONArray values) throws JSONException {
        this.activity = activity;
        this.name = name;
        denominations = new long[values.length()];
        golds = new long[values.length()];
        for (int i = 0; i < values.length(); i++) {
            JSONArray pair = values.getJSONArray(i);
            denominations[i] = pair.getLong(0);
            golds[i] = pair.getLong(1);
        }
    }
}
