/*
 * Callback interface with a single no-argument dismiss notification.
 */
package com.ixnevan.customviews.base;

public interface DismissCallback {
	public void onDismiss();
}
