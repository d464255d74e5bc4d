package com.ixnevan.games.songbai.tienlen.customviews;

/**
 * Set on a swipe layout by the hand that handles swipes over its cards; without one a swipe is
 * left to the children.
 */
public interface SendCardAnimationListener {
}
