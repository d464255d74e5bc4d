/*
 * Switches the language to English by setting the shared AppLocale.defaultLanguage to "en", saves
 * it through LoginHomeActivity.saveLanguage, refreshes the language icon and closes the language
 * popup.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLocale;

final class EnglishLanguageClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    EnglishLanguageClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppLocale.defaultLanguage = "en";
        LoginHomeActivity.saveLanguage(activity, AppLocale.defaultLanguage);

        activity.updateLanguageIcon();
        activity.viewHelper.dismiss();
    }
}
