/*
 * Shows up to three hidden-card images one at a time and reports their screen positions.
 * shownCount is the shared state: revealNextCard raises it, hideLastCard lowers it and resets
 * visibility, hideAllCards sets it to 0, and getTopCardPosition uses it to pick the next slot.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

public class GameCardHideGroup extends RelativeLayout {
	private ImageView card1;
	private ImageView card2;
	private ImageView card3;
	/**
	 * Counts reveals; revealNextCard keeps raising it past 3 without showing more cards.
	 */
	private int shownCount = 0;

	public GameCardHideGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) this.getContext().getSystemService(
				"layout_inflater")).inflate(
				R.layout.game_card_small_hidden_group_3, this);
		this.card1 = (ImageView) this.findViewById(R.id.playingCard1);
		this.card2 = (ImageView) this.findViewById(R.id.playingCard2);
		this.card3 = (ImageView) this.findViewById(R.id.playingCard3);
		this.hideAllCards();
	}

	public final void revealNextCard() {
		switch (++this.shownCount) {
		case 1:
			this.card1.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.card2.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.card3.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * position 0..2 selects card1..card3; other values return {0, 0}.
	 */
	public final int[] getCardPosition(int position) {
		int[] location = new int[2];
		switch (position) {
		case 0:
			this.card1.getLocationOnScreen(location);
			break;
		case 1:
			this.card2.getLocationOnScreen(location);
			break;
		case 2:
			this.card3.getLocationOnScreen(location);
		}

		return location;
	}

	public final void hideAllCards() {
		this.shownCount = 0;
		this.card1.setVisibility(View.INVISIBLE);
		this.card2.setVisibility(View.INVISIBLE);
		this.card3.setVisibility(View.INVISIBLE);
	}

	/**
	 * From 3 the count drops to 2 and only card3 is hidden. Above 3 it falls into default, so from
	 * 5 it becomes 4 and then every card is hidden with the count reset to 0.
	 */
	public final void hideLastCard() {
		if (this.shownCount > 0) {
			--this.shownCount;
		}

		switch (this.shownCount) {
		case 0:
			this.hideAllCards();
			break;
		case 1:
			this.card1.setVisibility(View.VISIBLE);
			this.card2.setVisibility(View.INVISIBLE);
			this.card3.setVisibility(View.INVISIBLE);
			break;
		case 2:
			this.card1.setVisibility(View.VISIBLE);
			this.card2.setVisibility(View.VISIBLE);
			this.card3.setVisibility(View.INVISIBLE);
			break;
		default:
			this.hideAllCards();
		}

	}

	/**
	 * Location of the next slot to be revealed: count 0 gives card1, 1 gives card2, 2 gives card3;
	 * at 3 or more the array stays {0, 0}.
	 */
	public final int[] getTopCardPosition() {
		int[] location = new int[2];
		switch (this.shownCount) {
		case 0:
			this.card1.getLocationOnScreen(location);
			break;
		case 1:
			this.card2.getLocationOnScreen(location);
			break;
		case 2:
			this.card3.getLocationOnScreen(location);
		}

		return location;
	}
}
