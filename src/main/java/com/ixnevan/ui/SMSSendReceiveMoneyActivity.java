/*
 * Activity for the second SMS flow, built on the same contact list as SMSSendActivity but with the
 * two sidebar buttons hidden. requestSmsText asks the server for the text for one contact. onPair
 * then opens the SMS app with the phone and the server's text, and shows a toast when no SMS app
 * exists.
 */
package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dewakartu.indo.R;
import com.facebook.Session;
import com.ixnevan.net.request.FriendRequest;
import com.ixnevan.ui.adapters.ContactViewHolder;
import com.ixnevan.utils.Logger;

/**
 * Second SMS challenge: for the picked contact the server gives the text to send
 * (SmsReceiveResponseCallback), and onPair opens the SMS app with it.
 */
public class SMSSendReceiveMoneyActivity extends SmsContactsActivity {
    /**
     * Writes the session's string form under the BaseActivity tag.
     */
    static void logSession(Session session) {
        Logger.logTagged("BaseActivity", "session: " + session);
    }

    /**
     * Asks the server for the text to send to this contact.
     */
    final void requestSmsText(ContactViewHolder contact) {
        // The callback keeps the contact object, while the contact's name and phone are sent as
        // the query.
        FriendRequest.sendFriendListQuery(new SmsReceiveResponseCallback(this, contact), contact.name, contact.phone);
    }

    /**
     * The server's text for a contact: opens the SMS app with both filled in.
     */
    @Override
    public final void onPair(String phone, String text) {
        try {
            openSmsApp(phone, text);
        } catch (ActivityNotFoundException e) {
            // A missing SMS app gives only a toast here, not the dialog SMSSendActivity shows.
            showToast(getString(R.string.send_sms_no_service));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContactViews();
        // These buttons belong to the shared layout and have no role on this screen.
        findViewById(R.id.send_chip).setVisibility(View.GONE);
        findViewById(R.id.send_gift).setVisibility(View.GONE);

        initContactList(new SmsReceiveContactsCallback(this), new SmsReceiveSearchWatcher(this));
        new ContactLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
