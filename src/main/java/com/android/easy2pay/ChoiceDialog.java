/*
 * Builds, in code, a modal dialog that either names one choice or lets the user pick one of
 * several from a spinner, with confirm and cancel buttons underneath. Each choice is a String
 * array whose element 1 is the label shown; ChoiceConfirmListener hands elements 0 and 2 to the
 * ResultListener. Both button listeners read the package-visible listener, IDs and choices fields
 * back from this dialog and dismiss it after notifying. buttonIndex selects the button label text
 * from the Messages arrays.
 */
package com.android.easy2pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

final class ChoiceDialog extends Dialog {

    /**
     * May be null; both button handlers then just dismiss.
     */
    final ResultListener listener;

    final String merchantId;
    final String orderId;

    private final String title;
    private final String message;

    /**
     * Read by index: entry 0 is used whenever the message contains %s or there is exactly one
     * entry, and the spinner position maps straight to an entry index.
     */
    final Vector<String[]> choices;

    private final int buttonIndex;

    protected ChoiceDialog(Context iContext, String iTitle, String iMessage,
            Vector<String[]> iChoices, String iMerchId, String iOrdId,
            ResultListener iListener, int iButtonIndex) {
        super(iContext);
        listener = iListener;
        title = iTitle;
        message = iMessage;
        choices = iChoices;
        merchantId = iMerchId;
        orderId = iOrdId;
        buttonIndex = iButtonIndex;
    }

    @Override
    protected final void onCreate(
            @SuppressWarnings("unused") Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Outside taps must not close the dialog, so the user leaves it through the buttons, which
        // notify the listener.
        setCanceledOnTouchOutside(false);
        // A window feature has to be requested before any content is added, so this precedes
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = getContext().getResources().getDisplayMetrics().density;

        LinearLayout lDialogElement;
        LinearLayout.LayoutParams lElementParams;

        LinearLayout lLineElement;

        Spinner lSpinnerElement;

        lDialogElement = new LinearLayout(getContext());
        lDialogElement.setOrientation(LinearLayout.VERTICAL);

        // Width is 320 dp minus 40 dp in pixels; at density 1.5 that is 480 - (int) 60.5 = 420 px.
        addContentView(lDialogElement,
                new LinearLayout.LayoutParams((int) (
                        320 * density) - (int) (
                        40 * density + .5f), LayoutParams.WRAP_CONTENT));

        TextView lHeader = new TextView(getContext());
        lHeader.setText(title);
        lHeader.setTextColor(Color.WHITE);
        lHeader.setTypeface(Typeface.DEFAULT_BOLD);
        lHeader.setBackgroundColor(0x7FCCCCCC);
        lHeader.setPadding((int) (10 * density), (int) (02 * density),
                (int) (10 * density), (int) (02 * density));
        lDialogElement.addView(lHeader);

        TextView lTitle = new TextView(getContext());
        // With %s in the message, every occurrence becomes the first choice's label; otherwise one
        // choice is appended in quotes, so "Buy" with label Gold gives Buy "Gold" ?, while several
        // choices only add " ?" because the spinner lists them.
        lTitle.setText(
                message.contains("%s") ? message.replace(
                        "%s", choices.elementAt(0)[1]
                ) : message + (
                        choices.size() == 1 ? " \""
                                + choices.elementAt(0)[1] + "\" ?" : " ?"
                )
        );
        lTitle.setTextColor(Color.LTGRAY);
        lTitle.setPadding((int) (10 * density), (int) (05 * density),
                (int) (10 * density), (int) (05 * density));
        lDialogElement.addView(lTitle);

        // A spinner appears only with two or more choices; its items follow the order of choices,
        // so the selected position is a valid index into it.
        if (choices.size() > 1) {
            lSpinnerElement = new Spinner(getContext());
            String[] lSpinnerArray = new String[choices.size()];
            for (int i = 0; i < choices.size(); i++) {
                lSpinnerArray[i] = choices.elementAt(i)[1];
            }
            lSpinnerElement.setAdapter(new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, lSpinnerArray));

            lElementParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lElementParams.setMargins((int) (10 * density), 0,
                    (int) (10 * density), (int) (05 * density));
            lElementParams.gravity = Gravity.CENTER_HORIZONTAL;

            lDialogElement.addView(lSpinnerElement, lElementParams);

        } else {
            // Null tells ChoiceConfirmListener to use choice 0.
            lSpinnerElement = null;
        }

        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lElementParams.setMargins((int) (10 * density), (int) (05 * density),
                (int) (10 * density), (int) (05 * density));

        lLineElement = new LinearLayout(getContext());
        lLineElement.setOrientation(LinearLayout.HORIZONTAL);

        lDialogElement.addView(lLineElement, lElementParams);

        Button lConfirmBtn = new Button(getContext());
        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both buttons wrap their content, so the weights split only the leftover row width, 70
        // percent to confirm and 30 percent to cancel.
        lElementParams.weight = .7f;
        lConfirmBtn.setLayoutParams(lElementParams);
        lConfirmBtn.setText(Messages.okLabels[buttonIndex]);
        lConfirmBtn.setOnClickListener(new ChoiceConfirmListener(this, lSpinnerElement));
        lLineElement.addView(lConfirmBtn);

        Button lCancelBtn = new Button(getContext());
        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lElementParams.weight = .3f;
        lCancelBtn.setLayoutParams(lElementParams);
        lCancelBtn.setText(Messages.cancelLabels[buttonIndex]);
        lCancelBtn.setOnClickListener(new CancelChoiceListener(this));
        lLineElement.addView(lCancelBtn);

    }
}
