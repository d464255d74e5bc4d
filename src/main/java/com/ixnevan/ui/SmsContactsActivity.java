/*
 * Base activity for the two SMS screens, holding the contact list, search field, loading view and
 * empty-message view. Subclasses must call initContactViews and then initContactList in onCreate
 * before contacts arrive, since the first sets the views the second uses. showContacts swaps the
 * loading view for the list or the empty message. filterContacts narrows the list, and openSmsApp
 * starts the SMS app.
 */
package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.adapters.Contact;
import com.ixnevan.ui.adapters.ContactAdapter;
import com.ixnevan.ui.adapters.OnSendListener;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;

/**
 * The phone-contact list both SMS challenge screens (SMSSendActivity, SMSSendReceiveMoneyActivity)
 * show: search field, loading view, empty message, and opening the SMS app for a contact.
 */
abstract class SmsContactsActivity extends BaseActivityOutGame {
    /**
     * Set by initContactViews; searchField is used by initContactList, so the two calls have to
     * come in that order.
     */
    EditText searchField;
    ImageView searchIcon;
    /**
     * Created in initContactList; showContacts and filterContacts fail with a null adapter if
     * called before it.
     */
    ContactAdapter adapter;
    private LinearLayout loadingView;
    private TextView emptyMessageView;

    /**
     * Replaces the list contents and always hides the loading view first.
     */
    final void showContacts(Vector<Contact> contacts) {
        loadingView.setVisibility(View.GONE);
        adapter.clear();
        // Null and empty input are handled alike: the adapter stays cleared and the empty message
        // is shown.
        if (contacts == null || contacts.isEmpty()) {
            emptyMessageView.setVisibility(View.VISIBLE);
            emptyMessageView.setText(getString(R.string.friendlist_empty_message));
            return;
        }
        for (Contact contact : contacts) {
            adapter.addContact(contact);
        }
        // Notified once after the loop, not once per contact.
        adapter.notifyDataSetChanged();
    }

    final void filterContacts(String text) {
        // Android's Filter runs the filtering off the UI thread and publishes the result to the
        // adapter later.
        adapter.getFilter().filter(text);
    }

    /**
     * Opens the SMS app with the number and the text filled in; throws when no app handles it.
     */
    final void openSmsApp(String phone, String text) throws ActivityNotFoundException {
        // The mms-sms MIME type with the address and sms_body extras asks an SMS app to open with
        // the number and text filled in.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", text);
        // startActivity throws ActivityNotFoundException when no app matches, and the callers
        // catch it.
        startActivity(intent);
    }

    /**
     * Left empty: these screens fill their list through initContactList and showContacts.
     */
    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    protected final void initViews() {
    }

    /**
     * Inflates the friend-list layout and hides what the contact list doesn't use.
     */
    final void initContactViews() {
        // inflateContent has to run before any findViewById here, or the lookups return null.
        inflateContent(R.layout.base_friendlist);
        // settingButton is an inherited field; it is hidden here, along with the friend-list
        // controls this screen does not use.
        settingButton.setVisibility(View.GONE);
        searchField = (EditText) findViewById(R.id.friendlist_search);
        searchIcon = (ImageView) findViewById(R.id.icon_search);
        loadingView = (LinearLayout) findViewById(R.id.list_loading);
        emptyMessageView = (TextView) findViewById(R.id.emptymessage);
        // Hidden until showContacts finds no contacts.
        emptyMessageView.setVisibility(View.GONE);
        findViewById(R.id.filter).setVisibility(View.GONE);
        findViewById(R.id.clear).setVisibility(View.GONE);
        findViewById(R.id.import_friend).setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.bar_title);
        DimensUtils.scaleView(titleView);
    }

    /**
     * Binds the (still empty) contact list and the search field, and shows the loading view.
     */
    final void initContactList(OnSendListener sendListener, TextWatcher searchWatcher) {
        // The adapter starts from an empty list; contacts are added later by showContacts.
        adapter = new ContactAdapter(getApplicationContext(), new ArrayList<Contact>(), sendListener);
        ((ListView) findViewById(R.id.friendlist_list)).setAdapter(adapter);
        searchField.addTextChangedListener(searchWatcher);

        // Loading stays visible until showContacts hides it.
        loadingView.setVisibility(View.VISIBLE);
    }
}
