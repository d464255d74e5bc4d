package com.ixnevan.games.songbai.phom.adapter;

/**
 * A view that shows one card of a hand (the card views the hand adapters create).
 */
public interface CardItemView {
}
