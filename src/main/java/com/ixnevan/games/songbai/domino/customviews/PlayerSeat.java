/*
 * Turns the own Domino99 seat's tile slots into a two-tap swap. findViews gives each slot a
 * TileClickListener with its index. onTileTapped keeps a first tile in selectedIndex, then swaps
 * it with the second, updating handCards and both slot views before calling cardListener.
 * receiveCards and dealCards replace handCards and the slot faces under the seat's lock.
 * handCards, cards and cardIndex are inherited from Domino99Seat.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.object.Card;

import java.util.ArrayList;

/**
 * The user's own Domino99 seat. While moving is enabled, tapping one tile and then another swaps
 * them; the card listener is told after each swap so the new halves can be scored and sent.
 */
public class PlayerSeat extends Domino99Seat {
	protected GameActionControlsLieng actionControls;
	protected ActionCallback cardListener;
	protected boolean dragEnabled = false;
	/** Slot of the tile picked up by the first tap, -1 when none. */
	protected int selectedIndex = -1;

	public PlayerSeat(Context context) {
		super(context);
	}

	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setActionControls(GameActionControlsLieng actionControls) {
		this.actionControls = actionControls;
	}

	public final void setCardListener(ActionCallback cardListener) {
		this.cardListener = cardListener;
	}

	public final void setDragEnabled(boolean enabled) {
		this.dragEnabled = enabled;
		if (!enabled) {
			// Disabling also drops a tile picked by a first tap, so a later enable starts with no
			// selection.
			resetDragState();
		}
	}

	public final void setCardsEnabled(boolean enabled) {
		for (CardView card : cards) {
			if (card != null) {
				card.setEnabled(enabled);
			}
		}
	}

	/** Drops the tile picked up by a first tap. */
	public final void resetDragState() {
		// selectedIndex is checked before indexing, so with -1 only the field is reset.
		if (selectedIndex >= 0 && cards[selectedIndex] != null) {
			cards[selectedIndex].setMarked(false);
		}
		selectedIndex = -1;
	}

	/** Shows the given tiles face up in this order, replacing the hand. */
	public final void receiveCards(Card[] newCards) {
		synchronized (this) {
			handCards.clear();
			cardIndex = 0;
			// Fills at most cards.length slots: with 9 tiles and 7 slots, the last two are dropped
			// from both the views and handCards. Slots past the new count are not touched here.
			for (int i = 0; i < newCards.length && i < cards.length; i++) {
				cards[i].setCard(newCards[i]);
				cards[i].setVisibility(VISIBLE);
				handCards.add(newCards[i]);
				cardIndex++;
			}
		}
	}

	/** Rearranges the hand to the given order, then runs the callback. */
	public final void dealCards(Card[] newCards, ActionCallback callback) {
		// onClear2 runs first, then the new order is shown. The callback runs synchronously, with
		// no animation in between.
		onClear2();
		receiveCards(newCards);
		if (callback != null) {
			callback.onComplete();
		}
	}

	/** A tile dealt to the user shows face up in the next slot of the hand. */
	@Override
	public final void onSeatUpdate(Card card, boolean reveal) {
		// The next slot is handCards.size(), so the hand must have a free slot; reveal is not
		// read.
		cards[handCards.size()].setVisibility(VISIBLE);
		dealCard(card, handCards.size(), null);
	}

	/** The tiles of the hand in their current order. */
	public final ArrayList<Card> getHandCards() {
		// A new list, so callers can change it without touching handCards.
		return new ArrayList<Card>(handCards);
	}

	@Override
	protected void findViews() {
		super.findViews();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] != null) {
				// Each listener holds its own slot index, and a tap reports that index to
				// onTileTapped.
				cards[i].setOnClickListener(new TileClickListener(this, i));
			}
		}
	}

	/** A tap on slot index: the first tap picks the tile up, the second swaps the two. */
	final void onTileTapped(int index) {
		// Taps on slots past the hand, and all taps while dragging is off, are ignored.
		if (!dragEnabled || index >= handCards.size()) {
			return;
		}
		if (selectedIndex < 0) {
			selectedIndex = index;
			cards[index].setMarked(true);
			return;
		}
		final int from = selectedIndex;
		// The selection is cleared before the swap, so a second tap on the same tile just puts it
		// down.
		resetDragState();
		if (from == index) {
			return;
		}
		// Example: hand A,B,C with taps on 0 then 2 gives C,B,A; only slots 0 and 2 are redrawn.
		final Card moved = handCards.get(from);
		handCards.set(from, handCards.get(index));
		handCards.set(index, moved);
		cards[from].setCard(handCards.get(from));
		cards[index].setCard(handCards.get(index));
		// cardListener hears every completed swap, but not first taps or cancels.
		if (cardListener != null) {
			cardListener.onComplete();
		}
	}
}
