/*
 * Finishes a gift's fade-out by posting a RemoveViewTask to the controller's handler, so the gift
 * view is removed in a later message rather than inside this animation callback.
 */
package com.ixnevan.customviews.game;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {
    final GiftFlyListener parent;
    
    FadeOutListener(GiftFlyListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.controller.handler.post(new RemoveViewTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        
    }
    
}
