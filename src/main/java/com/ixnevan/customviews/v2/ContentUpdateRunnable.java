/*
 * Hides the owner's loading view and renders its current gameList when that list is non-empty.
 * Exceptions are logged, not thrown.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.utils.Logger;

final class ContentUpdateRunnable implements Runnable {
	final ListGameView owner;

	ContentUpdateRunnable(ListGameView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.loadingView.setVisibility(View.GONE);
			if (owner.gameList.length() != 0) {
				owner.renderGames();
			}
		} catch (Exception ex) {
			Logger.logError(getClass().getName(), "Error@processServerResponse:" + ex.getMessage(), ex);
		}
	}
}
