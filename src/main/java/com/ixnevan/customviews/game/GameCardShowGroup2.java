/*
 * Shows a row of medium card views from left to right in an inflated container, each one offset by
 * a fixed spacing times its position. The cards list mirrors the container's children in the same
 * order, and clearCards empties both together. Tapping a card that has not been flipped flips it
 * and notifies the SeatShowCallback. getLastCardLocation reports where the row currently ends on
 * screen.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.lieng.customviews.SeatShowCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

public class GameCardShowGroup2 extends RelativeLayout{

	protected RelativeLayout container;

	protected ArrayList<CardView> cards = new ArrayList<CardView>();
	public GameCardShowGroup2(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_card_show_group, this);
		container = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		
	}
	protected SeatShowCallback listener;
	public final CardView findCard(Card card){
		for (CardView c : cards){
			// Matches by toKey string rather than by object identity, so an equal card held in
			// another object is still found. Returns the first match, or null if none matches. The
			// card argument must not be null.
			if (c.getCard().toKey().equals(card.toKey())){
				return c;
			}
		}
		return null;
	}
	
	public final void clearCards(){
		// Both must be cleared together, so that margins computed from cards.size() start again at
		// zero.
		container.removeAllViews();
		cards.clear();
	}
	

	
	public final void setListener(SeatShowCallback listener){
		this.listener = listener;
	}
	
	public final void addCard(Card card, boolean needFlip, CardFlipCallback callback){
		CardView newView = new CardView(getContext());
		RelativeLayout.LayoutParams params = CardLayoutFactory.createMediumRelativeLayoutParams(getContext());
		newView.setListener(callback);
		
		final GameCardShowGroup2 thisRef = this;
		final CardView cardRef = newView;
		final Card cardNodeRef = card;
		newView.setOnClickListener(new GroupCardClickListener(thisRef, cardRef, cardNodeRef));
		
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		int currentWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.XitoShowCardSpacing);
		// The left margin is the spacing times the number of cards already shown. For example, a
		// spacing of 20 px with 3 cards gives a margin of 60, which places this card fourth. It
		// must be computed before cards.add.
		params.setMargins(currentWidth*cards.size(), 0, 0, 0);
		newView.setLayoutParams(params);
		container.addView(newView);
		cards.add(newView);
		// The face is set after the view has joined the container; needFlip is passed through to
		// CardView.
		newView.setCardFace(card, needFlip);
		
	}
	
	public final int[] getLastCardLocation(){
		int[] location = new int[2];
		// With no cards shown, it falls back to this group's own top-left corner on screen.
		if (cards.size()==0){
			this.getLocationOnScreen(location);
		}else{
			CardView theLastCard = cards.get(cards.size()-1);
			theLastCard.getLocationOnScreen(location);	
		}
		
		return location;
	}
}
