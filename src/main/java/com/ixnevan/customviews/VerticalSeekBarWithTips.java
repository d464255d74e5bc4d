/*
 * Lays out a vertical raise control from game_controls_raise: a seek bar whose progress maps to a
 * cash amount, plus and minus step buttons, five quick-raise toggles and a floating amount label.
 * Callers set minChip, blind and pot, then call setRaiseAmount(), which sizes the bar in blind
 * steps of progressScale units each. getCashForProgress() maps progress back to cash. Listener
 * classes in this package read and write the protected fields directly, so their meanings must
 * stay consistent with those classes.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

/**
 * Raise seekbar which drawn vertically.
 */
public class VerticalSeekBarWithTips extends RelativeLayout {
	protected SeekBar seekBar;
	protected TextView amountLabel;
	protected ToggleButton selectedButton;
	/**
	 * Upper bound for the raise, set by setRaiseAmount() and used to clamp getCashForProgress().
	 */
	protected long cash = 0;
	/**
	 * Smallest raise, returned for progress 0. A zero value disables the 2x and 3x toggles.
	 */
	protected long minChip = 0;
	/**
	 * Number of blind steps on the bar; at least 1 after setRaiseAmount().
	 */
	protected int maxSteps = 0;
	/**
	 * Backs isShown(). It is set by show() and hide() rather than derived from the view hierarchy.
	 */
	private boolean visible = false;
	private int[] stepMultipliers = new int[] { 1, 1, 1, 4, 6, 8 };
	private int unusedIndex = 0;

	protected ToggleButton potButton;
	protected ToggleButton threeXButton;
	protected ToggleButton twoXButton;
	protected ToggleButton minButton;
	protected ToggleButton allInButton;
	private Drawable thumbDrawable;
	/**
	 * This order fixes the index each toggle listener receives: 0 all-in, 1 pot, 2 3x, 3 2x, 4
	 * min.
	 */
	protected int[] raiseButtonIds = new int[] { R.id.raise_bar_allin_btn,
			R.id.raise_bar_pot_btn, R.id.raise_bar_3x_btn,
			R.id.raise_bar_2x_btn, R.id.raise_bar_min_btn };
	/**
	 * Cash per seek step; setRaiseAmount() divides by it.
	 */
	protected long blind;
	protected long potAmount = 0;
	/**
	 * Progress units per blind step. Integer division in getCashForProgress() maps any progress
	 * within one step to the same amount.
	 */
	protected int progressScale = 100;

