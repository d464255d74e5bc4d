/*
 * Switches the language to Indonesian by setting the shared AppLocale.defaultLanguage to "in",
 * saves it through LoginHomeActivity.saveLanguage, refreshes the language icon and closes the
 * language popup.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLocale;

final class IndonesianLanguageClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    IndonesianLanguageClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppLocale.defaultLanguage = "in";
        LoginHomeActivity.saveLanguage(activity, AppLocale.defaultLanguage);

        activity.updateLanguageIcon();
        activity.viewHelper.dismiss();
    }
}
