/*
 * Animates cards on a baccarat table layout. It deals a card from a seat view into a fixed slot,
 * flies a card from a seat to any target view, reveals a side's result by nudging its second card
 * and showing rank text, and sweeps every visible card to a target. Slots are found by index
 * through cardIds, so dealCard's seatId and the completion choice in collectCards both depend on
 * that array's order. initViews binds gameCardLayout, centerCardView and the two rank texts from
 * the layout that initLayout inflates, and every animation method relies on them. Completion is
 * reported through an ActionCallback passed on to an animation listener, or is called directly
 * when dealCard does not animate.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;

import java.util.ArrayList;

/**
 * GameCardController
 *
 * @description: This class is for animation card ...: Deal card-Open finnal card- collect cards
 */
public class GameCardControllerBaccarat extends GameCardController {

    /**
     * Package-private so the rank hide runnables in this package can set these texts invisible
     * through their listener's controller.
     */
    TextView dealerRank;
    TextView userRank;
    private ArrayList<CardView> cardViews = new ArrayList<CardView>();


    public GameCardControllerBaccarat(Context context, AttributeSet attrs) throws GameException {
        super(context, attrs);
    }

    /**
     * Get the screen location at which a view of the given size is centered on the given view
     *
     * @param fakeView the view to center on
     * @param viewWidth
     * @param viewHeight
     * @return the x and y screen coordinates of the centered view
     */
    private static int[] getCenteredScreenLocation(View fakeView, int viewWidth, int viewHeight) {
        int[] center_location = new int[2];
        fakeView.getLocationOnScreen(center_location);
        int fakeViewWidth = fakeView.getWidth();
        int fakeViewHeight = fakeView.getHeight();
        // Integer division truncates. Example: a target at screen (200,100) that is 80x120, with a
        // 60x90 view, gives leftX 10 and topY 15, so the result is (210,115). A view larger than
        // the target gives negative offsets, placing it up and to the left.
        int leftX = (fakeViewWidth - viewWidth) / 2;
        int topY = (fakeViewHeight - viewHeight) / 2;
        center_location[0] += leftX;
        center_location[1] += topY;
        return center_location;
    }

    @Override
    public final void attachToWindow(WindowManager windowManager) {
    }


    @Override
    protected final void initLayout() {
        // Inflating with this as the root makes the layout's views children of the controller, so
        // the later findViewById calls on this can find them.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gamecardcontroller_baccarat, this);
    }

    /**
     * Bind the views of the inflated layout
     *
     * @throws GameException when the views cannot be bound
     */
    @Override
    protected final void initViews() throws GameException {
        // A missing card_center id makes findViewById return null, so setImageResource throws. A
        // view of the wrong type throws ClassCastException. Both, like any other failure in this
        // block, are rethrown as GameException.
        try {
            gameCardLayout = (RelativeLayout) findViewById(R.id.gamecardcontroller);
            centerCardView = (ImageView) this.findViewById(R.id.card_center);
            centerCardView.setImageResource(R.drawable.game_card_hide_l);
            centerCardView.setVisibility(View.INVISIBLE);
            dealerRank = (TextView) findViewById(R.id.dealer_rank);
            userRank = (TextView) findViewById(R.id.user_rank);
        } catch (Exception e) {
            throw new GameException("GameCardController: LayoutParams for mCenterCardHideView must not be null");
        }

        // The scaling of the inner layout root sits outside the try, so a failure here is not
        // wrapped in GameException.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.gamecardcontroller_480320);

        DimensUtils.scaleView(layout);
    }


    @Override
    protected final void onViewsBound() {
        // does nothing
    }

    /**
     * Return card size type
     *
     * @return the card size type
     */
    @Override
    protected final int getCardSizeType() {
        return 0;
    }

