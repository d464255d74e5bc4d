package com.ixnevan.customviews.game;

import android.view.View;

import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

/**
 * Confirm tap. It does nothing unless both a callback and a selected card exist; then the callback
 * opens the selected card.
 */
final class OpenCardListener implements View.OnClickListener {
    final XitoSelectCardBoard board;

    OpenCardListener(XitoSelectCardBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(View v) {
        if (board.callback != null && board.selectedCard != null) {
            Logger.logTagged("XitoSelectCardBoard_JDOE", "Card to open:" + board.selectedCard.toString());
            CardOpenCallback callback = board.callback;
            Card card = board.selectedCard;
            board.card1Select.setVisibility(View.GONE);
            board.card2Select.setVisibility(View.GONE);
            // Clearing the selection and disabling the button means repeated taps are ignored
            // until a card is picked again.
            board.selectedCard = null;
            board.confirmButton.setEnabled(false);
            callback.open(card);
        }
    }
}
