/*
 * When a bubble's fade-out ends, posts a RemoveViewTask built from this listener to the
 * controller's handler. That task can reach both the owner and the stored view, and it runs as a
 * later message rather than inside the animation callback. Start and repeat events do nothing.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;

import java.util.ArrayList;

/**
 * Removes a message bubble once it has faded out.
 */
final class BubbleFadeListener implements Animation.AnimationListener {
    final GameCardControllerPoker3Cards owner;
    final View view;

    BubbleFadeListener(GameCardControllerPoker3Cards owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.post(new RemoveViewTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
