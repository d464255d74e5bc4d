/*
 * Opens a game table screen from a table reply. The "ok" array becomes a GameRecord titled with
 * the table name, and that record is attached to the game intent built for the table id.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameIntentFactory;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class TableOpenCallback implements TransportCallback {

	final BaseActivity activity;
	final String tableId;
	final String tableName;
	
	TableOpenCallback(BaseActivity activity, String tableId, String tableName) {
		this.activity = activity;
		this.tableId = tableId;
		this.tableName = tableName;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		final JSONArray array = packet.getJsonArray("ok");
		GameRecord gameData = GameTableDataFactory.createTableData(array, true, tableId);
        Intent intent = GameIntentFactory
                .createGameIntent(tableId, activity.getApplicationContext());
        // The loading view is hidden before the null checks, so it also goes away when no record
        // or no intent is produced and nothing starts.
        activity.setLoadingVisible(false);
		if (gameData != null) {
			// This overwrites the record's subtitle with the table id and its title with the name
			// given at construction.
			gameData.subtitle = tableId;
			gameData.title = tableName;
	        if (intent != null) {
	            intent.putExtra("com.iwin.games.data.tabledata.id", gameData);
				activity.startActivity(intent);
	        }			
		}
	}
	
	@Override
	public final void onFailure(String failMessage, int failCode) {
		activity.showToast(failMessage);
		activity.setLoadingVisible(false);
		
	}
	
	@Override
	public final void onTimeout(String failMessage, int failCode) {
		activity.showToast(failMessage);
		activity.setLoadingVisible(false);
		// Only the timeout path also calls onLocaleReady after hiding the loading view.
		activity.onLocaleReady();
	}
}
