/*
 * Click handler for the cut-card view: it hides the view and sends the view's chosen cut position
 * to the server through the activity.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class CutCardClickListener implements View.OnClickListener {
	final BaccaratActivity activity;

	CutCardClickListener(final BaccaratActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			Logger.logTagged("BaccaratActivity", "Do cat bai");
			activity.catBaiView.setVisibility(View.GONE);
			BaccaratActivity.sendCutCard(activity, activity.catBaiView.getCutPosition());
		} catch (JSONException e) {
			// A JSONException from sending is only printed, and the view stays hidden.
			e.printStackTrace();
		}
	}
}
