/*
 * Opens LoginActivity from the home screen with the NEW_TASK_KEY extra set to false; what that
 * value changes is decided inside LoginActivity.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class LoginNavClickListener implements View.OnClickListener {
    final HomeActivity activity;

    LoginNavClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), (Class) LoginActivity.class);
        intent.putExtra(LoginActivity.NEW_TASK_KEY, false);
        this.activity.startActivity(intent);
    }
}
