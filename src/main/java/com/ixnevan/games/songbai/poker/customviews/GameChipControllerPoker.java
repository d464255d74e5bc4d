/*
 * Moves each nonzero bet chip onto the felt total. When not animated it posts a GatherRunnable;
 * when animated it slides the chip's bet view across with a GatherAnimationListener. The total is
 * accumulated chip by chip, so only the last chip's handler carries the full sum and fires the
 * callback. If no chip is nonzero, the callback fires at once.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipBet;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;

import java.util.Enumeration;
import java.util.Vector;

public class GameChipControllerPoker extends GameChipControllerLieng {
	public GameChipControllerPoker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void animateGather(FinishCallback callback, boolean animated) {
		long totalBet = this.betMoneyTotal.getTotal();
		boolean hasBet = false;

		// Filtering first makes isLast point at the last chip that is actually gathered, not at a
		// skipped zero chip.
		Enumeration<ChipBet> chipBetEnumeration = this.chips.elements();
		Vector<ChipBet> chipBets = new Vector<>();
		while (chipBetEnumeration.hasMoreElements()) {
			ChipBet chip = chipBetEnumeration.nextElement();
			if (chip.getAmount() != 0)
				chipBets.add(chip);
		}

		for (int i = 0; i < chipBets.size(); i++) {
			ChipBet chip = chipBets.elementAt(i);

			boolean isLast = i == chipBets.size() - 1;
			hasBet = true;

			// Example: a total of 500 with chips of 100 and 200 creates handlers holding 600 and
			// then 800, and only the 800 one is applied.
			totalBet += chip.getAmount();

			int[] seatPos = new int[2];
			int[] feltPos;

			chip.getBetMoney().getLocationOnScreen(seatPos);
			// A zero screen position falls back to the total's own position, so the translation
			// becomes zero.
			if (seatPos[0] == 0 && seatPos[1] == 0)
				this.betMoneyTotal.getLocationOnScreen(seatPos);

			feltPos = new int[2];
			this.betMoneyTotal.getLocationOnScreen(feltPos);

			if (!animated)
				handler.post(new GatherRunnable(this, isLast, totalBet, callback, chip));
			else {
				TranslateAnimation animation = new TranslateAnimation(0, feltPos[0] - seatPos[0], 0, feltPos[1] - seatPos[1]);
				animation.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
				animation.setAnimationListener(new GatherAnimationListener(this, isLast, totalBet, callback, chip));
				chip.getBetMoney().startAnimation(animation);
			}
		}

		if (!hasBet && callback != null)
			callback.onFinish();
	}
}
