/*
 * A seat for a player whose cards are shown only as a count. cardCount is kept in step with the
 * card-hide group badge, a handCards row holds face-up cards, and the background and badge are
 * placed by seat index 0 to 3. setSeatIndex drives layout: onClear picks the layout resource and
 * outer params for the index, initLayout sets margins keyed on that resource, and handCards gets a
 * layout mode. The progress-view callbacks start, restart or hide the counter, set or clear the
 * locked flag and fade the badge. Count changes are made while synchronized on the seat.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.game.ArrayCard;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Observer;

public class TienlenSeat extends BaiVietSeat {

	protected GameCardHideGroup	cardHideGroup;
	protected ArrayCard			handCards;
	/**
	 * Number of cards shown by the badge; every method that changes it updates cardHideGroup in
	 * the same locked block.
	 */
	protected int				cardCount	= 0;
	/** Whether the seat takes part in the running hand (set by onStateChanged). */
	boolean					enabledFlag	= false;
	public TienlenSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context,
				attrs,
				defStyle);

		// readStyleAttributes must come first, because initLayout switches on the layoutResId it
		// sets. Any exception is logged, and the seat is left built but without those margins.
		try {
			this.readStyleAttributes(attrs,
					defStyle);
			initLayout();
		} catch (Exception ex) {
			Logger.logError(this.getClass().getName(),
					"Error:" + ex.getMessage(),
					ex);
		}
	}

	/**
	 * Neither reads attributes nor runs initLayout; layout is applied once setSeatIndex runs
	 * onClear and initLayout.
	 */
	public TienlenSeat(Context context) {
		super(context);
	}

	public TienlenSeat(Context context,
			AttributeSet attrs) {
		super(context,
				attrs);

		try {
			this.readStyleAttributes(attrs,
					0);
			initLayout();
		} catch (Exception ex) {
			Logger.logError(this.getClass().getName(),
					"Error:" + ex.getMessage(),
					ex);
		}
	}

	/**
	 * The first entry of the styled array gives the layout resource, and game_tienlen_seat_0 is
	 * used when it is not set. The TypedArray is recycled straight after, as Android requires.
	 */
	private void readStyleAttributes(AttributeSet attrs, int defStyle) {
		// Get style attributes
		TypedArray sAttr = getContext().obtainStyledAttributes(
				attrs,
				AttrIds.attrsSeven,
				defStyle,
				0);

		this.layoutResId = sAttr.getResourceId(0,
				R.layout.game_tienlen_seat_0);
		sAttr.recycle();
	}

	@Override
	public final boolean isActive() {
		return enabledFlag;
	}

	/**
	 * Does nothing at 0; otherwise lowers the count and the badge by one each.
	 */
	public final void decreaseCardCount() {
		if (cardCount == 0) {
			return;
		}

		synchronized (this) {
			cardCount--;
			cardHideGroup.decrementCount();
		}
	}

	/**
	 * PlayerSeat overrides this without calling it, so only seats that keep this version touch the
	 * count and badge.
	 */
	public void increaseCardCount(Card card) {
		synchronized (this) {
			cardCount++;
			cardHideGroup.incrementCount();
		}
	}

	@Override
	public final void addObserver(Observer observer) {
		this.progressView.addObserver(observer);
	}

	@Override
	public final void onStateChanged(final boolean isSelect,final boolean isSelected) {
		enabledFlag = isSelect;
		if (isSelect == true) {
			if (AppConfig.hideNames == true) {
				this.nameView.setText("*****");
			} else {
				this.nameView.setText(playerInfo.message);
			}
		}

		if (this.seatIndex == 2 || this.seatIndex == 0) {
			LayoutParams lp = (LayoutParams) backgroundLayout.getLayoutParams();
			int l = 0;
			int t = 0;
			int b = 0;

			if (this.seatIndex == 2) {
				// -1 is RelativeLayout.TRUE, the value that switches a verb rule such as
				// ALIGN_PARENT_BOTTOM on.
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
						-1);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						-1);
				// Seat 2 gets a left margin of dimen12 only when it is both active and selected,
				// and dimen212 in every other case. Its bottom margin is dimen50 in all three
				// branches.
				if (enabledFlag == true) {
					if (isSelected == true) {
						l = DimensUtils.getScaledDimen(this.getContext(),
								R.dimen.dimen12);
						b = DimensUtils.getScaledDimen(this.getContext(),
								R.dimen.dimen50);
					} else {
						l = DimensUtils.getScaledDimen(this.getContext(),
								R.dimen.dimen212);
						b = DimensUtils.getScaledDimen(this.getContext(),
								R.dimen.dimen50);
					}
				} else {
					l = DimensUtils.getScaledDimen(this.getContext(),
							R.dimen.dimen212);
					b = DimensUtils.getScaledDimen(this.getContext(),
							R.dimen.dimen50);
				}
				// The badge is aligned with the background's top, with a left margin of dimen156.
				LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp2.addRule(RelativeLayout.ALIGN_TOP,
						R.id.background);
				lp2.setMargins(DimensUtils.getScaledDimen(this.getContext(),
						R.dimen.dimen156),
						0,
						0,
						0);

				cardHideGroup.setLayoutParams(lp2);
			} else if (this.seatIndex == 0) {
				// Seat 0 gets top dimen10 and left dimen212, with the badge placed right of the
				// background and a right margin of dimen10.
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,
						-1);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						-1);
				t = getResources().getDimensionPixelOffset(R.dimen.dimen10);
				l = DimensUtils.getScaledDimen(this.getContext(),
						R.dimen.dimen212);

				LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp2.addRule(RelativeLayout.ALIGN_TOP,
						R.id.background);
				lp2.addRule(RelativeLayout.RIGHT_OF,
						R.id.background);
				lp2.setMargins(0,
						0,
						getResources().getDimensionPixelOffset(R.dimen.dimen10),
						0);

				cardHideGroup.setLayoutParams(lp2);
			}

			lp.setMargins(l,
					t,
					0,
					b);
			backgroundLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Adds face-up cards to handCards. PlayerSeat overrides this with its own card views and does
	 * not call it.
	 */
	public void setCards(Card[] cards) {
		synchronized (this) {
			this.handCards.addCards(cards);
		}
	}

	@Override
	public final void setSeatIndex(int seatIndex) {
		// Order matters: the base call stores the index, onClear picks layoutResId and the outer
		// params from it, and initLayout then switches on that layoutResId.
		super.setSeatIndex(seatIndex);
		onClear();
		initLayout();
		setLayoutParams(layoutParams);
		// An index outside 0 to 3 leaves the handCards layout mode as it was, and onClear leaves
		// layoutResId unchanged.
		if (this.seatIndex == 2 || this.seatIndex == 0) {
			handCards.setLayoutMode(0);
		} else if (this.seatIndex == 1 || this.seatIndex == 3) {
			handCards.setLayoutMode(1);
		}
		DimensUtils.scaleView(this);
	}

	@Override
	public final void removeObserver(Observer observer) {
		this.progressView.removeObserver(observer);
	}

	@Override
	public final boolean isReady() {
		return this.selected;
	}

	@Override
	public void reset() throws GameException {
		// Zeroes the count and badge and empties handCards under one lock, so no count change can
		// interleave.
		synchronized (this) {
			cardCount = 0;

			cardHideGroup.reset();
			this.handCards.removeAllCards();
		}
	}

	@Override
	public final void onTimeChanged(int value) {
		// onTimeChanged, onRelease and onUpdate all set locked and stop the badge fade; only
		// onReset clears locked.
		this.progressView.startCounting(value);
		this.locked = true;

		cardHideGroup.clearAnimation();
	}

	public void removeCards(Card[] cards) {
		try {
			for (int i = 0; i < cards.length; i++) {

				this.handCards.removeCard(cards[i]);
			}
		} catch (Exception ex) {
			Logger.logError("TienlenSeat",
					"Error@removeCards:" + ex.getMessage(),
					ex);
		}
	}

	/**
	 * Codes 1 to 5 and -1 show a fixed string in white, and 6 shows gamecontrol_tienlen_boluot in
	 * yellow (#ffff00). Any other code, such as 0, puts the player's name back, masked when
	 * hideNames is on.
	 */
	public final void showStatusText(final int check) {

		String value = "";
		switch (check) {
		case 1:
			value = getResources().getString(R.string.game_alert_nhat);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;

		case 2:
			value = getResources().getString(R.string.game_alert_nhi);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;
		case 3:
			value = getResources().getString(R.string.game_alert_ba);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;
		case 4:
			value = getResources().getString(R.string.game_alert_bet);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;
		case 5:
			value = getResources().getString(R.string.game_alert_toitrang);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;
		case -1:
			value = getResources().getString(R.string.game_alert_thuacong);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + value + "</font>"));
			break;
		case 6:
			value = getResources().getString(R.string.gamecontrol_tienlen_boluot);
			this.nameView.setText(Html.fromHtml("<font color=\"#ffff00\">" + value + "</font>"));
			break;
		default:
			if (AppConfig.hideNames == true) {
				this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + "*****</font>"));
			} else {
				this.nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + playerInfo.message + "</font>"));
			}
		}
	}

	/**
	 * Screen location of the badge; PlayerSeat overrides this to return its card container's
	 * location.
	 */
	public int[] getCardPositions() {
		return cardHideGroup.getCardLocation();
	}

	/**
	 * Sets an absolute count, unlike the step and subtract methods, and the badge shows the same
	 * value.
	 */
	public final void setCardCountValue(int count) {
		synchronized (this) {
			this.cardCount = count;
			this.cardHideGroup.setCount(count);

		}
		
	}

	@Override
	protected final void initLayout() {
		int l = 0;
		int t = 0;
		int r = 0;
		int b = 0;

		super.initLayout();

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
		switch (this.layoutResId) {
		case R.layout.game_tienlen_seat_0:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					-1);
			t = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
			l = this.getResources().getDimensionPixelOffset(R.dimen.dimen212);

			break;
		case R.layout.game_tienlen_seat_1:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					-1);
			l = this.getResources().getDimensionPixelOffset(R.dimen.dimen12);
			t = this.getResources().getDimensionPixelOffset(R.dimen.dimen105);

			break;
		case R.layout.game_tienlen_seat_2:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					-1);
			b = this.getResources().getDimensionPixelOffset(R.dimen.dimen50);
			l = this.getResources().getDimensionPixelOffset(R.dimen.dimen212);

			break;
		case R.layout.game_tienlen_seat_3:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					-1);
			t = this.getResources().getDimensionPixelOffset(R.dimen.dimen105);
			r = this.getResources().getDimensionPixelOffset(R.dimen.dimen12);

			break;
		}

		layoutParams.setMargins(l,
				t,
				r,
				b);
		this.backgroundLayout.setLayoutParams(layoutParams);

		// The badge's count text is sized dimen16 square, and the progress ring's thickness and
		// padding are scaled from dimen3 and dimen6.
		RelativeLayout.LayoutParams bgParam = (RelativeLayout.LayoutParams) this.cardHideGroup.countText.getLayoutParams();
		bgParam.width = this.getResources().getDimensionPixelOffset(R.dimen.dimen16);
		bgParam.height = this.getResources().getDimensionPixelOffset(R.dimen.dimen16);

		getProgressView().thickness = DimensUtils.getScaledDimen(this.getContext(),R.dimen.dimen3);
		getProgressView().padding = DimensUtils.getScaledDimen(this.getContext(),R.dimen.dimen6);
	}

	/**
	 * Unlike decreaseCardCount, this sets the badge from the resulting count instead of stepping
	 * it: 10 reduced by 3 shows 7. A count already at 0 is left unchanged.
	 */
	public final void reduceCardCount(int i) {
		if (cardCount == 0) {
			return;
		}

		synchronized (this) {
			cardCount -= i;
			cardHideGroup.setCount(cardCount);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();

		this.cardHideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
		this.handCards = (ArrayCard) findViewById(R.id.row0);
		// The player's details are refreshed only when playerInfo has already been set.
		if (this.playerInfo != null) {
			super.refreshPlayer();
		}

		synchronized (this) {
			// The first pass sets cardCount to 0, which ends the loop, so this zeroes a positive
			// count once and does nothing at 0.
			for (int i = 0; i < this.cardCount; i++) {
				this.setCardCountValue(0);
			}
		}
		dealerView.setImageResource(R.drawable.star);
	}

	@Override
	public final void onReset() {
		super.onReset();

		// Both 300 ms fades are created on the first call only and reused after. fadeInAnimation
		// runs from full opacity down to 0.3, and fadeOutAnimation runs back up.
		if (this.fadeInAnimation == null) {
			this.fadeInAnimation = new AlphaAnimation(1.0F,
					0.3F);
			this.fadeInAnimation.setDuration(300);
			this.fadeInAnimation.setAnimationListener(new SendCardListener(this));

			this.fadeOutAnimation = new AlphaAnimation(0.3F,
					1.0F);
			this.fadeOutAnimation.setDuration(300);
			this.fadeOutAnimation.setAnimationListener(new CardSendListener(this));
		}
		// Unlocks the seat and starts the fade down on the badge.
		this.locked = false;
		cardHideGroup.startAnimation(fadeInAnimation);
	}

	@Override
	protected final void onClear() {
		// Sets only the outer params and layoutResId for the index. Seats 0 and 2 are centred
		// horizontally, with 2 also at the bottom; seats 1 and 3 are centred vertically, with 3
		// also at the right.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		switch (this.seatIndex) {
		case 0:
			this.layoutResId = R.layout.game_tienlen_seat_0;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					-1);
			break;
		case 1:
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
					-1);
			this.layoutResId = R.layout.game_tienlen_seat_1;
			break;
		case 2:
			this.layoutResId = R.layout.game_tienlen_seat_2;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					-1);
			break;
		case 3:
			this.layoutResId = R.layout.game_tienlen_seat_3;
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
					-1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					-1);
			break;
		}
	}

	@Override
	public final void onRelease() {
		this.progressView.hide();

		this.locked = true;
		cardHideGroup.clearAnimation();
	}

	@Override
	public final void onUpdate() {
		this.progressView.restart();
		this.locked = true;
		cardHideGroup.clearAnimation();
	}

	/**
	 * Offsets the background's screen position by dimen5 across and dimen70 down: a background at
	 * (40, 600) with offsets of 5 and 70 px gives (45, 670).
	 */
	@Override
	public final int[] getCashLocation() {
		int[] location = new int[2];
		backgroundLayout.getLocationOnScreen(location);
		location[0] += getResources().getDimensionPixelOffset(R.dimen.dimen5);
		location[1] += getResources().getDimensionPixelOffset(R.dimen.dimen70);
		return location;

	}

	/**
	 * The same point as the base getCardPositions, the badge location, even where a subclass
	 * overrides that method.
	 */
	@Override
	public final int[] getDefaultOffset() {
		return cardHideGroup.getCardLocation();
	}

}
