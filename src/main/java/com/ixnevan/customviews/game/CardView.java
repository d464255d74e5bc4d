/*
 * An ImageView that draws one Card as its background bitmap, fetched through BitmapLoader using
 * the resource id in hex as key, and can flip, dim and mark it. setCardFaceAndFlip either draws
 * the face or back at once and calls the CardFlipCallback, or draws the back and starts
 * playFlipAnimation with a CardFlipAnimationListener. ArrayCard stores the row and index in the
 * public fields and reads cardType from them.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.animation.FlipAnimation;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.Card;

public class CardView extends ImageView {
	public Card card;
	public CardFlipCallback listener;
	public int cardType;
	public int row;
	public int index;
	private boolean marked;
	protected boolean flipped;

	/**
	 * Each constructor starts with the image CardResources gives for a null card.
	 */
	public CardView(Context context) {
		super(context);
		this.marked = false;
		this.flipped = false;
		this.setCard((Card) null);
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.marked = false;
		this.flipped = false;
		this.setCard((Card) null);
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.marked = false;
		this.flipped = false;
		this.setCard((Card) null);
	}

	public final void setListener(CardFlipCallback listener) {
		this.listener = listener;
	}

	public void setCard(Card card) {
		this.card = card;
		CardResources.getInstance();
		this.setCardImage(CardResources.getCardImageResource(card));
	}

	public final void setCardFace(Card card, boolean animate) {
		this.setCardFaceAndFlip(card, animate, true);
	}

	public void setCardFaceAndFlip(Card card, boolean animate, boolean faceUp) {
		this.card = card;
		// flipped becomes true only for a face-up, non-null, non-empty card; a face-down call
		// leaves it false.
		this.flipped = faceUp && card != null && !card.isEmpty();
		if (faceUp) {
			if (animate) {
				// The back is shown first so the flip starts from it; this path does not call
				// onFinish.
				this.setCardImage(R.drawable.game_card_hide_l);
				this.playFlipAnimation();
			} else {
				CardResources.getInstance();
				this.setCardImage(CardResources.getCardImageResource(this.card));
				if (this.listener != null) {
					this.listener.onFinish();
				}

			}
		} else {
			this.setCardImage(R.drawable.game_card_hide_l);
			if (this.listener != null) {
				this.listener.onFinish();
			}
		}

	}

	/**
	 * The mark is set as image content, which draws over the background card picture rather than
	 * replacing it; unmarking shows the blank drawable.
	 */
	public void setMarked(boolean marked) {
		this.marked = marked;
		if (marked) {
			this.setImageResource(R.drawable.game_card_mark_large);
		} else {
			this.setImageResource(R.drawable.blank);
		}

	}

	public final void setCardImage(int resId) {
		BitmapDrawable drawable = new BitmapDrawable(this.getResources(),
				BitmapLoader.getInstance().getOrDecodeResource(
						Integer.toHexString(resId), resId));
		// setBackground exists only from API 16, so older levels use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			this.setBackgroundDrawable(drawable);
		} else {
			this.setBackground(drawable);
		}
	}

	public final void flipCard() {
		if (this.card != null) {
			this.playFlipAnimation();
		}

	}

	/**
	 * Rotates 0 to 90 degrees around the centre of the layout-params size, with depth 310, over
	 * 350 ms, and holds the end state. The view needs layout params first, and flipped is set true
	 * before the animation runs.
	 */
	protected void playFlipAnimation() {
		this.flipped = true;
		float centerX = (float) this.getLayoutParams().width / 2.0F;
		float centerY = (float) this.getLayoutParams().height / 2.0F;
		FlipAnimation animation;
		(animation = new FlipAnimation(0.0F, 90.0F, centerX, centerY, 310.0F, true))
				.setDuration(350L);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new CardFlipAnimationListener(this));
		this.startAnimation(animation);
	}

	public final Card getCard() {
		return this.card;
	}

	public final void dim() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.4F);
		animation.setDuration(500L);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		// Below API 11 the int overload takes 0..255, and 102 is 0.4 of 255.
		if (Build.VERSION.SDK_INT < 11) {
			this.setAlpha(102);
		} else {
			this.setAlpha(0.4F);
		}

		this.startAnimation(animation);
	}

	public final void resetAlpha() {
		// Clearing the fill-after dim animation first keeps its 0.4 end state from staying on
		// screen.
		this.clearAnimation();
		if (Build.VERSION.SDK_INT < 11) {
			this.setAlpha(255);
		} else {
			this.setAlpha(1.0F);
		}

	}

	public final boolean isMarked() {
		return this.marked;
	}

	public final boolean isFlipped() {
		return this.flipped;
	}

	public final void refreshCardImage() {
		if (this.card != null) {
			CardResources.getInstance();
			this.setCardImage(CardResources.getCardImageResource(this.card));
		}

	}
}
