/*
 * Click handler that puts LoadingActivity into its loading state and asks ApiService for the "en"
 * language source. A LanguageChangeListener bound to the activity receives the reply.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.us.language.LanguageChangeListener;

final class EnglishLoginClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    EnglishLoginClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setLoading(true);
        LanguageChangeListener listener = new LanguageChangeListener(activity);
        ApiService.sendLanguageSource(listener, "en");
    }
}
