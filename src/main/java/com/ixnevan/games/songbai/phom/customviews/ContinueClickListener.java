/*
 * Click listener for the centre indicator of the phom table; while controller.listener is null a
 * tap does nothing and is not kept for later.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * A tap on the centre indicator goes to the controller's listener, when one is set.
 */
final class ContinueClickListener implements View.OnClickListener {
	final GameCardControllerPhom controller;

	ContinueClickListener(GameCardControllerPhom controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if (controller.listener != null) {
			controller.listener.onAction();
		}
	}
}