    /**
     * Show animation for the user
     *
     * @param rank
     */
    public final void showUserRank(String rank) {
        // The show and hide sets are built fresh by RankAnimations on each call. The hide set's
        // listener receives this controller, and that is how UserRankHideRunnable later reaches
        // userRank.
        userRank.setText(rank);
        userRank.setVisibility(VISIBLE);
        AnimationSet showAnimation = RankAnimations.createShowAnimation(getContext());
        AnimationSet hideAnimation = RankAnimations.createHideAnimation(getContext());
        hideAnimation.setAnimationListener(new UserRankFadeListener(this));
        userRank.startAnimation(showAnimation);
        userRank.startAnimation(hideAnimation);
    }

    /**
     * Show animation for the dealer
     *
     * @param rank
     */
    public final void showDealerRank(String rank) {
        // Mirrors showUserRank for the dealer text, with a DealerRankFadeListener on the hide set.
        dealerRank.setVisibility(VISIBLE);
        dealerRank.setText(rank);
        AnimationSet showAnimation = RankAnimations.createShowAnimation(getContext());
        AnimationSet hideAnimation = RankAnimations.createHideAnimation(getContext());
        hideAnimation.setAnimationListener(new DealerRankFadeListener(this));
        dealerRank.startAnimation(showAnimation);
        dealerRank.startAnimation(hideAnimation);
    }

    @Override
    protected final AnimationSet createAnimation(SeatGeneral seat, int offset, boolean dealCard) {
        return null;
    }

