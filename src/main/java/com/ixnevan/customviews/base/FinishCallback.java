/*
 * Callback interface with a single no-argument finish notification.
 */
package com.ixnevan.customviews.base;

public interface FinishCallback {
	public void onFinish();
}
