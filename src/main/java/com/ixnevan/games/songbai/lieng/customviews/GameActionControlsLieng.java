/*
 * Holds a bet panel's buttons, maps numeric state codes to their looks, and turns clicks into
 * listener calls. initViews finds the views, bindEvents wires the click listeners, and setState
 * stores a code and redraws the buttons through setActionState. On the turn, a click sends an
 * action at once and handleButtonClick disables the other buttons. While waiting, a ticked box
 * arms an action that getActionCode reports. minAmount and maxAmount hold the call amount and the
 * cash cap; the seek bar gets the same minimum, plus the pot and the blind.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.VerticalSeekBarWithTips;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.utils.NumberFormatUtils;

/**
 * Lieng bet panel: fold, check/fold and call as check-or-click buttons, plus a raise button that
 * opens a seek bar between minAmount and maxAmount. Button clicks report through the listener
 * with the codes 100 check/fold, 101 fold, 102 call, 103 all-in and 104 raise. Poker extends it
 * with a check and a call-any button.
 */
public class GameActionControlsLieng extends GameActionControls {
	protected ButtonCheckHybrid foldButton;
	protected ButtonCheckHybrid callFoldButton;
	protected ButtonCheckHybrid callButton;
	protected ButtonProgress raiseButton;
	protected VerticalSeekBarWithTips raiseSeekBar;
	/**
	 * Set by setMaxAmount and setRaiseAmount and zeroed by resetAmount; minAmount also decides
	 * whether showAmount prints a figure.
	 */
	long maxAmount = 0;
	long minAmount = 0;
	/**
	 * -1 until the first setState; getState returns the last code stored, not a value read from
	 * the buttons.
	 */
	int state = -1;

	public GameActionControlsLieng(Context context, AttributeSet attributes) {
		this(R.layout.game_controls_lieng, context, attributes);
	}

	/**
	 * Subclasses pass their own layout, and initViews casts the same ids in it, so that layout
	 * must hold views of the same types under those ids.
	 */
	protected GameActionControlsLieng(int layoutId, Context context, AttributeSet attributes) {
		super(layoutId, context, attributes);
	}

	@Override
	protected void initViews() {
		this.foldButton = (ButtonCheckHybrid) findViewById(R.id.fold);
		this.callFoldButton = (ButtonCheckHybrid) findViewById(R.id.callfold);
		this.callButton = (ButtonCheckHybrid) findViewById(R.id.call);
		this.raiseButton = (ButtonProgress) findViewById(R.id.raise);
		this.raiseSeekBar = (VerticalSeekBarWithTips) findViewById(R.id.verticalSeekBarWithTips);
		// The raise bar and the raise progress start hidden until a state or a raise click shows
		// them.
		this.raiseSeekBar.hide();
		this.raiseButton.hideProgress();
	}

	@Override
	protected final void bindEvents() {
		// bindEvents is final, so subclasses add listeners by overriding bindListeners.
		bindListeners();
	}

