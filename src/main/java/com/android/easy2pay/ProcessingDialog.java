/*
 * Shows a modal progress dialog: a small spinning indicator beside a processing text, above a
 * horizontal bar whose maximum is fixed at construction. Callers move the bar with setProgress,
 * which works both before and after show because the bar is created in the constructor and only
 * attached in onCreate. Pressing back while the dialog is shown fills the bar and dismisses; when
 * a CancelCallback was set, it also opens an OK alert with the cancelled text and reports the
 * callback's merchant, order and price IDs. textIndex selects the texts in the Messages arrays.
 */
package com.android.easy2pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ProcessingDialog extends Dialog {

    /**
     * Determinate bar held by this dialog; the indicator built in onCreate is a separate view.
     */
    private final ProgressBar progressBar;

    private Context context;

    private String heading = "";

    private String body = "";

    private String footer = "";

    /**
     * Kept so a back press can jump the bar to full.
     */
    private int max;

    /**
     * Optional; when null a back press only dismisses.
     */
    private CancelCallback cancelListener;

    private int textIndex;

    protected ProcessingDialog(Context iContext, int iMax, int iTextIndex) {
        super(iContext);
        context = iContext;
        max = iMax;
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(iMax);
        textIndex = iTextIndex;
    }

    protected final String getHeading() {
        return heading;
    }

    protected final void setProgress(int iProgress) {
        progressBar.setProgress(iProgress);
    }

    protected final void setCancelListener(CancelCallback iListener) {
        cancelListener = iListener;
    }

    protected final void setHeading(String iHeading) {
        heading = iHeading;
    }

    protected final String getBody() {
        return body;
    }

    protected final void setBody(String iBody) {
        body = iBody;
    }

    @SuppressWarnings("unused")
    protected final void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public final void onBackPressed() {
        if (isShowing()) {
            setProgress(max);
            dismiss();
            if (cancelListener != null) {
                // The alert is built on the stored context rather than on this dialog, which has
                // just been dismissed; its OK button has no listener and only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage(Messages.cancelledTexts[textIndex])
                        .setPositiveButton(Messages.okLabels[textIndex], null).show();
                cancelListener.onCancelled(cancelListener.getMerchantId(), cancelListener.getOrderId(),
                        cancelListener.getPriceId()
                );
            }
        }
    }

    @Override
    protected final void onCreate(
            @SuppressWarnings("unused") Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Margin in dp subtracted from the screen width: 140 in landscape, 80 otherwise.
        float px = getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 140 : 80;

        LinearLayout lDialogElement;
        LinearLayout.LayoutParams lElementParams;

        LinearLayout lLineElement;

        lDialogElement = new LinearLayout(getContext());
        lDialogElement.setOrientation(LinearLayout.VERTICAL);

        // Width is the display width minus that margin in pixels; a 720 px portrait screen at
        // density 2 gives 720 - 160 = 560 px.
        addContentView(lDialogElement,
                new LinearLayout.LayoutParams(
                        display.getWidth() - (int) (px * density + .5f),
                        LayoutParams.WRAP_CONTENT
                )
        );

        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lElementParams.setMargins((int) (10 * density), (int) (10 * density),
                (int) (10 * density), (int) (10 * density));
        lElementParams.gravity = Gravity.CENTER_VERTICAL;

        lLineElement = new LinearLayout(getContext());
        lLineElement.setOrientation(LinearLayout.HORIZONTAL);

        lDialogElement.addView(lLineElement, lElementParams);

        ProgressBar lProgress = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyleSmall
        );
        lProgress.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        lLineElement.addView(lProgress);

        TextView lDetails = new TextView(getContext());
        lDetails.setText(Messages.processingTexts[textIndex]);
        lDetails.setTextColor(Color.LTGRAY);
        lDetails.setPadding((int) (05 * density), 0, (int) (05 * density), 0);
        lLineElement.addView(lDetails);

        lElementParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lElementParams.setMargins((int) (10 * density), 0, (int) (10 * density),
                (int) (10 * density));
        // The bar goes last, under the indicator row, so any progress set before show is already
        // on it.
        lDialogElement.addView(progressBar, lElementParams);
    }
}
