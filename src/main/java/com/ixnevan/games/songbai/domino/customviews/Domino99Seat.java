/*
 * Seat view for a domino game that places its background, four-card hand, score labels and gift
 * view according to a seat index from 0 to 6. It keeps the dealt cards in handCards, in deal
 * order, next to the CardView slots. computeHandScores pairs those cards into two digit-sums for
 * showStatus. setSeatIndex rebuilds the seat in a fixed order: onClear computes the seat's own
 * margins, initLayout (then findViews and layoutByPosition) wires and arranges the child views,
 * and the result is applied. The other callbacks drive the hand through round events. onRoundStart
 * reveals cards one at a time, onSeatsUpdate and onRoundEnd enlarge and shrink the hand, onReset
 * dims it, and onClear2 empties it.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Observer;

public class Domino99Seat extends BaiToSeat {
    protected LinearLayout handLayout;
    private TextView leftScore;
    private TextView rightScore;
    private TextView highCombination;
    /**
     * One slot per hand card. dealCard and onRoundStart index into it, so indices stay in 0..3.
     */
    protected CardView[] cards = new CardView[4];
    /**
     * Next slot that onRoundStart will reveal. It is reset to 0 by findViews and onClear2.
     */
    protected int cardIndex = 0;

    /**
     * Cards in the order they were dealt, not by slot index. computeHandScores reads them by this
     * order.
     */
    protected ArrayList<Card> handCards = new ArrayList<>();

    public Domino99Seat(Context context) {
        super(context);
    }

    public Domino99Seat(Context context, AttributeSet attrs) {
        // Only the attribute constructors load the layout resource and build the layout. The
        // one-argument constructor leaves that to a later setSeatIndex call.
        super(context, attrs, 0);
        try {
            loadLayoutResource(attrs, 0);
            initLayout();
        } catch (Exception e) {
            // Failures while building the seat are logged rather than thrown, so inflation goes on
            // with a partly built seat.
            Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public Domino99Seat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            loadLayoutResource(attrs, defStyle);
            initLayout();
        } catch (Exception e) {
            Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Layout shared by seats 2 and 3. The hand goes to the right of the background, 4 dp in and 42
     * dp down. The gift view lines up with the background's right edge and overhangs it by 4 dp
     * through a negative margin.
     */
    private void alignScoreViews() {
        RelativeLayout.LayoutParams handLayoutParams = (RelativeLayout.LayoutParams) handLayout.getLayoutParams();
        handLayoutParams.addRule(RelativeLayout.RIGHT_OF, backgroundLayout.getId());
        handLayoutParams.setMargins(DimensUtils.dpToPx(getContext(), 4),
                DimensUtils.dpToPx(getContext(), 42),
                0, 0);

        RelativeLayout.LayoutParams giftLayoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        giftLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, backgroundLayout.getId());
        giftLayoutParams.setMargins(0,
                giftLayoutParams.topMargin, -DimensUtils.dpToPx(getContext(), 4), 0);
    }


    private void loadLayoutResource(AttributeSet attrs, int defStyleAttr) {
        TypedArray params = getContext().obtainStyledAttributes(attrs,
                AttrIds.attrsSeven, defStyleAttr, 0);
        // Index 0 of the styled attributes may override the seat layout. Without it, the default
        // domino seat layout is used.
        layoutResId = params.getResourceId(0, R.layout.game_domino99_player_seat);
        params.recycle();
    }

    /**
     * Adds positioning rules to the existing child params according to seatIndex. It needs
     * handLayout, backgroundLayout and giftView to be found already, which is why findViews calls
     * it last. Indices outside 0..6 leave the layout as is.
     */
    protected void layoutByPosition() {
        RelativeLayout.LayoutParams backgroundLayoutParams;
        RelativeLayout.LayoutParams handLayoutParams;
        RelativeLayout.LayoutParams giftLayoutParams;
        switch (seatIndex) {
            case 0:
            case 6:
                backgroundLayoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                // -1 is RelativeLayout.TRUE, which turns a rule without an anchor on.
                backgroundLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

                handLayoutParams = (RelativeLayout.LayoutParams) handLayout.getLayoutParams();
                handLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                handLayoutParams.addRule(RelativeLayout.BELOW, backgroundLayout.getId());

                giftLayoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
                // Seats 0 and 6 share the centred layout, but the gift view goes on the right of
                // the background for seat 0 and on the left for seat 6.
                if (seatIndex == 0) {
                    giftLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, backgroundLayout.getId());
                    giftLayoutParams.setMargins(0,
                            giftLayoutParams.topMargin, -DimensUtils.dpToPx(getContext(), 4), 0);
                } else {
                    giftLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, backgroundLayout.getId());
                    giftLayoutParams.setMargins(-DimensUtils.dpToPx(getContext(), 4),
                            giftLayoutParams.topMargin, 0, 0);
                }
                break;
            case 1:
                handLayoutParams = (RelativeLayout.LayoutParams) handLayout.getLayoutParams();
                handLayoutParams.addRule(RelativeLayout.BELOW, backgroundLayout.getId());
                handLayoutParams.setMargins(DimensUtils.dpToPx(getContext(), 9),
                        DimensUtils.dpToPx(getContext(), 1), 0, 0);

                giftLayoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
                giftLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, backgroundLayout.getId());
                giftLayoutParams.setMargins(0,
                        giftLayoutParams.topMargin, -DimensUtils.dpToPx(getContext(), 4), 0);
                break;
            case 2:
                alignScoreViews();
                break;
            case 3:
                alignScoreViews();
                break;
            case 4:
                backgroundLayoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                // Seats 4 and 5 pin the background to the right edge, so their hand and gift view
                // are mirrored to the left side.
                backgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                handLayoutParams = (RelativeLayout.LayoutParams) handLayout.getLayoutParams();
                handLayoutParams.addRule(RelativeLayout.LEFT_OF, backgroundLayout.getId());
                handLayoutParams.setMargins(0, DimensUtils.dpToPx(getContext(), 42),
                        DimensUtils.dpToPx(getContext(), 4), 0);

                giftLayoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
                giftLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, backgroundLayout.getId());
                giftLayoutParams.setMargins(-DimensUtils.dpToPx(getContext(), 4),
                        giftLayoutParams.topMargin, 0, 0);
                break;
            case 5:
                backgroundLayoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
                backgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                handLayoutParams = (RelativeLayout.LayoutParams) handLayout.getLayoutParams();
                handLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                handLayoutParams.addRule(RelativeLayout.BELOW, backgroundLayout.getId());
                handLayoutParams.setMargins(0,
                        DimensUtils.dpToPx(getContext(), 1), DimensUtils.dpToPx(getContext(), 9), 0);

                giftLayoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
                giftLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, backgroundLayout.getId());
                giftLayoutParams.setMargins(-DimensUtils.dpToPx(getContext(), 4),
                        giftLayoutParams.topMargin, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The first score adds value and type of the first two cards, modulo 10. The second does the
     * same for the third and fourth cards, or uses the third card alone when only three were
     * dealt. For example, cards (value 3, type 6) and (value 4, type 5) give 18 % 10 = 8. An empty
     * hand gives {0, 0}. A hand that is not empty must hold at least three cards, or get(1) or
     * get(2) throws.
     */
    public int[] computeHandScores() {
        int[] scores = new int[]{0, 0};
        if (!handCards.isEmpty()) {
            Card card1 = handCards.get(0);
            Card card2 = handCards.get(1);
            Card card3 = handCards.get(2);
            Card card4;
            int[] combinations = new int[2];
            combinations[0] = (card1.getIntValue() + card1.getType() + card2.getIntValue() + card2.getType()) % 10;
            try {
                // When no fourth card exists, get(3) throws and the catch falls back to scoring
                // the third card alone.
                card4 = handCards.get(3);
                combinations[1] = (card3.getIntValue() + card3.getType() + card4.getIntValue() + card4.getType()) % 10;
            } catch (Exception e) {
                combinations[1] = (card3.getIntValue() + card3.getType()) % 10;
            }

            scores = combinations;
        }

        return scores;
    }

    @Override
    public final void applyState(int state) {
        // The base class handles the state first. Here state 1 only hides the progress view, and
        // state 2 also forgets the dealt cards so that later scores start from an empty hand.
        super.applyState(state);

        switch (state) {
            case 1:
                progressView.hide();
                break;
            case 2:
                progressView.hide();

                handCards.clear();
                synchronized (this) {
                }

                break;
        }
    }

    /**
     * Show손안의 패 총계 및 최고 조합
     */
    public final void showStatus(int realHandScore, String highestCombination) {
        // -1 hides all three labels, 1 shows the two computed hand scores, and any other value
        // shows the highestCombination text instead. The labels are the ones found in findViews.
        if (realHandScore == -1) {
            leftScore.setVisibility(GONE);
            leftScore.setText("");
            rightScore.setVisibility(GONE);
            rightScore.setText("");
            this.highCombination.setVisibility(GONE);
            this.highCombination.setText("");
        } else if (realHandScore == 1) {
            int[] combinations = computeHandScores();
            leftScore.setVisibility(VISIBLE);
            leftScore.setText(String.valueOf(combinations[0]));
            rightScore.setVisibility(VISIBLE);
            rightScore.setText(String.valueOf(combinations[1]));
            this.highCombination.setVisibility(GONE);
            this.highCombination.setText("");
        } else {
            leftScore.setVisibility(GONE);
            leftScore.setText("");
            rightScore.setVisibility(GONE);
            rightScore.setText("");
            this.highCombination.setVisibility(VISIBLE);
            this.highCombination.setText(highestCombination);
        }
    }

    /**
     * Ignores an empty card and any card that isSameAs one already in the hand, so dealing the
     * same card twice changes neither the slot nor handCards. Otherwise the slot at index gets a
     * click listener and the card, and the card is appended to handCards. index must be 0..3.
     */
    public final void dealCard(Card card, int index, SeatEventListener listener) {
        boolean bthanhbai = false;
        if (card.isEmpty()) {
            return;
        }
        if (handCards == null || handCards.size() == 0) {
        } else {
            for (int i = 0; i < handCards.size(); i++) {
                if (card.isSameAs(handCards.get(i))) {
                    bthanhbai = true;
                    break;
                }
            }
        }
        if (!bthanhbai) {
            cards[index].setListener(new CardClickListener(this, listener));
            cards[index].setCardFace(card, true);
            handCards.add(card);
        }
    }

    @Override
    public final void setStatusText(String status) {
        nameView.setText(status);
        // The status text takes the place of the name and is tinted yellow.
        nameView.setTextColor(Color.parseColor("#FFFF00"));
    }

    /**
     * *** Add an observer
     */
    @Override
    public final void addObserver(Observer observer) {
        progressView.addObserver(observer);
    }

    /**
     * Moves the seat for its position; the flag selects the alternative placement.
     */
    public final void updateCardMargins(boolean isSpread) {
        // Recomputes this seat's own margins for seats 1 to 5 from scaled dimensions, then
        // reapplies the shared layoutParams that onClear built. Seats 0 and 6 and unknown indices
        // return without touching the layout.
        int paddingLeft = 0;
        int paddingTop = 0;
        switch (seatIndex) {
            case 1:
                if (isSpread) {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen64);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);

                } else {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen40);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen48);
                }
                break;
            case 2:
                if (isSpread) {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen12);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen126);
                } else {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen40);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen166);
                }
                break;
            case 3:
                if (isSpread) {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen110);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen200);
                } else {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen209);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen209);
                }
                break;
            case 4:
                if (isSpread) {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen326);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen126);
                } else {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen298);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen166);
                }
                break;
            case 5:
                if (isSpread) {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen277);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
                } else {
                    paddingLeft = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen298);
                    paddingTop = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen48);
                }
                break;
            case 6:
            default:
                return;
        }

        // Only left and top margins are used; right and bottom are reset to 0.
        layoutParams.setMargins(paddingLeft, paddingTop, 0, 0);
        setLayoutParams(layoutParams);
    }

    /*
     * Enlarges the hand and disables it
     */
    @Override
    public final void onSeatsUpdate(Card[] cards) {
        // Disabling the hand marks it as enlarged; onRoundEnd checks this flag before scaling it
        // back.
        handLayout.setEnabled(false);
        // Scales the hand to 130% about its centre. Fill-after keeps it enlarged once the 500 ms
        // animation ends.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        handLayout.startAnimation(animation);
    }

    @Override
    public final int[] getSeatOffset() {
        // Starts from the base class's centre point and moves it by a scaled offset for each seat.
        // The array is changed in place and returned.
        int[] centerLocation = getCenterLocation();
        int offsetX = 0;
        int ofsetY = 0;

        switch (seatIndex) {
            case 0:
            case 6:
                offsetX -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen24);
                ofsetY += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen52);
                break;
            case 1:
                ofsetY += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen52);
                break;
            case 2:
                offsetX += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
                ofsetY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen8);
                break;
            case 3:
                ofsetY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen56);
                break;
            case 4:
                offsetX -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen70);
                ofsetY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen8);
                break;
            case 5:
                offsetX -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen36);
                ofsetY += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen52);
                break;
            default:
                break;
        }

        centerLocation[0] += offsetX;
        centerLocation[1] += ofsetY;

        return centerLocation;
    }

    @Override
    protected final int[] getPlayerOffset(int playerWidth, int playerHeight) {
        // The player location is made relative to this seat by subtracting the seat's position on
        // screen.
        int[] personalCenterLocation = getPlayerLocation();

        int[] ints = new int[2];
        this.getLocationOnScreen(ints);
        personalCenterLocation[0] -= ints[0];
        personalCenterLocation[1] -= ints[1];
        int[] playerOffset = new int[2];
        // Centres a box of playerWidth under the progress view. With a relative x of 100, a
        // progress width of 80 and a box width of 102, x = 100 + 40 - 51 = 89.
        playerOffset[0] = personalCenterLocation[0] + DimensUtils.getScaledDimen(getContext(), R.dimen.player_progressview_cangkulan_width) / 2 - playerWidth / 2;
        // When the relative x is 0 and the result lies left of the seat's edge, 0 is used
        // instead.
        if (playerOffset[0] < 0 && personalCenterLocation[0] == 0) {
            playerOffset[0] = 0;
        }
        // Lines the box's bottom up with the progress view's bottom, then raises it by 3 scaled
        // dp.
        playerOffset[1] = personalCenterLocation[1] + DimensUtils.getScaledDimen(getContext(), R.dimen.player_progressview_cangkulan_height) - playerHeight;
        playerOffset[1] -= DimensUtils.scaleDp(getContext(), 3);
        return playerOffset;
    }

    /**
     * Shows the next card of the hand.
     */
    @Override
    public final void onRoundStart() {
        // Shares the lock with onClear2 so that a reveal cannot interleave with a reset. More than
        // four calls between resets would step past the end of the four-slot array.
        synchronized (this) {
            cards[cardIndex].setVisibility(VISIBLE);
            cardIndex++;
        }
    }

    /**
     * 랜더링, 위치값 초정
     */
    @Override
    public final void setSeatIndex(int position) {
        // The order matters. onClear builds this seat's layoutParams, initLayout rebuilds the
        // child views for the new index, and only then are the params applied and the view scaled.
        super.setSeatIndex(position);

        Logger.logDebug("Domino99Seat", "setPosition: " + position);
        onClear();
        initLayout();
        setLayoutParams(layoutParams);

        // The avatar becomes clickable only when a click callback has been registered.
        if (this.avatarClickCallback != null) {
            this.avatarView.setOnClickListener(new SeatClickListener(this));
        }

        DimensUtils.scaleView(this);
    }


    /**
     * *** Remove an observer
     */
    @Override
    public final void removeObserver(Observer observer) {
        progressView.removeObserver(observer);
    }

    @Override
    protected final TextView createChatBubble(String bubbleMsg) {
        TextView chatBubble = new TextView(getContext());

        // The bubble is a fixed 102 x 28 scaled-dimension box, placed through getPlayerOffset so
        // that it sits over the player's progress view.
        int chatBubbleWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102);
        int chatBubbleHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen28);

        RelativeLayout.LayoutParams chatBubbleParams = new RelativeLayout.LayoutParams(chatBubbleWidth, chatBubbleHeight);
        int[] seatOffset = getPlayerOffset(chatBubbleWidth, chatBubbleHeight);
        chatBubbleParams.setMargins(seatOffset[0], seatOffset[1], 0, 0);
        chatBubble.setLayoutParams(chatBubbleParams);

        chatBubble.setText(bubbleMsg);
        chatBubble.setTextColor(Color.YELLOW);
        chatBubble.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // The text size is scaled by the same ratio as the other dimensions so that it keeps in
        // proportion on every screen.
        chatBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F * DimensUtils.ratio);
        chatBubble.setGravity(Gravity.CENTER);
        chatBubble.setBackgroundColor(Color.parseColor("#CC000000"));

        return chatBubble;
    }

    /**
     * Restores the hand to its normal size.
     */
    @Override
    public final void onRoundEnd() {
        // Runs only when onSeatsUpdate has left the hand disabled and enlarged. Repeated calls
        // therefore do not replay the shrink.
        if (!handLayout.isEnabled()) {
            ScaleAnimation animation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            handLayout.startAnimation(animation);
            handLayout.setEnabled(true);
        }
    }

    /**
     * The time, release and update callbacks all lock the seat and clear any running hand
     * animation, which ends a dimming started by onReset.
     */
    @Override
    public final void onTimeChanged(int t) {
        progressView.startCounting(t);
        locked = true;
        handLayout.clearAnimation();
    }

    @Override
    public final void onClear2() {
        // Empties every slot, hides it and clears the dealt list under the same lock as
        // onRoundStart, so the next round starts revealing from slot 0.
        synchronized (this) {
            cardIndex = 0;
            for (CardView card : cards) {
                card.setCard(null);
                card.setVisibility(INVISIBLE);
            }

            handCards.clear();
        }
    }

    @Override
    public int[] getSeatOffset(int index) {
        int[] numArray = new int[2];
        this.cards[index].getLocationOnScreen(numArray);
        return numArray;
    }

    /**
     * Resets the hand cards.
     */
    @Override
    public void onReset2() {
        onClear2();
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        // Progress view sizes are set after the base layout is built, so they apply to that
        // freshly built progress view.
        getProgressView().thickness = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen3);
        getProgressView().padding = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen6);
    }

    /**
     * *** Find UI views
     */
    @Override
    protected void findViews() {
        super.findViews();

        // The four slots are looked up inside the hand layout in fixed id order, so slot 0 is
        // card_0.
        handLayout = findViewById(R.id.hand_card);

        int[] cardIds = new int[]{R.id.card_0, R.id.card_1, R.id.card_2, R.id.card_3};
        cardIndex = 0;
        for (int i = 0; i < cardIds.length; i++) {
            cards[i] = handLayout.findViewById(cardIds[i]);
        }

        if (playerInfo != null) {
            super.refreshPlayer();
        }

        // Score and combination labels are looked up only for seats that are not a PlayerSeat.
        if (!(this instanceof PlayerSeat)) {
            leftScore = findViewById(R.id.left_score);
            rightScore = findViewById(R.id.right_score);
            highCombination = findViewById(R.id.high_combination);

            TextViewUtils.styleText(leftScore, 10);
            TextViewUtils.styleText(rightScore, 10);
            TextViewUtils.styleText(highCombination, 8);
        }

        // Runs last because it places the views found above.
        layoutByPosition();
    }

    @Override
    public final void onReset() {
        super.onReset();

        // The two alpha animations are created once and reused. fadeInAnimation in fact dims from
        // full opacity to 0.3, and fadeOutAnimation brings it back.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(1, 0.3f);
            fadeInAnimation.setDuration(300);
            fadeInAnimation.setAnimationListener(new HideAnimationListener(this));

            fadeOutAnimation = new AlphaAnimation(0.3f, 1);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setAnimationListener(new ShowAnimationListener(this));
        }
        // Unlocks the seat and dims the hand. The hide and show listeners handle what follows.
        locked = false;
        handLayout.startAnimation(fadeInAnimation);
    }

    @Override
    protected void onClear() {
        // Builds fresh 144 x 116 dp params and the default layout id for the current seat index.
        // It stores the params but does not apply them, which setSeatIndex does afterwards.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtils.dpToPx(getContext(), 144),
                DimensUtils.dpToPx(getContext(), 116));

        layoutResId = R.layout.game_domino99_player_seat;

        int marginLeft = 0;
        int marginTop = 0;

        // These margins use unscaled pixel offsets, whereas updateCardMargins uses scaled
        // dimensions for the same purpose.
        switch (seatIndex) {
            case 0:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen110);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen8);
                break;
            case 1:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen64);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen30);
                break;
            case 2:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen12);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen126);
                break;
            case 3:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen110);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen200);
                break;
            case 4:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen345);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen126);
                break;
            case 5:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen296);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen30);
                break;
            case 6:
                marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen228);
                marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen8);
                break;
            default:
                break;
        }

        layoutParams.setMargins(marginLeft, marginTop, 0, 0);

        this.layoutParams = layoutParams;
    }

    @Override
    public final void onRelease() {
        progressView.restart();
        locked = true;
        handLayout.clearAnimation();
    }

    @Override
    public final void onUpdate() {
        progressView.hide();
        locked = true;
        handLayout.clearAnimation();
    }

    @Override
    public final int[] getDefaultOffset() {
        // Returns the hand layout's on-screen position, not the seat's.
        int[] numArray = new int[2];

        this.handLayout.getLocationOnScreen(numArray);

        return numArray;
    }

}
