/*
 * A board with two card views, a selection image for each and a confirm button, inflated from
 * xito_selectcard_board. Both constructors run the same steps in order: inflate, find the views,
 * then attach the listeners. This order matters because the lookups need the inflated layout and
 * the listeners need the found views. The clicks are handled by SelectFirstCardListener,
 * SelectSecondCardListener and OpenCardListener, each of which receives this board.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;

public class XitoSelectCardBoard extends RelativeLayout{
	public XitoSelectCardBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
		findViews();
		setListeners();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.xito_selectcard_board, this);
	}

	private void findViews() {
		card1 = (CardView)findViewById(R.id.card1);
		card2 = (CardView)findViewById(R.id.card2);
		confirmButton = (Button)findViewById(R.id.confirm_select_card);
		card1Select = (ImageView)findViewById(R.id.card1_select);
		card2Select = (ImageView)findViewById(R.id.card2_select);
	}

	public XitoSelectCardBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		findViews();
		setListeners();
	}

	CardOpenCallback callback;
	ImageView card1Select;
	ImageView card2Select;
	CardView card1;
	CardView card2;
	Button confirmButton;
	Card selectedCard = null;
	private boolean shown = false;
	/**
	 * Overrides View.isShown to return the private shown flag, which starts as false, instead of
	 * checking the visibility of the view and its ancestors.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

	private void setListeners() {
		card1.setOnClickListener(new SelectFirstCardListener(this));
		card2.setOnClickListener(new SelectSecondCardListener(this));
		confirmButton.setOnClickListener(new OpenCardListener(this));

	}
}
