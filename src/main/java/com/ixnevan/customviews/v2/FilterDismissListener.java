/*
 * Callback invoked when a FilterPopup is dismissed without suppression.
 */
package com.ixnevan.customviews.v2;

public interface FilterDismissListener {
	public abstract void onFilterDismissed();
}
