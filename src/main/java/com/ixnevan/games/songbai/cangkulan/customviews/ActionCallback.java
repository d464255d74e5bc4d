/*
 * Declares one callback, onTimeout, for the caller to implement.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

public interface ActionCallback {

    void onTimeout();
}
