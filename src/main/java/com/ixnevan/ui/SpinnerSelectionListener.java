/*
 * Spinner callback that passes the picked item to ButtonSpinner.showItem. Because of the cast,
 * every item this spinner offers must be a SpinnerValueItem, or a ClassCastException is thrown.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class SpinnerSelectionListener implements SpinnerListener {
  final BaseActivity activity;
  final ButtonSpinner spinner;

  SpinnerSelectionListener(BaseActivity baseActivity, ButtonSpinner buttonspinner) {
    activity = baseActivity;
    spinner = buttonspinner;
  }

  @Override
  public final void onItemSelected(SpinnerItem spinneritem) {
    spinner.showItem((SpinnerValueItem) spinneritem);
  }
}
