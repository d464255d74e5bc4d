/*
 * Serializable model of one tournament. It reads the id and name, then builds one Match per entry
 * of the matches array, keeping their order.
 */
package com.ixnevan.games.football2014;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One tournament of the match list: {"id": tournament id, "name": tournament name,
 * "matches": [match, ...]}.
 */
public final class MatchGroup implements Serializable {
	public String tourId;
	public String tourName;
	public Match[] matches;

	public MatchGroup(JSONObject json) throws JSONException {
		tourId = json.optString("id");
		tourName = json.optString("name");
		JSONArray list = json.optJSONArray("matches");
		// A missing matches key gives an empty array; a non-object entry throws JSONException out
		// of the constructor.
		matches = new Match[list == null ? 0 : list.length()];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new Match(list.getJSONObject(i));
		}
	}
}
