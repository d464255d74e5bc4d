/*
 * On click, flips the card view only if isFlipped reports false; a card that is already flipped
 * ignores further clicks.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardToggleTapListener implements View.OnClickListener {
    final GameCardHideGroup group;
    final CardView cardView;

    CardToggleTapListener(GameCardHideGroup group, CardView cardView) {
        this.group = group;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.cardView.isFlipped()) {
            this.cardView.flipCard();
        }
    }
}
