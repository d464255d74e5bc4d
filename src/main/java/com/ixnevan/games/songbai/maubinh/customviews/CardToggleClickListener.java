/*
 * Click handler that calls flipCard only while isFlipped returns false, so clicks on an already
 * flipped card do nothing.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardToggleClickListener implements View.OnClickListener {
    final GameCardHideGroup group;
    final CardView cardView;

    CardToggleClickListener(GameCardHideGroup group, CardView cardView) {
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
