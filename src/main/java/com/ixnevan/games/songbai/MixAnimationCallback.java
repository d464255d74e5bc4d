/*
 * After a mix animation, shows the local hand's two scores and asks the activity to arrange those
 * hand cards, passing true.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;

final class MixAnimationCallback implements ActionCallback {
    final Domino99Activity activity;

    MixAnimationCallback(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void onComplete() {
        // This expects the user to be seated, because the seat is looked up and cast with no null
        // check. Score index 0 goes to the left label and index 1 to the right.
        int[] computeHandScores = ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).computeHandScores();
        this.activity.leftScore.setText(String.valueOf(computeHandScores[0]));
        this.activity.rightScore.setText(String.valueOf(computeHandScores[1]));
        Domino99Activity.requestArrange(this.activity, ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).getHandCards(), true);
    }
}
