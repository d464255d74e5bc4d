/*
 * When a flip finishes, sets the card view's face to cards[index] with false as the second
 * argument; the group is held alongside, but only the view, array and index are read.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.customviews.game.CardFlipCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

final class CardFaceUpCallback implements CardFlipCallback {
    final GameCardHideGroup group;
    final CardView cardView;
    final Card[] cards;
    final int index;

    CardFaceUpCallback(GameCardHideGroup group, CardView cardView, Card[] cards, int index) {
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
