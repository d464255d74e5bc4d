/*
 * Adapts a card flip's finish to a visibility listener, so completing the flip calls the
 * listener's onShow. The listener must be non-null, because onFinish calls it without a check.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.VisibilityListener;
import com.ixnevan.customviews.game.CardFlipCallback;

final class CardFinishCallbackAdapter implements CardFlipCallback {
	final GameCardControllerLieng controller;
	final VisibilityListener callback;
	
	CardFinishCallbackAdapter(final GameCardControllerLieng controller, 
			final VisibilityListener visibilityListener) {
		this.controller = controller;
		this.callback = visibilityListener;
	}

	@Override
	public final void onFinish() {
		callback.onShow();
	}	
}
