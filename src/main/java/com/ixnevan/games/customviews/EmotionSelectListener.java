/*
 * Callback that receives the key of the emoji the user tapped.
 */
package com.ixnevan.games.customviews;

public abstract interface EmotionSelectListener {
	public abstract void onSelect(String key);
}
