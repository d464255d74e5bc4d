/*
 * Routes timed action events from the baccarat action controls to the activity's network calls.
 * The fixed ids 0, 1 and 15 send pre-bets, repeat bets and a bet reset, and 105 asks for a table
 * refresh. Any other id is sent as a named bet with the given value.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;

import java.util.HashMap;

import org.json.JSONException;

final class ActionClickListener implements AlertStateCallback {
	final BaccaratActivity activity;

	ActionClickListener(BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onStatus(int status) {
	}

	@Override
	public final boolean onTimedEvent(int actionId, long value) {
		switch (actionId) {
		case 0:
			if (this.activity.isPlaying) {
				BaccaratActivity.sendPreBets(this.activity);
			}
			break;
		case 1:
			if (this.activity.isPlaying) {
				BaccaratActivity.sendRepeatBets(this.activity);
			}
			break;
		case 15:
			if (this.activity.isPlaying) {
				BaccaratActivity.requestResetBet(activity);
			}
			break;
		// Only the table refresh runs whether or not the player is playing; every other case is
		// skipped unless isPlaying is set.
		case 105:
			try {
				BaccaratActivity.requestTableRefresh(activity);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			if (this.activity.isPlaying) {
				// The action controls map the id to the bet name that is sent with value.
				String betStr = ((GameActionControlsBaccarat) activity.actionControls).getBetName(actionId);
				try {
					BaccaratActivity.sendBet(activity, betStr, value);
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// The result is false for every id.
		return false;
	}

	@Override
	public boolean onDataReceived(HashMap<String, Object> data) {
		return false;
	}

}
