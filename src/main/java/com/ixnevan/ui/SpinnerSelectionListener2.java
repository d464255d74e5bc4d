/*
 * Spinner listener that makes the ButtonSpinner display whichever item was picked in its popup.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class SpinnerSelectionListener2 implements SpinnerListener {
    final BaseActivityBeforeLogin activity;
    final ButtonSpinner           spinner;

    SpinnerSelectionListener2(BaseActivityBeforeLogin baseActivityBeforeLogin, ButtonSpinner buttonSpinner) {
        this.activity = baseActivityBeforeLogin;
        this.spinner = buttonSpinner;
    }

    @Override
    public void onItemSelected(SpinnerItem item) {
        // The cast needs every selected item to be a SpinnerValueItem; any other SpinnerItem type
        // throws ClassCastException here.
        this.spinner.showItem((SpinnerValueItem) item);
    }
}
