/*
 * Runs once CardDealTask3's cards have reached the table centre. If entry 4 of the same packet
 * names a source player, that player's bet moves to the dealt seat. It then wakes one thread
 * waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class CardDealCallback3 implements ActionCallback {
	final CardDealTask3 parent;

	CardDealCallback3(CardDealTask3 parent) {
		this.parent = parent;
	}

	@Override
	public final void onComplete() {
		try {
			// Entry 4 holds the bet at index 1 and the source uid at index 2. A null entry or an
			// empty uid skips the chip transfer but still reaches the notify.
			if (!this.parent.response.isNull(4)) {
				long bet = this.parent.response.getJsonArray(4).getLong(1);
				String uid = this.parent.response.getJsonArray(4).getString(2);
				if (uid.length() != 0) {
					Object targetInfo = this.parent.activity.seats.get(uid);
					this.parent.activity.chipController.sendChipBetweenPlayers((SeatGeneral) targetInfo, this.parent.seat, bet, null, this.parent.activity.isActive);
				}
			}

			// An exception thrown above skips this notify, because both catches only log.
			synchronized (this.parent.activity.pauseLock) {
				this.parent.activity.pauseLock.notify();
			}
		} catch (JSONException e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
