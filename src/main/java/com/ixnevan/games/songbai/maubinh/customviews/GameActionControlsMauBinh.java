/*
 * Runs the MauBinh button bar. It inflates game_controls_maubinh, looks up six ButtonProgress
 * views, gives each its own click listener, and on every applyState call shows only the buttons
 * that match the state code. applyState and bindEvents both use the fields that initViews fills,
 * so initViews must run before either of them.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;

public class GameActionControlsMauBinh extends GameActionControls {
	
	/**
	 * The protected constructors let a subclass pass its own layout resource. The public ones
	 * always use game_controls_maubinh.
	 */
	protected GameActionControlsMauBinh(int layoutResourceId, Context context, AttributeSet attrs, int defStyle) {
		super(layoutResourceId, context, attrs, defStyle);
	}

	protected GameActionControlsMauBinh(int layoutResourceId, Context context, AttributeSet attrs) {
		super(layoutResourceId, context, attrs);
	}
	
	public GameActionControlsMauBinh(Context context, AttributeSet attrs, int defStyle) {
		super(R.layout.game_controls_maubinh, context, attrs, defStyle);
	}
	
	public GameActionControlsMauBinh(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_maubinh, context, attrs);
	}

	@Override
	protected final void initViews() {
		readyButton = (ButtonProgress) findViewById(R.id.sansang);
		unreadyButton = (ButtonProgress) findViewById(R.id.bosansang);
		startButton = (ButtonProgress) findViewById(R.id.batdau);
		autoArrangeButton = (ButtonProgress) findViewById(R.id.auto_binh);
		doneButton = (ButtonProgress) findViewById(R.id.done_binh);
		resortButton = (ButtonProgress) findViewById(R.id.resort);
	}
	
	/**
	 * These stay null until initViews runs, and every method below dereferences them.
	 */
	protected ButtonProgress readyButton;
	protected ButtonProgress unreadyButton;
	protected ButtonProgress startButton;
	protected ButtonProgress autoArrangeButton;
	protected ButtonProgress doneButton;
	protected ButtonProgress resortButton;

	@Override
	public final void applyState(int state) {
		// Every call starts from a clean slate: all six buttons are hidden and re-enabled. A state
		// then only turns on what it needs, and nothing is left over from the previous state.
		readyButton.setVisibility(View.GONE);
		unreadyButton.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		autoArrangeButton.setVisibility(View.GONE);
		doneButton.setVisibility(View.GONE);
		resortButton.setVisibility(View.GONE);
		
		readyButton.setEnabled(true);
		unreadyButton.setEnabled(true);
		startButton.setEnabled(true);
		autoArrangeButton.setEnabled(true);
		doneButton.setEnabled(true);
		resortButton.setEnabled(true);
		
		// State codes: 0 shows unready; 1 and 6 show ready; 2 shows start; 8 shows resort; 3, 4
		// and 7 show auto-arrange plus done. Any other code, such as 5, leaves all six hidden.
		switch (state) {
		default:
			break;
		case 0:
			unreadyButton.setVisibility(View.VISIBLE);
			break;
		case 8:
			resortButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			readyButton.setVisibility(View.VISIBLE);
			break;
		case 6:
			readyButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			autoArrangeButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.VISIBLE);
			// State 3 clears the loading flag on both buttons, state 4 clears it only on done, and
			// state 7 leaves both loading flags as they were.
			autoArrangeButton.setLoading(false);
			doneButton.setLoading(false);
			break;
		case 4:
			autoArrangeButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setLoading(false);
			break;
		case 7:
			autoArrangeButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setEnabled(true);
			break;
		case 2:
			startButton.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	protected final void bindEvents() {
		// This pairing is the only link between a button and its action. Ready uses
		// GameActionClickListener, and the other five use the numbered Action listeners in order.
		readyButton.setOnClickListener(new GameActionClickListener(this));
		unreadyButton.setOnClickListener(new ActionOneClickListener(this));
		startButton.setOnClickListener(new ActionTwoClickListener(this));
		autoArrangeButton.setOnClickListener(new ActionThreeClickListener(this));
		doneButton.setOnClickListener(new ActionFourClickListener(this));
		resortButton.setOnClickListener(new ActionFiveClickListener(this));
	}
}
