/*
 * Opens RegisterActivity from the application context on tap; LoginHomeActivity is not finished,
 * so it stays underneath.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class LoginHomeRegisterClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    LoginHomeRegisterClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.startActivity(new Intent(activity.getApplicationContext(), RegisterActivity.class));
    }
}
