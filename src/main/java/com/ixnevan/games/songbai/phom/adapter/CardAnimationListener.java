/*
 * Finishes one card's slide when the hand is rearranged: once the translate animation ends, the
 * card view takes the layout params of its destination slot and is deselected.
 */
package com.ixnevan.games.songbai.phom.adapter;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class CardAnimationListener
        implements Animation.AnimationListener {

    final HandCardAdapter adapter;

    final CardView view;

    final LinearLayout.LayoutParams params;

    CardAnimationListener(HandCardAdapter adapter, CardView view, LinearLayout.LayoutParams params) {
        this.adapter = adapter;
        this.view = view;
        this.params = params;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.applyLayoutParams(params);
        // Reapplies the slot's left margin, which carries the overlap offset set by relayout.
        view.setLeftMarginOnly(params.leftMargin);
        view.setSelected(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
