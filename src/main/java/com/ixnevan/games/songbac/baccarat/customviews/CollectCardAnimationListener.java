/*
 * Animation listener on a card's collect move. When the move ends it hides that card view and runs
 * the given callback if one was passed. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * Hides a collected card when it reaches the shoe; the last card's callback then runs.
 */
final class CollectCardAnimationListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;
    final CardView cardView;
    final ActionCallback callback;

    CollectCardAnimationListener(GameCardControllerBaccarat controller, CardView cardView, ActionCallback callback) {
        this.controller = controller;
        this.cardView = cardView;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hidden before the callback, so the callback always sees this card already out of view.
        cardView.setVisibility(View.INVISIBLE);
        // The callback may be null, in which case only the card is hidden.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
