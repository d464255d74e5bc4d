/*
 * Posted by the surrender button's click handler with a 300 ms delay. When it runs on the view's
 * thread, it enables that button again through the handler's controls reference.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

final class ReenableButtonRunnable implements Runnable
{
    ReenableButtonRunnable(ActionButton5Listener actionbutton5listener)
    {
        super();
        this.listener = actionbutton5listener;
    }

    @Override
    public final void run()
    {
        listener.controls.surrenderButton.setEnabled(true);
    }

    final ActionButton5Listener listener;
}
