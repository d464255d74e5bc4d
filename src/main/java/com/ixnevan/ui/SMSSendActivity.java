/*
 * Activity that sends a text to phone contacts through the SMS app. onCreate builds the shared
 * contact views, wires the send_chip and send_gift buttons to copy and open listeners, binds the
 * contact list with a send callback and a search watcher, and then loads contacts in the
 * background. sendSms wraps openSmsApp and shows a close-only dialog when no app can take the SMS.
 */
package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

import org.json.JSONException;

/**
 * Free-chip SMS challenge: shares the challenge text (app.smsChallengeData, set by ChallengeItem)
 * with phone contacts. A contact's send button opens the SMS app with the text; the sidebar
 * buttons copy the text or open the SMS app without a number.
 */
public class SMSSendActivity extends SmsContactsActivity {
    /**
     * Opens the SMS app with the number and the text filled in.
     */
    final void sendSms(String phone, String text) throws JSONException {
        try {
            openSmsApp(phone, text);
        } catch (ActivityNotFoundException e) {
            CustomDialogBuilder builder = new CustomDialogBuilder(this);
            builder.setMessage(getString(R.string.send_sms_no_service));
            builder.setNeutralButton(getString(R.string.general_close), new SmsDismissClickListener(this));
            builder.createLinearDialog().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContactViews must come first: it inflates the layout and sets searchField and
        // loadingView, which initContactList uses.
        initContactViews();

        View copyButton = findViewById(R.id.send_chip);
        copyButton.setOnClickListener(new SmsCopyClickListener(this));
        View openButton = findViewById(R.id.send_gift);
        openButton.setOnClickListener(new SmsOpenClickListener(this));

        initContactList(new SmsContactsCallback(this), new SmsSearchWatcher(this));
        // Run on AsyncTask's parallel pool rather than the serial default, so other queued tasks
        // don't hold up the contact load.
        new ContactsLoaderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
