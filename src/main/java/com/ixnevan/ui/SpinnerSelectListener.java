/*
 * Spinner listener that shows the picked item on the button spinner.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class SpinnerSelectListener implements SpinnerListener {
    final BaseActivityBeforeLogin activity;
    final ButtonSpinner    spinner;

    SpinnerSelectListener(final BaseActivityBeforeLogin activity, final ButtonSpinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(final SpinnerItem item) {
        // The cast assumes every item is a SpinnerValueItem, which SendClickListener also relies
        // on when it reads the selected item's id. Any other item throws ClassCastException.
        this.spinner.showItem((SpinnerValueItem) item);
    }

}
