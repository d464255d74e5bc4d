/*
 * Callback for a show event; findViews sets it on showGroup when the seat has one.
 */
package com.ixnevan.games.songbai.lieng.customviews;

public interface SeatShowCallback {
	public void onShow();
}
