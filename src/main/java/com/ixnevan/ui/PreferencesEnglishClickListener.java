/*
 * Language button for English: it sets the app-wide default language code to "en", then has
 * PreferencesActivity apply that locale and mark English as selected.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLocale;

final class PreferencesEnglishClickListener implements View.OnClickListener
{
    final PreferencesActivity activity;

    PreferencesEnglishClickListener(PreferencesActivity preferencesactivity)
    {
        activity = preferencesactivity;
    }

    @Override
    public final void onClick(View paramAnonymousView)
    {
        AppLocale.defaultLanguage = "en";
        PreferencesActivity.changeLanguage(activity, "en");
        PreferencesActivity.showSelectedLanguage(activity, "en");
    }
}
