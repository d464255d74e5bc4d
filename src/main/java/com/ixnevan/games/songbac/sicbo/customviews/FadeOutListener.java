/*
 * Removes a text view from its bet layout once a fade-out animation ends. The removal is posted as
 * a RemoveViewRunnable, so it runs after this animation callback has returned.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.animation.Animation;
import android.widget.TextView;

final class FadeOutListener implements Animation.AnimationListener {

	final BetLayout layout;

	final TextView view;

	FadeOutListener(BetLayout layout, TextView view) {
		this.layout = layout;
		this.view = view;
	}

	public final void onAnimationEnd(Animation animation) {
		layout.post(new RemoveViewRunnable(this));
	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationStart(Animation animation) {

	}

}
