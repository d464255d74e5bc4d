/*
 * A drop target area for dragged cards: it inflates its own layout with the dotted line hidden,
 * shows a translucent green background when its highlight is cleared and solid green when clicked,
 * and hands each drop to the listener set by setZoneListener.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;
import com.ixnevan.games.songbai.phom.adapter.DropTarget;
import com.ixnevan.utils.GameException;

public class SendCardZone extends RelativeLayout implements DropTarget {

	private CardListener zoneListener;
	private ImageView dotLine;
	
	public SendCardZone(Context context, AttributeSet attr) {
		super(context, attr);
		
		initView();
	}
	
	public SendCardZone(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_controls_phom_sendzone, this);
		
		dotLine = (ImageView) findViewById(R.id.dotline);
		dotLine.setVisibility(View.GONE);
	}

	
	@Override
	public final void clearHighlight() {
		setBackgroundColor(Color.parseColor("#8800ff00"));
	}

	@Override
	public final void onCardClicked(int state) {
		setBackgroundColor(Color.GREEN);
	}

	public final void setZoneListener(CardListener listener) {
		this.zoneListener = listener;
	}

	/**
	 * Forwards the dropped card and destination to the zone listener with -2 as the third
	 * argument; setZoneListener must have been called first.
	 */
	@Override
	public final void resetAfterDrop(CardData card, int des) throws GameException {
		zoneListener.onCardMoved(card, des, -2);
	}

}
