/*
 * Places and animates the cards played to the middle of the table. sendCardsToCenter builds a
 * hidden horizontal LinearLayout of overlapping card views and picks a slightly jittered target
 * that alternates between two spots. It then calls animateDealtCards, which flies one temporary
 * CardView per card from the seat to the target and updates the seat's hand at once.
 * revealCenterLayout is a static helper that takes that same layout, its params and the target,
 * applies the margins and makes the layout visible. Every center layout is recorded in
 * centerLayouts so that showCardsInCenter and clearCenterCards can remove the whole pile.
 * cardSizeType serves throughout as the pixel top margin of the center area.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public class GameCardControllerTienLen extends GameCardController {
    private static final String LOG_TAG = "GameCardControllerTienLen_DEBUG";
    /**
     * Flips on every sendCardsToCenter call, so consecutive plays land at two different spots
     * instead of on exactly the same place.
     */
    private boolean alternateSide = false;
    /**
     * Holds every center layout this class has added to gameCardLayout. Both removal paths empty
     * it after taking the views off the table.
     */
    ArrayList<LinearLayout> centerLayouts = new ArrayList<>();
    /**
     * Read at field initialization, when the layout can still report a width of 0.
     * sendCardsToCenter reads it again for as long as it stays 0.
     */
    int tableWidth = this.gameCardLayout.getWidth();

    public GameCardControllerTienLen(Context context, AttributeSet attrs) throws GameException {
        super(context, attrs);
    }

    /**
     * position is the [x, y] pair that sendCardsToCenter computed as centerRotation, used here as
     * left and top margins. pCallback may be null.
     */
    static void revealCenterLayout(GameCardControllerTienLen controller, RelativeLayout.LayoutParams centerLayoutParams,
                                   LinearLayout centerLayout, int[] position, ActionCallback pCallback) {
        centerLayoutParams.setMargins(position[0], position[1], 0, 0);
        centerLayout.setLayoutParams(centerLayoutParams);
        centerLayout.setVisibility(View.VISIBLE);
        controller.centerLayouts.size();
        if (pCallback != null) {
            pCallback.onComplete();
        }
    }

    private void animateDealtCards(Card[] theCards, TienlenSeat seat, int[] centerCoordinate,
                                   RelativeLayout.LayoutParams centerLayoutParams, LinearLayout centerLayout,
                                   int[] centerRotation, ActionCallback pCallback) {
        for (int i = 0; i < theCards.length; i++) {

            int[] defaultPosition;
            // A PlayerSeat gives each card its own starting point. Any other seat starts all its
            // cards from one shared default offset.
            if (seat instanceof PlayerSeat) {
                defaultPosition = ((PlayerSeat) seat).getCardPositions(theCards[i]);
            } else if (seat instanceof PlayerSeat) {
                defaultPosition = ((PlayerSeat) seat).getCardPositions(theCards[i]);
            } else {
                defaultPosition = seat.getDefaultOffset();
            }

            // Targets step right by dimen26 per card. With the target at x=100 and dimen26 scaled
            // to 26px, cards 0, 1 and 2 fly to x=100, 126 and 152, all at the same y.
            int currentX = centerCoordinate[0] + DimensUtils.getScaledDimen(getContext(), R.dimen.dimen26) * i;
            int currentY = centerCoordinate[1];
            // Each flight takes half the SendCardToCenter duration.
            int duration = getResources().getInteger(R.integer.SendCardToCenter) / 2;
            final CardView lCardView = new CardView(getContext());
            RelativeLayout.LayoutParams lLayout = CardLayoutFactory
                    .createLargeRelativeLayoutParams(getContext());
            // Clamps the start x so the card's right edge stays inside a 480dp-wide area. If that
            // width scales to 960px and a card is 100px wide, a start x of 900 becomes 860. The
            // array is changed in place.
            defaultPosition[0] = Math.min(DimensUtils.scaleDp(getContext(), 480) - lLayout.width, defaultPosition[0]);
            lLayout.setMargins(defaultPosition[0], defaultPosition[1], 0, 0);
            lCardView.setLayoutParams(lLayout);
            lCardView.setCard(theCards[i]);

            this.gameCardLayout.addView(lCardView);
            // TranslateAnimation offsets are relative to the view's laid-out position, which is
            // the start point set through the margins above. So each delta is the target minus the
            // start.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, currentX - defaultPosition[0],
                    0.0F, currentY - defaultPosition[1]);
            translateAnimation.setDuration(duration);
            AnimationSet s = new AnimationSet(false);
            s.addAnimation(translateAnimation);
            // The listener gets the flying view, its index, the whole card array, the hidden
            // center layout with its params and target, and pCallback. That is everything needed
            // to finish up once this card's flight ends.
            s.setAnimationListener(new CardRemoveListener(this, lCardView, i, theCards, centerLayoutParams, centerLayout, centerRotation, pCallback));
            lCardView.startAnimation(s);
        }

        // The seat's hand is updated as soon as the animations start, not when they end. A
        // PlayerSeat drops the specific cards, while any other seat only lowers its count by the
        // number of cards played.
        if (seat instanceof PlayerSeat) {
            ((PlayerSeat) seat).removeCards(theCards);
        } else if (seat instanceof PlayerSeat) {
            ((PlayerSeat) seat).removeCards(theCards);
        } else {
            seat.reduceCardCount(theCards.length);
        }
    }

    @Override
    protected final AnimationSet createAnimation(SeatGeneral player, int duration, boolean unused) {
        // A null player fails this instanceof test too, so callers get null back for both a null
        // seat and a non-TienlenSeat.
        if (!(player instanceof TienlenSeat)) {
            Logger.logTagged(LOG_TAG, "getAnimationSendingCardToSeat: seat is null");
            return null;
        }
        TienlenSeat seat = (TienlenSeat) player;

        float toX, toY;

        // The animation runs from the center card location to the seat's card position. The raw
        // pixel values become the from and to deltas of the translation.
        int[] targetXY = seat.getCardPositions();
        toX = targetXY[0];
        toY = targetXY[1];

        int[] startXY = getCenterCardLocation();
        float fromX = startXY[0];
        float fromY = startXY[1];

        // A duration of 0 selects the SendingPlayingCardDuration resource.
        if (duration == 0) {
            duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
        }

        TranslateAnimation t = new TranslateAnimation(fromX, toX, fromY, toY);
        t.setDuration(duration);

        AnimationSet s = new AnimationSet(false);
        s.addAnimation(t);
        return s;
    }

    @Override
    protected final void setCenterCardSize(int theSize) {
        // do nothing
    }

    @Override
    public final void attachToWindow(WindowManager windowManager) {

        Display curDisplay = windowManager.getDefaultDisplay();
        // The offset is half the screen height left over above dimen320. Here it is only written
        // to the log.
        int centerPosOffset = (curDisplay.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2;

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Uses the same placement as onViewsBound: top margin of cardSizeType, horizontally
        // centered.
        lParams.setMargins(0, this.cardSizeType, 0, 0);
        lParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        this.centerCardView.setLayoutParams(lParams);

        Logger.logTagged(this.getClass().getName(), "Center card margin top:" + this.cardSizeType + centerPosOffset);

    }

    /**
     * A null seat or null card array is logged and ignored. Any other seat must be a TienlenSeat,
     * or the cast below throws. An empty array still adds and records an empty layout, but nothing
     * animates and pCallback is not handed to any listener.
     */
    public final void sendCardsToCenter(SeatGeneral player, Card[] theCards, ActionCallback pCallback) {
        if (player == null) {
            Logger.logTagged(LOG_TAG, "sendCardsToCenter: seat is null");
            return;
        }
        if (theCards == null) {
            Logger.logTagged(LOG_TAG, "sendCardsToCenter: cards are null");
            return;
        }

        //create center card layout
        LinearLayout centerCardLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerCardLayout.setLayoutParams(lParams);
        for (int i = 0; i < theCards.length; i++) {

            CardView lCardView = new CardView(getContext());

            LinearLayout.LayoutParams lLayout = CardLayoutFactory
                    .createLargeLinearLayoutParams(getContext());

            // Every card after the first gets a negative left margin of dimen16, so it overlaps
            // the previous card.
            if (i > 0) {
                int lOverlap = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen16);
                lLayout.leftMargin = -lOverlap;
            }
            lCardView.setLayoutParams(lLayout);
            lCardView.setCard(theCards[i]);

            centerCardLayout.addView(lCardView);
        }

        if (tableWidth == 0) {
            tableWidth = gameCardLayout.getWidth();
        }

        //define final position of centerCardLayout, with a small random offset
        int[] centerRotation = new int[2];
        // The jitter is 0 to 7 pixels in either direction, with the sign from a separate Random.
        // Example: tableWidth 800, three cards and dimen26 of 26px give a base x of (800 - 78) / 2
        // = 361, so x lands between 354 and 368. y lands within 7 pixels of cardSizeType.
        if (alternateSide) {
            int randomY = cardSizeType + new Random().nextInt(8) * (new Random().nextBoolean() ? 1 : -1);
            centerRotation[1] = randomY;
            int centerX = (tableWidth - theCards.length * DimensUtils.getScaledDimen(getContext(), R.dimen.dimen26)) / 2 + new Random().nextInt(8) * (new Random().nextBoolean() ? 1 : -1);
            centerRotation[0] = centerX;
        } else {
            // The other spot is dimen16 lower and shifted left by
            // tienlen_player_margin_leftright_1_3, with the same jitter.
            int randomY = cardSizeType + DimensUtils.getScaledDimen(getContext(), R.dimen.dimen16) + new Random().nextInt(8) * (new Random().nextBoolean() ? 1 : -1);
            centerRotation[1] = randomY;
            int centerX = (tableWidth - theCards.length * DimensUtils.getScaledDimen(getContext(), R.dimen.dimen26)) / 2 - DimensUtils.getScaledDimen(getContext(), R.dimen.tienlen_player_margin_leftright_1_3) + new Random().nextInt(8) * (new Random().nextBoolean() ? 1 : -1);
            centerRotation[0] = centerX;
        }

        alternateSide = !alternateSide;

        int toX, toY;

        toX = centerRotation[0];
        toY = centerRotation[1];

        getResources().getInteger(R.integer.SendCardToCenter);

        AnimationSet s = new AnimationSet(false);

        // Stays hidden while the individual cards fly, until revealCenterLayout places it and
        // makes it visible.
        centerCardLayout.setVisibility(View.GONE);

        animateDealtCards(theCards, (TienlenSeat) player, new int[]{toX, toY}, lParams, centerCardLayout, centerRotation, pCallback);

        // The layout is added and recorded even though it is still hidden, so clearCenterCards
        // removes it even if it is never revealed.
        gameCardLayout.addView(centerCardLayout);

        centerLayouts.add(centerCardLayout);

        SoundManager.getInstance(getContext()).playSound(4);

        centerCardLayout.startAnimation(s);
    }

    /**
     * Send theCard to default position of player
     *
     * @param theCard  The card to send
     * @param destSeat The player
     */
    @Override
    public final void sendShowCardToDefault(Card theCard, SeatGeneral destSeat,
                                            MessageCallback theAnim, boolean pIsShowCardOfPlayer, boolean pIsShowCardForAutoPlayer) {
        // A null card or seat is logged and nothing is shown.
        if (theCard == null) {
            Logger.logTagged(LOG_TAG, "sendShowCardTo: card is null");
            return;
        }

        if (destSeat == null) {
            Logger.logTagged(LOG_TAG, "sendShowCardTo: seat is null");
            return;
        }

        CardView lCardView = new CardView(getContext());
        lCardView.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
        lCardView.setCard(theCard);

        sendCardWithDefaultDuration(lCardView, destSeat, theAnim, pIsShowCardOfPlayer, pIsShowCardForAutoPlayer);
    }

    /**
     * Shows the cards at once, horizontally centered at the cardSizeType top margin, with no
     * animation. It replaces every earlier center layout. theCards must not be null.
     */
    public final void showCardsInCenter(Card[] theCards) {
        //create center card layout
        LinearLayout centerCardLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.setMargins(0, this.cardSizeType, 0, 0);
        lParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCardLayout.setLayoutParams(lParams);
        for (int i = 0; i < theCards.length; i++) {

            CardView lCardView = new CardView(getContext());

            LinearLayout.LayoutParams lLayout = CardLayoutFactory
                    .createLargeLinearLayoutParams(getContext());

            if (i > 0) {
                int lOverlap = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen16);
                lLayout.leftMargin = -lOverlap;
            }
            lCardView.setLayoutParams(lLayout);
            lCardView.setCard(theCards[i]);
            centerCardLayout.addView(lCardView);
        }

        // clearAnimation stops any layout still in flight before it is removed from the table.
        if (!centerLayouts.isEmpty()) {
            for (LinearLayout cardVo : centerLayouts) {
                cardVo.clearAnimation();
                this.gameCardLayout.removeView(cardVo);
            }
            centerLayouts.clear();
        }
        centerLayouts.add(centerCardLayout);

        gameCardLayout.addView(centerCardLayout);
    }

    @Override
    protected final void onViewsBound() {
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(0, cardSizeType, 0, 0);
        localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCardView.setLayoutParams(localLayoutParams);
    }

    @Override
    protected final int getCardSizeType() {
        // The top margin is the tienlen_centercard_margintop dimension, scaled for the screen.
        return DimensUtils.getScaledDimen(getContext(), R.dimen.tienlen_centercard_margintop) ;
    }

    /**
     * The sound plays on every call, even when there are no center cards to remove.
     */
    public final void clearCenterCards() {
        SoundManager.getInstance(getContext()).playSound(4);
        if (!this.centerLayouts.isEmpty()) {
            for (LinearLayout cardVo : centerLayouts) {
                cardVo.clearAnimation();
                gameCardLayout.removeView(cardVo);
            }
            centerLayouts.clear();
        }
    }


}
