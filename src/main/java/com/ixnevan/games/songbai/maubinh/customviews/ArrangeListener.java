/*
 * Receives true once every slot holds a card, and false when a card leaves the board.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

public interface ArrangeListener {
    boolean onArrangeChanged(boolean complete);
}
