/*
 * Runnable that takes a linear layout out of the hide group and then plays an alpha fade from 1 to
 * 0 on it, lasting MaubinhShowChiAnimDuration milliseconds.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

final class CardHideGroupFadeOutTask implements Runnable {
    final GameCardHideGroup group;
    final LinearLayout layout;

    CardHideGroupFadeOutTask(GameCardHideGroup group, LinearLayout linearLayout) {
        this.group = group;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        // Removal comes first, so the fade starts on a layout already detached from the group.
        this.group.removeView(this.layout);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(this.group.getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        this.layout.startAnimation(alphaAnimation);
    }
}
