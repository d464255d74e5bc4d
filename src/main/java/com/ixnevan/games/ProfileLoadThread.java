/*
 * Loads a player's profile for the profile panel off the UI thread. After a short pause it sends
 * three requests: assets and game record by name, then user info by the seat's player. Each
 * request has a handler that fills the panel.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.us.profile.ListResponseHandler;
import com.ixnevan.us.profile.ProfileRequestHandler;
import com.ixnevan.us.profile.sync.ProfileResponseHandler;

import org.json.JSONException;

final class ProfileLoadThread extends Thread {

    final String name;
    final SeatGeneral seat;
    final GameActivity gameActivity;

    ProfileLoadThread (final GameActivity activity, final String name, final SeatGeneral seat) {
        this.gameActivity = activity;
        this.name = name;
        this.seat = seat;
    }

    public void run() {
        // wait needs this thread's own monitor held. Here it acts as a 350 ms sleep, and an
        // interrupt just ends it early.
        synchronized (this) {
            try {
                this.wait(350L);
            }
            catch (InterruptedException ex) {
            }
        }
        try {
            // The three calls run in order, so a JSONException from one skips the ones after it.
            ApiService.getProfileAssets(this.name, new ListResponseHandler(gameActivity.profilePanel, gameActivity));
            ApiService.getProfileGame(this.name, new ProfileRequestHandler(gameActivity.profilePanel, gameActivity.gameId));
            GameRequest.sendUserInfo(new ProfileResponseHandler(gameActivity.app, gameActivity.profilePanel), this.seat.playerInfo.message);
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
        }
    }
}
