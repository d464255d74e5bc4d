/*
 * Runs when a gift's flight animation ends. It hands the item to the target seat, places the image
 * view at the given position with new layout parameters, then fades the view out over 500 ms.
 * FadeOutListener and RemoveViewTask then remove the view through the controller.
 */
package com.ixnevan.customviews.game;

import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ShopItem;

final class GiftFlyListener implements Animation.AnimationListener {
    final GameGiftController controller;
    final SeatGeneral seat;
    final ShopItem item;
    final WindowManager windowManager;
    /**
     * Left and top margins, read as position[0] and position[1], where the view stays while it
     * fades.
     */
    final int[] position;
    final ImageView view;
    
    GiftFlyListener(GameGiftController controller, SeatGeneral seat, ShopItem item, WindowManager windowManager, int[] position, ImageView view) {
        this.controller = controller;
        this.seat = seat;
        this.item = item;
        this.windowManager = windowManager;
        this.position = position;
        this.view = view;
    }
    
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        seat.setGift(item, windowManager);
        // New wrap-content parameters replace the view's old ones, and only the left and top
        // margins are set from position.
        RelativeLayout.LayoutParams newLp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        newLp.setMargins(position[0], position[1], 0, 0);
        view.setLayoutParams(newLp);

        // Goes from fully opaque to transparent. Its listener removes the view once the fade
        // completes.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new FadeOutListener(this));

        view.startAnimation(fadeOut);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        
    }
    
}
