/*
 * Sorts CardView objects by the integer value of each one's card. It works as a raw Comparator, so
 * both arguments are cast to CardView and any other type throws ClassCastException.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import java.util.Comparator;

public final class CardOrderComparator implements Comparator {
    final ArrayCard card;


    public CardOrderComparator(ArrayCard arrayCard) {
        this.card = arrayCard;
    }

    // Orders by card value, with a value of 1 ranked above all others.
    @Override
    public final int compare(Object first, Object second) {
        CardView firstView = (CardView)first;
        CardView secondView = (CardView)second;
        int firstValue = firstView.getCard().getIntValue();
        int secondValue = secondView.getCard().getIntValue();
        // For example, first=1 and second=13 returns 1, so the 1 sorts after the 13. First=13 and
        // second=1 returns -1. First=5 and second=9 returns -1. Equal values return 0.
        return firstValue > secondValue?(secondValue == 1?-1:1):(firstValue < secondValue?(firstValue == 1?1:-1):0);
    }
}
