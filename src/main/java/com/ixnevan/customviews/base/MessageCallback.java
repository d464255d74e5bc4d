/*
 * Callback interface that receives one message string; CardAnimationEndListener calls it when a
 * card animation ends.
 */
package com.ixnevan.customviews.base;

public interface MessageCallback {
	public void onMessage(String message);
}
