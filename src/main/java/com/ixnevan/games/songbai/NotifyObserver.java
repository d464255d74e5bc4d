package com.ixnevan.games.songbai;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer for arrangeCards; notify needs waitLock held, and wakes at most one waiting thread.
 */
final class NotifyObserver implements Observer {
   final ShowCardsWaitTask parent;

   NotifyObserver(ShowCardsWaitTask parent) {
      this.parent = parent;
   }

   @Override
   public final void update(Observable observable, Object data) {
      // Wakes the thread waiting for the card arrangement to finish
      synchronized(this.parent.activity.pauseLock) {
         this.parent.activity.pauseLock.notify();
      }
   }
}
