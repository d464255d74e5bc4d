/*
 * A single-method callback whose onDismiss takes no arguments and returns nothing.
 */
package com.ixnevan.customviews.popup;

/**
 * Told when the TableActionMenu closes without an item having been chosen.
 */
public interface BetLevelDismissListener {
	public void onDismiss();
}
