/*
 * Links one CardView in an ArrayCard to that array's selection callback, so a tap hands the view's
 * card to select.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class ArrayCardClickListener implements View.OnClickListener {
    final ArrayCard arrayCard;
    final CardView cardView;

    ArrayCardClickListener(ArrayCard arrayCard, CardView cardView) {
        this.arrayCard = arrayCard;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        // The card is read at tap time, so the listener follows whatever card the view holds now.
        this.arrayCard.listener.select(this.cardView.getCard());
    }
}
