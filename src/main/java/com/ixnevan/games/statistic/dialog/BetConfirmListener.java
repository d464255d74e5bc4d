/*
 * Callback that receives the chip amount chosen when the dialog is confirmed.
 */
package com.ixnevan.games.statistic.dialog;

public abstract interface BetConfirmListener {
	public void onConfirm(long price);
}
