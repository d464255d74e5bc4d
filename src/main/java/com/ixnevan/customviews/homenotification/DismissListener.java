/*
 * A callback interface with one method, called when a dismissal is over.
 */
package com.ixnevan.customviews.homenotification;

/**
 * Told when a notification view has finished its dismiss animation.
 */
public interface DismissListener {
	public void onDismissed();
}
