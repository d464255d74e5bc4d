/*
 * A player record, built either from an id, a bet and a fee, or from a JSON array holding id,
 * rank, nickname and gold, with an optional card array at index 4.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayerInfo
{
	public String playerId;
	public int seatIndex = -1;
	
	public int rank = 0;
	public String nickname = "";
	public long gold = 0;
	public Card[] cards;
	
	public long bet = 0;
	public long fee = 0;

	public PlayerInfo(String pid, long bet, long fee)
	{
		this.playerId = pid;
		this.bet = bet;
		this.fee = fee;
	}

	public PlayerInfo(JSONArray array) throws JSONException
	{
		// Without a seat index, seatIndex stays -1.
		this(array, -1);
	}

	/**
	 * Example: a four-element array such as ["p1", 3, "nick", 500] leaves cards null; a fifth
	 * element fills cards via Card.fromJsonArray.
	 */
	public PlayerInfo(JSONArray array, int seatIndex) throws JSONException
	{
		this.seatIndex = seatIndex;
		this.playerId = array.getString(0);
		this.rank = array.getInt(1);
		this.nickname = array.getString(2);
		this.gold = array.getLong(3);
		
		//In result has Card field
		if(array.length() > 4)
		{
			cards = Card.fromJsonArray(array.getJSONArray(4));
		}
	}
}
