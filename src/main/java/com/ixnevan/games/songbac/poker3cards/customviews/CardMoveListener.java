/*
 * Animation listener that finishes a card-move animation. When the animation ends, it hands the
 * stored card, indices, optional view and manual flag to the owner's postShowCard, then fires the
 * dismiss callback if one was given. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.DismissCallback;
import com.ixnevan.object.Card;

final class CardMoveListener implements Animation.AnimationListener {
    final GameCardControllerPoker3Cards owner;

    final Card card;

    final int cardIndex;

    final int viewIndex;

    final View optionalView;

    final boolean manual;

    final DismissCallback callback;

    CardMoveListener(GameCardControllerPoker3Cards owner, Card card, int cardIndex, int viewIndex, View optionalView, boolean manual, DismissCallback callback) {
        this.owner = owner;
        this.card = card;
        this.cardIndex = cardIndex;
        this.viewIndex = viewIndex;
        this.optionalView = optionalView;
        this.manual = manual;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        // postShowCard runs before the callback, so the card is already shown when whoever waits
        // on the callback is told the move is done.
        owner.postShowCard(card, cardIndex, viewIndex, optionalView, manual);
        if (callback != null) callback.onDismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
    }
}
