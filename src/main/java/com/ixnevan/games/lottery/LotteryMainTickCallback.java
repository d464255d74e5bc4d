/*
 * Single-method callback that receives a new date as milliseconds since the epoch.
 */
package com.ixnevan.games.lottery;

/**
 * Told when the date of the results header changes (milliseconds since the epoch).
 */
public interface LotteryMainTickCallback {
	public void onValueChanged(long value);
}
