/*
 * Lays out six three-card slots keyed 0 to 5 and five supersix labels keyed 1 to 5, moves dealt
 * cards from the center card to a slot card, sets card faces, and shows floating text popups. The
 * constructor computes centerOffset, half the extra screen width beyond the scaled default width,
 * and subtracts it to turn screen x positions into layout positions. openedCards records a
 * "type_value" key for each face set by openCards or setCards, and those updates run under a lock
 * on that list; clearCards hides every card and empties the list. Dice popups stay in popupViews
 * until clearPopups removes them.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.DismissCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.lieng.customviews.SeatShowCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GameCardControllerPoker3Cards extends GameCardController {
    final String tag = "GameCardControllerPoker3Cards";
    /**
     * Keys built by cardKey, one per distinct face shown since the last clearCards.
     */
    final ArrayList<String> openedCards = new ArrayList<String>();

    /**
     * The ids of the three card views inside each slot; an index into this array is a card
     * position from 0 to 2.
     */
    final int[] cardIds = {R.id.card0, R.id.card1, R.id.card2,};

    HashMap<Integer, LinearLayout> cardSlots;
    HashMap<Integer, TextView> supersixSlots;

    SeatShowCallback sideListener;
    /**
     * -1 means setListener has not been called, and getPlayerCards refuses to run in that case.
     */
    int seatIndex = -1;

    /**
     * Holds only the dice popups added by showDiceBubble, for clearPopups to remove.
     */
    final ArrayList<TextView> popupViews = new ArrayList<TextView>();

    final int centerOffset;

    public GameCardControllerPoker3Cards(Context context, AttributeSet attrs) throws GameException {
        super(context, attrs);
        // For example, widthPixels 1280 with a default width of 1024 gives 128; the arithmetic
        // shift floors, so a difference of -100 gives -50.
        centerOffset = (getContext().getResources().getDisplayMetrics().widthPixels - DimensUtils.getScaledDimen(getContext(), R.dimen.default_width)) >> 1;
        // Runs after centerOffset is assigned, because onViewsBound subtracts it.
        onViewsBound();
    }

    @Override
    protected AnimationSet createAnimation(SeatGeneral seat, int toSeatId, boolean fromSmall) {
        // No seat animation is built, so this returns null.
        return null;
    }

    public void setListener(int seatIndex, SeatShowCallback listener) {
        this.sideListener = listener;
        // The seat index chooses which slot getPlayerCards reads.
        this.seatIndex = seatIndex;
    }

    private static String cardKey(Card card) {
        // For example, a card of type 2 and value 11 gives "2_11".
        return card.getType() + "_" + card.getValue();
    }

    @Override
    protected void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_card_controller_poker_3cards, this);
    }

    /**
     * Show bubble.
     *
     * @param seatId the seat id
     * @param stuff  the stuff
     */
    public void showBubble(final int seatId, final String stuff) {
        // A null or empty text returns without adding a view.
        if (stuff == null || stuff.equals("")) return;
        final TextView v = new TextView(getContext());
        int dppx = 18;
        final int dp =
                DimensUtils.scaleDp(getContext(), dppx);
        final Resources resources = getResources();

        v.setText(stuff);
        v.setTextColor(0xFFFFFF00);
        v.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f * DimensUtils.ratio);
        // Gravity 17 is Gravity.CENTER, meaning horizontal plus vertical centering.
        v.setGravity(17);
        v.setBackgroundColor(Color.parseColor("#CC000000"));
        v.setPadding(DimensUtils.scaleDp(getContext(), 15),
                0, DimensUtils.scaleDp(getContext(), 15), 0);
        v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, dp);
        final LinearLayout slot = cardSlots.get(seatId);
        // Centers the bubble on the slot and aligns its bottom with the slot's bottom; for
        // example, slot left 200, width 300 and bubble width 100 give l = 300.
        int l = slot.getLeft() + ((slot.getWidth() - v.getMeasuredWidth()) >> 1);
        int t = slot.getTop() + slot.getHeight() - v.getMeasuredHeight();
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp);
        lp.setMargins(l, t, 0, 0);
        v.setLayoutParams(lp);
        // The show animation grows from half size and fades in over 500ms.
        final AnimationSet showAnimSet = new AnimationSet(true);
        showAnimSet.addAnimation(new ScaleAnimation(0.5f, 1, 0.5f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        showAnimSet.addAnimation(
                new AlphaAnimation(0.0f, 1.0f));
        showAnimSet.setDuration(500);
        // The hide animation shrinks and fades out over 300ms after a 2500ms start offset.
        final AnimationSet hideAnimSet = new AnimationSet(true);
        hideAnimSet.addAnimation(new ScaleAnimation(1, 0.5f, 1, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        hideAnimSet.addAnimation(
                new AlphaAnimation(1.0f, 0.0f));
        hideAnimSet.setDuration(300);
        hideAnimSet.setStartOffset(2500);
        // The bubble view is passed to BubbleFadeListener, which receives the hide animation's
        // events.
        hideAnimSet.setAnimationListener(
                new BubbleFadeListener(this, v));


        gameCardLayout.addView(v);

        v.startAnimation(showAnimSet);
        v.startAnimation(hideAnimSet);
    }

    @Override
    public void attachToWindow(WindowManager windowManager) {
        // Uses the same margins as onViewsBound: left 314dp minus centerOffset, and top
        // cardSizeType; for example, 628px at density 2 minus 128 gives 500.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) centerCardView.getLayoutParams();
        int dp = DimensUtils.dpToPx(getContext(), 314);
        lp.setMargins(dp - centerOffset, cardSizeType, 0, 0);
        centerCardView.setLayoutParams(lp);
    }

    protected void postShowCard(Card card, int seatId, int cardType, View toTarget, boolean animated) {
        // The reveal does not run here; it is queued on the handler as a CardRevealTask.
        this.handler.post(new CardRevealTask(this, toTarget, seatId, cardType, card, animated));
    }

    /**
     * Send show card to.
     *
     * @param card     the card
     * @param seatId   the seat id
     * @param animated whether the card flies from the center
     */
    public void sendShowCardTo(
            final Card card,
            final int seatId,
            final int cardType,
            final boolean isOpening,
            final boolean animated,
            final DismissCallback callback) {

        // A null card is logged and ignored: no sound plays and the callback is not called.
        if (card == null) {
            Logger.logTagged("GameCardController_DEV", "sendShowCardTo: card is null");
            return;
        }

        CardView cardView = new CardView(getContext());
        LayoutParams param = CardResources.createDefaultRelativeLayoutParams(getContext());
        cardView.setLayoutParams(param);

        final int duration = getResources().getInteger(R.integer.SongBacSendingPlayingCardDuration);
        final SoundManager sound = SoundManager.getInstance(getContext());
        // The sound plays on both the animated and the immediate paths.
        sound.playSound(4);

        // Without animation the reveal is queued and the callback runs at once, before the queued
        // reveal.
        if (!animated) {
            this.postShowCard(card, seatId, cardType, cardView, isOpening);
            if (callback != null) {
                callback.onDismiss();
            }
            return;
        }
        final LinearLayout slot = cardSlots.get(seatId);

        // cardType chooses the target card position in the slot and must be between 0 and 2.
        CardView dCard = (CardView) slot.findViewById(cardIds[cardType]);
        int cardloc[] = new int[2];
        dCard.getLocationOnScreen(cardloc);
        // Converts the screen position into layout coordinates; for example, screen x 700 minus an
        // offset of 128 gives 572.
        int toX = cardloc[0] - centerOffset;
        int toY = cardloc[1];

        // The start point comes from the base class's center card and is shifted the same way.
        int fcardloc[] = getCenterCardLocation();
        int fx = fcardloc[0] - centerOffset;
        int fy = fcardloc[1];
        TranslateAnimation anim =
                new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, fx,
                        TranslateAnimation.ABSOLUTE, toX,
                        TranslateAnimation.ABSOLUTE, fy,
                        TranslateAnimation.ABSOLUTE, toY);
        int animDuration = duration == 0 ? getResources().getInteger(R.integer.SongBacSendingPlayingCardDuration) : duration;
        anim.setDuration(animDuration);
        anim.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);

        // The listener receives the card, the target, the flags and the callback for when the
        // move's animation events fire.
        set.setAnimationListener(new CardMoveListener(this, card, seatId, cardType, cardView, isOpening, callback));
        // The moving card is added to the layout before its animation starts.
        gameCardLayout.addView(cardView);
        cardView.startAnimation(set);
    }

    /**
     * Show dice bubble.
     *
     * @param content the content
     * @param bound   the bound
     */
    public void showDiceBubble(String content, Rect bound) {
        final TextView v = new TextView(getContext());
        // Caps the width at 92 scaled dp, so longer text wraps.
        v.setMaxWidth(DimensUtils.scaleDp(
                getContext(), 92));
        v.setTextColor(0xff000000);
        v.setTypeface(null, Typeface.BOLD);
        v.setShadowLayer(1, 0, 1, 0xffffffff);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f * DimensUtils.ratio);
        v.setGravity(17);
        v.setBackgroundResource(R.drawable.bg_poker3cards_dice_img);
        v.setText(content);
        v.setPadding(
                DimensUtils.scaleDp(getContext(), 10),
                DimensUtils.scaleDp(getContext(), 2),
                DimensUtils.scaleDp(getContext(), 10),
                DimensUtils.scaleDp(getContext(), 2));
        v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Centers the popup horizontally over bound, with its bottom edge on bound.top; for
        // example, bound left 100 and width 160 with a popup width of 120 give l = 120.
        int l = bound.left + ((bound.width() - v.getMeasuredWidth()) >> 1);
        int t = bound.top - v.getMeasuredHeight();
        lp.setMargins(l, t, 0, 0);
        v.setLayoutParams(lp);
        // Tracked so that clearPopups can remove it later.
        popupViews.add(v);
        gameCardLayout.addView(v);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Open center card.
     *
     * @param cards the cards
     */
    public void openCards(final Card[] cards, int counterId, boolean animated) {
        // A null array is logged and ignored.
        if (cards == null) {
            Logger.logTagged(tag, "openCenterCard: cards is null");
            return;
        }

        // Array index i maps to card position i, so at most three cards fit; counterId must be
        // between 0 and 5.
        for (int i = 0; i < cards.length; i++) {
            final Card card = cards[i];
            // Null and empty cards are skipped, which leaves that position unchanged.
            if (card == null || card.isEmpty()) continue;
            synchronized (openedCards) {
                final CardView slot = (CardView) cardSlots.get(counterId).findViewById(cardIds[i]);
                // Faces are set only on card views whose isFlipped() is false; the others keep
                // their current face.
                if (!slot.isFlipped()) {
                    slot.setCardFace(card, animated);
                    // Keeps each key once, even when the same card is opened again.
                    if (!openedCards.contains(cardKey(card))) {
                        openedCards.add(cardKey(card));
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() throws GameException {
        super.initViews();
        // Counters 0 to 5 map to slot_card_0 through slot_card_5.
        cardSlots = new HashMap<Integer, LinearLayout>();
        final int[] cards = {
                R.id.slot_card_0,
                R.id.slot_card_1,
                R.id.slot_card_2,
                R.id.slot_card_3,
                R.id.slot_card_4,
                R.id.slot_card_5,};
        for (int i = 0; i < cards.length; i++) {
            cardSlots.put(i, (LinearLayout) findViewById(cards[i]));
        }

        supersixSlots = new HashMap<Integer, TextView>();
        final int[] suppersixids = {
                R.id.supersix_slot_1,
                R.id.supersix_slot_2,
                R.id.supersix_slot_3,
                R.id.supersix_slot_4,
                R.id.supersix_slot_5};
        for (int i = 0; i < suppersixids.length; i++) {
            // The supersix labels are keyed from 1 to 5, so key 0 has no label.
            supersixSlots.put(i + 1, (TextView) findViewById(suppersixids[i]));
        }
    }

    public void resetCards(int counterId) {
        LinearLayout slot = cardSlots.get(counterId);
        for (int i = 0; i < cardIds.length; i++) {
            CardView slotView = (CardView) slot.findViewById(cardIds[i]);
            // Calls flipCard only on card views whose isFlipped() returns false.
            if (!slotView.isFlipped()) {
                slotView.flipCard();
            }
        }
    }

    public void setCards(final Card[] cards, int counterId, boolean animated) {
        if (cards == null) {
            Logger.logTagged(tag, "openCenterCard: cards is null");
            return;
        }

        // Unlike openCards, this sets every position regardless of its isFlipped state.
        for (int i = 0; i < cards.length; i++) {
            final Card card = cards[i];
            synchronized (openedCards) {
                final CardView slot = (CardView) cardSlots.get(counterId).findViewById(cardIds[i]);
                slot.setCardFace(card, animated);
                if (!openedCards.contains(cardKey(card))) {
                    openedCards.add(cardKey(card));
                }
            }
        }
    }

    @Override
    public void onViewsBound() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) centerCardView.getLayoutParams();
        int dp = DimensUtils.dpToPx(getContext(), 314);
        lp.setMargins(dp - centerOffset, cardSizeType, 0, 0);
        centerCardView.setLayoutParams(lp);
    }

    public boolean isCardVisible(int counterId) {
        // Checks only the first card view of the slot.
        CardView cardView = (CardView) cardSlots.get(counterId).findViewById(cardIds[0]);
        boolean ret = cardView.getVisibility() == VISIBLE;
        return ret;
    }

    @Override
    protected int getCardSizeType() {
        // 62dp converted to pixels.
        return DimensUtils.dpToPx(getContext(), 62);
    }

    public void showSupersix(int counterId) {
        // counterId must be between 1 and 5, the keys of supersixSlots.
        TextView v = supersixSlots.get(counterId);
        v.setVisibility(VISIBLE);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        // Fades the label in from 0.1 to full alpha over 500ms.
        supersixSlots.get(counterId).startAnimation(alphaAnimation);
    }

    public ArrayList<Card> getPlayerCards() {
        // Throws until setListener has given a seat index.
        if (seatIndex == -1) {
            throw new NullPointerException("Chưa set cardclicklistener");
        }
        ArrayList<Card> ret = new ArrayList<Card>();
        LinearLayout slot = cardSlots.get(seatIndex);
        // Always returns three entries: the card from a view whose isFlipped() is true, otherwise
        // a new default Card; for example, with only card0 flipped the result is [card, Card(),
        // Card()].
        for (int i = 0; i < cardIds.length; i++) {
            CardView cardView = (CardView) slot.findViewById(cardIds[i]);
            if (cardView.isFlipped()) {
                ret.add(cardView.getCard());
            } else {
                ret.add(new Card());
            }
        }
        return ret;
    }

    public void clearCards() {
        // Clears the face of all 18 card views and hides them, then empties openedCards and hides
        // every supersix label.
        Iterator<Integer> iterator = cardSlots.keySet().iterator();
        while (iterator.hasNext()) {
            int index = iterator.next();
            LinearLayout slot = cardSlots.get(index);
            for (int i = 0; i < cardIds.length; i++) {
                CardView cardView = (CardView) slot.findViewById(cardIds[i]);
                cardView.setCardFace(null, false);
                cardView.setVisibility(INVISIBLE);
            }
        }
        openedCards.clear();

        Iterator<Integer> iterator1 = supersixSlots.keySet().iterator();
        while (iterator1.hasNext()) {
            int index = iterator1.next();
            TextView v = supersixSlots.get(index);
            v.setVisibility(GONE);
        }
    }

    public void clearPopups() {
        // Removes only the views recorded by showDiceBubble; bubbles from showBubble are not in
        // this list.
        for (int i = 0; i < popupViews.size(); i++) {
            gameCardLayout.removeView(popupViews.get(i));
        }
        popupViews.clear();
    }

}
