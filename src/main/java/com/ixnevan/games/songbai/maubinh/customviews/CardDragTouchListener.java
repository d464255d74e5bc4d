/*
 * Lets the player drag a card across the arrangement board and drop it into a slot. A press
 * records the card and the finger's offset from its corner, and a move drags the card by that
 * offset. A release snaps the card to the nearest slot, swaps it with any occupant, or takes it
 * off the board when it lands too far from the slot. Shared state lives on MauBinhUserCard:
 * cardBySlot maps slot indices to cards, arranging stays true from press until CardSnapObserver
 * clears it after the snap animation, and the listener hears whether the arrangement is complete.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.CardView;

final class CardDragTouchListener implements View.OnTouchListener {
    final MauBinhUserCard userCard;

    CardDragTouchListener(MauBinhUserCard userCard) {
        this.userCard = userCard;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first pointer drives a drag; other pointers, and any touch while the layout is
        // locked, fall through unconsumed.
        if (this.userCard.layoutLocked || motionEvent.getActionIndex() != 0) {
            return false;
        }
        // faceDown is set on release and by CardMoveAnimListener while a card animates, so a new
        // touch is refused until the last dragged card has settled.
        if (this.userCard.lastCard != null && this.userCard.lastCard.faceDown) {
            return false;
        }
        // Action 0 is a press, 2 a move and 1 a release, matching MotionEvent's ACTION_DOWN,
        // ACTION_MOVE and ACTION_UP values.
        if (motionEvent.getAction() == 0) {
            this.userCard.lastCard = (CardView) view;
            synchronized (this) {
                this.userCard.arranging = true;
            }
            // lastIndex and pendingCount hold the finger's offset from the card's top-left corner,
            // so the card does not jump under the finger while dragged; pendingMoves records the
            // card's index2.
            this.userCard.lastIndex = (int) (motionEvent.getRawX() - this.userCard.lastCard.getLeft());
            this.userCard.pendingCount = (int) (motionEvent.getRawY() - this.userCard.lastCard.getTop());
            this.userCard.pendingMoves = this.userCard.lastCard.index2;
            // registerCallback runs only once, on the first press, guarded by finished.
            if (!this.userCard.finished) {
                this.userCard.finished = true;
                this.userCard.registerCallback();
            }
            return true;
        } else if (motionEvent.getAction() == 2) {
            synchronized (this) {
                if (!this.userCard.arranging) {
                    return false;
                }
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userCard.lastCard.getLayoutParams();
            // The margins put the card's corner at the finger minus the stored offset, capped so
            // it cannot pass the right or bottom edge; for rawX 500, offset 40, board width 800
            // and card width 100 the left margin is min(460, 700) = 460.
            layoutParams.setMargins(Math.min((int) motionEvent.getRawX() - this.userCard.lastIndex, this.userCard.getWidth() - this.userCard.lastCard.getWidth()), Math.min((int) motionEvent.getRawY() - this.userCard.pendingCount, this.userCard.getHeight() - this.userCard.lastCard.getHeight()), 0, 0);
            this.userCard.lastCard.setLayoutParams(layoutParams);
            return true;
        } else if (motionEvent.getAction() == 1) {
            synchronized (this) {
                if (!this.userCard.arranging) {
                    return false;
                }
            }
            // Marking the card busy here blocks new touches until its snap animation finishes.
            this.userCard.lastCard.faceDown = true;
            float rawX = motionEvent.getRawX() - this.userCard.lastIndex;
            float rawY = motionEvent.getRawY() - this.userCard.pendingCount;
            // nearest column, measured against slots 3..7
            int column = 3;
            int bestDx = Integer.MAX_VALUE;
            // The scan stops at the first slot farther away than the previous one, so it relies on
            // slots 3 to 7 being ordered left to right.
            for (int index = 3; index < 8; index++) {
                int dx = (int) Math.abs(rawX - this.userCard.slotViews[index].getLeft());
                if (dx >= bestDx) {
                    break;
                }
                column = index;
                bestDx = dx;
            }
            // nearest row, measured against one slot of each row
            int bestDy = Integer.MAX_VALUE;
            int row = 0;
            // Rows are sampled through slots 2, 5 and 8, and this scan likewise stops as soon as
            // the distance grows.
            for (int r = 0; r < 3; r++) {
                int dy = (int) Math.abs(rawY - this.userCard.slotViews[(r * 3) + 2].getTop());
                if (dy >= bestDy) {
                    break;
                }
                row = r;
                bestDy = dy;
            }
            // convert row and column to a slot index
            int slot = row == 0 ? column - 3 : ((row - 1) * 5) + column;
            View slotView = this.userCard.slotViews[slot];
            // left and top are where the card rests inside the slot, inset by dimen1.
            float left = slotView.getLeft() + this.userCard.getResources().getDimensionPixelOffset(R.dimen.dimen1);
            float top = slotView.getTop() + this.userCard.getResources().getDimensionPixelOffset(R.dimen.dimen1);
            // A drop farther than one large card width from the slot on either axis takes the card
            // off the board: its map entry is removed, its position becomes -1 and the free cards
            // are laid out again.
            if (Math.abs(left - rawX) > this.userCard.getResources().getDimensionPixelOffset(R.dimen.cardlarge_width) || Math.abs(top - rawY) > this.userCard.getResources().getDimensionPixelOffset(R.dimen.cardlarge_width)) {
                int originX = this.userCard.slotPoints[this.userCard.pendingMoves].x;
                int originY = this.userCard.slotPoints[this.userCard.pendingMoves].y;
                this.userCard.cardBySlot.remove(Integer.valueOf(this.userCard.lastCard.position));
                this.userCard.lastCard.position = -1;
                this.userCard.layoutFreeCards();
                if (this.userCard.listener != null) {
                    this.userCard.listener.onArrangeChanged(false);
                }
                this.userCard.updateHandLabels();
                return true;
            }
            CardView cardView;
            // Dropping on an occupied slot swaps the cards: if the dragged card came from the free
            // area the occupant becomes free, otherwise the occupant is animated into the dragged
            // card's old slot.
            if (this.userCard.cardBySlot.containsKey(slot)) {
                cardView = this.userCard.cardBySlot.remove(Integer.valueOf(slot));
                if (cardView != this.userCard.lastCard) {
                    cardView.position = this.userCard.lastCard.index2;
                }
                if (this.userCard.lastCard.position == -1) {
                    cardView.position = -1;
                    int swappedX = this.userCard.slotPoints[cardView.index2].x;
                    int swappedY = this.userCard.slotPoints[cardView.index2].y;
                    this.userCard.lastCard.position = slot;
                    this.userCard.layoutFreeCards();
                } else {
                    float swapX = this.userCard.slotViews[this.userCard.lastCard.position].getLeft() + this.userCard.getResources().getDimensionPixelOffset(R.dimen.dimen1);
                    float swapY = this.userCard.slotViews[this.userCard.lastCard.position].getTop() + this.userCard.getResources().getDimensionPixelOffset(R.dimen.dimen1);
                    cardView.position = this.userCard.lastCard.position;
                    this.userCard.cardBySlot.put(cardView.position, cardView);
                    this.userCard.animateCardTo(cardView, swapX, swapY, null);
                }
            } else if (this.userCard.lastCard.position != -1) {
                this.userCard.cardBySlot.remove(Integer.valueOf(this.userCard.lastCard.position));
            }
            this.userCard.cardBySlot.put(slot, this.userCard.lastCard);
            this.userCard.lastCard.position = slot;
            // The snap runs 100 ms later, and CardSnapObserver clears arranging when its animation
            // ends.
            this.userCard.postDelayed(new CardSnapTask(this, left, top), 100);
            this.userCard.updateHandLabels();
            // Completion is reported only when the number of filled slots equals the length of
            // slotPoints.
            if (this.userCard.cardBySlot.size() != this.userCard.slotPoints.length || this.userCard.listener == null) {
                return true;
            }
            this.userCard.listener.onArrangeChanged(true);
            return true;
        } else {
            return false;
        }
    }
}
