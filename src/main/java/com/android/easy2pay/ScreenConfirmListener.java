/*
 * Confirm-button handler for an Easy2PayScreen: passes elements 0 and 2 of the spinner's selected
 * choice, or of choice 0 when there is no spinner, to the static shared listener's onSuccess, then
 * finishes the screen.
 */
package com.android.easy2pay;

import android.view.View;
import android.widget.Spinner;

final class ScreenConfirmListener implements android.view.View.OnClickListener {

    final Easy2PayScreen screen;

    private final Spinner spinner;

    ScreenConfirmListener(Easy2PayScreen iScreen, Spinner iSpinner) {
        screen = iScreen;
        spinner = iSpinner;
    }

    public final void onClick(@SuppressWarnings("unused") View v) {
        if (Easy2PayScreen.listener != null) {
            // The spinner position indexes choices directly.
            String[] lChoice = screen.choices.elementAt(
                    spinner != null ? spinner.getSelectedItemPosition()
                            : 0
            );
            Easy2PayScreen.listener.onSuccess(screen.merchantId, screen.orderId,
                    lChoice[0], lChoice[2]);
        }
        screen.finish();
    }
}
