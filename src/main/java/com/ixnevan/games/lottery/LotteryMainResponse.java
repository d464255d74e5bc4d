/*
 * Holds one district's name and its raw results array from a JSON object; date and areaId are left
 * unset here.
 */
package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The draw results of one district: {"name_district": district name, "results": [{"id_giai":
 * prize level, "result": [numbers]}, ...]}. The date and area of the reply are copied in by the
 * caller.
 */
public final class LotteryMainResponse {
	public String date;
	public int areaId;
	public String districtName;
	public JSONArray results;

	public LotteryMainResponse(final JSONObject json) {
		this.districtName = json.optString("name_district");
		// results stays null when the key is missing, and its entries are not parsed here.
		this.results = json.optJSONArray("results");
	}
}
