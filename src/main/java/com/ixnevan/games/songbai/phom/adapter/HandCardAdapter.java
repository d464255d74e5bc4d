/*
 * Keeps a player's hand as an ordered list of card views inside a LinearLayout, with a second
 * index from each card's key to its view for lookups by card. Adding or removing a card updates
 * the list, the key index and the container, then renumbers the views and recomputes the overlap
 * margins. The Compat variants differ only in reading dimensions through DimensUtils. Selection
 * and highlight queries walk the list, while arrangeCards alternates between a rank-grouped and a
 * suit-grouped order, rebuilding the list from a bitmask of the hand and sliding each view into
 * its new slot.
 */
package com.ixnevan.games.songbai.phom.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.maubinh.MauBinhHandEvaluator;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Adapter quản lý sắp xếp bài
 */
public class HandCardAdapter {

    /**
     * Chooses the suit order in arrangeCards: 0 uses the mirror order (suits 0, 3, 1, 2), and any
     * other value uses suits 2, 3, 0, 1.
     */
    protected int mode = 0;

    public LinearLayout container;

    /**
     * Left-to-right order of the hand; a view's position here is its index2 after reindexCards and
     * its slot in arrangeCards. getCards returns this same list, so changes made through it bypass
     * cardsById and the container.
     */
    public ArrayList<CardView> cards = new ArrayList<CardView>();
    /**
     * Maps Card.toKey() to the view; moveCard looks up keys built as suit, dash, rank, so stored
     * keys must have that form for arrangeCards to find the views.
     */
    protected Hashtable<String, CardView> cardsById = new Hashtable<String, CardView>();

    /**
     * Handed to each view as it is added; setting it later does not reach views already in the
     * hand.
     */
    protected CardListener listener;

    /**
     * When false, toggleCard clears the other selections before selecting a card.
     */
    protected boolean multiSelect = true;

    public HandCardAdapter(LinearLayout container) {
        super();
        this.container = container;
    }

    public final CardView getCardView(Card card) {
        return cardsById.get(card.toKey());
    }

    /**
     * Overlaps the cards so the row fits: totalSpace is the total card width minus the dimen400
     * dimension, clamped at zero, and each card after the first is pulled left by totalSpace /
     * count. For example, with 13 cards 100 px wide and dimen400 at 400 px, totalSpace is 900,
     * padding is 69, and the row spans 1300 - 12 * 69 = 472 px, a little over 400 because the
     * first card is not shifted.
     */
    protected void relayout() {
        //tinh khoang cach sao cho chiem ~
        int totalSpace = (int) (cards.size() * container.getResources().getDimension(R.dimen.cardlarge_width)) - container.getResources().getDimensionPixelOffset(R.dimen.dimen400);
        totalSpace = totalSpace < 0 ? 0 : totalSpace;
        // Avoids dividing by zero on an empty hand; the loop below is skipped then as well.
        int padding = cards.isEmpty() ? 0 : totalSpace / cards.size();

        //Thuc hien layout
        synchronized (this) {
            result:
            {
                int i = 0;
                final int cardSize = cards.size();
                if (cardSize != 0) {
                    //set padding de bung bai
                    do {
                        CardView view = cards.get(i);
                        // The first card is the anchor and gets no negative margin, so only the
                        // later cards overlap it.
                        if (i == 0) {
                            view.setLeftMargin(0); //cancel padding
                        } else {
                            view.setLeftMargin(0 - padding);
                        }

                        ++i;
                    } while (i < cardSize);
                }
            }
        }
    }

