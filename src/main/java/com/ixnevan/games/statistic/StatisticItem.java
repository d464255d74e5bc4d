/*
 * Holds one statistic row read from a JSON object; toString gives a three-line text dump of it.
 */
package com.ixnevan.games.statistic;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticItem {
	public String text = "";
	public String info = "";
	public int status = 0; // 1: red, otherwise green

	public StatisticItem(JSONObject obj) {
		// If a key is missing, fields read before it keep their values and the remaining fields
		// stay at their defaults.
		try {
			text = obj.getString("text");
			info = obj.getString("info");
			status = obj.getInt("status");
		} catch (JSONException ex) {
		}
	}

	@Override
	public final String toString() {
		StringBuffer bf = new StringBuffer();
		bf.append("title: " + text + "\n").append("info: " + info + "\n").append("status: " + status);
		return bf.toString();
	}
}
