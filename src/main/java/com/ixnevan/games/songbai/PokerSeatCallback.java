/*
 * Visibility listener tied to a poker packet. On show it updates the phase from index 3 and posts
 * PokerFinishTask, which reads index 4 of the same packet. On hide, unless skipUpdate is set, it
 * shows the turn timer for the stored seat id and value.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.VisibilityListener;
import com.ixnevan.net.callback.ArrayPacket;

import org.json.JSONException;

final class PokerSeatCallback implements VisibilityListener {
	final PokerActivity activity;
	final ArrayPacket packet;
	final boolean skipUpdate;
	
	PokerSeatCallback(PokerActivity activity, ArrayPacket packet, boolean skipUpdate) {
		this.activity = activity;
		this.packet = packet;
		this.skipUpdate = skipUpdate;
	}

	@Override
	public final void onShow() {
		try {
			activity.updatePhase(packet.getString(3));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(new PokerFinishTask(this));
	}

	@Override
	public final void onHide() {
		if (!skipUpdate) {
			activity.showTurnTimer(activity.timerSeatId,
					activity.timerValue,
					activity.seats
					.containsKey(activity.app.getUserProfile().message));
		}
	}
}
