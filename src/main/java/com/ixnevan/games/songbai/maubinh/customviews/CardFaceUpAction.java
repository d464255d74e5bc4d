/*
 * Flip callback that, once a card view's flip finishes, shows cards[index] on that view, passing
 * false as setCardFace's second argument; index must lie inside the array or onFinish throws.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.customviews.game.CardFlipCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class CardFaceUpAction implements CardFlipCallback {
    final GameCardHideGroup group;
    final CardView cardView;
    final Card[] cards;
    final int index;

    CardFaceUpAction(GameCardHideGroup group, CardView cardView, Card[] cards, int index) {
        this.group = group;
        this.cardView = cardView;
        this.cards = cards;
        this.index = index;
    }

    @Override
    public final void onFinish() {
        this.cardView.setCardFace(this.cards[this.index], false);
    }
}
