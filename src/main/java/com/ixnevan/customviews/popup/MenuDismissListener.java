/*
 * A single-method callback whose onDismiss takes no arguments and returns nothing.
 */
package com.ixnevan.customviews.popup;

/**
 * Told when the BackMenu closes without an item having been chosen.
 */
public interface MenuDismissListener {
	public void onDismiss();
}
