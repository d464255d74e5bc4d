/*
 * Same flow as the English button, but with "in", Java's locale code for Indonesian, set globally
 * and applied through PreferencesActivity.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLocale;

final class PreferencesIndonesianClickListener
    implements View.OnClickListener
{

    final PreferencesActivity activity;

    PreferencesIndonesianClickListener(PreferencesActivity preferencesactivity)
    {
        activity = preferencesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        AppLocale.defaultLanguage = "in";
        PreferencesActivity.changeLanguage(activity, "in");
        PreferencesActivity.showSelectedLanguage(activity, "in");
    }
}
