/*
 * Applies one player's bets on the UI thread. Each bet slot is updated from the bet data, then
 * that player's chips are refunded to the given view. When the player is the current user, the
 * reset control is also disabled, and the money label and input buttons are refreshed with the new
 * cash and the current bet sums.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.NumberFormatUtils;

final class UpdateBetsRunnable implements Runnable {
	final BaccaratActivity activity;

	final long mCash;

	final ChipBetData[] playerBetDatas;

	final String playerId1;

	final View view;

	UpdateBetsRunnable(BaccaratActivity activity1, String playerId, final ChipBetData[] betDatas, final View view,
			final long cash) {
		this.activity = activity1;
		this.playerId1 = playerId;
		this.playerBetDatas = betDatas;
		this.view = view;
		this.mCash = cash;
	}

	@Override
	public final void run() {
		// The last updateBetSlot argument is 0 for the current user and -1 for anyone else.
		final long doubleMaxBetpms = playerId1.equals(this.activity.app.getUserProfile().message) ? 0L : -1L;
		for (int i = 0; i < playerBetDatas.length; i++) {
			((GameActionControlsBaccarat) activity.actionControls).updateBetSlot(playerBetDatas[i].name,
					(int) playerBetDatas[i].rate, playerBetDatas[i].minBet, doubleMaxBetpms);
		}
		((GameChipControllerSongBac) this.activity.chipController).refundChipsToPlayer(this.playerId1,
				this.view, this.activity.isActive);

		// The player is matched against the profile's message field, the same check used for the
		// slot argument.
		if (playerId1.equals(this.activity.app.getUserProfile().message)) {
			((GameActionControlsBaccarat) activity.actionControls).setResetBetEnabled(false);
			this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.mCash));
			this.activity.actionControls.updateInputButtons(true, this.mCash,
					activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
		}
	}
}
