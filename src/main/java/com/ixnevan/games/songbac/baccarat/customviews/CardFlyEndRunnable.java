/*
 * Finishes a dealt card's flight. For a non-empty card it shows the slot at cardIds[index] and
 * gives it a CardCompletionCallback only when flip is set; passing null clears any earlier
 * listener. It then sets the card's face. Either way, the flying view is hidden and then removed
 * from the layout.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardFlyEndRunnable implements Runnable {
    final DealCardAnimationListener owner;

    CardFlyEndRunnable(final DealCardAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        if(!owner.card.isEmpty()) {
            ((CardView) owner.controller.findViewById(owner.controller.cardIds[owner.index])).setVisibility(View.VISIBLE);
            ((CardView) owner.controller.findViewById(owner.controller.cardIds[owner.index])).setListener(owner.flip ? new CardCompletionCallback(this) : null);
            ((CardView) owner.controller.findViewById(owner.controller.cardIds[owner.index])).setCardFaceAndFlip(owner.card, owner.animate, owner.flip);
        }
        owner.flyingView.setVisibility(View.GONE);
        owner.controller.removeCardView(owner.flyingView);
    }

}
