/*
 * Prepares the table for dealing. If the local user has no seat, seat selection is turned off; if
 * they do, the back button is turned off instead. It then refreshes every seat view and starts the
 * deal on the activity.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

final class BaiToRefreshRunnable implements Runnable {
    
    final BaiToActivity activity;
    BaiToRefreshRunnable(BaiToActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        // The local user's key in the seats table is the message field of the user profile.
        if (activity.seats.containsKey(activity.app.getUserProfile().message) == false)
        {
            activity.seatHolderView.setSeatsEnabled(false);
        }
        else
        {
            activity.backButton.setEnabled(false);
        }
        for(Enumeration<SeatGeneral> iterator = activity.seats.elements(); iterator.hasMoreElements();)
        {
            iterator.nextElement().onUpdate();
        }
        activity.startDealing();
    }
}
