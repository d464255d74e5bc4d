/*
 * Marks as inactive each seat whose player key does not appear in a JSON list; each entry in that
 * list is an array whose first string is a player id.
 */
package com.ixnevan.games.songbai;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.utils.Logger;

final class DimOutAbsentPlayersTask implements Runnable {
	final BaiToActivity activity;
	final JSONArray array;

	DimOutAbsentPlayersTask(final BaiToActivity activity, final JSONArray arr) {
		this.activity = activity;
		this.array = arr;
	}

	@Override
	public final void run() {
		// The seat keys are copied into a separate Vector, so ids can be removed without touching
		// the seats table.
		final Vector<String> players = new Vector<String>();
		for (final @SuppressWarnings("unchecked")
		Enumeration<String> e = activity.seats.keys(); e.hasMoreElements();)
			players.add(e.nextElement());
		for (int i = 0; i < array.length(); i++) {
			try {
				// Vector.remove(Object) drops only the first match and does nothing for an id that
				// is not seated; a malformed entry is logged and the loop continues.
				players.remove(array.getJSONArray(i).getString(0));
			} catch (final JSONException ex) {
				Logger.logError(getClass().getName(),
						"Erorr@dimOutRoundPlayer:" + ex.getMessage(), ex);
			}
		}
		// Example: seats A, B and C with array [["A"],["C"]] leave B in the list, so B's seat is
		// set inactive.
		if (!players.isEmpty()) {
			for (int i = 0; i < players.size(); i++)
				this.activity.seats.get(players.elementAt(i))
						.setActive(false);
		}
	}
}
