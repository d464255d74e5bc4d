package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.SpinnerItem;

/**
 * Callback interface receiving the popup spinner item a user selected.
 */
public abstract interface SpinnerListener {
	public abstract void onItemSelected(SpinnerItem spinnerItem);
}
