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
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.ui.adapters.Contact;
import com.ixnevan.ui.adapters.ContactAdapter;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Free-chip SMS challenge: shares the challenge text (app.smsChallengeData, set by ChallengeItem)
 * with phone contacts. A contact's send button opens the SMS app with the text; the sidebar
 * buttons copy the text or open the SMS app without a number.
 */
public class SMSSendActivity extends BaseActivityOutGame {
    EditText searchField;
    ImageView searchIcon;
    ContactAdapter adapter;
    private LinearLayout loadingView;
    private TextView emptyMessageView;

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
     * Opens the SMS app with the number and the text filled in.
     */
    final void sendSms(String phone, String text) throws JSONException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomDialogBuilder builder = new CustomDialogBuilder(this);
            builder.setMessage(getString(R.string.send_sms_no_service));
            builder.setNeutralButton(getString(R.string.general_close), new SmsDismissClickListener(this));
            builder.createLinearDialog().show();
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
        TextView titleView = (TextView) findViewById(R.id.bar_title);
        DimensUtils.scaleView(titleView);

        View copyButton = findViewById(R.id.send_chip);
        copyButton.setOnClickListener(new SmsCopyClickListener(this));
        View openButton = findViewById(R.id.send_gift);
        openButton.setOnClickListener(new SmsOpenClickListener(this));

        adapter = new ContactAdapter(getApplicationContext(), new ArrayList<Contact>(), new SmsContactsCallback(this));
        ((ListView) findViewById(R.id.friendlist_list)).setAdapter(adapter);
        searchField.addTextChangedListener(new SmsSearchWatcher(this));

        loadingView.setVisibility(View.VISIBLE);
        new ContactsLoaderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
