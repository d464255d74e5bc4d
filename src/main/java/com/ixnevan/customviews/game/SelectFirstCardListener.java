/*
 * A tap selects the first card. It hides card 2's highlight and shows card 1's, stores card 1's
 * card as the board's selected card, and enables confirm so OpenCardListener can open it.
 */
package com.ixnevan.customviews.game;

import android.view.View;

import com.ixnevan.utils.Logger;

final class SelectFirstCardListener implements View.OnClickListener {
    final XitoSelectCardBoard board;

    SelectFirstCardListener(XitoSelectCardBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(View v) {
        board.card2Select.setVisibility(View.GONE);
        board.card1Select.setVisibility(View.VISIBLE);
        board.selectedCard = board.card1.getCard();
        board.confirmButton.setEnabled(true);
        Logger.logTagged("XitoSelectCardBoard_JDOE", "select card 1:" + board.selectedCard.toString());
    }
}
