/*
 * Tracks bets placed on the Lieng table as BetMoney labels, one per bet key, and gathers them into
 * the central total. Bets live in chips, keyed by the seat player's message string. addChip
 * creates or updates an entry and its label, animateGather moves every non-zero label toward
 * betMoneyTotal with a running sum, and removeChip and clearChips take labels off chipWrapper and
 * entries out of the map. setChipsEnabled(false) makes new bets be ignored.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameChipControllerLieng extends GameChipController {
	/**
	 * When false, addChip returns at once, so bets stop updating.
	 */
	protected boolean enabled = true;

	public GameChipControllerLieng(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameChipControllerLieng(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Maps a bet key to its ChipBet; the key is also stored in the chip's label so removeChip can
	 * find the entry again.
	 */
	protected Hashtable<String, ChipBet> chips = new Hashtable<String, ChipBet>();

	/**
	 * Unknown keys read as 0, so a missing bet and a zero bet look the same.
	 */
	public final long getChipAmount(String betNo) {
		if (chips.containsKey(betNo)) {
			return chips.get(betNo).amount;
		} else {
			return 0;
		}
	}

	/**
	 * Changes the existing params object in place; no new params object is set on betMoneyTotal.
	 */
	public final void setCenterMarginTop(int topMargin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) betMoneyTotal
				.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
	}

	public final void addChipFromSeat(long amount, SeatGeneral seat) {
		int[] cashLocation = seat.getCashLocation();

		// The cast throws ClassCastException if the seat is not a BaiToSeat; addChipForSeat below
		// runs exactly the same steps.
		BaiToSeat baiToSeat = (BaiToSeat) seat;

		int[] seatOffset = baiToSeat.getSeatOffset();

		addChip(amount, seat.seatIndex, seat.getPlayerInfo().message, cashLocation,
				seatOffset);
	}

	public final void addChipForSeat(long amount, SeatGeneral seat) {
		int[] cashLocation = seat.getCashLocation();

		BaiToSeat baiToSeat = (BaiToSeat) seat;

		int[] seatOffset = baiToSeat.getSeatOffset();

		addChip(amount, seat.seatIndex, seat.getPlayerInfo().message, cashLocation,
				seatOffset);
	}

	/**
	 * amount replaces the stored value rather than adding to it: bets of 100 then 250 on one key
	 * leave 250. The label view is created once and placed at endLocation. It joins chipWrapper
	 * only the first time the key is seen, so repeat calls just move and relabel it.
	 */
	private void addChip(long amount, int seatIndex, String betNo,
			int[] startLocation, int[] endLocation) {
		if (!enabled) {
			return;
		}

		boolean isNew = false;

		ChipBet chip;
		if (chips.containsKey(betNo)) {
			chip = chips.get(betNo);
		} else {
			chip = new ChipBet(this);
			chips.put(betNo, chip); // Add to tracker
			chip.label = betNo;

			isNew = true;
		}

		chip.amount = amount;
		chip.type = seatIndex;

		if (chip.betMoney == null) { // View isn't created
			chip.betMoney = new BetMoney(getContext());
		}

		chip.betMoney.setAmount(amount);

		RelativeLayout.LayoutParams betParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		betParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		betParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		betParams.setMargins(endLocation[0], endLocation[1], 0, 0);

		chip.betMoney.setLayoutParams(betParams);

		if (isNew) {
			this.chipWrapper.addView(chip.betMoney);
		}

		// A separate chip image is animated from startLocation to endLocation over the
		// GatherChipDuration resource.
		ImageView chipView = new ImageView(getContext());
		chipView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		chipView.setImageResource(R.drawable.icon_chip_black_s);

		TranslateAnimation animation = new TranslateAnimation(startLocation[0],
				endLocation[0], startLocation[1], endLocation[1]);
		animation.setDuration(getContext().getResources().getInteger(
				R.integer.GatherChipDuration));
		animation.setAnimationListener(new ChipAnimationListener(this));
		chipView.startAnimation(animation);
	}

	public final void gatherChips(FinishCallback finishCallback,
			boolean isRequest) {
		// A request waits 200 ms before animating, through ChipDelayedRunnable.
		if (isRequest) {
			handler.postDelayed(
					new ChipDelayedRunnable(this, finishCallback), 200);
		} else {
			animateGather(finishCallback, isRequest);
		}
	}

	protected void animateGather(FinishCallback finishCallback,
			boolean isRequest) {
		// Find Location on screen
		boolean done = false;
		// sum starts at the current total and grows per chip, so each handler gets the total
		// including that chip; e.g. a total of 500 and bets of 100 and 200 give 600 and then 800,
		// with the last one flagged isLast.
		long sum = betMoneyTotal.getTotal();

		Enumeration<ChipBet> chipsEnum = chips.elements();

		// Non-zero chips are collected first so that isLast can be worked out from the list size.
		Vector<ChipBet> removeVector = new Vector<ChipBet>();

		while (chipsEnum.hasMoreElements()) {
			ChipBet next = chipsEnum.nextElement();
			if (next.amount != 0) {
				removeVector.add(next);
			}
		}

		for (int i = 0; i < removeVector.size(); i++) {
			ChipBet next = removeVector.elementAt(i);

			boolean isLast = i == removeVector.size() - 1;

			done = true;

			sum += next.amount;

			int[] startLocation = new int[2];
			next.betMoney.getLocationOnScreen(startLocation);
			// default value is 0,0
			if (startLocation[0] == 0 && startLocation[1] == 0) {
				betMoneyTotal.getLocationOnScreen(startLocation);
			}

			int[] endLocation = new int[2];
			betMoneyTotal.getLocationOnScreen(endLocation);

			// Without a request, each chip's work is posted to the handler at once. With a
			// request, the label first slides by the screen-space difference to the total, and
			// ChipAnimationEndListener gets the same data when the slide ends.
			if (!isRequest) {
				handler.post(new ChipDeferredRunnable(this, isLast, sum,
						finishCallback, next));
			} else {
				final TranslateAnimation animation = new TranslateAnimation(0,
						endLocation[0] - startLocation[0], 0, endLocation[1]
								- startLocation[1]);
				animation.setDuration(getContext().getResources().getInteger(
						R.integer.GatherChipDuration));
				animation.setAnimationListener(new ChipAnimationEndListener(
						this, isLast, sum, finishCallback, next));

				next.betMoney.startAnimation(animation);
			}
		}

		// With no non-zero bets, the callback runs straight away, so the caller still hears back
		// when there is nothing to gather.
		if (!done && finishCallback != null) {
			finishCallback.onFinish();
		}
	}

	public final void removeChip(ChipBet chip) {
		// Locking on chipWrapper makes removing the view and the map entry one step for other code
		// that locks the same object.
		synchronized (chipWrapper) {
			chip.betMoney.clearAnimation();
			chipWrapper.removeView(chip.betMoney);
			chips.remove(chip.label);
		}
	}

	@Override
	public final void layoutForDisplay(Display display) {
		// Sets the total label's top margin from the Lieng chip-centre dimension; the display
		// argument itself is not read.
		int topMargin = DimensUtils.getScaledDimen(getContext(),
				R.dimen.lieng_chip_center_margin_top);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) betMoneyTotal
				.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
	}

	public final void setChipsEnabled(boolean isEnabled) {
		this.enabled = isEnabled;
	}

	public final boolean hasBets() {
		Enumeration<ChipBet> chipsEnum = chips.elements();

		while (chipsEnum.hasMoreElements()) {
			ChipBet next = chipsEnum.nextElement();
			// A key with an amount of 0 does not count as a bet.
			if (next.amount != 0) {
				return true;
			}
		}

		return false;
	}

	public final void clearChips() {
		Enumeration<ChipBet> chipsEnum = chips.elements();

		while (chipsEnum.hasMoreElements()) {
			ChipBet next = chipsEnum.nextElement();
			removeChip(next);
		}

		// find further stuck betmoneys
		if (chipWrapper.getChildCount() > 1) {
			// walk backwards so removing a child does not skip the next one
			for (int i = chipWrapper.getChildCount() - 1; i >= 0; i--) {
				View chip = chipWrapper.getChildAt(i);
				// betMoneyTotal is kept and every other child is removed; with one child or fewer,
				// the loop is skipped.
				if (!chip.equals(betMoneyTotal)) {
					chipWrapper.removeViewAt(i);
				} else {
					Logger.logTagged("GameChipControllerLieng",
							"Found center chip");
				}
			}

		}
	}
}
