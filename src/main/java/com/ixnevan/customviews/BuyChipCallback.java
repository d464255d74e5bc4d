/*
 * Invoked from the submit button after the buy-chip dialog has been dismissed.
 */
package com.ixnevan.customviews;

/**
 * Receives the amount chosen in the buy-chip dialog and whether auto re-buy is ticked.
 */
public interface BuyChipCallback {
	public void onChipAmountSelected(long amount, boolean autoBuy);
}
