/*
 * Click listener that ends BuyChipSelectCardProviderActivity with RESULT_OK and no result Intent.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.view.View;

/**
 * Home button of the payment screen: back to the caller, which refreshes the balance on
 * RESULT_OK.
 */
final class ProviderHomeClickListener implements View.OnClickListener {
    final BuyChipSelectCardProviderActivity activity;

    ProviderHomeClickListener(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set before finish so the caller receives this code; with no Intent the caller gets only
        // the code.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
