/*
 * Serializable model of one match, read from a JSON object with opt accessors so missing keys
 * never throw.
 */
package com.ixnevan.games.football2014;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One match of a tournament: {"id", "time", "home", "away", "type" (-1 = open for bets, else
 * played), "state" (status text, HTML), "home_score", "away_score", "detail_url"}.
 */
public final class Match implements Serializable {
	public String id;
	public String time;
	public String homeTeam;
	public String awayTeam;
	public int type;
	public String stateText;
	public String homeScore;
	public String awayScore;
	public String detailUrl;

	public Match(JSONObject json) {
		id = json.optString("id");
		time = json.optString("time");
		homeTeam = json.optString("home");
		awayTeam = json.optString("away");
		// A missing type reads as 0, which is not the -1 that marks a match open for bets.
		type = json.optInt("type");
		stateText = json.optString("state");
		homeScore = json.optString("home_score");
		awayScore = json.optString("away_score");
		// Only detailUrl uses a null fallback; the other missing strings become "".
		detailUrl = json.optString("detail_url", null);
	}
}
