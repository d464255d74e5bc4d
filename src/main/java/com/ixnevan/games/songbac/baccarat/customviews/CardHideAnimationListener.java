/*
 * Animation listener that refreshes the given CardView's image when the animation ends and ignores
 * start and repeat. revealCardResult attaches it, holding the first card, to the first slide of
 * the second card.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.game.CardView;

final class CardHideAnimationListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;
    final CardView card;

    CardHideAnimationListener(final GameCardControllerBaccarat controller, final CardView card) {
        this.controller = controller;
        this.card = card;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        card.refreshCardImage();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
