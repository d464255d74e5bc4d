/*
 * Removes the gift image view held by the owning GiftFlyListener through its controller, after the
 * fade-out ends.
 */
package com.ixnevan.customviews.game;

final class RemoveViewTask implements Runnable {
    final FadeOutListener parent;
    
    RemoveViewTask(FadeOutListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        parent.parent.controller.removeView(parent.parent.view);
    }
    
}
