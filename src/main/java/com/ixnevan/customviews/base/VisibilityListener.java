/*
 * Listener interface with separate no-argument notifications for showing and hiding.
 */
package com.ixnevan.customviews.base;

public interface VisibilityListener {
	public void onShow();

	public void onHide();
}
