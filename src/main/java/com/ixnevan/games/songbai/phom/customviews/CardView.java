/*
 * A playing-card view that sits in a horizontal LinearLayout row and serves both as a drag source
 * and as a drop target for the shown DragController. It keeps its own LinearLayout params so that
 * margin changes can be reapplied: the left offset, plus an extra bottom margin while selected.
 * During a drag it tints itself on hover and reports hovers and drops to a CardListener, tagging
 * each report with index2. A listener must be set before any hover, because onCardClicked calls it
 * without a null check.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardItemView;
import com.ixnevan.games.songbai.phom.adapter.CardListener;
import com.ixnevan.games.songbai.phom.adapter.DropTarget;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

public class CardView extends com.ixnevan.customviews.game.CardView implements CardItemView, DropTarget {

    private CardListener cardListener;
    /**
     * This is the same object passed to applyLayoutParams; setLeftMargin and setSelected edit it
     * in place and then reapply it.
     */
    private LinearLayout.LayoutParams layoutParams;

    boolean highlighted = false;
    /**
     * This is the slot index reported to the listener. DragController copies it into sourceIndex
     * when a drag starts and later looks the source up by it in its card list.
     */
    public int index2 = -1;
    public int position = -1;
    public boolean faceDown = false;
    /**
     * The horizontal offset is remembered here so that setSelected can rebuild all four margins
     * without losing it.
     */
    private int leftMargin = 0;

    public void applyLayoutParams(LinearLayout.LayoutParams lps) {
        super.setLayoutParams(lps);
        layoutParams = lps;
    }

    @Override
    public void clearHighlight() {
        // This is fully transparent ARGB, which removes any hover tint.
        setBackgroundHex("#00000000");

    }

    public void setBackgroundHex(String hex) {
        if (hex.equals("#00ff00")) {
            Log.e(getClass().getName(),"green at #"+index2);
        }
        setBackgroundColor(Color.parseColor(hex));
    }

    public void setCardListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onCardClicked(int index) {
        // An empty slot (card null) turns green and an occupied one turns red. The listener then
        // receives the dragged card's index and this view's index2.
        setBackgroundHex(card == null ? "#00ff00" : "#ff0000");
        this.cardListener.checkMove(index, index2);
    }

    public CardView(Context context) {
        super(context);
        applyLayoutParams(CardResources.createLargeLinearLayoutParams(getContext()));
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyLayoutParams(CardResources.createLargeLinearLayoutParams(getContext()));
    }

    @Override
    public void resetAfterDrop(CardData data, int index) {
        // The dragged card becomes this view's card, and the index argument is ignored.
        setCard((Card) data);
    }

    @Override
    public void setMarked(boolean marked) {
        highlighted = marked;
        super.setMarked(marked);
    }

    public void setLeftMargin(int dist) {
        // This resets the bottom margin first, so the card drops back down; the new left margin
        // then replaces the old offset.
        setSelected(false);
        layoutParams.setMargins(dist,0,0,0);
        applyLayoutParams(layoutParams);
        leftMargin = dist;
    }
    /**
     * This records the offset for the next setSelected call without relaying out the view.
     */
    public void setLeftMarginOnly(int dist) {
        leftMargin = dist;
    }
    public boolean isHighlighted() {
        return highlighted;
    }
    /**
     * This flag, not the framework's selected state, is what isSelected reports.
     */
    boolean selected = false;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setSelected(boolean select) {
        selected = select;
       // A selected card gets a scaled dimen10 bottom margin on top of its left offset.
       if(select) layoutParams.setMargins(leftMargin,0,0,DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10));
       else layoutParams.setMargins(leftMargin,0,0,0);
        applyLayoutParams(layoutParams);

    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLayoutParams(CardResources.createLargeLinearLayoutParams(getContext()));
    }

    public CardView(Context context,int type) {
        super(context);
        // The view starts without a card. Type 0 uses the large relative params and type 1 the
        // medium ones; any other type keeps the default params.
        setCard((Card)null);

            switch (type){
                case 0:
                    setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
                    break;
                case 1:
                    setLayoutParams(CardLayoutFactory.createMediumRelativeLayoutParams(getContext()));
                    break;
                default:
                    break;
            }
    }


    public void onDropComplete(CardData target, boolean success) {
        // A failed drop hands the dragged card back to this source view. The listener is then told
        // about the move with index 0 and index2 either way, and a GameException is only printed.
        if (!success)  setCard((Card) target);
        Logger.logDebug("CardView", "onDropComplete---------------------------------------");
        if(cardListener!=null)
            try {
                cardListener.onCardMoved(target,0,index2);
            } catch (GameException e) {
                e.printStackTrace();
            }
    }
}
