/*
 * Builds the chip buy-in dialog: a slider, five preset toggle buttons, minus and plus buttons, and
 * a submit button, all choosing an amount between a minimum and a capped maximum. The constructor
 * works out the range, the slider step count and the preset step size. amountAt() turns slider
 * progress into an amount, and the slider listener and a posted runnable both use it to label and
 * place the tip text above the thumb. build() inflates the layout and gives this builder to
 * separate listener objects for close, minus, plus, submit and toggles. Call the setters before
 * build(), because build() reads submitText and cancelable when it runs.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dewakartu.indo.R;
import com.ixnevan.utils.NumberFormatUtils;

public final class BuyChipDialogBuilder {
    /**
     * Fields without the private modifier stay package-visible, within reach of the listener
     * classes that receive this builder in build().
     */
    long minAmount;
    private long maxAmount;
    long chipUnit;
    long toggleStep;
    ToggleButton toggleButton = null;
    TextView tipText;
    SeekBar seekBar;
    CheckBox autoBuyCheckBox;
    private CheckBox autoBuyCheckBox2;
    Context context;
    Drawable thumbDrawable;
    private String submitText;
    private int seekSteps;
    DialogInterface.OnClickListener clickListener;
    BuyChipCallback callback;
    private boolean cancelable = true;
    
    /**
     * chipUnit must be non-zero, because the step count divides by it and long division by zero
     * throws ArithmeticException. gcode must be non-null, because equals() is called on it.
     */
    public BuyChipDialogBuilder(Context context, String gcode, long minAmount, long maxAmount, long maxLimit, long chipUnit) {
        this.context = context;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.chipUnit = chipUnit;
        toggleStep = (maxAmount / 5);
        // The preset toggle step depends only on the game code: ten chip units for "POKER" and
        // twenty for anything else. The maxAmount / 5 value above is replaced on both paths.
        if(gcode.equals("POKER"))
            toggleStep = chipUnit * 10;
        else
            toggleStep = chipUnit * 20;
        // maxAmount is capped at maxLimit before the step count is taken, so the slider and the
        // max label both use the capped value.
        if(this.maxAmount > maxLimit)
            this.maxAmount = maxLimit;
        // This is a ceiling division, so the last step reaches maxAmount. For example, min 1000,
        // max 5500 and unit 1000 give (4500 + 999) / 1000 = 5 steps. If min equals max, the result
        // is 0 steps.
        seekSteps = (int) ((this.maxAmount - this.minAmount  + chipUnit - 1)
                / chipUnit);
    }

    /**
     * Each chip unit covers 30 slider ticks, and integer division snaps progress down to whole
     * units. With min 1000 and unit 1000, progress 149 gives 4 * 1000 + 1000 = 5000. Progress 150
     * gives 6000, which is clamped to a max of 5500.
     */
    public final long amountAt(int progress) {
        long amt = (progress / 30) * chipUnit + this.minAmount;
        if (progress == 0)
            amt = this.minAmount;
        return amt > this.maxAmount ? this.maxAmount : amt;
    }
    
    /**
     * Sets only a flag, which build() applies to the dialog at the end. Calling it after build()
     * has no effect on a dialog that is already built.
     */
    public BuyChipDialogBuilder setNotCancelable() {
        this.cancelable = false;
        return this;
    }

    public BuyChipDialogBuilder setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
    
    /**
     * The title becomes the submit button label in build(). If this is never called, the label is
     * set to null.
     */
    public BuyChipDialogBuilder setSubmitAction(String title, BuyChipCallback callback) {
        this.submitText = title;
        this.callback = callback;
        return this;
    }

    public ClosetopLinearDialog build() {
        // The layout is inflated with no parent, so the root view's layout params come from the
        // addContentView call below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        final ClosetopLinearDialog dialog = new ClosetopLinearDialog(context);
        View layout = inflater.inflate(R.layout.dialog_buychipjoinroom, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        
        // Set close button
        Button closeButton = (Button) layout.findViewById(R.id.dialogclosetop_close);
        closeButton.setOnClickListener(new BuyChipCloseListener(this, dialog));
        
        // Semi-transparent background
        View background = layout.findViewById(R.id.layout_dialog_background);
        background.setBackgroundColor(0x88000000);
        
        tipText = (TextView) layout.findViewById(R.id.buy_chip_seekbar_tip_txt);
        autoBuyCheckBox = (CheckBox) layout.findViewById(R.id.buy_chip_autobuy_ckBox);
        autoBuyCheckBox2 = (CheckBox) layout.findViewById(R.id.buy_chip_autobuy_ckBox_2);
        // On platform levels after JELLY_BEAN, the left padding of both check boxes is set to
        // 10dp, rounded to the nearest pixel. At density 2.0 this is 20.5, which truncates to 20
        // px. The other three sides keep their padding.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            float scale = context.getResources().getDisplayMetrics().density;
            int padding = (int) (scale * 10 + 0.5f);
            autoBuyCheckBox.setPadding(padding, autoBuyCheckBox.getPaddingTop(), autoBuyCheckBox.getPaddingRight(), autoBuyCheckBox.getPaddingBottom());
            autoBuyCheckBox2.setPadding(padding, autoBuyCheckBox2.getPaddingTop(), autoBuyCheckBox2.getPaddingRight(), autoBuyCheckBox2.getPaddingBottom());
        }
        seekBar = (SeekBar) layout.findViewById(R.id.buy_chip_seekbar);
        // The slider works in 30 ticks per chip unit, matching the divisor in amountAt(). Five
        // steps give a maximum of 150.
        seekBar.setMax(seekSteps * 30);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // Each progress change updates the tip label with the formatted amount and moves
                // the label horizontally so it follows the thumb.
                tipText.setText(NumberFormatUtils.formatCompact(amountAt(progress)));
                // Place the tip text above the current thumb position
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);
                if (thumbDrawable == null)
                    thumbDrawable = context.getResources().getDrawable(R.drawable.buy_chip_slider_thumb);
                // The thumb's intrinsic width minus 10dp is taken off the usable track width, so
                // the label stays near the thumb instead of running past the right end.
                int offset = thumbDrawable.getIntrinsicWidth()
                        - (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10,
                                context.getResources().getDisplayMetrics());
                // A maximum of 0 happens when min equals max. The slider is then changed to 1 and
                // disabled, which keeps a fixed value and avoids dividing by zero in the margin
                // below.
                if (seekBar.getMax() == 0) {
                    seekBar.setMax(1);
                    seekBar.setProgress(1);
                    seekBar.setEnabled(false);
                }
                // The left margin scales with progress. For example, measured width 600 px, offset
                // 30, progress 75 and max 150 give 570 * 75 / 150 = 285 px. The bottom margin is
                // -5dp, which pulls the label down toward the bar.
                layoutParams.setMargins((seekBar.getMeasuredWidth() - offset) * progress
                                / seekBar.getMax(), 0, 0,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, -5, context.getResources()
                                        .getDisplayMetrics()));
                tipText.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The slider starts in the middle. With a max of 150, progress 75 gives amountAt(75) = 2 *
        // 1000 + 1000 = 3000 for min 1000 and unit 1000.
        seekBar.setProgress(seekBar.getMax() >> 1);
        // The label is set directly because setProgress() does not call the listener when progress
        // stays at 0, as it does when the max is 0 or 1.
        tipText.setText(NumberFormatUtils.formatCompact(amountAt(seekBar.getProgress())));
        // The view is not measured yet during build(), so getMeasuredWidth() would be 0. Posting
        // puts the placement after the current work on the UI thread, when the slider may have a
        // real width.
        tipText.post(new Runnable() {
            
            @Override
            public void run() {
                int progress = seekBar.getProgress();
                // Place the tip text above the current thumb position
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);
                if (thumbDrawable == null)
                    thumbDrawable = context.getResources().getDrawable(R.drawable.buy_chip_slider_thumb);
                int offset = thumbDrawable.getIntrinsicWidth()
                        - (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10,
                                context.getResources().getDisplayMetrics());
                // The same zero-max guard as in the listener. Progress was read before this point,
                // so in that case the label keeps a left margin of 0.
                if (seekBar.getMax() == 0) {
                    seekBar.setMax(1);
                    seekBar.setProgress(1);
                    seekBar.setEnabled(false);
                }
                layoutParams.setMargins((seekBar.getMeasuredWidth() - offset) * progress
                                / seekBar.getMax(), 0, 0,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, -5, context.getResources()
                                        .getDisplayMetrics()));
                tipText.setLayoutParams(layoutParams);
            }
        });
        
        ((ImageButton)layout.findViewById(R.id.buy_chip_minus_btn)).setOnClickListener(new BuyChipMinusListener(this));
        ((ImageButton)layout.findViewById(R.id.buy_chip_plus_btn)).setOnClickListener(new BuyChipPlusListener(this));
        
        Button submitButton = (Button) layout.findViewById(R.id.dialogbuychipjoinroom_submit);
        submitButton.setText(submitText);
        submitButton.setOnClickListener(new BuyChipSubmitListener(this, dialog));
        
        // The five presets are multiples of toggleStep. With unit 1000 and game code "POKER", they
        // are 10000, 20000, 30000, 40000 and 50000. The listener for each gets its multiple, from
        // 1 to 5.
        Integer[] toggleIdList = {R.id.buy_chip_toggle_btn_0, R.id.buy_chip_toggle_btn_1,
                R.id.buy_chip_toggle_btn_2, R.id.buy_chip_toggle_btn_3, R.id.buy_chip_toggle_btn_4};
        for (int i = 0; i < toggleIdList.length; ++i) {
            ToggleButton toggleBtn = (ToggleButton) layout.findViewById(toggleIdList[i]);
            long stepAmt = toggleStep * (i+1);
            toggleBtn.setText(NumberFormatUtils.formatCompact(stepAmt));
            // The on and off texts match the normal text, so checking a toggle does not change its
            // label.
            toggleBtn.setTextOn(NumberFormatUtils.formatCompact(stepAmt));
            toggleBtn.setTextOff(NumberFormatUtils.formatCompact(stepAmt));
            toggleBtn.setOnCheckedChangeListener(new BuyChipToggleListener(this, i+1));
            // Presets outside [minAmount, maxAmount] are disabled. With a capped max of 5500, all
            // five presets in the example above are disabled.
            if ((stepAmt > maxAmount) || (stepAmt < minAmount)) {
                toggleBtn.setEnabled(false);
            }
        }
        
        // Show the max and min amounts
        TextView maxText = (TextView) layout.findViewById(R.id.buy_chip_max_txt);
        TextView minText = (TextView) layout.findViewById(R.id.buy_chip_min_txt);
        // These labels show maxAmount after the cap to maxLimit, so they match the slider's top
        // end.
        maxText.setText(NumberFormatUtils.formatCompact(maxAmount));
        minText.setText(NumberFormatUtils.formatCompact(minAmount));
        
        // setContentView places the same layout as the dialog's content, after addContentView was
        // called earlier with wrap-content params.
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        return dialog;
    }
}
