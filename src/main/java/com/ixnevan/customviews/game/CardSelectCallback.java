/*
 * Receives the card a user picked in an ArrayCard, delivered by the card click listeners.
 */
package com.ixnevan.customviews.game;

import com.ixnevan.object.Card;

public interface CardSelectCallback {
	public abstract void select(Card card);
}
