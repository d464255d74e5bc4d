/*
 * Plain holder pairing an array of cards with a text label.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.object.Card;

public final class CardGroupData {
    public Card[] cards;
    public String label;
}
