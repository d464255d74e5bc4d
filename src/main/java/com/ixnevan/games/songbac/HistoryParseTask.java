/*
 * Parses a sicbo history reply on the UI thread into RoundResult objects and hands them to the
 * activity's history label. Under "ok", the first element lists the rounds, each as [dice, label,
 * total], and exactly three dice are read per round.
 */
package com.ixnevan.games.songbac;

import java.util.ArrayList;

import com.ixnevan.games.songbac.sicbo.history.RoundResult;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class HistoryParseTask implements Runnable {
	final HistoryResponseHandler outer;
	final ObjectPacket response;

	HistoryParseTask(HistoryResponseHandler handler, ObjectPacket packet) {
		this.outer = handler;
		this.response = packet;
	}

	@Override
	public final void run() {
		try {
			// Element 0 of the "ok" array holds every round.
			JSONArray data = response.getJsonArray("ok").getJSONArray(0);
			ArrayList<RoundResult> results = new ArrayList<RoundResult>();
			for (int i = 0; i < data.length(); i++) {
				JSONArray matchJson = data.getJSONArray(i);
				RoundResult result = new RoundResult();
				JSONArray dice = matchJson.getJSONArray(0);
				int[] diceInput = new int[3];
				for (int j = 0; j < diceInput.length; j++) {
					diceInput[j] = dice.getInt(j);
				}
				result.setDice(diceInput);
				result.setLabel(matchJson.getString(1));
				result.setTotal(matchJson.getInt(2));
				Logger.logCommon("history " + matchJson.getString(1) + " " + matchJson.getString(2));
				results.add(result);
			}
			outer.outer.activity.historyLabel.setResults(results);
		} catch (Exception e) {
			Logger.logCommon("error " + e.toString());
		}
	}
}
