/*
 * A callback interface with one method that a caller uses to ask an implementer to reload.
 */
package com.ixnevan.customviews;

/**
 * Told to reload its content, e.g. when a BreadToast tab is chosen.
 */
public interface Refreshable {
	public void onRefresh();
}
