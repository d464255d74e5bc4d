package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.Session;
import com.ixnevan.net.request.FriendRequest;
import com.ixnevan.ui.adapters.Contact;
import com.ixnevan.ui.adapters.ContactAdapter;
import com.ixnevan.ui.adapters.ContactViewHolder;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;

/**
 * Second SMS challenge: for the picked contact the server gives the text to send
 * (SmsReceiveResponseCallback), and onPair opens the SMS app with it.
 */
public class SMSSendReceiveMoneyActivity extends BaseActivityOutGame {
    EditText searchField;
    ImageView searchIcon;
    ContactAdapter adapter;
    private LinearLayout loadingView;
    private TextView emptyMessageView;

    static void logSession(Session session) {
        Logger.logTagged("BaseActivity", "session: " + session);
    }

    final void showContacts(Vector<Contact> contacts) {
        loadingView.setVisibility(View.GONE);
        adapter.clear();
        if (contacts == null || contacts.isEmpty()) {
            emptyMessageView.setVisibility(View.VISIBLE);
            emptyMessageView.setText(getString(R.string.friendlist_empty_message));
            return;
        }
        for (Contact contact : contacts) {
            adapter.addContact(contact);
        }
        adapter.notifyDataSetChanged();
    }

    final void filterContacts(String text) {
        adapter.getFilter().filter(text);
    }

    /**
     * Asks the server for the text to send to this contact.
     */
    final void requestSmsText(ContactViewHolder contact) {
        FriendRequest.sendFriendListQuery(new SmsReceiveResponseCallback(this, contact), contact.name, contact.phone);
    }

    /**
     * The server's text for a contact: opens the SMS app with both filled in.
     */
    @Override
    public final void onPair(String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.send_sms_no_service));
        }
    }

    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_friendlist);
        settingButton.setVisibility(View.GONE);
        searchField = (EditText) findViewById(R.id.friendlist_search);
        searchIcon = (ImageView) findViewById(R.id.icon_search);
        loadingView = (LinearLayout) findViewById(R.id.list_loading);
        emptyMessageView = (TextView) findViewById(R.id.emptymessage);
        emptyMessageView.setVisibility(View.GONE);
        findViewById(R.id.filter).setVisibility(View.GONE);
        findViewById(R.id.clear).setVisibility(View.GONE);
        findViewById(R.id.import_friend).setVisibility(View.GONE);
        findViewById(R.id.send_chip).setVisibility(View.GONE);
        findViewById(R.id.send_gift).setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.bar_title);
        DimensUtils.scaleView(titleView);

        adapter = new ContactAdapter(getApplicationContext(), new ArrayList<Contact>(), new SmsReceiveContactsCallback(this));
        ((ListView) findViewById(R.id.friendlist_list)).setAdapter(adapter);
        searchField.addTextChangedListener(new SmsReceiveSearchWatcher(this));

        loadingView.setVisibility(View.VISIBLE);
        new ContactLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
