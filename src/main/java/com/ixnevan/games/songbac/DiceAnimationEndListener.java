/*
 * When the dice animation ends, it posts the dice total and target slot as a chat message from the
 * main seat. After 500 ms it runs DiceResultDelayedTask to animate the first slot.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;

final class DiceAnimationEndListener implements Animation.AnimationListener {
    final Poker3CardsActivity activity;

    final int[] values;
    final int index;
    final boolean flag;

    DiceAnimationEndListener(Poker3CardsActivity activity, int[] values, int index, boolean flag) {
        this.activity = activity;
        this.values = values;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            GameChatController chatController = activity.chatController;
            SongBacSeat mainSeat = activity.mainSeat;
            // The total is the sum of the first three values. Index 0 names the banker and any
            // other index reads "Slot n", so values {2, 4, 5} with index 3 give 11 and "Slot 3".
            String message = activity.getString(R.string.pkt_alert_result_dicing, (values[0] + values[1] + values[2]),
                                          (index == 0) ? activity.getString(R.string.pkt_banker) : "Slot " + index);
            activity.getWindowManager().getDefaultDisplay();
            String userId = activity.app.getUserProfile().message;
            chatController.showChatMessage(mainSeat, message);
        } catch (GameException e) {}
        activity.uiHandler.postDelayed(new DiceResultDelayedTask(this), 500L);
    }

}
