/*
 * Contract for drop targets: only resetAfterDrop, which gets the dragged CardData and its index,
 * may fail with GameException.
 */
package com.ixnevan.games.songbai.phom.adapter;

import com.ixnevan.utils.GameException;

/**
 * A view a dragged card can be dropped on: highlighted while the card hovers over it (index of the
 * card being dragged), cleared when it leaves, and told about the drop.
 */
public interface DropTarget {
	void onCardClicked(int index);

	void clearHighlight();

	void resetAfterDrop(CardData data, int index) throws GameException;
}
