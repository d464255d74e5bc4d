/*
 * Base view for showing cards. The constructor inflates game_card_show_group into itself and keeps
 * its RelativeLayout1 container, with an empty card list, for subclasses to use.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

import java.util.ArrayList;

public class GameCardShowGroup extends RelativeLayout{

	protected RelativeLayout container;

	protected ArrayList<CardView> cards = new ArrayList<CardView>();
	public GameCardShowGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_card_show_group, this);

		// This lookup must follow the inflate call, because the container exists only once the
		// layout is attached to this view.
		container = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		
	}

}
