package com.ixnevan.games.songbai.phom.adapter;

/**
 * What is carried while a card is dragged from one card view to another (a Card).
 */
public interface CardData {
}
