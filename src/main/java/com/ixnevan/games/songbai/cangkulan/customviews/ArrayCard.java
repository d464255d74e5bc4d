/*
 * Lays out a hand of card views inside a relative layout, as a horizontal fan when alignMode is 0
 * or a vertical stack when it is 1, and places each card only through its left or bottom margin.
 * Cards live in four rows indexed by card type and are also looked up by key in cardsById. Each
 * add or removal re-sorts the rows, flattens them into cards in rowOrder sequence and recomputes
 * every margin; refreshViews then re-attaches the views in that sequence. One row can be focused
 * so its cards spread wider while the others squeeze, and animateFocus slides cards from their old
 * margins to their new ones.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

public class ArrayCard extends RelativeLayout {
    /**
     * Maps Card.toKey() to the view showing that card; selectCard, removeCard and getCardLocation
     * all find views through it.
     */
    protected Hashtable<String, CardView> cardsById = new Hashtable<String, CardView>();
    /**
     * Four lists, one per card type, created in init; rows.get(type) must exist, so a card whose
     * type is outside 0..3 throws in addCard.
     */
    private ArrayList<ArrayList<CardView>> rows = new ArrayList<ArrayList<CardView>>();
    /**
     * Flattened copy of rows in display order; a card's index i here is what the layout formulas
     * multiply by card width or height.
     */
    ArrayList<CardView> cards = new ArrayList<CardView>();
    /**
     * Set from setCards and reset to 0 by showCard; value 2 centres a hand that is smaller than
     * the space it has.
     */
    private int layoutMode = 0;
    /**
     * 0 lays cards out by left margin, 1 by bottom margin; any other value skips layout entirely.
     */
    int alignMode = 0;
    /**
     * Step between neighbouring focused cards; the focused layout is used only when each card's
     * share of squeeze is at least this large.
     */
    private int overlapX = 0;
    private int overlapY = 0;
    private int handWidth = 0;
    private int handHeight = 0;
    private int cardWidth = 0;
    private int cardHeight = 0;
    private int cardStep = 0;
    /**
     * Card type of the row that is spread wider; starts at type 3, which rowOrder shows last.
     */
    int focusRow = 3;
    private boolean compact = false;
    boolean ready = true;
    Handler handler = new Handler();
    /**
     * Left margin of the last card of each row type, filled at the end of layoutHorizontal and
     * read by getSeatLocation.
     */
    int[] rowEndIds = new int[4];
    /**
     * Filled on the first location request and not recomputed after, so a later move of this view
     * is not reflected.
     */
    int[] screenOrigin = null;
    /**
     * True when each card's share of squeeze is below the overlap step; focusRow then does
     * nothing.
     */
    boolean busy = false;
    private View.OnClickListener clickListener = new CardClickListener(this);
    /**
     * Display order of card types: position i in the hand shows row rowOrder[i], so types appear
     * as 0, 2, 1, 3.
     */
    int[] rowOrder = new int[] { 0, 2, 1, 3 };

    public ArrayCard(Context context) {
        super(context);
        init();
    }

    public ArrayCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates a view, inserts it into the row of its card type, re-sorts that row and relays out
     * with a full rebuild of cards; the caller must still call refreshViews to attach the view. A
     * null card is ignored.
     */
    private void addCard(Card paramCard, int paramInt) {
        if (paramCard == null )
            return;
        CardView localCardView = new CardView(getContext());
        localCardView.setCard(paramCard);
        if ((this.alignMode == 0) && (paramInt == 0))
            localCardView.getCardLayoutParams().addRule(12, -1);
        Log.e("addCard", "setOnClickListener");
        localCardView.setOnClickListener(this.clickListener);
        this.rows.get(paramCard.getType()).add(localCardView);
        Collections.sort(this.rows.get(paramCard.getType()), new CardOrderComparator(this));
        this.cardsById.put(paramCard.toKey(), localCardView);
        if (this.alignMode == 0)
            layoutHorizontal(true);
        else if (this.alignMode == 1)
            layoutVertical(true);
    }

    /**
     * Vertical counterpart of layoutHorizontal using heights and bottom margins, with larger steps
     * for long focused rows and no compact mode. With pilAll false the current cards order is
     * reused, which animateFocus needs to compare old and new margins index by index.
     */
    private void layoutVertical(boolean pilAll)
    {
        if (pilAll){
            cards.clear();
        }
        int startIndex = 0;
        for (int i = 0; i < rows.size(); i++)
        {
            if (pilAll){
                cards.addAll(rows.get(rowOrder[i]));
            }
            // Counts the cards in rows shown before focusRow, then adds one, to get the first index
            // treated as focused.
            if (i < displayPosition(focusRow))
                startIndex += rows.get(rowOrder[i]).size();
        }
        startIndex++;

        int focusSize = rows.get(focusRow).size();
        Log.e("setLocationForPositionAlignWithParentsVerical", "start focus:" + startIndex);
        int endIndex = startIndex + focusSize;

        int cardTotal = this.cards.size();
        int focusTotal = cardTotal - focusSize;
        // Height by which the stack exceeds the hand; e.g. 6 cards of 60 in a 250 hand give 110,
        // so paddingPerCard is 18.
        int paddingTotal = cardTotal * cardHeight - handHeight;
        if (paddingTotal < 0)
            paddingTotal = 0;
        int paddingPerCard;
        if (cardTotal == 0)
            paddingPerCard = 0;
        else
            paddingPerCard = paddingTotal / cardTotal;

        if (paddingPerCard >= overlapY)
            busy = false;
        else
            busy = true;
        if ((paddingPerCard >= overlapY) && (focusSize > 0)) {
            int otherPaddingTotal = paddingTotal - overlapY * focusSize;
            int otherPaddingPerCard = focusTotal == 0 ? 0 : otherPaddingTotal / focusTotal;

            // Long focused rows take a larger step: with overlapY 20, each of 8 focused cards adds
            // 26 to counter and each of 11 adds 29, and the other cards share what squeeze is
            // left.
            if(focusSize>10){
                otherPaddingTotal = paddingTotal - (int) (overlapY * focusSize*1.45f);
                otherPaddingPerCard = focusTotal == 0 ? 0 : otherPaddingTotal / focusTotal;
            }else if(focusSize>7){
                otherPaddingTotal = paddingTotal - (int) (overlapY * focusSize* 1.3f);
                otherPaddingPerCard = focusTotal == 0 ? 0 : otherPaddingTotal / focusTotal;
            }

            // Each card's bottom margin is its unsqueezed place cardHeight*i minus counter, the
            // total pulled in so far.
            synchronized (this) {
                int counter = 0;
                for (int i = 0; i < cards.size(); i++) {
                    CardView localCardView = cards.get(i);
                    if (i == 0) {
                        localCardView.setBottomMargin(0);
                    } else if (i >= startIndex && i < endIndex) {
                        if(focusSize>10){
                            counter = (int) (counter + overlapY * 1.45f);
                        }else if(focusSize>7){
                            counter = (int) (counter + overlapY * 1.3f);
                        }else {
                            counter += overlapY;
                        }
                        localCardView.setBottomMargin(cardHeight * i  - counter);
                    } else {
                        counter += otherPaddingPerCard;
                        localCardView.setBottomMargin(cardHeight * i - counter);
                    }
                    Log.e("setLocationForPositionAlignWithParentsVerical", localCardView.getCard()
                            .toString() + " " + localCardView.getBottomMargin());
                }
            }
        } else {
            synchronized (this) {
                int counter = 0;
                int offset = 0;
                // Mode 2 centres a stack shorter than the hand by starting at half the free
                // height.
                if (this.layoutMode == 2){
                    offset = handHeight - cardHeight*(cards.size());
                    if (offset >0)
                        offset = offset/2;
                    else
                        offset = 0;
                }
                for (int i = 0; i < cards.size(); i++) {
                    CardView localCardView = cards.get(i);
                    if (i == 0) {
                        localCardView.setBottomMargin(offset);
                    } else {
                        counter += paddingPerCard;
                        localCardView.setBottomMargin(cardHeight * i + offset - counter);
                    }
                    Log.e("setLocationForPositionAlignWithParentsVerical", localCardView.getCard()
                            .toString() + " " + localCardView.getBottomMargin());
                }
            }
        }
    }

    /**
     * Sets every left margin so the hand fits handWidth. When the squeeze per card is below
     * overlapX or no card is focused, all cards share it evenly; otherwise focused cards step by
     * overlapX and the others share the rest. With rebuild true, cards is rebuilt from rows first;
     * rowEndIds is refreshed at the end.
     */
    private void layoutHorizontal(boolean rebuild)
    {
        if (rebuild)
            cards.clear();
        // startIndex[type] becomes the index in cards of that row's first card; an empty row gets
        // the same index as the row shown after it.
        int[] startIndex = new int[4];
        startIndex[0] = 0;
        int counter = 0;
        // Counts the rows holding at least one card; compact mode reserves an overlapX step at the
        // start of each such row after the first.
        int emptyRowCount = 0;
        for (int i = 0; i < rows.size(); i++)
        {
            if (rebuild)
                cards.addAll(rows.get(rowOrder[i]));
            if (rows.get(rowOrder[i]).size() > 0)
                emptyRowCount++;
            // Each entry adds the size of the row shown before it to that row's start.
            if (i > 0)
                startIndex[rowOrder[i]] = (startIndex[rowOrder[i - 1]] + rows.get(rowOrder[i - 1])
                        .size());
            if (i < displayPosition(focusRow))
                counter += rows.get(rowOrder[i]).size();
        }
        // One past the number of cards in rows shown before focusRow. From this index, focusSize
        // cards get the overlapX step.
        counter++;

        int focusSize = rows.get(focusRow).size();
        Log.e("setLocationForPositionAlignWithParents", "start focus:" + counter);
        int endIndex = counter + focusSize;

        int cardTotal = this.cards.size();
        int focusTotal = cardTotal - focusSize;
        // e.g. 10 cards of width 100 in a 400 hand give paddingTotal 600 and paddingPerCard 60.
        int paddingTotal = cardTotal * cardWidth - handWidth;
        if (paddingTotal < 0)
            paddingTotal = 0;
        int paddingPerCard;
        if (cardTotal == 0)
            paddingPerCard = 0;
        else
            paddingPerCard = paddingTotal / cardTotal;

        if (paddingPerCard >= overlapX)
            busy = false;
        else
            busy = true;
        // Continuing the example with overlapX 30 and 4 focused cards: the other 6 share 480, 80
        // each, so focused cards advance 70 pixels apiece and the others 20.
        if ((paddingPerCard >= overlapX) && (focusSize > 0)) {
            int otherPaddingPerCard;
            // Compact mode also gives the first card of every later row an overlapX step so rows
            // stay apart; those cards leave the shared squeeze, hence the emptyRowCount - 1 terms.
            if (this.compact) {
                int otherPaddingTotal = paddingTotal - overlapX * (focusSize + emptyRowCount - 1);
                otherPaddingPerCard = (focusTotal - emptyRowCount + 1) == 0 ? 0 : otherPaddingTotal / (focusTotal - emptyRowCount + 1);
            } else {
                int otherPaddingTotal = paddingTotal - overlapX * focusSize;
                otherPaddingPerCard = focusTotal == 0 ? 0 : otherPaddingTotal / focusTotal;
            }
            synchronized (this) {
                int offset = 0;
                for (int i = 0; i < cards.size(); i++) {
                    CardView localCardView = cards.get(i);
                    if (i == 0) {
                        localCardView.setLeftMargin(0);
                    } else {
                        if ((i >= counter) && (i < endIndex)) {
                            offset += overlapX;
                        } else if ((this.compact) && ((i == startIndex[0]) || (i == startIndex[1]) || (i == startIndex[2]) || (i == startIndex[3]))) {
                            offset += overlapX;
                        } else {
                            offset += otherPaddingPerCard;
                        }
                        localCardView.setLeftMargin(cardWidth * i - offset);
                    }
                }
            }
        } else {
            synchronized (this) {
                int offset = 0;
                if (this.layoutMode == 2){
                    // e.g. 3 cards of 100 in a 400 hand start at 50, giving margins 50, 150 and
                    // 250, since paddingPerCard is then 0.
                    offset = handWidth - cardWidth*(cards.size());
                    if (offset >0)
                        offset = offset/2;
                    else
                        offset = 0;
                }
                int paddingTotal2 = 0;
                for (int i = 0; i < cards.size(); i++) {
                    CardView localCardView = cards.get(i);
                    if (i == 0) {
                        localCardView.setLeftMargin(offset);
                    } else {
                        paddingTotal2 += paddingPerCard;
                        localCardView.setLeftMargin(cardWidth * i + offset - paddingTotal2);
                    }
                }
            }
        }
        // rowEndIds follows type order 0..3, not display order; an empty row copies the previous
        // type's value, or 0 for type 0.
        int i=0;
        while(i<rowEndIds.length){
            int rowSize = rows.get(i).size()-1;
            if (rowSize<0){
                if (i==0){
                    rowEndIds[i]=0;
                }else {
                    rowEndIds[i]= rowEndIds[i-1];
                }
            }else{
                rowEndIds[i] = rows.get(i).get(rowSize).getLeftMargin();
            }
            i++;
        }
    }

    /**
     * Returns where a type appears in rowOrder, or 4 when absent, in which case every row counts
     * as shown before it.
     */
    private int displayPosition(int type) {
        for (int i = 0; i < rowOrder.length; i++) {
            if (rowOrder[i] == type)
                return i;
        }
        return rowOrder.length;
    }

    /**
     * Builds the four rows, then loads dimensions; the fields are still 0 when a constructor calls
     * this, so the dimensions are always read. cardStep is card width minus overlapX.
     */
    private void init() {
        for (int i = 0; i < 4; i++)
            this.rows.add(i, new ArrayList<CardView>());
        if ((this.overlapX == 0) || (this.overlapY == 0) || (this.handWidth == 0)
                || (this.cardWidth == 0) || (this.cardStep == 0) || (this.cardHeight == 0)
                || (this.handHeight == 0)) {
            this.overlapX = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_margin);
            this.overlapY = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_margin_verical);
            this.handWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.hardcardwidth400);
            this.handHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.hardcardheight250);
            this.cardWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width);
            this.cardHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height);
            this.cardStep = (this.cardWidth - this.overlapX);
        }
    }

    // Lays the cards out again and slides the ones that moved far enough into their new place.
    static void animateFocus(ArrayCard card) {
        for (CardView localCardView : card.cards) {
            // Cards are disabled so they can't be tapped mid-move; those that don't animate are
            // re-enabled below, animating ones are handed to the shift listeners.
            localCardView.setEnabled(false);
        }
        card.clearSelection();
        ArrayList<Integer> oldMargins = new ArrayList<Integer>();
        for (CardView localCardView : card.cards) {
            // Old margins are taken in cards order; the relayout below passes false so cards keeps
            // that order and indices still match.
            oldMargins.add(Integer.valueOf(card.alignMode == 1 ? localCardView.getBottomMargin() : localCardView.getLeftMargin()));
        }
        int minDistance = card.getContext().getResources().getDimensionPixelOffset(R.dimen.denta_min_anim);
        if (card.alignMode == 0) {
            card.layoutHorizontal(false);
            for (int i = 0; i < oldMargins.size(); i++) {
                CardView localCardView = card.cards.get(i);
                if (i == 0) {
                    localCardView.setEnabled(true);
                } else {
                    int distance = localCardView.getLeftMargin() - oldMargins.get(i).intValue();
                    // Moves shorter than the denta_min_anim dimension just jump to the new margin.
                    if (Math.abs(distance) < minDistance) {
                        localCardView.setEnabled(true);
                    } else {
                        // The view already has its new margin, so starting the translation at
                        // -distance draws it at its old place and slides it home over 300 ms.
                        TranslateAnimation animation = new TranslateAnimation(-distance, 0.0F, 0.0F, 0.0F);
                        animation.setInterpolator(card.getContext(), R.anim.linear_interpolator);
                        animation.setDuration(300L);
                        animation.setAnimationListener(new HorizontalShiftListener(card, localCardView));
                        localCardView.startAnimation(animation);
                    }
                }
            }
        } else if (card.alignMode == 1) {
            card.layoutVertical(false);
            for (int i = 0; i < oldMargins.size(); i++) {
                CardView localCardView = card.cards.get(i);
                if (i == 0) {
                    localCardView.setEnabled(true);
                } else {
                    int distance = localCardView.getBottomMargin() - oldMargins.get(i).intValue();
                    if (Math.abs(distance) < minDistance) {
                        localCardView.setEnabled(true);
                    } else {
                        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -distance, 0.0F);
                        animation.setInterpolator(card.getContext(), R.anim.linear_interpolator);
                        animation.setDuration(300L);
                        animation.setAnimationListener(new VerticalShiftListener(card, localCardView));
                        localCardView.startAnimation(animation);
                    }
                }
            }
        }
    }

    /**
     * Detaches all children and re-adds them in cards order, so later cards in the hand draw on
     * top of earlier ones.
     */
    private void refreshViews() {
        removeAllViews();
        synchronized (this.cards) {
            Iterator<CardView> localIterator = this.cards.iterator();

            while (localIterator.hasNext()) {
                CardView localCardView = localIterator.next();
                addView(localCardView);
            }
        }
    }

    static void relayoutHorizontal(ArrayCard card) {
        card.layoutHorizontal(false);
    }

    static void relayoutVertical(ArrayCard card) {
        card.layoutVertical(false);
    }

    public final void enableCompact() {
        this.compact = true;
    }

    public final void setAlignMode(int paramInt) {
        this.alignMode = paramInt;
    }

    /**
     * paramInt is a display position mapped through rowOrder to a type. focusRow is stored even
     * when the method returns early for an empty row or busy, so the next relayout uses it;
     * otherwise the work is posted to the handler's looper thread.
     */
    public final void focusRow(int paramInt, boolean paramBoolean) {
        focusRow = rowOrder[paramInt];
        if (rows.get(focusRow).size() == 0 || busy) {
            return;
        }
        this.handler.post(new FocusRunnable(this, paramBoolean));
    }

    public final void selectCard(Card paramCard) {
        CardView localCardView = this.cardsById.get(paramCard.toKey());
        if (localCardView != null) {
            clearSelection();
            localCardView.setSelected(true);
        }
    }

    /**
     * Each addCard relays out the whole hand, so n cards cost n layouts; views are attached only
     * once at the end.
     */
    public final void setCards(Card[] arrayOfCard, int paramInt) {
        this.layoutMode = paramInt;
        for (int i = 0; i < arrayOfCard.length; i++) {
            addCard(arrayOfCard[i], paramInt);
        }
        refreshViews();
    }

    public final void clearSelection() {
        for (CardView localCardView : this.cards) {
            localCardView.setSelected(false);
        }
    }

    /**
     * Forces layoutMode 0 first, so a single shown card is never centred by mode 2.
     */
    public final void showCard(Card paramCard) {
        this.layoutMode = 0;
        if (paramCard != null) {
            addCard(paramCard, 0);
            refreshViews();
        }
    }

    public final boolean hasCards(int paramInt) {
        return this.rows.get(paramInt).size() != 0;
    }

    /**
     * Returns the first card in display order whose view is marked selected, or null.
     */
    public final Card getSelectedCard() {
        Card localCard;
        for (CardView localCardView : this.cards) {
            if (localCardView.selected) {
                localCard = localCardView.getCard();
                return localCard;
            }
        }
        localCard = null;
        return localCard;
    }

    /**
     * Removes through the view found by key; an unknown key gives a null lookup, which removes
     * nothing from the row.
     */
    public final void removeCard(Card paramCard) {
        this.rows.get(paramCard.getType()).remove(this.cardsById.get(paramCard.toKey()));
        this.cardsById.remove(paramCard.toKey());
        if (this.alignMode == 0) {
            layoutHorizontal(true);
        } else if (this.alignMode == 1) {
            layoutVertical(true);
        }
        refreshViews();
    }

    /**
     * Screen point for row type paramInt, which must be 0..3: x is screenOrigin plus that row's
     * end margin from the last horizontal layout; y is raised by one card height and lowered by
     * the handcardheight70dp dimension.
     */
    public final int[] getSeatLocation(int paramInt) {
        int[] arrayOfInt = new int[2];
        if (this.screenOrigin == null) {
            this.screenOrigin = new int[2];
            getLocationOnScreen(this.screenOrigin);
            this.screenOrigin[1] = (this.screenOrigin[1] - this.cardHeight + DimensUtils
                    .getScaledDimen(getContext(), R.dimen.handcardheight70dp));
        }
        arrayOfInt[0] = (this.screenOrigin[0] + this.rowEndIds[paramInt]);
        arrayOfInt[1] = this.screenOrigin[1];
        return arrayOfInt;
    }

    public final void clearAll() {
        this.cards.clear();
        this.cardsById.clear();
        Iterator<ArrayList<CardView>> localIterator = this.rows.iterator();
        while (localIterator.hasNext()) {
            ArrayList<CardView> localArrayList = localIterator.next();
            localArrayList.clear();
        }
        removeAllViews();
    }

    /**
     * A card in the hand gives its left margin minus one card width from screenOrigin, whatever
     * alignMode is; an unknown card gets a point near the middle of the hand, along x for
     * horizontal hands and y for vertical ones.
     */
    public final int[] getCardLocation(Card paramCard) {
        int[] arrayOfInt = new int[2];
        if (this.screenOrigin == null) {
            this.screenOrigin = new int[2];
            getLocationOnScreen(this.screenOrigin);
            this.screenOrigin[1] = (this.screenOrigin[1] - this.cardHeight + DimensUtils
                    .getScaledDimen(getContext(), R.dimen.handcardheight70dp));
        }
        CardView localCardView = this.cardsById.get(paramCard.toKey());
        if (localCardView == null) {
            if (this.alignMode == 0) {
                arrayOfInt[0] = ((this.screenOrigin[0] + this.handWidth / 2) - this.cardWidth);
                arrayOfInt[1] = this.screenOrigin[1];
            } else {
                arrayOfInt[0] = this.screenOrigin[0];
                arrayOfInt[1] = (this.screenOrigin[1] + this.handHeight / 2 - 70);
            }
        } else {
            arrayOfInt[0] = (this.screenOrigin[0] + localCardView.getLeftMargin() - this.cardWidth);
            arrayOfInt[1] = this.screenOrigin[1];
        }
        return arrayOfInt;
    }

    /**
     * Uses row type 3's end, which is the hand's last card whenever that row holds cards.
     */
    public final int[] getDefaultLocation() {
        return getSeatLocation(3);
    }
}
