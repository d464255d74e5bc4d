/*
 * Shows a chat message from a baccarat server array over the activity's main seat. The text comes
 * from index 1, and the message is skipped when that string is empty.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;

import org.json.JSONArray;
import org.json.JSONException;

final class ChatMessageDispatchTask implements Runnable {
    final BaccaratActivity activity;
    final JSONArray data;

    ChatMessageDispatchTask(BaccaratActivity baccarat, JSONArray data) {
        this.activity = baccarat;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            // A missing index 1 throws JSONException, which the outer handler catches; a
            // GameException from showing the message is caught inside, so neither escapes run.
            if (!data.getString(1).equals("")) {
                try {
                    GameChatController controller = activity.chatController;
                    SongBacSeat mainSeat = activity.mainSeat;
                    String message = data.getString(1);
                    activity.getWindowManager().getDefaultDisplay();
                    String userId = activity.app.getUserProfile().message;
                    controller.showChatMessage(mainSeat, message);
                } catch (GameException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
