/*
 * Shows a searchable, filterable friend list in one of three modes taken from an intent extra: the
 * default list, an invite list, or phone contacts for import. onCreate finds the views and builds
 * the filter items for the mode. In the default mode it also opens or reuses a Facebook session.
 * onResume then shows the loading state and, while the server is connected, asks it for data.
 * Server replies reach the UI thread through handler, and the static helpers that take the
 * activity as an argument let outside handlers and listeners update its views. The first non-empty
 * list shown is kept in the static cachedFriends, shared by every instance in the process, so a
 * later screen can skip the loading state.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.internal.Utility;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.games.data.FriendData;
import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.FriendRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.FriendListAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.contacts.ContactsLoader;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendListActivity extends BaseActivityOutGame {
    
    /**
     * Status prefixes for the adapter filter; applyFilter puts one of them in front of the typed
     * search text.
     */
    public static final CharSequence filterPrefixAll = "__FILTER_PREFIX_ALL__";
    public static final CharSequence filterPrefixOnline = "__FILTER_PREFIX_ONLINE__";
    public static final CharSequence filterPrefixOffline = "__FILTER_PREFIX_OFFLINE__";
    public static final CharSequence filterPrefixPlaying = "__FILTER_PREFIX_PLAYING__";
    
    /**
     * Values of the mode extra read in onCreate; the mode picks the filter items, the title and
     * how the list is loaded.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_INVITE = 1;
    public static final int MODE_IMPORT_CONTACT = 2;
    
    /**
     * Stays MODE_DEFAULT when the intent has no extras; the adapter receives a copy of the value
     * at creation.
     */
    public int mode = MODE_DEFAULT;
    
    EditText searchField;
    ButtonSpinner filterSpinner;
    private LobbySidebarButton sendChipButton;
    private LobbySidebarButton sendGiftButton;
    FriendListAdapter friendAdapter;
    LinearLayout loadingLayout;
    TextView emptyMessageView;
    ImageButton clearButton;
    ImageView searchIcon;
    private ListView friendListView;
    
    /**
     * Assigned only in invite mode, to the online item; showFriends and showSearchResults pass it
     * to showItem.
     */
    SpinnerValueItem defaultFilter;
    
    private TextView titleView;
    private LobbySidebarButton importFriendButton;
    
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    Handler handler = new Handler();
    
    /**
     * Stays -1 without extras; with extras a missing position key reads as 0.
     */
    int position = -1;
    
    String smsFormat = "";
    CountDownTimer countDownTimer;
    /**
     * Static, so it outlives this activity: only the first non-empty list given to showFriends is
     * stored, and onResume skips the loading state while it is set.
     */
    public static Vector<FriendData> cachedFriends = null;
    
    /**
     * Set as the request code of the Facebook open request; onActivityResult forwards results with
     * this code to the active session.
     */
    private static final int INVITED_FRIENDS_REQUEST_CODE = 65432;
    TransportCallback friendListCallback = new FriendSearchResponseHandler(this);
    private Session.StatusCallback sessionStatusCallback = new SessionStateCallback(this);
    Request.GraphUserCallback graphUserCallback = new GraphUserCallback(this);
    
    // The adapter's filter text is the status prefix and the search text joined by "@@@".
    static void applyFilter(FriendListActivity activity, CharSequence prefix, String text) {
        // Example: prefix filterPrefixOnline and text "ann" give "__FILTER_PREFIX_ONLINE__@@@ann".
        activity.friendAdapter.getFilter().filter(new StringBuilder().append(prefix).append("@@@").append(text));
        activity.friendAdapter.notifyDataSetChanged();
    }
    
    static void onFriendsLoaded(FriendListActivity activity, Vector<FriendData> friends) {
        activity.showFriends(friends);
    }

    /**
     * Phone contacts read by LoadContactsTask are listed like friends.
     */
    final void onContactsLoaded(Vector<TextInfoRecord> contacts) {
        // A null list stays null, so showFriends treats it as empty; otherwise the records are
        // copied into a new Vector of FriendData.
        showFriends(contacts == null ? null : new Vector<FriendData>(contacts));
    }
    
    /**
     * Re-enables filter and search and hides the loading layout before filling the list. A
     * non-empty array replaces every adapter row. An empty array only shows the empty message and
     * leaves the current rows in place. resetFilter chooses between selecting the first spinner
     * item and showing defaultFilter.
     */
    static void showSearchResults(FriendListActivity activity, FriendData[] results, boolean resetFilter) {
        activity.filterSpinner.setEnabled(true);
        activity.searchField.setEnabled(true);
        activity.loadingLayout.setVisibility(View.GONE);
        if (results.length == 0) {
            activity.emptyMessageView.setVisibility(View.VISIBLE);
            activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
        } else {
            activity.friendAdapter.clear();
            for (int i = 0; i < results.length; i++) {
                activity.friendAdapter.addFriend(results[i]);
            }
            activity.friendAdapter.notifyDataSetChanged();
        }
        if (resetFilter) {
            activity.filterSpinner.selectItem(0, true);
        } else {
            activity.filterSpinner.showItem(activity.defaultFilter);
        }
    }
    
    /**
     * Appends to the adapter without clearing it, so a fresh list needs the adapter emptied first,
     * as showListLoading does.
     */
    private void showFriends(Vector<FriendData> paramVector) {
        if ((cachedFriends == null) && (paramVector != null)
                && (!paramVector.isEmpty())) {
            cachedFriends = paramVector;
        }
        
        filterSpinner.setEnabled(true);
        searchField.setEnabled(true);
        if ((paramVector != null) && (!paramVector.isEmpty())) {
            for (int i = 0; i < paramVector.size(); i++) {
                friendAdapter.addFriend(paramVector.elementAt(i));
            }
            friendAdapter.notifyDataSetChanged();
        } else if (loadingLayout.getVisibility() == View.GONE) {
            emptyMessageView.setText(getString(R.string.friendlist_empty_message));
            emptyMessageView.setVisibility(View.VISIBLE);
        }
        
        loadingLayout.setVisibility(View.GONE);
        
        filterSpinner.showItem(defaultFilter);
    }
    
    /**
     * Asks the Graph API for me/friends only when the session is open; a closed session makes this
     * a no-op, and the request runs asynchronously with FacebookRequestCallback2 getting the
     * reply.
     */
    private void fetchFacebookFriends(Session session) {
        if (session.isOpened()) {
            Request request = new Request(session, "me/friends", null,
                    HttpMethod.GET, new FacebookRequestCallback2(this));
            request.executeAsync();
        }
    }
    
    @Override
    public final void onList(JSONArray response) {
        
        // Posting to handler moves the work onto the UI thread, whatever thread calls this.
        handler.post(new ShowSecondMessageRunnable(this, response));
    }
    
    @Override
    public final void onJsonResult(ObjectPacket packet) throws JSONException {
        // The base class handles the packet first; only a code that LocalizedText.arraysEqual
        // matches with CommandCodes.slot44 goes on to read the "ok" array.
        super.onJsonResult(packet);
        if (LocalizedText.arraysEqual(packet.code, CommandCodes.slot44)) {
            JSONArray list = packet.getJsonArray("ok");
            handler.post(new ShowFirstMessageRunnable(this, list));
        }
    }
    
    final void syncFacebookFriends() {
        Logger.logTagged("BaseActivity", "Get friend list when sync facebook");
        // The server's reply goes to FriendListResponseHandler.
        FriendRequest.sendFriendList(new FriendListResponseHandler(this));
    }
    
    @Override
    public final void onPair(String code, String data) {
    }
    
    /**
     * Enters the loading state: empties the adapter, locks filter and search until showFriends or
     * showSearchResults enables them again, shows the loading layout and hides the empty message.
     */
    final void showListLoading() {
        friendAdapter.clear();
        friendAdapter.notifyDataSetChanged();
        filterSpinner.setEnabled(false);
        searchField.setEnabled(false);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyMessageView.setVisibility(View.GONE);
    }
    
    /**
     * Clears the activity's countDownTimer field; the return value is always null.
     */
    static CountDownTimer clearCountDownTimer(FriendListActivity activity) {
        activity.countDownTimer = null;
        return null;
    }
    
    /**
     * Builds the import confirmation without showing it; "{App_game_name}" in the message is
     * replaced with the app name.
     */
    static Dialog createImportConfirmDialog(FriendListActivity activity) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(activity);
        dialogBuilder.setTitle(activity.getString(R.string.general_confirm));
        dialogBuilder.setMessage(activity.getString(R.string.import_contactlist_confirm)
                .replace("{App_game_name}", activity.getString(R.string.app_name)));
        dialogBuilder.setPositiveButton(activity.getString(R.string.general_accept), new ConfirmDismissListener(activity));
        dialogBuilder.setNegativeButton(activity.getString(R.string.general_decline), new DismissDialogListener3(activity));
        return dialogBuilder.createLinearDialog();
    }
    
    @Override
    protected final void initViews() {
    }
    
    protected final void onFacebookSession(Session session) {
        fetchFacebookFriends(session);
    }
    
    protected final void showSendChipDialog(final TextInfoRecord textInfo) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
        dialogBuilder.setTitle(getString(R.string.general_confirm));
        // The message is confirm1, the record's message and confirm2 joined by single spaces;
        // accepting hands textInfo to InviteConfirmListener.
        dialogBuilder.setMessage(getString(R.string.send_freechip_sms_confirm1) + " " + textInfo.message + " "
                + getString(R.string.send_freechip_sms_confirm2));
        
        dialogBuilder.setPositiveButton(getString(R.string.general_accept), new InviteConfirmListener(this, textInfo));
        dialogBuilder.setNegativeButton(getString(R.string.general_decline), new CancelDialogListener2(this));
        
        Dialog dialog = dialogBuilder.createLinearDialog();
        
        dialog.show();
    }
    
    protected final void sendFreeChipSms(TextInfoRecord textInfo) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new SendSmsRunnable(this, textInfo));
    }
    
    @Override
    public void finish() {
        super.finish();
        // No enter animation; the leaving screen uses push_bottom_out.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
    
    @Override
    public final void setBackgroundImage() {
        // A missing activity_root view or running out of memory while setting the drawable is
        // caught and logged, so the screen opens without the background instead of crashing.
        try {
            findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    
    protected final void importContacts() {
        // ContactsLoader reads through the content resolver and reports to ContactImportCallback2;
        // the loading message is shown right after it starts.
        ContactsLoader contacts = new ContactsLoader(getContentResolver());
        contacts.setListener(new ContactImportCallback2(this));
        contacts.execute();
        showLoading(LocalizedText.getLocalizedString(this, R.string.import_contactlist_importing), true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Results with request code 1254 are only logged.
        if (requestCode == 1254) {
            switch (resultCode) {
            case Activity.RESULT_OK:
                Logger.logCommon("OKi");
                break;
            case Activity.RESULT_CANCELED:
                Logger.logCommon("Cancel");
                break;
            default:
                break;
            }
        } else if (requestCode == INVITED_FRIENDS_REQUEST_CODE) {
            Logger.logTagged("BaseActivity", "REquest code : " + requestCode + " data : " + data);
            // The result of the Facebook open request started in onCreate must be passed to the
            // session so that it can finish logging in.
            Session session = Session.getActiveSession();
            if (session != null) {
                session.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_friendlist);
        searchField = (EditText) findViewById(R.id.friendlist_search);
        filterSpinner = (ButtonSpinner) findViewById(R.id.filter);
        sendChipButton = (LobbySidebarButton) findViewById(R.id.send_chip);
        sendGiftButton = (LobbySidebarButton) findViewById(R.id.send_gift);
        loadingLayout = (LinearLayout) findViewById(R.id.list_loading);
        friendListView = (ListView) findViewById(R.id.friendlist_list);
        emptyMessageView = (TextView) findViewById(R.id.emptymessage);
        clearButton = (ImageButton) findViewById(R.id.clear);
        searchIcon = (ImageView) findViewById(R.id.icon_search);
        titleView = (TextView) findViewById(R.id.bar_title);
        
        // The title is upper-cased at runtime and stretched to full width after scaling.
        titleView.setText(titleView.getText().toString().toUpperCase());
        DimensUtils.scaleView(titleView);
        titleView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        
        importFriendButton = (LobbySidebarButton) findViewById(R.id.import_friend);
        DimensUtils.scaleView(importFriendButton);
        importFriendButton.findViewById(R.id.lobby_sidebarbutton_label).setVisibility(View.VISIBLE);
        
        settingButton.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        
        // Without extras the fields keep their defaults: default mode, position -1 and an empty
        // sms format. With extras, a missing sms format key reads as null.
        Bundle extras = getIntent().getExtras();
        
        if (extras != null) {
            mode = extras.getInt("com.ixnevan.friendlistactivity.mode");
            position = extras.getInt("com.ixnevan.friendlistactivity.position");
            smsFormat = extras.getString("com.ixnevan.friendlistactivity.sms_format");
        }
        
        // The adapter is created only after the mode is read, because the mode is one of its
        // arguments.
        friendAdapter = new FriendListAdapter(getApplicationContext(), new ArrayList<TimedMessage>(), new InviteListener(this), mode, new StatusListener(
                this));
        
        friendListView.setAdapter(friendAdapter);
        
        switch (mode) {
        case MODE_INVITE:
            titleView.setVisibility(View.VISIBLE);
            // Invite mode offers two filters, ids 1 and 4, and defaults to online; onResume reads
            // the selected id to build the server query.
            SpinnerValueItem onlineFilter = new SpinnerValueItem(1,
                    getString(R.string.friendlist_filter_online));
            SpinnerValueItem insideTourneyFilter = new SpinnerValueItem(4,
                    getString(R.string.friendlist_filter_friendlist));
            filterSpinner.addItem(onlineFilter);
            filterSpinner.addItem(insideTourneyFilter);
            defaultFilter = onlineFilter;
            filterSpinner.setSelectionListener(new FilterTabListener(this));
            break;
        case MODE_IMPORT_CONTACT:
            break;
        case MODE_DEFAULT:
            // Facebook setup runs only for a logged-in user. With no active session, a cached
            // session is reopened if the manifest declares a Facebook application id.
            if (app.isLoggedIn()) {
                
                Context context = getApplicationContext();
                if (context != null) {
                    Session session = Session.getActiveSession();
                    if (session != null) {
                        session.isOpened();
                    } else {
                        if (Utility.getMetadataApplicationId(context) != null) {
                            Session.openActiveSessionFromCache(context);
                        }
                    }
                }
                
                // The app-wide session is preferred over the SDK's active one; a missing or closed
                // session is replaced by a new one built from the facebook_id resource and made
                // active.
                Session session;
                if (app.facebookSession == null) {
                    session = Session.getActiveSession();
                } else {
                    session = app.facebookSession;
                }
                if (session == null || session.getState().isClosed()) {
                    Logger.logTagged("BaseActivity", "Session = null");
                    session = new Session.Builder(getApplicationContext()).setApplicationId(getResources().getString(R.string.facebook_id)).build();
                    Session.setActiveSession(session);
                }
                // A session that is not open is opened for read with INVITED_FRIENDS_REQUEST_CODE,
                // so the login result returns through onActivityResult; an open active session
                // fetches friends at once.
                if (!session.isOpened()) {
                    Session.OpenRequest openRequest = null;
                    if (this instanceof Activity) {
                        openRequest = new Session.OpenRequest((Activity) this);
                    }
                    
                    if (openRequest != null) {
                        openRequest.setRequestCode(INVITED_FRIENDS_REQUEST_CODE);
                        openRequest.setCallback(sessionStatusCallback);
                        openRequest.setPermissions(MyApplication.facebookPermissions);
                        
                        session.openForRead(openRequest);
                    }
                } else {
                    if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
                        fetchFacebookFriends(Session.getActiveSession());
                    }
                }
            }
            // Default mode filters use ids 0 to 3: all, online, offline and playing.
            SpinnerValueItem allFilter = new SpinnerValueItem(0, getString(R.string.friendlist_filter_all));
            SpinnerValueItem onlineFilter1 = new SpinnerValueItem(1, getString(R.string.friendlist_filter_online));
            SpinnerValueItem offlineFilter1 = new SpinnerValueItem(2, getString(R.string.friendlist_filter_offline));
            SpinnerValueItem playingFilter = new SpinnerValueItem(3, getString(R.string.friendlist_filter_playing));
            
            filterSpinner.addItem(allFilter);
            filterSpinner.addItem(onlineFilter1);
            filterSpinner.addItem(offlineFilter1);
            filterSpinner.addItem(playingFilter);
            
            filterSpinner.setSelectionListener(new SearchFilterListener(this));
            break;
        }
        
        // These listeners are attached in every mode.
        searchField.addTextChangedListener(new SearchTextWatcher2(this));
        
        clearButton.setOnClickListener(new ClearSearchClickListener2(this));
        filterSpinner.setOnClickListener(new FilterClickListener(this));
        sendChipButton.setOnClickListener(new ComingSoonClickListener3(this));
        sendGiftButton.setOnClickListener(new ComingSoonTwoClickListener(this));
        importFriendButton.setOnClickListener(new ShowDialogClickListener(this));
        // Import mode hides the filter and shows the cached list if there is one; otherwise
        // LoadContactsTask reads contacts. From Honeycomb on, plain execute uses the serial
        // executor, so the thread pool is chosen there.
        if (mode == MODE_IMPORT_CONTACT) {
            filterSpinner.setVisibility(View.GONE);
            if (cachedFriends != null) {
                showFriends(cachedFriends);
            } else {
                LoadContactsTask task = new LoadContactsTask(FriendListActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }
            
            // The delivery PendingIntent and smsDeliveredReceiver are both created only in import
            // mode; the intent carries the SMS_DELIVERED action.
            deliveredIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_DELIVERED"), 0);
            
            smsDeliveredReceiver = new SmsDeliveryReceiver2(this);
        } else if (mode == MODE_INVITE) {
            // Invite mode replaces the layout title with the upper-cased invite title.
            TextView titleView = ((TextView) findViewById(R.id.bar_title));
            titleView.setText(getString(R.string.invitefriend_title).toUpperCase());
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // With nothing cached the loading state is shown; with a cache the current rows stay.
        if (cachedFriends == null)
            showListLoading();

        // Data is requested only while ServerTransport is connected; import mode requests nothing
        // here.
        if (ServerTransport.getInstance().isConnected()) {
            if (mode == MODE_DEFAULT) {
                syncFacebookFriends();
            } else if (mode == MODE_INVITE) {
                // The online filter (id 1) sends 0, and any other selection, such as id 4, sends
                // 1.
                int onlineState = (filterSpinner.getSelectedItem().getItemId() == 1) ? 0 : 1;
                GameRequest.sendGameAction(friendListCallback, "", onlineState, 100);
            }
        }
    }
    
    /**
     * Set only in import mode; in other modes both stay null.
     */
    PendingIntent deliveredIntent;
    BroadcastReceiver smsDeliveredReceiver;
    
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
        
        try {
            // Any exception from unregistering, such as for a receiver that is null or not
            // registered, is ignored so destruction completes.
            unregisterReceiver(smsDeliveredReceiver);
        } catch (Exception e) {
        }
    }
    
}
