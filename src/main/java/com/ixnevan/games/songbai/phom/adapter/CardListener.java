/*
 * The implementations in this document return either 0 or the seat's moveCard result from
 * checkMove, and onCardMoved may fail with GameException.
 */
package com.ixnevan.games.songbai.phom.adapter;

import com.ixnevan.utils.GameException;

/**
 * Told by the card views of a hand when a card is moved: checkMove while it is dragged from one
 * position to another, onCardMoved once it was dropped.
 */
public interface CardListener {
	int checkMove(int from, int to);

	void onCardMoved(CardData card, int from, int to) throws GameException;
}
