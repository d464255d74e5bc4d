/*
 * Shows a modal wait dialog with a large indeterminate progress indicator centered above a text
 * chosen from Messages.waitTexts by messageIndex. The back key is swallowed and outside taps do
 * not cancel, so the dialog stays up until the code holding it calls dismiss.
 */
package com.android.easy2pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class WaitDialog extends Dialog {

    /**
     * Read in onCreate, so a change takes effect only if made before the dialog is first shown.
     */
    int messageIndex;

    protected WaitDialog(Context iContext, int iMessageIndex) {
        super(iContext);
        messageIndex = iMessageIndex;
    }

    @Override
    public final void onBackPressed() {
        // the back key is ignored while waiting
    }

    @Override
    protected final void onCreate(
            @SuppressWarnings("unused") Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Must be requested before addContentView, since a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = getContext().getResources().getDisplayMetrics().density;

        LinearLayout lDialogElement;
        LinearLayout.LayoutParams lElementParams;

        LinearLayout lLineElement;

        // The outer column and each inner column wrap their content and center horizontally, so
        // the indicator and the text sit centered on each other.
        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lElementParams.gravity = Gravity.CENTER_HORIZONTAL;

        lDialogElement = new LinearLayout(getContext());
        lDialogElement.setOrientation(LinearLayout.VERTICAL);

        addContentView(lDialogElement, lElementParams);

        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lElementParams.gravity = Gravity.CENTER_HORIZONTAL;

        lLineElement = new LinearLayout(getContext());
        lLineElement.setOrientation(LinearLayout.VERTICAL);

        lDialogElement.addView(lLineElement, lElementParams);

        ProgressBar lProgress = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyle);

        // Vertical padding of 10 dp keeps the indicator clear of the text below; at density 2 that
        // is 20 px.
        lProgress.setPadding(0, (int) (10 * density), 0,
                (int) (10 * density));
        lLineElement.addView(lProgress);

        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lElementParams.gravity = Gravity.CENTER_HORIZONTAL;

        lLineElement = new LinearLayout(getContext());
        lLineElement.setOrientation(LinearLayout.VERTICAL);

        lDialogElement.addView(lLineElement, lElementParams);

        TextView lDetails = new TextView(getContext());
        lDetails.setText(Messages.waitTexts[messageIndex]);
        lDetails.setTextColor(Color.LTGRAY);
        lDetails.setPadding((int) (10 * density), (int) (10 * density),
                (int) (10 * density), (int) (10 * density));
        lLineElement.addView(lDetails);

    }
}
