/*
 * Builds a dialog for choosing a chip amount with a seek bar, ranging from 0 up to a cap. The
 * constructor fixes the cap and the number of 500-chip steps. build inflates the layout, scales
 * the bar to 30 ticks per step, and wires helper listeners that read this builder's fields.
 * valueAt converts a bar position to chips for both the live label and the confirmed amount;
 * closeListener hears close and cancel, and listener receives the amount on OK. setTitle and
 * setChipText take effect only when called before build.
 */
package com.ixnevan.games.statistic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.utils.NumberFormatUtils;

public final class BuyChipDialogBuilder {
	private Context context;
	private long minChip;
	private long maxChip;
	private long step;
	private int stepCount;
	private String[] spinnerItems;
	String[] options;
	String selectedOption = "";
	BetConfirmListener listener;
	private String title = "";
	private String chipText;
	DialogInterface.OnClickListener closeListener;

	public BuyChipDialogBuilder(Context context, long max, long min,
			String[] options) {
		this.context = context;
		minChip = 0;
		maxChip = max;
		step = 500;
		this.options = options;
		if (options != null) {
			// The selection defaults to the first option, so a non-null options array must not be
			// empty.
			selectedOption = options[0];
		}
		spinnerItems = null;

		// in case that, the max is greater than that coin, we'll set it to the
		// max coin available
		if (maxChip > min) {
			// The cap becomes the smaller of the two long arguments, and the lower bound stays at
			// 0.
			maxChip = min;
		}
		// This is the ceiling of range / step: with a cap of 1200, (1200 + 499) / 500 = 3 steps.
		stepCount = (int) (((maxChip - minChip) + (step - 1)) / step);
	}

	public final long valueAt(int stepNumber) {
		// Every 30 bar ticks add one 500-chip step, with integer division rounding down, and the
		// result is clamped to the cap. With a cap of 1200, position 45 gives 1 * 500 = 500, and
		// position 90 gives 1500, which is clamped to 1200.
		long chipNumber = minChip + (stepNumber / 30) * step;
		if (stepNumber == 0) {
			chipNumber = minChip;
		}
		return chipNumber > maxChip ? maxChip : chipNumber;
	}

	public final TransparentDialog build() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		TransparentDialog dialog = new TransparentDialog(context);

		final View rootView = inflater.inflate(R.layout.dialog_closetop, null);
		dialog.addContentView(rootView,
				new ViewGroup.LayoutParams(-1, -2));

		Button closeBtn = (Button) rootView
				.findViewById(R.id.dialogclosetop_close);
		closeBtn.setOnClickListener(new CloseButtonListener(this, dialog));

		// Inflate the bet dialog content
		LayoutInflater cust_inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = cust_inflater.inflate(
				R.layout.football_bet_dialog, null);

		ButtonSpinner spinnerBtn = (ButtonSpinner) view
				.findViewById(R.id.football_bet_spinner_btn);
		// If no spinner items, then don't show spinner button
		if (spinnerItems == null) {
			spinnerBtn.setVisibility(View.GONE);
		}
		// otherwise fill the spinner and track the selected option
		else {
			for (int i = 0; i < spinnerItems.length; ++i) {
				spinnerBtn.addChip(i, spinnerItems[i]);
			}
			spinnerBtn.setSelectionListener(new SpinnerSelectListener(this));
		}

		TextView title = (TextView) view
				.findViewById(R.id.dialogbuychipjoinroom_gametitle);
		if(this.title.length()>0){
			title.setText(this.title);
		}

		TextView showcurrentbetedtext = (TextView) view
				.findViewById(R.id.dialogbuychipjoinroom_currentchip);
		TextView text = ((TextView) view
				.findViewById(R.id.dialogbuychipjoinroom_chip));
		text.setText(chipText);

		final SeekBar seekbar = (SeekBar) view
				.findViewById(R.id.dialogbuychipjoinroom_seekbar);
		// With 3 steps the bar runs from 0 to 90, and valueAt maps each position back to chips.
		seekbar.setMax(stepCount * 30);
		// Shows the starting amount before any drag, because the change listener fires only on
		// later moves.
		showcurrentbetedtext.setText(NumberFormatUtils
				.formatDollars(valueAt(seekbar.getProgress())));
		seekbar.setOnSeekBarChangeListener(new ChipSeekBarListener(this,
				showcurrentbetedtext));

		((Button) view.findViewById(R.id.football_bet_dialog_cancel_btn))
				.setOnClickListener(new CancelButtonListener(this, dialog));
		((Button) view.findViewById(R.id.football_bet_dialog_ok_btn))
				.setOnClickListener(new OkButtonListener(this, dialog,
						seekbar));

		// The view with id max shows the cap, and the view with id min shows the lower bound, 0.
		TextView minimumText = (TextView) view.findViewById(R.id.max);
		TextView maximumText = (TextView) view.findViewById(R.id.min);
		TextView maxtitle = (TextView) view.findViewById(R.id.maxtitle);
		TextView mintitle = (TextView) view.findViewById(R.id.mintitle);
		minimumText.setText(NumberFormatUtils.formatCompact(maxChip));
		maximumText.setText(NumberFormatUtils.formatCompact(minChip));
		maxtitle.setText(rootView.getContext().getString(R.string.maxtitle));
		mintitle.setText(rootView.getContext().getString(R.string.mintitle));
		((RelativeLayout) rootView.findViewById(R.id.dialogclosetop_content))
				.addView(view);

		dialog.setContentView(rootView);
		return dialog;
	}

	public final BuyChipDialogBuilder setListener(BetConfirmListener l) {
		listener = l;
		return this;
	}

	public final BuyChipDialogBuilder setChipText(String i) {
		chipText = i;
		return this;
	}

	public final void setTitle(String newTitle) {
		title = newTitle;
	}
}