    /**
     * Flies a new card from a seat view to the centre of targetView. The view itself rests at the
     * target, and the animations are offsets from that resting place.
     */
    public final void flyCardToView(View seatView, View targetView) {
        //create flying card first
        CardView flyingView = new CardView(getContext());
        // The size comes from the card_longho dimens. Aligning to the parent's top-left makes the
        // margins set below act as offsets from gameCardLayout's corner.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(),
                R.dimen.card_longho_width), DimensUtils.getScaledDimen(getContext(),
                R.dimen.card_longho_height));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int[] seatViewCenter = new int[2];
        seatView.getLocationOnScreen(seatViewCenter);

        // The seat anchor is the seat's top-left on screen, shifted right by xh_10dp and down by
        // xh_25dp.
        seatViewCenter[0] += DimensUtils.getScaledDimen(getContext(), R.dimen.xh_10dp);
        seatViewCenter[1] += DimensUtils.getScaledDimen(getContext(), R.dimen.xh_25dp);

        int[] viewCenter  = getCenteredScreenLocation(targetView, DimensUtils.getScaledDimen(getContext(), R.dimen.card_longho_width),
                DimensUtils.getScaledDimen(getContext(), R.dimen.card_longho_height));
        // The middle point of the flight lies 16 dp left of and 16 dp below the seat anchor.
        int[] congretFlyEndLocation = new int[]{seatViewCenter[0] - DimensUtils.scaleDp(getContext(), 16),
                (seatViewCenter[1] + DimensUtils.scaleDp(getContext(), 16))};


        // Screen coordinates are used directly as margins from the layout's top-left corner.
        layoutParams.setMargins(viewCenter[0], viewCenter[1], 0, 0);
        flyingView.setLayoutParams(layoutParams);


        // The interpolator is shared across the parts, and fillAfter keeps the final transform
        // once the set ends.
        AnimationSet animation = new AnimationSet(true);
        animation.setFillAfter(true);

        RotateAnimation rotatePreAnimation = new RotateAnimation(-50, -50,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotatePreAnimation.setDuration(400);


        // First leg, from 0 to 400 ms, from the seat anchor to the middle point. Example: anchor
        // (110,225), 16 dp equal to 16 px, and viewCenter (300,50) give a middle point of
        // (94,241), so the card moves from offset (-190,175) to (-206,191).
        TranslateAnimation transPre = new TranslateAnimation(seatViewCenter[0] - viewCenter[0], congretFlyEndLocation[0] - viewCenter[0],
                seatViewCenter[1] - viewCenter[1], congretFlyEndLocation[1] - viewCenter[1]);
        transPre.setDuration(400);
        transPre.setStartOffset(0);
        transPre.setFillAfter(true);

        // Second leg, from 400 to 1000 ms, adding viewCenter minus the middle point. In the
        // example that adds (206,-191), which cancels the held first-leg offset and ends at (0,0),
        // the resting place.
        TranslateAnimation transPost = new TranslateAnimation(0, viewCenter[0] - congretFlyEndLocation[0],
                0, viewCenter[1] - congretFlyEndLocation[1]);
        transPost.initialize(flyingView.getWidth(), flyingView.getHeight(), gameCardLayout.getWidth(), gameCardLayout.getHeight());
        transPost.setDuration(600);
        transPost.setStartOffset(400);
        transPost.setFillAfter(true);

        // Over the full 1000 ms the card grows from 30% width and 60% height to 95%, about its
        // centre.
        ScaleAnimation scalePre = new ScaleAnimation(0.3f, 0.95f,
                0.6f, 0.95f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scalePre.setDuration(1000);

        // While travelling the second leg, the card turns from 0 to 140 degrees about its centre.
        RotateAnimation rotatePostAnimation = new RotateAnimation(0, 140,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotatePostAnimation.setDuration(600);
        rotatePostAnimation.setStartOffset(400);

        // It fades from 0.3 to full opacity during the first 400 ms.
        AlphaAnimation aminationPost = new AlphaAnimation(0.3f, 1);
        aminationPost.setDuration(400);
        aminationPost.setFillAfter(true);

        animation.addAnimation(rotatePostAnimation);
        animation.addAnimation(scalePre);
        animation.addAnimation(rotatePreAnimation);
        animation.addAnimation(transPre);
        animation.addAnimation(transPost);
        animation.addAnimation(aminationPost);

        // The end listener receives this controller and the flying view. The view is added to
        // gameCardLayout before startAnimation so that the animation runs on an attached view.
        DealAnimationEndListener listener = new DealAnimationEndListener(this, flyingView);
        animation.setAnimationListener(listener);
        gameCardLayout.addView(flyingView);

        flyingView.startAnimation(animation);
    }

    public final void collectCards(View targetView, final ActionCallback actionCallback) {
        // A value of -1 means no slot is visible. Otherwise it is the highest visible index in
        // cardIds.
        int lastVisible = -1;
        for(int i = 0; i < cardIds.length; ++i){
            if(findViewById(cardIds[i]).getVisibility() == View.VISIBLE) {
                lastVisible = i;
            }
        }
        // With nothing visible and a null callback, the method does nothing.
        if(lastVisible < 0 && actionCallback != null) {
            actionCallback.onComplete();
        }
        for(int i = 0; i < cardIds.length; ++i){
            CardView cardView = (CardView) this.findViewById(cardIds[i]);

            // Invisible cards are skipped. actionCallback goes to the last visible card, or is
            // completed at once when no card is visible.
            if(!(cardView.getVisibility() == View.VISIBLE)) {
                continue;
            }


            // only the last visible card reports completion
            ActionCallback callback = (i == lastVisible ? actionCallback : null);
            // The target box is 5 dp wider and 7 dp taller than a card, so each card lands a
            // little up and to the left of a card-sized centre. Example: a target 100 px wide, a
            // 60 px card and 5 dp equal to 5 px give leftX 17 instead of 20.
            int[] targetCenterLocation = getCenteredScreenLocation(targetView, DimensUtils.getScaledDimen(getContext(), R.dimen.card_longho_width)
                    + DimensUtils.scaleDp(getContext(), 5), DimensUtils.getScaledDimen(getContext(), R.dimen.card_longho_height) + DimensUtils.scaleDp
                    (getContext(), 7));
            int[] cardCongentLocation = new int[2];
            cardView.setCard((Card) null);
            cardView.getLocationOnScreen(cardCongentLocation);
            AnimationSet animationSet = new AnimationSet(true);

            RotateAnimation rotateAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Over 1000 ms each card turns 90 degrees, shrinks to 80% about its centre and moves
            // by the difference between the target and its own screen location.
            rotateAnimation.setDuration(1000);


            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f,
                    0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);

            TranslateAnimation moveAnimation = new TranslateAnimation(0, targetCenterLocation[0] - cardCongentLocation[0], 0, targetCenterLocation[1
            ] - cardCongentLocation[1]);
            moveAnimation.initialize(cardView.getHeight(), cardView.getHeight(), gameCardLayout.getWidth(), gameCardLayout.getHeight());
            moveAnimation.setDuration(1000);

            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(moveAnimation);


            // callback is null for every card except the last visible one, so only that listener
            // receives actionCallback.
            animationSet.setAnimationListener(new CollectCardAnimationListener(this, cardView, callback));
            cardView.startAnimation(animationSet);
        }
    }

    /**
     * Called by CardFlyEndRunnable once a dealt card has landed. The lock only orders callers that
     * synchronize on the same gameCardLayout.
     */
    protected final void removeCardView(View cardView) {
        synchronized (gameCardLayout) {
            gameCardLayout.removeView(cardView);
        }
    }

    /**
     * seatId indexes cardIds, so it must be between 0 and 6. Unlike flyCardToView, the end point
     * is the slot's own top-left on screen, not a centred location.
     */
    public final void dealCard(final Card card, final View seatView, final int seatId, final boolean reveal, final ActionCallback callback, boolean updateData){
        //create flying card first
        CardView flyingView       =  new CardView(getContext());
        RelativeLayout.LayoutParams lp   = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(),
                R.dimen.card_longho_width), DimensUtils.getScaledDimen(getContext(),
                R.dimen.card_longho_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int[] seatViewCenter  =   new int[2];

        seatView.getLocationOnScreen(seatViewCenter);

        seatViewCenter[0]    += DimensUtils.getScaledDimen(getContext(), R.dimen.xh_10dp);
        seatViewCenter[1]    += DimensUtils.getScaledDimen(getContext(), R.dimen.xh_25dp);

        View view             = findViewById(cardIds[seatId]);
        int[] viewCenter      = new int[2];
        view.getLocationOnScreen(viewCenter);


        int[] congretFlyEndLocation = new int[]{seatViewCenter[0] - DimensUtils.scaleDp(getContext(), 16),
                (seatViewCenter[1] + DimensUtils.scaleDp(getContext(), 16))};

        lp.setMargins(viewCenter[0], viewCenter[1], 0, 0);
        // When updateData is false, nothing animates. The slot is shown at once,
        // setCardFaceAndFlip gets false as its second argument, and the callback completes before
        // this method returns.
        if(!updateData) {
            ((CardView) findViewById(cardIds[seatId])).setVisibility(View.VISIBLE);
            ((CardView) findViewById(cardIds[seatId])).setCardFaceAndFlip(card, updateData, reveal);
            if(callback != null) {
                callback.onComplete();
            }
        } else {
            flyingView.setLayoutParams(lp);


            AnimationSet animation = new AnimationSet(true);
            animation.setFillAfter(true);

            RotateAnimation  rotatePreAnimation  =   new RotateAnimation(-50, -50,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotatePreAnimation.setDuration(400);


            TranslateAnimation transPre         =   new TranslateAnimation(seatViewCenter[0] - viewCenter[0], congretFlyEndLocation[0] - viewCenter[0],
                    seatViewCenter[1] - viewCenter[1], congretFlyEndLocation[1] - viewCenter[1]);
            transPre.setDuration(400);
            transPre.setStartOffset(0);
            transPre.setFillAfter(true);

            TranslateAnimation transPost        =   new TranslateAnimation(0, viewCenter[0] - congretFlyEndLocation[0],
                    0, viewCenter[1] - congretFlyEndLocation[1]);
            transPost.initialize(flyingView.getWidth(), flyingView.getHeight(), gameCardLayout.getWidth(), gameCardLayout.getHeight());
            transPost.setDuration(600);
            transPost.setStartOffset(400);
            transPost.setFillAfter(true);

            // The timeline matches flyCardToView, but here the card scales from 30% by 40% up to
            // full size, turns only 0 to 50 degrees, and the fade does not fill after.
            ScaleAnimation scalePre             =   new ScaleAnimation(0.3f, 1.0f,
                    0.4f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scalePre.setDuration(1000);

            RotateAnimation rotatePostAnimation =   new RotateAnimation(0, 50,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotatePostAnimation.setDuration(600);
            rotatePostAnimation.setStartOffset(400);

            AlphaAnimation aminationPost        =   new AlphaAnimation(0.3f, 1);
            aminationPost.setDuration(400);

            animation.addAnimation(rotatePostAnimation);
            animation.addAnimation(scalePre);
            animation.addAnimation(rotatePreAnimation);
            animation.addAnimation(transPre);
            animation.addAnimation(transPost);
            animation.addAnimation(aminationPost);

            // CardFlyEndRunnable, built from this listener, later reads its card, index, flip,
            // animate and flyingView fields. It uses them to show the slot and remove the flying
            // view.
            DealCardAnimationListener listener = new DealCardAnimationListener(this, card, seatId, reveal, callback, updateData, flyingView);
            animation.setAnimationListener(listener);
            gameCardLayout.addView(flyingView);

            flyingView.startAnimation(animation);
        }
    }

    /**
     * Reveal Cards when game reach the end of turn
     *
     * @param isDealer
     * @param rank
     * @param reveal
     * @param revealDelay
     */
    public final void revealCardResult(boolean isDealer, String rank, boolean reveal, int revealDelay) {

        // isDealer picks the first two banker slots. Otherwise it picks the first two user slots.
        int leftCardId               =   isDealer ? R.id.banker_card_1 : R.id.user_card_1;
        int rightCardId              =   isDealer ? R.id.banker_card_2 : R.id.user_card_2;

        final CardView leftCard     =   (CardView) findViewById(leftCardId);
        final CardView rightCard    =   (CardView) findViewById(rightCardId);
        // Without reveal, the left card's image refreshes at once and the rank is shown
        // immediately.
        if(!reveal) {
            leftCard.refreshCardImage();
            if(isDealer) {
                showDealerRank(rank);
            } else {
                showUserRank(rank);
            }
        } else {
            AnimationSet animationSet = new AnimationSet(true);

            // card animation
            TranslateAnimation posTransPre     =    new TranslateAnimation(0, -DimensUtils.scaleDp(getContext(), 14), 0, 0);
            posTransPre.setDuration(getContext().getResources().getInteger(R.integer.SongBacSendingPlayingCardDuration));
            // Attached to the leftward slide, this listener refreshes the left card's image.
            posTransPre.setAnimationListener(new CardHideAnimationListener(this, leftCard));


            TranslateAnimation posTransPost     =   new TranslateAnimation(0, DimensUtils.scaleDp(getContext(), 14), 0, 0);
            posTransPost.setDuration(getContext().getResources().getInteger(R.integer.SongBacSendingPlayingCardDuration));
            posTransPost.setStartOffset(getContext().getResources().getInteger(R.integer.SongBacSendingPlayingCardDuration));
            // The return slide carries RankTextListener, which holds the side and the rank text.
            posTransPost.setAnimationListener(new RankTextListener(this, isDealer, rank));

            animationSet.addAnimation(posTransPre);
            animationSet.addAnimation(posTransPost);
            animationSet.setStartOffset(revealDelay);
            rightCard.startAnimation(animationSet);
        }
    }

    /**
     * Hide the card view of gamecard
     */
    public final void hideAllCards() {
        // Every slot, including the trash slot, becomes INVISIBLE. A later collectCards therefore
        // finds nothing visible and completes at once.
        for(int i = 0; i < cardIds.length; i++) {
            View view = findViewById(cardIds[i]);
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The index here is the dealCard seatId: even indices are banker, odd are user, and 6 is the
     * trash slot. collectCards gives its callback only to the last visible entry.
     */
    final int[] cardIds = {R.id.banker_card_1, R.id.user_card_1, R.id.banker_card_2, R.id.user_card_2, R.id.banker_card_3, R.id.user_card_3, R.id.trash_result_cards};
}
