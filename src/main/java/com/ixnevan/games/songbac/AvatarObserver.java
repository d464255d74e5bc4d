/*
 * Receives a loaded avatar from an Observable, passes it to the seat's handler for display, and
 * then unregisters itself.
 */
package com.ixnevan.games.songbac;

import java.util.Observable;
import java.util.Observer;

final class AvatarObserver implements Observer {
    final SongBacSeat seat;

    AvatarObserver(SongBacSeat songBacSeat) {
        this.seat = songBacSeat;
    }


    @Override
    public final void update(Observable observable, Object data) {
        seat.handler.post(new AvatarUpdateTask(this, data));
        // Removing itself here means each observer handles one notification only.
        observable.deleteObserver(this);
    }
}
