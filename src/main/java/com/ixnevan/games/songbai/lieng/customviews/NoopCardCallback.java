/*
 * A flip callback whose onFinish does nothing; addCardToSeat passes it to showGroup.addCard.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.game.CardFlipCallback;

final class NoopCardCallback implements CardFlipCallback {

	final LiengSeat seat;
	
	NoopCardCallback(final LiengSeat set) {
		seat = set;
	}
	
	public final void onFinish() {
	}
}
