package com.ixnevan.customviews.game;

import com.ixnevan.object.Card;

/**
 * Receives the card that OpenCardListener opens on the confirm tap.
 */
public interface CardOpenCallback {
	public abstract void open(Card card);
}
