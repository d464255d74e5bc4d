/*
 * Callback invoked when a LanguagePopup is dismissed without suppression.
 */
package com.ixnevan.customviews.v2;

public interface PopupDismissListener {
	public abstract void onPopupDismissed();
}
