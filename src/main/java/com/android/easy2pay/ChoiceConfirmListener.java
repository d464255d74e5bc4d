/*
 * Confirm-button handler for ChoiceDialog: takes the spinner's selected choice, or choice 0 when
 * there is no spinner, passes its elements 0 and 2 to the listener's onSuccess, then dismisses the
 * dialog.
 */
package com.android.easy2pay;

import android.view.View;
import android.widget.Spinner;

final class ChoiceConfirmListener implements android.view.View.OnClickListener {

    final ChoiceDialog dialog;

    private final Spinner spinner;

    ChoiceConfirmListener(ChoiceDialog iDialog, Spinner iSpinner) {
        dialog = iDialog;
        spinner = iSpinner;
    }

    public final void onClick(View v) {
        if (dialog.listener != null) {
            // ChoiceDialog passes a null spinner when it holds one choice or fewer.
            String[] lChoice = dialog.choices.elementAt(
                    spinner != null ? spinner.getSelectedItemPosition()
                            : 0
            );
            dialog.listener.onSuccess(dialog.merchantId, dialog.orderId,
                    lChoice[0], lChoice[2]);
        }
        dialog.dismiss();
    }
}
