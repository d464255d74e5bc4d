/*
 * Selection callback for a ButtonSpinner that makes the spinner display the chosen item. Items are
 * cast to SpinnerValueItem, so the spinner must only hold that subtype or a ClassCastException is
 * thrown.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class SpinnerSelectListener3 implements SpinnerListener {
    final BaseActivity activity;

    final ButtonSpinner spinner;

    SpinnerSelectListener3(final BaseActivity activity, final ButtonSpinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(final SpinnerItem item) {
        this.spinner.showItem((SpinnerValueItem) item);
    }
}
