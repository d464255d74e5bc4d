/*
 * Parses an item row in its own layout: key, amount, slot at 2, an optional index at 3, label,
 * quantity at 5 and metadata at 6. Enabled, multiplier and note keep GameEntry's defaults.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemDetail extends GameEntry {
    public int slot;
    public int quantity;

    public ItemDetail(JSONArray array) {
        this.index = 0;
        try {
            this.key = array.getString(0);
            this.amount = array.getLong(1);
            this.slot = array.getInt(2);
            // A JSON null at element 3 keeps index at 0. Any exception, not only a JSONException,
            // resets metadata to "{}".
            if (array.get(3) != JSONObject.NULL) {
                this.index = array.getInt(3);
            }
            this.label = array.getString(4);
            this.quantity = array.getInt(5);
            this.metadata = array.getString(6);
        } catch (Exception e) {
            this.metadata = "{}";
            e.printStackTrace();
        }
    }
}