	/** The buttons' clicks send on the turn (they check isActive); the Fold and Call boxes' check clicks arm (sendBoxAction). */
	protected void bindListeners() {
		this.foldButton.setButtonClickListener(new FoldClickListener(this));
		this.foldButton.setCheckClickListener(new FoldShortcutClickListener(this));
		this.callButton.setButtonClickListener(new CallClickListener(this));
		this.callButton.setCheckClickListener(new CallShortcutClickListener(this));
		this.callFoldButton.setButtonClickListener(new CheckClickListener(this));
		this.raiseButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void applyState(int inState) {
		// The code is stored before setActionState runs, so getState already returns the new code
		// inside setActionState.
		setState(inState);
	}

	public final void setState(int state) {
		this.state = state;
		setActionState(state);
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * 100 waiting for the turn (buttons can be armed), 101-103 on turn (103 when calling is not
	 * possible), 104 not in the hand, 105 only all-in left. Other values only hide the raise bar.
	 */
	public void setActionState(int state) {
		// Every state change hides the seek bar and restores the raise label, so an open raise bar
		// closes on any code, even one the switch ignores.
		this.raiseSeekBar.hide();
		this.raiseButton.setLabel(getContext().getString(R.string.gamecontrol_poker_raise));
		switch (state) {
			case 100:
				setButtonStates(1, 1, 1, false);
				break;
			case 101:
			case 102:
				// 101 and 102 give the same layout: fold and call at 0, check/fold at 2, raise on.
				setButtonStates(0, 2, 0, true);
				break;
			case 103:
			case 105:
				// The same as 101 except that call is also at 2.
				setButtonStates(0, 2, 2, true);
				break;
			case 104:
				// All three at 2, the state handleButtonClick gives to buttons that were not
				// clicked, with raise off.
				setButtonStates(2, 2, 2, false);
				break;
		}
	}

	/**
	 * Sets the fold, check/fold and call buttons' states; an enabled raise button is shown, a
	 * disabled one has its progress hidden.
	 */
	private void setButtonStates(int foldState, int callFoldState, int callState, boolean raiseEnabled) {
		this.foldButton.setState(foldState);
		this.callFoldButton.setState(callFoldState);
		this.callButton.setState(callState);
		// A disabled raise button keeps its current visibility; only its progress is hidden.
		this.raiseButton.setEnabled(raiseEnabled);
		if (raiseEnabled)
			this.raiseButton.setVisibility(View.VISIBLE);
		else
			this.raiseButton.hideProgress();
	}

	/** Unchecks every check box except the given one (all of them for null). */
	public void resetButtonsExcept(ButtonCheckHybrid excludeButton) {
		// Buttons are compared by reference; with null no button matches, so all three are
		// unchecked.
		if (this.foldButton != excludeButton)
			this.foldButton.uncheck();
		if (this.callFoldButton != excludeButton)
			this.callFoldButton.uncheck();
		if (this.callButton != excludeButton)
			this.callButton.uncheck();
	}

	public void setCallText(String text) {
		// With empty text the label still ends in the added space.
		this.callButton.setLabel(getResources().getString(R.string.gamecontrol_poker_call) + " " + text);
	}

	/**
	 * After a click on one of the buttons the others are disabled until the next state, so one
	 * action is sent per turn. Returns false for a view that is not one of them.
	 */
	public boolean handleButtonClick(View view) {
		if (view == this.foldButton || view == this.callButton || view == this.callFoldButton
				|| view == this.raiseButton) {
			// The clicked button keeps its state but loses its tick like the others. For example,
			// a call click leaves call as it was, sets fold and check/fold to 2, and disables
			// raise.
			resetButtonsExcept(null);
			if (view != this.foldButton)
				this.foldButton.setState(2);
			if (view != this.callButton)
				this.callButton.setState(2);
			if (view != this.callFoldButton)
				this.callFoldButton.setState(2);
			if (view != this.raiseButton) {
				this.raiseButton.setEnabled(false);
				this.raiseButton.hideProgress();
			}
			return true;
		}
		return false;
	}

	/**
	 * A Fold or Call box's check click. It sends the action only while the box's button can be
	 * pressed (the user's turn); otherwise it arms it for autoActOnTurn: a ticked box unticks the
	 * others, and a ticked Call agrees to the bet so far (onStatus 102). Unticking disarms it.
	 */
	final void sendBoxAction(ButtonCheckHybrid box, int action) {
		// isActive decides between sending and arming. When sending, handleButtonClick locks the
		// other buttons before the listener gets the action with 0L.
		if (box.isActive()) {
			handleButtonClick(box);
			this.listener.onTimedEvent(action, 0L);
		} else if (box.isChecked()) {
			resetButtonsExcept(box);
			// Only call reports a status when armed; arming fold or check/fold makes no listener
			// call.
			if (action == 102)
				this.listener.onStatus(102);
		}
	}

	/** The armed action while waiting for the turn: 101 fold, 102 call, 100 check/fold, else 105 (none). */
	public int getActionCode() {
		// The order of checks decides the result if several boxes are ticked: fold wins over call,
		// and call over check/fold. The null checks let this run before initViews.
		if (this.foldButton != null && this.foldButton.isChecked())
			return 101;
		if (this.callButton != null && this.callButton.isChecked())
			return 102;
		if (this.callFoldButton != null && this.callFoldButton.isChecked())
			return 100;
		return 105;
	}

	/** The amount to call; raises start from it. */
	public final void setRaiseAmount(long amount) {
		this.minAmount = amount;
		// minAmount and the seek bar's minimum are set together here.
		this.raiseSeekBar.setMinChip(amount);
	}

	/** The amount to call, the most the user can put in (the seat's cash) and the pot. */
	public final void setAmounts(long toCall, long max, long pot) {
		setRaiseAmount(toCall);
		setMaxAmount(max);
		this.raiseSeekBar.setPotAmount(pot);
	}

	/** The step of the raise slider (the table's bet). */
	public final void setBlind(long blind) {
		this.raiseSeekBar.setBlind(blind);
	}

	/** The most the user can put in (the seat's cash). */
	public final void setMaxAmount(long amount) {
		this.maxAmount = amount;
	}

	public final void showAmount(boolean shown) {
		// Example: with minAmount 0 or shown false, the label is the call text plus a space;
		// otherwise the compact form of minAmount follows.
		setCallText(shown && this.minAmount > 0 ? NumberFormatUtils.formatCompact(this.minAmount) : "");
	}

	public final void resetAmount() {
		// Zeroes both amounts, hides the bar and strips the amount from the call label; the seek
		// bar's min chip and pot are left as last set.
		this.minAmount = 0;
		this.maxAmount = 0;
		this.raiseSeekBar.hide();
		setCallText("");
	}
}
