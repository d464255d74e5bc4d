/*
 * Seat view for one game whose per-round hooks (refresh, reset, clear, round start and end, card
 * updates) are all empty, so only inherited SeatGeneral behaviour runs for them. Its own work is
 * writing a status line into the inherited name view, and computing a per-seat screen anchor that
 * starts at the seat centre and is shifted by scaled dimension resources chosen by seatIndex.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;

public class BaiToSeat extends SeatGeneral {

	public BaiToSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiToSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiToSeat(Context context) {
		super(context);
	}

	public void onRefresh() {

	}

	public void onReset2() {

	}

	public void onClear2() {

	}

	/**
	 * The text replaces the player name in the same view and is forced to yellow; nothing here
	 * restores the earlier text or colour.
	 */
	public void setStatusText(String text) {
		nameView.setText(text);
		nameView.setTextColor(Color.parseColor("#FFFF00"));
	}

	public void onRoundStart() {

	}

	public void onRoundEnd() {

	}

	public void onSeatUpdate(Card c, boolean reset) {
	}

	public void onSeatsUpdate(Card[] cards) {

	}

	/**
	 * Seats 0 to 8 each get their own shift in x (pos[0]) and y (pos[1]), and any other index
	 * returns the centre unshifted. For seat 4, x drops by dimen20 and y by dimen50, both scaled
	 * for the current context; seats 0 and 8 are the only ones whose y grows.
	 */
	public int[] getSeatOffset() {
		int[] pos = getCenterLocation();
		switch (seatIndex) {
		case 0:
			pos[1] += DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen40);
			break;

		case 4:

			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen20);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;
		case 3:
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;
		case 5:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			pos[1] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen50);
			break;

		case 8:
			pos[0] -= DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen30);
			pos[1] += DimensUtils.getScaledDimen(getContext(),
					R.dimen.dimen40);
			break;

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

		}
		return pos;
	}

}
