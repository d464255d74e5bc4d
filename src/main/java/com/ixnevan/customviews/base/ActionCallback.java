package com.ixnevan.customviews.base;

/**
 * Single no-argument callback, run when an animation or action has completed.
 */
public interface ActionCallback {
	public void onComplete();
}
