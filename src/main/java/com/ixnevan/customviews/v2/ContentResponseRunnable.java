/*
 * Posted after a content reply arrives. It hides the owner's loading view and renders games only
 * when the list is non-empty. Any exception is logged instead of thrown.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.utils.Logger;

final class ContentResponseRunnable implements Runnable {
	final ContentResponseCallback callback;

	ContentResponseRunnable(ContentResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			callback.owner.loadingView.setVisibility(View.GONE);
			if (callback.owner.gameList.length() != 0) {
				callback.owner.renderGames();
			}
		} catch (Exception ex) {
			Logger.logError(getClass().getName(), "Error@processServerResponse:" + ex.getMessage(), ex);
		}
	}
}
