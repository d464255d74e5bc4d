/*
 * Serializable model filled from one JSON object by optString, optInt and optString with
 * fallbacks, so missing keys never throw.
 */
package com.ixnevan.games.football2014;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One slot of a bet kind: {"id", "title" (team, over/under or score "a-b"), "subtitle" (handicap
 * "home:away" or line, may be absent), "button" (button text), "odds" (0 = closed), "rate"
 * (payout multiplier), "side" ("h" home, "a" away)}.
 */
public final class BetDetail implements Serializable {
	public String id;
	public String title;
	public String subtitle;
	public String buttonText;
	public int odds;
	public String rate;
	public String side;

	public BetDetail(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		// Read with a null fallback, so a missing subtitle is null while the other missing strings
		// become "".
		subtitle = json.optString("subtitle", null);
		buttonText = json.optString("button");
		// A missing or non-numeric odds value gives 0.
		odds = json.optInt("odds");
		// Falls back to "0" rather than "", so the rate stays numeric text.
		rate = json.optString("rate", "0");
		side = json.optString("side");
	}
}
