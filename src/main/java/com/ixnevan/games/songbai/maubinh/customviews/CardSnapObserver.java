/*
 * Observer handed to the snap animation; when notified, it sets arranging back to false, ending
 * the drag that CardDragTouchListener started on press.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import java.util.Observable;
import java.util.Observer;

final class CardSnapObserver implements Observer {
    final CardSnapTask task;

    CardSnapObserver(CardSnapTask cardSnapTask) {
        this.task = cardSnapTask;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        synchronized (this) {
            this.task.outer.userCard.arranging = false;
        }
    }
}
