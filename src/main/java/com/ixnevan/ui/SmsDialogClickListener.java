/*
 * Dialog button handler for SMS activation: it dismisses the dialog, opens the SMS composer
 * prefilled with ActivationUtils' address and body, and then refreshes the profile.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.activation.ActivationUtils;

final class SmsDialogClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    SmsDialogClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", ActivationUtils.smsAddress);
            intent.putExtra("sms_body", ActivationUtils.smsBody);
            this.activity.startActivity(intent);
        } catch (Exception ex) {
            // Any failure to start the composer, such as no app handling the intent, hands off to
            // SmsFallbackRunnable on the UI thread.
            this.activity.runOnUiThread(new SmsFallbackRunnable(this));
        }
        // Runs after both branches, so the profile is refreshed whether or not the composer
        // opened.
        this.activity.refreshProfile();
    }
}
