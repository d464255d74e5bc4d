/*
 * Click listener that calls AccountInfoActivity.save, which reads the phone and e-mail fields and
 * sends them.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Save button of the account details screen.
 */
final class AccountInfoSaveClickListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountInfoSaveClickListener(final AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.save();
    }
}
