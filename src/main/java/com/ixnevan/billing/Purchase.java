/*
 * Parses one purchase record's JSON into fields once, in the constructor, and keeps the raw JSON
 * and signature beside them unchanged so they can be sent on exactly as received. Only sku, token,
 * raw JSON and signature have getters; the other fields are reached directly within the package.
 */
package com.ixnevan.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase.
 */
public final class Purchase {
    String itemType;
    String orderId;
    String packageName;
    String sku;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String token;
    String originalJson;
    String signature;

    /**
     * Malformed JSON throws JSONException from new JSONObject. Missing keys never throw, because
     * optString, optLong and optInt fall back to "" or 0.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject json = new JSONObject(originalJson);
        orderId = json.optString("orderId");
        packageName = json.optString("packageName");
        sku = json.optString("productId");
        purchaseTime = json.optLong("purchaseTime");
        purchaseState = json.optInt("purchaseState");
        developerPayload = json.optString("developerPayload");
        // The token is read from "token" and, only when that key is absent, from "purchaseToken";
        // when neither key exists the token is "".
        token = json.optString("token", json.optString("purchaseToken"));
        this.signature = signature;
    }

    public final String getSku() {
        return sku;
    }

    public final String getToken() {
        return token;
    }

    public final String getOriginalJson() {
        return originalJson;
    }

    public final String getSignature() {
        return signature;
    }

    /**
     * Prints the item type and raw JSON but not the signature.
     */
    public final String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
