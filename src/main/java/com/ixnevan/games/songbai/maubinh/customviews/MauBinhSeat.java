/*
 * One player seat in a four-position Mau Binh table: 0 top, 1 left, 2 bottom and 3 right.
 * setSeatIndex drives the setup: onClear picks the seat's layout resource and outer layout params,
 * initLayout sets background margins for that layout, and the card row mode is set. onStateChanged
 * later realigns seats 0 and 2 depending on whether the seat is playing and whether it is the
 * owner's. Card display goes through cardHideGroup, with pendingCount recording how many cards are
 * pending so findViews can replay them. Methods that touch pendingCount or show cards synchronize
 * on the seat. Countdown, observers and hiding are delegated to progressView.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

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

public class MauBinhSeat extends BaiVietSeat {

	/** The current pending cards number. */
	protected int pendingCount = 0;
	
	public boolean flagged = false;

	/** Whether the seat plays in the running round; set by onStateChanged. */
	boolean enabledFlag = false;

	/** The protected GameCardHideGroup instance. */
	protected GameCardHideGroup cardHideGroup;

	/** The protected ArrayCard instance, represent the player's cards row. */
	protected ArrayCard cardRow;

	/**
	 * The constructor.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attribute set
	 */
	public MauBinhSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Failures in style loading or layout are logged instead of thrown, so the view is still
		// constructed.
		try {
			loadStyle(attrs, 0);
			initLayout();
		} catch (Exception e) {
			Logger.logError(getClass().getName(),
					new StringBuilder("Error:").append(e.getMessage())
							.toString(), e);
		}
	}

	/**
	 * The constructor.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attribute set
	 * @param defStyle
	 *            the default style
	 */
	public MauBinhSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			loadStyle(attrs, defStyle);
			initLayout();
		} catch (Exception e) {
			Logger.logError(getClass().getName(),
					new StringBuilder("Error:").append(e.getMessage())
							.toString(), e);
		}
	}

	/**
	 * The constructor.
	 * 
	 * @param context
	 *            the context
	 */
	public MauBinhSeat(Context context) {
		// Skips loadStyle and initLayout; the layout is set up once setSeatIndex runs.
		super(context);
	}

	/**
	 * Loads the seat layout resource from the styled attributes.
	 */
	private void loadStyle(AttributeSet attrs, int defStyle) {
		// Reads the first attribute of AttrIds.attrsSeven as the layout resource, falling back to
		// game_tienlen_seat_0. recycle releases the TypedArray, so it must come after the read.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, defStyle, 0);
		layoutResId = a.getResourceId(0, R.layout.game_tienlen_seat_0);
		a.recycle();
	}

	@Override
	protected final void initLayout() {
		// Padding holds left, top, right, bottom in setMargins order; a layout id that matches no
		// case leaves all four margins at 0.
		int[] padding = new int[] { 0, 0, 0, 0 };
		// super.initLayout runs before backgroundLayout's params are read and changed.
		super.initLayout();
		LayoutParams lp = (RelativeLayout.LayoutParams) backgroundLayout
				.getLayoutParams();
		switch (layoutResId) {

		case R.layout.game_maubinh_seat_0:// top
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			int yTop = getResources()
					.getDimensionPixelOffset(R.dimen.dimen10);
			padding = new int[] { 0, yTop, 0, 0 };
			break;

		// The left seat adds no alignment rule, only left and bottom margins.
		case R.layout.game_maubinh_seat_1:// l_top
			int xLTop = getResources()
					.getDimensionPixelOffset(
							R.dimen.maubinh_player_margin_leftright_1_3);
			int yLTop = getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_1_3);
			padding = new int[] { xLTop, 0, 0, yLTop };
			break;

		case R.layout.game_maubinh_seat_2:// bot
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			int yBottom = getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_2);
			int xBot = getResources().getDimensionPixelOffset(
					R.dimen.maubinh_playing_margin_left_player_2);
			padding = new int[] { xBot, 0, 0, yBottom };
			break;

		case R.layout.game_maubinh_seat_3:// r_top
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			int yRTop = getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_3);
			int xRTop = getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_leftright_1_3);
			padding = new int[] { 0, 0, xRTop, yRTop };
			break;
		}
		lp.setMargins(padding[0], padding[1], padding[2], padding[3]);
		backgroundLayout.setLayoutParams(lp);
		// The progress ring's thickness and padding are scaled dimensions, set after the layout
		// switch.
		getProgressView().thickness = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen3);
		getProgressView().padding =  DimensUtils.getScaledDimen(getContext(), R.dimen.dimen6);
	}

	@Override
	protected void findViews() {
		super.findViews();
		cardHideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
		cardRow = (ArrayCard) findViewById(R.id.row0);
		if (playerInfo != null) {
			super.refreshPlayer();
		}
		// Calls cardHideGroup.reset() once per pending card, holding the same lock that addCard
		// and setPendingCount use to change the count.
		synchronized (this) {
			int count = 0;
			while (count < pendingCount) {
				cardHideGroup.reset();
				count++;
			}
		}
		dealerView.setImageResource(R.drawable.star);
	}

	@Override
	protected final void onClear() {
		// A fresh LayoutParams is made so that rules from a previous seat index don't carry over.
		// Seats 0 and 2 are centered horizontally and seats 1 and 3 vertically; seat 2 also sticks
		// to the bottom and seat 3 to the right. An index outside 0–3 leaves layoutResId
		// unchanged.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		switch (seatIndex) {
		case 0:// top
			layoutResId = R.layout.game_maubinh_seat_0;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			break;
		case 1:// l_top
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			layoutResId = R.layout.game_maubinh_seat_1;
			break;
		case 2:// bot
			layoutResId = R.layout.game_maubinh_seat_2;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			break;
		case 3:// r_top
			layoutResId = R.layout.game_maubinh_seat_3;
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			break;
		}
	}

	/**
	 * Increments pendingCount and asks cardHideGroup to show its next card, both under the seat
	 * lock.
	 */
	public void addCard(Card card) {
		synchronized (this) {
			pendingCount++;
			cardHideGroup.showNextCard();
		}
	}

	public void showCards(String message, Card[] cards, int result) {
		synchronized (this) {
			cardHideGroup.showRowAlert(message, cards, result);
		}
	}

	public void clearCards() {
		cardHideGroup.clearShownCards();
	}

	/**
	 * Zeroes the pending count and clears both card views. A GameException from removeAllCards is
	 * printed and swallowed, so reset still completes.
	 */
	@Override
	public void reset() {
		synchronized (this) {
			pendingCount = 0;
			cardHideGroup.reset();
			try {
				cardRow.removeAllCards();
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
	}

	public void onSortDone(boolean isSpecial) {
	}

	@Override
	public final boolean isActive() {
		return enabledFlag;
	}

	@Override
	public final void onStateChanged(boolean locked, boolean isOwner) {
		// Names are shown, or masked as asterisks, only when the seat becomes active; an inactive
		// seat keeps its current text.
		enabledFlag = locked;
		if (enabledFlag) {
			if (AppConfig.hideNames) {
				nameView.setText("*****");
			} else {
				nameView.setText(playerInfo.message);
			}
		}
		// Only seats 0 and 2 are realigned. The owner's active bottom seat gets a dimen20 left
		// margin and dimen20 added to the bottom. Other active seats use the playing left margin.
		// Inactive seats move to dimen212.
		if (seatIndex == 2 || seatIndex == 0) {
			int playerPadBottom = 0;
			int playerPadLeft = 0;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backgroundLayout
					.getLayoutParams();
			if (seatIndex == 2) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				playerPadBottom = DimensUtils.getScaledDimen(getContext(), R.dimen.maubinh_player_margin_bottom_2);
				if (enabledFlag) {
					if (isOwner) {
						playerPadLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
						playerPadBottom = playerPadBottom + DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
					} else {
						playerPadLeft = DimensUtils.getScaledDimen(getContext(),
								R.dimen.maubinh_playing_margin_left_player_2);
					}
				} else {
					playerPadLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
				}
				android.widget.RelativeLayout.LayoutParams cardGroupLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// The card group sits to the right of the background, aligned with its top, and
				// overlaps it by dimen16 through a negative left margin.
				cardGroupLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
						R.id.background);

				cardGroupLayoutParams.addRule(RelativeLayout.RIGHT_OF,
						R.id.background);

				cardGroupLayoutParams.setMargins(-getResources()
						.getDimensionPixelOffset(R.dimen.dimen16), 0, 0, 0);

				cardHideGroup.setLayoutParams(cardGroupLayoutParams);
			} else if (seatIndex == 0) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				if (enabledFlag) {
					playerPadLeft = DimensUtils.getScaledDimen(getContext(),
							R.dimen.maubinh_playing_margin_left_player_2);
				} else {
					playerPadLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
				}
				android.widget.RelativeLayout.LayoutParams cardGroupLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				cardGroupLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
						R.id.background);

				cardGroupLayoutParams.addRule(RelativeLayout.RIGHT_OF,
						R.id.background);

				// The top seat's card group also gets a dimen10 right margin.
				cardGroupLayoutParams.setMargins(-getResources()
						.getDimensionPixelOffset(R.dimen.dimen16), 0, getResources().getDimensionPixelOffset(R.dimen.dimen10), 0);

				cardHideGroup.setLayoutParams(cardGroupLayoutParams);
			}
			lp.setMargins(playerPadLeft, 0, 0, playerPadBottom);
			backgroundLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Order matters: onClear chooses layoutResId, which initLayout's switch then reads, and the
	 * layoutParams that onClear built are applied to the seat. Seats 0 and 2 put the card row in
	 * mode 0 and seats 1 and 3 in mode 1.
	 */
	@Override
	public void setSeatIndex(int seatIndex) {
		super.setSeatIndex(seatIndex);
		onClear();
		initLayout();
		setLayoutParams(layoutParams);
		if (this.seatIndex == 0 || this.seatIndex == 2) {
			cardRow.setLayoutMode(0);
		} else if (this.seatIndex == 1 || this.seatIndex == 3) {
			cardRow.setLayoutMode(1);
		}
		DimensUtils.scaleView(this);
	}

	@Override
	public final void onTimeChanged(int timeLeft) {
		progressView.startCounting(timeLeft);
	}

	@Override
	public final boolean isReady() {
		// Readiness comes from the inherited selected flag, not from enabledFlag.
		return selected;
	}

	@Override
	public final void addObserver(Observer o) {
		progressView.addObserver(o);
	}

	@Override
	public final void removeObserver(Observer o) {
		progressView.removeObserver(o);
	}

	@Override
	public final void onRelease() {
		progressView.hide();
	}

	@Override
	public final void onUpdate() {
		progressView.hide();
	}

	@Override
	public final int[] getDefaultOffset() {
		// Same value as getCardLocations: the card group's location.
		return cardHideGroup.getCardLocation();
	}

	/** Takes the table fee off the seat's cash. */
	public final void applyFee(long fee) {
		// No lower bound is applied, so a fee larger than the cash leaves a negative balance.
		setCash(getCashValue() - fee);
	}

	public final int getBet() {
		return progressView.getRemainingSeconds();
	}

	public final void showStatus(int status) {
		// Status 200 shows the done message and 201 the sorting message, both in yellow. Any other
		// code restores the name, or asterisks, in white.
		switch (status) {
		case 200:
			nameView.setText(Html.fromHtml("<font color=\"#ffff00\">"
					+ getResources().getString(R.string.maubinh_alert_done_binh)
					+ "</font>"));
			break;
		case 201:
			nameView.setText(Html.fromHtml("<font color=\"#ffff00\">"
					+ getResources().getString(R.string.maubinh_alert_sorting)
					+ "</font>"));
			break;
		default:
			if (AppConfig.hideNames) {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ "*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ playerInfo.message + "</font>"));
			}
			break;
		}
	}

	public final void setCards(Card[] cards) {
		synchronized (this) {
			cardHideGroup.showAllCards(cards);
		}
	}

	public int[] getCardLocations() {
		return cardHideGroup.getCardLocation();
	}

	@Override
	public final int[] getCashLocation() {
		int[] playerSeatLoc = new int[2];
		// Screen position of the background shifted dimen5 right and dimen70 down. For example, a
		// background at (100,200) with dimens of 5 and 70 gives (105,270).
		backgroundLayout.getLocationOnScreen(playerSeatLoc);
		playerSeatLoc[0] += getResources().getDimensionPixelOffset(
				R.dimen.dimen5);
		playerSeatLoc[1] += getResources().getDimensionPixelOffset(
				R.dimen.dimen70);
		return playerSeatLoc;
	}

	@Override
	public final void onReset() {
		super.onReset();
		// Both animations are built once and then reused. Only fadeInAnimation, from alpha 1.0
		// down to 0.3 over 300 ms, is started here; the 0.3-to-1.0 animation is stored alongside
		// it with its own listener.
		if (fadeInAnimation == null) {
			fadeInAnimation = new AlphaAnimation(1.0f, 0.3f);
			fadeInAnimation.setDuration(300);
			fadeInAnimation
					.setAnimationListener(new FadeOutEndListener(this));
			fadeOutAnimation = new AlphaAnimation(0.3f, 1.0f);
			fadeOutAnimation.setDuration(300);
			fadeOutAnimation
					.setAnimationListener(new FadeInEndListener(this));
		}
		locked = false;
		cardHideGroup.startAnimation(fadeInAnimation);
	}

	/** Shows or hides this seat's cards. */
	public void setCardsVisible(boolean visible) {
		// INVISIBLE hides the cards but keeps their space in the layout.
		cardHideGroup.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setCardsHidden(boolean isFaceDown) {
		cardHideGroup.setAutoFlip(isFaceDown);
	}

	/**
	 * Replaces the pending count and shows that many cards in one locked step.
	 */
	public final void setPendingCount(int cardCount) {
		synchronized (this) {
			this.pendingCount = cardCount;
			cardHideGroup.showCards(cardCount);
		}
	}

}
