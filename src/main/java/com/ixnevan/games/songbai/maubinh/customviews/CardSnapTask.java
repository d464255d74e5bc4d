/*
 * Delayed step of a drop: animates the last dragged card to the target corner, with
 * CardSnapObserver clearing arranging at the end, then lays out the free cards again.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

final class CardSnapTask implements Runnable {
    final CardDragTouchListener outer;
    final float targetX;
    final float targetY;

    CardSnapTask(CardDragTouchListener outer, float targetX, float targetY) {
        this.outer = outer;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        this.outer.userCard.animateCardTo(this.outer.userCard.lastCard, this.targetX, this.targetY, new CardSnapObserver(this));
        this.outer.userCard.layoutFreeCards();
    }
}
