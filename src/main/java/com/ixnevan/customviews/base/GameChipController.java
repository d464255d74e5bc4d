package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.BetMoneyTotal;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

/**
 * Class điều khiển các animation của tiền + chip trong game<br>
 *
 * The basic object of this class are calculate bet and move the BetMoney objects to
 * seats or to GameChipController View via animations
 */
public abstract class GameChipController extends RelativeLayout {
	public RelativeLayout chipWrapper;
	public Handler handler = new Handler();
	public BetMoneyTotal betMoneyTotal; // / Tổng số tiền ở giữa bàn

	/**
	 * Both constructors inflate, then bind. getTotalBet returns 0 when betMoneyTotal was not
	 * found.
	 */
	public GameChipController(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateChipLayout();
		bindViews();
	}

	public GameChipController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateChipLayout();
		bindViews();
	}

	private void inflateChipLayout() {
		LayoutInflater inflter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflter.inflate(R.layout.game_gather_chip, this);
	}

	private void bindViews() {
		chipWrapper = (RelativeLayout) findViewById(R.id.gamegatherchip_wrapper);
		betMoneyTotal = (BetMoneyTotal) findViewById(R.id.betmoney_center);
	}

	public final long getTotalBet() {
		long bet = 0;
		if (betMoneyTotal != null) {
			bet = betMoneyTotal.getTotal();
		}
		return bet;
	}

	public final void setTotalBet(long value) {
		betMoneyTotal.setTotal(value);
	}

	/**
	 * Tính toán lại layout của giao diện hiển thị ở phần giữa bàn
	 *
	 * @param d
	 *            Display
	 */
	public abstract void layoutForDisplay(Display d);

	/**
	 * Send money from GameChipController view to seats. <br>
	 * For sending money between seats, use
	 * {@link #sendChipBetweenPlayers(SeatGeneral, SeatGeneral, long, ActionCallback, boolean)} instead.
	 *
	 * @param to SeatGeneral
	 * @param chipAmount long
	 * @param remains long
	 * @param callback ActionCallback
	 * @param isAnimation boolean
	 */
	public void sendChipToPlayer(SeatGeneral to, long chipAmount,
			long remains, ActionCallback callback, boolean isAnimation) {
		// An amount of 0 does nothing and the callback never fires. -1 means the whole current
		// pot.
		if (chipAmount == 0) {

		} else if (to == null) {
			Logger.logTagged("GameChipController_JDOE",
					"sendChipToPlayer: to is null");
		} else {

			if (chipAmount == -1) {
				chipAmount = betMoneyTotal.getTotal();
			}
			// The pot shows remains before the chip starts moving. player is null, so no seat's
			// cash is reduced.
			betMoneyTotal.setTotal(remains);
			int[] location = new int[2];
			betMoneyTotal.getLocationOnScreen(location);

			animateChip(location, to.getCashLocation(), chipAmount, null, to,
					callback, isAnimation);
		}

	}

	/**
	 * Chuyển tiền giữa 2 player
	 *
	 * @param from
	 *            SeatGeneral
	 * @param to
	 *            SeatGeneral
	 * @param amount
	 *            long
	 * @param callback
	 *            ActionCallback
	 */
	public final void sendChipBetweenPlayers(SeatGeneral from, SeatGeneral to,
			long amount, ActionCallback callback, boolean isAnimation) {
		// A null seat is only logged, and the callback never fires.
		if (from == null || to == null) {
			Logger.logTagged("GameChipController_JDOE", "sendMoney: from: "
					+ (from == null) + " to: " + (to == null));
		} else {
			animateChip(from.getCashLocation(), to.getCashLocation(), amount, from, to,
					callback, isAnimation);
		}
	}

	/**
	 * Animation
	 * @param from int[]
	 * @param to int[]
	 * @param money long
	 * @param player SeatGeneral
	 * @param dealer SeatGeneral
	 * @param callback ActionCallback
	 * @param isAnimation boolean
	 */
	protected final void animateChip(int[] from, int[] to, long money,
			SeatGeneral player, SeatGeneral dealer, ActionCallback callback,
			boolean isAnimation) {
		long fromMoney = 0;
		long toMoney = 0;

		if (player != null) {
			// Clamped at 0, while toMoney is not. For example, cash 300 sending 500 leaves the
			// sender at 0 but adds the full 500 to the receiver.
			fromMoney = player.getCashValue() - money;

			if (fromMoney < 0) {
				fromMoney = 0;
			}
		}

		if (dealer != null) {
			toMoney = dealer.getCashValue() + money;
		}

		BetMoney moneyAnimation = new BetMoney(getContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The chip is placed by top-left margins at from. The animation deltas move it to the to
		// point.
		param.setMargins(from[0], from[1], 0, 0);
		moneyAnimation.setLayoutParams(param);

		moneyAnimation.setAmount(money);

		// Without animation, cash and callback update at once, and the chip view is never added.
		if (!isAnimation) {
			if (player != null)
				player.setCash(fromMoney);
			if (dealer != null)
				dealer.setCash(toMoney);
			if (callback != null)
				callback.onComplete();
		} else {
			TranslateAnimation anim = new TranslateAnimation(
					0, to[0] - from[0], 0, to[1] - from[1]);
			anim.setDuration(getResources().getInteger(
					R.integer.GatherChipDuration));
			// The amount is passed to the listener, which applies it to the seats' cash when the
			// chip arrives, so transfers to the same seat that overlap all count.
			anim.setAnimationListener(new SpinnerItemListener(this, player,
					dealer, money, callback, param, to,
					moneyAnimation));
			chipWrapper.addView(moneyAnimation);
			moneyAnimation.startAnimation(anim);
		}
	}
}
