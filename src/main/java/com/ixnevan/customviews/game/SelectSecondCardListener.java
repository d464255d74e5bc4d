/*
 * A tap selects the second card. It shows card 2's highlight, hides card 1's, replaces the board's
 * selected card with card 2's card, and enables confirm for OpenCardListener.
 */
package com.ixnevan.customviews.game;

import android.view.View;

import com.ixnevan.utils.Logger;

final class SelectSecondCardListener implements View.OnClickListener {
    final XitoSelectCardBoard board;

    SelectSecondCardListener(XitoSelectCardBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(View v) {
        board.card2Select.setVisibility(View.VISIBLE);
        board.card1Select.setVisibility(View.GONE);
        board.selectedCard = board.card2.getCard();
        board.confirmButton.setEnabled(true);
        Logger.logTagged("XitoSelectCardBoard_JDOE", "select card 2:" + board.selectedCard.toString());
    }
}
