/*
 * Holds the table's action buttons and shows only those that fit a numeric control state.
 * initViews looks the buttons up in the inflated layout, and bindEvents ties each one to a
 * numbered action slot of the base class. applyState hides and re-enables every button, then shows
 * the ones for the given state. bindEvents and applyState both use the fields that initViews sets,
 * so initViews has to run first.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.utils.Logger;

public class GameActionControlsCangKuLan extends GameActionControls {
	
	public ButtonProgress playButton;
	public ButtonProgress quickSelectButton;
	protected ButtonProgress readyButton;
	protected ButtonProgress unreadyButton;
	protected ButtonProgress startButton;
	protected ButtonProgress continueButton;
	protected ButtonProgress showButton;
	
	 /**
	  * These let a subclass supply its own layout id. The public constructors pass
	  * game_controls_cangkulan, which must contain every id that initViews looks up.
	  */
	 protected GameActionControlsCangKuLan(int intValue, Context context,
			AttributeSet attrs) {
		super(intValue, context, attrs);		
	}
	protected GameActionControlsCangKuLan(int intValue, Context context,
			AttributeSet attrs, int defaultStyle) {
		super(intValue, context, attrs, defaultStyle);		
	}
	public GameActionControlsCangKuLan(Context context,
			AttributeSet attrs) {
		super(R.layout.game_controls_cangkulan, context, attrs);
	}
	public GameActionControlsCangKuLan(Context context,
			AttributeSet attrs, int defaultStyle) {
		super(R.layout.game_controls_cangkulan, context, attrs, defaultStyle);
	}
	@Override
	protected final void initViews() {
		readyButton = (ButtonProgress)this.findViewById(R.id.sansang);
		unreadyButton = (ButtonProgress)this.findViewById(R.id.bosansang);
		
		startButton = (ButtonProgress)this.findViewById(R.id.batdau);
		playButton = (ButtonProgress)this.findViewById(R.id.danh);
		continueButton = (ButtonProgress) this.findViewById(R.id.tieptuc);
		showButton = (ButtonProgress) findViewById(R.id.tuxepbai);
		quickSelectButton = (ButtonProgress)this.findViewById(R.id.chonnhanh);
	}
	public final View getReadyButton() {		
		return readyButton;
	}
	public final View getUnreadyButton() {
		return unreadyButton;
	}
	/**
	 * Slots 0 to 5 go, in order, to ready, unready, start, play, continue and show, and quick
	 * select takes slot 7. No button here is bound to slot 6.
	 */
	@Override
	protected final void bindEvents() {
		readyButton.setOnClickListener(new ActionSlot0ClickListener(this));
		unreadyButton.setOnClickListener(new ActionSlot1ClickListener(this));
		startButton.setOnClickListener(new ActionSlot2ClickListener(this));
		playButton.setOnClickListener(new ActionSlot3ClickListener(this));
		continueButton.setOnClickListener(new ActionSlot4ClickListener(this));
		showButton.setOnClickListener(new ActionSlot5ClickListener(this));
		quickSelectButton.setOnClickListener(new ActionSlot7ClickListener(this));
	}
	/**
	 * States 4 and 8 show play and quick select, 0 shows unready, 1 ready, 2 start and 6 continue.
	 * State 3, and any value without a case, leaves every button hidden. Because of the guard,
	 * once state 6 has shown continue, a following state 4 changes nothing; the buttons change
	 * only when some other state arrives, after which 4 works again.
	 */
	@Override
	public final void applyState(int myState) {
		// Skip when the continue button is still visible and the new state is the in-turn state (4)
		if (continueButton.getVisibility() != View.VISIBLE || myState != 4) {
			// Reset all control's state
			// Set all controls to invisible
			readyButton.setVisibility(View.GONE);
			unreadyButton.setVisibility(View.GONE);
			startButton.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			continueButton.setVisibility(View.GONE);
			showButton.setVisibility(View.GONE);
			this.quickSelectButton.setVisibility(View.GONE);

			// Every button is re-enabled on each applied state, so a button disabled elsewhere
			// becomes clickable again at the next state change.
			quickSelectButton.setEnabled(true);
			readyButton.setEnabled(true);
			unreadyButton.setEnabled(true);
			startButton.setEnabled(true);
			playButton.setEnabled(true);
			continueButton.setEnabled(true);
			showButton.setEnabled(true);

			// View.VISIBLE them tuy theo trang thai ung voi cac button
			switch (myState) {
			case 0:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_READIED");
				unreadyButton.setVisibility(View.VISIBLE);
				break;
			case 1:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_UNREADIED");
				readyButton.setVisibility(View.VISIBLE);			
				break;
			case 2:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_MASTER");
				startButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_OUT_TURN");
				break;
			case 4:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_IN_TURN");
				playButton.setVisibility(View.VISIBLE);
				quickSelectButton.setVisibility(View.VISIBLE);
				break;
			case 6:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_END_ROUND");
				continueButton.setVisibility(View.VISIBLE);
				break;
			case 8:
				Logger.logTagged("View", "setControlState:   CONTROLSTATE_DABOC_CHUADANH");
		        playButton.setVisibility(View.VISIBLE);
		        quickSelectButton.setVisibility(View.VISIBLE);
				break;
			}
		}

	}
}
