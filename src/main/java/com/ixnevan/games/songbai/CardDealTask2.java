/*
 * Runnable that animates one card to the local player's seat through the card controller. The
 * animation length comes from an integer resource, and CardDealCallback2 finishes the deal when
 * the animation calls back.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardDealTask2 implements Runnable
{
	final PhomActivity activity;
	final Card card;
	
	CardDealTask2(final PhomActivity activity, final Card card) {
		this.activity = activity;
		this.card = card;
	}
	
	@Override
	public final void run() {
		try {
			final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
			// The trailing true and the activity's isActive flag go to the controller unchanged; a
			// GameException is dropped.
			this.activity.cardController.sendShowCardTo(this.card, phomSeat, new CardDealCallback2(this), this.activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), true, this.activity.isActive);
		}
		catch (GameException ex) {}
	}
}
