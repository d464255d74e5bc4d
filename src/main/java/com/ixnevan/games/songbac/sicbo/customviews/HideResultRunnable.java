/*
 * When run, makes the owner's toast layout invisible while keeping its space in the layout.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;

final class HideResultRunnable implements Runnable {

	final GameResultAlertControllerSicbo owner;

	HideResultRunnable(GameResultAlertControllerSicbo owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.toastLayout.setVisibility(View.INVISIBLE);
	}
}
