package com.ixnevan.vip;

import android.widget.Toast;

import com.ixnevan.utils.LocalizedText;

/**
 * Shows the reply to a feedback as a toast.
 */
final class FeedbackMessageRunnable implements Runnable {
    final VipBaseActivityOutGame activity;
    final String message;

    FeedbackMessageRunnable(VipBaseActivityOutGame activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(),
                LocalizedText.replaceAppName(activity, message), Toast.LENGTH_SHORT).show();
    }
}
