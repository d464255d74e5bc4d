/*
 * Posts the bet alert string as a chat message from the activity's main seat. It does this whether
 * or not the signed-in user is the main player, and any GameException from showing the message is
 * printed rather than rethrown.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;

final class BaccaratBetAlertRunnable implements Runnable {

    /**
     * The chat controller, main seat and profile are read from this activity each time run() is
     * called, so the message uses the values current at run time rather than at construction.
     */
    final BaccaratActivity activity;

    BaccaratBetAlertRunnable (BaccaratActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            if (!activity.mainPlayerName.equals(activity.app.getUserProfile().message)) {
                GameChatController controller = activity.chatController;
                SongBacSeat seat = activity.mainSeat;
                String text = activity.getString(R.string.xocdia_alert_player_bet);
                activity.getWindowManager().getDefaultDisplay();
                String userId = activity.app.getUserProfile().message;
                // The main seat is the one last stored on the activity. If showing the message
                // throws a GameException, the catch below only prints it and the runnable ends.
                controller.showChatMessage(seat, text);
            } else {
                GameChatController controller = activity.chatController;
                SongBacSeat seat = activity.mainSeat;
                String text = activity.getString(R.string.xocdia_alert_player_bet);
                activity.getWindowManager().getDefaultDisplay();
                String userId = activity.app.getUserProfile().message;
                controller.showChatMessage(seat, text);
            }
        } catch (GameException e) {
                e.printStackTrace();
            }
    }
}