    /**
     * Same overlap rule as relayout, but both dimensions come from DimensUtils.getScaledDimen as
     * ints rather than from the raw resource values.
     */
    protected void relayoutCompat() {
        //tinh khoang cach sao cho chiem ~
        int totalSpace = DimensUtils.getScaledDimen(container.getContext(), R.dimen.cardlarge_width) * cards.size() - DimensUtils.getScaledDimen(container.getContext(), R.dimen.dimen400);
        totalSpace = totalSpace < 0 ? 0 : totalSpace;
        int padding = cards.isEmpty() ? 0 : totalSpace / cards.size();

        //Thuc hien layout
        synchronized (this) {
            result:
            {
                int i = 0;
                final int cardSize = cards.size();
                if (cardSize != 0) {
                    //set padding de bung bai
                    do {
                        CardView view = cards.get(i);
                        if (i == 0) {
                            view.setLeftMargin(0); //cancel padding
                        } else {
                            view.setLeftMargin(0 - padding);
                        }

                        ++i;
                    } while (i < cardSize);
                }
            }
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: the view must be in cards before reindexCards and relayoutCompat run, so that
     * it is numbered and spaced. A second view with the same card key replaces the first in
     * cardsById while both stay in cards.
     */
    public final void addCardCompat(CardView view) {
        view.setCardListener(listener);
        //Add to adapter
        this.cards.add(view);
        this.cardsById.put(view.getCard().toKey(), view);

        //Add view vao container
        container.addView(view);
        reindexCards();
        relayoutCompat();
    }

    /**
     * Same steps as addCardCompat, spaced with relayout instead.
     */
    public final void addCard(CardView view) {
        view.setCardListener(listener);
        //Add to adapter
        this.cards.add(view);
        this.cardsById.put(view.getCard().toKey(), view);

        //Add view vao container
        container.addView(view);
        reindexCards();
        relayout();
    }

    /**
     * Does nothing when the card is not in the hand.
     */
    public final void removeCard(Card card) throws GameException {
        final CardView view = cardsById.get(card.toKey());
        if (view != null) {
            this.removeCardView(view);
        }
    }

    /**
     * Returns null for an index at or past the end; a negative index still reaches ArrayList.get
     * and throws.
     */
    public final CardView getCard(int index) {
        if (cards.size() <= index) {
            return null;
        }
        return cards.get(index);
    }

    /**
     * Hides the view first, then drops it from the list, the key index and the container before
     * renumbering and respacing the remaining cards. Any exception along the way is rethrown as
     * GameException.
     */
    public final void removeCardView(CardView view) throws GameException {
        try {
            view.setVisibility(View.INVISIBLE);
            this.cards.remove(view);
            this.cardsById.remove(view.getCard().toKey());
            container.removeView(view);
            reindexCards();
            relayout();
        } catch (Exception _ex) {
            throw new GameException("Exception at HandCardAdapter.remove");
        }
    }

    /**
     * Same removal as removeCardView, spaced with relayoutCompat.
     */
    public final void removeCardViewCompat(CardView view) throws GameException {
        try {
            view.setVisibility(View.INVISIBLE);
            this.cards.remove(view);
            this.cardsById.remove(view.getCard().toKey());
            container.removeView(view);
            reindexCards();
            relayoutCompat();
        } catch (Exception _ex) {
            throw new GameException("Exception at HandCardAdapter.remove");
        }
    }

    /**
     * A card that is not in the hand is ignored.
     */
    public final void highlightCard(Card card) {
        final CardView view = cardsById.get(card.toKey());
        if (view != null) {
            view.setMarked(true);
        }
    }

    /**
     * Flips the selection of the card at that position; an index out of range is caught and only
     * printed, leaving the selection unchanged.
     */
    public final void toggleCard(int index) {
        try {
            final CardView view = cards.get(index);
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                if (!multiSelect) {
                    clearSelection();
                }
                view.setSelected(true);
            }
        } catch (IndexOutOfBoundsException _ex) {
            _ex.printStackTrace();
        }
    }

    public final void getScreenLocation(int[] location) {
        container.getLocationOnScreen(location);
    }

    /**
     * Replaces the selection with exactly the given cards; every card in checks must be in the
     * hand, because the looked-up view is used without a null check.
     */
    public final void selectCards(Card[] checks) {
        clearSelection();
        int i = 0;
        for (int m = checks.length; i < m; i++) {
            Card card = checks[i];
            CardView view = cardsById.get(card.toKey());
            view.setSelected(true);
        }
    }

    /**
     * Stops at the first selected view; an empty hand yields false.
     */
    public final boolean hasSelection() {
        Iterator<CardView> iterator = cards.iterator();
        boolean result;
        do {
            if (!iterator.hasNext()) {
                result = false;
                break;
            }
            CardView view = iterator.next();
            if (!view.isSelected()) {
                continue;
            }
            result = true;
            break;
        } while (true);
        return result;
    }

    /**
     * Returns {0, 0} when the card is not in the hand, since the array is filled only for a found
     * view.
     */
    public final int[] getCardLocation(Card card) {
        int loc[] = new int[2];
        final CardView view = cardsById.get(card.toKey());
        if (view != null) {
            view.getLocationOnScreen(loc);
        }
        return loc;
    }

    /**
     * Builds a new list in hand order on each call.
     */
    public final ArrayList<CardView> getSelectedViews() {
        ArrayList<CardView> selection = new ArrayList<CardView>();
        for (CardView view : cards) {
            if (view.isSelected()) {
                selection.add(view);
            }
        }

        return selection;
    }

    public final void clearSelection() {
        for (CardView view : cards) {
            view.setSelected(false);
        }
    }

    /**
     * Writes each view's list position into index2; must run after any change to cards so that the
     * stored positions match.
     */
    public final void reindexCards() {
        for (int i = 0, n = cards.size(); i < n; i++) {
            final CardView card = getCard(i);
            if (card != null) {
                card.index2 = i;
            }
        }
    }

    /**
     * Empties both collections and the container; the relayout afterwards finds no cards and
     * changes nothing.
     */
    public final void clearCardsCompat() {
        this.cards.clear();
        this.cardsById.clear();
        this.container.removeAllViews();
        relayoutCompat();
    }

    public final void clearCards() {
        this.cards.clear();
        this.cardsById.clear();
        this.container.removeAllViews();
        relayout();
    }

    public final ArrayList<CardView> getCards() {
        return this.cards;
    }

    /**
     * With cards present, x is moved right by the count times the scaled card width, as if the
     * cards sat side by side with no overlap; y stays the container's.
     */
    public final int[] getContainerLocation() {
        int[] loc = new int[2];
        if (cards.size() <= 0) {
            container.getLocationOnScreen(loc);
            return loc;
        } else {
            container.getLocationOnScreen(loc);
            loc[0] += (cards.size() * DimensUtils.getScaledDimen(container.getContext(), R.dimen.cardlarge_width));
            return loc;
        }
    }

    public final ArrayList<Card> getHighlightedCards() {
        ArrayList<Card> highlighted = new ArrayList<Card>();
        for (CardView view : cards) {
            if (view.isHighlighted()) {
                highlighted.add(view.getCard());
            }
        }

        return highlighted;
    }

    public final ArrayList<CardView> getHighlightedViews() {
        ArrayList<CardView> highlighted = new ArrayList<CardView>();
        for (CardView view : cards) {
            if (view.isHighlighted()) {
                highlighted.add(view);
            }
        }

        return highlighted;
    }

    /**
     * Puts the view for (suit, rank) into slot index of cards and animates it toward the point the
     * slot's previous card occupied. It then re-adds the view to the emptied container, so the
     * child order follows the new order, and returns the next free slot.
     */
    private int moveCard(LayoutParams[] arr, Point[] pts, int suit, int rank, int index) {
        final String cardKey = suit + "-" + rank;
        final CardView view = cardsById.get(cardKey);
        cards.set(index, view);
        view.index2 = index;
        final Point nextLoc = pts[index];
        final LayoutParams params = arr[index];
        // Deltas are the slot's recorded left/top minus the view's current left/top; fill-after is
        // off, so CardAnimationListener must apply the slot's params at the end for the card to
        // stay there.
        TranslateAnimation animation = new TranslateAnimation(0.0f, nextLoc.x - view.getLeft(), 0.0f, nextLoc.y - view.getTop());
        animation.setDuration(150);
        animation.setFillEnabled(true);
        animation.setFillAfter(false);
        animation.setFillBefore(false);
        animation.setInterpolator(container.getContext(), android.R.anim.decelerate_interpolator);
        animation.setAnimationListener(new CardAnimationListener(this, view, params));
        view.startAnimation(animation);
        container.addView(view);
        return index + 1;
    }

    /**
     * Suit-grouped order: suits 2, 3, 0, 1, and within each suit ranks 3 up to Ace, then 2 last.
     * In each 16-bit suit mask, rank r sits at bit r - 1 (rank 3 at 0x4, Ace at bit 13), and rank
     * 2 sits at 0x2.
     */
    private int moveByRank(int d0, int d1, int d2, int d3, LayoutParams[] arr, Point[] pts, int index) {
        int pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;    // pow = 2 ^ (i - 1)
            if ((d2 & pow) != 0) {
                index = moveCard(arr, pts, 2, i == 14 ? 1 : i, index); // Ace (14) is stored as rank 1
            }
        }
        if ((d2 & 0x2) != 0) {
            index = moveCard(arr, pts, 2, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d3 & pow) != 0) {
                index = moveCard(arr, pts, 3, i == 14 ? 1 : i, index);
            }
        }
        if ((d3 & 0x2) != 0) {
            index = moveCard(arr, pts, 3, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d0 & pow) != 0) {
                index = moveCard(arr, pts, 0, i == 14 ? 1 : i, index);
            }
        }
        if ((d0 & 0x2) != 0) {
            index = moveCard(arr, pts, 0, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d1 & pow) != 0) {
                index = moveCard(arr, pts, 1, i == 14 ? 1 : i, index);
            }
        }
        if ((d1 & 0x2) != 0) {
            index = moveCard(arr, pts, 1, 2, index);
        }
        return index;
    }

    /**
     * Same as moveByRank, with suit order 0, 3, 1, 2.
     */
    private int moveByRankMirror(int d0, int d1, int d2, int d3,
                                 LayoutParams[] arr, Point[] pts, int index) {
        int pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;    // pow = 2 ^ (i - 1)
            if ((d0 & pow) != 0) {
                index = moveCard(arr, pts, 0, i == 14 ? 1 : i, index); // Ace (14) is stored as rank 1
            }
        }
        if ((d0 & 0x2) != 0) {
            index = moveCard(arr, pts, 0, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d3 & pow) != 0) {
                index = moveCard(arr, pts, 3, i == 14 ? 1 : i, index);
            }
        }
        if ((d3 & 0x2) != 0) {
            index = moveCard(arr, pts, 3, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d1 & pow) != 0) {
                index = moveCard(arr, pts, 1, i == 14 ? 1 : i, index);
            }
        }
        if ((d1 & 0x2) != 0) {
            index = moveCard(arr, pts, 1, 2, index);
        }
        pow = 2;
        for (int i = 3; i < 15; ++i) {
            pow <<= 1;
            if ((d2 & pow) != 0) {
                index = moveCard(arr, pts, 2, i == 14 ? 1 : i, index);
            }
        }
        if ((d2 & 0x2) != 0) {
            index = moveCard(arr, pts, 2, 2, index);
        }
        return index;
    }

    /**
     * Places every card of one rank, given by its bit m, in suit order 0, 3, 1, 2.
     */
    private int moveBySuitMirror(int d0, int d1, int d2, int d3, int m, LayoutParams[] arr, Point[] pts, int rank, int index) {
        if ((d0 & m) != 0) {
            index = moveCard(arr, pts, 0, rank, index);    // Suit 0
        }
        if ((d3 & m) != 0) {
            index = moveCard(arr, pts, 3, rank, index);    // Suit 3
        }
        if ((d1 & m) != 0) {
            index = moveCard(arr, pts, 1, rank, index);    // Suit 1
        }
        if ((d2 & m) != 0) {
            index = moveCard(arr, pts, 2, rank, index);    // Suit 2
        }
        return index;
    }

    /**
     * Places every card of one rank, given by its bit m, in suit order 2, 3, 0, 1.
     */
    private int moveBySuit(int d0, int d1, int d2, int d3, int m, LayoutParams[] arr, Point[] pts, int rank, int index) {
        if ((d2 & m) != 0)
            index = this.moveCard(arr, pts, 2, rank, index);
        if ((d3 & m) != 0)
            index = this.moveCard(arr, pts, 3, rank, index);
        if ((d0 & m) != 0)
            index = this.moveCard(arr, pts, 0, rank, index);
        if ((d1 & m) != 0)
            index = this.moveCard(arr, pts, 1, rank, index);
        return index;
    }

    /**
     * Starts at none; each arrangeCards call switches between straight (grouped by rank) and flush
     * (grouped by suit).
     */
    private String comboType = "none"; //none, flush, straight

    // If comboType = none or flush: rearrange the cards by rank, then switch to straight
    // If comboType = straight: rearrange the cards by suit, then switch to flush
    public final void arrangeCards() {
        // Snapshots each slot before any view moves: a fresh copy of its layout params, its card
        // and its left/top. The copies keep one params object from being shared between the view
        // that leaves a slot and the view that takes it.
        LayoutParams[] arr = new LayoutParams[cards.size()];
        Card[] cs = new Card[arr.length];
        Point[] pts = new Point[arr.length];
        CardView view;
        int i = 0;
        for (i = 0; i < arr.length; i++) {
            view = this.cards.get(i);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            arr[i] = new LayoutParams(params.width, params.height);
            arr[i].setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            cs[i] = view.getCard();
            pts[i] = new Point(view.getLeft(), view.getTop());
            Logger.logDebug("HandCardAdapter", "cards[i]: " + cs[i].toKey());
        }
        // Views are detached here and added back one by one by moveCard, in their new order.
        container.removeAllViews();
        i = 0;
        // The hand as a 64-bit mask with 16 bits per suit: d0 holds suit 0 from bits 0-15, up to
        // d3 with suit 3 from bits 48-63. Each card must be distinct so that the set bits match
        // the number of slots.
        long mask = MauBinhHandEvaluator.handMask(cs);
        int d0 = 0;
        int d1 = 0;
        int d2 = 0;
        int d3 = 0;
        d0 = (int) (mask >> 0) & 0xFFFF;
        d1 = (int) (mask >> 16) & 0xFFFF;
        d2 = (int) (mask >> 32) & 0xFFFF;
        d3 = (int) (mask >> 48) & 0xFFFF;
        // Toggle between the two arrangements
        if ((this.comboType.equals("none") || this.comboType.equals("flush"))) {
            this.comboType = "straight";
            // m is the bit of the current rank: 4 for rank 3, doubled at each step up to bit 13
            // for Ace (card rank 1), and rank 2 at 0x2 goes last. For example, in mode 0 with rank
            // 3 in suits 0 and 2 and rank 2 in suit 0, the slots become 3 of suit 0, 3 of suit 2,
            // 2 of suit 0; the next call gives 3 of suit 0, 2 of suit 0, 3 of suit 2.
            int m = 2;
            int rank = 0;
            // By rank, the suits of each rank together
            m <<= 1;
            for (rank = 3; rank < 15; rank++, m <<= 1) {
                int tmpRank = rank == 14 ? 1 : rank;
                if (mode == 0)
                    i = moveBySuitMirror(d0, d1, d2, d3, m, arr, pts, tmpRank, i);
                else
                    i = moveBySuit(d0, d1, d2, d3, m, arr, pts, tmpRank, i);
            }
            if (mode == 0)
                this.moveBySuitMirror(d0, d1, d2, d3, 2, arr, pts, 2, i);
            else
                this.moveBySuit(d0, d1, d2, d3, 2, arr, pts, 2, i);
        }
        // Arrange by suit
        else if (this.comboType.equals("straight")) {
            this.comboType = "flush";
            if (mode == 0)
                i = moveByRankMirror(d0, d1, d2, d3, arr, pts, i);
            else
                i = moveByRank(d0, d1, d2, d3, arr, pts, i);
        }
    }

    /**
     * Re-puts every listed view under its key; entries whose views are no longer listed stay in
     * the map.
     */
    public final void rebuildIndex() {
        for (int i = 0; i < cards.size(); ++i) {
            CardView view = cards.get(i);
            cardsById.put(view.getCard().toKey(), view);
        }
    }

    public final int getCardCount() {
        return this.cards.size();
    }
}
