/*
 * Passes a tap on the Facebook login button, with the tapped view, to
 * LoginHomeActivity.onFacebookLoginClicked.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginHomeFacebookClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    LoginHomeFacebookClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.onFacebookLoginClicked(v);
    }
}
