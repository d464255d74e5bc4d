package com.ixnevan.customviews.game;

/**
 * Empty interface. OpenCardListener only checks that an instance is present.
 */
public interface CardOpenCallback {
}
