/*
 * Poker action panel that adds check and call-any toggles to the inherited fold, call, check-fold
 * and raise controls. initViews binds and scales the views, and bindListeners gives each new
 * toggle one listener for its body and one for its box. Those listeners call back into
 * resetButtonsExcept and handleButtonClick on the shared button fields. setActionState maps a
 * state code to button states, and getActionCode reads the toggles back out.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.VerticalSeekBarWithTips;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.utils.DimensUtils;

public class GameActionControlsPoker extends GameActionControlsLieng {
	/**
	 * getActionCode returns 200 while this is checked.
	 */
	ButtonCheckHybrid checkButton;
	/**
	 * In state 105 this is relabelled all-in. getActionCode returns 201 while it is checked,
	 * testing it before the check button.
	 */
	ButtonCheckHybrid callAnyButton;

	public GameActionControlsPoker(Context context, AttributeSet attributes) {
		super(R.layout.game_controls_poker, context, attributes);
	}

	/**
	 * The raise seek bar starts hidden and the raise button starts without progress. The raise
	 * label's text is scaled separately from the button heights.
	 */
	@Override
	protected final void initViews() {
		this.foldButton = findViewById(R.id.fold);
		this.callFoldButton = findViewById(R.id.callfold);
		this.callButton = findViewById(R.id.call);
		this.raiseButton = findViewById(R.id.raise);
		this.raiseSeekBar = findViewById(R.id.verticalSeekBarWithTips);
		this.raiseSeekBar.setVisibility(View.GONE);
		this.raiseButton.hideProgress();
		this.checkButton = findViewById(R.id.check);
		this.callAnyButton = findViewById(R.id.callany);

		DimensUtils.scaleTextView(this.raiseButton.label);
		scaleView(this.callAnyButton);
		scaleView(this.checkButton);
		scaleView(this.callButton);
		scaleView(this.callFoldButton);
		scaleView(this.foldButton);
		scaleView(this.raiseButton);
		scaleView(this.raiseSeekBar);
	}

	/**
	 * Expects a fixed pixel height, since the negative MATCH_PARENT and WRAP_CONTENT constants
	 * would be multiplied too. The cast truncates, so 45 px with ratio 1.5 gives 67.
	 */
	private static void scaleView(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = (int)(lp.height * DimensUtils.ratio);
	}

	/**
	 * Every call first hides the seek bar and restores all six default labels, so the all-in label
	 * from state 105 does not carry into another state. An unlisted code gets only this reset.
	 */
	@Override
	public final void setActionState(int state) {
		this.raiseSeekBar.hide();
		this.callButton.setLabel(getContext().getString(R.string.gamecontrol_poker_call));
		this.foldButton.setLabel(getContext().getString(R.string.gamecontrol_poker_fold));
		this.raiseButton.setLabel(getContext().getString(R.string.gamecontrol_poker_raise));
		this.callFoldButton.setLabel(getContext().getString(R.string.gamecontrol_poker_checkfold));
		this.checkButton.setLabel(getContext().getString(R.string.gamecontrol_poker_check));
		this.callAnyButton.setLabel(getContext().getString(R.string.gamecontrol_poker_callany));
		switch (state) {
			// Differs from 100 only in putting check-fold and check at 2 and in not clearing the
			// raise progress.
			case 6:
				this.foldButton.setState(1);
				this.callFoldButton.setState(2);
				this.callButton.setState(1);
				this.checkButton.setState(2);
				this.callAnyButton.setVisibility(View.VISIBLE);
				this.callAnyButton.setState(1);
				this.raiseButton.setEnabled(false);
				this.raiseButton.setVisibility(View.GONE);
				break;
			case 100:
				this.foldButton.setState(1);
				this.callFoldButton.setState(1);
				this.callButton.setState(1);
				this.checkButton.setState(1);
				this.callAnyButton.setVisibility(View.VISIBLE);
				this.callAnyButton.setState(1);
				this.raiseButton.setEnabled(false);
				this.raiseButton.hideProgress();
				this.raiseButton.setVisibility(View.GONE);
				break;
			// Raise is shown and enabled and call-any is hidden, but unlike 102 and 103 call-any's
			// state is left untouched.
			case 101:
				this.foldButton.setState(0);
				this.callFoldButton.setState(2);
				this.callButton.setState(0);
				this.checkButton.setState(0);
				this.callAnyButton.setVisibility(View.GONE);
				this.raiseButton.setVisibility(View.VISIBLE);
				this.raiseButton.setEnabled(true);
				break;
			// 102 and 103 mirror each other: 102 puts check at 2 and call at 0, and 103 does the
			// reverse.
			case 102:
				this.foldButton.setState(0);
				this.callFoldButton.setState(2);
				this.callButton.setState(0);
				this.checkButton.setState(2);
				this.callAnyButton.setState(2);
				this.callAnyButton.setVisibility(View.GONE);
				this.raiseButton.setEnabled(true);
				this.raiseButton.setVisibility(View.VISIBLE);
				break;
			case 103:
				this.foldButton.setState(0);
				this.callFoldButton.setState(2);
				this.callButton.setState(2);
				this.checkButton.setState(0);
				this.callAnyButton.setState(2);
				this.callAnyButton.setVisibility(View.GONE);
				this.raiseButton.setEnabled(true);
				this.raiseButton.setVisibility(View.VISIBLE);
				break;
			// Every toggle goes to 2 and raise is disabled, but no visibility changes, so whatever
			// the previous state showed stays on screen.
			case 104:
				this.foldButton.setState(2);
				this.callFoldButton.setState(2);
				this.callButton.setState(2);
				this.checkButton.setState(2);
				this.callAnyButton.setState(2);
				this.raiseButton.setEnabled(false);
				this.raiseButton.hideProgress();
				break;
			// This is the only case that relabels call-any, and it leaves call-any and fold as the
			// only buttons at state 0.
			case 105:
				this.foldButton.setState(0);
				this.callFoldButton.setState(2);
				this.callButton.setState(2);
				this.checkButton.setState(2);
				this.callAnyButton.setState(0);
				this.callAnyButton.setLabel(getContext().getString(R.string.gamecontrol_poker_allin));
				this.callAnyButton.setVisibility(View.VISIBLE);
				this.raiseButton.setEnabled(false);
				this.raiseButton.hideProgress();
				this.raiseButton.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Clears the parent's buttons through super, then unchecks check and call-any unless one of
	 * them is the excluded button. Passing null clears them all.
	 */
	@Override
	public final void resetButtonsExcept(ButtonCheckHybrid excludeButton) {
		super.resetButtonsExcept(excludeButton);
		if (excludeButton == null) {
			this.checkButton.uncheck();
			this.callAnyButton.uncheck();
		}
		if (this.checkButton != excludeButton)
			this.checkButton.uncheck();
		if (this.callAnyButton != excludeButton)
			this.callAnyButton.uncheck();
	}

	/**
	 * Appends a space and the text to the localized call label. setActionState or resetLabels
	 * restore the plain label.
	 */
	@Override
	public final void setCallText(String text) {
		this.callButton.setLabel(getResources().getString(R.string.gamecontrol_poker_call) + " " + text);
	}

	/**
	 * Returns true once the click is handled, trying the parent first. Choosing check or call-any
	 * sets the remaining toggles to 2 and disables raise. False means the view was none of these.
	 */
	@Override
	public final boolean handleButtonClick(View view) {
		if (super.handleButtonClick(view))
			return true;
		else if (view == this.checkButton) {
			this.callButton.setState(2);
			this.foldButton.setState(2);
			this.callFoldButton.setState(2);
			this.callAnyButton.setState(2);
			this.raiseButton.setEnabled(false);
			this.raiseButton.hideProgress();
			return true;
		} else if (view == this.callAnyButton) {
			this.callButton.setState(2);
			this.foldButton.setState(2);
			this.callFoldButton.setState(2);
			this.checkButton.setState(2);
			this.raiseButton.setEnabled(false);
			this.raiseButton.hideProgress();
			return true;
		} else
			return false;
	}

	/**
	 * The body listener reports a timed event and locks the other controls, while the box listener
	 * clears the other preselected toggles.
	 */
	@Override
	protected final void bindListeners() {
		super.bindListeners();
		this.checkButton.setButtonClickListener(new BreadToastClickListener(this));
		this.checkButton.setCheckClickListener(new CheckButtonClickListener(this));
		this.callAnyButton.setButtonClickListener(new CallAnyClickListener(this));
		this.callAnyButton.setCheckClickListener(new CallAnyCheckClickListener(this));
	}

	/**
	 * Because call-any is tested first, it returns 201 if both toggles are checked. The null
	 * guards cover calls made before initViews sets the fields.
	 */
	@Override
	public final int getActionCode() {
		if (this.callAnyButton != null && this.callAnyButton.isChecked())
			return 201;

		if (this.checkButton != null && this.checkButton.isChecked())
			return 200;

		return super.getActionCode();
	}

	/**
	 * Undoes setCallText and the all-in relabel without changing any button state or visibility.
	 */
	public final void resetLabels() {
		this.callButton.setLabel(getContext().getString(R.string.gamecontrol_poker_call));
		this.foldButton.setLabel(getContext().getString(R.string.gamecontrol_poker_fold));
		this.raiseButton.setLabel(getContext().getString(R.string.gamecontrol_poker_raise));
		this.callFoldButton.setLabel(getContext().getString(R.string.gamecontrol_poker_checkfold));
		this.checkButton.setLabel(getContext().getString(R.string.gamecontrol_poker_check));
		this.callAnyButton.setLabel(getContext().getString(R.string.gamecontrol_poker_callany));
	}
}
