/*
 * Shows one playing card as an ImageView whose background is the card face that CardResources
 * resolves, and keeps its own RelativeLayout params so that selection and stacking are just margin
 * changes. The constructors and every margin setter pass the params through applyLayoutParams.
 * That method both applies them and stores the field that getLayoutParams and getCardLayoutParams
 * return. Selection raises the card by a bottom margin and keeps the stored left offset.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;

public class CardView extends ImageView {
	protected Card card;
	private RelativeLayout.LayoutParams layoutParams;
	boolean selected = false;

	/**
	 * Overrides View.setSelected without calling super, so the platform's selected drawable state
	 * is left alone. True sets the margins to (leftMargin, 0, 0, scaled cardselected_margin), so
	 * after setLeftMargin(40) the card stays at x 40 and rises. False drops the bottom margin and
	 * clears the foreground image, and the card face background stays. Either way any top margin
	 * from setBottomMargin is reset to 0.
	 */
	public void setSelected(boolean s) {
		selected = s;
		if (selected) {
			layoutParams.setMargins(leftMargin, 0, 0, DimensUtils.getScaledDimen(getContext(),R.dimen.cardselected_margin));
		} else {			
			layoutParams.setMargins(leftMargin, 0, 0, 0);
			setImageResource(0);
		}
		applyLayoutParams(layoutParams);		
	}
	public boolean isSelected() {		
		return selected;
	}
	public CardView(Context context) {
		super(context);
		setCard(null);
		// Every constructor creates the same layout params.
		layoutParams = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
		applyLayoutParams(layoutParams);		
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCard(null);
		layoutParams = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
		applyLayoutParams(layoutParams);
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCard(null);
		layoutParams = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
		applyLayoutParams(layoutParams);
	}
	private void applyLayoutParams(RelativeLayout.LayoutParams layoutParams) {
		super.setLayoutParams(layoutParams);
		this.layoutParams = layoutParams;    	
	}

	public final RelativeLayout.LayoutParams getCardLayoutParams() {
		return this.layoutParams;
	}

	private boolean pending = false;
	public int position = -1;
	private int leftMargin = 0, bottomMargin = 0;
	
	/**
	 * Deselects first, which reapplies the old leftMargin, then overwrites the margins with the
	 * new value. The field is stored last, so later setSelected calls use the new offset.
	 */
	public final void setLeftMargin(int leftMargin) {
		this.setSelected(false);
		layoutParams.setMargins(leftMargin, 0, 0, 0);
		applyLayoutParams(layoutParams);
		this.leftMargin = leftMargin;	    	
	}
	public final void setCard(Card card) {
		this.card = card;
		int res = CardResources.getInstance().getCardImageResource(card);
        this.setBackgroundResource(res);
	}
	public final int getLeftMargin() {
		return leftMargin;
	}
	
	public final void setBottomMargin(int bottomMargin) {
		this.setSelected(false);
		// A stacked hand has no bottom alignment rule: the offset goes down from the top, as the
		// stacked layout's animation expects.
		layoutParams.setMargins(leftMargin, bottomMargin, 0, 0);
		applyLayoutParams(layoutParams);
		this.bottomMargin = bottomMargin;		
	}	

	public final int getBottomMargin() {
		return bottomMargin;
	}
	public final Card getCard() {
		return this.card;
	}
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		return this.layoutParams;
	}
}
