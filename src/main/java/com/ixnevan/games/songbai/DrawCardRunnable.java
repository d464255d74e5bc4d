/*
 * Animates a draw from the center pile for the player named in a draw packet. After updating the
 * remaining count, it follows one of two paths. For the local user, the drawn card is parsed and
 * sent face down with DrawCardRunnableCallback, and the action bar switches to state 11. For any
 * other player, DrawPhomCardCallback sets their hidden card count when the animation ends.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class DrawCardRunnable implements Runnable {
	final ArrayPacket response;
	final RemiActivity activity;

	DrawCardRunnable(RemiActivity activity, ArrayPacket response) {
		this.activity = activity;
		this.response = response;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			this.activity.cardController.setCenterIndicatorVisible(false);
			// Packet layout: index 0 is the player id and index 2 the remaining pile count; index
			// 1 holds the drawn card for the local user but a hidden-card count for anyone else.
			String playerId = this.response.getString(0);
			int total = this.response.getInt(2);
			this.activity.cardController.updateCount(total);
			SeatGeneral seat = (SeatGeneral) this.activity.seats.get(playerId);
			if (playerId.equals(this.activity.app.getUserProfile().message)) {
				((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
				this.activity.cardController.setCenterIndicatorVisible(false);
				Logger.logDebug("RemiActivity", "seat: " + seat);

				Card drawnCard = new Card(
						this.response.getJsonArray(1)
				);
				this.activity.cardController.sendHideCardTo(
						seat, new DrawCardRunnableCallback(this, seat, drawnCard),
						this.activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai),
						this.activity.isActive
				);
				this.activity.actionControls.applyState(11);
			} else {
				int hiddenCount = this.response.getInt(1);
				this.activity.cardController.sendHideCardTo(
						seat, new DrawPhomCardCallback(this, seat, hiddenCount),
						this.activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai),
						this.activity.isActive
				);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
