/*
 * Shows a face-down pile that reflects how many cards a seat holds. A count of 0 hides everything,
 * 1 shows one card image, 2 shows both, and 3 or more shows both plus the number. cardCount holds
 * the count; reset, setCount, incrementCount and decrementCount change it and redraw through
 * showCount. A styled attribute picks the corner of the number. getCardLocation gives the
 * on-screen point where a card joining the pile should go.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

public class GameCardHideGroup extends RelativeLayout {
    private ImageView firstCard;
    private ImageView secondCard;
    public TextView countText;

    private int cardCount = 0;

    /**
     * Only the two attribute constructors inflate the child views. With this one the image and
     * text fields stay null, so the count methods need one of the other constructors.
     */
    public GameCardHideGroup(Context context) {
        super(context);
    }

    public GameCardHideGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initViews must come before applyAttributes, because applyAttributes sets layout params
        // on countText, which initViews looks up.
        initViews();

        applyAttributes(attrs, 0);
    }

    public GameCardHideGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();

        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleInt) {
        // Reads index 0 of the attrsSeven attribute array, defaulting to 0.
        TypedArray lArray = getContext().obtainStyledAttributes(attrs, AttrIds.attrsSeven, defStyleInt, 0);
        int lRuleValue = lArray.getInt(0, 0);
        lArray.recycle();

        RelativeLayout.LayoutParams lCountLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Values 1 and 2 both place the number top-right, 0 bottom-right, and 3 bottom-left. Any
        // other value adds no rule, so the number sits at the group's top-left.
        switch (lRuleValue) {
            case 0:
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 1:
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 2:
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 3:
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }

        countText.setLayoutParams(lCountLayoutParams);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_tienlen_card_hide_group, this);

        firstCard = (ImageView) findViewById(R.id.playingCard1);
        secondCard = (ImageView) findViewById(R.id.playingCard2);
        countText = (TextView) findViewById(R.id.count);

        // Starting from reset hides both cards and the number until a count is set.
        try {
            reset();
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public final void incrementCount() {
        cardCount++;
        showCount(cardCount);
    }

    /**
     * Only redraws and does not store the count, so a later incrementCount or decrementCount works
     * from cardCount, not from this argument.
     */
    public final void showCount(int theCount) {

        switch (theCount) {
            case 0:
                firstCard.setVisibility(View.GONE);
                secondCard.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                break;
            case 1:
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                break;
            case 2:
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
                break;
            default:
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                // Example: a count of 7 shows both card images with the text "7".
                countText.setText(theCount + "");
                break;
        }

    }

    public final void reset() {
        cardCount = 0;
        showCount(cardCount);
    }

    public final void setCount(int theCount) {
        // Negative values are stored as 0, so setCount(-2) hides the whole pile.
        if (theCount < 0) theCount = 0;
        cardCount = theCount;
        showCount(theCount);
    }

    public final void decrementCount() {
        cardCount--;
        showCount(cardCount);
    }

    /**
     * With no cards, the point is the group's own top-left on screen. Otherwise it is the first
     * card's position moved right by one small card width plus the card's left margin. Example:
     * first card at x=200, width 40 and margin 10 give x=250.
     */
    public final int[] getCardLocation() {
        int[] result = new int[2];

        switch (cardCount) {
            case 0: {
                this.getLocationOnScreen(result);
                break;
            }
            default: {
                this.firstCard.getLocationOnScreen(result);
                result[0] += getResources().getDimensionPixelOffset(R.dimen.cardsmall_width) + getResources().getDimensionPixelOffset(R.dimen.hidecardgroup_card_marginleft);
                break;
            }
        }
        return result;
    }
}
