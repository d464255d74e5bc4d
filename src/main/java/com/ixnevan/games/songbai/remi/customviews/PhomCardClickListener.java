/*
 * Tap handler for ArrayCard entries shown with the phom CardView type; it reads the view's current
 * card at tap time and passes it to the array's select callback.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class PhomCardClickListener implements View.OnClickListener {
    final ArrayCard arrayCard;
    final CardView cardView;

    PhomCardClickListener(ArrayCard arrayCard, CardView cardView) {
        this.arrayCard = arrayCard;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        this.arrayCard.listener.select(this.cardView.getCard());
    }
}
