/*
 * Cancel-button handler for ChoiceDialog: reports the dialog's merchant and order IDs to its
 * listener when one is set, then dismisses the dialog either way.
 */
package com.android.easy2pay;

import android.view.View;

final class CancelChoiceListener implements android.view.View.OnClickListener {

    final ChoiceDialog dialog;

    CancelChoiceListener(ChoiceDialog iDialog) {
        dialog = iDialog;
    }

    public final void onClick(@SuppressWarnings("unused") View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog.merchantId, dialog.orderId);
        }
        dialog.dismiss();
    }
}
