/*
 * Routes card-selection events to the controller's card array, where each selected card is passed
 * to toggleCard.
 */
package com.ixnevan.games.songbai.remi.customviews;

import com.ixnevan.customviews.game.CardSelectCallback;
import com.ixnevan.object.Card;

final class CardSelectListener implements CardSelectCallback {
    final GameCardControllerRemi controller;

    CardSelectListener(GameCardControllerRemi controller) {
        this.controller = controller;
    }

    @Override
    public final void select(Card card) {
        this.controller.cardArray.toggleCard(card);
    }
}
