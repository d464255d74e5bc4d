/*
 * Holds one betting option (a name, a rate and a minimum and maximum stake), which is set
 * directly, left at defaults, or read from a four-element JSON array.
 */
package com.ixnevan.games.data;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public final class ChipBetData implements Serializable {
	public String name;
	public float rate;
	public long minBet;
	public long maxBet;

    public ChipBetData(String name2, float rate2, long minBet2, long maxBet2) {
        this.name = name2;
        this.rate = rate2;
        this.minBet = minBet2;
        this.maxBet = maxBet2;
    }

    public ChipBetData() {
	}
	
	public ChipBetData(JSONArray arr) throws JSONException {
		this.name = arr.getString(0);
		// The rate is read as a double and narrowed to float.
		this.rate = (float) arr.getDouble(1);
		this.minBet = arr.getLong(2);
		this.maxBet = arr.getLong(3);
	}
}
