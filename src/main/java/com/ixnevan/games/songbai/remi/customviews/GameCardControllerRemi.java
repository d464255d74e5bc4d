/*
 * Runs the card animations and lays out the center area for the Remi table, on top of the Phom
 * card controller. initViews builds a center indicator and an ArrayCard (cardArray) of large cards
 * under the center card. onViewsBound and attachToWindow place the center card, the indicator and
 * the count label, with attachToWindow also allowing for the screen's spare height. The send and
 * deal methods add a temporary CardView to gameCardLayout and run a TranslateAnimation whose
 * listener receives that view and the caller's callback. centerOffsetX2 is shared by several
 * methods to turn screen x coordinates into positions inside the layout. attachToWindow depends on
 * initViews having created cardArray and centerIndicator.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.phom.customviews.GameCardControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

public class GameCardControllerRemi extends GameCardControllerPhom {

    public final String TAG = "GameCardControllerRemi";

    /**
     * Cards shown in the middle of the table; created in initViews, then read and changed by the
     * send, deal, reload and selection methods.
     */
    ArrayCard cardArray;

    private final int centerOffsetX2;

    public GameCardControllerRemi(Context aContext, AttributeSet aAttrs) throws GameException {

        super(aContext, aAttrs);
        // Half of the screen width left over beyond the scaled 480 width: width 1280 and scaled
        // width 960 give (1280 - 960) >> 1 = 160. Subtracting it turns a screen x into an x inside
        // the centered card layout.
        centerOffsetX2 = (getContext().getResources().getDisplayMetrics().widthPixels - DimensUtils.getScaledDimen(aContext, R.dimen.dimen480)) >> 1;

    }
    @Override
    public final void attachToWindow(WindowManager wm) {
        Display d = wm.getDefaultDisplay();
        // Half of the display height left over beyond the scaled 320 height: an 800px display and
        // a 640px scaled height give 80.
        int height = (d.getHeight() - DimensUtils.getScaledDimen(getContext(), R.dimen.dimen320)) / 2;

        RelativeLayout.LayoutParams centerLayout = new RelativeLayout.LayoutParams(
                this.getResources().getDimensionPixelOffset(R.dimen.cardmed_width),
                this.getResources().getDimensionPixelOffset(R.dimen.cardmed_height));

        // This is the onViewsBound top margin shifted down by that spare height, so the center
        // card's bottom sits dimen3 above the cardSizeType line.
        centerLayout.setMargins(0,
                (height + super.cardSizeType) - this.getResources().getDimensionPixelOffset(R.dimen.cardmed_height) - this.getResources().getDimensionPixelOffset(R.dimen.dimen3), 0, 0);

        centerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCardView.setLayoutParams(centerLayout);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.getResources().getDimensionPixelOffset(R.dimen.card_select_indicator_med_width),
                this.getResources().getDimensionPixelOffset(R.dimen.card_select_indicator_med_height));

        // The indicator sits dimen12 above the center card's top.
        params.setMargins(0, centerLayout.topMargin - this.getResources().getDimensionPixelOffset(R.dimen.dimen12), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerIndicator.setLayoutParams(params);
        centerIndicator.setVisibility(View.INVISIBLE);
        // Replaces the HideCardsClickListener that initViews installed.
        centerIndicator.setOnClickListener(new ClearCardsClickListener(this));
        centerIndicator.setImageResource(R.drawable.blank);
        // setCenterIndicatorVisible casts this background to AnimationDrawable and starts it, so
        // showing the indicator relies on this method having run.
        centerIndicator.setBackgroundResource(R.anim.card_select_indicator_medium);

        //update cardArray
        RelativeLayout.LayoutParams cardArrayLayout = (RelativeLayout.LayoutParams) cardArray.getLayoutParams();
        // The negative bottom margin pushes the array dimen70 below the bottom edge of the view it
        // is aligned to.
        cardArrayLayout.setMargins(0, 0, 0, -this.getResources().getDimensionPixelOffset(R.dimen.dimen70));

        //position
        RelativeLayout.LayoutParams cardCountLayout = (RelativeLayout.LayoutParams) cardCountView.getLayoutParams();
        // The count label goes dimen12 below the center card's top edge.
        cardCountLayout.topMargin = centerLayout.topMargin + this.getResources().getDimensionPixelOffset(R.dimen.dimen12);

    }

    /**
     * Runs a finished animation's callback; the animation listeners call this once their last card
     * has landed.
     */
    static void notifyCallback(ActionCallback aCallback) {
        if (aCallback != null) {
            aCallback.onComplete();
        }
    }

    public final void sendCardsToCenter(SeatGeneral aSeat, Card aCard, ActionCallback aCallback) {
        // With no seat, the card starts from the center card (see animateCardToCenter). Nothing is
        // removed and no sound plays in this branch.
        if (aSeat == null) {
            Logger.logTagged(TAG, "sendCardsToCenter: seat is null");
            int[] xy = new int[2];
            cardArray.getLocationOnScreen(xy);
            animateCardToCenter(aCard, (PhomSeat) aSeat, xy, aCallback);
        } else if (aCard == null) {
            Logger.logTagged(TAG, "sendCardsToCenter: cards are null");
        } else {
            PhomSeat ps = (PhomSeat) aSeat;
            int[] xy = new int[]{0, 0};
            cardArray.getLocationOnScreen(xy);
            // The animation is set up before the removal below, so the seat can still report where
            // this card lies.
            animateCardToCenter(aCard, ps, xy, aCallback);
            // remove the card from this seat
            try {
                // Index -1 makes a Remi seat take the card out of its ArrayCard rather than a
                // numbered row. A failure is only logged, and the animation already started keeps
                // running.
                ps.removeCardAt(aCard, -1);
            } catch (GameException e) {
                Logger.logError(TAG, "Error:" + e.getMessage(), e);
            }
            // play sound
            SoundManager.getInstance(getContext()).playSound(4);
        }
    }

    /**
     * Places a card view at the card's start point and slides it to the right end of cardArray.
     * xand carries cardArray's screen location, and targetXY holds the start point.
     */
    private void animateCardToCenter(Card aCard, PhomSeat aSeat, int[] xand, ActionCallback aCallback) {
        // get the position the card starts from
        int[] targetXY;
        // With no seat the card rises from the center card. A player seat reports where this card
        // lies in its hand, and other seats give only a default offset.
        if (aSeat == null) {
            targetXY = getCenterCardLocation();
        } else if (aSeat instanceof com.ixnevan.games.songbai.phom.customviews.PlayerSeat) {
            com.ixnevan.games.songbai.phom.customviews.PlayerSeat playerSeat = (com.ixnevan.games.songbai.phom.customviews.PlayerSeat) aSeat;
            targetXY = playerSeat.getCardPosition(aCard);
        } else {
            targetXY = aSeat.getDefaultOffset();
        }
        // the card ends next to the last card of the card array
        int xStart = xand[0];
        // For an empty array the end x is the array's left edge. Otherwise it is the right edge
        // minus half a large card: x 300, width 400 and card width 80 give 300 + 400 - 40 = 660.
        int xEnd = xStart + cardArray.getWidth()
                - (cardArray.isEmpty() ? cardArray.getWidth()
                : getResources().getDimensionPixelOffset(R.dimen.cardlarge_width) / 2);
        int yStart = xand[1];
        // The end y is the array's top, so the card finishes level with it.
        int yEnd = yStart;
        int duration = this.getResources().getInteger(R.integer.SendCardToCenter);
        CardView aCardView = new com.ixnevan.games.songbai.phom.customviews.CardView(getContext());
        // reset linear size according to screen
        final RelativeLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams layoutLarge = CardResources.createLargeRelativeLayoutParams(getContext());

        // Large card size scaled by DimensUtils.ratio.
        layoutParams = new RelativeLayout.LayoutParams(
                (int) (layoutLarge.width * DimensUtils.ratio),
                (int) (layoutLarge.height * DimensUtils.ratio));

        // The left margin moves the start x into layout space and is capped so the card's right
        // edge stays inside gameCardLayout. Start 900, offset 160, layout width 700 and card width
        // 80 give min(740, 620) = 620.
        layoutParams.setMargins(Math.min(targetXY[0] - centerOffsetX2, gameCardLayout.getWidth() - layoutParams.width), targetXY[1], 0, 0);
        aCardView.setLayoutParams(layoutParams);
        aCardView.setCard(aCard);
        gameCardLayout.addView(aCardView, layoutParams);

        // The deltas run from the start screen point to the end screen point.
        TranslateAnimation originalAnimation = new TranslateAnimation(
                0,
                xEnd - targetXY[0],
                0,
                yEnd - targetXY[1]);

        originalAnimation.setDuration(duration);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(originalAnimation);
        // The listener gets the temporary view, the card and the callback for when the move ends.
        animSet.setAnimationListener(new CardMoveAnimationListener(this, aCardView, aCard, aCallback));
        aCardView.startAnimation(animSet);
    }

    @Override
    public final void dealCard(PhomSeat fromPlayer, int fromPos, final PhomSeat toPlayer, Card aCard, final int toPos, MessageCallback message, boolean animate) {
        // Dealing reuses sendCard with the same positions and animate flag.
        sendCard(fromPlayer, fromPos, toPlayer, aCard, toPos, message, animate);
    }

    @Override
    public final void dealCardDefault(final PhomSeat aSeat1, final PhomSeat aSeat2, final Card aCard, MessageCallback message) {
        // Default dealing takes the source card from position -1, puts it in target row 1 and
        // always animates.
        sendCard(aSeat1, -1, aSeat2, aCard, 1, message, true);
    }

    public final void setCards(final Card[] cards) {
        // Any earlier selection is dropped before the given cards are marked.
        cardArray.deselectAll();
        cardArray.setSelectedCards(cards);
    }

    /**
     * Sends each card from its place in cardArray to the seat's card area. All cards start
     * together and run for half the SendCardToCenter duration.
     */
    public final void dealCardsAnimated(Card[] cards, final PhomSeat aSeat, final ActionCallback aCallback) {
        for (int i = 0; i < cards.length; ++i) {
            // animate
            int[] fromXY = cardArray.getCardLocation(cards[i]);
            int xStart = fromXY[0];
            int yStart = fromXY[1];
            int[] targetXY1;
            targetXY1 = aSeat.getCardAreaLocation();
            int duration = this.getResources().getInteger(R.integer.SendCardToCenter) / 2;
            CardView aCardView = new CardView(this.getContext());
            RelativeLayout.LayoutParams layoutParams = CardResources.createLargeRelativeLayoutParams(getContext());
            layoutParams.setMargins(xStart, yStart, 0, 0);
            aCardView.setLayoutParams(layoutParams);
            aCardView.setCard(cards[i]);
            gameCardLayout.addView(aCardView);
            try {
                // The floating view already shows the card, so cardArray drops it at once. A
                // failure is only printed and the animation still runs.
                cardArray.removeCard(cards[i]);
            } catch (GameException ex) {
                ex.printStackTrace();
            }
            TranslateAnimation originalAnimation = new TranslateAnimation(
                    0,
                    targetXY1[0] - xStart,
                    0,
                    targetXY1[1] - yStart);
            originalAnimation.setDuration(duration);
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(originalAnimation);
            // Each listener receives the whole array, this card's index and the callback.
            animSet.setAnimationListener(new SeatSendAnimationListener(this, aCardView, aSeat, cards, i, aCallback));
            aCardView.startAnimation(animSet);


        }

    }

    /**
     * Animates cards from a seat to the given location.
     *
     * @param aCards      -- cards to be moved
     * @param aSeat       -- seat the cards come from
     * @param cardArrayXY -- location the cards move to
     * @param aCallback   -- action to be done when moved
     */

    public final void dealCardsToSeatAnimated(Card[] aCards, PhomSeat aSeat, int[] cardArrayXY, ActionCallback aCallback) {
        // Each card starts from its slot in a player seat, or from the hand card location for any
        // other seat.
        for (int i = 0; i < aCards.length; ++i) {

            int xStart = 0;
            int yStart = 0;
            int[] targetXY = null;
            if (aSeat instanceof com.ixnevan.games.songbai.phom.customviews.PlayerSeat) {
                com.ixnevan.games.songbai.phom.customviews.PlayerSeat playerSeat = (com.ixnevan.games.songbai.phom.customviews.PlayerSeat) aSeat;
                targetXY = playerSeat.getCardPosition(aCards[i]);
            } else {
                targetXY = aSeat.getHandCardLocation();
            }

            xStart = targetXY[0];
            yStart = targetXY[1];
            try {
                if (aSeat instanceof com.ixnevan.games.songbai.phom.customviews.PlayerSeat) {
                    // Cards are taken out only of a player seat; index -1 removes them from its
                    // ArrayCard.
                    aSeat.removeCardAt(aCards[i], -1);
                }
            } catch (GameException e1) {
                e1.printStackTrace();
            }

            // animate
            int xEnd = cardArrayXY[0];
            int yEnd = cardArrayXY[1];
            int duration = getResources().getInteger(R.integer.SendCardToCenter);
            CardView aCardView = new CardView(this.getContext());
            RelativeLayout.LayoutParams layoutParams = CardResources.createLargeRelativeLayoutParams(getContext());
            // The view is placed at the raw start coordinates.
            layoutParams.setMargins(xStart, yStart, 0, 0);
            aCardView.setLayoutParams(layoutParams);
            aCardView.setCard(aCards[i]);
            gameCardLayout.addView(aCardView);

            // The final x is xStart + delta = xEnd - centerOffsetX2, the screen target moved into
            // layout space: a target of 500 and an offset of 160 give 340.
            TranslateAnimation originalAnimation = new TranslateAnimation(
                    0,
                    xEnd - xStart - centerOffsetX2,
                    0,
                    yEnd - yStart);
            originalAnimation.setDuration(duration);
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(originalAnimation);
            // The listener receives index i, the full array and the callback.
            animSet.setAnimationListener(new DealAnimationListener(this, aCardView, i, aCards, aCallback));


            aCardView.startAnimation(animSet);
        }
    }

    @Override
    protected final void initViews() {
        // The indicator is created and added to this view before super.initViews() runs.
        centerIndicator = new ImageView(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Same top as the indicator in onViewsBound: dimen12 above the center card's top.
        params.setMargins(0,
                (super.cardSizeType - this.getResources().getDimensionPixelOffset(R.dimen.cardmed_height) - this.getResources().getDimensionPixelOffset(R.dimen.dimen3) - this.getResources().getDimensionPixelOffset(R.dimen.dimen12))
                , 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerIndicator.setLayoutParams(params);
        centerIndicator.setVisibility(View.INVISIBLE);
        // Until attachToWindow replaces it, a tap on the indicator goes to HideCardsClickListener.
        centerIndicator.setOnClickListener(new HideCardsClickListener(this));
        centerIndicator.setImageResource(R.drawable.game_card_select_indicator_med_1);
        addView(centerIndicator);

        super.initViews();

        // centerCardView is first used here, after the superclass setup.
        centerCardView.setImageResource(R.drawable.game_card_hide_m);

        cardArray = new ArrayCard(this.getContext());
        // The width is scaled dimen268 and the minimum size is one large card, so an empty array
        // still keeps room for a card.
        cardArray.setWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen268));
        cardArray.setGravity(Gravity.BOTTOM);
        cardArray.setMinimumHeight(DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height));
        cardArray.setMinimumWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width));
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The array is centered horizontally with its bottom aligned to the card_center view, then
        // pushed dimen70 lower by the negative margin, the same margin attachToWindow sets.
        cardLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.card_center);

        cardLayoutParams.setMargins(0, 0, 0, -this.getResources().getDimensionPixelOffset(R.dimen.dimen70));
        cardArray.setLayoutParams(cardLayoutParams);

        gameCardLayout.addView(cardArray);
        // Taps on cards in the array go to CardSelectListener.
        cardArray.setOnCardClickListener(new CardSelectListener(this));

    }

    public final void updateCount(int count) {
        // A count of 0 hides both the center card and the count. Any other value, negative
        // included, is shown as text.
        if (count == 0) {
            centerCardView.setVisibility(INVISIBLE);
            cardCountView.setVisibility(INVISIBLE);
        } else {
            centerCardView.setVisibility(VISIBLE);
            cardCountView.setVisibility(VISIBLE);
            cardCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public final void sendCard(PhomSeat aFromSeat, int aFromCardPosition, PhomSeat aToSeat, Card aCard, int aToCardPosition, MessageCallback aMessageCallback, boolean aAnimated) {
        // Both seats are required, and the log names the first one that is missing.
        if (aFromSeat == null || aToSeat == null) {
            Logger.logTagged(TAG, "return at sendCard because " + (aFromSeat == null ? "from == null" : (" " + (aToSeat == null ? "to == null" : ""))));
            return;
        }
        if (aCard == null) {
            Logger.logTagged(TAG, "sendCard: card is null");
        } else {
            // The sound plays whether or not the move is animated.
            SoundManager.getInstance(getContext()).playSound(4);
            // Both locations are read before the card leaves the source seat. For a Remi player
            // seat, a target position of -1 gives its ArrayCard origin.
            int[] startLocs = aFromSeat.getCardLocation(aCard);
            int[] endLocs = aToSeat.getRowLocation(aToCardPosition);
            // remove the card from this Player Seat
            try {
                // A removal failure is logged and the move carries on.
                aFromSeat.removeCardAt(aCard, aFromCardPosition);
            } catch (GameException ex) {
                Logger.logError(TAG, "Error:" + ex.getMessage(), ex);
            }
            if (!aAnimated) {
                try {
                    // Without animation the card is placed at once and the target player's message
                    // is sent straight away.
                    aToSeat.addCard(aCard, aToCardPosition);
                } catch (GameException ex) {
                    Logger.logError(TAG, "Error@sendCard:" + ex.getMessage(), ex);
                }
                if (aMessageCallback != null) {
                    aMessageCallback.onMessage(aToSeat.playerInfo.message);
                }
            } else {
                CardView aCardView = new CardView(getContext());
                // Medium-size card view, unlike the large views used around cardArray.
                RelativeLayout.LayoutParams layoutParams = CardResources.createMediumRelativeLayoutParams(getContext());
                aCardView.setLayoutParams(layoutParams);
                aCardView.setCard(aCard);
                if (startLocs == null) {
                    // A seat that cannot locate the card falls back to its hand position.
                    startLocs = aFromSeat.getHandCardPosition();
                }

                if (endLocs == null || startLocs == null) {
                    Logger.logTagged(TAG, "return at sendCard because " + (endLocs == null ? "endLocs" : "startLocs"));
                    return;
                }

                // TranslateAnimation takes fromX, toX, fromY, toY offsets from the view's laid-out
                // place, and the start and end locations are passed as those offsets.
                TranslateAnimation originalAnimation = new TranslateAnimation(
                        startLocs[0],
                        endLocs[0],
                        startLocs[1],
                        endLocs[1]);

                // The listener gets the target seat, the card, the target position and the message
                // callback for when the move ends.
                originalAnimation.setAnimationListener(new SendCardMessageAnimationListener(this, aCardView, aToSeat, aCard, aToCardPosition, aMessageCallback));

                originalAnimation.setDuration(this.getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
                // The view is added only once both locations are known.
                gameCardLayout.addView(aCardView);
                aCardView.startAnimation(originalAnimation);

            }
        }
    }

    @Override
    public final void setCenterIndicatorVisible(boolean visible) {
        if (visible) {
            // This cast needs the background that attachToWindow sets.
            centerIndicator.setVisibility(VISIBLE);
            ((AnimationDrawable) centerIndicator.getBackground()).start();
        } else {
            centerIndicator.setVisibility(INVISIBLE);
        }
    }

    public final void reloadCards(Card[] aCards) {
        // Rebuilds the array from empty in the order given.
        cardArray.clearCards();
        for (int i = 0; i < aCards.length; i++) {
            cardArray.addCard(aCards[i]);
        }
    }

    @Override
    protected final void onViewsBound() {
        RelativeLayout.LayoutParams centerLayout = new RelativeLayout.LayoutParams(
                this.getResources().getDimensionPixelOffset(R.dimen.cardmed_width),
                this.getResources().getDimensionPixelOffset(R.dimen.cardmed_height));

        // Top margin before any screen adjustment: the center card's bottom sits dimen3 above
        // cardSizeType. attachToWindow later adds the spare screen height.
        centerLayout.setMargins(0,
                (super.cardSizeType - this.getResources().getDimensionPixelOffset(R.dimen.cardmed_height) - this.getResources().getDimensionPixelOffset(R.dimen.dimen3))
                , 0, 0);
        centerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCardView.setLayoutParams(centerLayout);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.getResources().getDimensionPixelOffset(R.dimen.card_select_indicator_med_width),
                this.getResources().getDimensionPixelOffset(R.dimen.card_select_indicator_med_height));

        // The indicator sits dimen12 above the center card.
        params.setMargins(0, centerLayout.topMargin - this.getResources().getDimensionPixelOffset(R.dimen.dimen12), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerIndicator.setLayoutParams(params);
    }

    @Override
    protected final int getCardSizeType() {
        return this.getResources().getDimensionPixelOffset(R.dimen.phom_centercard_margintop)
                + this.getResources().getDimensionPixelOffset(R.dimen.dimen12);
    }


    @Override
    protected final int[] getCenterCardLocation() {

        int[] location1 = new int[2];
        int[] location = new int[2];
        this.centerCardView.getLocationOnScreen(location1);

        // fall back to a fixed position when the view is not laid out yet
        if (location1[0] == 0) {
            // A view whose x is exactly 0 also takes these fixed dp points.
            location[0] = DimensUtils.scaleDp(getContext(), 226);
            location[1] = DimensUtils.scaleDp(getContext(), 86);
        } else {
            location = location1;

        }
        return location;
    }

    public final ArrayList<Card> getCenterCards() {
        return this.cardArray.getSelectedCards();
    }

    public final ArrayList<Card> getHandCards() {
        return cardArray.getLeadingSelectedCards();
    }

    public final void clearCards() {
        cardArray.clearCards();
    }

    @Override
    protected final AnimationSet createAnimation(SeatGeneral aSeat, int timeBegin, boolean big) {
        // make the from position the center panel
        if (!(aSeat instanceof PhomSeat)) {
            Logger.logTagged(TAG, "seat is not instance of PhomSeat");
            return null;
        }

        PhomSeat ps = (PhomSeat) aSeat;
        float xStart;
        float yStart;
        float xEnd;
        float yEnd;
        int[] fromXY = {0, 0};

        // A winning player seat starts from its ArrayCard origin (row -1). If that fails, the
        // start stays at 0,0.
        if (ps instanceof com.ixnevan.games.songbai.phom.customviews.PlayerSeat && aSeat.isWinner()) {
            com.ixnevan.games.songbai.phom.customviews.PlayerSeat play = (com.ixnevan.games.songbai.phom.customviews.PlayerSeat) ps;
            try {
                fromXY = play.getRowLocation(-1);
            } catch (GameException ex) {
            }
        } else {
            int[] bgPosition = ps.getBackgroundLocation();
            // Other seats start from a small card centered in the seat background: background x
            // 100, width 120 and card width 40 give 100 + (120 - 40) / 2 = 140.
            fromXY[0] = bgPosition[0] + (this.getResources().getDimensionPixelOffset(R.dimen.player_background_width) - this.getResources().getDimensionPixelOffset(R.dimen.cardsmall_width)) / 2;
            fromXY[1] = bgPosition[1] + (this.getResources().getDimensionPixelOffset(R.dimen.player_background_height) - this.getResources().getDimensionPixelOffset(R.dimen.cardsmall_height)) / 2;
        }




        // get the starting position
        xStart = fromXY[0] - centerOffsetX2;
        yStart = fromXY[1];

        int[] default_position = getCenterCardLocation();

        // The end point is the center card, moved into layout space by the same offset as the
        // start.
        xEnd = default_position[0] - centerOffsetX2;
        yEnd = default_position[1];

        float ratio1 = (float) this.getResources().getDimension(R.dimen.cardmed_width) / (float) this.getResources().getDimension(R.dimen.cardlarge_width);
        float ratio2 = (float) this.getResources().getDimension(R.dimen.cardmed_height) / (float) this.getResources().getDimension(R.dimen.cardlarge_height);
        if (big) {
            // With big set, the end point is divided by the medium-to-large ratios: a ratio of 0.5
            // turns 300 into 600.
            xEnd /= ratio1;
            yEnd /= ratio2;
        }

        // Runs from the center-card point (xEnd, yEnd) to the seat point (xStart, yStart) in
        // absolute pixels.
        TranslateAnimation originalAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, xEnd,
                Animation.ABSOLUTE, xStart,
                Animation.ABSOLUTE, yEnd,
                Animation.ABSOLUTE, yStart);

        // A start time of 0 selects the SendingPlayingCardDuration default.
        if (timeBegin == 0) {
            timeBegin = getResources().getInteger(R.integer.SendingPlayingCardDuration);
        }
        originalAnimation.setDuration(timeBegin);

        // Grows from ratio1 to full size on both axes over the same time.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ratio1, 1, ratio1, 1);
        scaleAnimation.setDuration(timeBegin);
        // set the animation for highlight or not
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(originalAnimation);
        // The scale step is added only for a winner when big is set. The set shares one
        // interpolator, so both steps move together.
        if (aSeat.isWinner() && big) {
            animSet.addAnimation(scaleAnimation);
        }

        return animSet;
    }

}
