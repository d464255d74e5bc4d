/*
 * Serializable model built from one JSON object. It reads the plain fields with opt accessors,
 * then turns each entry of the details array into a BetDetail in the same order.
 */
package com.ixnevan.games.football2014;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One kind of bet offered on a match (handicap, over/under, 1x2, score), under its kind key
 * (CUOCCHAP, TAIXIU, CUOC_CHAUAU, CUOC_TYSO): {"id": kind key, "name", "min": minimum stake,
 * "details": [slot, ...]}.
 */
public final class BetPick implements Serializable {
	public String id;
	public String name;
	public long minBet;
	public BetDetail[] details;

	public BetPick(JSONObject json) throws JSONException {
		id = json.optString("id");
		name = json.optString("name");
		minBet = json.optLong("min");
		JSONArray list = json.optJSONArray("details");
		// A missing details key gives an empty array, not null.
		details = new BetDetail[list == null ? 0 : list.length()];
		for (int i = 0; i < details.length; i++) {
			// An entry that is not an object makes getJSONObject throw JSONException, which
			// propagates out of the constructor.
			details[i] = new BetDetail(list.getJSONObject(i));
		}
	}
}
