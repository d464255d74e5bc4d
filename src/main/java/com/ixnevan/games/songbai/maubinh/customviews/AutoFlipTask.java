/*
 * Lifts one randomly chosen visible hidden card of the group for a moment and then calls
 * setAutoFlip(true) again. All of this happens under the group's lock and only while
 * autoFlipEnabled is set.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.game.CardView;

import java.util.ArrayList;

/**
 * While a seat's hidden cards auto-flip (the player is still sorting), lifts one random visible
 * hidden card for a moment, then schedules the next one through setAutoFlip. Once auto-flip is
 * turned off, the chain stops.
 */
final class AutoFlipTask implements Runnable {
	final GameCardHideGroup group;

	AutoFlipTask(GameCardHideGroup group) {
		this.group = group;
	}

	@Override
	public final void run() {
		// Because the flag is read under the group's lock, a task posted before auto-flip was
		// turned off returns here without animating or calling setAutoFlip.
		synchronized (group) {
			if (!group.autoFlipEnabled) {
				return;
			}
			final ArrayList<CardView> visible = new ArrayList<CardView>();
			for (CardView card : group.hiddenCards) {
				if (card != null && card.getVisibility() == View.VISIBLE) {
					visible.add(card);
				}
			}
			if (!visible.isEmpty()) {
				final CardView card = visible.get(group.random.nextInt(visible.size()));
				// Lifts the card by a quarter of its height; for example, 120 px gives 30 px up.
				// The single reversed repeat brings it back down, 300 ms in all.
				final TranslateAnimation lift = new TranslateAnimation(0, 0, 0, -card.getHeight() / 4f);
				lift.setDuration(150);
				lift.setRepeatCount(1);
				lift.setRepeatMode(Animation.REVERSE);
				card.startAnimation(lift);
			}
			// Called even when no card is visible, so the chain goes on while auto-flip stays
			// enabled.
			group.setAutoFlip(true);
		}
	}
}
