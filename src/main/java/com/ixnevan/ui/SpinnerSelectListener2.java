/*
 * Popup selection listener for a ButtonSpinner: the chosen item is cast to SpinnerValueItem and
 * shown on the same spinner, so any other SpinnerItem subtype would fail the cast.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class SpinnerSelectListener2 implements SpinnerListener {
    final HomeActivity activity;
    final ButtonSpinner spinner;

    SpinnerSelectListener2(final HomeActivity activity, final ButtonSpinner spinner) {
        super();
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(final SpinnerItem spinnerItem) {
        this.spinner.showItem((SpinnerValueItem) spinnerItem);
    }
}
