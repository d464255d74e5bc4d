/*
 * The card view calls this callback once its flip animation has finished.
 */
package com.ixnevan.customviews.game;

public interface CardFlipCallback {
	public abstract void onFinish();
}
