/*
 * Shows one player's seat with two card groups, hideGroup and showGroup, while the cards list and
 * pendingCount keep the state needed to rebuild them. onRoundStart calls revealNextCard on
 * hideGroup and raises pendingCount; each card shown through addCardToSeat lowers the count and
 * calls hideLastCard. setSeatIndex picks a layout and margins for the index and rebuilds the
 * views, and findViews replays the saved count and cards into the new groups. onReset loops two
 * alpha fades over hideGroup until onTimeChanged, onRelease or onUpdate locks the seat and clears
 * the animation.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.customviews.game.GameCardHideGroup;
import com.ixnevan.customviews.game.GameCardShowGroup2;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Observer;

public class LiengSeat extends BaiToSeat {

	protected GameCardHideGroup hideGroup;
	protected GameCardShowGroup2 showGroup;

	/**
	 * Counts reveals on hideGroup not yet matched by a shown card; findViews replays this many
	 * after a rebuild, and state 2, onClear2 and onReset2 set it to zero.
	 */
	private int pendingCount;
	private SeatShowCallback cardListener;

	/**
	 * Cards shown with isAdd true, in arrival order; findViews re-shows them, and onSeatsUpdate
	 * and onRoundEnd adjust their views.
	 */
	protected ArrayList<Card> cards;

	public LiengSeat(final Context context) {
		super(context);
		pendingCount = 0;
		cards = new ArrayList<Card>();
	}

	public LiengSeat(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		pendingCount = 0;
		cards = new ArrayList<Card>();
		// Failures are logged and not rethrown, so construction completes even if the layout could
		// not be built.
		try {
			readStyleAttributes(attrs, 0);
			initLayout();
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}

	public LiengSeat(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		pendingCount = 0;
		cards = new ArrayList<Card>();
		try {
			readStyleAttributes(attrs, defStyle);
			initLayout();
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}

	private void readStyleAttributes(final AttributeSet attrs,
			final int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, defStyle, 0);
		// Attribute index 0 names the layout, and the seat-0 layout is the default.
		layoutResId = a.getResourceId(0, R.layout.game_lieng_seat_0);
		a.recycle();
	}

	/**
	 * Shows a card in showGroup and records it in cards when isAdd is set; each card shown lowers
	 * pendingCount and hides hideGroup's last card. With showOnly, an empty card is ignored, and a
	 * new card equal by isSameAs to one already in cards is skipped entirely. Example: cards holds
	 * one card and the same card arrives with showOnly and isAdd both true, so showGroup, cards
	 * and pendingCount all stay unchanged.
	 */
	private void addCardToSeat(final Card card, final boolean showOnly,
			final boolean isAdd) {
		synchronized (this) {
			boolean isExisted = false;
			if (showOnly) {
				if (card.isEmpty()) {
					return;
				}
				// A replay (isAdd false) re-shows cards of the list itself, so only a new card is
				// checked against it.
				if (isAdd && cards != null && cards.size() != 0) {
					for (int i = 0; i < cards.size(); i++) {
						if (card.isSameAs(cards.get(i))) {
							isExisted = true;
							break;
						}
					}
				}
			}
			if (isExisted == false) {
				showGroup.addCard(card, showOnly, new NoopCardCallback(this));
				if (isAdd == true) {
					cards.add(card);
				}
				synchronized (this) {
					pendingCount--;
					hideGroup.hideLastCard();
				}
			}
		}
	}

	public final ArrayList<Card> getCards() {
		return cards;
	}

	@Override
	public int[] getDefaultOffset() {
		return hideGroup.getTopCardPosition();
	}

	/**
	 * State 1 only restarts the progress view; state 2 also empties both groups, cards and
	 * pendingCount; any other state gets only the superclass handling.
	 */
	@Override
	public final void applyState(final int state) {
		super.applyState(state);
		switch (state) {
		case 1:
			progressView.restart();
			break;
		case 2:
			progressView.restart();
			if (hideGroup != null) {
				hideGroup.hideAllCards();
			}
			if (showGroup != null) {
				showGroup.clearCards();
			}
			cards.clear();
			synchronized (this) {
				pendingCount = 0;
			}
			break;
		}
	}

	/**
	 * The caller's flag becomes showOnly while isAdd is fixed at true, so a card that is shown is
	 * also recorded in cards.
	 */
	@Override
	public final void onSeatUpdate(final Card card, final boolean isAdd) {
		addCardToSeat(card, isAdd, true);
	}

	@Override
	public final void setStatusText(String text) {
		nameView.setText(text);
		nameView.setTextColor(Color.parseColor("#FFFF00"));
	}

	@Override
	public final void addObserver(Observer o) {
		progressView.addObserver(o);
	}

	/**
	 * Matches each recorded card against cards1 by toKey: a match gets full alpha, a card with no
	 * match is dimmed, and a card without a view in showGroup is skipped. Example: cards A, B, C
	 * with cards1 {A, C} dims only B; cards found only in cards1 change nothing.
	 */
	@Override
	public final void onSeatsUpdate(final Card[] cards1) {
		for (int i = 0; i < cards.size(); i++) {
			final String key = cards.get(i).toKey();
			boolean existed = false;
			for (int j = 0; j < cards1.length; j++) {
				if (key.equals(cards1[j].toKey())) {
					existed = true;
					break;
				}
			}

			CardView cardView = showGroup.findCard(cards.get(i));
			if (cardView != null) {
				if (existed == false) {
					cardView.dim();
				} else {
					cardView.resetAlpha();
				}
			}
		}
	}

	/**
	 * Shifts the centre location by scaled amounts per index: seats 1 and 2 move right and up, 3
	 * moves up only, 4 to 7 move left and up, 8 moves left and down, and 0 moves down only; any
	 * other index returns the centre unchanged.
	 */
	@Override
	public final int[] getSeatOffset() {

		final int pos[] = getCenterLocation();

		switch (seatIndex) {
		case 1:
			pos[0] += DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen30);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen10);
			break;
		case 2:
			pos[0] += DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen30);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen6);
			break;
		case 3:
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;
		case 4:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen20);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;
		case 5:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;
		case 6:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen60);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen6);
			break;
		case 7:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen60);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen10);
			break;
		case 8:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen30);
			// falls through: seat 8 also takes seat 0's vertical offset
		case 0:
			pos[1] += DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen40);
			break;
		}
		return pos;
	}

	/**
	 * Converts the player location to this view's coordinates and centres a w-by-h box on the
	 * progress-view width. The box's bottom sits at the progress-view height less 3 scaled dp.
	 * Example: player x 0, width 100 and w 120 give -10, which is clamped to 0; at player x 5 the
	 * result of -5 is kept.
	 */
	@Override
	protected final int[] getPlayerOffset(final int w, final int h) {
		int[] result = getPlayerLocation();
		int[] _pos = new int[2];
		getLocationOnScreen(_pos);
		result[0] -= _pos[0];
		result[1] -= _pos[1];

		int[] res = new int[2];
		res[0] = result[0]
				+ (DimensUtils
						.getScaledDimen(getContext(),
								R.dimen.player_progressview_cangkulan_width)
						/ 2 - w / 2);
		if (res[0] < 0 && result[0] == 0) {
			res[0] = 0;
		}

		res[1] = result[1]
				+ DimensUtils
						.getScaledDimen(getContext(),
								R.dimen.player_progressview_cangkulan_height)
				- h;
		res[1] -= DimensUtils.scaleDp(getContext(), 3);
		return res;
	}

	@Override
	public final void onRoundStart() {
		synchronized (this) {
			pendingCount++;
			hideGroup.revealNextCard();
		}
	}

	/**
	 * onClear sets layoutResId and layoutParams for the new index before initLayout runs, and
	 * those params are applied only after it.
	 */
	@Override
	public final void setSeatIndex(final int index) {
		super.setSeatIndex(index);
		Logger.logDebug("SeatGeneral", "setPosition: " + index);
		onClear();
		initLayout();
		setLayoutParams(layoutParams);

		if (avatarClickCallback != null) {
			avatarView.setOnClickListener(new SeatClickListener(this));
		}

		DimensUtils.scaleView(this);
	}

	@Override
	public final void removeObserver(Observer observer) {
		progressView.removeObserver(observer);
	}

	@Override
	protected TextView createChatBubble(final String text) {
		TextView res = new TextView(getContext());

		int w = DimensUtils.getScaledDimen(getContext(),
				R.dimen.dimen102);
		int h = DimensUtils
				.getScaledDimen(getContext(), R.dimen.dimen28);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,
				h);
		int[] pos = getPlayerOffset(w, h);
		lp.setMargins(pos[0], pos[1], 0, 0);
		res.setLayoutParams(lp);

		res.setText(text);
		res.setTextColor(Color.YELLOW);
		res.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		res.setTextSize(
				TypedValue.COMPLEX_UNIT_SP,
				12 * DimensUtils.ratio);
		res.setGravity(Gravity.CENTER);
		res.setBackgroundColor(Color.parseColor("#CC000000"));

		return res;
	}

	/**
	 * Restores full alpha on the recorded cards, undoing dims left by onSeatsUpdate.
	 */
	@Override
	public final void onRoundEnd() {
		if (cards == null || cards.isEmpty()) {
			return;
		}
		for (int i = 0; i < cards.size(); i++) {
			CardView v = showGroup.findCard(cards.get(i));
			if (v != null) {
				v.resetAlpha();
			}
		}
	}

	@Override
	public final void onTimeChanged(final int timeLeft) {
		progressView.startCounting(timeLeft);
		// locked is set before clearAnimation so that a fade ending now does not start the next
		// one; onRelease and onUpdate use the same order.
		locked = true;
		hideGroup.clearAnimation();
	}

	/**
	 * Clears only hideGroup and the count; showGroup and cards stay, and onReset2 adds onRefresh
	 * to clear them too.
	 */
	@Override
	public final void onClear2() {
		synchronized (this) {
			pendingCount = 0;
			hideGroup.hideAllCards();
		}
	}

	@Override
	public final int[] getSeatOffset(final int index) {
		return hideGroup.getCardPosition(index);
	}

	@Override
	public final void onReset2() {
		onClear2();
		onRefresh();
	}

	@Override
	public final void onRefresh() {
		showGroup.clearCards();
		cards.clear();
	}

	@Override
	protected final void initLayout() {
		super.initLayout();
		getProgressView().thickness = DimensUtils.getScaledDimen(
				getContext(), R.dimen.dimen3);
		getProgressView().padding = DimensUtils.getScaledDimen(
				getContext(), R.dimen.dimen6);
	}

	/**
	 * Relies on pendingCount and cards still holding the previous state: after the listener is set
	 * and the player refreshed, both are replayed into the newly found groups.
	 */
	@Override
	protected void findViews() {
		super.findViews();
		hideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
		showGroup = (GameCardShowGroup2) findViewById(R.id.cardshowgroup);

		if (cardListener != null) showGroup.setListener(cardListener);

		if (playerInfo != null) {
			super.refreshPlayer();
		}
		synchronized (this) {
			// onRoundStart() raises pendingCount, so replay from a saved count
			int count = pendingCount;
			pendingCount = 0;
			for (int i = 0; i < count; i++) {
				onRoundStart();
			}
		}

		int k = cards.size();
		for (int i = 0; i < k; i++) {
			// With isAdd false, each card is re-shown without being added to cards again, yet it
			// still lowers pendingCount and hides one hideGroup card. Example: 3 replayed reveals
			// and 2 recorded cards leave pendingCount at 1.
			addCardToSeat(cards.get(i), true, false);
		}
	}

	/**
	 * Builds the two 300 ms fades once and cross-wires their listeners, so the 1.0-to-0.3 fade
	 * starts the 0.3-to-1.0 fade when it ends, and back again. locked is cleared first so the loop
	 * can run.
	 */
	@Override
	public void onReset() {
		super.onReset();
		if (fadeInAnimation == null) {
			fadeInAnimation = new AlphaAnimation(1.0f, 0.3f);
			fadeInAnimation.setDuration(300);
			fadeInAnimation.setAnimationListener(new FadeOutEndListener(this));

			fadeOutAnimation = new AlphaAnimation(0.3f, 1.0f);
			fadeOutAnimation.setDuration(300);
			fadeOutAnimation.setAnimationListener(new FadeInEndListener(this));
		}
		locked = false;
		hideGroup.startAnimation(fadeInAnimation);
	}

	/**
	 * Seats other than 4 align top-left and are placed by margins from dimension resources; seat 4
	 * sits at the parent's bottom centre with zero margins. An unknown index keeps the current
	 * layoutResId and is placed top-left with zero margins.
	 */
	@Override
	protected void onClear() {
		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (seatIndex != 4) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
		}

		int x = 0, y = 0;
		switch (seatIndex) {
		case 0:
			layoutResId = R.layout.game_lieng_seat_0;
			x = getResources()
					.getDimensionPixelOffset(R.dimen.dimen64);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen5);
			break;
		case 1:
			layoutResId = R.layout.game_lieng_seat_1;
			x = getResources()
					.getDimensionPixelOffset(R.dimen.dimen24);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen44);
			break;
		case 2:
			layoutResId = R.layout.game_lieng_seat_2;
			x = getResources()
					.getDimensionPixelOffset(R.dimen.dimen24);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen150);
			break;
		case 3:
			layoutResId = R.layout.game_lieng_seat_3;
			x = getResources()
					.getDimensionPixelOffset(R.dimen.dimen80);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen173);
			break;
		case 4:
			layoutResId = R.layout.game_lieng_seat_4;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case 5:
			layoutResId = R.layout.game_lieng_seat_5;
			x = getResources().getDimensionPixelOffset(
					R.dimen.dimen260);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen173);
			break;
		case 6:
			layoutResId = R.layout.game_lieng_seat_6;
			x = getResources().getDimensionPixelOffset(
					R.dimen.dimen314);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen150);
			break;
		case 7:
			layoutResId = R.layout.game_lieng_seat_7;
			x = getResources().getDimensionPixelOffset(
					R.dimen.dimen314);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen44);
			break;
		case 8:
			layoutResId = R.layout.game_lieng_seat_8;
			x = getResources().getDimensionPixelOffset(
					R.dimen.dimen277);
			y = getResources().getDimensionPixelOffset(
					R.dimen.dimen5);
			break;
		default:
			break;
		}

		layoutParams.setMargins(x, y, 0, 0);
	}

	@Override
	public final void onRelease() {
		progressView.hide();
		locked = true;
		hideGroup.clearAnimation();
	}

	@Override
	public final void onUpdate() {
		progressView.restart();
		locked = true;
		hideGroup.clearAnimation();
	}
}
