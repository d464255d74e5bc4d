/*
 * Remi player seat that keeps its hand in an ArrayCard (cardArray2) taken from the
 * game_remi_seat_2 layout, while still offering the Phom seat's numbered rows. Index -1 is the
 * switch: add, remove, clear and row-location calls with -1 go to cardArray2, and other indices go
 * to the superclass. initLayout inflates the layout and then calls findViews, which fetches
 * cardArray2 and sets its width, spacing and tap listener. It then calls bindClickListeners, which
 * installs the card tap handler.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public class PlayerSeat extends com.ixnevan.games.songbai.phom.customviews.PlayerSeat {
    private final String TAG = "PlayerSeatRemi";
    /**
     * Holds the hand cards. Its selection and highlight back getCards and getCardList.
     */
    ArrayCard cardArray2;

    public PlayerSeat(Context aContext) {
        super(aContext);
    }

    public PlayerSeat(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    public PlayerSeat(Context aContext, AttributeSet aAttrs, int aDefStyle) {
        super(aContext, aAttrs, aDefStyle);
    }

    @Override
    public final int[] getHandCardLocation() {
        // calculate the position
        int xy[];
        // A winner reports cardArray2's screen location instead of the superclass hand location.
        if (winner) {
            xy = new int[2];
            cardArray2.getLocationOnScreen(xy);
        } else {
            xy = super.getHandCardLocation();
        }
        return xy;
    }

    @Override
    public final ArrayList<Card> getCards() {
        // Selected and highlighted cards are read from cardArray2, not from the superclass rows.
        return cardArray2.getSelectedCards();
    }

    @Override
    public final ArrayList<Card> getCardList() {
        return cardArray2.getHighlightedCards();
    }


    @Override
    public final void resetDrag() {
    }

    @Override
    public final void clearCardArray() {
        cardArray2.deselectAll();
    }

    @Override
    public final void addCard(Card cd, int index) {
        // Index -1 adds to cardArray2 through addCardView, and any other index goes to a
        // superclass row.
        if (index != -1) {
            super.addCard(cd, index);
        } else {
            addCardView(cd);
        }
    }

    @Override
    public final void setCards(Card[] card) {
        cardArray2.deselectAll();
        cardArray2.setSelectedCards(card);
    }

    @Override
    public final void addCards(Card[] cards, int index) throws GameException {
        if (index != -1) {
            super.addCards(cards, index);
        } else {
            for (int i = 0; i < cards.length; ++i) {
                addCardView(cards[i]);
            }
        }
    }

    @Override
    public final void setSeatIndex(int index) {
        super.setSeatIndex(index);
        // Width and spacing are set again after scaleView. The spacing is 9/10 of a large card
        // width in integer math: 80 * 9 / 10 = 72.
        DimensUtils.scaleView(this);
        cardArray2.setWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen368));
        cardArray2.setCardSpacing(DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width) * 9 / 10);

    }

    @Override
    public final void removeCard(Card cd) throws GameException {
        // Always removes from cardArray2, and its exceptions reach the caller.
        cardArray2.removeCard(cd);
    }

    @Override
    public final void removeCardAt(Card cd, int index) throws GameException {
        // Row removal failures are logged and swallowed. A failure in cardArray2 (index -1) is
        // thrown to the caller.
        if (index != -1) {
            try {
                super.removeCardAt(cd, index);
            } catch (GameException ex) {
                Logger.logError(this.getClass().getName(), "Error:" + ex.getMessage(), ex);
            }
        } else {
            cardArray2.removeCard(cd);
        }
    }

    @Override
    public final void reset() {
        // A superclass failure is only logged, so cardArray2 is still cleared.
        try {
            super.reset();
        } catch (Exception e) {
            Logger.logError(TAG, "Handled Exception", e);
        }
        cardArray2.clearCards();
    }

    @Override
    protected final void addCardView(Card aCard) {
        try {
            // An add failure is printed, and the card is left out.
            cardArray2.addCard(aCard);
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void removeCardFromArray(Card aCard) {

    }

    @Override
    public final int[] getCardAreaLocation() {
        // The ArrayCard origin serves as both the card area and the row -1 location.
        return cardArray2.getCardsOrigin();
    }

    @Override
    public final int[] getCardPosition(Card card) {
        return cardArray2.getCardLocation(card);
    }

    @Override
    protected final void initCardArray() {

    }

    @Override
    public final void clearRow(int aRow) {
        try {
            // Superclass failures are logged; row -1 then also empties cardArray2.
            super.clearRow(aRow);
        } catch (Exception e) {
            Logger.logError(TAG, "Handled Exception", e);
        }
        if (aRow == -1) {
            cardArray2.clearCards();
        }
    }

    @Override
    public final int[] getRowLocation(int aRow) {
        return aRow == -1 ? cardArray2.getCardsOrigin() : super.getRowLocation(aRow);
    }

    @Override
    protected final void initLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.game_remi_seat_2, this);
        // findViews reads views from the layout inflated above, so it must come after it.
        findViews();
        bindClickListeners();

        getSeatLayout().leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen3);//position avatarpanel
        getSeatLayout().topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen6);//position avatarpanel
    }

    /**
     * Layout parameters of the avatar panel (the seat background), which initLayout moves.
     */
    private RelativeLayout.LayoutParams getSeatLayout() {
        return (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
    }

    @Override
    protected final void bindClickListeners() {
        super.bindClickListeners();
        cardClickListener = new PlayerSeatClickListener(this);
        // Card taps go to PlayerSeatClickListener, and the long-click listener field is cleared.
        cardLongClickListener = null;
    }

    @Override
    protected final void findViews() {
        super.findViews();
        cardArray2 = (ArrayCard) findViewById(R.id.cardsarrayremi);
        // cardArray2 comes from the inflated layout, and taps on its cards go to
        // PlayerSeatCardListener.
        cardArray2.setWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen368));
        cardArray2.setCardSpacing(DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width) * 9 / 10);
        cardArray2.setOnCardClickListener(new PlayerSeatCardListener(this));

    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
        }

    }
}
