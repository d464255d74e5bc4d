/*
 * Parses one product listing from JSON. It keeps the raw text for toString, and it stores the
 * caller's item type separately from the JSON's own type field.
 */
package com.ixnevan.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 *
 */
public final class SkuDetails {
	String itemType;
	String productId;
	String type;
	String price;
	String title;
	String description;
	String jsonString;
	
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		jsonString = jsonSkuDetails;
		JSONObject json = new JSONObject(jsonString);
		// optString leaves missing keys as empty strings instead of throwing, so only text that is
		// not a JSON object raises JSONException.
		productId = json.optString("productId");
		type = json.optString("type");
		price = json.optString("price");
		title = json.optString("title");
		description = json.optString("description");
	}
	
	public final String toString() {
		return "SkuDetails:" + jsonString;
	}
}
