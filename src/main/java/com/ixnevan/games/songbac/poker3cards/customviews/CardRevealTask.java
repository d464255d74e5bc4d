/*
 * Runnable that swaps a placeholder chip view for a real card. It drops the placeholder from the
 * owner's card layout, makes visible the card view at position index in the slot's container, sets
 * its face, and attaches a CardClickListener that checks this task's slot.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class CardRevealTask implements Runnable {
    final GameCardControllerPoker3Cards owner;

    final View chipView;

    final int slot, index;

    final Card card;

    final boolean sendCallback;

    CardRevealTask(GameCardControllerPoker3Cards owner, View chipView, int slot, int index,
                   Card card, boolean sendCallback) {
        this.owner = owner;
        this.chipView = chipView;
        this.slot = slot;
        this.index = index;
        this.card = card;
        this.sendCallback = sendCallback;
    }

    @Override
    public final void run() {
        owner.gameCardLayout.removeView(chipView);
        // The card view is looked up inside the slot's container by the id at cardIds[index], so
        // index must lie within cardIds and slot within cardSlots.
        CardView cardView = (CardView) owner.cardSlots.get(slot).findViewById(owner.cardIds[index]);
        cardView.setVisibility(View.VISIBLE);
        cardView.setCardFaceAndFlip(card, false, sendCallback);
        // Set on click listener
        cardView.setOnClickListener(new CardClickListener(this, cardView));
    }
}