	public VerticalSeekBarWithTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout itself, so initComponents() can find the children by id right
		// after.
		inflater.inflate(R.layout.game_controls_raise, this);
		initComponents();
	}

	protected void initComponents() {
		seekBar = (SeekBar) findViewById(R.id.raise_seek_bar);
		amountLabel = (TextView) findViewById(R.id.textView1);
		seekBar.setOnSeekBarChangeListener(new VerticalSeekBarListener(this));

		ImageButton minus = (ImageButton) findViewById(R.id.raise_bar_minus_btn);
		minus.setOnClickListener(new SeekDecrementClickListener(this));
		ImageButton plus = (ImageButton) findViewById(R.id.raise_bar_plus_btn);
		plus.setOnClickListener(new SeekIncrementClickListener(this));

		potButton = (ToggleButton) findViewById(R.id.raise_bar_pot_btn);
		threeXButton = (ToggleButton) findViewById(R.id.raise_bar_3x_btn);
		twoXButton = (ToggleButton) findViewById(R.id.raise_bar_2x_btn);
		minButton = (ToggleButton) findViewById(R.id.raise_bar_min_btn);
		allInButton = (ToggleButton) findViewById(R.id.raise_bar_allin_btn);
		// Each toggle's listener gets the toggle's position in raiseButtonIds, and that position
		// fixes its preset.
		for (int i = 0; i < raiseButtonIds.length; i++) {
			ToggleButton toggleButton = (ToggleButton) findViewById(raiseButtonIds[i]);
			toggleButton
					.setOnCheckedChangeListener(new RaiseButtonCheckListener(
							this, i));
		}
	}

	protected final void positionAmountLabel(int progress) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		// The thumb drawable is loaded once and cached for later calls.
		if (thumbDrawable == null) {
			thumbDrawable = getContext().getResources().getDrawable(
					R.drawable.buy_chip_slider_thumb);
		}
		// thumbPadding is the thumb height less 10dp. It is subtracted from the usable height and
		// added back as the base offset.
		int thumbPadding = thumbDrawable.getIntrinsicHeight()
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						10,
						getContext().getResources().getDisplayMetrics());
		int seekBarHeight = seekBar.getMeasuredHeight() - thumbPadding;
		// The bottom margin grows linearly with progress. For example, height 400, thumbPadding 30
		// and progress 950 of 1900 give 370*950/1900 + 30 = 215 pixels.
		int posInSeek = seekBarHeight * progress / seekBar.getMax();
		posInSeek = thumbPadding + posInSeek;

		lp.setMargins(0, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
						getContext().getResources().getDisplayMetrics()), posInSeek);
		// The right margin is 90dp, scaled through DimensUtils.
		lp.setMargins(0, 0, DimensUtils.scaleDp(getContext(), 90), posInSeek);
		amountLabel.setLayoutParams(lp);
	}

	// Set raise amount
	public void setRaiseAmount(long amount) {
		this.cash = amount;
		// Enable 2x button
		if (2 * minChip <= this.cash && minChip != 0) {
			twoXButton.setEnabled(true);
		} else {
			twoXButton.setEnabled(false);
		}

		// Enable 3x button
		if (3 * minChip <= this.cash && minChip != 0) {
			threeXButton.setEnabled(true);
		} else {
			threeXButton.setEnabled(false);
		}

		// Enable pot button
		if ((potAmount <= this.cash) && (potAmount != 0) && potAmount >= minChip) {
			potButton.setEnabled(true);
		} else {
			potButton.setEnabled(false);
		}

		try {
			// This is the ceiling of (amount - minChip) / blind: amount 1010, minChip 100 and
			// blind 50 give 959/50 = 19 steps. A zero blind throws ArithmeticException, which is
			// caught, leaving maxSteps at its previous value.
			maxSteps = (int) ((this.cash - minChip + blind - 1) / blind);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An amount at or below minChip still gets one step, so the bar keeps a nonzero range.
		if (maxSteps <= 0) {
			maxSteps = 1;
		}

		// For example, 19 steps with progressScale 100 give a maximum of 1900.
		seekBar.setMax((maxSteps) * progressScale);
	}

	// Get cash amount when select some value.
	public final long getCashForProgress(int progress) {
		// Integer division snaps to whole steps: progress 250, blind 50 and minChip 100 give
		// 2*50+100 = 200.
		long cashInGame = (progress / progressScale) * blind + minChip;
		Logger.logDebug("VerticalSeekBar", "Get cash: cashInGame: " + cashInGame
				+ ", progress: " + progress + ", minChip: " + minChip);
		// Progress 0 maps to minChip. The result is then capped at cash, so a cash below minChip
		// takes precedence.
		if (progress == 0 || cashInGame < minChip) {
			cashInGame = minChip;
		}

		if (cashInGame > cash) {
			cashInGame = cash;
		}
		return cashInGame;
	}

	public final void show() {
		setVisibility(View.VISIBLE);
		// Resets the bar to the minimum amount. The label here uses the dollar format rather than
		// the abbreviated one the seek listener uses, and the following calls clear any
		// quick-raise selection.
		seekBar.setProgress(0);
		amountLabel.setText(NumberFormatUtils.formatDollars(getCashForProgress(0)));
		positionAmountLabel(0);
		visible = true;
		twoXButton.setChecked(false);
		threeXButton.setChecked(false);
		potButton.setChecked(false);
		minButton.setChecked(false);
		allInButton.setChecked(false);

	}

	public final void setMinChip(long minChip) {
		this.minChip = minChip;
	}

	public final void hide() {
		// Uses INVISIBLE rather than GONE, so the control keeps its space in the parent layout.
		setVisibility(View.INVISIBLE);
		visible = false;
	}

	public final void setPotAmount(long pot) {
		Logger.logTagged("VerticalSeekBar", "Pot: " + pot);
		potAmount = pot;
		// Unlike setRaiseAmount(), this check does not compare the pot with minChip.
		if (potAmount != 0 && potAmount <= cash) {
			potButton.setEnabled(true);
		} else {
			potButton.setEnabled(false);
		}
	}

	public final int getProgress() {
		return seekBar.getProgress();
	}

	public final void setBlind(long blind) {
		this.blind = blind;
	}

	/**
	 * Reports the flag set by show() and hide() instead of View's ancestor-visibility check.
	 */
	@Override
	public boolean isShown() {
		return visible;
	}
}
