/*
 * Extends the shared game control panel with a Remi layout and two extra progress buttons, and
 * shows the buttons that match an integer control state. applyState hides and re-enables every
 * button, then shows the set for the given state. initViews finds the extra buttons and bindEvents
 * wires them, so initViews must run first.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.games.songbai.phom.customviews.GameActionControlsPhom;
import com.ixnevan.utils.AppConfig;

public class GameActionControlsRemi extends GameActionControlsPhom {

	protected ButtonProgress quickButton;
	protected ButtonProgress actionButton;

	public final String TAG = "GameActionControlsRemi";

	public GameActionControlsRemi(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_remi, context, attrs);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		// This runs after super.initViews so the inherited buttons are found first; if these ids
		// are missing from game_controls_remi, the fields stay null.
		quickButton = (ButtonProgress) findViewById(R.id.chonnhanh);
		actionButton = (ButtonProgress) findViewById(R.id.hanhanh);
	}

	@Override
	public final void applyState(int gameStateDetermined) {
		// keep the current controls while the continue button is showing for these states
		if (this.continueButton.getVisibility() == View.VISIBLE
				&& (gameStateDetermined == 7
					|| gameStateDetermined == 10
					|| gameStateDetermined == 12
					|| gameStateDetermined == 11))
			return;

		// Every state starts with all buttons hidden and enabled, so buttons from an earlier state
		// never linger, and a state with no case below leaves the panel empty.
		readyButton.setVisibility(View.GONE);
		notReadyButton.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		eatButton.setVisibility(View.GONE);
		discardButton.setVisibility(View.GONE);
		surrenderButton.setVisibility(View.GONE);
		openButton.setVisibility(View.GONE);
		this.continueButton.setVisibility(View.GONE);
		quickButton.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);

		readyButton.setEnabled(true);
		notReadyButton.setEnabled(true);
		startButton.setEnabled(true);
		eatButton.setEnabled(true);
		discardButton.setEnabled(true);
		surrenderButton.setEnabled(true);
		openButton.setEnabled(true);
		this.continueButton.setEnabled(true);
		quickButton.setEnabled(true);
		actionButton.setEnabled(true);

		switch (gameStateDetermined) {
		case 7:
			openButton.setVisibility(View.VISIBLE);
			break;

		case 8:
			notReadyButton.setVisibility(View.VISIBLE);
			break;

		case 9:
			readyButton.setVisibility(View.VISIBLE);
			break;

		case 10:
			eatButton.setVisibility(View.VISIBLE);
			openButton.setVisibility(View.VISIBLE);
			quickButton.setVisibility(View.VISIBLE);
			// Clears the quick button's loading state each time state 10 is shown.
			quickButton.setLoading(false);
			break;

		case 11:
			discardButton.setVisibility(View.VISIBLE);
			openButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			surrenderButton.setVisibility(View.VISIBLE);
			break;

		case 12:
			// States 12, 20 and 21 throw only in debug builds; otherwise they leave every button
			// hidden.
			if (AppConfig.isDebug) throw new RuntimeException("game remi has not state CONTROLSTATE_HABAI");
			break;

		case 13:
			startButton.setVisibility(View.VISIBLE);
			break;

		case 15:
			this.continueButton.setVisibility(View.VISIBLE);
			break;

		case 20:
			if (AppConfig.isDebug) throw new RuntimeException("game remi has not state CONTROLSTATE_EMPATSATU_IN_TURN");
			break;
			
		case 21:
			if (AppConfig.isDebug) throw new RuntimeException("game remi has not state CONTROLSTATE_EMPATSATU_IN_TURN");
			break;
		}
	}

	@Override
	protected final void bindEvents() {
		super.bindEvents();

		// Both fields must already be set by initViews, or these calls throw NullPointerException.
		quickButton.setOnClickListener(new ActionPlayClickListener(this));
		actionButton.setOnClickListener(new ActionCancelClickListener(this));
	}

	public final ButtonProgress getQuickButton() {
		return quickButton;
	}

}
