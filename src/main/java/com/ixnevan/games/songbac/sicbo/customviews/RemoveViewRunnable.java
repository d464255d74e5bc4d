/*
 * Removes the listener's text view from its bet layout; FadeOutListener posts it.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

final class RemoveViewRunnable implements Runnable {

	final FadeOutListener owner;

	RemoveViewRunnable(FadeOutListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.layout.removeView(owner.view);
	}
}
