/*
 * Runnable posted against the user card view: removes the given linear layout from it, then starts
 * an alpha animation on that layout from fully opaque to transparent.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

final class MauBinhLayoutFadeOutTask implements Runnable {
    final MauBinhUserCard userCard;
    final LinearLayout layout;

    MauBinhLayoutFadeOutTask(MauBinhUserCard userCard, LinearLayout linearLayout) {
        this.userCard = userCard;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        this.userCard.removeView(this.layout);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The duration comes from the MaubinhShowChiAnimDuration integer resource, read when the
        // task runs.
        alphaAnimation.setDuration(this.userCard.getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        this.layout.startAnimation(alphaAnimation);
    }
}
