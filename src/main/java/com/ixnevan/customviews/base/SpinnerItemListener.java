package com.ixnevan.customviews.base;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;

/**
 * End of a chip moving between two seats: the moving chip is taken off, the amount leaves one
 * seat's cash and reaches the other's as they are then, then the callback runs.
 */
final class SpinnerItemListener implements Animation.AnimationListener {
	final GameChipController controller;
	final SeatGeneral player;
	final SeatGeneral dealer;
	final long money;
	final ActionCallback callback;
	final RelativeLayout.LayoutParams params;
	final int[] to;
	final BetMoney chip;

	SpinnerItemListener(GameChipController controller, SeatGeneral player, SeatGeneral dealer,
			long money, ActionCallback callback, RelativeLayout.LayoutParams params,
			int[] to, BetMoney chip) {
		this.controller = controller;
		this.player = player;
		this.dealer = dealer;
		this.money = money;
		this.callback = callback;
		this.params = params;
		this.to = to;
		this.chip = chip;
	}

	@Override
	public final void onAnimationEnd(Animation a) {
		controller.handler.post(new ChipArrivedTask(this));
	}

	@Override
	public final void onAnimationRepeat(Animation a) {}

	@Override
	public final void onAnimationStart(Animation a) {}
}
