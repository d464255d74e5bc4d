/*
 * Finishes a card move animation by fixing the card's layout margins at the target position, then
 * notifies an optional observer. While the animation runs, the card's faceDown flag is true, which
 * CardDragTouchListener reads to refuse new touches.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;

import java.util.Observer;

final class CardMoveAnimListener implements Animation.AnimationListener {
    final MauBinhUserCard userCard;
    final CardView cardView;
    final float targetX;
    final float targetY;
    final Observer observer;

    CardMoveAnimListener(MauBinhUserCard userCard, CardView cardView, float targetX, float targetY, Observer observer) {
        this.userCard = userCard;
        this.cardView = cardView;
        this.targetX = targetX;
        this.targetY = targetY;
        this.observer = observer;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A view animation only changes where the card is drawn, so setting the margins to targetX
        // and targetY is what keeps the card at its new position after the animation ends.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cardView.getLayoutParams();
        layoutParams.setMargins((int) this.targetX, (int) this.targetY, 0, 0);
        this.cardView.setLayoutParams(layoutParams);
        // The observer may be null; CardSnapTask passes one that clears the arranging flag.
        if (this.observer != null) {
            this.observer.update(null, null);
        }
        this.cardView.faceDown = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.cardView.faceDown = true;
    }
}
