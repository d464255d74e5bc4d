/*
 * ContinueClickListener calls onAction only while the controller's listener is non-null.
 */
package com.ixnevan.games.songbai.phom.customviews;

/**
 * Told when the user taps the card indicator in the centre of the table (draw, take or the turn
 * action the table offers there).
 */
public interface SeatActionListener {
	void onAction();
}
