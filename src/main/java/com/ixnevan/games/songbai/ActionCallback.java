package com.ixnevan.games.songbai;

/**
 * Single no-argument completion callback.
 */
public abstract interface ActionCallback {
   public abstract void onComplete();
}
