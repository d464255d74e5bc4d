/*
 * A LinearLayout that inflates an inner card layout, gives itself a minimum size of one large
 * card, and lays the inner layout out horizontally or vertically according to an XML attribute.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

import java.util.ArrayList;
import java.util.Hashtable;

public class PhomArrayCards extends LinearLayout{
	private Hashtable<String, CardView> cardViews = new Hashtable<String, CardView>();
	private ArrayList<ArrayList<Card>> cardRows = new ArrayList<ArrayList<Card>>();
	private LinearLayout cardsLayout;
	public PhomArrayCards(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_phom_arraycards, this);
		cardsLayout = (LinearLayout) findViewById(R.id.phomarraycards);
		// WRAP_CONTENT lets the inner layout size itself to its cards.
		cardsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The minimum size keeps room for one large card even when no cards are shown.
		setMinimumHeight((int) getResources().getDimension(R.dimen.cardlarge_height));
		setMinimumWidth((int) getResources().getDimension(R.dimen.cardlarge_width));
		TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrsSeven, 0, 0);
		// The attribute at index 2 of AttrIds.attrsSeven defaults to 0 (horizontal), 1 selects
		// vertical, and any other value keeps the inflated layout's orientation.
		switch(ta.getInt(2, 0)){
			case 0:
				cardsLayout.setOrientation(HORIZONTAL);
				break;
			case 1:
				cardsLayout.setOrientation(VERTICAL);
				break;
		}
		// The TypedArray is released once its value has been read.
		ta.recycle();
	}

	/**
	 * Orientation changes apply to the inner card layout, not to this outer view.
	 */
	@Override
	public void setOrientation(int orientation) {
		cardsLayout.setOrientation(orientation);
	}
	
}
