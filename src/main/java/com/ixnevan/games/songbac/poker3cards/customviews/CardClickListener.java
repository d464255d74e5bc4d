/*
 * Handles taps on a dealt card view so the seated player can turn up their own card.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardClickListener implements View.OnClickListener {
    final CardRevealTask parent;

    final CardView cardView;

    CardClickListener(CardRevealTask parent, CardView cardView) {
        this.parent = parent;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the owner has a side listener and the card's slot is the owner's own
        // seat. A face-down card is flipped, and onShow is sent on every such tap, whether or not
        // the card was already flipped.
        if (parent.owner.sideListener != null && parent.owner.seatIndex == parent.slot) {
            if (!cardView.isFlipped())
                cardView.flipCard();
            parent.owner.sideListener.onShow();
        }
    }
}
