/*
 * Handles taps on the cards of an ArrayCard and logs each tap. If the tapped card's row, looked up
 * in rowOrder by the card's type, is not the focused row and the ArrayCard is not busy, that row
 * is focused. Otherwise the tap changes the card's selection, but only in alignMode 0 while ready
 * is set.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.util.Log;
import android.view.View;

import com.ixnevan.object.Card;

final class CardClickListener implements View.OnClickListener {
    final ArrayCard card;


    CardClickListener(ArrayCard arrayCard) {
        this.card = arrayCard;
    }

    @Override
    public final void onClick(View view) {
        Log.e("onClickListener", "onClick");
        // A view that is not a CardView, or a CardView holding no card, is ignored after the first
        // log line.
        if(view instanceof CardView) {
            CardView cardView = (CardView)view;
            Card clickedCard = cardView.getCard();
            if(clickedCard != null) {
                Log.e("onClickListener", "onClick:" + clickedCard.toString());
                // A card outside the focused row brings its row into focus; otherwise the click toggles the card's selection.
                if(this.card.rowOrder[clickedCard.getType()] != this.card.focusRow && !this.card.busy) {
                    this.card.focusRow(clickedCard.getType(), true);
                } else if(this.card.alignMode == 0 && this.card.ready) {
                    // Tapping a card that is already selected only deselects it, and the method
                    // returns before clearSelection is called.
                    if(cardView.selected) {
                        cardView.setSelected(false);
                        return;
                    }

                    // clearSelection runs before this card is marked, so earlier selections are
                    // dropped first.
                    this.card.clearSelection();
                    cardView.setSelected(true);
                }
            }

        }
    }
}
