/*
 * Domino card view that picks each card's image from a fixed table of 28 domino drawables and adds
 * a quarter-turn flip animation on top of the base card view. setCard and setCardFaceAndFlip both
 * resolve the image through getCardDrawable, which falls back to the face-down image. When a
 * face-down flip is asked for, playFlipAnimation runs the first 90 degrees and hands the rest to a
 * FlipListener. In every other branch of setCardFaceAndFlip the finish listener is called at once.
 * Views inflated with attributes rebuild their RelativeLayout params from the XML size and margin
 * values.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.customviews.game.animation.FlipAnimation;
import com.ixnevan.object.Card;

import java.util.Hashtable;

public class CardView extends com.ixnevan.games.songbai.phom.customviews.CardView {
    /**
     * Keys have the form "dom_card_<type>_<value>", with value never above type, so 0_0 to 6_6
     * gives 28 entries. Other pairs are absent and fall back to the hidden image.
     */
    private static Hashtable<String, Integer> cardDrawables = new Hashtable<>();
    
    static {
        cardDrawables.put("dom_card_0_0", R.drawable.dom_card_0_0);
        cardDrawables.put("dom_card_1_0", R.drawable.dom_card_1_0);
        cardDrawables.put("dom_card_1_1", R.drawable.dom_card_1_1);
        cardDrawables.put("dom_card_2_0", R.drawable.dom_card_2_0);
        cardDrawables.put("dom_card_2_1", R.drawable.dom_card_2_1);
        cardDrawables.put("dom_card_2_2", R.drawable.dom_card_2_2);
        cardDrawables.put("dom_card_3_0", R.drawable.dom_card_3_0);
        cardDrawables.put("dom_card_3_1", R.drawable.dom_card_3_1);
        cardDrawables.put("dom_card_3_2", R.drawable.dom_card_3_2);
        cardDrawables.put("dom_card_3_3", R.drawable.dom_card_3_3);
        cardDrawables.put("dom_card_4_0", R.drawable.dom_card_4_0);
        cardDrawables.put("dom_card_4_1", R.drawable.dom_card_4_1);
        cardDrawables.put("dom_card_4_2", R.drawable.dom_card_4_2);
        cardDrawables.put("dom_card_4_3", R.drawable.dom_card_4_3);
        cardDrawables.put("dom_card_4_4", R.drawable.dom_card_4_4);
        cardDrawables.put("dom_card_5_0", R.drawable.dom_card_5_0);
        cardDrawables.put("dom_card_5_1", R.drawable.dom_card_5_1);
        cardDrawables.put("dom_card_5_2", R.drawable.dom_card_5_2);
        cardDrawables.put("dom_card_5_3", R.drawable.dom_card_5_3);
        cardDrawables.put("dom_card_5_4", R.drawable.dom_card_5_4);
        cardDrawables.put("dom_card_5_5", R.drawable.dom_card_5_5);
        cardDrawables.put("dom_card_6_0", R.drawable.dom_card_6_0);
        cardDrawables.put("dom_card_6_1", R.drawable.dom_card_6_1);
        cardDrawables.put("dom_card_6_2", R.drawable.dom_card_6_2);
        cardDrawables.put("dom_card_6_3", R.drawable.dom_card_6_3);
        cardDrawables.put("dom_card_6_4", R.drawable.dom_card_6_4);
        cardDrawables.put("dom_card_6_5", R.drawable.dom_card_6_5);
        cardDrawables.put("dom_card_6_6", R.drawable.dom_card_6_6);
    }

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the layout params with RelativeLayout params built from the XML size and
        // margins, so playFlipAnimation can later read a width and height from getLayoutParams.
        applyLayoutAttributes(attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyLayoutAttributes(attrs);
    }

    private void applyLayoutAttributes(AttributeSet attrs) {
        // The values are read by position, so indices 0 to 5 below must follow the order of this
        // array.
        TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height,
                android.R.attr.layout_marginLeft,
                android.R.attr.layout_marginTop,
                android.R.attr.layout_marginRight,
                android.R.attr.layout_marginBottom
        });
        // An attribute that is missing from the XML gives 0 pixels, so a view with no layout_width
        // ends up 0 wide.
        int width = array.getDimensionPixelSize(0, 0);
        int height = array.getDimensionPixelSize(1, 0);
        int marginLeft = array.getDimensionPixelSize(2, 0);
        int marginTop = array.getDimensionPixelSize(3, 0);
        int marginRight = array.getDimensionPixelSize(4, 0);
        int marginBottom = array.getDimensionPixelSize(5, 0);
        array.recycle();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        setLayoutParams(params);
    }

    /**
     * Returns the hidden-card drawable for a null card or for any type/value pair that has no
     * table entry, so the result is always a usable resource id.
     */
    static int getCardDrawable(Card card) {
        int drawableId = R.drawable.dom_card_hide;
        if (card != null) {
            // For example, type 6 and value 3 give "dom_card_6_3". Type 3 with value 6 gives
            // "dom_card_3_6", which is not in the table and so shows the hidden image.
            String key = "dom_card_" + card.getType() + "_" + card.getValue();
            if (cardDrawables.containsKey(key)) {
                drawableId = cardDrawables.get(key);
            }
        }

        return drawableId;
    }

    @Override
    public final void setCard(Card card) {
        // The card is stored before the image is resolved, so later flips and listeners see the
        // new card even when a null card shows the back.
        this.card = card;

        int id = getCardDrawable(card);
        setCardImage(id);
    }

    @Override
    public final void setCardFaceAndFlip(Card card, boolean isFaceDown, boolean flip) {
        this.card = card;
        // Marked as flipped only when a flip is asked for and there is a real, non-empty card to
        // reveal.
        flipped = flip && card != null && !card.isEmpty();
        if (flip) {
            if (isFaceDown) {
                setCardImage(R.drawable.dom_card_hide);
                // The back is shown first and the animation starts from it; the listener is not
                // called here, so completion is left to FlipListener.
                playFlipAnimation();
            } else {
                // The face-up image comes from the domino table.
                setCardImage(getCardDrawable(this.card));

                // A face-up flip has no animation, so the listener is told at once that the change
                // is finished.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        } else {
            setCardImage(R.drawable.dom_card_hide);

            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    @Override
    protected final void playFlipAnimation() {
        flipped = true;

        // The pivot is half of the layout-param size. A 60 x 90 px card turns about (30, 45).
        // Layout params must already be set, as the attribute constructors do.
        final float centerX = getLayoutParams().width / 2f;
        final float centerY = getLayoutParams().height / 2f;

        FlipAnimation rotation =
                new FlipAnimation(0, 90, centerX, centerY, 310.0f, true);
        rotation.setDuration(350);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipListener(this));
        startAnimation(rotation);
    }

}
