package com.ixnevan.games.songbai.phom.customviews;

/**
 * Set on the user's own seat by the table that handles cards dropped on the send zone; a seat
 * without one refuses to send a card.
 */
public interface PhomSeatListener {
}
