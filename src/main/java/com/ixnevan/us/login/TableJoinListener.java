/*
 * Handles the server's reply to the table query that PostLoginRedirect sends after an "SBI5"
 * login. On success, it builds the game intent and table data for the stored game code, attaches
 * the data and replaces the login screen with the game. On timeout or failure, it shows the
 * message in a dialog whose OK button, through DismissClickListener, finishes the login screen.
 */
package com.ixnevan.us.login;

import android.content.Intent;

import com.ixnevan.games.data.GameIntentFactory;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Handles response received when joining tables
 */
final class TableJoinListener implements TransportCallback {
	
	/** Owning login listener */
	final LoginListener	parent;
	
	/** Table code */
	final String		tableCode;
	
	/** Game code */
	final String		gameCode;
	
	
	/**
	 * Creates new table join listener
	 * @param parent_ - login listener instance
	 * @param gameCode_ - game code
	 * @param tableCode_ - table code
	 */
	TableJoinListener(LoginListener parent_, String gameCode_, String tableCode_) {
		parent = parent_;
		gameCode = gameCode_;
		tableCode = tableCode_;
	}
	
	
	@Override
	public void onResult(ObjectPacket object) throws JSONException {
		// Builds the intent before parsing the table data. If the factory does not know the game
		// code, the intent is null and nothing starts.
		Intent intent = GameIntentFactory.createGameIntent(gameCode, parent.app.getApplicationContext());
		
		// The false argument is passed to the factory unchanged, and the game code selects how the
		// "ok" array is read.
		GameRecord data = GameTableDataFactory.createTableData(object.getJsonArray("ok"), false, gameCode);
		// If either the data or the intent is null, nothing happens and the login screen stays
		// open with no message.
		if(data != null && intent != null) {
			// The game screen's title shows the table code, and its subtitle shows the game code.
			data.title = tableCode;
			data.subtitle = gameCode;
			intent.putExtra("com.iwin.games.data.tabledata.id", data);
			parent.activity.startActivity(intent);
			parent.activity.finish();
		}
		
	}
	
	
	@Override
	public void onFailure(String msg, int position) {
		// A failure is treated like a timeout and shows the same closing dialog.
		onTimeout(msg, position);
	}
	
	
	@Override
	public void onTimeout(String msg, int position) {
		parent.activity.showMessageDialog(msg, new DismissClickListener(this));
	}
}
