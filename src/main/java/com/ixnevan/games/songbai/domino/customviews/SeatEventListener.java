/*
 * Lets a Domino99 seat report that a dealt card has finished showing; CardClickListener calls it.
 */
package com.ixnevan.games.songbai.domino.customviews;

/**
 * Told when a card dealt to a seat has been shown.
 */
public interface SeatEventListener {
	void onSeatAction(Domino99Seat seat);
}
