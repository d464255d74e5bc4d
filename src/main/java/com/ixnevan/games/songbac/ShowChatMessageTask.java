/*
 * Shows the first string of a JSON array as a chat message at the activity's main seat. JSON and
 * game errors are printed and the message is dropped.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;

import org.json.JSONArray;
import org.json.JSONException;

final class ShowChatMessageTask implements Runnable {
    final BaccaratActivity activity;
    final JSONArray array;

    ShowChatMessageTask(BaccaratActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            // An empty first string shows nothing; an empty array makes getString throw
            // JSONException, which is only printed.
            if (!array.getString(0).equals("")) {
                GameChatController gameChatController = activity.chatController;
                SongBacSeat seat = activity.mainSeat;
                String string = array.getString(0);
                activity.getWindowManager().getDefaultDisplay();
                String userName = activity.app.getUserProfile().message;
                // The seat is always mainSeat, whatever the array holds besides its first string.
                gameChatController.showChatMessage(seat, string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (GameException e2) {
            e2.printStackTrace();
        }
    }
}
