/*
 * Holds one gift-grid cell's icon url and price read from a JSON item; the no-argument constructor
 * gives a blank filler cell.
 */
package com.ixnevan.us.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cell of the profile's gift grid. An empty item (no icon, no price) fills the grid up to 8.
 * The keys are those a gift is sent with (GameRequest.sendShopPurchase).
 */
final class GiftItem {
    String iconUrl = "";
    long price = 0L;

    GiftItem() {
    }

    GiftItem(JSONObject item) throws JSONException {
        // "url" is required and throws JSONException when absent, while a missing "price" becomes
        // 0.
        iconUrl = item.getString("url");
        price = item.optLong("price", 0L);
    }
}
