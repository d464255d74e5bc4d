/*
 * Runs one layout step on an ArrayCard. With flag set it runs the focus animation. Otherwise it
 * relays out the cards horizontally for alignMode 0 or vertically for alignMode 1.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

final class FocusRunnable implements Runnable {
    final ArrayCard card;
    final boolean flag;


    FocusRunnable(ArrayCard arrayCard, boolean flag) {
        this.card = arrayCard;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if(this.flag) {
            ArrayCard.animateFocus(card);
        } else if(this.card.alignMode == 0) {
            ArrayCard.relayoutHorizontal(card);
        } else if(this.card.alignMode == 1) {
            ArrayCard.relayoutVertical(card);
        }

    }
}
