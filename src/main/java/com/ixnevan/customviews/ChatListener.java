/*
 * Receives the SeatGeneral itself whose avatar was tapped.
 */
package com.ixnevan.customviews;

/**
 * Told when the avatar of a seat is tapped.
 */
public interface ChatListener {
	public void onSeatSelected(SeatGeneral seat);
}
